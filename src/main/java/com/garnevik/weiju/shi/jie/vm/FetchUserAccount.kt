/*
 * Passes the parameter map to mainRepository and returns its user account result untouched.
 */
package com.garnevik.weiju.shi.jie.vm

import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import com.garnevik.weiju.shi.jie.bean.hgBean.UserAccountBean

suspend fun MainViewModel.fetchUserAccount(map:HashMap<String,Any>): WmResultData<UserAccountBean> = mainRepository.getUserAccount(map)
