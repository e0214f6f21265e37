/*
 * Pairs a header string with a list of menu models, and prints both readably.
 */
package com.alvarix.model

data class SearchModel(
    val id: Int = 0,
    var header: String = "",
    var menuList: List<MenuModel> = mutableListOf()
) {

    override fun toString(): String {
        return "SearchModel(id=$id, header=$header, menuList=$menuList)"
    }
}
