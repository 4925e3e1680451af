/*
 * Sends a feedback bean to the repository on the IO dispatcher and, on success, publishes the
 * returned string through feedback for observers.
 */
package com.garnevik.weiju.shi.jie.vm

import androidx.lifecycle.MutableLiveData

import com.garnevik.weiju.shi.jie.bean.WmFeedbackBean
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.repository.WmFeedbackRepository
import com.garnevik.weiju.shi.jie.vm.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class FeedbackViewModel(private val wmFeedbackRepository: WmFeedbackRepository) :
    BaseViewModel() {
    val feedback = MutableLiveData<String>()

    fun getFeedback(beanWm: WmFeedbackBean): Job {
        return launchUI {
            val result = withContext(Dispatchers.IO) {
                wmFeedbackRepository.feedback(beanWm)
            }
            // A result that is not Success is dropped silently, so feedback keeps its previous
            // value and observers get no update.
            if (result is WmResultData.Success) {
                feedback.value = result.data
            }
        }
    }
}
