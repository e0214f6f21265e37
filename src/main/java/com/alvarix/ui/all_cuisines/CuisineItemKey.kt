/*
 * Adapts a per-cuisine key function to the index-based form, and an index outside items throws.
 */
package com.alvarix.ui.all_cuisines

import com.alvarix.model.Cuisine

private class CuisineItemKey(
    private val key: (Cuisine) -> Any,
    private val items: List<Cuisine>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
