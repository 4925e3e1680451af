/*
 * Receives a device id together with the IdType it belongs to.
 */
package com.solrato.base.core.callback

interface IdCallback {
    fun onId(id: String, type: IdType)
}
