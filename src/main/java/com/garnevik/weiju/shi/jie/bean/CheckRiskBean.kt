/*
 * Serializable nested result with outer status fields and an optional DataBean that holds a risk
 * level, matched rule lists and HitInfosBean entries.
 */
package com.garnevik.weiju.shi.jie.bean

import java.io.Serializable

class CheckRiskBean : Serializable {
    var code: Int = 0
    var msg: String? = null
    var isOk: Boolean = false
    var data: DataBean? = null

    class DataBean : Serializable {
        var taskId: String? = null
        var riskLevel: Int = 0
        var sdkRespData: String? = null
        var matchedRules: List<String>? = null
        /**
         * Element type is left open, unlike the String list above.
         */
        var matchedCustomRules: List<*>? = null
        var hitInfos: List<HitInfosBean>? = null

        class HitInfosBean : Serializable {
            var name: String? = null
            var riskLevel: Int = 0
            var type: String? = null
            var rules: List<String>? = null
        }
    }
}
