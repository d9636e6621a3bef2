/*
 * Robolectric tests of the permission repair, settings, update check, agreement, ICP, about,
 * feedback, unregister and revoke flows, against a local AppServer. NoLiveWallpaper replaces
 * WallpaperManager for the whole class. serveConfigs restarts the server on a free port with a
 * copy of its data whose config list is replaced, and dropData clears that data path after each
 * test. Network work runs on real threads, so waitFor keeps idling the main looper until a
 * condition holds. Timed steps are checked just before and at their moment with idle.
 */
package com.xd.clear.zerodust

import android.app.Activity
import android.app.NotificationManager
import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.androidx.basis.BasisTask
import com.bravolio.jfjgvc.KeyValueStore
import com.lorrovel.xxcsdf.MNSHDHKBDG
import com.lorrovel.xxcsdf.iiifdf.MNSHDHKBDP
import com.lorrovel.xxcsdf.iiifdf.MNSHDHKBDQ
import com.lorrovel.xxcsdf.iiifdf.MNSHDHKBDR
import com.lorrovel.xxcsdf.iiifdf.MNSHDHKBED
import com.lorrovel.xxcsdf.iiifdf.MNSHDHKBEE
import com.lorrovel.xxcsdf.trtdge.MNSHDHKBDS
import com.privinia.jkkhgf.UnregisterAccountDialog
import com.privinia.jkkhgf.VersionDialog
import com.privinia.jkkhgf.RevokeAgreementDialog
import com.solsario.dddsxs.MNSHDHKBFA
import com.solsario.dddsxs.CleanData
import com.xd.clear.zerodust.TestSupport.follow
import com.xd.clear.zerodust.TestSupport.idle
import com.xd.clear.zerodust.TestSupport.latestDialog
import com.xd.clear.zerodust.TestSupport.latestToast
import com.xd.clear.zerodust.TestSupport.startedFrom
import com.xd.clear.zerodust.TestSupport.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowSettings
import standin.server.AppServer
import java.io.File

/**
 * Robolectric's own WallpaperManager shadow names a class of SDK 36 that the SDK 35 runtime lacks, so the
 * class can't load; this one answers as a device without this app's live wallpaper.
 */
@Implements(WallpaperManager::class)
class NoLiveWallpaper {
    /**
     * Every device under this shadow reports no live wallpaper.
     */
    @Implementation fun getWallpaperInfo(): WallpaperInfo? = null

    companion object {
        /**
         * Gives every caller a newly made WallpaperManager, so no context-based setup runs.
         */
        @JvmStatic @Implementation fun getInstance(context: Context): WallpaperManager = Shadow.newInstanceOf(WallpaperManager::class.java)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NoLiveWallpaper::class])
class SettingsTest {
    @get:Rule val clean = CleanState()
    @get:Rule val servers = StandInServers()

    /**
     * Clears the data path set by serveConfigs, so a later test's server start does not read this
     * test's file.
     */
    @After fun dropData() { System.clearProperty("app.server.data") }

    private val icp = "https://beian.miit.gov.cn/#/Integrated/recordQuery"

    private fun home(): Activity = TestSupport.launch(MNSHDHKBDG::class.java)

    /**
     * Clicks the view, then idles so the click's posted work runs before the next step.
     */
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick().also { idle() }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Home tab, then its settings row. */
    private fun settings(): MNSHDHKBED = home().run { tap(R.id.xtfvdvi_zpkmacz_aourd); follow(this) as MNSHDHKBED }

    /**
     * Taps a row on from and returns the activity that the tap started.
     */
    private fun open(from: Activity, row: Int): Activity = from.run { tap(row); follow(this) }

    /** Server work runs on real threads: idles the main looper until [done] or 10 s. */
    private fun waitFor(done: () -> Boolean) {
        // The 10,000 ms limit is measured on the wall clock, not the looper. The final assertTrue
        // checks done again, so a condition that turns true on the last pass still passes.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) idle()
        assertTrue("timed out", done())
    }

    private fun serverDown() = AppServer.stop()

    /** Restarts the app server with [configs] as its config list. */
    private fun serveConfigs(configs: String) {
        // Keeps everything before the "configs" key and appends the new list and a closing brace,
        // so "configs" must be the last top-level key of the base file. For example, {"a":1,
        // "configs": [..]} becomes {"a":1, "configs": <configs>}.
        val base = File("stubs/data/app-server.json").readText()
        val file = File.createTempFile("app-server", ".json").apply { deleteOnExit() }
        file.writeText(base.substring(0, base.indexOf("\"configs\"")) + "\"configs\": $configs}")
        System.setProperty("app.server.data", file.path)
        System.setProperty("app.server.url", "http://127.0.0.1:${AppServer.start(0)}/")
    }

    /**
     * One config entry for channel "*" with key version_message_info; status defaults to 1 and
     * mustUpdate to false.
     */
    private fun versionConfig(version: String, status: Int = 1, must: Boolean = false) = """[{"channelName": "*", "configKey": "version_message_info",
        "status": $status, "configValue": {"versionId": "$version", "versionBody": "b", "downloadUrl": "u", "mustUpdate": $must}}]"""

    // ---------------------------------------------------------------- 11 permission repair

    @Test fun permissionRepairShowsRealStateAndOpensSettingThenGuide() {
        val app = TestSupport.app
        // Notifications on, battery optimization ignored and overlay permission off, so only the
        // overlay row reads "go fix". The notification row, already fixed, is disabled.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        ShadowSettings.setCanDrawOverlays(false)
        val repair = open(home(), R.id.kedm_zisoawe) as MNSHDHKBDQ
        assertEquals("已修复", repair.text(R.id.xqqw_ibdqt_tymlu))
        assertEquals("去修复", repair.text(R.id.acmbgq_yqzi_ogilbgx))
        assertEquals("已开启", repair.text(R.id.vvlultn_xbfs))
        assertEquals("去开启", repair.text(R.id.eefuwf_tsxjet))
        assertFalse(repair.findViewById<View>(R.id.xobqa_nqxg_wmlmn).isEnabled)

        // The overlay row starts the system overlay setting at once. Nothing more starts at 499,
        // and the guide MNSHDHKBEE starts at exactly 500.
        repair.tap(R.id.youm_jrqknl_wmchuau)
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, startedFrom(repair)!!.action)
        idle(499)
        assertEquals(null, startedFrom(repair))
        idle(1)
        assertEquals(MNSHDHKBEE::class.java.name, startedFrom(repair)!!.component!!.className)

        // Back from the system setting: the row reads its state again.
        ShadowSettings.setCanDrawOverlays(true)
        // A fresh MNSHDHKBDQ reads the overlay permission again and now shows it fixed.
        TestSupport.launch(MNSHDHKBDQ::class.java).run { assertEquals("已修复", text(R.id.acmbgq_yqzi_ogilbgx)) }
    }

    @Test fun permissionRepairOnXiaomiShowsSixRowsAndOpensAppDetails() {
        // With this manufacturer the count reads 6 and an extra row shows. That row opens app
        // details, with the same guide following at 500.
        ShadowBuild.setManufacturer("Xiaomi")
        val repair = TestSupport.launch(MNSHDHKBDQ::class.java)
        assertEquals("6", repair.text(R.id.sywwlj_yqepcy))
        assertEquals(View.VISIBLE, repair.findViewById<View>(R.id.dlcaexv_klcl).visibility)
        repair.tap(R.id.dlcaexv_klcl)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, startedFrom(repair)!!.action)
        idle(500)
        assertEquals(MNSHDHKBEE::class.java.name, startedFrom(repair)!!.component!!.className)
    }

    @Test fun permissionRepairRowHiddenWithoutTask5() {
        // With task 5 switched off, the home row for permission repair is GONE.
        BasisTask.TASKS[5] = false
        assertEquals(View.GONE, home().findViewById<View>(R.id.kedm_zisoawe).visibility)
    }

    @Test fun notificationRowOpensAppNotificationSettingsAndRefreshesOnResult() {
        val nm = shadowOf(TestSupport.app.getSystemService(NotificationManager::class.java))
        nm.setNotificationsEnabled(false)
        val repair = TestSupport.launch(MNSHDHKBDQ::class.java)
        assertEquals("去修复", repair.text(R.id.xqqw_ibdqt_tymlu))
        repair.tap(R.id.xobqa_nqxg_wmlmn)
        // The notification row starts the app's notification settings for a result, passing this
        // package in EXTRA_APP_PACKAGE.
        val asked = shadowOf(repair).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, asked.intent.action)
        assertEquals(repair.packageName, asked.intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        nm.setNotificationsEnabled(true)
        // The row refreshes on any result, even RESULT_CANCELED, reading the now-enabled state.
        shadowOf(repair).receiveResult(asked.intent, Activity.RESULT_CANCELED, null)
        assertEquals("已修复", repair.text(R.id.xqqw_ibdqt_tymlu))

        repair.tap(R.id.hywk_yimue)
        val battery = shadowOf(repair).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.action)
        // The battery row asks to ignore battery optimizations for this package through a package:
        // data URI.
        assertEquals("package:${repair.packageName}", battery.dataString)
    }

    // ---------------------------------------------------------------- 12 settings, push switch

    @Test fun settingsShowVersionAndPushSwitchStaysAsSet() {
        val settings = settings()
        // Settings shows the version as "V 1.0.0", with a space, unlike the about page.
        assertEquals("V 1.0.0", settings.text(R.id.tuhdh_ttxvdmo_qmeoax))
        assertTrue(settings.findViewById<View>(R.id.kcrmql_utbf).isSelected)
        // Push starts on. Turning it off clears CleanData.push, and a newly launched settings
        // screen also shows it off.
        settings.tap(R.id.kcrmql_utbf)
        assertFalse(settings.findViewById<View>(R.id.kcrmql_utbf).isSelected)
        assertFalse(CleanData.getInstance().push)
        assertFalse(TestSupport.launch(MNSHDHKBED::class.java).findViewById<View>(R.id.kcrmql_utbf).isSelected)
    }

    // ---------------------------------------------------------------- 13 check for update

    @Test fun updateCheckShowsDialogWhenServerHasNewerVersion() {
        val settings = settings()
        settings.tap(R.id.dyegfaw_savhd_znfo)
        // The default server data offers 9.9.9, newer than 1.0.0, so the update dialog appears.
        // Its confirm button opens the download address under the server base and closes the
        // dialog.
        waitFor { latestDialog() is VersionDialog }
        val dialog = latestDialog()!!
        assertTrue(texts(dialog.window!!.decorView).contains("发现新版本 V9.9.9"))
        dialog.findViewById<View>(R.id.vwtfyep_wznkkk_zsiibz).performClick()
        assertEquals("${System.getProperty("app.server.url")}download/app.apk", startedFrom(settings)!!.dataString)
        assertFalse(dialog.isShowing)
    }

    @Test fun updateCheckSaysUpToDateForSameVersionStatusOffOrServerDown() {
        // Three cases, each ending with the up-to-date toast: the same version, a newer version
        // with status 0, and the server down.
        for (step in 0..2) {
            when (step) {
                0 -> serveConfigs(versionConfig("1.0.0"))
                1 -> serveConfigs(versionConfig("9.9.9", status = 0))
                else -> serverDown()
            }
            val settings = TestSupport.launch(MNSHDHKBED::class.java)
            // Clears earlier toasts, so waitFor cannot be satisfied by a toast from the previous
            // step.
            org.robolectric.shadows.ShadowToast.reset()
            settings.tap(R.id.dyegfaw_savhd_znfo)
            waitFor { latestToast() != null }
            assertEquals("step $step", "您已是最新版本", latestToast())
            assertFalse(latestDialog() is VersionDialog)
        }
    }

    @Test fun updateReadsMissingSegmentsAsZeroAndMustUpdateCantBeCancelled() {
        serveConfigs(versionConfig("1.0.0.1", must = true))
        TestSupport.launch(MNSHDHKBED::class.java).tap(R.id.dyegfaw_savhd_znfo)
        waitFor { latestDialog() is VersionDialog }
        val dialog = latestDialog()!!
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.mulpch_sjwvd).visibility)
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
    }

    // ---------------------------------------------------------------- 14 agreement pages

    @Test fun agreementPagesLoadTheServersAddresses() {
        val settings = settings()
        val base = System.getProperty("app.server.url")
        // Each settings row is paired with the agreement type number its page must load as base +
        // "agreement/" + type.
        val rows = listOf(R.id.mmittj_jxao to 2, R.id.lonas_ggued to 1, R.id.gndsmj_cengy to 7, R.id.gxcqma_qrpw to 8)
        for ((row, type) in rows) {
            val page = open(settings, row) as MNSHDHKBDS
            val web = shadowOf(page.findViewById<WebView>(R.id.hqsptsw_fwwchmn))
            waitFor { web.lastLoadedUrl != null }
            assertEquals("${base}agreement/$type", web.lastLoadedUrl)
        }
        // The type 2 address is also stored under "user_agreement".
        assertEquals("${base}agreement/2", KeyValueStore.getString("user_agreement"))
    }

    @Test fun agreementPageShowsErrorPageWithoutAddress() {
        val settings = settings()
        // The server is stopped after settings opens, so the page gets no address and loads the
        // fixed error page instead.
        serverDown()
        val web = shadowOf((open(settings, R.id.lonas_ggued)).findViewById<WebView>(R.id.hqsptsw_fwwchmn))
        waitFor { web.lastLoadedUrl != null }
        assertEquals("https://error/", web.lastLoadedUrl)
    }

    // ---------------------------------------------------------------- 15 ICP record link

    @Test fun icpLinkOpensItsAddressFromHomeAndSettings() {
        val home = home()
        home.tap(R.id.qgywun_acslrt)
        // The home row starts ACTION_VIEW with the ICP address; the settings row below must open
        // the same address.
        startedFrom(home)!!.run { assertEquals(Intent.ACTION_VIEW, action); assertEquals(icp, dataString) }
        val settings = TestSupport.launch(MNSHDHKBED::class.java)
        settings.tap(R.id.izsno_iixzun)
        assertEquals(icp, startedFrom(settings)!!.dataString)
    }

    // ---------------------------------------------------------------- 16 about us

    @Test fun aboutUsShowsVersionName() {
        val about = open(settings(), R.id.zhoz_xuybygx)
        assertTrue(about is MNSHDHKBDR)
        // Only the title and texts starting with "V" are kept, so other texts on the page don't
        // affect the check; the version here has no space.
        assertEquals(listOf("关于我们", "V1.0.0"), texts(about).filter { it == "关于我们" || it.startsWith("V") })
    }

    // ---------------------------------------------------------------- 17 feedback

    private fun Activity.fill(phone: String, content: String) {
        findViewById<EditText>(R.id.nkjxot_ihdkv_alxcgfi).setText(phone)
        findViewById<EditText>(R.id.puewrf_xsinh_iuexu).setText(content)
    }

    @Test fun feedbackIsSentAndServersAnswerShown() {
        val feedback = open(settings(), R.id.whgn_mwnsza_qnst)
        assertEquals("意见反馈", feedback.text(R.id.bilmykj_klxmo))
        // The record this test sends lands at index before in FEEDBACK.
        val before = AppServer.FEEDBACK.size
        feedback.tap(R.id.shfe_jpnig_oudor)
        // The content is sent trimmed of its surrounding spaces.
        feedback.fill("13812345678", "  清理很快 ")
        feedback.tap(R.id.yoowct_tmnnbyo_czcusn)
        // A successful send closes the screen and shows the thank-you toast. The sent record
        // carries type 2 and app version 1.0.0.
        waitFor { feedback.isFinishing }
        assertEquals("提交成功，感谢您的反馈", latestToast())
        val sent = AppServer.FEEDBACK[before]
        assertEquals("清理很快", sent["content"].asString)
        assertEquals("13812345678", sent["contactInformation"].asString)
        assertEquals(2, sent["feedbackType"].asInt)
        assertEquals("1.0.0", sent["appVersion"].asString)

        val again = TestSupport.launch(MNSHDHKBDP::class.java)
        // The dialog's button copies 123456789 to the clipboard and toasts that the copy
        // succeeded.
        again.tap(R.id.aqcalvi_vnzv)
        latestDialog()!!.findViewById<View>(R.id.swving_duotzp_iweghd).performClick()
        val clip = TestSupport.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("123456789", clip.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", latestToast())
    }

    @Test fun feedbackTitleForComplaint() {
        // A jubao_type of 11 switches the title to the complaint wording.
        val intent = Intent().putExtra("jubao_type", 11)
        assertEquals("投诉举报", TestSupport.launch(MNSHDHKBDP::class.java, intent).text(R.id.bilmykj_klxmo))
    }

    @Test fun feedbackChecksPhoneThenContentAndSendsNothing() {
        val feedback = TestSupport.launch(MNSHDHKBDP::class.java)
        val before = AppServer.FEEDBACK.size
        // The phone is checked before the content: the first case has empty content yet gets the
        // phone toast. Numbers starting 12 and ten-digit numbers are refused, and whitespace-only
        // content counts as empty.
        for ((phone, content, toast) in listOf(
            Triple("12812345678", "", "请输入正确的手机号码"),
            Triple("1381234567", "内容", "请输入正确的手机号码"),
            Triple("13812345678", " \n ", "反馈内容或者联系人不能为空"))) {
            feedback.fill(phone, content)
            feedback.tap(R.id.yoowct_tmnnbyo_czcusn)
            assertEquals(toast, latestToast())
        }
        idle(100)
        // No invalid case closes the screen or adds a record.
        assertFalse(feedback.isFinishing)
        assertEquals(before, AppServer.FEEDBACK.size)
    }

    @Test fun feedbackWithServerDownShowsFailureAndCloses() {
        // With the server down, the failure toast shows and the screen still closes.
        serverDown()
        val feedback = TestSupport.launch(MNSHDHKBDP::class.java)
        feedback.fill("13812345678", "内容")
        feedback.tap(R.id.yoowct_tmnnbyo_czcusn)
        waitFor { feedback.isFinishing }
        assertEquals("提交失败，请检查网络后重试", latestToast())
    }

    // ---------------------------------------------------------------- 18 unregister, revoke

    private fun loggedIn() {
        // Sets every value that signing out must clear, so assertSignedOutAndClosed can see each
        // one reset.
        MNSHDHKBFA.saveAgreement(true)
        CleanData.getInstance().push = true
        KeyValueStore["login_token"] = "t"
        KeyValueStore["is_login"] = true
        KeyValueStore["login_phone"] = "13812345678"
    }

    private fun assertSignedOutAndClosed(vararg screens: Activity) {
        assertFalse(CleanData.getInstance().push)
        assertFalse(MNSHDHKBFA.isAgree())
        assertEquals("", KeyValueStore.getString("login_token"))
        assertFalse(KeyValueStore.getBoolean("is_login"))
        assertEquals("", KeyValueStore.getString("login_phone"))
        // Each failure message names the class of the screen that is not finishing.
        screens.forEach { assertTrue(it.javaClass.simpleName, it.isFinishing) }
    }

    @Test fun unregisterAfterTwoConfirmationsSignsOutAndClosesEveryScreen() {
        loggedIn()
        val home = home()
        val settings = open(home, R.id.xtfvdvi_zpkmacz_aourd)
        settings.tap(R.id.dhjf_urbojn_wsgx)
        // The first confirmation opens a second, distinct UnregisterAccountDialog titled to
        // confirm the unregistering.
        val first = latestDialog() as UnregisterAccountDialog
        first.findViewById<View>(R.id.vwtfyep_wznkkk_zsiibz).performClick()
        val second = latestDialog() as UnregisterAccountDialog
        assertTrue(first !== second)
        assertEquals("确认注销", second.findViewById<TextView>(R.id.bilmykj_klxmo).text.toString())
        second.findViewById<View>(R.id.vwtfyep_wznkkk_zsiibz).performClick()
        assertEquals("已注销，3s后将自动退出应用", latestToast())
        // At 2999 the agreement still holds; at 3000 everything is cleared, and home and settings
        // are both finishing.
        idle(2999)
        assertTrue(MNSHDHKBFA.isAgree())
        idle(1)
        assertSignedOutAndClosed(home, settings)
    }

    @Test fun revokeAgreementSignsOutAndClosesEveryScreen() {
        loggedIn()
        val home = home()
        val settings = open(home, R.id.xtfvdvi_zpkmacz_aourd)
        settings.tap(R.id.rqnfnb_auhgkqf)
        (latestDialog() as RevokeAgreementDialog).findViewById<View>(R.id.vwtfyep_wznkkk_zsiibz).performClick()
        // Revoking needs one confirmation and signs out after the same 3000.
        assertEquals("已撤销协议，3s后将自动退出应用", latestToast())
        idle(3000)
        assertSignedOutAndClosed(home, settings)
    }

    @Test fun unregisterCancelledInFirstDialogKeepsEverything() {
        loggedIn()
        val settings = TestSupport.launch(MNSHDHKBED::class.java)
        settings.tap(R.id.dhjf_urbojn_wsgx)
        val first = latestDialog() as UnregisterAccountDialog
        // Cancelling the first dialog only dismisses it. Even after 3000 the agreement stays and
        // settings stays open.
        first.findViewById<View>(R.id.mulpch_sjwvd).performClick()
        assertFalse(first.isShowing)
        idle(3000)
        assertTrue(MNSHDHKBFA.isAgree())
        assertFalse(settings.isFinishing)
    }
}
