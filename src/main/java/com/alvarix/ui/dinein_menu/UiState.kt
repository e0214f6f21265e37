/*
 * Holds the dine-in menu screen's state: a loading flag, the category and menu lists, and flags
 * for whether the order completed or was rejected.
 */
package com.alvarix.ui.dinein_menu

import com.alvarix.model.DineInCategories
import com.alvarix.model.DineInMenus

/**
 * Defaults describe a loading screen with empty lists. The two nullable id fields are var, so they
 * can change without copy().
 */
data class UiState(
    val isLoading: Boolean = true,

    var selectCategoryId: String? = "",
    var genrateUniqueId: String? = "",

    val listOfCategory: List<DineInCategories> = listOf(),
    val listOfMenu: List<DineInMenus> = listOf(),

    val isOrderCompleted: Boolean = false,
    val isOrderRejected: Boolean = false
)
