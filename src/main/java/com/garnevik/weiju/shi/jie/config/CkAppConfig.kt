package com.garnevik.weiju.shi.jie.config

import com.garnevik.weiju.shi.jie.ext.sp

/**
 * The user's consent to the privacy and user agreements, kept in sp.
 * Read both as the field [isAgree] and as the function [isAgree]().
 */
object CkAppConfig {
    private const val KEY_AGREEMENT = "is_agree_agreement"

    @JvmField
    var isAgree: Boolean = sp.getBoolean(KEY_AGREEMENT, false)

    fun isAgree(): Boolean = isAgree

    fun saveAgreement(agree: Boolean) {
        isAgree = agree
        sp.put(KEY_AGREEMENT, agree)
    }
}
