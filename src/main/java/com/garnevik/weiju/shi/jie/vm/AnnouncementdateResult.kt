/*
 * Suspending MainViewModel extension that returns the AnnouncementBean result of
 * mainRepository.Announcementdate without changing it.
 */
package com.garnevik.weiju.shi.jie.vm

import com.garnevik.weiju.shi.jie.bean.AnnouncementBean
import com.garnevik.weiju.shi.jie.bean.base.WmResultData

internal suspend fun MainViewModel.announcementdateResult(): WmResultData<AnnouncementBean> {
    return mainRepository.Announcementdate()
}
