/*
 * Maps a Menu to its id, usable as a lazy-list key function.
 */
package com.alvarix.ui.menu

import com.alvarix.model.Menu

object OfferMenuIdSelector : Function1<Menu, Any> {
    override fun invoke(menu: Menu) = menu.id
}
