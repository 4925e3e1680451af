package com.garnevik.weiju.shi.jie.util.ks

import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene

/**
 * Entry to the Kuaishou SDK's content pages.
 */
object KSSdkInitUtil {

    fun createKSSceneBuilder(posId: Long): KsScene.Builder = KsScene.Builder(posId)

    fun getLoadManager(): KsLoadManager = KsAdSDK.getLoadManager()
}
