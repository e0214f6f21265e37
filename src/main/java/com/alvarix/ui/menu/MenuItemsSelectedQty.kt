/*
 * Stores the cart count for a menu item in selectedQty, using 0 when the database or its DAO is
 * null.
 */
package com.alvarix.ui.menu

import androidx.compose.runtime.MutableState
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.Menu

private fun loadSelectedQty(menu: Menu, appDatabase: AppDatabase?, selectedQty: MutableState<Int>) {
    var menuId = menu.id
    val menuIdStr = menu.id.toString()

    // For example, the id -15 becomes 5 and -12 becomes 2, while -1 itself stays unchanged because
    // its length is 2.
    if (menuIdStr.startsWith("-1") && menuIdStr.length > 2) {
        menuId = menu.id.toString().replace("-1", "").toInt()
    }

    val qty = appDatabase?.cartDao()?.getMenuItemCartCounts(
        menuId
    ) ?: 0

    selectedQty.value = qty
}
