/*
 * A plain class with type, name and number. It is not a data class, so equality is by identity.
 */
package com.garnevik.weiju.shi.jie.bean

class ReportEcmpEvent(var type:Int,var name:String,var number:String)
