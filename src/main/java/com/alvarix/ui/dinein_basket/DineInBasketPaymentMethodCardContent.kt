/*
 * Draws the "Payment method" card in the dine-in basket: a heading and a clickable row showing the
 * chosen card type. The composable owns no state of its own; it reads and writes three
 * MutableState holders passed in by the caller. Tapping the row sets showPaymentDialog to true
 * through a remembered DineInBasketPaymentDialogOpenAction. The caller's payment dialog is
 * expected to write selectedPayment, which this row then shows. While showOrderPlaceLoader is
 * true, the row ignores taps.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.white

/**
 * The same modifier is reused for the heading, the row and each icon, so any size or padding the
 * caller puts in it is applied to every child.
 */
@Composable
fun DineInBasketPaymentMethodCardContent(
    modifier: Modifier,
    showPaymentDialog: MutableState<Boolean>,
    showOrderPlaceLoader: MutableState<Boolean>,
    selectedPayment: MutableState<PaymentMethod?>,
) {
    Column(modifier = Modifier) {
        CommonTextViewSize16(
            modifier = modifier.padding(top = 8.dp, start = 16.dp),
            text = "Payment method", color = black,
            fontFamily = GilroySemiFont,
            textAlign = TextAlign.Start
        )
        MarginVertical(4)

        // The payment method cannot be changed while the order is being placed
        val canShow = showOrderPlaceLoader.value
        // Keyed on the state holder, so the same action instance survives recomposition and the
        // clickable's onClick argument stays stable.
        val openPaymentDialog = remember(showPaymentDialog) {
            DineInBasketPaymentDialogOpenAction(showPaymentDialog)
        }
        // clickable comes before background in the chain, so the tap area includes the 16dp
        // padding. Null interactionSource and indication mean a tap shows no ripple.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier
                .padding(16.dp)
                .clickable(
                    interactionSource = null,
                    indication = null,
                    enabled = !canShow,
                    onClick = openPaymentDialog
                )
                .background(white, RectangleShape),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_payment),
                contentDescription = "",
                modifier = modifier.size(25.dp),
                tint = black
            )
            // weight(1f) makes the label take the free width, which pushes the arrow to the row's
            // end. When no method is chosen (null), it shows the prompt text.
            CommonTextViewSize14(
                modifier = modifier
                    .padding(horizontal = 8.dp)
                    .weight(1f),
                text = selectedPayment.value?.card_type
                    ?: "Select a payment method",
                fontFamily = GilroySemiFont,
                textAlign = TextAlign.Start
            )
            // The left-arrow drawable turned 180 degrees, so it points right as a "go to details"
            // cue.
            Icon(
                painter = painterResource(id = R.drawable.ic_left_arrow),
                contentDescription = "",
                modifier = modifier.rotate(180f)
            )
        }
    }
}
