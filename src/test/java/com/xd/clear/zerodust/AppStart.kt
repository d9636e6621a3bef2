package com.xd.clear.zerodust

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.xd.clear.zerodust.ui.splash.SplashActivityZs
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.server.AppServer
import standin.server.PetServer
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
    @Test
    fun start() {
        System.setProperty("app.server.url", "http://127.0.0.1:${AppServer.start(0)}/")
        System.setProperty("pet.server.url", "http://127.0.0.1:${PetServer.start(0)}/")
        try {
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivityZs::class.java)
            var activity: Activity = Robolectric.buildActivity(SplashActivityZs::class.java, launch).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            while (true) {
                val next = shadowOf(activity).nextStartedActivity ?: break
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(type, next).setup().get()
                shadowOf(Looper.getMainLooper()).idle()
            }
            val dialog: Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            println("Screen: ${activity.javaClass.name}")
            println("Texts: " + texts(activity.window.decorView).joinToString(" | "))
            if (dialog != null) {
                println("Dialog: ${dialog.javaClass.name}")
                println("Dialog texts: " + texts(dialog.window!!.decorView).joinToString(" | "))
            }
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            root.draw(canvas)
            dialog?.window?.decorView?.let {
                canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f)
                it.draw(canvas)
            }
            val file = File("target/app-start.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Picture: ${file.absolutePath}")
        } finally {
            AppServer.stop()
            PetServer.stop()
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
