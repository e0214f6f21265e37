/*
 * Fetches the add-on cart entry for a menu item and variant name.
 */
package com.alvarix.ui.menu_detail

import com.alvarix.base.MyApp
import com.alvarix.model.CartItem
import com.alvarix.model.Menu
import kotlin.jvm.internal.Ref

private suspend fun findCartAddonMenuItem(
    menuItem: Menu,
    variantName: Ref.ObjectRef<String>
): CartItem? {
    // Null if the database, DAO or matching row is missing.
    return MyApp.appdataBase()?.cartDao()?.getCartAddonMenuItem(
        menuItem.id,
        variantName.element
    )
}
