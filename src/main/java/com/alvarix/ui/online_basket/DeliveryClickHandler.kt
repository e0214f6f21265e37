/*
 * Handles a tap on the delivery option, mirroring the collection handler with "delivery" as the
 * order type. The switch happens only when delivery is not already selected, delivery is enabled,
 * and the invalid-item lookup for "delivery" returns an empty list. The enablement check is
 * immediate, while the lookup and the state writes that follow it run in a coroutine on the given
 * scope. It implements () -> Unit so an instance can serve directly as a click callback.
 */
package com.alvarix.ui.online_basket

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.model.Restaurant
import com.alvarix.model.getRestaurantValue
import com.alvarix.ui.menu.getAllInvalidCartItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DeliveryClickHandler(
    private val viewModel: CartViewModel,
    private val scope: CoroutineScope,
    private val appDatabase: AppDatabase,
    private val listCartItem: SnapshotStateList<CartItem>,
    private val removeItemDialog: MutableState<Boolean>,
    private val isChangeOrderType: MutableState<Boolean>,
    private val fetchCheckoutMessage: MutableState<Boolean>,
    private val fetchOfferCheck: MutableState<Boolean>,
    private val restaurantCloseMessage: MutableState<String>,
    private val showRestaurantIsClosedDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // A tap while delivery is already selected does nothing.
        if (!viewModel.deliveryClicked.value) {
            // Raised before the enable check, so it is set even when delivery is refused.
            viewModel.validateRestaurantOpening.value = true
            if (viewModel.enableDelivery.value) {
                scope.launch {
                    // Items that cannot be ordered for delivery must be removed before switching
                    getAllInvalidCartItems(
                        appDatabase = appDatabase,
                        orderType = "delivery",
                    ).also { listInvalidCartItem ->
                        if (listInvalidCartItem.isNotEmpty()) {
                            // The order type is left unchanged here; listCartItem is cleared and
                            // refilled with only the invalid items, so the dialog sees just those.
                            removeItemDialog.value = true
                            isChangeOrderType.value = true
                            listCartItem.clear()
                            listCartItem.addAll(listInvalidCartItem)
                        } else {
                            // Unlike the collection handler, the fetch flags are written before
                            // the selection flags and order type; all five writes happen in the
                            // same branch.
                            fetchCheckoutMessage.value = true
                            fetchOfferCheck.value = true
                            // Setting deliveryClicked true and collectionClicked false together
                            // keeps at most one option selected.
                            viewModel.deliveryClicked.value = true
                            viewModel.collectionClicked.value = false
                            viewModel.orderType.value = "delivery"
                        }
                    }
                }
            } else {
                // The name comes from the view model's restaurant value cast to Restaurant, and
                // the message is written before the flag that shows the dialog.
                restaurantCloseMessage.value = "Unfortunately, ${(viewModel.getRestaurantValue() as Restaurant).restaurant_name} is not providing delivery at the moment"
                showRestaurantIsClosedDialog.value = true
            }
        }
    }
}
