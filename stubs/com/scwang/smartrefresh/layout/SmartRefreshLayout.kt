// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served): the served
// refresh-layout-kernel 2.0.6 layout under the 1.x name.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet

class SmartRefreshLayout(context: Context, attrs: AttributeSet?) :
    com.scwang.smart.refresh.layout.SmartRefreshLayout(context, attrs)
