// Stand-in for SmartRefreshLayout 1.x's api.RefreshLayout (not served): the served kernel 2.0.6 interface.
package com.scwang.smartrefresh.layout.api

/**
 * Kotlin-only alias: Java sources cannot use this 1.x name.
 */
typealias RefreshLayout = com.scwang.smart.refresh.layout.api.RefreshLayout
