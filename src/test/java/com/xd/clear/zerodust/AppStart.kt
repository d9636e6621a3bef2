/*
 * A Robolectric test with one method, run inside the servers rule. Launching, following each
 * started screen and collecting texts are left to TestSupport calls. The method puts them in
 * order, then draws the last screen and any dialog into one bitmap and writes it out as PNG.
 */
package com.xd.clear.zerodust

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.xd.clear.zerodust.ui.splash.SplashActivityZs
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app the way Android's launcher does, with Robolectric as the host: the stand-in servers
 * run on this machine, the launcher screen opens, the main looper runs, and each screen it starts is
 * opened in turn. Prints the screen reached with its texts and saves its picture to target/app-start.png.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule val servers = StandInServers()

    @Test
    fun start() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        var activity: Activity = TestSupport.launch(SplashActivityZs::class.java, launch)
        while (shadowOf(activity).peekNextStartedActivity() != null) activity = TestSupport.follow(activity)
        val dialog = TestSupport.latestDialog()
        println("Screen: ${activity.javaClass.name}")
        println("Texts: " + TestSupport.texts(activity).joinToString(" | "))
        if (dialog != null) {
            println("Dialog: ${dialog.javaClass.name}")
            println("Dialog texts: " + TestSupport.texts(dialog.window!!.decorView).joinToString(" | "))
        }
        val root = activity.window.decorView
        // The decor view has to be laid out, because a width or height of 0 makes createBitmap
        // throw IllegalArgumentException.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        dialog?.window?.decorView?.let {
            // Centers the dialog: a 1080×1920 screen and an 864×600 dialog give an offset of (108,
            // 660).
            canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f)
            it.draw(canvas)
        }
        val file = File("target/app-start.png")
        // PNG ignores the quality value, and the write needs the target directory to exist.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: ${file.absolutePath}")
    }
}
