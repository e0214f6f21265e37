/*
 * Renders the checkout's payment method section: a heading, then one tappable row with the icon
 * and card type of the cart view model's selected payment, or a generic icon and a prompt when
 * none is selected. Tapping the row sets the view model's showPaymentDialog flag, the only state
 * this card writes. It only reads selectedPayment and the shared order-placing flag. The caller's
 * modifier is the base of every child's modifier chain.
 */
package com.alvarix.ui.checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.white

/**
 * Holds the constructor arguments so the composable invoke can be called like a function;
 * showOrderPlaceLoader is read on each composition to decide whether the row accepts taps.
 */
class PaymentMethodCard(
    private val modifier: Modifier,
    private val showOrderPlaceLoader: MutableState<Boolean>,
    private val viewModel: CartViewModel?,
) {
    @Composable
        operator fun invoke(cardScope: ColumnScope) {
            val viewModel = viewModel
            Column {
                val logoColor = black
                CommonTextViewSize16(
                    modifier = modifier.padding(start = 16.dp, top = 8.dp),
                    text = "Payment method",
                    color = logoColor,
                    fontFamily = GilroySemiFont,
                    textAlign = TextAlign.Start
                )
                MarginVertical(4)
                // Padding comes before clickable and background in the chain, so the outer 16 dp
                // ring is neither tappable nor painted white, and no press indication is drawn.
                // The row is disabled while showOrderPlaceLoader is true, so the dialog cannot be
                // opened while an order is being placed.
                Row(
                    modifier = modifier
                        .padding(16.dp)
                        .clickable(
                            interactionSource = null,
                            indication = null,
                            enabled = !showOrderPlaceLoader.value
                        ) {
                            viewModel!!.showPaymentDialog.value = true
                        }
                        .background(
                            white,
                            shape = RectangleShape
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Mastercard and no selection fall back to the generic payment icon
                    val brand =
                        if (viewModel?.selectedPayment?.value != null && !viewModel?.selectedPayment?.value!!.card_brand.equals(
                                "mastercard",
                                true
                            )
                        ) viewModel?.selectedPayment?.value!!.drawableId else R.drawable.ic_payment
                    // card_brand is compared ignoring case, so "MasterCard" or "MASTERCARD" also
                    // gets ic_payment; any other brand uses the selected payment's own drawableId.
                    Icon(
                        painter = painterResource(brand),
                        contentDescription = "",
                        tint = black,
                        modifier = modifier
                            .size(25.dp)
                    )
                    // The prompt shows when selectedPayment is null and also when the selected
                    // payment's card_type is null; weight(1f) gives the label the leftover width
                    // so the arrow sits at the row's end.
                    CommonTextViewSize14(
                        text = ((viewModel?.selectedPayment?.value)?.card_type ?: "Select a payment method"),
                        modifier = modifier
                            .padding(horizontal = 8.dp)
                            .weight(1f),
                        fontFamily = GilroySemiFont,
                        textAlign = TextAlign.Start
                    )
                    // The left-arrow drawable is turned 180 degrees so it points toward the end of
                    // the row.
                    Icon(
                        painter = painterResource(R.drawable.ic_left_arrow),
                        contentDescription = "",
                        modifier = modifier.rotate(180f)
                    )
                }
            }
        }
}
