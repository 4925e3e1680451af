package com.solrato.base.mode

/**
 * An ad request: the kind of ad and the position's luck id.
 */
class JPBean(val luckTpyeId: LuckTypeId, val luckId: String?) {
    /** The same request, for callers naming the kind "type". */
    constructor(type: LuckTypeId, luckId: String?, unused: Int = 0) : this(luckTpyeId = type, luckId = luckId)

    val luckTypeId: Int
        get() = luckTpyeId.id
}
