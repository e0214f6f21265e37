/*
 * Draws one dine-in basket line as a card, plus a plain title and amount row for a basket charge.
 * DineInCartItems works out the line total from the base price and the add-on prices, then
 * multiplies by the item quantity. It also builds one summary string of the add-on and ingredient
 * names, and shows the product name, the price or "Free", the special instruction and that
 * summary. The instruction and summary texts share showDialog and message, so tapping "more" in
 * either opens the same dialog with that text in full. Quantity is never changed here: the button
 * hands the item to the parent callbacks and only shows selectedQty, which is read back from
 * item.quantity.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.base.MyApp
import com.alvarix.model.CartCharges
import com.alvarix.model.OrderItem
import com.alvarix.ui.common_widget.AnimatedCartButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.TruncateMoreText
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.coupon.KnowMoreVoucherDialog
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.format

@Composable
fun DineInCartItems(
    item: OrderItem,
    modifier: Modifier = Modifier,
    onAddItemClick: (OrderItem) -> Unit,
    onRemoveItemClick: (OrderItem) -> Unit,
) {

    // showDialog and message are set together by the "more" taps, and the dialog reads both, so
    // message must be written before showDialog turns true.
    var showDialog by remember { mutableStateOf(false) }
    var selectedQty by remember { mutableIntStateOf(0) }
    var expanded by remember { mutableStateOf(false) }
    var cartSubtotal by remember { mutableFloatStateOf(0f) }
    var message by remember { mutableStateOf("") }
    // Copies item.quantity into selectedQty whenever item or expanded changes. On the very first
    // frame selectedQty is still 0, until this effect has run.
    LaunchedEffect(item, expanded) {
        try {
            selectedQty = item.quantity
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    var subaddonsName = ""
    // Adds price times quantity over the add-ons, with no add-ons giving 0f. Two add-ons at 2.0×1
    // and 1.5×2 give 2.0 + 3.0 = 5.0.
    val total = item.order_item_addons?.map {
        val q = it.quantity
        val p = it.price
        p * q
    }?.sum() ?: 0f
    // Add-on cost is counted per unit of the product. With price 10, add-ons 5 and quantity 2, the
    // line total is (10 + 5) × 2 = 30. Because it is recomputed on every composition, the
    // remembered state never keeps an old value.
    cartSubtotal = (item.price + total) * item.quantity
    val stringBuilder = StringBuilder()
    // Add-on names are joined by single spaces, each followed by a trailing space, and a newline
    // is added after the last entry. "Addons: " is written at index 0 even when that first name is
    // empty.
    if (!item.order_item_addons.isNullOrEmpty()) {
        item.order_item_addons?.forEachIndexed { index, addon ->
            if (index == 0) {
                stringBuilder.append("Addons: ")
            }
            if (addon.addon_name
                    .toNonNullString().isNotEmpty()
            ) {
                stringBuilder.append(addon.addon_name)
                stringBuilder.append(" ")
            }
            // The newline is appended after the last add-on even if that add-on's name was
            // skipped, so the ingredients always start on their own line.
            if (index == item.order_item_addons!!.size - 1) {
                stringBuilder.append("\n")
            }
        }
    }

    // Ingredient names are comma-separated after the header. Add-on Cheese with ingredients Onion
    // and Tomato gives "Addons: Cheese \nIngredients: Onion, Tomato".
    if (!item.order_item_ingredients.isNullOrEmpty()) {
        item.order_item_ingredients?.forEachIndexed { indexIn, ingredient ->
            if (indexIn == 0) {
                stringBuilder.append("Ingredients: ")
            }
            if (ingredient.ingredient_name.toNonNullString()
                    .isNotEmpty()
            ) {
                if (stringBuilder.isNotEmpty()) {
                    // The builder is never empty here, because the header was already written. The
                    // check against ": " stops a comma appearing straight after "Ingredients: ",
                    // even when earlier ingredient names were empty and skipped.
                    if (!stringBuilder.endsWith(": ")) {
                        stringBuilder.append(", ")
                    }
                }
                stringBuilder.append(ingredient.ingredient_name)
            }
        }
    }
    // subaddonsName stays "" when nothing was appended. The summary row below relies on that to
    // show a Spacer instead of the text.
    if (stringBuilder.isNotEmpty()) {
        subaddonsName = stringBuilder.toString()
    }

    // Dismissing the dialog only clears showDialog. message keeps its last text until the next
    // "more" tap replaces it.
    if (showDialog) {

        // The product name and the text stored in message are what the dialog shows.
        val addonsName = item.product_name.toNonNullString()
        val subaddonsFinal = subaddonsName.toNonNullString()
        KnowMoreVoucherDialog(
            modifier = modifier,
            message = message,
            title = addonsName,
            onDismiss = {
                showDialog = false
            },
        )
    }
    // Zero elevation, so the card stands apart from the background by its white colour and rounded
    // shape alone.
    val elevationResult = CardDefaults.cardElevation(defaultElevation = 0.dp)
    Card(
        modifier = modifier
            .fillMaxWidth(1f)
            .padding(vertical = 6.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = white,
        ),
        elevation = elevationResult
    ) {

        Column(
            modifier = modifier
                .padding(horizontal = 10.dp, vertical = 12.dp),
        ) {

            Row {
                MarginHorizontal(8)
                Column {

                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight with fill set to false lets a long name shrink inside the row
                        // without claiming space it doesn't need.
                        CommonTextViewSize16(
                            modifier = modifier.weight(1f, fill = false),
                            text = item.product_name.toNonNullString(),
                            color = black,
                            fontFamily = GilroySemiFont,
                            textAlign = TextAlign.Start
                        )
                    }
                    MarginVertical(4)
                    // Only an exact 0f total shows "Free". Any other total is shown as the
                    // currency symbol from the app preferences followed by the formatted number.
                    CommonTextViewSize14(
                        text = if (cartSubtotal == 0f) "Free"
                        else "${MyApp.ourInstance.myPreferences.currencySymbol()}${cartSubtotal.format()}",
                        color = black,
                        fontFamily = GilroyMediumBoldFont
                    )
                    MarginVertical(4)

                    // The instruction text is drawn only when special_instruction has content, so
                    // a null or empty instruction leaves no gap.
                    if (!item.special_instruction.isNullOrEmpty()) {
                        // The prefixed instruction is passed with 35. The click handler below acts
                        // only when the tapped offset carries a "more" string annotation, and taps
                        // anywhere else are ignored.
                        val annotatedText = TruncateMoreText(
                            "Instruction: " + item.special_instruction.toNonNullString(),
                            35
                        )
                        ClickableText(
                            text = annotatedText,
                            modifier = modifier
                                .weight(1f)
                                .padding(end = 4.dp),
                            style = TextStyle(
                                color = grey,
                                fontSize = 12.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = GilroyNormalFont,
                                textAlign = TextAlign.Start
                            ),
                            maxLines = 3,
                            onClick = { offset ->
                                annotatedText.getStringAnnotations(
                                    tag = "more",
                                    start = offset,
                                    end = offset
                                ).firstOrNull()?.let {
                                    // The dialog gets the full instruction, built again from item
                                    // rather than taken from the shortened annotated text.
                                    message = "Instruction: " + item.special_instruction.toNonNullString()
                                    showDialog = true
                                }
                            },
                        )
                        MarginVertical(4)
                    }

                    Row(
                        modifier = modifier
                            .fillMaxWidth(),
                    ) {
                        // When there is no summary, a weighted Spacer takes its place, so the cart
                        // button stays at the end of the row either way.
                        if (subaddonsName.toNonNullString() != "") {
                            val annotatedText = TruncateMoreText(subaddonsName.toNonNullString(), 35)
                            ClickableText(
                                text = annotatedText,
                                modifier = modifier
                                    .weight(1f)
                                    .padding(end = 4.dp),
                                style = TextStyle(
                                    color = grey,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight(400),
                                    fontFamily = GilroyNormalFont,
                                    textAlign = TextAlign.Start
                                ),
                                maxLines = 3,
                                onClick = { offset ->
                                    annotatedText.getStringAnnotations(
                                        tag = "more",
                                        start = offset,
                                        end = offset
                                    ).firstOrNull()?.let {
                                        // The full summary, including its embedded newline, goes
                                        // to the dialog for display.
                                        message = subaddonsName.toNonNullString()
                                        showDialog = true
                                    }
                                },
                            )
                        } else {
                            Spacer(Modifier.weight(1f))
                        }

                        Row(
                            modifier = modifier
                                .clip(RoundedCornerShape(8.dp))
                                .background(PrimaryColor),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Both callbacks pass the whole item. The shown count changes only
                            // after the parent supplies an item with a new quantity, which
                            // restarts the LaunchedEffect above.
                            AnimatedCartButton(
                                true,
                                { onAddItemClick(item) },
                                { onRemoveItemClick(item) },
                                selectedQty
                            )
                        }
                    }
                }
            }
        }
    }
}


/**
 * Lays out one CartCharges entry as a single row, with the title on the left and the amount on the
 * right.
 */
@Composable
fun DineCartAllCharges(itemStateView: CartCharges,
                       modifier: Modifier = Modifier) {

    // SpaceBetween pushes the title and the amount to opposite ends. The top padding of 20dp
    // separates each charge row from whatever comes before it.
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(start = 4.dp, top = 20.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        CommonTextViewSize14(
            text = itemStateView.title,
            color = grey
        )

        // The amount is shown exactly as the CartCharges string holds it. No currency symbol or
        // number format is added here, unlike the item price above.
        CommonTextViewSize14(
            text = itemStateView.amount,
            fontWeight = FontWeight(500),
            color = mateBlack
        )

    }

}
