/*
 * Renders one payment method row of a lazy list from an index. A tap goes to a
 * PaymentMethodSelectHandler, which checks the method and then updates the selection flags in
 * restaurantPayments and the value in selectedPaymentState. The row's change action goes to
 * PaymentScreenStripeAction, which raises the card dialog flag and records the card id.
 */
package com.alvarix.ui.payment

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.utils.MyPreferences

class PaymentScreenRestaurantItem(
    private val items: List<PaymentMethod>,
    private val showStripeDialogState: MutableState<Boolean>,
    private val selectedCardIdState: MutableState<Int>,
    private val restaurantPayments: MutableList<PaymentMethod>,
    private val isDineIn: Boolean,
    private val context: Context,
    private val fromReservation: Boolean,
    private val cartViewModel: CartViewModel,
    private val myPreferences: MyPreferences,
    private val selectedPaymentState: MutableState<PaymentMethod?>,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The row shows this entry from items, while the handler rewrites restaurantPayments, a
        // separate list.
        val item = items[index]
        RestaurantPaymentMethodListRow(
            paymentMethod = item,
            onItemClick = PaymentMethodSelectHandler(
                restaurantPayments = restaurantPayments,
                isDineIn = isDineIn,
                context = context,
                fromReservation = fromReservation,
                cartViewModel = cartViewModel,
                myPreferences = myPreferences,
                selectedPaymentState = selectedPaymentState,
            ),
            isFromMethodList = true,
            onChangeClick = remember(showStripeDialogState, selectedCardIdState) {
                PaymentScreenStripeAction(
                    showStripeDialogState = showStripeDialogState,
                    selectedCardIdState = selectedCardIdState
                )
            }
        )
    }
}
