package com.alvarix.ui.credit

/**
 * Every index gets a null content type, so all rows share one type.
 */
class ItemContentTypeFunction(private val items: List<String>):(Int)->Any? {
    override fun invoke(index: Int): Any? {
        // Items have no content type; the lookup only checks the index
        items[index]
        return null
    }
}
