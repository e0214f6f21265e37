/*
 * Sets the ref flag true only when the cart DAO counts zero entries for the menu item's id. With a
 * null database the comparison is null == 0, so the flag becomes false.
 */
package com.alvarix.ui.online_basket

import com.alvarix.local.database.AppDatabase
import com.alvarix.model.Menu
import kotlin.jvm.internal.Ref

private suspend fun checkCartEmpty(
    existingItem: Ref.BooleanRef,
    appDatabase: AppDatabase?,
    menuItem: Menu,
) {
    existingItem.element = appDatabase?.cartDao()?.getMenuItemCartCounts(menuItem.id) == 0
}
