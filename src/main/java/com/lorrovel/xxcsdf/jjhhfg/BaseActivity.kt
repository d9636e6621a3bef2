/*
 * Base for every activity here. onCreate applies the app theme, sets the layout from setLayoutId,
 * locks the screen to portrait, registers the activity with PlateInsideActivityUtil, sets up the
 * status bar and then calls initActivity, which runs initView followed by initData. BaseVMActivity
 * overrides initActivity to build its view model before the views. One progress dialog instance
 * per activity is shown and dismissed through the two helper methods, and onDestroy hands the
 * activity back to PlateInsideActivityUtil.
 */
package com.lorrovel.xxcsdf.jjhhfg

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.androidx.utils.PlateInsideActivityUtil
import com.lorrovel.xxcsdf.ProgressDialogFragment
import com.gjnmhk.eedsac.getAppTheme
import com.gyf.immersionbar.ImmersionBar
import com.xd.clear.zerodust.R

/**
 * 类说明 BaseActivity
 */

abstract class BaseActivity : AppCompatActivity() {
    // 加载框
    private lateinit var wsProgressDialogFragment: ProgressDialogFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // Theme must be set before super.onCreate so the window and inflated views use it.
        setTheme(getAppTheme())
        super.onCreate(savedInstanceState)
        // Layout is set before initActivity, so subclasses can call findViewById in initView.
        setContentView(setLayoutId())
        // Any exception from forcing portrait is swallowed so creation continues.
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
        }
        // Paired with finishActivity in onDestroy.
        PlateInsideActivityUtil.getInstance().addActivity(this)
        initImmersionBar()
        setSmartSnackBar()
        // Runs last, after the theme, layout and status bar are set, so initView works on the
        // final window.
        this.initActivity(savedInstanceState)
    }

    /**
     * Empty hook that subclasses may override; it runs before initActivity.
     */
    open fun setSmartSnackBar() {
    }

    // 初始化加载Activity
    protected open fun initActivity(savedInstanceState: Bundle?) {
        this.initView(savedInstanceState)
        this.initData()
    }

    // 绑定布局
    abstract fun setLayoutId(): Int

    // 初始化布局
    abstract fun initView(savedInstanceState: Bundle?)

    // 初始化数据
    abstract fun initData()

    open fun initImmersionBar() {
        //沉浸式透明状态栏
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.xulc_yjszcaf_puvfkr)
            .init()
    }

    fun showProgressDialog(message: Int) {
        // The dialog is created lazily once and reused; the isAdded check stops it being shown
        // twice.
        if (!this::wsProgressDialogFragment.isInitialized) {
            wsProgressDialogFragment = ProgressDialogFragment.newInstance()
        }
        if (!wsProgressDialogFragment.isAdded) {
            val fm = this.supportFragmentManager
            wsProgressDialogFragment.show(fm, message, false)
        }
    }

    fun dismissProgressDialog() {
        if (this::wsProgressDialogFragment.isInitialized) {
            // Dismisses once shown, even before its show transaction has run; allowing state loss
            // avoids a crash once state is saved.
            if (wsProgressDialogFragment.fragmentManager != null) {
                wsProgressDialogFragment.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * super.onDestroy runs before the activity is passed to finishActivity.
     */
    override fun onDestroy() {
        super.onDestroy()
        PlateInsideActivityUtil.getInstance().finishActivity(this)
    }



}
