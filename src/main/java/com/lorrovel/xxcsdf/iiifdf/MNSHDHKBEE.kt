/*
 * Shows a one-layout guide screen. Its only behavior is that a click on the view ozmrw_fiytk
 * finishes it; initData does nothing.
 */
package com.lorrovel.xxcsdf.iiifdf

import android.os.Bundle
import android.view.View
import com.lorrovel.xxcsdf.jjhhfg.BaseActivity
import com.xd.clear.zerodust.R

/**
 * Guide shown over a system settings screen: which switch to turn on. A tap anywhere closes it.
 */
class MNSHDHKBEE : BaseActivity() {

    override fun setLayoutId(): Int = R.layout.pfhaw_cgrnl_oqejt

    override fun initView(savedInstanceState: Bundle?) {
        // Safe to look up here because BaseActivity calls setContentView before initView.
        findViewById<View>(R.id.ozmrw_fiytk).setOnClickListener { finish() }
    }

    override fun initData() {
    }
}
