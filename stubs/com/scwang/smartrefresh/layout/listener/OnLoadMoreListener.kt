// Stand-in for SmartRefreshLayout 1.x's listener.OnLoadMoreListener (not served): the served kernel 2.0.6 interface.
package com.scwang.smartrefresh.layout.listener

/**
 * Kotlin-only alias: Java sources cannot use this 1.x name.
 */
typealias OnLoadMoreListener = com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
