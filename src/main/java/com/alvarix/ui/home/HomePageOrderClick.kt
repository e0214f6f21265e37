package com.alvarix.ui.home

import com.alvarix.model.OrderHistory
import com.alvarix.ui.app_navigation.NavigationItem

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController

/**
 * Tap handler for the order at index in listOfOrder. Items are cast to OrderHistory when it runs.
 */
internal class HomePageOrderClick(
private val listOfOrder: SnapshotStateList<*>,
private val index: Int,
private val navController: NavController?
) : () -> Unit {
override fun invoke() {
// Taps on unselected orders do nothing, and a null navController also makes the tap a no-op.
if ((listOfOrder[index] as OrderHistory).selected) {
// Check if the receiver is not null
navController?.let { navController ->
val route = NavigationItem.RESTAURANT_MENU.route
// Concatenate with ID of the selected order
navController.navigate(route + "/" + (listOfOrder[index] as OrderHistory).id) // Navigate to the route
}
}
}
}
