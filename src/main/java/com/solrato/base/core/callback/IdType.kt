package com.solrato.base.core.callback

/**
 * The kinds of device id, each with the key it is kept under.
 */
enum class IdType(val key: String) {
    OAID("rT8gVjhtUHNr2pvVPRmDqQ==")
}
