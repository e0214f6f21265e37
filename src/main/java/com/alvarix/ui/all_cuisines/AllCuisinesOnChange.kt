/*
 * Cuisine-list change callback that ignores its argument and does nothing.
 */
package com.alvarix.ui.all_cuisines

import com.alvarix.model.Cuisine

internal object AllCuisinesOnChange : (List<Cuisine>) -> Unit {
    override fun invoke(cuisines: List<Cuisine>) = Unit
}
