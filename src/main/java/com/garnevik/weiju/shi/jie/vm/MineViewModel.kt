/*
 * Fetches update information from the repository on the IO dispatcher. A successful result is
 * published through a LiveData that callers get from getData, and any other result only shows a
 * toast.
 */
package com.garnevik.weiju.shi.jie.vm

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ToastUtils
import com.garnevik.weiju.shi.jie.bean.WmUpdateBean
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.repository.WmMainRepository
import com.garnevik.weiju.shi.jie.vm.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MineViewModel(private val wmMainRepository: WmMainRepository) :
    BaseViewModel() {


    var TAG = "MineViewModel"

    private val data = MutableLiveData<WmUpdateBean>()
    /**
     * getData hands out the MutableLiveData itself, so a caller can both observe it and set it.
     */
    fun getData() = data

    fun getMainUpdate() = launchUI {
        when (val result = withContext(Dispatchers.IO) {
            wmMainRepository.getUpdate()
        }) {
            is WmResultData.Success -> {
                // Setting value rather than postValue relies on the coroutine being back on the
                // main thread once withContext returns.
                data.value = result.data
            }
            else -> {
                // Every non-success result shows this same fixed toast, whatever its cause, and
                // data keeps its previous value.
                ToastUtils.showShort("您已是最新版本")
            }
        }
    }


}
