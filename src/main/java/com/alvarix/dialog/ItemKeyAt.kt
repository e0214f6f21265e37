/*
 * Adapts a per-order key function into a lookup by list index.
 */
package com.alvarix.dialog

import com.alvarix.model.OrderHistory

private class ItemKeyAt(
    val key: (OrderHistory?) -> Any?,
    val items: List<OrderHistory?>,
) : (Int) -> Any? {
    override fun invoke(it: Int) = key(items[it])
}
