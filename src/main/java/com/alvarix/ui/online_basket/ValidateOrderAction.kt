/*
 * Handles a checkout request as a callable object that validates the cart and routes the user.
 * Each call launches a coroutine on the main dispatcher. The coroutine validates the cart through
 * isValidOrder, requires a logged-in user, and then either navigates to the checkout route or sets
 * a flag asking for an offer check. The state holders passed in belong to the caller's UI, so
 * values written here show up there as dialogs or follow-up work. Completion and failure of the
 * coroutine are not acted on.
 */
package com.alvarix.ui.online_basket

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.alvarix.local.database.AppDatabase
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.CartItem
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.utils.MyPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements () -> Unit, so an instance can be passed anywhere a no-argument callback is expected.
 */
class ValidateOrderAction(
    private val scope: CoroutineScope,
    private val myPreferences: MyPreferences,
    private val viewModel: CartViewModel,
    private val navController: NavController?,
    private val context: Context,
    private val currency: String?,
    private val appDatabase: AppDatabase?,
    private val listCartItem: SnapshotStateList<CartItem>,
    private val restaurantCloseMessage: MutableState<String>,
    private val showRestaurantIsClosedDialog: MutableState<Boolean>,
    private val removeItemDialog: MutableState<Boolean>,
    private val isChangeOrderType: MutableState<Boolean>,
    private val showFreeProductDialog: MutableState<Boolean>,
    private val fetchOfferCheck: MutableState<Boolean>,
    private val showLoginDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        scope.launch(Dispatchers.Main) {
            // This first validation runs even for logged-out users. Its result is only logged.
            val isValid = isValidOrder(
                viewModel,
                context,
                currency,
                appDatabase,
                listCartItem,
                restaurantCloseMessage,
                showRestaurantIsClosedDialog,
                removeItemDialog,
                isChangeOrderType,
                showFreeProductDialog
            )
            Log.e("TAG", "OnlineOrderBasket: $isValid")

            // With no logged-in user, the login dialog is requested and the offer-check flag is
            // cleared, which ends this run before the second validation.
            if (myPreferences.getLoggedInUser() == null) {
                showLoginDialog.value = true
                fetchOfferCheck.value = false
                return@launch
            }

            // Validation runs again with the same arguments, and only this result decides the
            // outcome.
            val isValidOrder = isValidOrder(
                viewModel, context = context,
                currency = currency,
                appDatabase = appDatabase,
                listCartItem = listCartItem,
                restaurantCloseMessage = restaurantCloseMessage,
                showRestaurantIsClosedDialog = showRestaurantIsClosedDialog,
                removeItemDialog = removeItemDialog,
                isChangeOrderType = isChangeOrderType,
                showFreeProductDialog = showFreeProductDialog
            )

            if (isValidOrder) {
                // A stored offer-check result allows navigation to checkout. A null nav controller
                // makes this branch do nothing.
                if (viewModel.offerCheckOrder.value != null) {
                    if (navController != null) {
                        navController.navigate(NavigationItem.CARTCHECKOUT.route)
                    }
                } else {
                    // With no offer-check result, this flag is raised for the caller to handle. An
                    // invalid order reaches neither branch and changes no state here.
                    fetchOfferCheck.value = true
                }
            }
        }.invokeOnCompletion {
            // Completion and failures are ignored.
        }
    }
}
