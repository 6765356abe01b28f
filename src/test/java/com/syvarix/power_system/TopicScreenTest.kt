package com.syvarix.power_system

import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.google.android.gms.ads.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TopicScreenTest {

    private fun openUnit(unitId: String) = launch(TopicActivity::class.java, "title" to "Generation of Electric Power", "unit_id" to unitId)

    @Test
    fun listsTheUnitsTopics() {
        val activity = openUnit("1")
        assertEquals(listOf("Thermal Power Plants", "Hydro Power Plants", "Nuclear Power Plants"), titles(activity, activity.topicAdapter))
        assertEquals("Generation of Electric Power", activity.supportActionBar?.title)
    }

    @Test
    fun searchNarrowsWidensAndSubmitKeepsTheScreen() {
        val activity = openUnit("1")
        titles(activity, activity.topicAdapter)
        val search = menuItem(activity, R.id.action_search)
        search.expandActionView()
        val searchView = search.actionView as SearchView
        searchView.setQuery("HYDRO", false)
        assertEquals(listOf("Hydro Power Plants"), titles(activity, activity.topicAdapter))
        searchView.setQuery("", false)
        assertEquals(3, titles(activity, activity.topicAdapter).size)
        searchView.setQuery("plants", true)
        assertEquals(3, titles(activity, activity.topicAdapter).size)
    }

    @Test
    fun tapOpensTheTopicOnlineAndToastsOffline() {
        val activity = openUnit("2")
        titles(activity, activity.topicAdapter)
        row(activity, 1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, started.component?.className)
        assertEquals("202", started.getStringExtra("topic_id"))
        assertEquals("Corona", started.getStringExtra("title"))

        goOffline()
        row(activity, 1).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("Please check your Internet connection", (ShadowToast.getLatestToast().view as TextView).text)
    }

    @Test
    fun interstitialLoadsOnTheFifthTapAndShowsOnTheSixth() {
        val activity = openUnit("1")
        titles(activity, activity.topicAdapter)
        val field = TopicActivity::class.java.getDeclaredField("mInterstitialAd").apply { isAccessible = true }
        val loaded = (1..6).map {
            row(activity, 0).performClick()
            (field.get(activity) as InterstitialAd).isLoaded
        }
        assertEquals(listOf(false, false, false, false, true, false), loaded)
    }
}
