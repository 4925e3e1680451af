/*
 * Runs the splash-screen login steps: checking the stored token, WeChat login with an auth code,
 * token login from device ids, and a risk-device query. Each step calls the repository on
 * Dispatchers.IO inside launchUI, matches the WmResultData variant and posts the outcome to a
 * LiveData that the screen observes. Both checkToken and the token login write isValid, so
 * whichever finishes last decides its value. The two public login entry points need JPSky's
 * fingerprint and OAID, and wait a second before sending when either is empty.
 */
package com.garnevik.weiju.shi.jie.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.valdanix.logwritelibrary.LogWriteManager
import com.garnevik.weiju.shi.jie.app.Analytics
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.bean.hgBean.TokenBean
import com.garnevik.weiju.shi.jie.bean.hgBean.WeChatLoginBean
import com.garnevik.weiju.shi.jie.repository.WmSplashRepository
import com.garnevik.weiju.shi.jie.util.MmkvUtil
import com.garnevik.weiju.shi.jie.vm.base.BaseViewModel
import com.solrato.base.JPSky
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashViewModel(private val wmSplashRepository: WmSplashRepository) : BaseViewModel() {
    var TAG = "SplashViewModel"
    /**
     * Posts true only for a Success whose data is true; errors and other variants post false.
     */
    val riskDeviceData = MutableLiveData<Boolean>()
    /**
     * Seeded from the MMKV "token" entry, or an empty string if none is stored.
     */
    var token: MutableLiveData<String> = MutableLiveData(MmkvUtil.getString("token") ?: "")
    var loginBean = MutableLiveData<WeChatLoginBean>()
    var loginTokenBean = MutableLiveData<TokenBean>()
    /**
     * Starts from the "is_valid" flag in SPUtils, defaulting to false.
     */
    var isValid = MutableLiveData<Boolean>(SPUtils.getInstance().getBoolean("is_valid", false))
    /**
     * Asks the server whether the stored WeChat token is still good and posts the answer to
     * isValid, overwriting the stored starting value.
     */
    fun checkToken(): Job {
        return launchUI {
            var result = withContext(Dispatchers.IO) {
                wmSplashRepository.checkWxToken()
            }
            Log.e("wey", "result: $result")
            // Stays false for Error, ErrorMessage and any other variant, so only an IsSuccess
            // carrying isSuccess = true yields true.
            var is_valid = false
            when (result) {
                is WmResultData.IsSuccess -> {
                    Log.e("wey", " result is IsSuccess")
                    is_valid = result.isSuccess
                }

                is WmResultData.Error -> {
                    Log.e("wey", " error: ${result.exception}")
                    LogWriteManager.logWrite(TAG, "checkToken error" + GsonUtils.toJson(result))
                }

                is WmResultData.ErrorMessage -> {
                    Log.e("wey", " errormessage : ${result.message}")
                    LogWriteManager.logWrite(TAG, "checkToken error" + GsonUtils.toJson(result))
                }

                else -> {
                    Log.e("wey", " result is Not IsSuccess")
                }
            }
            isValid.value = is_valid
        }
    }
    /**
     * On success it publishes the login bean, gives its userId to JPSky and reports the bind event
     * with the code and the unique device id. On failure it shows a toast and writes a log, and
     * loginBean keeps its old value.
     */
    private fun loginByWx(map: MutableMap<String, Any>,codeStr:String): Job {
        return launchUI { // This block will run on the Main thread
            val result = withContext(Dispatchers.IO) {
                wmSplashRepository.loginByWechat(map)
            }
            when (result) {
                is WmResultData.Success -> {
                    LogUtils.e("token------${result.data.userId}")
                    loginBean.value = result.data
                    JPSky.setUserId(result.data?.userId)
                    LogUtils.e("UniqueDeviceId------${DeviceUtils.getUniqueDeviceId()}")
                    //用户绑定微信
                    Analytics.user_bind_wechat(codeStr,"${DeviceUtils.getUniqueDeviceId()}")
                    val prop = HashMap<String, Any>()
                    prop["param2"] = JPSky.getRegisterId()
                    prop["param3"] = "gxjh_wjsj"
                }
                is WmResultData.Error -> {
                    Log.e("wey", "exception: ${result.exception}")
                    ToastUtils.showShort(result.exception.toString())
                    LogWriteManager.logWrite(TAG, "loginByWx error" + GsonUtils.toJson(result))

                }
                is WmResultData.ErrorMessage -> {
                    ToastUtils.showShort(result.message)
                    LogWriteManager.logWrite(TAG, "loginByWx error" + GsonUtils.toJson(result))
                }

                else -> {
                }
            }
        }

    }

    /**
     * Token login: success fills loginTokenBean and sets isValid to true, while Error or
     * ErrorMessage sets isValid to false and shows the message.
     */
    private fun getToken(map : MutableMap<String, Any> ): Job {
        return launchUI { // This block will run on the Main thread
            var result = withContext(Dispatchers.IO) {
                wmSplashRepository.getToken(map)
            }
            when (result) {
                is WmResultData.Success -> {
                    LogUtils.e("token------${result.data.userId}")
                    loginTokenBean.value = result.data
                    JPSky.setUserId(result.data?.userId)
                    LogUtils.e("UniqueDeviceId------${DeviceUtils.getUniqueDeviceId()}")
                    val prop = HashMap<String,Any>()
                    prop["param2"] = JPSky.getRegisterId()
                    prop["param3"] = "gxjh_wjsj"
                    // Marks the account as WeChat-bound only when the returned openid is
                    // non-empty.
                    if(!loginTokenBean.value!!.wxOpenid.isNullOrEmpty()){
                        MmkvUtil.set("user_bind_account",1)
                    }
                    isValid.value = true
                }
                is WmResultData.Error -> {
                    Log.e("wey", "exception: ${result.exception}")
                    isValid.value = false
                    LogWriteManager.logWrite(TAG, "getToken error" + GsonUtils.toJson(result))

                    ToastUtils.showShort(result.exception.toString())
                }
                is WmResultData.ErrorMessage -> {
                    isValid.value = false
                    LogWriteManager.logWrite(TAG, "getToken error" + GsonUtils.toJson(result))
                    ToastUtils.showShort(result.message)
                }

                else -> {
                }
            }
        }
    }

    /**
     * Builds the WeChat login request. An empty code returns before any request. With code "abc"
     * and no invite code, the map has fingerprint, deviceId, oaid, code and fid.
     */
    fun loginByWx(codeStr:String,inviteCode: String) {
        if(codeStr.isEmpty()){
            return
        }
        val paramsMap = HashMap<String, Any>()
        // This fingerprint field holds the register id after a fixed prefix, while loginByToken
        // puts JPSky's fingerprint in that field.
        paramsMap["fingerprint"] = "xxxx,${JPSky.getRegisterId()}"
        Log.e("wey","deviceId: ${JPSky.getFingerprint()}")
        paramsMap["deviceId"] = JPSky.getFingerprint()
        Log.e("wey","oaid: ${JPSky.getOaid()}")
        paramsMap["oaid"] = JPSky.getOaid()
        paramsMap["code"] = codeStr
        paramsMap["fid"] = JPSky.getRegisterId()
        // The inviteCode key is left out entirely when no code was entered.
        if(inviteCode.isNotEmpty()){
            paramsMap["inviteCode"] = inviteCode
        }
        // Both the fingerprint and the OAID must be non-empty to send at once.
        if(!JPSky.getFingerprint().isNullOrEmpty() && !JPSky.getOaid().isNullOrEmpty()){
            loginByWx(paramsMap,codeStr)
        }else{
            // Device ids not ready yet: retry after a short delay
            CoroutineScope(Dispatchers.IO).launch {
                delay(1000)
                Log.d("dev","===3====")
                // One retry, sent even if the ids are still empty (a phone may never have an
                // OAID); deviceId and oaid are read again, so ids that came meanwhile are sent.
                paramsMap["deviceId"] = JPSky.getFingerprint()
                paramsMap["oaid"] = JPSky.getOaid()
                loginByWx(paramsMap,codeStr)
        }
        }
    }

    /**
     * Unlike loginByWx, this reschedules itself every second for as long as either id is empty,
     * rebuilding the whole map each time, so getToken runs only once both ids are present.
     */
    fun loginByToken() {
        val paramsMap = HashMap<String, Any>()
        paramsMap["fingerprint"] = "xxxx,${JPSky.getFingerprint()}"
        Log.e("wey","deviceId: ${JPSky.getFingerprint()}")
        paramsMap["deviceId"] = JPSky.getFingerprint()
        Log.e("wey","oaid: ${JPSky.getOaid()}")
        paramsMap["oaid"] = JPSky.getOaid()
        paramsMap["fid"] = JPSky.getRegisterId()
        if(!JPSky.getFingerprint().isNullOrEmpty() && !JPSky.getOaid().isNullOrEmpty()){
            getToken(paramsMap)
        }else{
            CoroutineScope(Dispatchers.IO).launch {
                delay(1000)
                Log.d("dev","===3====")
                loginByToken()
            }
        }

    }

    /**
     * Sends the given device parameters to the risk check and posts a single boolean.
     */
    fun getRiskDevice(map: Map<String, Any>):Job{
        return launchUI {
            val result  = withContext(Dispatchers.IO){
                wmSplashRepository.getRiskDevice(map)
            }
            // For example, Success(false), Error and ErrorMessage all give false here.
            riskDeviceData.value = result is WmResultData.Success && result.data

        }
    }
}
