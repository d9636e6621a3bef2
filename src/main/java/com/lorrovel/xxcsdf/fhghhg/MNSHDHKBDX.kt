/*
 * Plays an animated number built from CleanData's wxSize for three seconds while the back key is
 * blocked. When the animation ends, it opens MNSHDHKBDO with "from_statu" set to 5 and finishes
 * itself, so this screen does not stay in the back stack.
 */
package com.lorrovel.xxcsdf.fhghhg

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.solsario.dddsxs.CleanData
import com.galnovex.dhxbcv.MNSHDHKBDJ
import com.bravolio.jfjgvc.KeyValueStore
import com.bravolio.jfjgvc.StatusBarUtils
import com.lorrovel.xxcsdf.jjhhfg.BaseActivity
import com.gjnmhk.eedsac.loadGGNative
import com.xd.clear.zerodust.R

class MNSHDHKBDX : BaseActivity() {

    /**
     * Consumes every back key event, both down and up, so the user cannot leave before the
     * animation ends.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean = when (event.keyCode) {
        KeyEvent.KEYCODE_BACK -> {
            // 禁用返回键
            true
        }
        else -> super.dispatchKeyEvent(event)
    }


    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.anwmkn_iysj_ispbxm))
        StatusBarUtils.darkMode(this, false)
        loadGGNative(findViewById(R.id.nlqcv_aipyzl))
        findViewById<MNSHDHKBDJ>(R.id.yjjxgj_djnys).setDuration(3000L)
        // The second argument is passed as "0".
        findViewById<MNSHDHKBDJ>(R.id.yjjxgj_djnys).setNumberString(CleanData.getInstance().wxSize.toString(), "0")
        findViewById<MNSHDHKBDJ>(R.id.yjjxgj_djnys).setOnEndLisenter(object : MNSHDHKBDJ.OnEndLisenter {
            override fun onEndListener() {
                // The listener can fire after the activity is already finishing; it returns then,
                // so no new screen is started from a closing activity.
                if (isFinishing)
                    return
                var intent = Intent(this@MNSHDHKBDX, MNSHDHKBDO::class.java)
                intent.putExtra("from_statu", 5)
                startActivity(intent)
                finish()
            }
        })
    }


    /**
     * Sets "isFirst", as MNSHDHKBDW does in onPause, and pauses pending Glide requests tied to
     * this activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        KeyValueStore["isFirst"] = true
        finish()
        Glide.with(this).pauseRequests()
    }

    override fun initData() {

    }

    override fun setLayoutId(): Int {
        return R.layout.ltob_eccnnhx_bbdoar
    }
}
