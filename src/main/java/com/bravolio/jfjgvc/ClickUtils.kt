package com.bravolio.jfjgvc

import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.View
import com.ddffgn.hjjyfd.MNSHDHKBDM

/**
 *  描述：防重复点击
 */
object ClickUtils {
    private const val INTERVAL = 1000L

    interface OnEvent {
        fun onEventClick()
    }

    /** A tap within INTERVAL ms of the last one taken on this view is dropped. */
    fun doubleClick(view: View, event: OnEvent) {
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (last == 0L || now - last >= INTERVAL) {
                last = now
                event.onEventClick()
            }
        }
    }
}

/** Whether the active network is connected. */
fun isInternetAvailable(): Boolean {
    val manager = MNSHDHKBDM.CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return manager.activeNetworkInfo?.isConnected == true
}
