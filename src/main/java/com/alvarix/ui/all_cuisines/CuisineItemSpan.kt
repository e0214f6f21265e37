/*
 * Adapts a per-cuisine span function to the index-based form a lazy grid calls. It looks up the
 * cuisine at that index in items and passes the span scope through unchanged.
 */
package com.alvarix.ui.all_cuisines

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.alvarix.model.Cuisine

private class CuisineItemSpan(
    private val span: (LazyGridItemSpanScope, Cuisine) -> GridItemSpan,
    private val items: List<Cuisine>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(itemSpanScope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span(itemSpanScope, items[index])
    }
}
