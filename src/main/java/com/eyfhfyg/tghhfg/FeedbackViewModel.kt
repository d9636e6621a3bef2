package com.eyfhfyg.tghhfg

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrelix.fgygh.RetrofitClient
import com.uyjhjg.hjnmbjh.FeedbackBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** Feedback view model: sends a feedback to the app server and carries the server's answer or the failure. */
class FeedbackViewModel : ViewModel() {
    private val scope = CoroutineScope(Dispatchers.Main)
    private val feedbackResult = MutableLiveData<String>()

    fun getFeedback(): LiveData<String> = feedbackResult

    fun getFeedback(bean: FeedbackBean) {
        scope.launch {
            try {
                feedbackResult.value = RetrofitClient(2).service.addFeedback(bean).message
            } catch (e: Exception) {
                feedbackResult.value = "提交失败，请检查网络后重试"
            }
        }
    }

    override fun onCleared() {
        scope.cancel()
    }
}
