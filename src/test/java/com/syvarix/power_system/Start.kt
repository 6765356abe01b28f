package com.syvarix.power_system

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's start command: launches the app as its host does here, prints its screen and saves a picture of it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    @Test
    fun start() {
        val activity = launch(MainActivity::class.java)
        // Waits until real rows replace the shimmer, so the picture shows chapters.
        val chapters = titles(activity, activity.chapterAdapter)
        println("Notes API: ${StubApi.url}")
        println("Title: ${activity.supportActionBar?.title}")
        chapters.forEach { println("Chapter: $it") }
        val screen = activity.window.decorView
        // The decor view has been laid out by setup(); a zero width or height would make
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // Relative to the working directory; a missing target folder makes the write throw.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: target/start.png")
    }
}
