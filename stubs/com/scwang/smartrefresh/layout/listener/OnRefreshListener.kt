// Stand-in for SmartRefreshLayout 1.x's listener.OnRefreshListener (not served): the served kernel 2.0.6 interface.
package com.scwang.smartrefresh.layout.listener

/**
 * Kotlin-only alias: Java sources cannot use this 1.x name.
 */
typealias OnRefreshListener = com.scwang.smart.refresh.layout.listener.OnRefreshListener
