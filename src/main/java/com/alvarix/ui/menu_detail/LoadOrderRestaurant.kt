package com.alvarix.ui.menu_detail

import com.alvarix.base.MyApp

suspend fun loadOrderRestaurant() {
    // The stored value is read but not used.
    MyApp.ourInstance.myPreferences.getOrderRestaurant()
}
