/*
 * Renders the checkout price breakdown as a column of label–amount rows, reading every figure from
 * a CartViewModel and prefixing amounts with a caller-supplied currency string. The subtotal and
 * total rows always appear. The other rows (service fee, delivery, each restaurant surcharge,
 * reward discount, cart discount, charity, VAT and driver tip) show only when their amount is
 * positive and any object they depend on is present. Most amounts are formatted here with
 * format(), but the discount rows show text the view model has already prepared. The total is
 * shown as the view model holds it and is not summed from the visible rows.
 */
package com.alvarix.ui.checkout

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.green
import com.alvarix.ui.theme.grey8f8f8a
import com.alvarix.ui.theme.outline_grey
import com.alvarix.utils.format

/**
 * Holds the settings for one summary block; the operator invoke lets a caller use an instance like
 * a composable call, as in CheckoutSummaryContent(m, vm, "USD")(scope).
 */
class CheckoutSummaryContent(
    val modifier: Modifier,
    val viewModel: CartViewModel,
    val currency: String
) {

    /**
     * Rows are emitted in a fixed order: subtotal, fees, surcharges, discounts, charity, tax and
     * tip, then a divider and the total.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {

        // The caller's modifier gets 16.dp of horizontal padding and lays out the whole block.
        Column(
            modifier = modifier.padding(horizontal = 16.dp),
        ) {
            // The subtotal row has no condition; cartSubtotal is unwrapped with !!, so a null
            // holder throws instead of hiding the row.
            Row(
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 4.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Labels are grey at size 14 and amounts are grey at size 16 in weight 500; later
                // rows repeat this pairing unless noted.
                CommonTextViewSize14(
                    Modifier,
                    "Sub Total",
                    color = grey8f8f8a,
                )
                CommonTextViewSize16(
                    Modifier,
                    "${currency} ${viewModel.cartSubtotal!!.value.format()}",
                    fontWeight = FontWeight(500),
                    color = grey8f8f8a,
                    fontFamily = GilroyNormalFont,
                )
            }
            //service fees
            if (viewModel.cartServiceFee!!.value > 0) {
                // Shown only for a strictly positive service fee, so a fee of 0 or a negative fee
                // leaves no row.
                Row(
                    Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CommonTextViewSize14(
                        Modifier,
                        "Service Fees",
                        color = grey8f8f8a,

                        )
                    CommonTextViewSize16(
                        Modifier,
                        "${currency} ${viewModel.cartServiceFee!!.value.format()}",
                        fontWeight = FontWeight(500),
                        color = grey8f8f8a,
                        fontFamily = GilroyNormalFont,
                    )
                }

            }


            // delivery charge waived by a free-delivery voucher
            var delivery = 0f
            // delivery stays 0 unless every condition below holds; a non-zero value means the
            // delivery charge is waived by a free-delivery voucher.
            if (viewModel.appliedVoucher.value != null) {
                // The offer_mode match ignores case, so "FREE_DELIVERY" also counts; a null
                // offer_mode makes the safe call yield null, and null == true is false.
                if (viewModel.freeDelivery.value && viewModel.appliedVoucher.value?.offer_mode ?.equals(
                        "free_delivery",
                        true) ==true && viewModel.deliverableAddress.value != null) {
                    // A zero address charge leaves delivery at 0, so there is nothing to strike
                    // through and the row falls back to cartDeliveryFee.
                    if (viewModel.deliverableAddress.value!!.deliveryCharge > 0) {
                        delivery = viewModel.deliverableAddress.value!!.deliveryCharge

                    }
                }
            }

            // cartDeliveryFee is unwrapped before the || is tested, so it must be non-null even
            // when a voucher waives delivery.
            if (viewModel.cartDeliveryFee!!.value > 0 || delivery > 0) {
                Row(
                    Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the label fill the free width, which pushes the amount and
                    // any FREE tag to the end of the row.
                    CommonTextViewSize14(
                        modifier.weight(1f),
                        "Delivery Fees",
                        color = grey8f8f8a,
                        textAlign = TextAlign.Start,
                        )
                    // With a waiver, the address charge is shown struck through, for example 3.5
                    // with a line through it, in place of cartDeliveryFee; without one,
                    // cartDeliveryFee is shown plainly.
                    CommonTextViewSize16(
                        Modifier,
                        if (delivery > 0) "${currency} ${delivery.format()}" else "${currency} ${viewModel.cartDeliveryFee!!.value.format()}",
                        fontWeight = FontWeight(500),
                        color = grey8f8f8a,
                        fontFamily = GilroyNormalFont,
                        textDecoration = if (delivery > 0) TextDecoration.LineThrough else TextDecoration.None
                    )
                    if (delivery > 0) {
                        // The green FREE tag appears only beside a struck-through charge.
                        CommonTextViewSize16(
                            modifier.padding(start = 4.dp),
                            "FREE",
                            color = green,
                            fontWeight = FontWeight(500),
                            fontFamily = GilroyNormalFont,
                        )
                    }
                }

            }


            // surcharges
            if (viewModel.restaurant.value != null && viewModel.restaurant.value!!.surcharges.isNotEmpty()) {
                // Each surcharge gets its own row in list order, using its own name and amount;
                // two surcharges with the same name still give two rows.
                viewModel.restaurant.value!!.surcharges.forEach {
                    Row(
                        Modifier.fillMaxWidth().padding(vertical = 4.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CommonTextViewSize14(
                            Modifier,
                            it.surchargeName,
                            color = grey8f8f8a,

                            )
                        CommonTextViewSize16(
                            Modifier,
                            "${currency} ${it.surchargeAmount.format()}",
                            fontWeight = FontWeight(500),
                            color = grey8f8f8a,
                            fontFamily = GilroyNormalFont,
                        )
                    }

                }
            }

// reward discount

            if (viewModel.cartRewardDiscount.value > 0) {
                // Visibility depends on the numeric cartRewardDiscount, but the amount shown is
                // rewardsDiscountText, which carries no currency prefix added here.
                Row(
                    Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Green marks this row as a reduction; the label comes from string resources,
                    // unlike the literal labels of the fee rows.
                    CommonTextViewSize14(
                        Modifier,
                        stringResource(R.string.reward_discount),
                        color = green,

                        )
                    CommonTextViewSize16(
                        Modifier,
                        viewModel.rewardsDiscountText.value,
                        fontWeight = FontWeight(500),
                        color = green,
                        fontFamily = GilroyNormalFont,
                    )


                }
            }

// cart discount

            if (viewModel.cartDiscount.value > 0) {
                // As with the reward row, a positive cartDiscount gates the row, while both the
                // label and the amount are prepared strings from the view model.
                Row(
                    Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    CommonTextViewSize14(
                        Modifier,
                        viewModel.cartDiscountText.value,
                        color = green,

                        )
                    CommonTextViewSize16(
                        Modifier,
                        viewModel.cartDiscountAmount.value,
                        fontWeight = FontWeight(500),
                        color = green,
                        fontFamily = GilroyNormalFont,
                    )


                }
            }


// cart charity

            if (viewModel.cartCharity.value > 0) {
                // Charity reuses the grey fee styling, with a label from cartCharityText and an
                // amount formatted here from cartCharity.
                Row(
                    Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    CommonTextViewSize14(
                        Modifier,
                        viewModel.cartCharityText.value,
                        color = grey8f8f8a,

                        )

                    CommonTextViewSize16(
                        Modifier,
                        "${currency} ${viewModel.cartCharity.value.format()}",
                        fontWeight = FontWeight(500),
                        color = grey8f8f8a,
                        fontFamily = GilroyNormalFont,
                    )


                }
            }
            // The tax row needs an offerCheckOrder result with a positive tax_amount; until that
            // result exists, no VAT line is shown.
            if (viewModel.offerCheckOrder.value != null && viewModel.offerCheckOrder.value!!.tax_amount > 0) {
                Row(
                    Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // The percentage is put into the label as stored, so a tax_percentage of 5
                    // reads "VAT Tax(5%)".
                    CommonTextViewSize14(
                        modifier.weight(1f),
                        "VAT Tax(${viewModel.offerCheckOrder.value!!.tax_percentage}%)",
                        color = grey8f8f8a,
                        textAlign = TextAlign.Start,
                        )

                    CommonTextViewSize16(
                        Modifier,
                        "${currency} ${viewModel.offerCheckOrder.value!!.tax_amount.format()}",
                        fontWeight = FontWeight(500),
                        color = grey8f8f8a,
                        fontFamily = GilroyNormalFont,
                        textDecoration = TextDecoration.None
                    )

                }
            }


            // driver tip
            if (viewModel.restaurant.value != null && viewModel.restaurant.value!!.driver_tip && viewModel.cartTip!!.value > 0) {
                // The && chain short-circuits, so cartTip is unwrapped only when a restaurant is
                // loaded and its driver_tip flag is set; a positive tip on a restaurant without
                // that flag is not shown.
                Row(
                    Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    CommonTextViewSize14(
                        Modifier,
                        stringResource(R.string.driver_tip),
                        color = grey8f8f8a,

                        )

                    CommonTextViewSize16(
                        Modifier,
                        "${currency} ${viewModel.cartTip!!.value.format()}",
                        fontWeight = FontWeight(500),
                        color = grey8f8f8a,
                        fontFamily = GilroyNormalFont,
                    )


                }
            }


            // The divider separates the itemised rows from the total and uses the caller's
            // modifier chain with 8.dp of vertical padding.
            HorizontalDivider(
                modifier = modifier.fillMaxWidth().padding(vertical = 8.dp), thickness = 1.dp,
                color = outline_grey
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 4.dp,
                        bottom = 8.dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CommonTextViewSize16(
                    text = "Total",
                    fontWeight = FontWeight(600),
                    fontFamily = GilroyNormalFont
                )
                // cartTotal is read directly without .value, unlike the other amounts, and is
                // formatted with the same currency prefix in weight 600 to match the Total label.
                CommonTextViewSize16(
                    text = "${currency} ${viewModel.cartTotal.format()}",
                    fontWeight = FontWeight(600),
                    fontFamily = GilroyNormalFont
                )
            }

        }

    }
}
