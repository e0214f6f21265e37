package com.alvarix.ui.dine_in

import android.net.Uri
import com.alvarix.ui.app_navigation.NavigationItem
import com.google.gson.Gson
import o2.p_2

private class DineInSelectTableClick(private val uiState: DienInState, private val navController: p_2?) :
    () -> Unit {
    override fun invoke() {
        // Throws NoSuchElementException if no table is selected, so this must only run after a
        // selection.
        val selectedItem = uiState.tableList.first { it.isSelected }
        uiState.restaurantModel.apply {
            selectedItem.totalGuest = uiState.totalGuest
            table = selectedItem
            // Guest count and table are set first so the JSON carries them; encoding keeps it one
            // route segment.
            val encodedModel = Uri.encode(
                Gson().toJson(
                    this
                )
            )
            navController?.n(
                DineInConfirmNavOptions, NavigationItem.DienInConfirmScreen.route + "/" + encodedModel
            )
        }
    }
}
