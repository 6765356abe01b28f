/*
 * Stops the notes server and opens all three screens. Each must drop its placeholder, show no rows
 * and stay open rather than finish.
 */
package com.syvarix.power_system

import android.view.View
import com.syvarix.power_system.stubs.NotesServer
import com.syvarix.power_system.utils.AppConstants
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class ServerDownTest {

    @Test
    fun everyScreenHidesItsPlaceholderAndStays() {
        // The port is kept so the server comes back on the same address, and StubApi.url stays
        // valid for later tests.
        val port = URI(StubApi.url).port
        NotesServer.stop()
        try {
            val chapters = launch(MainActivity::class.java)
            assertEquals(emptyList<String>(), titles(chapters, chapters.chapterAdapter))
            val topics = launch(TopicActivity::class.java, "unit_id" to "1")
            assertEquals(emptyList<String>(), titles(topics, topics.topicAdapter))
            val detail = launch(DetailActivity::class.java, "topic_id" to "101")
            waitUntil { detail.findViewById<View>(R.id.progress).visibility == View.GONE }
            // A screen that finished on the failed request would fail this check.
            assertEquals(false, chapters.isFinishing || topics.isFinishing || detail.isFinishing)
        } finally {
            // Restarts in finally so a failing assertion still leaves the server running.
            NotesServer.start(AppConstants.SUB_URL, port)
        }
    }
}
