/*
 * Fetches a menu item's cart entry for one variant name.
 */
package com.alvarix.ui.menu_detail

import com.alvarix.base.MyApp
import com.alvarix.model.CartItem
import com.alvarix.model.Menu
import kotlin.jvm.internal.Ref

private suspend fun findCartMenuItem(
    menuItem: Menu,
    variantName: Ref.ObjectRef<String>
): CartItem? {
    // Reads the reference's current element; a missing database or DAO gives null.
    return MyApp.appdataBase()?.cartDao()?.getCartMenuItem(menuItem.id, variantName.element)
}
