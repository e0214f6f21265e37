package com.alvarix.ui.home

import com.alvarix.model.ModelHelpers
import com.alvarix.model.OrderHistory
import com.alvarix.ui.app_navigation.NavigationItem

import k0.q_2

import o2.p_2

/**
 * Tap handler for the order at index in listOfOrder. Items are cast to OrderHistory when it runs.
 */
internal class HomePageOrderClick(
private val listOfOrder: q_2<*>,
private val index: Int,
private val navController: p_2?
) : () -> Unit {
override fun invoke() {
// Taps on unselected orders do nothing, and a null navController also makes the tap a no-op.
if ((listOfOrder[index] as OrderHistory).selected) {
// Check if the receiver is not null
navController?.let { navController ->
val route = NavigationItem.RESTAURANT_MENU.route
// Concatenate with ID of the selected order
p_2.p(navController, ModelHelpers.concatWithInt((listOfOrder[index] as OrderHistory).id, route, "/"), null, 6) // Navigate to the route
}
}
}
}
