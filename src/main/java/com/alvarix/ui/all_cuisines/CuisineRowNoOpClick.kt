/*
 * Click handler for a cuisine row that ignores the clicked cuisine.
 */
package com.alvarix.ui.all_cuisines

import com.alvarix.model.Cuisine

internal object CuisineRowNoOpClick : (Cuisine) -> Unit {
    override fun invoke(cuisine: Cuisine) = Unit
}
