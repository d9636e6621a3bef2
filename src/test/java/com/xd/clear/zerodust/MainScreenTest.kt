/*
 * Covers start-up and the main screen: the agreement dialog on SplashActivityZs, the tabs of
 * MNSHDHKBDG, pressing back twice to leave, the launcher shortcut leading through MNSHDHKBEK to
 * MNSHDHKBEL, the tip dialog on resume, the wallpaper state changed over EventBus, and the pinned
 * home-screen widget. Most tests store the agreement through MNSHDHKBFA first. They also set the
 * global BasisTask switches (TASKS, totalWOnoff, insideLOnoff, inOpen) that decide which of these
 * steps run. Both rules wrap every test.
 */
package com.xd.clear.zerodust

import android.app.ActivityManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RemoteViews
import android.widget.TextView
import com.androidx.basis.BasisTask
import com.androidx.wall.PlateWallMsg
import com.bravolio.jfjgvc.KeyValueStore
import com.lorrovel.xxcsdf.MNSHDHKBDG
import com.lorrovel.xxcsdf.MNSHDHKBHM
import com.lorrovel.xxcsdf.fhghhg.HomeFragment
import com.lorrovel.xxcsdf.jjhhfg.BaseFragment
import com.lorrovel.xxcsdf.vnbhgn.MNSHDHKBEK
import com.lorrovel.xxcsdf.vnbhgn.MNSHDHKBEL
import com.privinia.jkkhgf.ConfirmDialog
import com.privinia.jkkhgf.FirstTipDialog
import com.solsario.dddsxs.MNSHDHKBFA
import com.xd.clear.zerodust.TestSupport.app
import com.xd.clear.zerodust.TestSupport.follow
import com.xd.clear.zerodust.TestSupport.idle
import com.xd.clear.zerodust.TestSupport.latestDialog
import com.xd.clear.zerodust.TestSupport.launch
import com.xd.clear.zerodust.TestSupport.startedFrom
import com.xd.clear.zerodust.TestSupport.texts
import com.xd.clear.zerodust.ui.splash.SplashActivityZs
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.util.ReflectionHelpers
import java.lang.reflect.Proxy

/** Start, main screen and its tabs, the launcher shortcut, the resume steps and the home-screen widget. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule val clean = CleanState()
    @get:Rule val servers = StandInServers()

    private fun agreed() = MNSHDHKBFA.saveAgreement(true)

    /**
     * The cut_app_clear extra with this value is what marks a launch as coming from the shortcut.
     */
    private fun shortcut() = Intent(Intent.ACTION_VIEW).putExtra("cut_app_clear", "app_clear111")

    /** The tab fragments made so far (the fragment manager also holds helper fragments of libraries). */
    private fun tabFragments(main: MNSHDHKBDG) = main.supportFragmentManager.fragments.filterIsInstance<BaseFragment>()

    /**
     * Clicks a TextView by id in the newest dialog and idles, returning performClick's result.
     */
    private fun dialogClick(id: Int) = latestDialog()!!.findViewById<TextView>(id).performClick().also { idle() }

    // Job 1
    @Test fun firstLaunchAsksAgreementThenOpensHomeTab() {
        val splash = launch(SplashActivityZs::class.java)
        // The first launch shows a ConfirmDialog, and its confirm button stores the agreement,
        // closes the splash and opens the main screen with the home tab selected as the only tab
        // fragment.
        assertTrue(latestDialog() is ConfirmDialog)
        assertTrue(texts(latestDialog()!!.window!!.decorView).contains("用户协议和隐私政策"))
        dialogClick(R.id.vwtfyep_wznkkk_zsiibz)
        assertTrue(MNSHDHKBFA.isAgree() && splash.isFinishing)
        val main = follow(splash) as MNSHDHKBDG
        assertTrue(main.findViewById<android.view.View>(R.id.jwvfnc_jhkttsh_rloyqkh).isSelected)
        assertTrue(tabFragments(main).single() is HomeFragment)
        // once agreed, the launcher screen opens the main screen without asking
        val again = launch(SplashActivityZs::class.java)
        assertNull(latestDialog())
        assertEquals(MNSHDHKBDG::class.java.name, startedFrom(again)!!.component!!.className)
    }

    /**
     * The refuse button closes the splash, stores nothing and opens nothing.
     */
    @Test fun disagreeClosesWithoutSaving() {
        val splash = launch(SplashActivityZs::class.java)
        dialogClick(R.id.mulpch_sjwvd)
        assertTrue(splash.isFinishing)
        assertFalse(MNSHDHKBFA.isAgree())
        assertNull(startedFrom(splash))
    }

    // Job 2
    @Test fun tabsHighlightChosenAndMakeEachFragmentOnce() {
        agreed()
        // The controller is kept so the activity can be recreated at the end.
        val screen = Robolectric.buildActivity(MNSHDHKBDG::class.java).setup()
        val main = screen.get().also { idle() }
        val tabs = listOf(R.id.jwvfnc_jhkttsh_rloyqkh, R.id.zvbn_ztiqir_izyhrn, R.id.dmpih_efkelm, R.id.xjpkah_oxnn_vmma)
        fun tab(i: Int) = main.findViewById<android.view.View>(tabs[i])
        tab(1).performClick(); idle()
        // A tab's fragment is made on its first visit and reused after that: going back to tab 1
        // gives the same instance, and the count stays at 2.
        val cookbook = tabFragments(main).last()
        tab(0).performClick(); idle()
        tab(1).performClick(); idle()
        assertEquals(2, tabFragments(main).size)
        assertSame(cookbook, tabFragments(main).last())
        assertTrue(cookbook.isVisible)
        tab(2).performClick(); idle()
        tab(3).performClick(); idle()
        // Clicking the chosen tab again makes no second fragment, so four tabs give four fragments
        // with only the last one visible.
        tab(3).performClick(); idle()
        val frags = tabFragments(main)
        assertEquals(4, frags.size)
        assertEquals(listOf(false, false, false, true), frags.map { it.isVisible })
        assertEquals(listOf(false, false, false, true), tabs.indices.map { tab(it).isSelected })
        // The chosen tab's label takes this color, and other labels keep a different one.
        val blue = main.resources.getColor(R.color.ccuzmus_ydty)
        assertEquals(blue, main.findViewById<TextView>(R.id.nqquek_tuzf_knehzi).currentTextColor)
        assertTrue(blue != main.findViewById<TextView>(R.id.xhgkk_vmxieav_vwtzndb).currentTextColor)
        // Each tab's icon is checked by the resource its drawable was made from.
        assertEquals(R.mipmap.migvx_yfzawuf_evni,
            shadowOf(main.findViewById<ImageView>(R.id.xawynmt_osafr).drawable).createdFromResId)
        assertEquals(R.mipmap.roddp_lrkdhxx_xepybh,
            shadowOf(main.findViewById<ImageView>(R.id.hqzr_qtysb_nkcj).drawable).createdFromResId)
        // Recreated (rotation, process restore): the home tab alone shows, no restored tab lies under it
        screen.recreate(); idle()
        assertEquals(listOf(true), tabFragments(screen.get()).map { it.isVisible })
    }

    // System.currentTimeMillis follows the looper's clock (which starts near 0) only in instrumented classes
    @Config(instrumentedPackages = ["com.lorrovel.xxcsdf"])
    @Test fun backTwiceWithinTwoSecondsLeaves() {
        agreed()
        val main = launch(MNSHDHKBDG::class.java)
        // Starts the clock well past its start, so the first press lies more than two seconds
        // after time 0.
        idle(5000)
        main.onBackPressed()
        assertEquals("请再按一次退出程序", TestSupport.latestToast())
        assertFalse(main.isFinishing)
        // 2.1 s is outside the window, so this press only repeats the toast; the next, 1 s later,
        // is inside it and closes the screen.
        idle(2100)
        main.onBackPressed()
        assertFalse(main.isFinishing)
        idle(1000)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    // Job 3
    @Test fun shortcutCleansThenShowsDonePage() {
        // The shortcut opens MNSHDHKBEK, which after 3.5 s closes and opens MNSHDHKBEL with the
        // done texts.
        agreed()
        val main = launch(MNSHDHKBDG::class.java, shortcut())
        val anim = follow(main)
        assertTrue(anim is MNSHDHKBEK)
        idle(3500)
        assertTrue(anim.isFinishing)
        val done = follow(anim)
        assertTrue(done is MNSHDHKBEL)
        assertTrue(texts(done).containsAll(listOf("清理垃圾完成", "清理完成")))
    }

    @Test fun shortcutWithoutAgreementGoesBackToLauncherScreenUnlessTask5() {
        // The agreement is never stored here. With TASKS[5] off, the shortcut restarts the splash
        // in a new, cleared task and closes the main screen; with it on, the shortcut goes
        // straight to MNSHDHKBEK.
        BasisTask.TASKS[5] = false
        val main = launch(MNSHDHKBDG::class.java, shortcut())
        val next = startedFrom(main)!!
        assertEquals(SplashActivityZs::class.java.name, next.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        assertTrue(main.isFinishing)
        BasisTask.TASKS[5] = true
        val main2 = launch(MNSHDHKBDG::class.java, shortcut())
        assertEquals(MNSHDHKBEK::class.java.name, startedFrom(main2)!!.component!!.className)
    }

    // Job 4
    @Test fun resumeShowsInterstitialThenFirstTipOnce() {
        agreed()
        // TASKS[3] false is one of the switch settings the tip needs, as the next test shows by
        // turning it back on.
        BasisTask.TASKS[3] = false
        launch(MNSHDHKBDG::class.java)
        idle(1500)
        val tip = latestDialog()
        assertTrue(tip is FirstTipDialog)
        assertTrue(texts(tip!!.window!!.decorView).contains("温馨提示"))
        // After confirming the tip, a further 1.5 s brings up no other dialog.
        dialogClick(R.id.vwtfyep_wznkkk_zsiibz)
        idle(1500)
        assertNull(latestDialog())
    }

    @Test fun adSwitchesOffShowNoTip() {
        agreed()
        // Each pass first puts every switch in the state that lets the tip show, then turns one
        // off and expects no dialog after 1.5 s.
        for (off in listOf({ BasisTask.TASKS[3] = true }, { BasisTask.totalWOnoff = false },
            { BasisTask.insideLOnoff = false }, { BasisTask.TASKS[5] = false })) {
            BasisTask.TASKS.clear(); BasisTask.TASKS[3] = false
            BasisTask.totalWOnoff = true; BasisTask.insideLOnoff = true
            off()
            launch(MNSHDHKBDG::class.java)
            idle(1500)
            assertNull(latestDialog())
        }
    }

    @Test fun wallpaperEvent222EndsWallpaperState() {
        agreed()
        BasisTask.TASKS[3] = false
        // inOpen marks the wallpaper as in use. The shortcut then opens nothing, isWallOpen is
        // set, and no tip shows.
        BasisTask.inOpen = true
        // while the wallpaper is in use, even the shortcut opens no cleaning animation
        val controller = Robolectric.buildActivity(MNSHDHKBDG::class.java, shortcut().setClass(app, MNSHDHKBDG::class.java)).setup()
        val main = controller.get()
        idle(1500)
        assertNull(startedFrom(main))
        assertTrue(main.isWallOpen)
        assertNull(latestDialog())
        // Event 111 leaves the wallpaper state on, and only 222 ends it.
        EventBus.getDefault().post(PlateWallMsg(111))
        assertTrue(main.isWallOpen)
        EventBus.getDefault().post(PlateWallMsg(222))
        assertFalse(main.isWallOpen)
        // Once the state has ended, a pause and resume brings the tip.
        controller.pause().resume()
        idle(1500)
        assertTrue(latestDialog() is FirstTipDialog)
        // The controller is taken down by hand, because it was built here and not through launch.
        controller.pause().stop().destroy()
    }

    // Jobs 4 and 26
    @Test fun widgetRequestedThenShowsRamAndStorage() {
        agreed()
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true)
        // 8 GiB of memory with 2 GiB free gives 75% used, which the first bar shows.
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setMemoryInfo(
            ActivityManager.MemoryInfo().apply { totalMem = 8L shl 30; availMem = 2L shl 30 })
        // 64 GB of storage, 48 GB free
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16 shl 20, 12 shl 20, 12 shl 20)
        var shown: RemoteViews? = null
        val service = Class.forName("com.android.internal.appwidget.IAppWidgetService")
        // The AppWidgetManager's hidden service field is replaced with a proxy. It records the
        // RemoteViews passed to updateAppWidgetProvider and returns null for every call.
        ReflectionHelpers.setField(AppWidgetManager.getInstance(app), "mService",
            Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, m, args ->
                if (m.name == "updateAppWidgetProvider") shown = args[1] as RemoteViews; null })
        // The first launch only asks to pin the widget and stores isCreateWg, with no update yet.
        launch(MNSHDHKBDG::class.java)
        assertNull(shown)
        assertTrue(KeyValueStore.getBoolean("isCreateWg"))
        // The second launch, with isCreateWg stored, pushes the widget's RemoteViews.
        launch(MNSHDHKBDG::class.java)
        // apply inflates the captured RemoteViews under a throwaway parent, so their texts and
        // progress can be read.
        val widget = shown!!.apply(app, FrameLayout(app))
        assertEquals("8.0GB", widget.findViewById<TextView>(R.id.memery_total_size_tv).text.toString())
        assertEquals("64.0GB", widget.findViewById<TextView>(R.id.tcbjr_bgpq).text.toString())
        assertEquals(75, widget.findViewById<ProgressBar>(R.id.pinr_ysqoc_nsemmt).progress)
        assertEquals(25, widget.findViewById<ProgressBar>(R.id.ylwjpfk_zakt_ftjkq).progress)
    }

    @Test fun widgetNotRequestedWithoutTask1OrPinSupport() {
        // The widget is never requested when TASKS[1] is off or when pinning is unsupported, and
        // either one alone keeps isCreateWg false.
        agreed()
        BasisTask.TASKS[1] = false
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true)
        launch(MNSHDHKBDG::class.java)
        assertFalse(KeyValueStore.getBoolean("isCreateWg"))
        BasisTask.TASKS[1] = true
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(false)
        launch(MNSHDHKBDG::class.java)
        assertFalse(KeyValueStore.getBoolean("isCreateWg"))
    }

    // Job 27
    @Test fun screenHmShowsItsLayout() {
        // MNSHDHKBHM must inflate a layout that contains this text.
        assertTrue(texts(launch(MNSHDHKBHM::class.java)).contains("手机清理"))
    }
}
