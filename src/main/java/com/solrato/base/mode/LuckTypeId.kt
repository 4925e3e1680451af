package com.solrato.base.mode

/**
 * Kinds of ad with the ids LuckSource dispatches on.
 */
enum class LuckTypeId(val id: Int) {
    SPLASH(1),
    INSERT(2),
    NATIVE(3),
    REWARD(5)
}
