/*
 * Holds the earn-money screen's state and turns each repository request into LiveData updates.
 * Each request method starts a coroutine through launchUI, runs its HGMakeMoneyRepository call on
 * Dispatchers.IO, then sorts the WmResultData it gets back. Success publishes the data to that
 * method's own LiveData, while Error and ErrorMessage both write text to the shared
 * errorMessageBean. Several methods also append failures to a log file through LogWriteManager,
 * and getDailyTask copies price and ad-count fields into sp before publishing. No request method
 * here needs another to have run first, and observers of errorMessageBean see only the latest
 * failure from any request.
 */
package com.garnevik.weiju.shi.jie.vm

import com.garnevik.weiju.shi.jie.ext.WmConstans
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.valdanix.logwritelibrary.LogWriteManager
import com.garnevik.weiju.shi.jie.adapter.RedPackageBean
import com.garnevik.weiju.shi.jie.bean.WithdrawSuccessUserBean
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.bean.hgBean.DailyTaskBean
import com.garnevik.weiju.shi.jie.bean.hgBean.DoCashBean
import com.garnevik.weiju.shi.jie.bean.hgBean.DoSignBean
import com.garnevik.weiju.shi.jie.bean.hgBean.OrderInfoBean
import com.garnevik.weiju.shi.jie.bean.hgBean.UserSignMessageBean
import com.garnevik.weiju.shi.jie.bean.hgBean.WithDrawLimitBean
import com.garnevik.weiju.shi.jie.ext.sp
import com.garnevik.weiju.shi.jie.repository.HGMakeMoneyRepository
import com.garnevik.weiju.shi.jie.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import retrofit2.http.Body
import java.util.HashMap

/**
 * Receives its repository through the constructor, so every network call in this class goes
 * through that one HGMakeMoneyRepository instance.
 */
class MakeMoneyViewModel(private val hgMakeMoneyRepository: HGMakeMoneyRepository) : BaseViewModel() {


    /**
     * Filled only by getBarrageLibrary, which stores the response's dataList here on success.
     */
    var userBeanList:MutableLiveData<List<WithdrawSuccessUserBean>> = MutableLiveData()
    /**
     * Used as the tag for every LogWriteManager entry in this class; the logcat calls use "wey"
     * instead.
     */
    var TAG = "MakeMoneyViewModel"
    /**
     * goldTotalNum, totalRMB, the two episode counters and the four isTake flags below start at 0,
     * "0" or false, and no request method in this class writes them, so any change comes from code
     * holding this view model.
     */
    var goldTotalNum:MutableLiveData<Int> = MutableLiveData(0)
    var totalRMB:MutableLiveData<String> = MutableLiveData("0")

    var watchTvEpisode:MutableLiveData<Int> = MutableLiveData(0)
    var openTvEpisode:MutableLiveData<Int> = MutableLiveData(0)

    var redRecyclePosition = -1


    var isTakeDailyAward:MutableLiveData<Boolean> = MutableLiveData(false)
    var isTakeWatchTvAward:MutableLiveData<Boolean> = MutableLiveData(false)
    var isTakeOPenTvAward:MutableLiveData<Boolean> = MutableLiveData(false)
    var isTakeBoxAward:MutableLiveData<Boolean> = MutableLiveData(false)

    // 用户的签到信息
    val userSignMessageBean = MutableLiveData<UserSignMessageBean>()
    // 签到结果
    val doSignMsg = MutableLiveData<DoSignBean>()
    //每日任务
    val dailyTaskBean = MutableLiveData<DailyTaskBean>()
    //提现
    val doCashBean = MutableLiveData<DoCashBean>()
    //订单
    val orderBean = MutableLiveData<OrderInfoBean>()
    // 可以提现的条件
    val withdrawLimitBean = MutableLiveData<WithDrawLimitBean>()

    //实名认证
    val realNameAuthBean = MutableLiveData<Boolean>()

    // 错误的消息体
    val errorMessageBean = MutableLiveData<String>()

    // 红包列表，编号 1 到 7
    val redPackageBeanList = mutableListOf(
        RedPackageBean(1),
        RedPackageBean(2),
        RedPackageBean(3),
        RedPackageBean(4),
        RedPackageBean(5),
        RedPackageBean(6),
        RedPackageBean(7)
    )


    /**
     * Starts false and changes only when getlifeCycle receives a Success.
     */
    var lifeCycle:MutableLiveData<Boolean> = MutableLiveData(false)




    //=============================请求 签到信息==================================
    fun getUserSignMessage() = launchUI {
        Log.e("wey", "into request userSign")
        // withContext suspends until the repository call finishes on the IO dispatcher, so the
        // branches below always work on a finished result.
        val result = withContext(Dispatchers.IO) {
            hgMakeMoneyRepository.getUserSignMessage()
        }
        // Serializes the whole result to logcat, including the data on success.
        Log.e("wey",   Gson().toJson(result))
        // A result that matches none of the three WmResultData cases falls through every branch
        // and changes no LiveData.
        if (result is WmResultData.Success) {
            userSignMessageBean.value = result.data
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message1: "+result.exception.message)
            // errorMessageBean is shared by every request, so this replaces any earlier failure
            // text from another call.
            errorMessageBean.value = result.exception.message
            // Writes the serialized result under TAG, so the log keeps the full failure beyond the
            // message text shown to observers.
            LogWriteManager.logWrite(
                TAG,
                "getUserSignMessage error${GsonUtils.toJson(result)}"
            )
        }else if (result is WmResultData.ErrorMessage){
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(
                TAG,
                "getUserSignMessage error${GsonUtils.toJson(result)}"
            )
        }

    }

    //=============================请求 签到==================================
    fun doSign(@Body map: Map<String, Any>) = launchUI {
        Log.e("wey",   "into request doSign")
        val result = withContext(Dispatchers.IO) {
            // The map is passed to the repository unchanged; this method adds no fields of its
            // own.
            hgMakeMoneyRepository.doSign(map)
        }
        Log.e("wey",   Gson().toJson(result))
        if (result is WmResultData.Success) {
            doSignMsg.value = result.data
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message2: "+result.exception.message)
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(
                TAG,
                "doSign error${GsonUtils.toJson(result)}"
            )
        } else if (result is WmResultData.ErrorMessage){
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(
                TAG,
                "doSign error${GsonUtils.toJson(result)}"
            )
        }

    }
    /**
     * Failures here update errorMessageBean but, unlike the sign and daily-task requests, write
     * nothing through LogWriteManager.
     */
    fun getBarrageLibrary(map: Map<String, Any>) = launchUI {
        val result = withContext(Dispatchers.IO) {
            hgMakeMoneyRepository.getBarrageLibrary(map)
        }
        Log.e("wey",   "barrage4 = "+Gson().toJson(result))
        if (result is WmResultData.Success) {
            // Only dataList from the response reaches userBeanList; other fields of result.data
            // are not kept.
            userBeanList.value = result.data.dataList
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message3: "+result.exception.message)
            errorMessageBean.value = result.exception.message
        }else if (result is WmResultData.ErrorMessage){
            errorMessageBean.value = result.message
        }

    }
    fun getlifeCycle() = launchUI {
        val result = withContext(Dispatchers.IO) {
            hgMakeMoneyRepository.getlifeCycle()
        }
        Log.e("wey",   "barrage4 = "+Gson().toJson(result))
        if (result is WmResultData.Success) {
            // Publishes only the lifeCycle flag from the response; failures leave the previous
            // value in place.
            lifeCycle.value = result.data.lifeCycle
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message3: "+result.exception.message)
            errorMessageBean.value = result.exception.message
        }else if (result is WmResultData.ErrorMessage){
        errorMessageBean.value = result.message
        }

    }

    //=============================请求 每日任务==================================
    fun getDailyTask() = launchUI {
        val result = withContext(Dispatchers.IO) {
            hgMakeMoneyRepository.getDailyTask()
        }

        Log.e("wey",   "barrage3 = "+Gson().toJson(result))
        if (result is WmResultData.Success) {
            // These sp writes run before dailyTaskBean is set, so an observer reacting to the new
            // task data already finds the matching stored values.
            sp.put("new_member_has_buy_product_price",result.data.cyclePayProductPrice)
            sp.put("new_member_is_buy_pay_back",result.data.openPayBack)
            sp.put("new_member_pay_back_show",result.data.payBackShow)
            sp.put("new_member_pay_back_productCode",result.data.payBackProductCode)
            // A null or empty default price is stored as "1.00"; for example defaultProductPrice
            // "" stores "1.00", while "6.00" is stored as it is.
            if (result.data.defaultProductPrice.isNullOrEmpty()){
                sp.put("new_member_has_buy_first_product_price","1.00")
            }else{
                sp.put("new_member_has_buy_first_product_price",result.data.defaultProductPrice)
            }

            // the withdraw screens' low-balance ad reads today's ad counts under these keys
            sp.put(WmConstans.WATCH_AD_NUMBER, result.data.adVideoNumber)
            sp.put(WmConstans.WATCH_AD_MAX_NUMBER, result.data.maxAdVideoNumber)
            dailyTaskBean.value = result.data
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message4: "+result.exception.message)
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(
                TAG,
                "getDailyTask error${GsonUtils.toJson(result)}"
            )
        }else if (result is WmResultData.ErrorMessage){
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(
                TAG,
                "getDailyTask error${GsonUtils.toJson(result)}"
            )
        }

    }

    //=============================请求 提现==================================
    fun doCash(map: Map<String, Any>) = launchUI {
        val result = withContext(Dispatchers.IO) {
            // The map is forwarded unchanged; success publishes the DoCashBean and either failure
            // case logs the whole serialized result.
            hgMakeMoneyRepository.doCash(map)
        }
        Log.e("wey",   "barrage1 = "+Gson().toJson(result))
        if (result is WmResultData.Success) {
            doCashBean.value = result.data
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message5: "+result.message)
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(
                TAG,
                "doCash error${GsonUtils.toJson(result)}"
            )
        } else if (result is WmResultData.Error){
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(
                TAG,
                "doCash error${GsonUtils.toJson(result)}"
            )
        }

    }

    //=============================请求 订单信息==================================
    fun orderInfo(orderId:Long) = launchUI {
        val result = withContext(Dispatchers.IO) {
            // orderId is passed straight to the repository, and a successful result replaces the
            // value in orderBean.
            hgMakeMoneyRepository.orderInfo(orderId)
        }
        Log.e("wey",   "barrage1 = "+Gson().toJson(result))
        if (result is WmResultData.Success) {
            orderBean.value = result.data
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message5: "+result.message)
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(
                TAG,
                "orderInfo error${GsonUtils.toJson(result)}"
            )
        } else if (result is WmResultData.Error){
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(
                TAG,
                "orderInfo error${GsonUtils.toJson(result)}"
            )
        }

    }


    //=============================请求 获取可提现次数 limit==================================
    fun getWithdrawNumberOfLimit() = launchUI {
        // Failures here set errorMessageBean only and are not written to the log file.
        val result = withContext(Dispatchers.IO) {
            hgMakeMoneyRepository.getWithdrawLimit()
        }
        Log.e("wey",   "barrage2 = "+Gson().toJson(result))
        if (result is WmResultData.Success) {
            withdrawLimitBean.value = result.data
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message: "+result.message)
            errorMessageBean.value = result.message
        } else if (result is WmResultData.Error){
            errorMessageBean.value = result.exception.message
        }

    }

    //=============================请求 实名认证==================================
    fun realNameAuth(map: Map<String, Any> = HashMap()) = getRealNameAuth(
        map["realName"]?.toString() ?: "", map["phone"]?.toString() ?: "", map["idCard"]?.toString() ?: "")

    /**
     * realNameAuth above feeds this method by reading realName, phone and idCard from its map,
     * with a missing key becoming an empty string; a map holding only realName "A" calls this with
     * ("A", "", ""), and the default empty map gives three empty strings.
     */
    fun getRealNameAuth(name:String, phone:String, idcard:String) = launchUI {
        // The request map uses the keys name, phone and idcard, which differ from the realName and
        // idCard keys that realNameAuth reads.
        val  map = HashMap<String, Any>()
        map["name"] = name
        map["phone"] = phone
        map["idcard"] = idcard
        val result = withContext(Dispatchers.IO) {
            hgMakeMoneyRepository.getRealNameAuth(map)
        }

        if (result is WmResultData.Success) {
            // realNameAuthBean carries the Boolean returned on success; failures leave it
            // unchanged and go to errorMessageBean instead.
            realNameAuthBean.value = result.data
        }else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message: "+result.message)
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(
                TAG,
                "getRealNameAuth error${GsonUtils.toJson(result)}"
            )
        } else if (result is WmResultData.Error){
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(
                TAG,
                "getRealNameAuth error${GsonUtils.toJson(result)}"
            )
        }

    }
}
