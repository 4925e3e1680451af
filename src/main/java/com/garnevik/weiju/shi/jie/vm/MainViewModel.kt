/*
 * Backs the main screen with server calls. Each public method starts a coroutine with launchUI and
 * runs a MainRepository request on Dispatchers.IO through a private extension that forwards to a
 * package-level helper. It then branches on the WmResultData that comes back. Successful data goes
 * into its own MutableLiveData for observers, or into WmConstans and shared preferences for
 * configuration values. Most failures post their text to the shared errorMessageBean and write the
 * result to the LogWriteManager log. The report-style methods pass a map to a helper and read no
 * result.
 */
package com.garnevik.weiju.shi.jie.vm

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.valdanix.logwritelibrary.LogWriteManager
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.adapter.AchieveData
import com.garnevik.weiju.shi.jie.adapter.HfbfOauthConfigData
import com.garnevik.weiju.shi.jie.adapter.MineAchieveData
import com.garnevik.weiju.shi.jie.bean.AboutReward
import com.garnevik.weiju.shi.jie.bean.AnnouncementBean
import com.garnevik.weiju.shi.jie.bean.GetbyconfigkeyRequest
import com.garnevik.weiju.shi.jie.bean.ProduceList
import com.garnevik.weiju.shi.jie.bean.RefreshRewardGetEvent
import com.garnevik.weiju.shi.jie.bean.RefreshRewardGiftEvent
import com.garnevik.weiju.shi.jie.bean.RewardReport
import com.garnevik.weiju.shi.jie.bean.RiskAdPlatformBean
import com.garnevik.weiju.shi.jie.bean.SignBean
import com.garnevik.weiju.shi.jie.bean.WithCountBean
import com.garnevik.weiju.shi.jie.bean.WmUpdateBean
import com.garnevik.weiju.shi.jie.bean.WxLoginBean
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.bean.hgBean.DailyBoxMsg
import com.garnevik.weiju.shi.jie.bean.hgBean.DoneTaskBean
import com.garnevik.weiju.shi.jie.bean.hgBean.GroupConfig
import com.garnevik.weiju.shi.jie.bean.hgBean.OrderInfoBean
import com.garnevik.weiju.shi.jie.bean.hgBean.PayMessage
import com.garnevik.weiju.shi.jie.bean.hgBean.PayProductList
import com.garnevik.weiju.shi.jie.bean.hgBean.PersonalSettingBean
import com.garnevik.weiju.shi.jie.bean.hgBean.UserAccountBean
import com.garnevik.weiju.shi.jie.ext.WmConstans
import com.garnevik.weiju.shi.jie.ext.sp
import com.garnevik.weiju.shi.jie.repository.MainRepository
import com.garnevik.weiju.shi.jie.ui.MainActivity
import com.garnevik.weiju.shi.jie.vm.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import com.garnevik.weiju.shi.jie.vm.getHomeAlert as homeAlert
import com.garnevik.weiju.shi.jie.vm.getPayMessage as payMessage
import com.garnevik.weiju.shi.jie.vm.reportRiskDevice as riskDeviceReport
import com.garnevik.weiju.shi.jie.vm.rewardAdReport as rewardAdReported

/**
 * mainRepository is public, so code holding the view model can call the repository directly as
 * well as through the methods below.
 */
class MainViewModel(
    val mainRepository: MainRepository,
    private val state: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Used as the tag for the LogWriteManager lines and for the LogUtils.d call in
     * getEstimateRewardCoin_2.
     */
    var TAG = "MainViewModel"
    var wxCode = MutableLiveData("")

    val data = MutableLiveData<DoneTaskBean>()
    /**
     * One LiveData serves every configKey, so calls for different keys overwrite each other and
     * observers see whichever response finished last.
     */
    val groupConfigData = MutableLiveData<GroupConfig>()
    /**
     * getUserAccount writes the is_vip preference before setting this, so an observer reacting
     * here can already read the updated flag.
     */
    val userAccountBeanData = MutableLiveData<UserAccountBean>()

    /**
     * Written only by a successful getWeChatBind.
     */
    val wxData = MutableLiveData<WxLoginBean>()

    /**
     * Written only by a successful getAlipayBind.
     */
    val alipayData = MutableLiveData<Boolean>()

    // 推送注册id
    val mobRegistrationIdData = MutableLiveData<Boolean>()

    /**
     * Written only by a successful getPayProductList.
     */
    val payProductData = MutableLiveData<PayProductList>()

    //风险广告平台
    val riskAdPlatformData = MutableLiveData<List<RiskAdPlatformBean>>()

    //获取商品列表
    val productList = MutableLiveData<List<ProduceList>>()

    //获取支付消息提示
    val payMessageData = MutableLiveData<PayMessage>()

    //获取支付新用户判断
    val payNewUserHasBuyData = MutableLiveData<Boolean>()

    //获取个人中成就信息
    val personalData = MutableLiveData<AchieveData>()

    //获取我的成就信息
    val mineAchieveData = MutableLiveData<MineAchieveData>()

    //获取微信天降任务配置
    val hfbfOauthConfigData = MutableLiveData<HfbfOauthConfigData>()

    /**
     * Shared failure channel for most of the load methods. A new failure from any request replaces
     * the previous text. It can be set to null when an exception carries no message.
     */
    val errorMessageBean = MutableLiveData<String>()

    val payErrorMessageBean = MutableLiveData<String>()

    val newPeopleBean = MutableLiveData<Boolean>()

    val reportData = MutableLiveData<Boolean>()

    /**
     * Set by adLoadCheck from a case-insensitive comparison with "true".
     */
    val loadCheck = MutableLiveData<Boolean>()

    val riskDeviceCheck = MutableLiveData<Boolean>()
    //获取登录实名验证的监听
    val realNameAuthBean = MutableLiveData<Boolean>()

    /**
     * Holds the order looked up by the most recent successful orderInfo call.
     */
    val orderBean = MutableLiveData<OrderInfoBean>()

    /**
     * Written synchronously by setDailyBoxMsg rather than by a network call.
     */
    var dailyBoxMsg = MutableLiveData<DailyBoxMsg>()

    /**
     * Filled by getWithCount on success. It stays unchanged when the request fails.
     */
    val withCountData = MutableLiveData<WithCountBean>()
    /**
     * Receives the Boolean reply of userSign.
     */
    val userSignData = MutableLiveData<Boolean>()
    /**
     * Receives the Boolean reply of postUserSignRelease.
     */
    val userSignRelease = MutableLiveData<Boolean>()

    /**
     * Receives the Boolean reply of postBindAlipayAccount.
     */
    val bindAliPay = MutableLiveData<Boolean>()
    var userSignContract = MutableLiveData<SignBean>()

    /**
     * Created with an initial value, so an observer receives 0 as soon as it subscribes, before
     * anything else is posted.
     */
    var dailyBoxLeftTime = MutableLiveData<Long>(0)

    var rewardReportBean = MutableLiveData<RewardReport>()

    /**
     * Starts at 1, so an observer receives that value on subscribing, before any later update.
     */
    var statusBox = MutableLiveData<Int>(1)

    /**
     * Receives the contract fetched by getUserSignContract_2 and its alias getUserSignContract2.
     */
    val userSignBean = MutableLiveData<SignBean>()

    /**
     * Set through setDoneTaskType, which Java callers see as putDoneTaskType.
     */
    var doneTaskType: String = ""

    /**
     * 隐私政策
     * 用户协议
     * 版本信息
     */
    val personalSettingBean = mutableListOf(
        //系统设置 - 隐私政策
        PersonalSettingBean(
            2002,
            ResourceUtils.getDrawable(R.mipmap.ic_privacy_icon),
            "隐私政策",
            "right_arrow",
            "NULL"
        ),
        //系统设置 - 用户协议
        PersonalSettingBean(
            2003,
            ResourceUtils.getDrawable(R.mipmap.ic_mine_user_agreement),
            "用户协议",
            "right_arrow",
            "NULL"
        ),
        //系统设置 - 版本信息
        PersonalSettingBean(
            2004,
            ResourceUtils.getDrawable(R.mipmap.ic_app_version),
            "版本信息",
            "version",
            "NULL"
        )
    )

    /**
     * getEstimateRewardCoin_2 sets this and then reads it back to decide which reward events to
     * post.
     */
    val estimateRewardCoin = MutableLiveData<AboutReward>()

    //获取升级信息
    val data_update = MutableLiveData<WmUpdateBean>()
    //获取公告信息
    val announcementdate = MutableLiveData<AnnouncementBean>()

    /**
     * Sets the pattern most load methods here repeat. The repository call runs off the main
     * thread. A Success puts its data into one LiveData. Error, which carries an exception, and
     * ErrorMessage, which carries server text, both push their message to errorMessageBean and log
     * the whole result as JSON.
     */
    fun getWithCount() = launchUI {
        // withContext moves only the repository call to Dispatchers.IO and then resumes in
        // launchUI's context. The LiveData.value writes below need that context to be the main
        // thread.
        val result = withContext(Dispatchers.IO) {
            mainRepository.loadWithCount()
        }
        LogUtils.e("getWithCount" + result)
        if (result is WmResultData.Success) {
            withCountData.value = result.data
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message getWithCount: " + result.exception.message)
            // Throwable.message is nullable, so an exception without a message sets
            // errorMessageBean to null, and observers receive null.
            errorMessageBean.value = result.exception.message
            // GsonUtils.toJson serialises the whole WmResultData object, so the log line holds the
            // full failure rather than just the message.
            LogWriteManager.logWrite(TAG, "getWithCount error" + GsonUtils.toJson(result))
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message getWithCount: " + result.message)
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(TAG, "getWithCount error" + GsonUtils.toJson(result))
        }
    }

    /**
     * Loads the ad-frequency settings. getAdBootScreenConfig is only an alias for this method.
     */
    fun getAdFrequencyConfig() = launchUI {
        val result = withContext(Dispatchers.IO) {
            mainRepository.loadAdFrequencyConfig()
        }
        LogUtils.e("getAdFrequencyConfig" + result)
        if (result is WmResultData.Success) {
            // openAppKpCnt is written to the default SPUtils preferences, so it outlasts the
            // process. The full bean is assigned to WmConstans.adFrequencyConfigBean for other
            // code to read.
            SPUtils.getInstance().put("openAppKpCnt",result.data.openAppKpCnt)
            WmConstans.adFrequencyConfigBean = result.data
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message getAdFrequencyConfig: " + result.exception.message)
            // A failure leaves both the stored preference and WmConstans.adFrequencyConfigBean at
            // their previous values.
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(TAG, "getAdFrequencyConfig error" + GsonUtils.toJson(result))
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message getAdFrequencyConfig: " + result.message)
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(TAG, "getAdFrequencyConfig error" + GsonUtils.toJson(result))
        }
    }


    //用户签约
    fun userSign(map: Map<String, Any>) = launchUI {
        // The caller's map is sent as the signing request without changes, and the Boolean reply
        // goes to userSignData.
        val result = withContext(Dispatchers.IO) {
            mainRepository.loadUserSign(map)
        }
        LogUtils.e("userSign" + result)
        if (result is WmResultData.Success) {
            userSignData.value = result.data
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message getUserSign: " + result.exception.message)
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(TAG, "getUserSign error" + GsonUtils.toJson(result))
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message getUserSign: " + result.message)
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(TAG, "getUserSign error" + GsonUtils.toJson(result))
        }
    }

    //用户解约
    fun postUserSignRelease() = launchUI {
        // Release takes no arguments. Its load helper is handed the view model itself as well as
        // the repository.
        val result = withContext(Dispatchers.IO) {
            mainRepository.loadPostUserSignRelease()
        }
        LogUtils.e("postUserSignRelease" + result)
        if (result is WmResultData.Success) {
            userSignRelease.value = result.data
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message postUserSignRelease: " + result.exception.message)
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(TAG, "postUserSignRelease error" + GsonUtils.toJson(result))
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message postUserSignRelease: " + result.message)
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(TAG, "postUserSignRelease error" + GsonUtils.toJson(result))
        }
    }

    /**
     * configKey selects which group configuration the server returns. The value is published to
     * the single groupConfigData.
     */
    fun getGroupConfig(configKey: String) = launchUI {
        val result = withContext(Dispatchers.IO) {
            mainRepository.loadGroupConfig(configKey)
        }
        // A new Gson instance serialises the entire result for logcat on every call, whatever the
        // outcome.
        Log.e("yk", "getGroupConfig : result = ${Gson().toJson(result)}")
        if (result is WmResultData.Success) {
            groupConfigData.value = result.data
            // Reads back the value that was just set, so it logs the configValue of this response.
            Log.e("yk", "getGroupConfig: ${groupConfigData.value?.configValue}")
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message getGroupConfig: " + result.exception.message)
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(TAG, "getGroupConfig error" + GsonUtils.toJson(result))
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message getGroupConfig: " + result.message)
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(TAG, "getGroupConfig error" + GsonUtils.toJson(result))
        }
    }

    //ecmp信息上报
    fun reportEcmp(
        adType: Int,
        ecpm: String,
        type: String
    ) = launchUI {
        // Fire-and-forget: the suspend call runs directly in launchUI's context with no switch to
        // Dispatchers.IO, and its result is not read here.
        mainRepository.sendReportEcmp(adType, ecpm, type)
    }

    //广告拉取状态检测上报
    fun adLoadCheck() = launchUI {
        // Asks the server about the ad load state and turns its reply into the Boolean in
        // loadCheck.
        val result = withContext(Dispatchers.IO) {
            mainRepository.loadAdLoadCheck()
        }
        Log.e("yk", "adLoadCheck : adLoadCheck = ${Gson().toJson(result)}")
        if (result is WmResultData.Success) {
            // The Success payload must be a String for this cast to succeed. With ignoreCase,
            // "true" and "TRUE" both give true, while "1" or "yes" give false.
            loadCheck.value = (result.data as String).equals("true", true)
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message adLoadCheck: " + result.exception.message)
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(TAG, "adLoadCheck error" + GsonUtils.toJson(result))
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message adLoadCheck: " + result.message)
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(TAG, "adLoadCheck error" + GsonUtils.toJson(result))
        }
    }

    //风险设备上报
    fun reportRiskDevice(
        riskLevel: Int
    ) = launchUI {
        // Reports riskLevel without reading a reply. reportRiskHit also ends up here.
        mainRepository.sendRiskDevice(riskLevel)
    }

    //保存每日宝箱信息
    fun setDailyBoxMsg(boxMsg: DailyBoxMsg) {
        // Sets the value synchronously with setValue, so this must be called on the main thread.
        dailyBoxMsg.value = boxMsg
    }


    /**
     * Fetches one configuration entry described by body and keeps its configValue in the
     * process-wide WmConstans.freeSet.
     */
    fun getbyconfig(body:GetbyconfigkeyRequest) = launchUI {
        val result = withContext(Dispatchers.IO) {
            mainRepository.loadGetbyconfig(body)
        }
        if (result is WmResultData.Success) {
            // Only a Success overwrites freeSet.
            WmConstans.freeSet = result.data.configValue
            Log.d("bdd", "getbyconfig: "+ WmConstans.freeSet)
        }else{
            // On any other result, freeSet keeps its earlier value, and that retained value is
            // what gets logged.
            Log.d("bdd", "getbyconfig: "+ WmConstans.freeSet)
            LogWriteManager.logWrite(TAG, "getbyconfig error" + GsonUtils.toJson(result))
        }
    }
    fun selectChannelSwitch() = launchUI {
        val result = withContext(Dispatchers.IO) {
            mainRepository.loadSelectChannelSwitch()
        }
        if (result is WmResultData.Success) {

        }
    }

    //绑定支付宝账户
    fun postBindAlipayAccount(map: Map<String, Any>) = launchUI {
        // The Alipay account details in map are sent unchanged. The load helper is handed the view
        // model too.
        val result = withContext(Dispatchers.IO) {
            mainRepository.loadPostBindAlipayAccount(map)
        }
        if (result is WmResultData.Success) {
            bindAliPay.value = result.data
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message postBindAlipayAccount: " + result.exception.message)
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(TAG, "postBindAlipayAccount error" + GsonUtils.toJson(result))
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message postBindAlipayAccount: " + result.message)
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(TAG, "postBindAlipayAccount error" + GsonUtils.toJson(result))
        }
    }

    /**
     * Publishes to userSignBean. Other code calls it either by this name or through
     * getUserSignContract2.
     */
    fun getUserSignContract_2() = launchUI {
        val result = withContext(Dispatchers.IO) {
            mainRepository.loadGetUserSignContract()
        }
        if (result is WmResultData.Success) {
            userSignBean.value = result.data
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message getUserSignContract: " + result.exception.message)
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(TAG, "getUserSignContract error" + GsonUtils.toJson(result))
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message getUserSignContract: " + result.message)
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(TAG, "getUserSignContract error" + GsonUtils.toJson(result))
        }
    }

    fun getHomeAlert(map: Map<String, Any>) = launchUI {
        // Sends the map as the alert request. Each doTask overload builds its map and ends here,
        // with no result read back.
        mainRepository.sendHomeAlert(map)
    }

    fun save(
    ) {
    }

    /**
     * Fullest overload: adds an ecpm, transId and checkApp to the reward type before sending the
     * alert request.
     */
    fun doTask(
        rewardType: String,
        ecpm: String? = "",
        trans_id: String,
        checkApp: Int
    ) {
        val map: MutableMap<String, Any> = HashMap()
        map["rewardType"] = rewardType
        // ecpm is added only when it parses as a number. "12.5" adds 12.5 as a Double, while null,
        // "" or "abc" leave the ecpm key out entirely instead of sending a zero.
        ecpm?.toDoubleOrNull()?.let { map["ecpm"] = it }
        map["transId"] = trans_id
        map["checkApp"] = checkApp
        getHomeAlert(map)
    }

    /**
     * Sends rewardType and checkApp only, with no ecpm or transId keys.
     */
    fun doTask(rewardType: String, checkApp: Int) {
        val map: MutableMap<String, Any> = HashMap()
        map["rewardType"] = rewardType
        map["checkApp"] = checkApp
        getHomeAlert(map)
    }

    /**
     * Sends just rewardType. checkApp is absent from the map, not defaulted.
     */
    fun doTask(rewardType: String) {
        val map: MutableMap<String, Any> = HashMap()
        map["rewardType"] = rewardType
        getHomeAlert(map)
    }

    fun getUserAccount() = launchUI {
        // The request asks the server only for the "VIP" account type, passed as a list under
        // accountTypes.
        val map: HashMap<String, Any> = HashMap()
        map["accountTypes"] = mutableListOf("VIP")
        val result = withContext(Dispatchers.IO) {
            mainRepository.loadUserAccount(map)
        }
        LogUtils.e("getUserAccount" + result)
        if (result is WmResultData.Success) {
            // Skips the loop when otherAccounts is null or empty, and is_vip is then left at its
            // stored value.
            if (!result.data.otherAccounts.isNullOrEmpty()) {
                for (otherAccount in result.data.otherAccounts) {
                    if (otherAccount.accountType == "VIP") {
                        // Each VIP entry writes is_vip in turn, so if the list holds several VIP
                        // accounts, the last one wins.
                        sp.put("is_vip", otherAccount.vip)
                    }
                }
            }
            userAccountBeanData.value = result.data
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message getUserAccount: " + result.exception.message)
            LogWriteManager.logWrite(TAG, "getUserAccount error" + GsonUtils.toJson(result))
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message getUserAccount: " + result.message)
            LogWriteManager.logWrite(TAG, "getUserAccount error" + GsonUtils.toJson(result))
        }
    }

    //获取微信绑定信息
    fun getWeChatBind(map: Map<String, Any>) = launchUI {
        // The WeChat binding request takes the caller's map unchanged and publishes a WxLoginBean
        // to wxData.
        val result = withContext(Dispatchers.IO) {
            mainRepository.loadWeChatBind(map)
        }
        LogUtils.e("MainViewModel" + result)
        if (result is WmResultData.Success) {
            wxData.value = result.data
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message getWeChatBind: " + result.exception.message)
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(TAG, "getWeChatBind error" + GsonUtils.toJson(result))
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message getWeChatBind: " + result.message)
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(TAG, "getWeChatBind error" + GsonUtils.toJson(result))

        }
    }

    /**
     * The Alipay binding result goes to alipayData. Failures are written to logcat and
     * errorMessageBean but not to the LogWriteManager log.
     */
    fun getAlipayBind(map: Map<String, Any>) = launchUI {
        val result = withContext(Dispatchers.IO) {
            mainRepository.loadAlipayBind(map)
        }
        Log.e("wey", "alipay Task : result = ${Gson().toJson(result)}")
        if (result is WmResultData.Success) {
            alipayData.value = result.data
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message getAlipayBind: " + result.exception.message)
            errorMessageBean.value = result.exception.message
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message getAlipayBind: " + result.message)
            errorMessageBean.value = result.message
        }
    }

    fun getVideoHistory(map: Map<String, Any>) = launchUI {
    }

    fun getEstimateRewardCoin_2() = launchUI {
        val result = withContext(Dispatchers.IO) {
            mainRepository.loadEstimateRewardCoin()
        }
        // Only a Success is handled. Any other result leaves estimateRewardCoin and the reward
        // events untouched.
        if (result is WmResultData.Success) {
            estimateRewardCoin.value = result.data
            estimateRewardCoin.value?.let {
                // Events are posted only for non-zero amounts. With rewardVideoAdCoin 30 and
                // subsidyCoin 0, only RefreshRewardGetEvent(30) is sent.
                if (it.rewardVideoAdCoin != 0) {
                    //刷新获得累计
                    EventBus.getDefault()
                        .post(RefreshRewardGetEvent(it.rewardVideoAdCoin))
                }
                // Checked independently of the previous amount, so both events can go out from one
                // response.
                if (it.subsidyCoin != 0) {
                    //刷新普通大礼
                    EventBus.getDefault()
                        .post(RefreshRewardGiftEvent(it.subsidyCoin))
                }
            }
            // Logs MainActivity.rewardGet and rewardGift as they stand when this line runs. This
            // method does not assign them.
            LogUtils.d(TAG, "getEstimateRewardCoin rewardGet=" + MainActivity.rewardGet + " rewardGift=" + MainActivity.rewardGift)
        }
    }

    //注册id到服务端
    fun mobRegistrationId(registrationId: String) = launchUI {
        // Sends the push registration id. The load helper also receives the view model itself.
        val result = withContext(Dispatchers.IO) {
            mainRepository.loadMobRegistrationId(registrationId)
        }
        Log.e("wey", "mobRegistrationId Task : result = ${Gson().toJson(result)}")
        if (result is WmResultData.Success) {
            // The Boolean reply goes to mobRegistrationIdData. Failures reach logcat and
            // errorMessageBean only.
            mobRegistrationIdData.value = result.data
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message mobRegistrationId: " + result.exception.message)
            errorMessageBean.value = result.exception.message
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message mobRegistrationId: " + result.message)
            errorMessageBean.value = result.message
        }
    }

    fun rewardAdReport(map: Map<String, Any>) = launchUI {
        // Fire-and-forget reward report: the map goes to the helper as a copy, and nothing is read
        // back.
        mainRepository.sendRewardAdReport(map)
    }

    // 更新信息
    fun getMainUpdate() = launchUI {
        // Fetches update information for data_update.
        val result = withContext(Dispatchers.IO) {
            mainRepository.loadMainUpdate()
        }
        // Only a Success is handled, so a failed check leaves data_update as it was and reports
        // nothing.
        if (result is WmResultData.Success) {
            data_update.value = result.data
        }
    }

    //更新公告消息
    fun getAnnouncementdate_2() = launchUI {
        // Fetches the announcement for announcementdate.
        val result = withContext(Dispatchers.IO) {
            mainRepository.loadAnnouncementdate()
        }
        Log.e("Announcement", "date = ${Gson().toJson(result)}")
        // Only Success updates announcementdate. An ErrorMessage is logged to logcat, and neither
        // failure kind reaches errorMessageBean.
        if (result is WmResultData.Success) {
            announcementdate.value = result.data
        } else if (result is WmResultData.Error) {
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("Announcement", " message: " + result.message)
        }
    }

    fun orderInfo(orderId: Long) = launchUI {
        // orderId is handed, with the view model itself, to the order lookup helper.
        val result = withContext(Dispatchers.IO) {
            mainRepository.loadOrderInfo(orderId)
        }
        Log.e("wey", "barrage1 = ${Gson().toJson(result)}")
        if (result is WmResultData.Success) {
            orderBean.value = result.data
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message5: " + result.message)
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(TAG, "orderInfo error" + GsonUtils.toJson(result))
        } else if( result is WmResultData.Error) {
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(TAG, "orderInfo error" + GsonUtils.toJson(result))
        }
    }

    //获取商品列表
    fun getProductList_2() = launchUI {
        // Publishes the product list to productList on success and follows the shared failure
        // handling otherwise.
        val result = withContext(Dispatchers.IO) {
            mainRepository.loadProductList()
        }
        LogUtils.e("MainViewModel     getProductList" + result)
        if (result is WmResultData.Success) {
            productList.value = result.data
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message getProductList: " + result.exception.message)
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(TAG, "getProductList error" + GsonUtils.toJson(result))
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message getProductList: " + result.message)
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(TAG, "getProductList error" + GsonUtils.toJson(result))
        }
    }

    /**
     * 会员列表
     */
    fun getPayProductList() = launchUI {
        // The membership product list goes to payProductData. Failures post to errorMessageBean
        // and the log.
        val result = withContext(Dispatchers.IO) {
            mainRepository.loadPayProductList()
        }
        LogUtils.e("MainViewModel     getPayProductList" + result)
        if (result is WmResultData.Success) {
            payProductData.value = result.data
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message getUserAccount: " + result.exception.message)
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(TAG, "getPayProductList error" + GsonUtils.toJson(result))
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message getUserAccount: " + result.message)
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(TAG, "getPayProductList error" + GsonUtils.toJson(result))
        }
    }

    /**
     * 风险广告平台
     */
    fun riskAdPlatform(fid: String) = launchUI {
        // fid is sent as the lookup key. The returned list of risky ad platforms replaces
        // riskAdPlatformData.
        val result = withContext(Dispatchers.IO) {
            mainRepository.loadRiskAdPlatform(fid)
        }
        LogUtils.e("MainViewModel     riskAdPlatform" + result)
        if (result is WmResultData.Success) {
            riskAdPlatformData.value = result.data
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message riskAdPlatform: " + result.exception.message)
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(TAG, "riskAdPlatform error" + GsonUtils.toJson(result))
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message riskAdPlatform: " + result.message)
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(TAG, "riskAdPlatform error" + GsonUtils.toJson(result))
        }
    }

    /**
     * 获取支付消息提示
     */
    fun getPayMessage(map: Map<String, Any>) = launchUI {
        // Fire-and-forget: the map is passed as a copy to the pay-message helper, and no reply is
        // read here.
        mainRepository.sendPayMessage(map)
    }

    /**
     * 判断新用户是否支付过
     */
    fun getNewMemberHasBuy(map: Map<String, Any>) = launchUI {
        // The Boolean reply goes to payNewUserHasBuyData. Failures reach errorMessageBean but are
        // not written to the LogWriteManager log.
        val result = withContext(Dispatchers.IO) {
            mainRepository.loadNewMemberHasBuy(map)
        }
        LogUtils.e("MainViewModel     getNewMemberHasBuy" + result)
        if (result is WmResultData.Success) {
            payNewUserHasBuyData.value = result.data
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message getUserAccount: " + result.exception.message)
            errorMessageBean.value = result.exception.message

        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message getUserAccount: " + result.message)
            errorMessageBean.value = result.message
        }
    }

    /**
     * 个人中心成就信息
     */
    fun getPersonalAchieve() = launchUI {
        // Personal achievement data goes to personalData, with the shared failure handling.
        val result = withContext(Dispatchers.IO) {
            mainRepository.loadPersonalAchieve()
        }
        LogUtils.e("MainViewModel getPersonalAchieve" + result)
        if (result is WmResultData.Success) {
            personalData.value = result.data
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message getPersonalAchieve: " + result.exception.message)
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(TAG, "getPersonalAchieve error" + GsonUtils.toJson(result))
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message getPersonalAchieve: " + result.message)
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(TAG, "getPersonalAchieve error" + GsonUtils.toJson(result))
        }
    }

    /**
     * 获取我的成就信息
     */
    fun getMineAchieve() = launchUI {
        // Mine-achievement data goes to mineAchieveData, with the shared failure handling.
        val result = withContext(Dispatchers.IO) {
            mainRepository.loadMineAchieve()
        }
        LogUtils.e("MainViewModel getMineAchieve:" + result)
        if (result is WmResultData.Success) {
            mineAchieveData.value = result.data
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message getMineAchieve: " + result.exception.message)
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(TAG, "getMineAchieve error" + GsonUtils.toJson(result))
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message getMineAchieve: " + result.message)
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(TAG, "getMineAchieve error" + GsonUtils.toJson(result))
        }
    }

    /**
     *天降红包微信授权配置
     */
    fun getHfbfOauthConfig() = launchUI {
        // The OAuth configuration for the red-packet task goes to hfbfOauthConfigData, with the
        // shared failure handling.
        val result = withContext(Dispatchers.IO) {
            mainRepository.loadHfbfOauthConfig()
        }
        LogUtils.e("MainViewModel getHfbfOauthConfig:" + result)
        if (result is WmResultData.Success) {
            hfbfOauthConfigData.value = result.data
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message getHfbfOauthConfig: " + result.exception.message)
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(TAG, "getHfbfOauthConfig error" + GsonUtils.toJson(result))
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message getHfbfOauthConfig: " + result.message)
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(TAG, "getHfbfOauthConfig error" + GsonUtils.toJson(result))
        }
    }


    //实名验证
    fun getRealNameAuth(name: String, phone: String, idcard: String) = launchUI {
        // submitRealNameAuth hands the outcome to realNameAuthBean, or its error to
        // errorMessageBean.
        mainRepository.sendRealNameAuth(name, phone, idcard)
    }

    /**
     * Forwards hitLevel as the risk level to reportRiskDevice, and only hitLevel is passed on.
     */
    fun reportRiskHit(hitLevel: Int, hitTag: String?) = reportRiskDevice(hitLevel)

    /**
     * Alias that runs exactly the getAdFrequencyConfig request and storage.
     */
    fun getAdBootScreenConfig() = getAdFrequencyConfig()

    /**
     * Alias that runs getUserSignContract_2, so both names publish to userSignBean.
     */
    fun getUserSignContract2() = getUserSignContract_2()

    /**
     * A public var doneTaskType already yields a JVM setter named setDoneTaskType(String).
     * Renaming this method for the JVM avoids a platform declaration clash, so Java code calls it
     * as putDoneTaskType.
     */
    @JvmName("putDoneTaskType")
    fun setDoneTaskType(type: String) { doneTaskType = type }

    // The repository calls above, each answered by its helper of this package
    private suspend fun MainRepository.loadWithCount() = getWithCountResult(this@MainViewModel)
    /**
     * These extensions are declared inside the view model, so each can use MainRepository as its
     * receiver and also reach the view model as this@MainViewModel.
     */
    private suspend fun MainRepository.loadAdFrequencyConfig() = adFrequencyConfigResult()
    private suspend fun MainRepository.loadUserSign(map: Map<String, Any>) = userSignResult(map)
    /**
     * Helpers called with this@MainViewModel receive the view model itself as their first
     * argument, in addition to the repository receiver.
     */
    private suspend fun MainRepository.loadPostUserSignRelease() = postUserSignReleaseResult(this@MainViewModel)
    private suspend fun MainRepository.loadGroupConfig(configKey: String) = groupConfigResult(configKey)
    private suspend fun MainRepository.loadAdLoadCheck() = adLoadCheckResult()
    private suspend fun MainRepository.loadGetbyconfig(body: GetbyconfigkeyRequest) = getbyconfigResult(this@MainViewModel, body)
    private suspend fun MainRepository.loadSelectChannelSwitch() = selectChannelSwitchResult()
    private suspend fun MainRepository.loadPostBindAlipayAccount(map: Map<String, Any>) = postBindAlipayAccountResult(this@MainViewModel, map)
    private suspend fun MainRepository.loadGetUserSignContract() = fetchUserSignContract()
    private suspend fun MainRepository.loadUserAccount(map: HashMap<String, Any>) = fetchUserAccount(map)
    private suspend fun MainRepository.loadWeChatBind(map: Map<String, Any>) = fetchWxLogin(map)
    private suspend fun MainRepository.loadAlipayBind(map: Map<String, Any>) = alipayBindResult(map)
    private suspend fun MainRepository.loadEstimateRewardCoin() = estimateRewardCoinResult()
    private suspend fun MainRepository.loadMobRegistrationId(id: String) = mobRegistrationIdResult(this@MainViewModel, id)
    private suspend fun MainRepository.loadMainUpdate() = getMainUpdateResult()
    private suspend fun MainRepository.loadAnnouncementdate() = announcementdateResult()
    private suspend fun MainRepository.loadOrderInfo(orderId: Long) = orderInfoResult(this@MainViewModel, orderId)
    private suspend fun MainRepository.loadProductList() = fetchProductList()
    private suspend fun MainRepository.loadPayProductList() = getPayProductListResult()
    private suspend fun MainRepository.loadRiskAdPlatform(fid: String) = riskAdPlatformResult(fid)
    private suspend fun MainRepository.loadNewMemberHasBuy(map: Map<String, Any>) = getNewMemberHasBuyResult(map)
    private suspend fun MainRepository.loadPersonalAchieve() = fetchPersonalAchieve()
    private suspend fun MainRepository.loadMineAchieve() = getMineAchieveResult()
    private suspend fun MainRepository.loadHfbfOauthConfig() = hfbfOauthConfigResult()
    private suspend fun MainRepository.sendReportEcmp(adType: Int, ecpm: String, type: String) = reportEcmp(this@MainViewModel, adType, ecpm, type)
    private suspend fun MainRepository.sendRiskDevice(riskLevel: Int) = riskDeviceReport(riskLevel)
    /**
     * The imported aliases give the package helpers names that differ from this class's
     * getHomeAlert, getPayMessage, reportRiskDevice and rewardAdReport members. Without them,
     * these calls would resolve to the same-named members of this class instead of reaching the
     * helpers.
     */
    private suspend fun MainRepository.sendHomeAlert(map: Map<String, Any>) = homeAlert(map.toMutableMap())
    /**
     * toMutableMap always builds a new map, so anything done to the map passed on here does not
     * reach the caller's map.
     */
    private suspend fun MainRepository.sendRewardAdReport(map: Map<String, Any>) = rewardAdReported(map.toMutableMap())
    private suspend fun MainRepository.sendPayMessage(map: Map<String, Any>) = payMessage(map.toMutableMap())
    /**
     * The name, phone and id card values are passed in order and unchanged.
     */
    private suspend fun MainRepository.sendRealNameAuth(name: String, phone: String, idcard: String) = submitRealNameAuth(name, phone, idcard)
}
