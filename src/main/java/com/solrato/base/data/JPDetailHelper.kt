package com.solrato.base.data

import com.solrato.base.core.CoreSDK
import com.solrato.base.jputs.JPMmkvUtils
import com.solrato.base.mode.XBean
import org.json.JSONObject

/**
 * The ad settings: positions with their luck ids and the switches, read from the settings file
 * shipped in the app's assets.
 */
object JPDetailHelper {
    private const val SETTINGS = "jp_ad_settings.json"
    private var config: JSONObject? = null

    /** Reads the settings file again and stores the device blacklist flag. */
    @JvmStatic
    fun load(): JSONObject {
        val json = try {
            JSONObject(CoreSDK.app.assets.open(SETTINGS).bufferedReader().use { it.readText() })
        } catch (e: Exception) {
            CoreSDK.logger.error("ad settings not read", e)
            JSONObject()
        }
        JPMmkvUtils.put("blackList", json.optBoolean("blackList", false))
        config = json
        return json
    }

    @JvmStatic
    fun config(): JSONObject = config ?: if (CoreSDK.isInit()) load() else JSONObject()

    @JvmStatic
    fun findXBeanByPositionId(positionId: String): XBean? {
        val position = config().optJSONObject("positions")?.optJSONObject(positionId) ?: return null
        return XBean(positionId, position.optString("luckId"))
    }
}
