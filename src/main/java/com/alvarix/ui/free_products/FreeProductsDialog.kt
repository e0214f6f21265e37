/*
 * Shows a bottom sheet where the user picks free products for an offer, up to the offer's
 * quantity, and hands the chosen products back on confirm. Each entry in offerProducts gets one
 * FreeItemList row. The row only raises add and remove events; the dialog changes the product's
 * quantity and checked flag, keeps the freeItems list and recomputes selectedQty. selectedQty is
 * the sum of the quantities in freeItems, and the Add Product button is enabled only when it
 * equals offerQuantity. The confirm click calls onDismiss, then writes the selection into the
 * offer, then calls onDialogResult with it.
 */
package com.alvarix.ui.free_products

import android.content.Context
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.model.OfferCheckOrder
import com.alvarix.model.OfferProduct
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.HeaderViewWithEndBackButton
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.utils.showCustomToast
import com.google.gson.Gson

/**
 * Quantities are changed directly on the OfferProduct objects from offerProducts, because each row
 * passes its own product to the callbacks. The caller's objects keep the picked quantities after
 * the sheet closes, whether or not the user confirms. Recomposition does not come from those field
 * writes. It comes from changes to the freeItems list and to selectedQty.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FreeProductDialog(
    multiplePriceOffer: OfferCheckOrder,
    offerProducts: ArrayList<OfferProduct>,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onDialogResult: (OfferCheckOrder) -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    ),
) {
    // Holds the products picked so far: the same objects as in offerProducts, in the order they
    // were first picked. A product joins the list on its first add and leaves when its quantity
    // falls back to zero. The list is remembered, so it survives recomposition while the sheet is
    // shown.
    val freeItems = remember { mutableStateListOf<OfferProduct>() }
    val ageVarificationItems = remember { mutableStateListOf<OfferProduct>() }
    // Total units picked across freeItems. It is rebuilt from scratch after every add or remove,
    // not changed by one, so it cannot drift from the per-product quantities. It gates both the
    // cap check and the enabled state of the confirm button.
    var selectedQty by remember { mutableStateOf(0) }
    // Used here to show the limit toast. It is also passed down to each row.
    val context = LocalContext.current

    // Transparent full-screen sheet with no drag handle. The visible white panel with rounded top
    // corners is anchored to the bottom by the Box's BottomCenter alignment. navigationBarsPadding
    // keeps the panel above the system navigation bar.
    CustomModalBottomSheet(
        onDismiss = onDismiss,
        sheetState = sheetState,
        containerColor = tranparent,
        modifier = modifier.fillMaxSize(),
        dragHandle = null,
        content = {
            Box(
                modifier = modifier
                    .background(
                        color = tranparent,
                        shape = RectangleShape
                    )
                    .fillMaxSize()
                    .navigationBarsPadding(),
                contentAlignment = Alignment.BottomCenter,
                content = {
                    Column(
                        modifier = modifier
                            .fillMaxWidth(1f)
                            .background(
                                color = white,
                                shape = RoundedCornerShape(
                                    topStart = 24.dp,
                                    topEnd = 24.dp,
                                )
                            )
                            .padding(horizontal = 20.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        content = {

                            HeaderViewWithEndBackButton(
                                title = stringResource(R.string.free_products),
                                textAlign = TextAlign.Start,
                                onClickEndIcon = onDismiss
                            )

                            MarginVertical(margin = 10)

                            CommonTextViewSize14(
                                text = "You have qualified for free products, please select any ${multiplePriceOffer.offerQuantity}"
                            )

                            MarginVertical(margin = 10)

                            offerProducts.forEach { product ->
                                FreeItemList(
                                    product = product,
                                    maxQty = multiplePriceOffer.offerQuantity,
                                    context = context,
                                    modifier = modifier,
                                    remainingQty = selectedQty,
                                    onItemClick = { newItem ->
                                        val existingItem = freeItems.find { it.name.equals(newItem.name, ignoreCase = true) }
                                        if (existingItem != null) {
                                            // The product is already in freeItems, so only its
                                            // count grows. The check uses selectedQty from before
                                            // this tap. Example: offerQuantity 3 and selectedQty 2
                                            // lets the tap through, and the total becomes 3. At 3
                                            // the toast is shown and nothing changes.
                                            if(selectedQty < multiplePriceOffer.offerQuantity){
                                                // The increment goes on newItem, which is the tapped
                                                // row's product.
                                                newItem.quantity += 1
                                                newItem.checked = true
                                            }else{
                                                // The cap has been reached, so the tap changes no
                                                // quantity. The sum recomputed below stays the same.
                                                context.showCustomToast("You can select only ${multiplePriceOffer.offerQuantity} products")
                                            }
                                        } else {
                                            // First pick of this product. The same cap applies as
                                            // for an existing item, so no product can be added
                                            // once the total equals offerQuantity.
                                            if(selectedQty < multiplePriceOffer.offerQuantity){
                                                newItem.quantity += 1
                                                newItem.checked = true
                                                // The product is added only after its quantity is 1,
                                                // so every entry in freeItems adds at least 1 to the
                                                // sum.
                                                freeItems.add(newItem)
                                            }else{
                                                // The cap is already met, so the product stays out
                                                // of freeItems and keeps quantity 0.
                                                context.showCustomToast("You can select only ${multiplePriceOffer.offerQuantity} products")
                                            }
                                        }
                                        selectedQty = freeItems.sumOf { it.quantity }
                                        Log.e("freeItems:::", Gson().toJson(freeItems))
                                        Log.e("totalQuantity:::", selectedQty.toString())
                                    },
                                    onRemoveItemClick = {
                                        val existingItem = freeItems.find {
                                            // The lookup matches by name, ignoring case, the same
                                            // way the add path does.
                                            it.name.equals(
                                                product.name,
                                                ignoreCase = true
                                            )
                                        }
                                        if (existingItem != null && product.quantity > 0) {
                                            // Decrements only a product that is in freeItems and
                                            // above zero. Tapping minus on a zero row, or
                                            // switching off an unpicked row, does nothing.
                                            product.quantity -= 1
                                            // When the count reaches zero, the product is
                                            // unchecked and taken out of freeItems. The sum below
                                            // then drops it. A later add treats it as a first pick
                                            // again.
                                            if (product.quantity == 0) {
                                                product.checked = false
                                                freeItems.remove(product)
                                            }
                                        }
                                        selectedQty = freeItems.sumOf { it.quantity }
                                        Log.e("freeItems:::", Gson().toJson(freeItems))
                                        Log.e("totalQuantity:::", selectedQty.toString())
                                    },
                                )
                            }

                            MarginVertical(margin = 10)

                            AppThemeButton(
                                text = "Add Product",
                                modifier = modifier.align(Alignment.CenterHorizontally),
                                contentPadding = PaddingValues(
                                    start = 24.dp,
                                    top = 15.dp,
                                    end = 24.dp,
                                    bottom = 15.dp
                                ),
                                enabled = selectedQty == multiplePriceOffer.offerQuantity,
                                onClick = {
                                    onDismiss()
                                    if (freeItems != null && freeItems.size > 0) multiplePriceOffer.offerProducts =
                                        ArrayList(freeItems.toList())
                                    onDialogResult(multiplePriceOffer)
                                }
                            )

                            MarginVertical(margin = 20)

                        },
                    )
                },
            )},
    )
}

/**
 * Draws one product row: a switch, the product name and a minus/count/plus control. The row holds
 * no state of its own. The switch shows on whenever quantity is above zero. Turning it on sends
 * the add event and turning it off sends the remove event, so each toggle changes the count by
 * one. The count is shown zero-padded below ten: 7 shows as "07" and 12 as "12".
 */
@Composable
fun FreeItemList(
    product: OfferProduct,
    maxQty: Int,
    context: Context,
    modifier: Modifier,
    remainingQty: Int,
    onItemClick: ((OfferProduct) -> Unit),
    onRemoveItemClick: ((OfferProduct) -> Unit)
){
    // Tapping anywhere on the row outside the inner controls sends the add event, the same as the
    // plus button. Repeated taps keep raising the count until the dialog's cap stops them.
    Row(
        modifier = modifier
            .background(
                color = white,
                shape = RectangleShape
            )
            .fillMaxWidth(1f)
            .padding(vertical = 8.dp)
            .clickable { onItemClick(product) },
        verticalAlignment = Alignment.CenterVertically,
        content = {

            Switch(
                checked = product.quantity > 0,
                modifier = modifier.scale(0.7f),
                colors = SwitchDefaults.colors(
                    checkedThumbColor = PrimaryColor,
                    uncheckedThumbColor = PrimaryColor,
                ),
                onCheckedChange = {
                    if (it)
                        onItemClick(product)
                    else
                        onRemoveItemClick(product)
                }
            )

            MarginHorizontal(margin = 10)

            CommonTextViewSize16(
                modifier = modifier.weight(weight = 1f),
                text = product.name,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
            )

            MarginHorizontal(margin = 6)


            // add or remove item quantity
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                content = {

                    // remove item
                    Image(
                        modifier = modifier
                            .alpha(if (product.quantity == 0) 0.8f else 1f)
                            .clickable {
                                // The minus button is still clickable at zero, only dimmed to 0.8
                                // alpha. The dialog ignores the remove event when the quantity is
                                // already 0.
                                onRemoveItemClick(product)
                            }
                            .background(
                                color = offWhite,
                                shape = RoundedCornerShape(20.dp)
                            )
                            .paint(
                                painter = painterResource(R.drawable.ic_off_white_round_background),
                                contentScale = ContentScale.Crop,
                            )
                            .padding(16.dp),
                        painter = painterResource(R.drawable.ic_minus),
                        contentDescription = "Close Button",
                    )

                    CommonTextViewSize16(
                        modifier = modifier.padding(horizontal = 16.dp),
                        text = if (product.quantity < 10) "0${product.quantity}" else product.quantity.toString(),
                        fontWeight = FontWeight.Bold,
                        color = PrimaryColor
                    )

                    // add item
                    Image(
                        modifier = modifier
                            .alpha(
                                if (product.quantity == 0) 0.8f else 1f
                            )
                            .clickable {
                                // Always sends the add event. The limit check and the toast happen
                                // in the dialog's onItemClick, not here.
                                onItemClick(product)
                            }
                            .background(
                                color = offWhite,
                                shape = RoundedCornerShape(20.dp)
                            )
                            .paint(
                                painter = painterResource(R.drawable.ic_off_white_round_background),
                                contentScale = ContentScale.Crop,
                            )
                            .padding(16.dp),
                        painter = painterResource(R.drawable.ic_plus),
                        contentDescription = "Plus Button",
                    )
                },
            )
        },
    )

}
