/*
 * Immutable value pairing an id and a name with the list of GroupItem entries it holds.
 */
package com.garnevik.weiju.shi.jie.adapter

data class Group (
    val groupItems :List<GroupItem>,
    val id: Int,
    val name: String
)
