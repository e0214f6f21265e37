package com.alvarix.ui.payment

internal class ItemContentTypeLookup(private val items: List<Any?>) : (Int) -> Any? {
    // Items have no content type; the item is only read.
    override fun invoke(index: Int): Any? {
        // An index past the end of the list still throws here.
        items[index]
        return null
    }
}
