/*
 * A screen that sets status-bar padding and dark status-bar mode in initView, stores two flags and
 * makes the back image finish it, then shows a fixed title and the app version in initData.
 */
package com.lorrovel.xxcsdf.iiifdf

import android.os.Bundle
import com.bravolio.jfjgvc.KeyValueStore
import com.bravolio.jfjgvc.AppInfoUtils
import com.bravolio.jfjgvc.StatusBarUtils
import com.lorrovel.xxcsdf.jjhhfg.BaseActivity
import com.xd.clear.zerodust.R

/***关于我们页面**/
class MNSHDHKBDR : BaseActivity(){
    override fun setLayoutId(): Int = R.layout.gzhel_phyqams_kobitcw
    override fun initView(savedInstanceState: Bundle?) {
        val top = findViewById<android.widget.RelativeLayout>(R.id.hmnx_eqvc)
        StatusBarUtils.setPaddingSmart(this,top)
        StatusBarUtils.darkMode(this,true)
        // Both flags are written as true every time this screen opens, whatever they held before.
        KeyValueStore["isMineNative"]=true
        KeyValueStore["isFirst"]=true
        findViewById<android.widget.ImageView>(R.id.eqhsrkf_jvolr).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        findViewById<android.widget.TextView>(R.id.bilmykj_klxmo).text = "关于我们"
        // A version name of 1.2.0 is shown as V1.2.0.
        findViewById<android.widget.TextView>(R.id.tuhdh_ttxvdmo_qmeoax).text = "V${AppInfoUtils.getAppVersionName()}"
    }

}
