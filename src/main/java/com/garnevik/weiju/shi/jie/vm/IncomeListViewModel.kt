/*
 * Fetches income records from the repository on the IO dispatcher using the given query map. On
 * success it publishes the records list through data; otherwise it logs the result as JSON.
 */
package com.garnevik.weiju.shi.jie.vm

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.GsonUtils
import com.valdanix.logwritelibrary.LogWriteManager
import com.garnevik.weiju.shi.jie.bean.IncomeBean
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.repository.IncomeRepository
import com.garnevik.weiju.shi.jie.vm.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class IncomeListViewModel(private val incomeRepository: IncomeRepository) : BaseViewModel() {

    var TAG = "IncomeListViewModel"
    val data = MutableLiveData<List<IncomeBean>>()

    fun getIncomeList(map: Map<String, Any>): Job {
        return launchUI {
            val result = withContext(Dispatchers.IO) {
                incomeRepository.getIncomeList(map)
            }
            if (result is WmResultData.Success) {
                // Only the records of the success payload reach data; other fields of that payload
                // are not kept.
                data.value = result.data.records
            } else {
                // On failure data keeps its previous value, and the whole result is serialized
                // with Gson so its details are logged under TAG.
                LogWriteManager.logWrite(
                    TAG,
                    "getIncomeList error" + GsonUtils.toJson(result)
                )
            }
        }
    }


}
