package com.eyfhfyg.tghhfg

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.uyjhjg.hjnmbjh.BatteryInfo

/** Home tab view model: the battery percent from the system's battery-changed broadcast. */
class BatteryViewModel(application: Application) : AndroidViewModel(application) {
    private val batteryChangeEvent = MutableLiveData<BatteryInfo>()

    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            batteryChangeEvent.value = BatteryInfo(level * 100 / scale)
        }
    }

    init {
        application.registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    fun getBatteryChangeEventMutableLiveData(): MutableLiveData<BatteryInfo> = batteryChangeEvent

    override fun onCleared() {
        getApplication<Application>().unregisterReceiver(batteryReceiver)
    }
}
