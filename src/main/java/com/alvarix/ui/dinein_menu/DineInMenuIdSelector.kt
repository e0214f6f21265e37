/*
 * Returns a menu's id for use as a list item key.
 */
package com.alvarix.ui.dinein_menu

import com.alvarix.model.DineInMenus

object DineInMenuIdSelector : (DineInMenus) -> Any? {
    override fun invoke(item: DineInMenus): Any? {
        return item.id
    }
}
