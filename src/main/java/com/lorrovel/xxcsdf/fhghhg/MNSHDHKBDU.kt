/*
 * Plays a counting animation showing a slightly reduced deep cleanup size in GB, then opens the
 * MNSHDHKBDO result screen with from_statu 1 once loadFull runs its callback. A "deepscan_time"
 * timestamp in SpUtils gates repeat runs. If it is under five minutes old, initView goes straight
 * to the result screen and finishes. The back key is swallowed while this screen is shown.
 */
package com.lorrovel.xxcsdf.fhghhg

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.solsario.dddsxs.CleanData
import com.galnovex.dhxbcv.MNSHDHKBDJ
import com.bravolio.jfjgvc.ArithUtils
import com.bravolio.jfjgvc.SpUtils
import com.lorrovel.xxcsdf.jjhhfg.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.gjnmhk.eedsac.loadFull
import com.umeng.analytics.MobclickAgent
import com.xd.clear.zerodust.R
import java.util.Date
import java.util.Random

class MNSHDHKBDU : BaseActivity() {

    override fun setLayoutId(): Int {
        return R.layout.vmkayet_qaoh_kwbxdny
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }

    override fun initData() {
        // Stores the current time in milliseconds as the last deep scan time that initView
        // compares against.
        SpUtils.getInstance().put("deepscan_time", Date().getTime())
    }

    override fun initView(savedInstanceState: Bundle?) {
        MobclickAgent.onEvent(this, "yjsdw_deepclear")
        var cureentTime = Date().getTime()
        var lastTime = SpUtils.getInstance().getLong("deepscan_time")
        // The limit is 5 * 60 * 1000 = 300000 ms. For example, a stored 1000000 and a current
        // 1200000 differ by 200000, which is under the limit, so the scan is skipped.
        if (cureentTime - lastTime < 5 * 60 * 1000) {
            var intent = Intent(this, MNSHDHKBDO::class.java)
            intent.putExtra("from_statu", 1)
            startActivity(intent)
            finish()
        }
        findViewById<MNSHDHKBDJ>(R.id.yjjxgj_djnys).setDuration(3000)
        // After the finish() above, isFinishing is true, so the size change and listener setup are
        // skipped.
        if (!isFinishing) {

            // nextInt(4) yields 0 to 3, so the step is 0.1 to 0.4. For example, a deepSize of 3.5
            // minus 0.3 rounds to 3.2, which clears float noise such as 3.1999999.
            var currentInternal = (Random().nextInt(4) + 1) * 0.1
            var subSize = CleanData.getInstance().deepSize - currentInternal
            //保留一位小数
            var roundedSize = ArithUtils.round(subSize, 1)
            //更改deep
            CleanData.getInstance().deepSize = (roundedSize)

            findViewById<MNSHDHKBDJ>(R.id.yjjxgj_djnys).setNumberString(
                CleanData.getInstance().getDeepSize().toString(),
                "0"
            )

            findViewById<MNSHDHKBDJ>(R.id.yjjxgj_djnys).setPostfixString("GB")
            findViewById<MNSHDHKBDJ>(R.id.yjjxgj_djnys).setOnEndLisenter(object :
                MNSHDHKBDJ.OnEndLisenter {
                override fun onEndListener() {
                    // The end callback can fire after the activity starts finishing, and returning
                    // here avoids opening the result screen twice.
                    if (isFinishing) return

                    // The result screen opens only when loadFull invokes this block, not when the
                    // animation ends.
                    loadFull(this@MNSHDHKBDU) {
                        var intent = Intent(this@MNSHDHKBDU, MNSHDHKBDO::class.java)
                        intent.putExtra("from_statu", 1)
                        startActivity(intent)
                        finish()
                    }

                }

            })
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Returning true consumes every back key event, so back does nothing here, while other
        // keys get default handling.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }
}
