/*
 * Supplies each cart item's cartItemId as its lazy-list key, logging the view model's cartItems as
 * JSON on every call.
 */
package com.alvarix.ui.online_basket

import android.util.Log
import com.alvarix.model.CartItem
import com.google.gson.Gson

internal class OnlineOrderBasketItemKey(
    private val viewModel: CartViewModel
) : Function1<CartItem, Any> {
    override fun invoke(it: CartItem): Any {
        Log.e("TAG", "viewModel.cartItems: " + Gson().toJson(viewModel.cartItems))
        return it.cartItemId
    }
}
