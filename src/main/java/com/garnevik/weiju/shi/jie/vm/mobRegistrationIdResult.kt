/*
 * Sends the given registration id to the repository and returns its Boolean result wrapper.
 */
package com.garnevik.weiju.shi.jie.vm

import com.garnevik.weiju.shi.jie.bean.base.WmResultData

suspend fun mobRegistrationIdResult(model: MainViewModel, registrationId: String): WmResultData<Boolean> =
    model.mainRepository.mobRegistrationId(registrationId)
