/*
 * Removes saved order data, choosing the last order or the whole cart by the prompt text, then
 * updates state based on login.
 */
package com.alvarix.ui.menu

import androidx.compose.runtime.MutableState
import com.alvarix.local.database.AppDatabase
import com.alvarix.utils.MyPreferences

fun restaurantMenuPageClearOrder(
    myPreferences: MyPreferences,
    appDatabase: AppDatabase?,
    listOfOrder: MutableList<*>,
    confirmationMessage: MutableState<String>,
    callLastOrderApi: MutableState<Boolean>,
    callDeleteCartApi: MutableState<Boolean>
) {
    // The confirmation text tells whether the last order or the whole cart is removed
    if (confirmationMessage.value.equals("Are you sure you want to remove this order?",true)){
        myPreferences.deleteLastOrder()
    }else{
        myPreferences.deleteOrderRestaurant()
        // The null-safe calls skip the table wipe when there is no database.
        appDatabase?.cartDao()?.nukeTable()
    }
    // Signed-in users get both API flags raised for the caller to act on, while guests only have
    // the in-memory list emptied.
    if (myPreferences.getLoggedInUser()!=null ){
        callLastOrderApi.value = true
        callDeleteCartApi.value = true
    }else{
        listOfOrder.clear()
    }

}
