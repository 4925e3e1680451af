/*
 * Loads withdrawal records for a caller-supplied query map on the IO dispatcher and publishes the
 * list through a LiveData exposed by getData. A non-success result is never shown to the user. It
 * is written to a log as JSON, and the previously published list stays in place.
 */
package com.garnevik.weiju.shi.jie.vm

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.GsonUtils
import com.valdanix.logwritelibrary.LogWriteManager
import com.garnevik.weiju.shi.jie.bean.WithDrawRecordsBean
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.repository.WithDrawRepository
import com.garnevik.weiju.shi.jie.vm.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WithDrawListViewModel(private val withDrawRepository:WithDrawRepository): BaseViewModel() {

    var TAG = "WithDrawListViewModel"

    private val data = MutableLiveData<List<WithDrawRecordsBean>>()
    fun getData() = data


    /**
     * The map goes to the repository unchanged, and the repository call runs off the main thread
     * inside withContext(Dispatchers.IO).
     */
    fun getWithDrawList(map: Map<String, Any>) = launchUI {
        when (val result = withContext(Dispatchers.IO) {
            withDrawRepository.getWithDrawList(map)
        }) {
            is WmResultData.Success -> {
                // A success replaces the whole published list; observers receive the new list in
                // place of the old one.
                data.value = result.data
            }
            else -> {
                // The log entry carries the tag and the whole result object serialized with Gson,
                // so whatever fields the failure result holds appear in it.
                LogWriteManager.logWrite(TAG, "getWithDrawList error"+GsonUtils.toJson(result))
            }
        }
    }


}
