/*
 * Renders the body of an order receipt card as a composable that reads one
 * `MutableState<OrderDetail>` and lays out, top to bottom, a price breakdown, the total, optional
 * instruction and failure notes, a points message and a review prompt. The breakdown and total
 * appear only when the order has at least one cart entry whose first item carries a restaurant.
 * The points line and review prompt sit outside that guard and depend only on the order's status
 * and points. Reading `orderDetailState.value` during composition makes Compose redraw the card
 * when the state is replaced. `showReviewScreenState` is never read here; it is only handed on to
 * `OrderReceiptReviewContent`.
 */
package com.alvarix.ui.order_receipt

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.model.OrderDetail
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.outline_grey
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.utils.format

/**
 * Declared on `ColumnScope`, so it can only be called from inside a Column. `currency` is put in
 * front of each amount as plain text, with nothing between the symbol and the number. The same
 * `modifier` is reused for the outer Column, the divider, the instruction texts and the points
 * text, so any sizing or padding a caller passes is applied to each of them.
 */
@Composable
fun ColumnScope.OrderReceiptCardContent(
    modifier: Modifier,
    currency: String,
    orderDetailState: MutableState<OrderDetail>,
    showReviewScreenState: MutableState<Boolean>
) {
    // Gives the whole card a white rectangular background with 16dp inner padding. Children stack
    // from the top and align to the start, except where a child sets its own text alignment.
    Column(
        modifier = modifier
            .background(color = white, shape = RectangleShape)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Start of card section
        if (orderDetailState.value.cart_view != null) {
            // The size check comes before index 0 is read on the next line. An empty list skips
            // the whole breakdown instead of throwing, and the null check above guards the `!!`.
            if (orderDetailState.value.cart_view!!.size > 0) {
                if (orderDetailState.value.cart_view!![0].restaurant != null) {
                    // Each amount row uses SpaceBetween across the full width, so the grey label
                    // sits at the left edge and the amount at the right. Sub Total is the only row
                    // drawn without a condition once the cart guard passes.
                    Row(
                        modifier = Modifier
                            .padding(top = 8.dp, bottom = 4.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CommonTextViewSize14(text = "Sub Total", color = grey)
                        CommonTextViewSize16(
                            text = "${currency}${orderDetailState.value.order_sub_total.format()}",
                            fontWeight = FontWeight.W600, color = mateBlack, fontFamily = GilroyNormalFont
                        )
                    }

                    // Every fee row after Sub Total is drawn only when its value is strictly
                    // positive. An order with a zero service charge shows no Service Fees row
                    // rather than a zero amount.
                    if (orderDetailState.value.service_charge > 0f) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 4.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            CommonTextViewSize14(text = "Service Fees", color = grey)
                            CommonTextViewSize16(
                                text = "${currency}${orderDetailState.value.service_charge.format()}",
                                fontWeight = FontWeight.W600, color = mateBlack, fontFamily = GilroyNormalFont
                            )
                        }
                    }

                    // Delivery fees appear only when `order_type` equals "delivery", ignoring
                    // case, and the charge is above zero. Any other order type hides the row even
                    // if a delivery charge is set.
                    if (orderDetailState.value.order_type.equals("delivery", ignoreCase = true) && orderDetailState.value.delivery_charge > 0f) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 4.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            CommonTextViewSize14(text = "Delivery Fees", color = grey)
                            CommonTextViewSize16(
                                text = "${currency}${orderDetailState.value.delivery_charge.format()}",
                                fontWeight = FontWeight.W600, color = mateBlack, fontFamily = GilroyNormalFont
                            )
                        }
                    }

                    // When an offer exists, its amount and the voucher amount are merged into one
                    // Discount row. For example, offer 5 and voucher 2 give the value "-" +
                    // currency + `format(7)`, and no separate Voucher row is drawn. The voucher
                    // branch below runs only when the offer is zero or less.
                    if (orderDetailState.value.offer_amount > 0f) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 4.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            CommonTextViewSize14(text = "Discount", color = grey)
                            CommonTextViewSize16(
                                text = "${"-"}${currency}${(orderDetailState.value.offer_amount + orderDetailState.value.voucher_amount).format()}",
                                fontWeight = FontWeight.W600, color = mateBlack, fontFamily = GilroyNormalFont
                            )
                        }
                    } else if (orderDetailState.value.voucher_code.toNonNullString()
                            .isNotEmpty()
                    ) {
                        // Builds the voucher value only for a positive voucher amount and
                        // otherwise leaves it empty. A voucher code with a zero amount yields "",
                        // and the check on the next line then draws no row.
                        val couponExpression = if (orderDetailState.value.voucher_amount > 0f) {
                            ("${"-"}${currency}${orderDetailState.value.voucher_amount.format()}")
                        } else ""
                        if (couponExpression.toNonNullString().isNotEmpty()) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 4.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The label repeats the voucher code in brackets, for example
                                // "Voucher (CODE)", and the value carries a leading minus sign, as
                                // the Discount row does.
                                CommonTextViewSize14(
                                    text = ("Voucher (${orderDetailState.value.voucher_code})"),
                                    color = grey
                                )
                                CommonTextViewSize16(
                                    text = couponExpression, fontWeight = FontWeight.W600,
                                    color = mateBlack, fontFamily = GilroyNormalFont
                                )
                            }
                        }
                    }

                    // The reward row is drawn when `reward_used` is "yes" or "y", ignoring case;
                    // any other value, including an empty one, hides it. The label shows
                    // `reward_offer_percentage` in brackets as it is stored.
                    if (orderDetailState.value.reward_used.equals("yes", true)
                        || orderDetailState.value.reward_used.equals("y", true)
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 4.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            CommonTextViewSize14(
                                text = "Reward discount (${orderDetailState.value.reward_offer_percentage})",
                                color = grey
                            )
                            // The value is the formatted `reward_offer` on its own, without the
                            // `currency` prefix that the other amount rows use.
                            CommonTextViewSize16(
                                text = "${orderDetailState.value.reward_offer.format()}",
                                fontWeight = FontWeight.W600, color = mateBlack, fontFamily = GilroyNormalFont
                            )
                        }
                    }

                    // A tip is shown only for delivery orders, matched the same way as the
                    // delivery fee, and only when it is above zero. It is converted to Float so
                    // that the shared `format()` helper can display it like the other amounts.
                    if (orderDetailState.value.order_type.equals("delivery", ignoreCase = true) && orderDetailState.value.driver_tip > 0) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 4.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            CommonTextViewSize14(text = "Tip amount", color = grey)
                            CommonTextViewSize16(
                                text = "${currency}${orderDetailState.value.driver_tip.toFloat().format()}",
                                fontWeight = FontWeight.W600, color = mateBlack, fontFamily = GilroyNormalFont
                            )
                        }
                    }

                    // The charity row is drawn only for a positive amount. Its label is the
                    // order's `charity_message` turned into text, so the wording comes from the
                    // order data and not from a fixed string.
                    if (orderDetailState.value.charity_amount > 0) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 4.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            CommonTextViewSize14(
                                text = orderDetailState.value.charity_message.toString(),
                                color = grey
                            )
                            CommonTextViewSize16(
                                text = "${currency}${orderDetailState.value.charity_amount.toFloat().format()}",
                                fontWeight = FontWeight.W600,
                                color = mateBlack,
                                fontFamily = GilroyNormalFont
                            )
                        }
                    }

                    // The wallet credit row has 8dp below it against 4dp for the other rows, and
                    // it passes no colour to either text, so both use the widget's default colour.
                    // Its label is size 16 at weight W500 instead of the grey size-14 label the
                    // other rows use.
                    if (orderDetailState.value.wallet_amount > 0f) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = 0.dp,
                                    end = 0.dp,
                                    top = 4.dp,
                                    bottom = 8.dp
                                ),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            CommonTextViewSize16(text = "Credit amount", fontWeight = FontWeight.W500)
                            CommonTextViewSize16(
                                text = "${currency}${orderDetailState.value.wallet_amount.format()}",
                                fontWeight = FontWeight.W600, fontFamily = GilroyNormalFont
                            )
                        }
                    }

                    // Separates the line items from the total. The divider is 1dp thick in
                    // `outline_grey` with 8dp of vertical padding, followed by a further fixed gap
                    // before the Total row.
                    HorizontalDivider(
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp),
                        thickness = 1.dp,
                        color = outline_grey
                    )
                    MarginVertical(10)
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp, bottom = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The total adds `charity_amount` to `order_grand_total` before
                        // formatting. For example, a grand total of 20 and a charity amount of 1
                        // display as currency + `format(21)`. The line items above are shown for
                        // reference and are never summed here.
                        CommonTextViewSize14(text = "Total", color = grey)
                        CommonTextViewSize16(
                            text = "${currency}${(orderDetailState.value.order_grand_total + orderDetailState.value.charity_amount).format()}",
                            fontWeight = FontWeight.W600, fontFamily = GilroyNormalFont
                        )
                    }
                    // Each note block below is drawn only when its text, passed through
                    // `toNonNullString()`, is not empty. The heading is in the semi-bold font, and
                    // the body is drawn at 12sp and half opacity under it.
                    if (orderDetailState.value.order_description.toNonNullString().isNotEmpty()) {
                        CommonTextViewSize16(
                            text = "Order Instructions",
                            fontFamily = GilroySemiFont
                        )
                        CommonTextViewSize14(
                            modifier = modifier.alpha(0.5f),
                            text = orderDetailState.value.order_description.toString(),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W500,
                            color = mateBlack,
                            fontFamily = GilroyNormalFont
                        )
                    }
                    // Unlike the order instructions block, this block and the failed-reason block
                    // first add a fixed vertical gap. This spacing separates them when several
                    // notes appear one after another.
                    if (orderDetailState.value.delivery_instruction.toNonNullString()
                            .isNotEmpty()
                    ) {
                        MarginVertical(15)
                        CommonTextViewSize16(
                            text = "Delivery Instructions",
                            fontFamily = GilroySemiFont
                        )
                        CommonTextViewSize14(
                            modifier = modifier.alpha(0.5f),
                            text = orderDetailState.value.delivery_instruction.toString(),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W500,
                            color = mateBlack,
                            fontFamily = GilroyNormalFont
                        )
                    }

                    // The failure reason is shown whenever it has text, whatever the order's
                    // status. It sits inside the cart guard, so an order without restaurant cart
                    // data never shows it.
                    if (orderDetailState.value.failed_reason.toNonNullString().isNotEmpty()) {
                        MarginVertical(15)
                        CommonTextViewSize16(
                            text = "Failed reason",
                            fontFamily = GilroySemiFont
                        )
                        CommonTextViewSize14(
                            modifier = modifier.alpha(0.5f),
                            text = orderDetailState.value.failed_reason.toString(),
                            fontSize = 12.sp, fontWeight = FontWeight.W500,
                            color = mateBlack,
                            fontFamily = GilroyNormalFont
                        )
                    }
                }
            }
        }
        // This check sits outside the cart guard, so the points message can appear even when the
        // breakdown is hidden. It needs positive `order_point` and a status other than "failed",
        // ignoring case. The text is centred across the full width at 18sp.
        if (orderDetailState.value.order_point > 0f && !orderDetailState.value.status.equals("failed", ignoreCase = true)) {
            CommonTextViewSize16(
                modifier = modifier.fillMaxWidth(),
                text = "You've earned ${orderDetailState.value.order_point.format()} points",
                fontSize = 18.sp,
                fontWeight = FontWeight.W500,
                fontFamily = GilroySemiFont,
                textAlign = TextAlign.Center
            )
        }

        // End of card section

        // Start of review part section
        if (orderDetailState.value.status.equals("delivered", ignoreCase = true) && orderDetailState.value.reviews == null) {
            // The review prompt appears only when the status is "delivered", ignoring case, and
            // `reviews` is null. A delivered order that already has a review object, even an empty
            // one, shows no prompt. The Card has a transparent container and zero elevation, so it
            // adds no visible frame of its own.
            Card(
                colors = CardDefaults.cardColors(containerColor = tranparent),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
            ) {
                // Passes the review-screen flag through unchanged; this function never reads or
                // writes it, and any change to it happens inside the review content.
                OrderReceiptReviewContent(showReviewScreenState)
            }
        }
    }
}

