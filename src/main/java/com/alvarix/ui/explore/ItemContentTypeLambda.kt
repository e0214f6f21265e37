/*
 * Turns a per-item content-type function into an index-based one by applying it to the restaurant
 * at that index.
 */
package com.alvarix.ui.explore

import com.alvarix.model.Restaurant

class ItemContentTypeLambda(
    private val contentType : Function1<Any?,Any?>,
    private val items : List<Restaurant>
) : Function1<Int,Any?> {
    override fun invoke(p1: Int) = contentType.invoke(items[p1])
}
