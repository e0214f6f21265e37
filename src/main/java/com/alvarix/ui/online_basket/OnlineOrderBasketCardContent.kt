/*
 * Renders the price breakdown of an online order basket as a column of label and amount rows, and
 * reads every figure from CartViewModel when it composes. The class keeps a caller modifier, the
 * view model and a currency prefix, and its single composable, Content, must be called inside a
 * Column. The Sub Total and Total rows always appear. Every other row appears only when its own
 * condition holds, which is mostly a strictly positive amount. Delivery is the one case with
 * derived logic: a free-delivery voucher makes the row show the address charge, followed by a
 * green FREE marker.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.green
import com.alvarix.ui.theme.grey8f8f8a
import com.alvarix.ui.theme.outline_grey
import com.alvarix.utils.format

/**
 * The modifier is applied to the outer column. It is also chained onto the delivery and VAT
 * labels, the FREE text and the divider, so anything the caller sets on it reaches those widgets
 * too. The currency string is placed, followed by a space, before every amount that is formatted
 * here.
 */
internal class OnlineOrderBasketCardContent(
    private val modifier: Modifier,
    private val viewModel: CartViewModel,
    private val currency: String,
) {
    /**
     * Declared as an extension on ColumnScope, so it can only be called from within a Column's
     * content lambda.
     */
    @Composable
    fun ColumnScope.Content() {
        // Price breakdown of the basket
        Column(
            modifier = modifier.padding(horizontal = 16.dp)
        ) {
            // Shown even when the subtotal is zero, because it has no condition.
            Row(
                modifier = Modifier
                    .padding(0.dp, 8.dp, 0.dp, 4.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CommonTextViewSize14(text = "Sub Total", color = grey8f8f8a)
                CommonTextViewSize16(
                    text = "$currency ${viewModel.cartSubtotal.value.format()}",
                    color = grey8f8f8a,
                    fontFamily = GilroyNormalFont,
                    fontWeight = FontWeight(500)
                )
            }

            // A zero or negative service fee hides this row entirely. The same
            // strictly-greater-than-zero rule gates most rows below.
            if (viewModel.cartServiceFee.value > 0f)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.dp, 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CommonTextViewSize14(text = "Service Fees", color = grey8f8f8a)
                    CommonTextViewSize16(
                        text = "$currency ${viewModel.cartServiceFee.value.format()}",
                        color = grey8f8f8a,
                        fontFamily = GilroyNormalFont,
                        fontWeight = FontWeight(500)
                    )
                }

            //freedelivery
            var deliveryPrice = 0f
            // deliveryPrice becomes non-zero only when four things hold: a voucher is applied, the
            // freeDelivery flag is true, the voucher's offer_mode equals "free_delivery" ignoring
            // case, and a deliverable address is known. A null offer_mode fails the equals check.
            // For example, with such a voucher and an address charge of 3, deliveryPrice is 3;
            // with a charge of 0 it stays 0.
            if (viewModel.appliedVoucher.value != null
                && viewModel.freeDelivery.value
            ) {
                if (viewModel.appliedVoucher.value?.offer_mode.equals(
                        "free_delivery", true
                    ) && viewModel.deliverableAddress.value != null
                ) {
                    // A negative address charge is clamped to 0, so a waived delivery is never
                    // shown as a negative amount.
                    deliveryPrice = if (viewModel.deliverableAddress.value!!.deliveryCharge > 0f) {
                        viewModel.deliverableAddress.value!!.deliveryCharge
                    } else {
                        0f
                    }
                }
            }
            // The row shows when either the cart's own delivery fee or the waived address charge
            // is positive. For example, if cartDeliveryFee is 0 and deliveryPrice is 3, the row
            // still appears, showing 3 and FREE.
            if (viewModel.cartDeliveryFee.value > 0f || deliveryPrice > 0f)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.dp, 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This row has no SpaceBetween arrangement. Instead, weight(1f, true) makes
                    // the label take all the leftover width, which pushes the amount and FREE to
                    // the right edge. maxLines 5 lets a long label wrap instead of squeezing them.
                    CommonTextViewSize14(
                        modifier = modifier.weight(1f, true),
                        text = "Delivery Fees",
                        color = grey8f8f8a,
                        maxLines = 5
                    )
                    // When delivery is waived, the address charge is displayed instead of
                    // cartDeliveryFee, aligned to the end. Otherwise the cart fee is shown,
                    // aligned to the start.
                    CommonTextViewSize16(
                        text = if (deliveryPrice > 0f) "$currency ${deliveryPrice.format()}" else "$currency ${viewModel.cartDeliveryFee.value.format()}",
                        color = grey8f8f8a,
                        fontFamily = GilroyNormalFont,
                        textAlign = if (deliveryPrice > 0f) TextAlign.End else TextAlign.Start,
                        fontWeight = FontWeight(500)
                    )

                    // FREE is added only in the waived case, so a normally charged fee shows its
                    // amount alone.
                    if (deliveryPrice > 0f)
                        CommonTextViewSize16(
                            modifier = modifier
                                .padding(4.dp, 0.dp, 0.dp, 0.dp),
                            text = "FREE",
                            color = green,
                            fontFamily = GilroyNormalFont,
                            fontWeight = FontWeight(500)
                        )

                }

            // One row is drawn for each surcharge, in list order. Surcharges are not filtered by
            // amount, so a zero surcharge still gets a row.
            if (viewModel.restaurant.value != null && viewModel.restaurant.value!!.surcharges.isNotEmpty()) {
                for (surcharge in viewModel.restaurant.value!!.surcharges) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(0.dp, 4.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CommonTextViewSize14(text = surcharge.surchargeName, color = grey8f8f8a)
                        CommonTextViewSize16(
                            text = "$currency ${surcharge.surchargeAmount.format()}",
                            color = grey8f8f8a,
                            fontFamily = GilroyNormalFont,
                            fontWeight = FontWeight(500)
                        )
                    }
                }
            }
            // The amount text comes ready-made from the view model. No currency prefix or format
            // call is applied here, so its look depends entirely on rewardsDiscountText.
            if (viewModel.cartRewardDiscount.value > 0f) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.dp, 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CommonTextViewSize14(
                        text = stringResource(id = R.string.reward_discount),
                        color = green
                    )
                    CommonTextViewSize16(
                        text = viewModel.rewardsDiscountText.value, color = green,
                        fontFamily = GilroyNormalFont, fontWeight = FontWeight(500)
                    )
                }
            }
            // Both the label and the amount are prebuilt strings. The numeric cartDiscount value
            // only decides whether the row appears.
            if (viewModel.cartDiscount.value > 0f)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.dp, 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CommonTextViewSize14(text = viewModel.cartDiscountText.value, color = green)
                    CommonTextViewSize16(
                        text = viewModel.cartDiscountAmount.value, color = green,
                        fontFamily = GilroyNormalFont, fontWeight = FontWeight(500)
                    )
                }

            // The label text comes from the view model, while the amount is formatted here with
            // the currency prefix.
            if (viewModel.cartCharity.value > 0f)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.dp, 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CommonTextViewSize14(
                        text = viewModel.cartCharityText.value, color = grey8f8f8a
                    )
                    CommonTextViewSize16(
                        text = "$currency ${viewModel.cartCharity.value.format()}",
                        color = grey8f8f8a,
                        fontFamily = GilroyNormalFont,
                        fontWeight = FontWeight(500)
                    )
                }
            // Needs a loaded offerCheckOrder with a positive tax_amount. The label embeds
            // tax_percentage exactly as stored. Like the delivery row, it uses a weighted label in
            // place of SpaceBetween, and its alignment follows deliveryPrice.
            if (viewModel.offerCheckOrder.value != null && viewModel.offerCheckOrder.value!!.tax_amount > 0f) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.dp, 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CommonTextViewSize14(
                        modifier = modifier.weight(1f, true),
                        text = "VAT Tax(${viewModel.offerCheckOrder.value!!.tax_percentage}%)",
                        color = grey8f8f8a,
                        maxLines = 5
                    )
                    CommonTextViewSize16(
                        text = "$currency ${viewModel.offerCheckOrder.value!!.tax_amount.format()}",
                        color = grey8f8f8a,
                        fontFamily = GilroyNormalFont,
                        textAlign = if (deliveryPrice > 0f) TextAlign.End else TextAlign.Start,
                        fontWeight = FontWeight(500)
                    )

                }
            }
            // A tip row needs two things: a restaurant that has driver_tip enabled and a cartTip
            // above zero. A tip set while driver_tip is false is not displayed.
            if (viewModel.restaurant.value != null && viewModel.restaurant.value!!.driver_tip) {
                if (viewModel.cartTip.value > 0) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(0.dp, 4.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CommonTextViewSize14(
                            text = stringResource(id = R.string.driver_tip),
                            color = grey8f8f8a
                        )
                        CommonTextViewSize16(
                            text = "$currency ${viewModel.cartTip.value.format()}",
                            color = grey8f8f8a,
                            fontFamily = GilroyNormalFont,
                            fontWeight = FontWeight(500)
                        )
                    }
                }
            }
            // Separates the line items above from the total below.
            HorizontalDivider(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(0.dp, 8.dp),
                thickness = 1.dp,
                color = outline_grey
            )
            // The total is not summed from the rows above. It shows whatever cartTotal formats to,
            // so the visible rows need not add up to it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(0.dp, 4.dp, 0.dp, 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // No colour is passed here, unlike the grey rows above, so the widget's own
                // default applies to the Total label and amount.
                CommonTextViewSize16(
                    text = "Total",
                    fontFamily = GilroyNormalFont,
                    fontWeight = FontWeight(600),
                )
                CommonTextViewSize16(
                    text = "$currency ${viewModel.cartTotal.format()}",
                    fontWeight = FontWeight(600),
                )
            }
        }

    }
}
