package com.alvarix.ui.home

import com.alvarix.model.Cuisine

/**
 * Do-nothing lambda used inside [CuisineNewList].  Returns [Unit] without
 * performing any work.
 */
internal object CuisineNewListLambda : (Cuisine) -> Unit {
    /**
     * A single shared instance, so callers never allocate a new no-op lambda for each use.
     */
    override fun invoke(cuisine: Cuisine) = Unit
}
