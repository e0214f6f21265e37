package com.alvarix.ui.explore

import com.alvarix.model.Restaurant
import kotlin.jvm.functions.Function1

class ItemKeyLambda(
    private val key : Function1<Any, Any?>,
    private val items : List<Restaurant>
) : Function1<Int,Any?> {
    /**
     * index must be valid for items, otherwise this throws.
     */
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
