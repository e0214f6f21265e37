/*
 * Applies an increased quantity for one cart item. The entry with the same cartItemId in
 * viewModel.cartItems is swapped for the new item. For a logged-in user, genrateUploadCartArray
 * builds the upload list and hands it to UploadCartArrayForAdd, which stores it and sets
 * callUploadCartOnline. incrementQuantity is reset, while showSuggestions and updateCartTotal are
 * set true so the screen reacts.
 */
package com.alvarix.ui.online_basket

import android.util.Log
import androidx.compose.runtime.MutableState
import com.alvarix.model.CartItem
import com.google.gson.Gson

class CartItemIncrementHandler(
    private val viewModel: CartViewModel,
    private val incrementQuantity: MutableState<Boolean>,
    private val showSuggestions: MutableState<Boolean>,
    private val callUploadCartOnline: MutableState<Boolean>,
    private val updateCartTotal: MutableState<Boolean>
) : Function1<CartItem, Unit> {
    override fun invoke(item: CartItem) {
        Log.e("AcartBefore::", Gson().toJson(viewModel.cartItems))
        incrementQuantity.value = false

        showSuggestions.value = true
        // Swap in the updated item where the cart item ids match
        viewModel.cartItems.replaceAll {
            if (it.cartItemId != item.cartItemId) it else item
        }

        Log.e("AcartBefore::", Gson().toJson(viewModel.cartItems))
        viewModel.loggedInUser?.let {
            genrateUploadCartArray(
                arrayList = viewModel.cartItems, userId = viewModel.loggedInUser?.id!!,
                setuploadArray = UploadCartArrayForAdd(viewModel, callUploadCartOnline)
            )
        }
        updateCartTotal.value = true
    }
}
