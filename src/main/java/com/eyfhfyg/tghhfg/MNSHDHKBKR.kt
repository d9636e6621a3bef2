package com.eyfhfyg.tghhfg

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrelix.fgygh.MNSHDHKBEW
import com.uyjhjg.hjnmbjh.MNSHDHKBHC
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** Feedback view model: sends a feedback to the app server and carries the server's answer or the failure. */
class MNSHDHKBKR : ViewModel() {
    private val scope = CoroutineScope(Dispatchers.Main)
    private val feedbackResult = MutableLiveData<String>()

    fun getFeedback(): LiveData<String> = feedbackResult

    fun getFeedback(bean: MNSHDHKBHC) {
        scope.launch {
            try {
                feedbackResult.value = MNSHDHKBEW(2).service.addFeedback(bean).message
            } catch (e: Exception) {
                feedbackResult.value = "提交失败，请检查网络后重试"
            }
        }
    }

    override fun onCleared() {
        scope.cancel()
    }
}
