/*
 * Function object that returns a Cuisine's cuisine_name, concatenated into a string, as text.
 */
package com.alvarix.ui.home

import com.alvarix.model.Cuisine

object CuisineNameSelector : (Cuisine) -> CharSequence {
    override fun invoke(it: Cuisine): CharSequence {
        return it.cuisine_name + ""
    }
}
