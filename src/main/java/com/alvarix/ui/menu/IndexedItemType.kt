/*
 * Maps every item index to the same outer index, so all items share one content type; the index
 * must still be in range.
 */
package com.alvarix.ui.menu

import com.alvarix.model.Menu
import kotlin.jvm.functions.Function1

internal class IndexedItemType(
    private val items: List<Menu>,
    private val outerIndex: Int,
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any {
        val item: Menu = items[index]
        return outerIndex
    }
}
