/*
 * Calls the repository's sign-release post with no arguments and returns its result.
 */
package com.garnevik.weiju.shi.jie.vm

import com.garnevik.weiju.shi.jie.bean.base.WmResultData

suspend fun postUserSignReleaseResult(model: MainViewModel): WmResultData<Boolean> =
    model.mainRepository.postUserSignRelease()
