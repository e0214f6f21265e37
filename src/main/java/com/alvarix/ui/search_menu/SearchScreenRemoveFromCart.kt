/*
 * A Menu callback that marks the item as selected and strips a leading -1 from its id text when
 * the id has one. It then raises the remove-from-cart flag.
 */
package com.alvarix.ui.search_menu

import androidx.compose.runtime.MutableState
import com.alvarix.model.Menu
import kotlin.jvm.internal.Lambda

internal class SearchScreenRemoveFromCart(
    private val selectedMenu: MutableState<Menu>,
    private val removeFromCart: MutableState<Boolean>,
) : Lambda<Unit>(1),
    Function1<Menu, Unit> {
    override fun invoke(menu: Menu) {
        selectedMenu.value = menu
        // Ids starting with "-1" have that part removed on the selected menu
        if (menu.id
                .toString()
                .startsWith("-1", ignoreCase = false)
        ) {
            // selectedMenu.value is the same object as menu, so this assignment also changes the
            // id on the menu that was passed in.
            selectedMenu.value.id =
                menu.id
                    .toString()
                    .replace("-1", "")
                    .toIntOrNull() ?: menu.id
        }
        removeFromCart.value = true
    }
}
