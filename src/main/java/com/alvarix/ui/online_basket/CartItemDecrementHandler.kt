/*
 * Applies the result of lowering one cart item's quantity by setting the Compose flags that drive
 * the basket screen. A null item only raises updateCartItemAndAmount and showSuggestions. A
 * non-null item replaces the entry with the same cartItemId in viewModel.cartItems. For a
 * logged-in user, genrateUploadCartArray then builds an upload list and passes it to
 * UploadCartArrayForRemove, which stores it and sets callUploadCartOnline. updateCartTotal is set
 * in both cases.
 */
package com.alvarix.ui.online_basket

import android.util.Log
import androidx.compose.runtime.MutableState
import com.alvarix.model.CartItem
import com.google.gson.Gson

class CartItemDecrementHandler(
    private val viewModel: CartViewModel,
    private val decrementQuantity: MutableState<Boolean>,
    private val updateCartItemAndAmount: MutableState<Boolean>,
    private val showSuggestions: MutableState<Boolean>,
    private val callUploadCartOnline: MutableState<Boolean>,
    private val updateCartTotal: MutableState<Boolean>
) : Function1<CartItem?, Unit> {
    override fun invoke(item: CartItem?) {
        // Cleared first, so the decrement request is consumed before any branch runs.
        decrementQuantity.value = false
        if (item == null) {
            updateCartItemAndAmount.value = true
            showSuggestions.value = true
        } else {

            Log.e(
                "DcartBefore::",
                Gson().toJson(viewModel.cartItems)
            )
            // replace
            if (viewModel.cartItems.size > 0) {
                // Matches by cartItemId only, so an item with no matching entry leaves the list
                // unchanged.
                viewModel.cartItems.replaceAll {
                    if (it.cartItemId != item.cartItemId) it else item
                }
            }

            viewModel.loggedInUser?.let {
                genrateUploadCartArray(
                    arrayList = viewModel.cartItems, userId = viewModel.loggedInUser?.id!!,
                    setuploadArray = UploadCartArrayForRemove(viewModel, callUploadCartOnline)
                )
            }
        }
        updateCartTotal.value = true
    }
}
