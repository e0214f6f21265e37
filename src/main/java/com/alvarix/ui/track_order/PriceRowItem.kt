/*
 * Renders an order's price breakdown as label and amount rows, then a divider and a total row, all
 * read from one OrderDetail. The sub total, divider and total are always emitted. Each remaining
 * row depends on its own condition: a positive amount, a non-empty list, a voucher code or a
 * reward flag. Most amounts are prefixed with a currency symbol read once from app preferences and
 * passed through format(). Every font size, line height, padding and thickness is multiplied by
 * scale, so callers can resize the whole block uniformly.
 */
package com.alvarix.ui.track_order

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.model.OrderDetail
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.grey8f8f8a
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.outline_grey
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.format

/**
 * Emits its rows and divider directly into the caller's layout instead of wrapping them in a
 * container, so the caller decides how they stack. The modifier parameter is applied only to the
 * divider, and each row builds its own Modifier chain. At scale 1.5, for example, the 14.sp labels
 * render at 21.sp and the sub total's 8.dp top padding becomes 12.dp.
 */
@Composable
fun PriceRowItem(
    modifier: Modifier = Modifier,
    scale: Float,
    orderDetail: OrderDetail
) {
    // Read on each composition and reused as the prefix of the amount strings, so those rows all
    // show the same symbol. It is a plain local rather than remembered state, so it is read again
    // whenever this function recomposes.
    var span = MyApp.ourInstance.myPreferences.currencySymbol()
    // The sub total row is unconditional and shows even when order_sub_total is zero. It has 8 of
    // top padding and 4 at the bottom, while the optional rows below use 4 on both sides.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(top = 8.dp * scale, bottom = 4.dp * scale)
            .fillMaxWidth()
    ) {
        Text(
            text = "Sub Total",
            color = grey8f8f8a
                .copy(alpha = 0.7f),
            fontSize = 14.sp * scale,
            fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Normal)),
            lineHeight = 14.sp * scale
        )
        // Amounts use 16.sp while labels use 14.sp. Both keep a lineHeight of 14.sp times scale.
        Text(
            text = "${span}${orderDetail.order_sub_total.format()}",
            color = grey8f8f8a
                .copy(alpha = 0.7f),
            fontSize = 16.sp * scale,
            fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Normal)),
            lineHeight = 14.sp * scale
        )
    }
    // The test is strictly greater than zero, so a zero or negative service charge hides the row
    // instead of showing a zero amount. The delivery, offer, tip, charity, wallet and tax rows
    // below use the same kind of positive-amount gate.
    if (orderDetail.service_charge > 0) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp * scale)
        ) {
            Text(
                text = "Service Fees",
                color = grey8f8f8a
                    .copy(alpha = 0.7f),
                fontSize = 14.sp * scale,
                fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Normal)),
                lineHeight = 14.sp * scale
            )
            Text(
                text = "${span}${orderDetail.service_charge.format()}",
                color = grey8f8f8a
                    .copy(alpha = 0.7f),
                fontSize = 16.sp * scale,
                fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Normal)),
                lineHeight = 14.sp * scale
            )
        }
    }

    // order_type is compared ignoring case, so "Delivery" and "DELIVERY" also match. Any other
    // order type never shows a delivery fee, even when delivery_charge is positive.
    if (orderDetail.order_type.equals("delivery", ignoreCase = true)) {
        if (orderDetail.delivery_charge > 0) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp * scale)
            ) {
                Text(
                    text = "Delivery Fees",
                    color = grey8f8f8a
                        .copy(alpha = 0.7f),
                    fontSize = 14.sp * scale,
                    fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Normal)),
                    lineHeight = 14.sp * scale
                )
                Text(
                    text = "${span}${orderDetail.delivery_charge.format()}",
                    color = grey8f8f8a
                        .copy(alpha = 0.7f),
                    fontSize = 16.sp * scale,
                    fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Normal)),
                    lineHeight = 14.sp * scale
                )
            }
        }
    }
    // The discount row and the voucher row below never both appear. When offer_amount is positive,
    // the voucher amount is folded into this row. The separate voucher row is considered only when
    // the offer is not positive.
    if (orderDetail.offer_amount > 0) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp * scale)
        ) {
            Text(
                text = "Discount",
                color = grey,
                fontSize = 14.sp * scale,
                fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Normal)),
                lineHeight = 14.sp * scale
            )
            // The discount shown includes any voucher amount
            val reward_offer = orderDetail.voucher_amount
            // Example: an offer_amount of 5 and a voucher_amount of 2 give offerAmt 7, shown as a
            // minus sign, the symbol and the formatted 7. A voucher_amount of zero leaves the
            // offer as it is.
            val offerAmt = orderDetail.offer_amount + reward_offer
            Text(
                text = "-${span}${offerAmt.format()}",
                color = grey8f8f8a
                    .copy(alpha = 0.7f),
                fontSize = 16.sp * scale,
                fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Normal)),
                lineHeight = 14.sp * scale
            )
        }
    } else if (orderDetail.voucher_code.toNonNullString() != "") {
        // Builds the display string first, using an empty string to mean there is nothing to show.
        // A voucher code with a zero or negative voucher_amount therefore produces no row.
        var voucher = if (orderDetail.voucher_amount > 0)
            "-${span}${orderDetail.voucher_amount.format()}"
        else ""
        // Guards the row on the built string rather than checking voucher_amount again. The two
        // agree, because the string is empty exactly when voucher_amount is not positive.
        if (voucher.toNonNullString() != "") {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp * scale)
            ) {
                // The label embeds voucher_code as stored, inside parentheses after the word
                // Voucher.
                Text(
                    text = "Voucher (${orderDetail.voucher_code})",
                    color = grey8f8f8a
                        .copy(alpha = 0.7f),
                    fontSize = 14.sp * scale,
                    fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Normal)),
                    lineHeight = 14.sp * scale
                )
                Text(
                    text = voucher,
                    color = grey8f8f8a
                        .copy(alpha = 0.7f),
                    fontSize = 16.sp * scale,
                    fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Normal)),
                    lineHeight = 14.sp * scale
                )
            }
        }
    }
    // Writes the surcharges list to the log at error level on every composition, before any
    // surcharge rows are drawn.
    Log.e("surchagaghagahs","ksksks "+orderDetail.surcharges)


    // isNullOrEmpty covers both a null list and an empty one, so no surcharge rows appear in
    // either case.
    if (orderDetail.surcharges.isNullOrEmpty()==false) {
        // Draws one row per surcharge, in list order, with no amount check. A zero surcharge
        // therefore still gets its own row, unlike the fee rows above.
        for (i in orderDetail.surcharges.indices){

            // Each entry supplies both its own label (surchargeName) and its amount, so the names
            // shown come entirely from the order data.
            val online = orderDetail.surcharges[i]
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp * scale)
            ) {
                Text(
                    text = online.surchargeName,
                    color = grey8f8f8a
                        .copy(alpha = 0.7f),
                    fontSize = 14.sp * scale,
                    fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Normal)),
                    lineHeight = 14.sp * scale
                )
                Text(
                    text = "${span}${online.surchargeAmount.format()}",
                    color = grey8f8f8a
                        .copy(alpha = 0.7f),
                    fontSize = 16.sp * scale,
                    fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Normal)),
                    lineHeight = 14.sp * scale
                )
            }
        }
    }
    // reward_used is nullable, and the safe call combined with == true turns null into false. Only
    // "yes" or "y", in any letter case, shows the reward row.
    if (orderDetail.reward_used?.equals("yes", ignoreCase = true) == true ||
        orderDetail.reward_used?.equals("y", ignoreCase = true) == true
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp * scale)
        ) {
            // The percentage is inserted into the label as stored, so a reward_offer_percentage of
            // 10 reads "Reward discount (10%)".
            Text(
                text = "Reward discount (${orderDetail.reward_offer_percentage}%)",
                color = grey8f8f8a
                    .copy(alpha = 0.7f),
                fontSize = 14.sp * scale,
                fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Normal)),
                lineHeight = 14.sp * scale
            )
            Text(
                text = orderDetail.reward_offer.format(),
                color = grey8f8f8a
                    .copy(alpha = 0.7f),
                fontSize = 16.sp * scale,
                fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Normal)),
                lineHeight = 14.sp * scale
            )
        }
    }
    // Uses the same case-insensitive delivery check as the delivery fee. The tip row therefore
    // needs both a delivery order and a positive driver_tip.
    if (orderDetail.order_type.equals("delivery", ignoreCase = true)) {
        if (orderDetail.driver_tip > 0) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp * scale)
            ) {
                Text(
                    text = "Tip amount",
                    color = grey8f8f8a
                        .copy(alpha = 0.7f),
                    fontSize = 14.sp * scale,
                    fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Normal)),
                    lineHeight = 14.sp * scale
                )
                // driver_tip is converted to Float before format(), as charity_amount is below.
                // The other amounts are formatted directly.
                Text(
                    text = "${span}${orderDetail.driver_tip.toFloat().format()}",
                    color = grey8f8f8a
                        .copy(alpha = 0.7f),
                    fontSize = 16.sp * scale,
                    fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Normal)),
                    lineHeight = 14.sp * scale
                )
            }
        }
    }
    // The label comes from charity_message rather than fixed text, so its wording is set by the
    // order data. The amount is included a second time in the total row.
    if (orderDetail.charity_amount > 0) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp * scale)
        ) {
            Text(
                text = "${orderDetail.charity_message}",
                color = grey8f8f8a
                    .copy(alpha = 0.7f),
                fontSize = 14.sp * scale,
                fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Normal)),
                lineHeight = 14.sp * scale
            )
            Text(
                text = "${span}${orderDetail.charity_amount.toFloat().format()}",
                color = grey8f8f8a
                    .copy(alpha = 0.7f),
                fontSize = 16.sp * scale,
                fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Normal)),
                lineHeight = 14.sp * scale
            )
        }
    }
    // Compared with 0.0f, so only a positive wallet credit shows. This row uses 8 of bottom
    // padding instead of 4, giving extra space before the tax row.
    if (orderDetail.wallet_amount > 0.0f) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp * scale, bottom = 8.dp * scale)
        ) {
            Text(
                text = "Credit amount",
                color = grey8f8f8a
                    .copy(alpha = 0.7f),
                fontSize = 14.sp * scale,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Normal)),
                lineHeight = 14.sp * scale
            )
            Text(
                text = "${span}${orderDetail.wallet_amount.format()}",
                color = grey8f8f8a
                    .copy(alpha = 0.7f),
                fontSize = 16.sp * scale,
                fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Normal)),
                lineHeight = 14.sp * scale
            )
        }
    }
    // The tax row appears only for a positive tax_amount. Its label carries tax_percentage as
    // stored, so 20 gives "VAT Tax(20%)".
    if (orderDetail.tax_amount > 0.0f) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp * scale)
        ) {
            Text(
                text = "VAT Tax(${orderDetail.tax_percentage}%)",
                color = grey8f8f8a
                    .copy(alpha = 0.7f),
                fontSize = 14.sp * scale,
                fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Normal)),
                lineHeight = 14.sp * scale
            )
            Text(
                text = "${span}${orderDetail.tax_amount.format()}",
                color = grey8f8f8a
                    .copy(alpha = 0.7f),
                fontSize = 16.sp * scale,
                fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Normal)),
                lineHeight = 14.sp * scale
            )
        }
    }

    // Separates the adjustments from the total. It is the only element that receives the caller's
    // modifier, so padding or size passed in affects this line and not the rows. Thickness scales
    // too: scale 2 gives a 2.dp line.
    Divider(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp * scale),
        thickness = 1.dp * scale,
        color = outline_grey
    )
    // The total row uses the semi-bold font, mateBlack and 18.sp for both label and amount, which
    // sets it apart from the grey breakdown rows.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp * scale, bottom = 8.dp * scale)
    ) {
        Text(
            text = "Total",
            color = mateBlack,
            fontSize = 18.sp * scale,
            fontFamily = FontFamily(Font(R.font.montserrat_semi_bold, FontWeight.Normal)),
            lineHeight = 14.sp * scale
        )
        // The displayed total is order_grand_total plus charity_amount, not a sum of the rows
        // above. For example, a grand total of 30 with a charity amount of 1 shows as 31. With no
        // charity, the total equals order_grand_total exactly.
        Text(
            text = "${span}${(orderDetail.order_grand_total+orderDetail.charity_amount).format()}",
            color = mateBlack,
            fontSize = 18.sp * scale,
            fontFamily = FontFamily(Font(R.font.montserrat_semi_bold, FontWeight.Normal)),
            lineHeight = 14.sp * scale
        )
    }
}
