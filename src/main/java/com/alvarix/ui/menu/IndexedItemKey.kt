/*
 * Adapts a two-argument key function over menu items to an index lookup, passing the index and the
 * item at that index, which must be in range.
 */
package com.alvarix.ui.menu

import com.alvarix.model.Menu
import kotlin.jvm.functions.Function1

internal class IndexedItemKey(
    private val key: (Int, Menu) -> Any,
    private val items: List<Menu>,
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
