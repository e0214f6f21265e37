/*
 * Builds the payment screen body inside a parent column. The top is a weighted column with a
 * centred prompt and, when the restaurant has payment methods, a lazy list of them. Below it come
 * an optional balance card and a confirm card that is always shown. The MutableState objects
 * passed in are shared: the same selected-payment, split-error and Stripe-dialog states go to the
 * list, the balance card and the confirm card, so a change made in one is seen by the others on
 * recomposition.
 */
package com.alvarix.ui.payment

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.model.PaymentMethod
import com.alvarix.model.User
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.utils.MyPreferences

/**
 * This must be called from a ColumnScope, because weight is only available there.
 */
@Composable
fun ColumnScope.PaymentScreenContent(
    modifier: Modifier,
    isDineIn: Boolean,
    context: Context,
    fromReservation: Boolean,
    model: CartViewModel,
    preferences: MyPreferences,
    onDismiss: () -> Unit,
    onUpdate: (PaymentMethod) -> Unit,
    loggedInUser: User?,
    restaurantPayments: SnapshotStateList<PaymentMethod>?,
    onSkipClick: () -> Unit,
    selectedPaymentDelegate: MutableState<PaymentMethod?>,
    showSplitErrorDelegate: MutableState<Boolean>,
    showStripeDialogDelegate: MutableState<Boolean>,
    selectedCardIdDelegate: MutableState<Int>
) {
    // weight(1f) gives this column the height left after the cards below are measured, so the list
    // fills the rest of the space.
    Column(modifier = modifier.weight(1f)) {
        // The caller's modifier is the base here and for the cards below, so whatever it holds is
        // applied to each of them as well.
        CommonTextViewSize14(
            modifier = modifier.fillMaxWidth().padding(bottom = 16.dp),
            text = stringResource(R.string.select_your_preferred_method_of_payment),
            fontFamily = GilroyNormalFont,
            textAlign = TextAlign.Center,
        )
        // A null list and an empty list give the same result: no spacer and no list, only the
        // prompt.
        restaurantPayments?.let { payments ->
            if(payments.isNotEmpty()){
                // Adds the gap only when a list follows.
                MarginVertical(8)
                // Scope of this column, handed on so the list items can use it
                val columnScope = this
                // Inside this lambda, this is the list scope, which is why the column scope had to
                // be captured first.
                LazyColumn {
                    PaymentRestaurantItemsContent(
                        payments,
                        showStripeDialogDelegate,
                        selectedCardIdDelegate,
                        isDineIn,
                        context,
                        fromReservation,
                        model,
                        preferences,
                        selectedPaymentDelegate,
                        columnScope,
                        modifier,
                        onDismiss,
                        onSkipClick,
                    )
                }
            }
        }
    }
    // The error card shows only while this flag is true. PaymentBalanceCard gets the same state object,
    // so it can change the flag.
    if(showSplitErrorDelegate.value){
        Card(
            modifier = modifier.fillMaxWidth().padding(8.dp, 8.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = white),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
        ) {
            PaymentBalanceCard(modifier, showSplitErrorDelegate, preferences, loggedInUser, model)
        }
    }
    // The card comes after the optional error card, so it always sits below the weighted column.
    Card(
        colors = CardDefaults.cardColors(containerColor = creamFFF6EB),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        // It gets onUpdate, which no other child gets, and the same selection and split-error
        // objects that the list and the balance card use.
        PaymentConfirmCard(modifier, onDismiss, onUpdate, context
        , selectedPaymentDelegate, showStripeDialogDelegate, loggedInUser, model, showSplitErrorDelegate)
    }
}
