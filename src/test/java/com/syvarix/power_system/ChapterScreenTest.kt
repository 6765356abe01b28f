/*
 * Robolectric tests of the chapter list served by the local notes API that launch() points the app
 * at. They check the loaded titles, search narrowing and clearing, and tap handling both online
 * and offline.
 */
package com.syvarix.power_system

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChapterScreenTest {

    private val chapters = listOf("Generation of Electric Power", "Transmission Lines", "Distribution Systems")

    @Test
    fun listsTheSubjectsChapters() {
        val activity = launch(MainActivity::class.java)
        assertEquals(chapters, titles(activity, activity.chapterAdapter))
        // Once the rows are shown, the loading flag must have ended false.
        assertEquals(false, activity.chapterViewModel?.getIsLoading()?.value)
    }

    @Test
    fun searchNarrowsAndClearingWidens() {
        val activity = launch(MainActivity::class.java)
        // Waits until the real adapter has replaced the shimmer, so the search filters loaded
        // rows.
        titles(activity, activity.chapterAdapter)
        val searchView = searchView(activity)
        searchView.setQuery("trans", false)
        assertEquals(listOf("Transmission Lines"), titles(activity, activity.chapterAdapter))
        searchView.setQuery("", false)
        assertEquals(chapters, titles(activity, activity.chapterAdapter))
    }

    @Test
    fun tapOpensTheChapterOnlineAndToastsOffline() {
        val activity = launch(MainActivity::class.java)
        titles(activity, activity.chapterAdapter)
        // Position 1 is the second row, "Transmission Lines", whose unit id is "2".
        val started = tap(activity, 1)!!
        assertEquals(TopicActivity::class.java.name, started.component?.className)
        assertEquals("Transmission Lines", started.getStringExtra("title"))
        assertEquals("2", started.getStringExtra("unit_id"))

        // Clearing the active network makes checkConnection return false. The same tap then starts
        // nothing and shows the offline toast.
        goOffline()
        assertNull(tap(activity, 1))
        assertEquals("Please check your Internet connection", latestToastText())
    }
}
