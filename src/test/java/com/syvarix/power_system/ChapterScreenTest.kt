package com.syvarix.power_system

import android.widget.TextView
import androidx.appcompat.widget.SearchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChapterScreenTest {

    private val chapters = listOf("Generation of Electric Power", "Transmission Lines", "Distribution Systems")

    @Test
    fun listsTheSubjectsChapters() {
        val activity = launch(MainActivity::class.java)
        assertEquals(chapters, titles(activity, activity.chapterAdapter))
    }

    @Test
    fun searchNarrowsAndClearingWidens() {
        val activity = launch(MainActivity::class.java)
        titles(activity, activity.chapterAdapter)
        val search = menuItem(activity, R.id.action_search)
        search.expandActionView()
        val searchView = search.actionView as SearchView
        searchView.setQuery("trans", false)
        assertEquals(listOf("Transmission Lines"), titles(activity, activity.chapterAdapter))
        searchView.setQuery("", false)
        assertEquals(chapters, titles(activity, activity.chapterAdapter))
    }

    @Test
    fun tapOpensTheChapterOnlineAndToastsOffline() {
        val activity = launch(MainActivity::class.java)
        titles(activity, activity.chapterAdapter)
        row(activity, 1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TopicActivity::class.java.name, started.component?.className)
        assertEquals("Transmission Lines", started.getStringExtra("title"))
        assertEquals("2", started.getStringExtra("unit_id"))

        goOffline()
        row(activity, 1).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("Please check your Internet connection", (ShadowToast.getLatestToast().view as TextView).text)
    }
}
