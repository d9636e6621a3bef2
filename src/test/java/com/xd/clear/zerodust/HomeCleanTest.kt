/*
 * Covers the home tab of MNSHDHKBDG: the battery and storage readouts, the junk scan and clean in
 * MNSHDHKBEC, the wx scan in MNSHDHKBEB with its count screen MNSHDHKBDX, the deep clean in
 * MNSHDHKBDU, and the dialogs around the all-files storage permission. Inputs are set through
 * shadows (StatFs, the battery broadcast, AppOps), CleanData and SpUtils. Each screen opened next
 * is reached with TestSupport.follow, and timed animations are moved on by advancing the looper
 * clock. RxJava's io scheduler is replaced per test, either to run the wx scan in place or to
 * never run it.
 */
package com.xd.clear.zerodust

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.os.BatteryManager
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.bravolio.jfjgvc.SpUtils
import com.lorrovel.xxcsdf.MNSHDHKBDG
import com.lorrovel.xxcsdf.fhghhg.MNSHDHKBDO
import com.lorrovel.xxcsdf.fhghhg.MNSHDHKBDU
import com.lorrovel.xxcsdf.fhghhg.MNSHDHKBDV
import com.lorrovel.xxcsdf.fhghhg.MNSHDHKBDW
import com.lorrovel.xxcsdf.fhghhg.MNSHDHKBDX
import com.lorrovel.xxcsdf.fhghhg.MNSHDHKBEB
import com.lorrovel.xxcsdf.fhghhg.MNSHDHKBEC
import com.privinia.jkkhgf.ConfirmDialog
import com.privinia.jkkhgf.StopCleanDialog
import com.privinia.jkkhgf.MNSHDHKBFP
import com.privinia.jkkhgf.MNSHDHKBFR
import com.solsario.dddsxs.CleanData
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/** Home tab (jobs 5, 6, 7, 10, 19): battery and storage, junk, WeChat and deep clean, the storage permission. */
@RunWith(RobolectricTestRunner::class)
class HomeCleanTest {
    @get:Rule val clean = CleanState()

    private fun home(): MNSHDHKBDG = TestSupport.launch(MNSHDHKBDG::class.java)

    /**
     * Unlike the cookbook tests' tap, this idles without moving the clock, so any timed steps must
     * be advanced explicitly.
     */
    private fun Activity.tap(id: Int) {
        findViewById<View>(id).performClick()
        TestSupport.idle()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Gathers the texts of the newest dialog; the !! fails when no dialog is showing.
     */
    private fun dialogTexts() = TestSupport.texts(TestSupport.latestDialog()!!.window!!.decorView)

    private fun clickDialog(label: String) {
        // Depth-first search in child order, so the first TextView whose text equals the label
        // wins, and the !! below fails when there is none.
        fun find(v: View): View? = if (v is TextView && v.text == label) v
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(TestSupport.latestDialog()!!.window!!.decorView)!!.performClick()
        TestSupport.idle()
    }

    /** The share of the storage bar drawn as used. */
    private fun barShare(bar: View): Float {
        // Draws the bar into a Canvas that only records the right edge of each drawRect, so the
        // result is the right edge of the last rectangle drawn divided by the bar's width; with 44
        // of 64 GB used that gives about 0.69.
        var right = 0f
        bar.draw(object : Canvas() {
            override fun drawRect(left: Float, top: Float, r: Float, bottom: Float, paint: Paint) { right = r }
        })
        return right / bar.width
    }

    /**
     * Sets the MANAGE_EXTERNAL_STORAGE app-op for this app's uid: MODE_ERRORED leaves the app
     * without all-files access and MODE_ALLOWED grants it.
     */
    private fun storageAccess(mode: Int) = shadowOf(TestSupport.app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), TestSupport.app.packageName, mode)

    // ---- job 5
    @Test
    fun homeShowsBatteryAndStorage() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16777216, 5242880, 5242880) // 64 GiB, 20 free
        val main = home()
        // Level 114 on a scale of 200 gives 57%, which both the text and the progress bar must
        // show.
        TestSupport.app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 114).putExtra(BatteryManager.EXTRA_SCALE, 200))
        TestSupport.idle()
        assertEquals("57%", main.text(R.id.urphvk_vyoah_snvo))
        assertEquals(57, main.findViewById<ProgressBar>(R.id.ipoluy_uvnpc).progress)
        // 44 of 64 GB used is 68.75%, and the view shows 68 with the fraction dropped.
        assertEquals("68", main.text(R.id.ifbe_kralv_nfzi))
        // Used space is total minus free: 64 - 20 = 44 GB.
        assertEquals("44.0GB/64.0GB", main.text(R.id.kwrrywv_emdz_jthli))
        assertEquals(44f / 64, barShare(main.findViewById(R.id.ngxjlq_kfevxzr_smbb)), 0.01f)
    }

    // ---- job 6
    @Test
    fun junkCleanScansCleansAndShowsResult() {
        // The size set here is what the scan ends on and what the result reports as freed, in MB.
        CleanData.getInstance().rubbish_size = 1005
        val main = home()
        main.tap(R.id.kqvjc_ofeqjnf)
        val scan = TestSupport.follow(main) as MNSHDHKBEC
        // After 1.6 s of scanning the first row is shown and the second is not yet, while the
        // button offers to stop.
        TestSupport.advance(1600)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.vdncfra_qkolem, R.id.wjkf_cmvacmk_qezw)
            .map { scan.findViewById<View>(it).visibility })
        assertEquals("停止", scan.text(R.id.panuueq_sjbej))
        // A further 8 s plus 2 s of idling finish the scan, and then all six rows and the full
        // size are shown.
        TestSupport.advance(8000)
        TestSupport.idle(2000)
        assertEquals("1005", scan.text(R.id.gkos_arddl))
        assertEquals("扫描完成", scan.text(R.id.lepx_ssegzhg_qntmy))
        for (id in listOf(R.id.vdncfra_qkolem, R.id.wjkf_cmvacmk_qezw, R.id.akar_mvwbzub_fsisfwm, R.id.sgvzw_tdqk,
            R.id.toced_tthdut, R.id.enmxplt_qwoew)) assertEquals(View.VISIBLE, scan.findViewById<View>(id).visibility)
        // After the scan the same button starts the clean.
        scan.tap(R.id.panuueq_sjbej)
        assertEquals("垃圾清理中…", scan.text(R.id.lepx_ssegzhg_qntmy))
        TestSupport.advance(5000)
        val result = TestSupport.follow(scan)
        // from_statu tells the result screen which cleaner opened it, and 2 is what the junk clean
        // passes.
        assertEquals(2, result.intent.getIntExtra("from_statu", 0))
        assertTrue(TestSupport.texts(result).containsAll(listOf("垃圾清理", "清理完成", "释放了1005MB的空间")))
        // The clean resets the stored junk size to 0, and the scan screen closes once the result
        // opens.
        assertEquals(0, CleanData.getInstance().rubbish_size)
        assertTrue(scan.isFinishing)
    }

    @Test
    fun junkCleanWithoutJunkOnlyToasts() {
        // With zero junk the row only shows a toast and opens no screen.
        CleanData.getInstance().rubbish_size = 0
        val main = home()
        main.tap(R.id.kqvjc_ofeqjnf)
        assertEquals("暂无垃圾可清理", TestSupport.latestToast())
        assertNull(TestSupport.startedFrom(main))
    }

    @Test
    fun junkCleanBackAsksBeforeStopping() {
        CleanData.getInstance().rubbish_size = 800
        val scan = TestSupport.launch(MNSHDHKBEC::class.java)
        // Back while the scan runs asks with StopCleanDialog. Choosing to continue keeps the scan
        // going, so after 1.6 + 8 s it has finished and the button offers the clean.
        scan.onBackPressed()
        assertTrue(TestSupport.latestDialog() is StopCleanDialog)
        clickDialog("继续清理")
        TestSupport.advance(9600)
        assertEquals("立即清理", scan.text(R.id.panuueq_sjbej))
        scan.onBackPressed()
        // Stopping from the dialog closes the screen without opening a result.
        clickDialog("停止清理")
        assertTrue(scan.isFinishing)
        assertNull(TestSupport.startedFrom(scan))
    }

    // ---- job 7
    @Test
    fun wechatCleanScansCountsAndShowsSize() {
        // The trampoline scheduler runs io work at once on the calling thread, so the scan is done
        // within the tap.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() } // the scan's five seconds run in place
        val main = home()
        main.tap(R.id.frqy_paxutv)
        val scan = TestSupport.follow(main) as MNSHDHKBEB
        TestSupport.idle(1000)
        val size = CleanData.getInstance().wxSize
        // wxSize is drawn at random within 60..149, so the test reads the value back instead of
        // fixing it.
        assertTrue(size in 60..149)
        assertEquals("$size", scan.text(R.id.gkos_arddl))
        assertEquals(listOf("查杀完成", "清理完成", "清理完成", "清理完成", "清理完成"),
            listOf(R.id.tweh_ofhyhvd, R.id.gibse_lpnoc, R.id.obie_tuouli, R.id.tvwsg_mfjgp, R.id.rxup_yorawze).map { scan.text(it) })
        assertEquals("立即清理", scan.text(R.id.panuueq_sjbej))
        scan.tap(R.id.panuueq_sjbej)
        // The clean button opens the count screen MNSHDHKBDX, which after 3.1 s opens the result
        // with from_statu 5 and the size in MB.
        val count = TestSupport.follow(scan) as MNSHDHKBDX
        TestSupport.idle(3100)
        val result = TestSupport.follow(count)
        assertEquals(5, result.intent.getIntExtra("from_statu", 0))
        assertEquals("${size}MB", result.text(R.id.kpoh_lmllf))
        assertTrue(TestSupport.texts(result).contains("微信清理完成"))
    }

    @Test
    fun wechatCleanAgainWithinFiveMinutesGoesToResult() {
        // An executor that drops every task keeps the scan from ever running, so only the time
        // gate in wx_time decides what happens.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { } } // the scan never runs
        val sp = SpUtils.getInstance()
        // Six minutes ago is outside the five-minute window, so the scan screen stays open and
        // starts nothing.
        sp.put("wx_time", System.currentTimeMillis() - 6 * 60_000)
        val scan = TestSupport.launch(MNSHDHKBEB::class.java)
        assertTrue(!scan.isFinishing)
        assertNull(TestSupport.startedFrom(scan))
        // Four minutes ago is inside the window, so the screen closes at once and opens MNSHDHKBDO
        // with the stored size of 88.
        sp.put("wx_time", System.currentTimeMillis() - 4 * 60_000)
        CleanData.getInstance().wxSize = 88
        val again = TestSupport.launch(MNSHDHKBEB::class.java)
        assertTrue(again.isFinishing)
        val result = TestSupport.follow(again)
        assertEquals(MNSHDHKBDO::class.java, result.javaClass)
        assertEquals("88MB", result.text(R.id.kpoh_lmllf))
    }

    @Test
    fun wechatCleanBackAsksBeforeStopping() {
        // The scan never completes, so its button stays the stop button, and stopping always asks
        // first.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { } }
        val scan = TestSupport.launch(MNSHDHKBEB::class.java)
        scan.tap(R.id.panuueq_sjbej) // "停止" while scanning asks as back does
        assertTrue(TestSupport.latestDialog() is ConfirmDialog)
        assertTrue(dialogTexts().contains("你确定要停止优化吗？"))
        clickDialog("继续")
        // Continue only dismisses the dialog and leaves the screen running.
        assertTrue(!scan.isFinishing && TestSupport.latestDialog() == null)
        scan.onBackPressed()
        clickDialog("停止")
        assertTrue(scan.isFinishing)
    }

    // ---- job 10
    @Test
    fun storagePermissionAskedThenEachRowGoesOn() {
        // The junk size is nonzero so the junk row goes on to its screen instead of stopping at
        // the empty-junk toast.
        CleanData.getInstance().rubbish_size = 500
        // Each row is paired with the screen it must open once access is granted.
        val rows = listOf(R.id.kqvjc_ofeqjnf to MNSHDHKBEC::class.java, R.id.frqy_paxutv to MNSHDHKBEB::class.java,
            R.id.twbfm_hbuldk to MNSHDHKBDW::class.java, R.id.yqbnul_fveiwj_vrru to MNSHDHKBDW::class.java,
            R.id.uwahbti_zqxp_xcee to MNSHDHKBDV::class.java)
        val main = home()
        for ((i, row) in rows.withIndex()) {
            // The op is set back to errored on every pass, because the previous pass granted it.
            storageAccess(AppOpsManager.MODE_ERRORED)
            main.tap(row.first)
            assertNull(TestSupport.startedFrom(main))
            assertTrue(TestSupport.latestDialog() is MNSHDHKBFP)
            assertTrue(dialogTexts().contains("需要访问您的“存储权限”，用于读取和写入相册内容，请开启权限"))
            clickDialog("去开启")
            val ask = TestSupport.startedFrom(main)!!
            assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, ask.action)
            storageAccess(AppOpsManager.MODE_ALLOWED)
            // Returning from the settings screen with access now allowed must open the row's
            // screen without a second tap.
            shadowOf(main).receiveResult(ask, Activity.RESULT_OK, null)
            TestSupport.idle()
            val next = TestSupport.startedFrom(main)!!
            assertEquals(row.second.name, next.component!!.className)
            // Rows 2 and 3 open the same MNSHDHKBDW and differ only by the file_type extra, which
            // equals their index.
            if (i == 2 || i == 3) assertEquals(i, next.getIntExtra("file_type", 0))
        }
    }

    @Test
    fun storagePermissionRefusedIsExplainedAndOpensItsSetting() {
        storageAccess(AppOpsManager.MODE_ERRORED)
        val main = home()
        main.tap(R.id.kqvjc_ofeqjnf)
        clickDialog("去开启")
        // Returning with RESULT_CANCELED while the op is still errored shows the MNSHDHKBFR
        // explanation instead of opening the row's screen.
        shadowOf(main).receiveResult(TestSupport.startedFrom(main)!!, Activity.RESULT_CANCELED, null)
        TestSupport.idle()
        assertTrue(TestSupport.latestDialog() is MNSHDHKBFR)
        assertTrue(dialogTexts().contains("无法使用存储权限"))
        assertNull(TestSupport.startedFrom(main))
        clickDialog("去设置")
        // Its settings button leads to the same all-files access setting.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, TestSupport.startedFrom(main)!!.action)
    }

    // ---- job 19
    @Test
    fun deepCleanCountsLoweredSizeThenResult() {
        // Opening the deep clean lowers the stored 5.3 to one of 4.9, 5.0, 5.1 or 5.2, compared as
        // exact doubles.
        CleanData.getInstance().deepSize = 5.3
        val main = home()
        main.tap(R.id.wbqe_lvdzs_hqnr)
        val deep = TestSupport.follow(main)
        assertTrue(deep is MNSHDHKBDU)
        assertTrue(CleanData.getInstance().deepSize in listOf(4.9, 5.0, 5.1, 5.2))
        // After 3.1 s the counter reaches 0.0GB and the result opens with from_statu 1.
        TestSupport.idle(3100)
        assertEquals("0.0GB", deep.text(R.id.yjjxgj_djnys))
        val result = TestSupport.follow(deep)
        assertEquals(1, result.intent.getIntExtra("from_statu", 0))
        assertTrue(TestSupport.texts(result).contains("检测完成"))
    }

    @Test
    fun deepCleanAgainWithinFiveMinutesGoesToResult() {
        // Six minutes ago is outside the window, so the first launch runs and lowers the size. The
        // second launch right after it closes at once, opens MNSHDHKBDO and leaves the size as it
        // was.
        SpUtils.getInstance().put("deepscan_time", System.currentTimeMillis() - 6 * 60_000)
        CleanData.getInstance().deepSize = 6.0
        TestSupport.launch(MNSHDHKBDU::class.java)
        val size = CleanData.getInstance().deepSize
        assertTrue(size < 6.0)
        val again = TestSupport.launch(MNSHDHKBDU::class.java)
        assertTrue(again.isFinishing)
        assertEquals(MNSHDHKBDO::class.java.name, TestSupport.startedFrom(again)!!.component!!.className)
        assertEquals(size, CleanData.getInstance().deepSize, 0.0)
    }
}
