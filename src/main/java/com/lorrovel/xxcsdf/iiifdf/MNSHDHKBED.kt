/*
 * A settings screen built as an activity. initView wires up the push toggle, a version check, the
 * agreement pages, links to two other activities, the account-unregister and agreement-revoke
 * flows, and a filing-record web link, and initData passes a container to loadGGNative. Most rows
 * are registered through ClickUtils.doubleClick and run their action inside a block handed to
 * loadInter. The version check runs in a main-dispatcher coroutine kept in launch1, so onDestroy
 * can cancel it. The unregister and revoke flows both end by posting mGoUnlockTask on handler
 * after 3000 ms, which clears login and agreement state and then pops every activity through
 * PlateInsideActivityUtil.
 */
package com.lorrovel.xxcsdf.iiifdf

import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.androidx.utils.PlateInsideActivityUtil
import com.privinia.jkkhgf.UnregisterAccountDialog
import com.privinia.jkkhgf.VersionDialog
import com.privinia.jkkhgf.RevokeAgreementDialog
import com.solsario.dddsxs.MNSHDHKBFA
import com.solsario.dddsxs.CleanData
import com.bravolio.jfjgvc.KeyValueStore
import com.bravolio.jfjgvc.ToastUtils
import com.bravolio.jfjgvc.MNSHDHKBIZ
import com.bravolio.jfjgvc.AppInfoUtils
import com.bravolio.jfjgvc.ChannelUtils
import com.bravolio.jfjgvc.StatusBarUtils
import com.bravolio.jfjgvc.ClickUtils
import com.lorrovel.xxcsdf.jjhhfg.BaseActivity
import com.lorrovel.xxcsdf.trtdge.WebUtils
import com.belrelix.fgygh.BaseResponse
import com.belrelix.fgygh.RetrofitClient
import com.gjnmhk.eedsac.click
import com.gjnmhk.eedsac.loadGGNative
import com.gjnmhk.eedsac.loadInter
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import com.uyjhjg.hjnmbjh.VersionInfo
import com.uyjhjg.hjnmbjh.ConfigData
import com.uyjhjg.hjnmbjh.ConfigRequest
import com.xd.clear.zerodust.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity

class MNSHDHKBED : BaseActivity() {

    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * The dialogs are created the first time they are needed and reused after that, but their
     * listener is set again before every show.
     */
    private var YJUnRegistAccountDialog: UnregisterAccountDialog? = null
    /**
     * The second-step dialog, built with flag 1 by showUnRegistAccoutTwo after the first dialog is
     * accepted.
     */
    private var YJUnRegistAccountDialogTwo: UnregisterAccountDialog? = null
    private var YJDeleteUserDialog: RevokeAgreementDialog? = null
    /**
     * Holds the most recent version-check coroutine. Each tap replaces the reference, so onDestroy
     * cancels only the latest one.
     */
    private var launch1: Job? = null
    /**
     * Keeps the update dialog that is shown when isUpdata reports a newer version.
     */
    private var versionDialogYJD: VersionDialog? = null

    override fun setLayoutId(): Int = R.layout.pgwnlzn_cmdspd

    override fun initView(savedInstanceState: Bundle?) {

        // Both flags are set to true every time initView runs, whatever they held before.
        KeyValueStore["isFirst"] = true
        KeyValueStore["isFirst1"] = true

        // Pads the top layout for the status bar and turns on dark status-bar mode.
        StatusBarUtils.setPaddingSmart(this, findViewById<LinearLayout>(R.id.mcfqmjb_yunr_quzuwyy))
        StatusBarUtils.darkMode(this, true)
        findViewById<ImageView>(R.id.eqhsrkf_jvolr).setOnClickListener {
            finish()
        }
        // The label is "V " followed by the version name, so version name 1.2.0 shows as "V
        // 1.2.0".
        findViewById<TextView>(R.id.tuhdh_ttxvdmo_qmeoax).text = "V " + AppInfoUtils.getAppVersionName()

        // The toggle starts out showing the stored push setting.
        findViewById<ImageButton>(R.id.kcrmql_utbf).isSelected = CleanData.getInstance().getPush()
        findViewById<ImageButton>(R.id.kcrmql_utbf).click {
            loadInter {
                // The selected state is flipped first and then read back to be saved, so the
                // stored value always matches the button. For example, false flips to true and
                // true is saved. Nothing changes until the loadInter block runs.
                findViewById<ImageButton>(R.id.kcrmql_utbf).isSelected = !findViewById<ImageButton>(R.id.kcrmql_utbf).isSelected
                CleanData.getInstance().setPush(findViewById<ImageButton>(R.id.kcrmql_utbf).isSelected)
            }
        }

        ClickUtils.doubleClick(findViewById<RelativeLayout>(R.id.dyegfaw_savhd_znfo), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter {
                    // Records analytics event "jcgx" before the request is sent.
                    MobclickAgent.onEvent(this@MNSHDHKBED, "jcgx")

                    // The request names the app source, the channel from ChannelUtils and the
                    // config key version_message_info.
                    val bean = ConfigRequest()
                    bean.setAppSource("lcql")
                    bean.setChannelName(ChannelUtils.getChannel(this@MNSHDHKBED))
                    bean.setConfigKey("version_message_info")

                    launch1 = CoroutineScope(Dispatchers.Main).launch {
                        try {
                            val apiService = RetrofitClient(2).service
                            val result: BaseResponse<ConfigData> = apiService.getUpdate(bean)

                            // A dialog is possible only with code 200 and non-null data. Any other
                            // response shows the same "already latest version" toast.
                            if (result.getCode() == 200 && result.getData() != null) {

                                // A null or empty config value shows the toast and returns before
                                // Gson parses anything.
                                if (result.getData()?.getConfigValue().isNullOrEmpty()){
                                    ToastUtils.showShort("您已是最新版本")
                                    return@launch
                                }

                                // Gson parses the config value, a JSON string, into VersionInfo.
                                val versionInfo = Gson().fromJson<VersionInfo>(result.getData()?.getConfigValue(), VersionInfo::class.java)

                                val data = result.getData()!!
                                // Status 1 is the only status that can lead to the update dialog.
                                if (data.getStatus() == 1) {
                                    // If the parsed info or its versionId is null, this branch
                                    // ends without a toast or a dialog.
                                    if (versionInfo != null && versionInfo.versionId != null) {
                                        // isUpdata gets the installed version name and the server
                                        // versionId, and a true result builds the dialog.
                                        if (MNSHDHKBIZ.isUpdata(AppInfoUtils.getAppVersionName(), versionInfo.versionId!!)) {
                                            // Each field is force-unwrapped. A null body, URL or
                                            // mustUpdate throws here, and the catch below shows
                                            // the toast.
                                            versionDialogYJD = VersionDialog(
                                                this@MNSHDHKBED,
                                                versionInfo.versionId!!,
                                                versionInfo.versionBody!!,
                                                versionInfo.downloadUrl!!,
                                                versionInfo.mustUpdate!!
                                            )
                                            versionDialogYJD!!.show()
                                        }else{
                                            ToastUtils.showShort("您已是最新版本")
                                        }
                                    }
                                }else{
                                    ToastUtils.showShort("您已是最新版本")
                                }
                            } else {
                                ToastUtils.showShort("您已是最新版本")
                            }
                        } catch (e: Exception) {
                            // Network, parsing and null errors all end in the same "already latest
                            // version" toast.
                            ToastUtils.showShort("您已是最新版本")
                        }
                    }
                }
            }
        })

        ClickUtils.doubleClick(findViewById<RelativeLayout>(R.id.mmittj_jxao), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter {
                    MobclickAgent.onEvent(this@MNSHDHKBED, "xhys")
                    // showAgreement takes a page key and a title. The privacy, SDK-list and
                    // personal-information rows use the same call with their own keys.
                    WebUtils.showAgreement(this@MNSHDHKBED, "user_agreement", "用户协议")
                }
            }
        })
        ClickUtils.doubleClick(findViewById<RelativeLayout>(R.id.zhoz_xuybygx), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter {
                    MobclickAgent.onEvent(this@MNSHDHKBED, "gywm")
                    // Opens MNSHDHKBDR through the Anko helper with no extras.
                    this@MNSHDHKBED.startActivity<MNSHDHKBDR>()
                }
            }
        })
        ClickUtils.doubleClick(findViewById<RelativeLayout>(R.id.whgn_mwnsza_qnst), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter {
                    MobclickAgent.onEvent(this@MNSHDHKBED, "yjfk")
                    // Opens MNSHDHKBDP the same way, after analytics event "yjfk".
                    this@MNSHDHKBED.startActivity<MNSHDHKBDP>()
                }
            }
        })
        ClickUtils.doubleClick(findViewById<RelativeLayout>(R.id.lonas_ggued), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter {
                    MobclickAgent.onEvent(this@MNSHDHKBED, "ysxy")
                    WebUtils.showAgreement(this@MNSHDHKBED, "privacy_agreement", "隐私政策")
                }
            }
        })
        // Unregistering takes two confirmations. This first dialog uses flag 0, and accepting it
        // opens the second dialog.
        ClickUtils.doubleClick(findViewById<RelativeLayout>(R.id.dhjf_urbojn_wsgx), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter {
                    if (YJUnRegistAccountDialog == null) {
                        YJUnRegistAccountDialog = UnregisterAccountDialog(this@MNSHDHKBED, 0)
                    }
                    // Setting the listener on every tap leaves the reused dialog with exactly one
                    // callback.
                    YJUnRegistAccountDialog!!.setSurekListen(object : UnregisterAccountDialog.OnClickListen {
                        override fun onClickAgree() {
                            showUnRegistAccoutTwo()
                        }
                    })
                    YJUnRegistAccountDialog!!.show()
                }
            }
        })
        ClickUtils.doubleClick(findViewById<RelativeLayout>(R.id.gndsmj_cengy), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter {
                    // This row and the next one open their pages without recording an analytics
                    // event.
                    WebUtils.showAgreement(this@MNSHDHKBED, "sdk_list_agreement", "第三方SDK列表")
                }
            }
        })
        ClickUtils.doubleClick(findViewById<RelativeLayout>(R.id.gxcqma_qrpw), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter {
                    WebUtils.showAgreement(this@MNSHDHKBED, "detailed_list_agreement", "收集个人信息明示清单")
                }
            }
        })
        ClickUtils.doubleClick(findViewById<RelativeLayout>(R.id.rqnfnb_auhgkqf), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter {
                    if (YJDeleteUserDialog == null) {
                        YJDeleteUserDialog = RevokeAgreementDialog(this@MNSHDHKBED)
                    }
                    // Confirming shows a toast and posts mGoUnlockTask after 3000 ms, matching the
                    // 3 s in the toast text.
                    YJDeleteUserDialog!!.setSureListen(object : RevokeAgreementDialog.OnClickListen {
                        override fun onClickSure() {
                            Toast.makeText(
                                this@MNSHDHKBED,
                                "已撤销协议，3s后将自动退出应用",
                                Toast.LENGTH_SHORT
                            ).show()
                            handler.postDelayed(mGoUnlockTask, 3000)
                        }
                    })
                    YJDeleteUserDialog!!.show()
                }
            }
        })

        // Setting the paint flags underlines the filing-record link text.
        findViewById<TextView>(R.id.izsno_iixzun).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // Unlike the other rows, this one opens its web page directly, without going through
        // loadInter.
        ClickUtils.doubleClick(findViewById<TextView>(R.id.izsno_iixzun), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                WebUtils.showWeb(
                    this@MNSHDHKBED,
                    "https://beian.miit.gov.cn/#/Integrated/recordQuery",
                    "ICP/IP地址/域名信息备案管理系统"
                )
            }
        })
    }

    /**
     * 延迟之处理类
     */
    var handler = Handler()

    /**
     * Builds the second unregister dialog with flag 1 on first use. Accepting it shows a toast and
     * schedules the same reset task after 3000 ms.
     */
    fun showUnRegistAccoutTwo() {
        if (YJUnRegistAccountDialogTwo == null) {
            YJUnRegistAccountDialogTwo = UnregisterAccountDialog(this@MNSHDHKBED, 1)
        }
        YJUnRegistAccountDialogTwo!!.setSurekListen(object : UnregisterAccountDialog.OnClickListen {
            override fun onClickAgree() {
                Toast.makeText(
                    this@MNSHDHKBED,
                    "已注销，3s后将自动退出应用",
                    Toast.LENGTH_SHORT
                ).show()
                handler.postDelayed(mGoUnlockTask, 3000)
            }
        })
        YJUnRegistAccountDialogTwo!!.show()
    }

    /**
     * 清除登录状态并关闭所有页面
     */
    val mGoUnlockTask = Runnable {
        // Clears everything pending on handler. If the task was posted twice, for example by
        // confirming twice within 3 s, the first run removes the other copy, so the reset happens
        // once.
        handler.removeCallbacksAndMessages(null)
        handler.removeCallbacksAndMessages(null)
        // Push is switched off and the agreement flag is saved as false before the login keys are
        // cleared.
        CleanData.getInstance().setPush(false)
        MNSHDHKBFA.saveAgreement(false)

        // The token and phone are blanked and is_login is set to false, rather than the keys being
        // removed.
        KeyValueStore["login_token"] = ""
        KeyValueStore["is_login"] = false
        KeyValueStore["login_phone"] = ""
        // Popping all activities comes last, so every stored value is already written before the
        // screens close.
        PlateInsideActivityUtil.getInstance().popAllActivity()
    }

    override fun initData() {
        // Hands the frame container to loadGGNative once the view setup is done.
        loadGGNative(findViewById<FrameLayout>(R.id.jfxv_zlbxftc))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending posts on mHandler are removed, and an update check still running is cancelled,
        // once the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null)
        // The safe call covers the case where the version check was never tapped and launch1 is
        // still null.
        launch1?.cancel()
    }
}
