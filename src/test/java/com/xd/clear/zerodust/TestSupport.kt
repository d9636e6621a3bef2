/*
 * Gives the app's Robolectric tests one place to play Android's part: launching screens with full
 * setup, following the intent a screen started, and reading back toasts, showing dialogs and
 * visible texts. Time moves only on request: idle drives the main looper, and advance moves the
 * shared TestScheduler rxClock and then runs what is due on the looper. CleanState is used as a
 * per-test rule: it resets BasisTask's static switches and hooks RxJava's computation scheduler to
 * rxClock, then unhooks it afterwards. StandInServers publishes the local servers' URLs as system
 * properties around each test.
 */
package com.xd.clear.zerodust

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.androidx.basis.BasisTask
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.AppServer
import standin.server.PetServer
import java.time.Duration
import java.util.concurrent.TimeUnit

/** Shared steps of the app's tests: the host's part (launching screens, running the looper) and clean state. */
object TestSupport {
    val app get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper's due tasks; with [millis], moves the clock on that far first. */
    fun idle(millis: Long = 0) {
        val looper = shadowOf(Looper.getMainLooper())
        // With Robolectric's paused looper, idle runs only what is due at the current clock, while
        // idleFor also advances the clock, so postDelayed work due within millis runs in time
        // order.
        if (millis > 0) looper.idleFor(Duration.ofMillis(millis)) else looper.idle()
    }

    /** Opens [type] as Android does for [intent]: created, started, resumed and shown. */
    fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get().also { idle() }

    /** Opens the screen that [from] asked Android to start last, as Android would. */
    fun follow(from: Activity): Activity {
        // nextStartedActivity takes the intent off the shadow's record rather than peeking, so
        // each started screen is followed once; error fails the test when nothing was started.
        val next = shadowOf(from).nextStartedActivity ?: error("no screen started from ${from.javaClass.simpleName}")
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(next.component!!.className) as Class<Activity>, next)
    }

    fun startedFrom(from: Activity): Intent? = shadowOf(from).nextStartedActivity

    fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

    /**
     * ShadowDialog keeps the last dialog created even after it is dismissed; the isShowing check
     * turns a dismissed one into null, so a test can assert that a dialog closed.
     */
    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The visible texts under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** RxJava's timed work (intervalRange, delays) runs on this clock; advance it with [advance]. */
    val rxClock = TestScheduler()

    fun advance(millis: Long) {
        rxClock.advanceTimeBy(millis, TimeUnit.MILLISECONDS)
        idle()
    }
}

/** Puts the ad SDK stand-in's switches back to their defaults and RxJava's clock under the test's control. */
class CleanState : ExternalResource() {
    override fun before() {
        BasisTask.TASKS.clear()
        BasisTask.totalWOnoff = true
        BasisTask.insideLOnoff = true
        BasisTask.inOpen = false
        // Schedulers.computation() now answers rxClock, so intervals and delays that run there by
        // default stand still until advance moves them.
        RxJavaPlugins.setComputationSchedulerHandler { TestSupport.rxClock }
    }

    override fun after() {
        RxJavaPlugins.reset()
    }
}

/** Runs both stand-in servers on free ports on this machine and points the app's server settings at them. */
class StandInServers : ExternalResource() {
    override fun before() {
        System.setProperty("app.server.url", "http://127.0.0.1:${AppServer.start(0)}/")
        System.setProperty("pet.server.url", "http://127.0.0.1:${PetServer.start(0)}/")
    }

    override fun after() {
        AppServer.stop()
        PetServer.stop()
    }
}
