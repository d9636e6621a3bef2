/*
 * Shows a permission-repair screen with one row per setting (wallpaper, notifications, overlay,
 * battery optimization, usage access, plus two rows used only on Xiaomi and vivo devices), each
 * pairing a status label with a tap that opens the matching system or vendor screen. initData
 * wires the taps, each wrapped in loadInter, and most of them also post a start of MNSHDHKBEE 500
 * ms later on mHandler. onResume re-reads every status and rewrites the rows, while
 * onActivityResult refreshes only the row whose request code came back. The manufacturer string
 * picks which rows show and which check or vendor screen is used.
 */
package com.lorrovel.xxcsdf.iiifdf

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.androidx.basis.BasisTask
import com.bravolio.jfjgvc.KeyValueStore
import com.bravolio.jfjgvc.PermissionRepairUtils
import com.bravolio.jfjgvc.UsageAccessUtils
import com.bravolio.jfjgvc.NotificationUtils
import com.bravolio.jfjgvc.StatusBarUtils
import com.bravolio.jfjgvc.DeviceUtils
import com.bravolio.jfjgvc.ClickUtils
import com.lorrovel.xxcsdf.jjhhfg.BaseActivity
import com.gjnmhk.eedsac.loadInter
import com.xd.clear.zerodust.R

class MNSHDHKBDQ : BaseActivity() {
    /**
     * Read once in initView and compared by exact, case-sensitive match with "vivo", "Xiaomi" and
     * "OPPO"; while null, or for any other value, no vendor branch is taken.
     */
    private var manufacturer: String? = null
    /**
     * Cached by getStatu and read by getNotification, so a tap only sees the value from the most
     * recent refresh; before the first refresh it is false and the settings screen always opens.
     */
    private var notificationEnabled = false
    /**
     * Only written on API 26+, from the channel with id "Notifa"; older devices leave it false and
     * getNotification ignores it there.
     */
    private var notificationChannelEnabled = false
    /**
     * Main-looper handler that holds the delayed 500 ms activity starts; onDestroy clears it so
     * none fire after the screen is gone.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Request codes are matched in onActivityResult to decide which single row to refresh when a
     * settings screen returns.
     */
    private val REQUEST_NOTIFA = 1
    private val REQUEST_BACKRUN = 2
    private val REQUEST_CODE_SET_WALLPAPER = 3
    private val RESULT_ACTION_USAGE_ACCESS_SETTINGS = 4
    override fun setLayoutId(): Int {
        return R.layout.mefbctu_huxxjb_wvgf
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both keys are written as true every time the screen is created, not only on the first
        // visit.
        KeyValueStore.set("isFirst1", true)
        KeyValueStore.set("isFirst", true)
        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.hmnx_eqvc))
        StatusBarUtils.darkMode(this, true)

        findViewById<ImageView>(R.id.eqhsrkf_jvolr).setOnClickListener {
            finish()
        }
        // Has to be set before onResume's vendor branches run, otherwise every device falls into
        // the generic branches.
        manufacturer = DeviceUtils.getManufacturer()
    }

    override fun initData() {
        findViewById<LinearLayout>(R.id.gsda_jmxcj_uzkxove).setOnClickListener {
            // Every row's action runs inside the loadInter callback rather than directly on the
            // tap.
            loadInter {
                BasisTask.wallOpen(this@MNSHDHKBDQ, false)
            }
        }
        findViewById<LinearLayout>(R.id.xobqa_nqxg_wmlmn).setOnClickListener {
            loadInter {
                getNotification()
            }
        }

        findViewById<LinearLayout>(R.id.youm_jrqknl_wmchuau).setOnClickListener {
            loadInter {
                // Only vivo gets the vendor manager screen here; every other maker, including
                // Xiaomi, gets the generic overlay permission request.
                if ("vivo" == manufacturer) {
                    PermissionRepairUtils.goVivoMainager(this@MNSHDHKBDQ)
                } else {
                    PermissionRepairUtils.requestFloatPermission(this@MNSHDHKBDQ)
                }
                // MNSHDHKBEE is started 500 ms after the settings request, so it opens on top of
                // the screen that was just launched.
                mHandler.postDelayed({
                    val intent = Intent(this@MNSHDHKBDQ, MNSHDHKBEE::class.java)
                    startActivity(intent)
                }, 500)
            }
        }
        findViewById<LinearLayout>(R.id.dlcaexv_klcl).setOnClickListener {
            loadInter {
                // Two separate ifs: a device that is neither Xiaomi nor vivo opens nothing here
                // and still gets the delayed MNSHDHKBEE start, though onResume hides this row for
                // such devices.
                if ("Xiaomi" == manufacturer) {
                    PermissionRepairUtils.goMiMainager(this@MNSHDHKBDQ)
                }
                if ("vivo" == manufacturer) {
                    PermissionRepairUtils.goVivoMainager(this@MNSHDHKBDQ)
                }
                mHandler.postDelayed({
                    val intent = Intent(this@MNSHDHKBDQ, MNSHDHKBEE::class.java)
                    startActivity(intent)
                }, 500)
            }
        }
        // Same vendor routing as the row above; this row's status comes from the lock-screen
        // checks, not the background-start ones.
        findViewById<LinearLayout>(R.id.gesym_ijvrmnn_wiezfl).setOnClickListener {
            loadInter {
                if ("Xiaomi" == manufacturer) {
                    PermissionRepairUtils.goMiMainager(this@MNSHDHKBDQ)
                }
                if ("vivo" == manufacturer) {
                    PermissionRepairUtils.goVivoMainager(this@MNSHDHKBDQ)
                }
                mHandler.postDelayed({
                    val intent = Intent(this@MNSHDHKBDQ, MNSHDHKBEE::class.java)
                    startActivity(intent)
                }, 500)
            }
        }
        findViewById<LinearLayout>(R.id.hywk_yimue).setOnClickListener {
            loadInter {
                requestIgnoreBatteryOptimizations()
            }
        }
        // Fills the wallpaper row once during setup; onResume fills it again.
        getWallpaperStatus()
        // Registered through ClickUtils.doubleClick rather than a plain click listener.
        ClickUtils.doubleClick(findViewById<LinearLayout>(R.id.wvrkoos_jljq), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter {
                    val intent1 = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                    // Launched for a result, so onActivityResult re-runs getUsage with
                    // RESULT_ACTION_USAGE_ACCESS_SETTINGS when the user comes back.
                    startActivityForResult(intent1, RESULT_ACTION_USAGE_ACCESS_SETTINGS)
                    mHandler.postDelayed({
                        val intent = Intent(this@MNSHDHKBDQ, MNSHDHKBEE::class.java)
                        startActivity(intent)
                    }, 500)
                }
            }
        })
        getUsage()

    }

    private fun getUsage() {
        // Both checks must pass before the row counts as granted; if either one fails, the row
        // stays tappable with the "去开启" label.
        if (UsageAccessUtils.isNoOption(this) && UsageAccessUtils.isStatAccessPermissionSet(this)) {
            findViewById<TextView>(R.id.eefuwf_tsxjet).text = "已开启"
            findViewById<TextView>(R.id.eefuwf_tsxjet).setSelected(true)
            // Disabling the row once access is granted keeps it from starting the settings flow
            // again.
            findViewById<LinearLayout>(R.id.wvrkoos_jljq).isEnabled = false
        } else {
            findViewById<TextView>(R.id.eefuwf_tsxjet).text = "去开启"
            findViewById<TextView>(R.id.eefuwf_tsxjet).setSelected(false)
            findViewById<LinearLayout>(R.id.wvrkoos_jljq).isEnabled = true
        }
    }

    override fun onResume() {
        super.onResume()
       // Xiaomi and vivo show both vendor rows and set the counter text to "6"; every other maker
       // hides them and sets "4".
       if ("Xiaomi" == manufacturer || "vivo" == manufacturer) {
            findViewById<TextView>(R.id.sywwlj_yqepcy).text = "6"
            findViewById<LinearLayout>(R.id.gesym_ijvrmnn_wiezfl).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.dlcaexv_klcl).visibility = View.VISIBLE
        } else if ("OPPO" == manufacturer

           ) {
            findViewById<TextView>(R.id.sywwlj_yqepcy).text = "4"
            findViewById<LinearLayout>(R.id.dlcaexv_klcl).visibility = View.GONE
           findViewById<LinearLayout>(R.id.gesym_ijvrmnn_wiezfl).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.sywwlj_yqepcy).text = "4"
            findViewById<LinearLayout>(R.id.gesym_ijvrmnn_wiezfl).visibility = View.GONE
            findViewById<LinearLayout>(R.id.dlcaexv_klcl).visibility = View.GONE
        }
        // The notification state is refreshed here before any tap can reach getNotification, which
        // reads the cached flags.
        getStatu()
        // vivo reads the overlay status through the numeric vendor check; every other maker uses
        // the boolean checkFloatPermission.
        if ("vivo" == manufacturer) {
            getVivo()
        } else {
            getFloat()
        }
        // The vendor-row refreshes only run for the maker whose rows are visible; on other devices
        // those rows are never updated.
        if ("Xiaomi" == manufacturer) {
            getMiStatu()
           getMiLockScreen()
        }
        if ("vivo" == manufacturer) {
            getVivoBackgroundStart()
            getVivoLockScreen()
        }
        getWhite()
        getWallpaperStatus()
    }

    private fun getWallpaperStatus() {
        // The label shows "已开启" and the row is disabled when isAppWallpaper is true; otherwise it
        // shows "去开启" and the row stays tappable.
        if (PermissionRepairUtils.isAppWallpaper(this)) {
            findViewById<TextView>(R.id.xrtqhr_xugsg).text = "已开启"
            findViewById<LinearLayout>(R.id.gsda_jmxcj_uzkxove).isEnabled = false
            findViewById<TextView>(R.id.xrtqhr_xugsg).setSelected(true)
        } else {
            findViewById<TextView>(R.id.xrtqhr_xugsg).text = "去开启"
            findViewById<LinearLayout>(R.id.gsda_jmxcj_uzkxove).isEnabled = true
            findViewById<TextView>(R.id.xrtqhr_xugsg).setSelected(false)
        }
    }


    /**
     * 去外部打开应用通知
     */
    fun getNotification() {
        // On API 26+ the page opens when either the app-wide switch or the "Notifa" channel is
        // off, and it is keyed by EXTRA_APP_PACKAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!notificationEnabled || !notificationChannelEnabled) {
                val intent = Intent()
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                startActivityForResult(intent, REQUEST_NOTIFA)
                mHandler.postDelayed({
                    val intent = Intent(this@MNSHDHKBDQ, MNSHDHKBEE::class.java)
                    startActivity(intent)
                }, 500)
            }
        } else {
            // Below API 26 only the app-wide flag is checked, and the package and uid go in as the
            // "app_package" and "app_uid" extras instead.
            if (!notificationEnabled) {
                val intent = Intent()
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
                startActivityForResult(intent, REQUEST_NOTIFA)
                mHandler.postDelayed({
                    val intent = Intent(this@MNSHDHKBDQ, MNSHDHKBEE::class.java)
                    startActivity(intent)
                }, 500)
            }
        }
    }

    /**
     * Writes both cached flags first, then derives the row from them; on API 26+ the row counts as
     * fixed only when notifications are enabled and the "Notifa" channel is enabled too.
     */
    private fun getStatu() {
        notificationEnabled = NotificationUtils.areNotificationsEnabled(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannelEnabled =
                NotificationUtils.checkNotificationsChannelEnabled(this, "Notifa")
            if (notificationEnabled && notificationChannelEnabled) {
                findViewById<TextView>(R.id.xqqw_ibdqt_tymlu).text = "已修复"
                findViewById<LinearLayout>(R.id.xobqa_nqxg_wmlmn).isEnabled = false
                findViewById<TextView>(R.id.xqqw_ibdqt_tymlu).setSelected(true)
            } else {
                findViewById<TextView>(R.id.xqqw_ibdqt_tymlu).text = "去修复"
                findViewById<LinearLayout>(R.id.xobqa_nqxg_wmlmn).isEnabled = true
                findViewById<TextView>(R.id.xqqw_ibdqt_tymlu).setSelected(false)
            }
        } else {
            // Any exception on the pre-26 path is swallowed, leaving the row as it was.
            try {
                if (notificationEnabled) {
                    findViewById<TextView>(R.id.xqqw_ibdqt_tymlu).text = "已修复"
                    findViewById<LinearLayout>(R.id.xobqa_nqxg_wmlmn).isEnabled = false
                    findViewById<TextView>(R.id.xqqw_ibdqt_tymlu).setSelected(true)
                } else {
                    findViewById<TextView>(R.id.xqqw_ibdqt_tymlu).text = "去修复"
                    findViewById<LinearLayout>(R.id.xobqa_nqxg_wmlmn).isEnabled = true
                    findViewById<TextView>(R.id.xqqw_ibdqt_tymlu).setSelected(false)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The row reads "已修复" and is disabled when the overlay permission is granted; otherwise it
     * reads "去修复" and stays tappable.
     */
    private fun getFloat( ) {
        if (PermissionRepairUtils.checkFloatPermission(this)) {
            findViewById<TextView>(R.id.acmbgq_yqzi_ogilbgx).text = "已修复"
            findViewById<LinearLayout>(R.id.youm_jrqknl_wmchuau).isEnabled = false
            findViewById<TextView>(R.id.acmbgq_yqzi_ogilbgx).setSelected(true)
        } else {
            findViewById<TextView>(R.id.acmbgq_yqzi_ogilbgx).text = "去修复"
            findViewById<LinearLayout>(R.id.youm_jrqknl_wmchuau).isEnabled = true
            findViewById<TextView>(R.id.acmbgq_yqzi_ogilbgx).setSelected(false)
        }
    }

    private fun getVivo() {
        // Status 1 means not granted and 0 means granted; any other value, for example 2, matches
        // neither branch and leaves the row's previous text and enabled state unchanged.
        if (PermissionRepairUtils.getFloatPermissionStatus(this) == 1) {
            findViewById<TextView>(R.id.acmbgq_yqzi_ogilbgx).text = "去修复"
              findViewById<LinearLayout>(R.id.youm_jrqknl_wmchuau).isEnabled = true
            findViewById<TextView>(R.id.acmbgq_yqzi_ogilbgx).setSelected(false)
        } else if (PermissionRepairUtils.getFloatPermissionStatus(this) == 0) {
            findViewById<TextView>(R.id.acmbgq_yqzi_ogilbgx).text = "已修复"
            findViewById<LinearLayout>(R.id.youm_jrqknl_wmchuau).isEnabled = false
            findViewById<TextView>(R.id.acmbgq_yqzi_ogilbgx).setSelected(true)
        }
    }
    private fun  getMiLockScreen( ) {
        // Xiaomi lock-screen row: it reads "去开启" and is enabled until canShowLockView reports
        // true.
        if ( !PermissionRepairUtils.canShowLockView(this)) {
            findViewById<TextView>(R.id.fslzbh_enzbcx).text = "去开启"
            findViewById<LinearLayout>(R.id.gesym_ijvrmnn_wiezfl).isEnabled = true
            findViewById<TextView>(R.id.fslzbh_enzbcx).setSelected(false)
        } else {
            findViewById<TextView>(R.id.fslzbh_enzbcx).text = "已开启"
            findViewById<LinearLayout>(R.id.gesym_ijvrmnn_wiezfl).isEnabled = false
            findViewById<TextView>(R.id.fslzbh_enzbcx).setSelected(true)
        }
    }
    private fun getVivoLockScreen() {
        // Only status 1 reads as not enabled; 0 or any other value shows the row as "已开启" and
        // disables it.
        if (PermissionRepairUtils.getVivoLockStatus(this) == 1) {
            findViewById<TextView>(R.id.fslzbh_enzbcx).text = "去开启"
            findViewById<LinearLayout>(R.id.gesym_ijvrmnn_wiezfl).isEnabled = true
            findViewById<TextView>(R.id.fslzbh_enzbcx).setSelected(false)
        } else {
            findViewById<TextView>(R.id.fslzbh_enzbcx).text = "已开启"
            findViewById<LinearLayout>(R.id.gesym_ijvrmnn_wiezfl).isEnabled = false
            findViewById<TextView>(R.id.fslzbh_enzbcx).setSelected(true)
        }
    }
    /**
     * Xiaomi background-start row, sharing its views with getVivoBackgroundStart; onResume calls
     * only one of the two per device.
     */
    private fun getMiStatu() {
        if ( !PermissionRepairUtils.canBackgroundStart(this)) {
            findViewById<TextView>(R.id.qmhsf_uktm_obnwpf).text = "去开启"
              findViewById<LinearLayout>(R.id.dlcaexv_klcl).isEnabled = true
            findViewById<TextView>(R.id.qmhsf_uktm_obnwpf).setSelected(false)
        } else {
            findViewById<TextView>(R.id.qmhsf_uktm_obnwpf).text = "已开启"
            findViewById<LinearLayout>(R.id.dlcaexv_klcl).isEnabled = false
            findViewById<TextView>(R.id.qmhsf_uktm_obnwpf).setSelected(true)
        }
    }
    private fun getVivoBackgroundStart() {
        // Same rule as getVivoLockScreen: only 1 reads as not enabled.
        if (PermissionRepairUtils.getvivoBgStartActivityPermissionStatus(this) == 1) {
            findViewById<TextView>(R.id.qmhsf_uktm_obnwpf).text = "去开启"
             findViewById<LinearLayout>(R.id.dlcaexv_klcl).isEnabled = true
            findViewById<TextView>(R.id.qmhsf_uktm_obnwpf).setSelected(false)
        } else {
            findViewById<TextView>(R.id.qmhsf_uktm_obnwpf).text = "已开启"
            findViewById<LinearLayout>(R.id.dlcaexv_klcl).isEnabled = false
            findViewById<TextView>(R.id.qmhsf_uktm_obnwpf).setSelected(true)
        }
    }

    private fun getWhite() {
        // Battery row: the row stays tappable until the app is exempt from battery optimizations.
        if (!PermissionRepairUtils.isIgnoringBatteryOptimizations(this)) {
            findViewById<TextView>(R.id.vvlultn_xbfs).text ="去开启"
            findViewById<LinearLayout>(R.id.hywk_yimue).isEnabled = true
            findViewById<TextView>(R.id.vvlultn_xbfs).setSelected(false)
        } else {
            findViewById<TextView>(R.id.vvlultn_xbfs).text = "已开启"
            findViewById<LinearLayout>(R.id.hywk_yimue).isEnabled = false
            findViewById<TextView>(R.id.vvlultn_xbfs).setSelected(true)
        }
    }

    fun requestIgnoreBatteryOptimizations() {
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            // The "package:" URI names this app as the one asking for the exemption.
            intent.data = Uri.parse("package:$packageName")
            // If no activity can handle the intent, the exception is printed and the row stays as
            // it was.
            startActivityForResult(intent, REQUEST_BACKRUN)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When a settings screen returns, this runs before onResume, so the matching row is refreshed
     * here and then again with all the others in onResume.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode == REQUEST_NOTIFA) {
                getStatu()
            } else if (requestCode == REQUEST_BACKRUN) {
                getWhite()
            } else if (requestCode == REQUEST_CODE_SET_WALLPAPER) {
                getWallpaperStatus()
            } else if (requestCode == RESULT_ACTION_USAGE_ACCESS_SETTINGS) {
                getUsage()
            }
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback, including any MNSHDHKBEE start still inside
        // its 500 ms delay.
        mHandler.removeCallbacksAndMessages(null)
    }
}
