/*
 * Screen that only supplies its layout resource; its data and view setup hooks do nothing.
 */
package com.lorrovel.xxcsdf

import android.os.Bundle
import com.lorrovel.xxcsdf.jjhhfg.BaseActivity
import com.xd.clear.zerodust.R

class MNSHDHKBHM : BaseActivity() {

    override fun initData() {}
    override fun initView(savedInstanceState: Bundle?) {}

    override fun setLayoutId(): Int = R.layout.qkvxdwy_yjhegd
}
