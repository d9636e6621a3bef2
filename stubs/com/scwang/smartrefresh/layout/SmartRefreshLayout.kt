// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served): the served
// refresh-layout-kernel 2.0.6 layout under the 1.x name. 1.x gives a layout without its own header or
// footer default ones; the kernel has none and then never refreshes or loads more, so plain ones stand in.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * Only this constructor; 1.x also builds from a Context alone or with a style.
 */
class SmartRefreshLayout(context: Context, attrs: AttributeSet?) :
    com.scwang.smart.refresh.layout.SmartRefreshLayout(context, attrs) {

    private class Plain(context: Context) : SimpleComponent(context, null, 0), RefreshHeader, RefreshFooter

    companion object {
        init {
            setDefaultRefreshHeaderCreator { context, _ -> Plain(context) }
            setDefaultRefreshFooterCreator { context, _ -> Plain(context) }
        }
    }
}
