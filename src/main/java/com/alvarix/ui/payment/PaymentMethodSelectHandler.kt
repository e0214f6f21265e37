/*
 * Handles a tap on a payment method. A wallet with zero balance outside dine-in is refused with a
 * toast, and so is a card payment below the restaurant's card minimum on an order that is neither
 * dine-in nor from a reservation; a refusal clears the selected state. Otherwise the shared list
 * is rewritten so only the matching entry carries the selected flag.
 */
package com.alvarix.ui.payment

import android.content.Context
import androidx.compose.runtime.MutableState
import com.alvarix.model.getRestaurantValue
import com.alvarix.model.PaymentMethod
import com.alvarix.model.Restaurant
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.format
import com.alvarix.utils.showCustomToast
import com.alvarix.utils.MyPreferences

internal class PaymentMethodSelectHandler(
    val restaurantPayments: MutableList<PaymentMethod>,
    val isDineIn: Boolean,
    val context: Context,
    val fromReservation: Boolean,
    val cartViewModel: CartViewModel,
    val myPreferences: MyPreferences,
    val selectedPaymentState: MutableState<PaymentMethod?>
) : Function1<PaymentMethod, Unit> {
    override fun invoke(method: PaymentMethod) {
        val iterator = restaurantPayments.listIterator()
        val isWalletType = method.type.equals("wallet", ignoreCase = true)
        // Dine-in never counts as insufficient, so a dine-in wallet always passes this check.
        val isInsufficientBalance = !isDineIn && method.balance == 0f

        // The refusal path runs only when the method is a wallet and its balance counts as
        // insufficient.
        if (!isWalletType || !isInsufficientBalance) {
            if (!isDineIn && !fromReservation && method.type.equals("stripe", ignoreCase = true)) {
                val cardMinimumOrder =
                    (cartViewModel.getRestaurantValue() as Restaurant).card_minimum_order!! > cartViewModel.cartSubtotal.value!!
                if (cardMinimumOrder) {
                    context.showCustomToast("Card minimum order value is ${myPreferences.currencySymbol()}${
                            (cartViewModel.getRestaurantValue() as Restaurant).card_minimum_order!!.format()
                        }"
                    )
                    selectedPaymentState.value = null
                    return
                }
            }

            // ListIterator.set replaces each element in place, keeping size and order, so every
            // entry becomes a fresh copy with its flag set.
            while (iterator.hasNext()) {
                val methodItem = iterator.next()
                if (method == methodItem) {
                    // The state gets the passed object, not this flagged copy.
                    iterator.set(method.copy(isSelected = true))
                    // Assign the selected payment method.
                    selectedPaymentState.value = method
                } else {
                    iterator.set(methodItem.copy(isSelected = false))
                }
            }
        } else {
            selectedPaymentState.value = null
            context.showCustomToast("Insufficient balance, Please select other payment method"
            )
        }
    }
}
