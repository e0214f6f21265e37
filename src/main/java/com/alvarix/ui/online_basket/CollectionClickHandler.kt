/*
 * Handles a tap on the collection option. The order type switches to "pickup" only when collection
 * is not already selected, collection is enabled, and the invalid-item lookup for "pickup" comes
 * back empty. The enablement check runs at once, but the lookup runs in a coroutine on the given
 * scope, so its state changes land after invoke has returned. The handler only writes Compose
 * states and view-model flags and shows nothing itself. It implements () -> Unit, so an instance
 * can be passed directly as a click callback.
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

internal class CollectionClickHandler(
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
        // A tap while collection is already selected does nothing.
        if (!viewModel.collectionClicked.value) {
            // This is set before the enable check, so it is raised even when collection is
            // refused.
            viewModel.validateRestaurantOpening.value = true
            if (viewModel.enableCollection.value) {
                scope.launch {
                    getAllInvalidCartItems(
                        appDatabase = appDatabase,
                        orderType = "pickup",
                    ).also { listInvalidCartItem ->
                        if (listInvalidCartItem.isNotEmpty()) {
                            // With at least one invalid item, the order type stays as it was and
                            // listCartItem is replaced by only the invalid items; a three-item
                            // cart with one invalid item leaves a one-item list.
                            removeItemDialog.value = true
                            isChangeOrderType.value = true
                            listCartItem.clear()
                            listCartItem.addAll(listInvalidCartItem)
                        } else {
                            // Both selection flags are written in the same branch, so after it at
                            // most one of collection and delivery reads as selected.
                            viewModel.collectionClicked.value = true
                            viewModel.deliveryClicked.value = false
                            viewModel.orderType.value = "pickup"
                            fetchCheckoutMessage.value = true
                            fetchOfferCheck.value = true
                        }
                    }
                }
            } else {
                // The restaurant name comes from the view model's restaurant value cast to
                // Restaurant; the message is set before the dialog flag so the text is already in
                // place when the flag turns true.
                restaurantCloseMessage.value = "Unfortunately, ${(viewModel.getRestaurantValue() as Restaurant).restaurant_name} is not providing collections at the moment"
                showRestaurantIsClosedDialog.value = true
            }
        }
    }
}
