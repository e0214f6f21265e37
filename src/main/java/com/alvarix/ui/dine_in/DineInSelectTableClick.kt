/*
 * Handles the confirm-table click: it stamps the guest count onto the selected table, attaches
 * that table to the restaurant model, and puts the model as URL-encoded JSON in the route to the
 * confirm screen.
 */
package com.alvarix.ui.dine_in

import android.net.Uri
import androidx.navigation.NavController
import com.alvarix.ui.app_navigation.NavigationItem
import com.google.gson.Gson

internal class DineInSelectTableClick(private val uiState: DienInState, private val navController: NavController?) :
    () -> Unit {
    override fun invoke() {
        // Throws NoSuchElementException if no table is selected.
        val selectedItem = uiState.tableList.first { it.isSelected }
        uiState.restaurantModel.apply {
            selectedItem.totalGuest = uiState.totalGuest
            table = selectedItem
            val encodedModel = Uri.encode(
                Gson().toJson(
                    this
                )
            )
            navController?.navigate(
                NavigationItem.DienInConfirmScreen.route + "/" + encodedModel, DineinSelectTableBottomsheetKt_DineInSelectTableBottomSheet_2_1_1_6_2_1
            )
        }
    }
}
