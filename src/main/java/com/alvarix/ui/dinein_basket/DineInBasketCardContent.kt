/*
 * Builds the dine-in basket's header cards and its price summary. The top-level composable draws
 * the logged-in customer, the table number and an order-note row, and the note row's click
 * handlers only set a shared Boolean that the caller reads to show the note dialog. The class of
 * the same name is invoked inside a ColumnScope. On each composition it re-sums the cart's live
 * lines and writes the subtotal and grand total into states it shares with the caller, then reads
 * those states back to draw the summary rows. Service fee, gratuity, discount and charity arrive
 * as state and are only read here.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.outline_grey
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.font.FontWeight
import com.alvarix.model.Order
import com.alvarix.model.OrderItem
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.dinein_menu.DineInMenuViewModel
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.green
import com.alvarix.ui.theme.grey8f8f8a
import com.alvarix.utils.format

/**
 * The caller's modifier is chained into almost every child here, so anything passed in applies to
 * each row, icon and text as well as the outer layout.
 */
@Composable
fun DineInBasketCardContent(
    modifier: Modifier,
    showOrderNoteDialogDelegate: MutableState<Boolean>,
    myPreferences: MyPreferences,
    restaurant: DineInRestaurantModel?,
    instructionsTextDelegate: MutableState<String>
) {
    // Customer row: both lines read the logged-in user, and when there is no user the safe call
    // passes null into toNonNullString.
    Row(
        modifier = modifier.padding(16.dp).background(white, RectangleShape),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_person),
            contentDescription = "",
            modifier = modifier.size(25.dp)
        )
        Column(modifier = modifier.padding(horizontal = 10.dp).weight(1f)) {
            CommonTextViewSize14(
                text = toNonNullString(myPreferences.getLoggedInUser()?.first_name),
                fontFamily = GilroySemiFont
            )
            CommonTextViewSize14(
                text = toNonNullString(myPreferences.getLoggedInUser()?.phone_number),
                fontFamily = GilroySemiFont
            )
        }
    }
    HorizontalDivider(
        modifier = modifier.fillMaxWidth().background(white, RectangleShape)
            .padding(horizontal = 20.dp, vertical = 4.dp),
        thickness = 1.dp,
        color = outline_grey
    )
    // The table row's clicks go to EmptyAction with no interaction source or indication, so a tap
    // does nothing and shows no ripple.
    Row(
        modifier = modifier.padding(16.dp)
            .clickable(interactionSource = null, indication = null, onClick = EmptyAction)
            .background(white, RectangleShape),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When the restaurant or its table is null, the string template prints the word null after
        // the label.
        CommonTextViewSize14(
            modifier = modifier.padding(horizontal = 10.dp).weight(1f),
            text = "Dining in: ${restaurant?.table?.number}",
            color = mateBlack,
            fontFamily = GilroySemiFont,
            textAlign = TextAlign.Start
        )
    }
    HorizontalDivider(
        modifier = modifier.fillMaxWidth().background(white, RectangleShape)
            .padding(horizontal = 20.dp, vertical = 4.dp),
        thickness = 1.dp,
        color = outline_grey
    )
    // Tapping anywhere on the note row sets the dialog flag. remember, keyed on the state object,
    // keeps one action instance across recompositions until a different state is passed in.
    Row(
        modifier = modifier.padding(16.dp).background(white, RectangleShape)
            .clickable(
                interactionSource = null,
                indication = null,
                onClick = remember(showOrderNoteDialogDelegate) {
                    ShowOrderNoteAction(showOrderNoteDialogDelegate)
                }
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_note),
            contentDescription = "",
            modifier = modifier.size(25.dp),
            tint = black
        )
        Column(modifier = modifier.weight(1f)) {
            // A non-empty note is drawn in mateBlack, capped at two lines with an ellipsis; an
            // empty one shows the placeholder text in grey.
            val instructionsColor =
                if (toNonNullString(instructionsTextDelegate.value) != "") mateBlack else grey
            CommonTextViewSize14(
                modifier = modifier.padding(horizontal = 8.dp).fillMaxWidth(),
                text = toNonNullString(instructionsTextDelegate.value).ifEmpty { "Add order note" },
                color = instructionsColor,
                maxLines = 2,
                fontFamily = GilroySemiFont,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The icon follows the note: ic_left_arrow when a note exists, ic_circle_plus otherwise,
        // and either one is rotated 180 degrees below.
        val notePainter = if (toNonNullString(instructionsTextDelegate.value) != "") {
            painterResource(id = R.drawable.ic_left_arrow)
        } else {
            painterResource(id = R.drawable.ic_circle_plus)
        }
        // The icon has its own click handler that sets the same flag, so tapping the icon or the
        // row both open the dialog.
        Icon(
            painter = notePainter,
            contentDescription = "",
            modifier = modifier.rotate(180f).clickable(
                onClick = remember(showOrderNoteDialogDelegate) {
                    OpenOrderNoteAction(showOrderNoteDialogDelegate)
                }
            )
        )
    }
}

/**
 * Subtotal and grand total are outputs written during composition, while service fee, gratuity,
 * discount and charity are inputs that are only read. currency is put verbatim in front of every
 * amount.
 */
class DineInBasketCardContent(
    private val modifier: Modifier,
    private val cartItems: SnapshotStateList<OrderItem>,
    private val cartSubtotalDelegate: MutableFloatState,
    private val cartServiceFeeDelegate: MutableFloatState,
    private val cartGratuityDelegate: MutableFloatState,
    private val cartDiscountDelegate: MutableFloatState,
    private val cartCharityDelegate: MutableFloatState,
    private val cartGrandTotalDelegate: MutableFloatState,
    private val currency: String,
    private val viewModel: DineInMenuViewModel,
) {
    /**
     * Reading cartItems and the float states subscribes this block, so any cart edit or fee change
     * recomposes it and recomputes both totals.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = modifier
                .padding(horizontal = 16.dp)
        ) {
            // Summed apart and stored once, so composing writes the state only when the sum changes.
            var subtotal = 0f
            // Lines flagged i_delete stay in the list but are skipped here, so a line removed down
            // to zero adds nothing.
            cartItems.filter { !it.i_delete }.forEach { item ->
                val itemPrice = item.price // Use item price directly
                // A null add-on list counts as 0. For example, one add-on priced 1.5 with quantity
                // 2 gives 3.
                val addOnsPrice =
                    item.order_item_addons?.map { it.price * it.quantity }?.sum() ?: 0f
                // Items with add-ons are priced from unit price plus add-ons; otherwise the stored sub total wins
                val itemSubTotal =
                    if (addOnsPrice > 0) (itemPrice + addOnsPrice) * item.quantity
                    else item.sub_total.takeIf { it > 0 } ?: (itemPrice * item.quantity)
                // Example: price 10, quantity 2 and add-ons 3 give (10 + 3) * 2 = 26. With no
                // add-ons a stored sub_total of 18 is used, and a sub_total of 0 falls back to 10
                // * 2 = 20.
                subtotal += itemSubTotal
            }
            cartSubtotalDelegate.floatValue = subtotal

            // Grand total is the subtotal plus service fee, gratuity and charity, minus the
            // discount. Gratuity and charity have no rows of their own but still count. Example:
            // 26 + 2 + 3 - 5 + 1 = 27.
            cartGrandTotalDelegate.floatValue =
                cartSubtotalDelegate.floatValue + cartServiceFeeDelegate.floatValue + cartGratuityDelegate.floatValue - cartDiscountDelegate.floatValue + cartCharityDelegate.floatValue

            Row(
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 4.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CommonTextViewSize14(text = "Sub Total", color = grey8f8f8a)
                CommonTextViewSize16(
                    color = grey8f8f8a,
                    text = "$currency${cartSubtotalDelegate.floatValue.format()}",
                    fontWeight = FontWeight.Medium,
                    fontFamily = GilroyNormalFont
                )
            }

            // The fee row appears only for a positive fee, but the fee value enters the grand
            // total either way.
            if (cartServiceFeeDelegate.floatValue > 0) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CommonTextViewSize14(text = "Service Fees", color = grey8f8f8a)
                    CommonTextViewSize16(
                        color = grey8f8f8a,
                        text = "$currency${cartServiceFeeDelegate.floatValue.format()}",
                        fontWeight = FontWeight.Medium,
                        fontFamily = GilroyNormalFont
                    )
                }
            }

            // The discount is shown in green as a positive number even though it is subtracted
            // from the total, and the row appears only when it is above zero.
            if (cartDiscountDelegate.floatValue > 0) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CommonTextViewSize14(text = "Discount", color = green)
                    CommonTextViewSize16(
                        color = green,
                        text = "$currency${cartDiscountDelegate.floatValue.format()}",
                        fontWeight = FontWeight.Medium,
                        fontFamily = GilroyNormalFont
                    )
                }
            }

            HorizontalDivider(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                thickness = 1.dp,
                color = outline_grey
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CommonTextViewSize16(
                    text = "Total",
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = GilroyNormalFont
                )
                CommonTextViewSize16(
                    text = "$currency${cartGrandTotalDelegate.floatValue.format()}",
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = GilroyNormalFont
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CommonTextViewSize16(
                    text = "Remaining Amount",
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = GilroyNormalFont
                )
                // Remaining amount is the grand total minus the created order's total_paid, which
                // counts as 0 when there is no order or the field is null. Example: 27 - 20 = 7.
                // If the paid amount exceeds the total, the result is negative.
                CommonTextViewSize16(
                    text = "$currency${
                        (cartGrandTotalDelegate.floatValue - ((viewModel.createdOrder.value as Order?)?.total_paid ?: 0f)).format()
                    }",
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = GilroyNormalFont
                )
            }
        }
    }
}
