/*
 * Checks that share, email and privacy start the expected intents on both the chapter and topic
 * lists, opening the chooser's inner intent where there is one.
 */
package com.syvarix.power_system

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SharedMenuTest {

    /**
     * Share and email go through a chooser, so their real intent is its EXTRA_INTENT. Privacy
     * starts its intent directly.
     */
    private fun chosen(activity: Activity, itemId: Int): Intent {
        shadowOf(activity).clickMenuItem(itemId)
        val started = shadowOf(activity).nextStartedActivity
        return if (started.action == Intent.ACTION_CHOOSER) started.getParcelableExtra(Intent.EXTRA_INTENT)!! else started
    }

    @Test
    fun shareEmailAndPrivacyStartTheirIntentsOnBothLists() {
        for (activity in listOf(launch(MainActivity::class.java), launch(TopicActivity::class.java, "unit_id" to "1"))) {
            val share = chosen(activity, R.id.share)
            assertEquals(Intent.ACTION_SEND, share.action)
            // "Power System" is the app_name string that share uses as subject.
            assertEquals("Power System", share.getStringExtra(Intent.EXTRA_SUBJECT))
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=com.syvarix.power_system"))
            val email = chosen(activity, R.id.email)
            assertEquals(Intent.ACTION_SENDTO, email.action)
            assertEquals("mailto:support@app-mail.example", email.dataString)
            val privacy = chosen(activity, R.id.privacy)
            assertEquals(Intent.ACTION_VIEW, privacy.action)
            assertEquals("http://app-site.example/Privacy-policy.html", privacy.dataString)
        }
    }
}
