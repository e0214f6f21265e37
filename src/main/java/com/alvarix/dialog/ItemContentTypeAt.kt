/*
 * Adapts a per-order content-type function into a lookup by position in a fixed order list.
 */
package com.alvarix.dialog

import com.alvarix.model.OrderHistory

internal class ItemContentTypeAt(
    val contentType: (OrderHistory?) -> Any?,
    val items: List<OrderHistory?>,
) : (Int) -> Any? {
    override fun invoke(it: Int) = contentType(items[it])
}
