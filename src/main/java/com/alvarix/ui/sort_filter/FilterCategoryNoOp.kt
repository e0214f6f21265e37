/*
 * A shared click handler for filter categories that does nothing when tapped.
 */
package com.alvarix.ui.sort_filter

import com.alvarix.model.Category

object FilterCategoryNoOp : (Category) -> Unit {
    override fun invoke(category: Category) = Unit
}
