/*
 * Robolectric tests of the detail screen for topic "202". They check the description, the title
 * and the loading flag after loading, and that the speaker action reads the description aloud.
 */
package com.syvarix.power_system

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
class DetailScreenTest {

    private val corona = "Corona is the ionisation of the air around a conductor when the voltage gradient exceeds its strength."

    private fun openCorona(): DetailActivity {
        val activity = launch(DetailActivity::class.java, "topic_id" to "202", "title" to "Corona")
        // The progress bar turning GONE is the sign that loading has ended.
        waitUntil { activity.findViewById<View>(R.id.progress).visibility == View.GONE }
        return activity
    }

    @Test
    fun showsTheTopicsDescription() {
        val activity = openCorona()
        assertEquals(corona, activity.findViewById<TextView>(R.id.description).text.toString())
        assertEquals("Corona", activity.supportActionBar?.title)
        assertEquals(false, activity.detailViewModel?.getIsLoading()?.value)
    }

    @Test
    fun speakerReadsTheDescriptionAloud() {
        val activity = openCorona()
        shadowOf(activity).clickMenuItem(R.id.action_speacker)
        // The last TextToSpeech created is the one this activity made in onCreate.
        assertEquals(corona, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)
    }
}
