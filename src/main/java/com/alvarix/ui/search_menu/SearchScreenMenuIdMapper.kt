/*
 * Maps each Menu to its id, returned untyped as Any?.
 */
package com.alvarix.ui.search_menu

import com.alvarix.model.Menu
import kotlin.jvm.internal.Lambda

internal class SearchScreenMenuIdMapper : Lambda<Any?>(1),
    Function1<Menu, Any?> {
    override fun invoke(menu: Menu): Any? = menu.id
}
