/*
 * Immutable dine-in screen state holding a code, a loading flag, restaurant data, floor and table
 * lists, site settings, payment methods, customers, and the chosen table number and guest count.
 */
package com.alvarix.ui.dine_in

import com.alvarix.model.Customer
import com.alvarix.model.DienInTableModel
import com.alvarix.model.DineInPaymentMethods
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.DineInSiteSettings
import com.alvarix.model.FloorWiseTableModel

/**
 * Every field has a default, so an empty state can exist before anything loads, and every field is
 * val, so a change needs a new instance such as one from copy(); guest count starts at "1".
 */
data class DienInState(
    val code: String = "",
    val isLoading: Boolean = false,
    val restaurantModel: DineInRestaurantModel = DineInRestaurantModel(),
    val tableModel: List<DienInTableModel> = emptyList(),
    val florList: List<FloorWiseTableModel> = emptyList(),
    val tableList: List<DienInTableModel> = emptyList(),
    val siteSettings: List<DineInSiteSettings> = emptyList(),
    val paymentMethods: List<DineInPaymentMethods> = emptyList(),
    val customers: List<Customer> = emptyList(),
    val tableNumber: String = "",
    val totalGuest: String = "1",
)
