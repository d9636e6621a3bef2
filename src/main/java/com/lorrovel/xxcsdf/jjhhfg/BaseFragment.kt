/*
 * Base for fragments that build their content lazily: onCreateView only inflates the layout.
 * initView and initData run once the fragment is both resumed and not hidden, in whichever of
 * onResume or onHiddenChanged sees that first. isLoded stops them running twice for the same view
 * and is cleared in onDestroyView, so a recreated view is set up again. The class also carries
 * reusable progress dialog helpers, like BaseActivity's, that reach the fragment manager through
 * the host activity.
 */
package com.lorrovel.xxcsdf.jjhhfg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lorrovel.xxcsdf.ProgressDialogFragment

/**
 * 类说明 BaseFragment
 */

abstract class BaseFragment : Fragment() {

    //是否加载过
    private var isLoded = false

    // 加载框
    private lateinit var wsProgressDialogFragment: ProgressDialogFragment

    /**
     * 绑定布局文件
     * @return int
     */
    abstract fun setLayoutResId(): Int

    /**
     * 初始化UI及view
     */
    abstract fun initView()

    /**
     * 初始化数据
     */
    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates without attaching; the fragment manager adds the view to the container.
        return inflater.inflate(setLayoutResId(), container, false)
    }

    /**
     * 首次可见且未隐藏时加载
     */
    override fun onResume() {
        super.onResume()
        // Runs initView and initData only on the first resume while not hidden; later resumes skip
        // them, and a fragment resumed hidden loads when first shown (onHiddenChanged).
        if (!isLoded && !isHidden) {
            // 可见的时候加载——》只加载一次
            onFragmentFirstVisible()
            isLoded = true
        }
    }

    /**
     * 隐藏时添加、之后才显示的，在首次显示时加载
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Covers fragments added hidden, where onResume skipped loading. Example: added hidden,
        // then resumed with no load, then shown, so hidden is false and isResumed is true and
        // loading happens here.
        if (!hidden && !isLoded && isResumed) {
            onFragmentFirstVisible()
            isLoded = true
        }
    }

    /**
     * 第一次可见
     */
    protected open fun onFragmentFirstVisible() {
        this.initView()
        this.initData()
    }

    /**
     * 重置变量
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The view is recreated after onDestroyView, so the next resume initializes it again.
        isLoded = false
    }

    fun showProgressDialog(message: Int) {
        if (!this::wsProgressDialogFragment.isInitialized) {
            wsProgressDialogFragment = ProgressDialogFragment.newInstance()
        }
        if (!wsProgressDialogFragment.isAdded) {
            // Nothing is shown while the fragment has no activity.
            activity?.let {
                it.supportFragmentManager?.let { fm ->
                    wsProgressDialogFragment.show(fm, message, false)
                }
            }
        }
    }

    fun dismissProgressDialog() {
        if (this::wsProgressDialogFragment.isInitialized) {
            // Once shown, even before its show transaction has run.
            if (wsProgressDialogFragment.fragmentManager != null) {
                wsProgressDialogFragment.dismissAllowingStateLoss()
            }
        }
    }
}
