/*
 * Exposes the app's invite, income and account server calls to the UI as LiveData. Each public
 * method starts a coroutine through launchUI, runs one InviteRepository call inside
 * withContext(Dispatchers.IO), then stores a WmResultData.Success payload in the LiveData that
 * method owns. Error and ErrorMessage results are written to the shared errorMessageBean and to
 * LogWriteManager as JSON, except in getInviteMessage, which only logs. The methods share no state
 * apart from errorMessageBean and, in getUserAccount, the "is_vip" preference, so they can be
 * called in any order. Because every result is set through LiveData.value, launchUI must resume on
 * the main thread.
 */
package com.garnevik.weiju.shi.jie.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.valdanix.logwritelibrary.LogWriteManager
import com.garnevik.weiju.shi.jie.bean.IncomeList
import com.garnevik.weiju.shi.jie.bean.InviteMessageBean
import com.garnevik.weiju.shi.jie.bean.InviteMoney
import com.garnevik.weiju.shi.jie.bean.MyInviteData
import com.garnevik.weiju.shi.jie.bean.MyInviteUserList
import com.garnevik.weiju.shi.jie.bean.WithCountBean
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.bean.hgBean.GroupConfig
import com.garnevik.weiju.shi.jie.bean.hgBean.UserAccountBean
import com.garnevik.weiju.shi.jie.ext.sp
import com.garnevik.weiju.shi.jie.repository.InviteRepository
import com.garnevik.weiju.shi.jie.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * 邀请数据vm
 */
class InviteViewModel(private val inviteRepository: InviteRepository) : BaseViewModel() {
    /**
     * Tag under which every LogWriteManager entry in this class is written; it is a var, so
     * reassigning it changes the tag of all later entries.
     */
    var TAG = "InviteViewModel"
    /**
     * Only getInviteMessage sets this, and only on success.
     */
    val data: MutableLiveData<InviteMessageBean> = MutableLiveData()
    val userAccountBeanData: MutableLiveData<UserAccountBean> = MutableLiveData()
    val withCountData: MutableLiveData<WithCountBean> = MutableLiveData()
    val groupConfigData: MutableLiveData<GroupConfig> = MutableLiveData()
    val shareImageData: MutableLiveData<String> = MutableLiveData()
    /**
     * Declared var, unlike its siblings; observers bound to this instance see nothing from
     * getMyInviteData_2 if the property is replaced.
     */
    var myInviteData: MutableLiveData<MyInviteData> = MutableLiveData()
    val incomeListData: MutableLiveData<IncomeList> = MutableLiveData()
    val userInviteAccount: MutableLiveData<InviteMoney> = MutableLiveData()
    val myInviteUserList: MutableLiveData<MyInviteUserList> = MutableLiveData()
    val levelPromotion: MutableLiveData<Boolean> = MutableLiveData()
    val bindFriend: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * One channel shared by all failing calls except getInviteMessage, so an observer cannot tell
     * which request failed, and a later failure overwrites an earlier one.
     */
    val errorMessageBean: MutableLiveData<String> = MutableLiveData()

    /**
     * 请求分享页面数据
     */
    fun getInviteMessage() = launchUI {
        val result = withContext(Dispatchers.IO) {
            inviteRepository.getInviteMessage()
        }
        // Every non-Success result is only written to the log file; errorMessageBean is not set,
        // so the UI gets no signal that this request failed.
        if (result is WmResultData.Success) {
            data.value = result.data
        } else {
            // GsonUtils serialises the whole result object, so the logged line carries whatever
            // fields the failure type holds.
            LogWriteManager.logWrite(TAG, "getInviteMessage error" + (GsonUtils.toJson(result)))
        }

    }

    /**
     * 兑换界面数据
     */
    fun getWithCount() = launchUI {
        val result = withContext(Dispatchers.IO) {
            inviteRepository.getInviteWithCount()
        }
        LogUtils.e("getWithCount" + result)
        // The three branches test result types one by one; a result matching none of them falls
        // through and changes no LiveData.
        if (result is WmResultData.Success) {
            withCountData.value = result.data
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message getWithCount: " + result.exception.message)
            // Error carries a Throwable, so the text shown is that exception's message, which can
            // be null; ErrorMessage below carries a plain message instead.
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(TAG, "getWithCount error" + (GsonUtils.toJson(result)))
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message getWithCount: " + result.message)
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(TAG, "getWithCount error" + (GsonUtils.toJson(result)))
        }
    }

    /**
     * 获取用户账户，判断是否是vip
     */
    fun getUserAccount() = launchUI {
        // The request body is {"accountTypes": ["VIP"]}, which limits the query to the VIP account
        // type.
        val map: HashMap<String, Any> = HashMap()
        val accountTypes: MutableList<String> = mutableListOf("VIP")
        map["accountTypes"] = accountTypes
        val result = withContext(Dispatchers.IO) {
            inviteRepository.getUserAccount(map)
        }
        LogUtils.e("getUserAccount" + result)
        if (result is WmResultData.Success) {
            val otherAccounts = result.data.otherAccounts
            // When otherAccounts is null or empty the loop is skipped and any earlier "is_vip"
            // value in sp is kept unchanged.
            if (!otherAccounts.isNullOrEmpty()) {
                for (item in otherAccounts) {
                    // Each entry whose type is "VIP" writes its flag, so with several such entries
                    // the last one in the list decides the stored value.
                    if (item.accountType == "VIP") {
                        sp.put("is_vip", item.vip)
                    }

                }
            }
            // Set after the preference write, so an observer that reads "is_vip" from sp when this
            // fires already sees the new flag.
            userAccountBeanData.value = result.data
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message getUserAccount: " + result.exception.message)
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(TAG, "getUserAccount error" + (GsonUtils.toJson(result)))
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message getUserAccount: " + result.message)
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(TAG, "getUserAccount error" + (GsonUtils.toJson(result)))
        }
    }

    /**
     * 获取 分享图片
     */
    fun getInviteImageMessage() = launchUI {
        // Success yields a String, which goes into shareImageData unchanged; the UI decides how to
        // use it.
        val result = withContext(Dispatchers.IO) {
            inviteRepository.getInviteImageMessage()
        }
        if (result is WmResultData.Success) {
            shareImageData.value = result.data
        } else if (result is WmResultData.Error) {
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(TAG, "getInviteImageMessage error" + (GsonUtils.toJson(result)))
        } else if (result is WmResultData.ErrorMessage) {
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(TAG, "getInviteImageMessage error" + (GsonUtils.toJson(result)))
        }
    }

    /**
     * 获取群
     */
    fun getGroupConfig(key: String) = launchUI {
        // The caller's key is forwarded unchanged; this method does not check or transform it.
        val result = withContext(Dispatchers.IO) {
            inviteRepository.getGroupConfig(key)
        }
        if (result is WmResultData.Success) {
            groupConfigData.value = result.data
        } else if (result is WmResultData.Error) {
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(TAG, "getGroupConfig error" + (GsonUtils.toJson(result)))
        } else if (result is WmResultData.ErrorMessage) {
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(TAG, "getGroupConfig error" + (GsonUtils.toJson(result)))
        }
    }

    //我的邀请信息
    fun getMyInviteData_2() = launchUI {
        // Same flow as the other calls, with the result going to myInviteData; Logcat lines use
        // the name getMyInviteData even though the method name ends in _2.
        val result = withContext(Dispatchers.IO) {
            inviteRepository.getMyInviteData()
        }
        LogUtils.e("InviteViewModel" + result)
        if (result is WmResultData.Success) {
            myInviteData.value = result.data
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message getMyInviteData: " + result.exception.message)
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(TAG, "getMyInviteData error" + (GsonUtils.toJson(result)))
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message getMyInviteData: " + result.message)
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(TAG, "getMyInviteData error" + (GsonUtils.toJson(result)))
        }
    }


    //收益明细
    fun getIncomeFriendList(map: Map<String, Any>) = launchUI {
        // The filter or paging map is passed straight to the repository, so the caller must build
        // the keys the endpoint expects.
        val result = withContext(Dispatchers.IO) {
            inviteRepository.getIncomeFriendList(map)
        }
        LogUtils.e("getIncomeFriendList" + result)
        if (result is WmResultData.Success) {
            incomeListData.value = result.data
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message getIncomeFriendList: " + result.exception.message)
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(TAG, "getIncomeFriendList error" + (GsonUtils.toJson(result)))
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message getIncomeFriendList: " + result.message)
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(TAG, "getIncomeFriendList error" + (GsonUtils.toJson(result)))
        }
    }

    /**
     * 邀请钱包信息
     */
    fun getUserInviteAccount_2() = launchUI {
        // Success payload is an InviteMoney, stored in userInviteAccount; failures follow the
        // shared error path.
        val result = withContext(Dispatchers.IO) {
            inviteRepository.getUserInviteAccount()
        }
        LogUtils.e("InviteViewModel" + result)
        if (result is WmResultData.Success) {
            userInviteAccount.value = result.data
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message getUserInviteAccount: " + result.exception.message)
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(TAG, "getUserInviteAccount error" + (GsonUtils.toJson(result)))
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message getUserInviteAccount: " + result.message)
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(TAG, "getUserInviteAccount error" + (GsonUtils.toJson(result)))
        }
    }

    /**
     * pageNum and pageSize are forwarded as given; each response replaces the whole
     * myInviteUserList value, so a screen that pages must append the items itself.
     */
    fun getMyInviteUserList(pageNum: Int, pageSize: Int) = launchUI {
        val result = withContext(Dispatchers.IO) {
            inviteRepository.getMyInviteUserList(pageNum, pageSize)
        }
        // The Logcat prefix "withContext" only labels this debug line; the file log below uses the
        // method name.
        LogUtils.e("withContext" + result)
        if (result is WmResultData.Success) {
            myInviteUserList.value = result.data
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message getMyInviteUserList: " + result.exception.message)
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(TAG, "getMyInviteUserList error" + (GsonUtils.toJson(result)))
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message getMyInviteUserList: " + result.message)
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(TAG, "getMyInviteUserList error" + (GsonUtils.toJson(result)))
        }
    }


    //绑定邀请
    fun postBindFriend(inviteCode: String) = launchUI {
        // The body is {"inviteCode": inviteCode}; the code is sent without trimming or validation,
        // so an empty string is submitted as is.
        val map: HashMap<String, Any> = HashMap()
        map["inviteCode"] = inviteCode
        val result = withContext(Dispatchers.IO) {
            inviteRepository.postBindFriend(map)
        }
        LogUtils.e("postBindFriend" + result)
        if (result is WmResultData.Success) {
            // The server's Boolean is stored as received, so a false answer still counts as
            // Success and does not reach errorMessageBean.
            bindFriend.value = result.data
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message postBindFriend: " + result.exception.message)
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(TAG, "postBindFriend error" + (GsonUtils.toJson(result)))
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message postBindFriend: " + result.message)
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(TAG, "postBindFriend error" + (GsonUtils.toJson(result)))
        }
    }

    //升级
    fun postLevelPromotion() = launchUI {
        // Takes no arguments; which account is promoted is decided by the repository and server,
        // and the Boolean result goes to levelPromotion.
        val result = withContext(Dispatchers.IO) {
            inviteRepository.postLevelPromotion()
        }
        LogUtils.e("InviteViewModel" + result)
        if (result is WmResultData.Success) {
            // As with bindFriend, false arrives here as a normal value rather than as an error.
            levelPromotion.value = result.data
        } else if (result is WmResultData.Error) {
            Log.e("wey", " message postLevelPromotion: " + result.exception.message)
            errorMessageBean.value = result.exception.message
            LogWriteManager.logWrite(TAG, "postLevelPromotion error" + (GsonUtils.toJson(result)))
        } else if (result is WmResultData.ErrorMessage) {
            Log.e("wey", " message postLevelPromotion: " + result.message)
            errorMessageBean.value = result.message
            LogWriteManager.logWrite(TAG, "postLevelPromotion error" + (GsonUtils.toJson(result)))
        }
    }


}
