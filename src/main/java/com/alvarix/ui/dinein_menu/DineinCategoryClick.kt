/*
 * Handles a tap on a menu category by marking its index as selected and storing its id in the
 * object held by uiState. It then requests that category's EPOS menu for the business and reloads
 * the dine-in menu.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import com.alvarix.base.BaseViewModel
import com.alvarix.model.DineInCategories
import com.alvarix.ui.common_widget.toNonNullString

class DineinCategoryClick(
    private val index: Int,
    private val menuItem: DineInCategories,
    private val baseViewModel: BaseViewModel,
    private val businessId: String,
    private val viewModel: DineInMenuViewModel?,
    private val menuIndex: MutableIntState,
    private val uiState: State<UiState>,
) {
    operator fun invoke() {
        menuIndex.intValue = index
        // Must come before the request below, which reads the id back from uiState.
        uiState.value.selectCategoryId = menuItem.id.toString()
        baseViewModel.getDineInEposMenu(
            businessId = businessId,
            categoryId = uiState.value.selectCategoryId.toNonNullString(),
        )
        viewModel?.getDineInMenu()
    }
}
