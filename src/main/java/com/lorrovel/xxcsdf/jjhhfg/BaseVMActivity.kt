/*
 * Extends BaseActivity with a view model. mViewModel is lateinit and first assigned in
 * initActivity, so reading it before onCreate reaches that step throws.
 */
package com.lorrovel.xxcsdf.jjhhfg

import android.os.Bundle
import androidx.lifecycle.ViewModel

/**
 * 类说明 BaseVMActivity: the view model comes from initVM() and startObserve() runs before
 * initView/initData.
 */
abstract class BaseVMActivity<VM : ViewModel> : BaseActivity() {

    lateinit var mViewModel: VM

    abstract fun initVM(): VM

    abstract fun startObserve()

    override fun initActivity(savedInstanceState: Bundle?) {
        mViewModel = initVM()
        startObserve()
        super.initActivity(savedInstanceState)
    }
}
