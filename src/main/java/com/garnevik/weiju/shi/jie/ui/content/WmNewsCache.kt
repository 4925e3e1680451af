package com.garnevik.weiju.shi.jie.ui.content

import com.bytedance.sdk.dp.IDPNativeData

/**
 * The news the user liked or favoured in the news feed, for this run of the app.
 */
class WmNewsCache private constructor() {
    private val likeNews = mutableListOf<IDPNativeData>()
    private val favorNews = mutableListOf<IDPNativeData>()

    fun saveLikeNews(data: IDPNativeData) {
        if (!likeNews.contains(data)) likeNews.add(data)
    }

    fun removeLikeNews(data: IDPNativeData) {
        likeNews.remove(data)
    }

    fun saveFavorNews(data: IDPNativeData) {
        if (!favorNews.contains(data)) favorNews.add(data)
    }

    fun removeFavorNews(data: IDPNativeData) {
        favorNews.remove(data)
    }

    companion object {
        private val INSTANCE = WmNewsCache()

        @JvmStatic
        fun getInstance(): WmNewsCache = INSTANCE
    }
}
