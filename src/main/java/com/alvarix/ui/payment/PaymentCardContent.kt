/*
 * Draws a full-width rounded confirm button inside a column and wires its click to
 * ConfirmPaymentAction, which reads the shared selected-payment state at click time. The label
 * depends on fromReservation: when true it shows the stored currency symbol and the amount,
 * otherwise just Confirm. The same incoming modifier is used for both the row and the text.
 */
package com.alvarix.ui.payment

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol

internal class PaymentCardContent(
    private val modifier: Modifier,
    private val onDismiss: () -> Unit,
    private val onUpdate: (PaymentMethod) -> Unit,
    private val context: Context,
    private val selectedPayment: MutableState<PaymentMethod?>,
    private val fromReservation: Boolean,
    private val myPreferences: MyPreferences,
    private val amount: String,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // A new action is built on each recomposition, but it holds the state object itself, so it
        // sees the latest selection when clicked.
        val onClick = ConfirmPaymentAction(
            onDismiss,
            onUpdate,
            context,
            selectedPayment,
        )
        // Because the padding comes before fillMaxWidth and background, the coloured pill is inset
        // by 20dp on each side and 20dp above and below. Because clickable comes after background,
        // the tappable area matches the pill.
        Row(
            modifier = modifier
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .padding(vertical = 20.dp)
                .background(
                    color = PrimaryColor, shape = RoundedCornerShape(40)
                )
                .clickable(
                    onClick = onClick,
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With fromReservation true and amount "12.50", the label reads Pay, then the currency
            // symbol, 12.50 and & Confirm.
            CommonTextViewSize16(
                text = if (fromReservation) "Pay ${myPreferences.currencySymbol()}$amount & Confirm" else "Confirm",
                modifier = modifier.weight(1f).padding(vertical = 14.dp),
                fontSize = 18.sp,
                color = white,
                fontFamily = GilroySemiFont,
            )
        }
    }
}
