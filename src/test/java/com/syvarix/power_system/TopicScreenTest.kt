/*
 * Robolectric tests of the topic list. They cover the titles for unit "1", case-insensitive
 * search, tap handling online and offline, and when the interstitial ad is loaded across repeated
 * taps.
 */
package com.syvarix.power_system

import com.google.android.gms.ads.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TopicScreenTest {

    /**
     * Every test opens the screen with the same title and only the unit id varies.
     */
    private fun openUnit(unitId: String) = launch(TopicActivity::class.java, "title" to "Generation of Electric Power", "unit_id" to unitId)

    @Test
    fun listsTheUnitsTopics() {
        val activity = openUnit("1")
        assertEquals(listOf("Thermal Power Plants", "Hydro Power Plants", "Nuclear Power Plants"), titles(activity, activity.topicAdapter))
        assertEquals("Generation of Electric Power", activity.supportActionBar?.title)
        assertEquals(false, activity.topicViewModel?.getIsLoading()?.value)
    }

    @Test
    fun searchNarrowsWidensAndSubmitKeepsTheScreen() {
        val activity = openUnit("1")
        titles(activity, activity.topicAdapter)
        val searchView = searchView(activity)
        // Upper-case "HYDRO" still matches "Hydro Power Plants", so the filter ignores case.
        searchView.setQuery("HYDRO", false)
        assertEquals(listOf("Hydro Power Plants"), titles(activity, activity.topicAdapter))
        searchView.setQuery("", false)
        assertEquals(3, titles(activity, activity.topicAdapter).size)
        // Submitting the query leaves all three matching rows on the same screen.
        searchView.setQuery("plants", true)
        assertEquals(3, titles(activity, activity.topicAdapter).size)
    }

    @Test
    fun tapOpensTheTopicOnlineAndToastsOffline() {
        val activity = openUnit("2")
        titles(activity, activity.topicAdapter)
        val started = tap(activity, 1)!!
        assertEquals(DetailActivity::class.java.name, started.component?.className)
        // Position 1 in unit "2" is the topic "Corona", whose id is "202".
        assertEquals("202", started.getStringExtra("topic_id"))
        assertEquals("Corona", started.getStringExtra("title"))

        goOffline()
        assertNull(tap(activity, 1))
        assertEquals("Please check your Internet connection", latestToastText())
    }

    @Test
    fun interstitialLoadsOnTheFifthTapAndShowsOnTheSixth() {
        val activity = openUnit("1")
        titles(activity, activity.topicAdapter)
        // mInterstitialAd is private, so it is read through reflection.
        val field = TopicActivity::class.java.getDeclaredField("mInterstitialAd").apply { isAccessible = true }
        val loaded = (1..6).map {
            tap(activity, 0)
            (field.get(activity) as InterstitialAd).isLoaded
        }
        assertEquals(listOf(false, false, false, false, true, false), loaded)
    }
}
