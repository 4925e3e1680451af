/*
 * Data class holding one mutable type name string, with generated equality.
 */
package com.dorvonix.mygame.bean

data class GameTypeBean(
    var typeName : String
)
