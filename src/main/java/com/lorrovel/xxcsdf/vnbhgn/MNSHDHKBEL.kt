/*
 * Builds the page opened after MNSHDHKBEK. It pads the header for the status bar, asks for an
 * interstitial ad one second after the view is built, loads a native ad into a container and sets
 * three fixed labels. A click on one view acts as a back press. The Handler holds only the delayed
 * interstitial request.
 */
package com.lorrovel.xxcsdf.vnbhgn

import android.os.Bundle
import android.os.Handler
import com.bravolio.jfjgvc.StatusBarUtils
import com.bravolio.jfjgvc.ClickUtils
import com.lorrovel.xxcsdf.jjhhfg.BaseActivity
import com.gjnmhk.eedsac.loadGGNative
import com.gjnmhk.eedsac.loadInter
import com.xd.clear.zerodust.R
import kotlinx.android.synthetic.main.nfwhj_yloql.*

class MNSHDHKBEL : BaseActivity() {
    val handler = Handler()
    override fun setLayoutId() = R.layout.nfwhj_yloql

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setPaddingSmart(this, gkpkn_rvprkr_uhvj)
        StatusBarUtils.darkMode(this, false)
        handler.postDelayed({
            loadInter(this) {}
        }, 1000)
        loadGGNative(this, nlqcv_aipyzl)
        avmmioo_qvmo.text = "清理垃圾完成"
        xfhb_cmcc_zqxv.text = "清理完成"
        hxjt_zlifh_mpyvaa.text = "养成清理习惯，可以让手机使用更久！"
        // A click on this view works like the system back key, going through onBackPressed.
        ClickUtils.doubleClick(invl_kxlz, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                onBackPressed()
            }
        })

    }

    // All setup happens in initView, so this stays empty.
    override fun initData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // A page closed within the second requests no interstitial.
        handler.removeCallbacksAndMessages(null)
    }
}
