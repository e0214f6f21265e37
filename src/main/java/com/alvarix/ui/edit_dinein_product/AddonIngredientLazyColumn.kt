/*
 * Builds lazy-list items for addons: each addon gets a header row with its name and maximum, and,
 * when it has children, a bounded two-column grid of cards for those children. Each card's minus
 * and plus icons change the child's quantity in place, then replace the addon in the state list
 * with a copy whose selectedQuantity moves by the same step, so readers of the list are notified.
 * The plus icon checks the addon's maximum against the sum of all its children's quantities; a
 * refusal writes the error message and raises the shared error flag, and a later accepted
 * increment lowers it.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.model.ProductAddon
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.red
import com.alvarix.ui.theme.white
import com.alvarix.utils.currencySymbol

/**
 * Used as the content lambda of a lazy list; the state list, error message and error flag come
 * from the caller, which sees every change made to them here.
 */
internal class AddonIngredientLazyColumn(
    private val listOfAddons: SnapshotStateList<ProductAddon>,
    private val modifier: Modifier,
    private val addonErrormessage: MutableState<String>,
    private val isAddonError: MutableState<Boolean>
) : (LazyListScope) -> Unit {

    /**
     * Adds one lazy item per addon, reading each addon by index from the state list when the item
     * is composed.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.items(count = listOfAddons.size) { index ->
            val addonObj = listOfAddons[index]
            Column(
                modifier = modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Header row with the addon name on the left and its maximum on the right, pushed
                // apart by SpaceBetween.
                Row(
                    modifier = modifier.fillMaxWidth().padding(horizontal = 5.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = addonObj.addon?.name.toNonNullString(),
                        color = black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1
                    )
                    Text(
                        text = "Max :- " + addonObj.max_quantity,
                        color = black,
                        fontSize = 13.sp,
                        maxLines = 1
                    )
                }
                // The grid is drawn only when the addon has a children list; an empty list still
                // draws an empty grid.
                if (addonObj.addon?.children != null) {
                    // The 500.dp height cap gives this vertically scrolling grid a bounded height,
                    // which Compose requires when it sits inside an item of a vertically scrolling
                    // lazy list.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = modifier
                            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                            .heightIn(max = 500.dp)
                    ) {
                        // The !! relies on the null check above; each child gets one card, laid
                        // out two per row.
                        items(count = addonObj.addon?.children!!.size) { position ->
                            val innerAddon = addonObj.addon?.children!![position]
                            Card(
                                modifier = modifier
                                    .fillMaxWidth()
                                    .padding(start = 5.dp, top = 8.dp, end = 5.dp, bottom = 8.dp)
                                    .background(white, RoundedCornerShape(15)),
                                colors = CardDefaults.cardColors(containerColor = white),
                                elevation = CardDefaults.cardElevation(defaultElevation = 10.dp)
                            ) {
                                Column(
                                    modifier = modifier.fillMaxWidth(),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Text(
                                        text = innerAddon.name.toNonNullString(),
                                        modifier = modifier
                                            .align(Alignment.CenterHorizontally)
                                            .padding(vertical = 8.dp),
                                        color = black,
                                        fontSize = 14.sp,
                                        textAlign = TextAlign.Center,
                                        maxLines = 1
                                    )
                                    Row {
                                        // The minus icon is shown only while this child's quantity
                                        // is above zero.
                                        AnimatedVisibility(visible = innerAddon.quantity > 0) {
                                            Icon(
                                                painter = painterResource(id = R.drawable.ic_circle_minus),
                                                contentDescription = "",
                                                modifier = modifier
                                                    .size(width = 25.dp, height = 25.dp)
                                                    .clickable {
                                                        // Quantity is lowered on the child object itself;
                                                        // addonObj.selectedQuantity is lowered separately
                                                        // below, so the two counts move together.
                                                        innerAddon.quantity = innerAddon.quantity - 1
                                                        // Re-set the item so the state list notifies observers
                                                        val addonIndex = listOfAddons.indexOf(addonObj)
                                                        // indexOf finds the addon by equality; if it is no
                                                        // longer in the list (-1), only the child's quantity
                                                        // changes and no list write happens.
                                                        if (addonIndex >= 0) {
                                                            // Example: selectedQuantity 3 becomes 2 in the copy
                                                            // that replaces the entry at the same index.
                                                            listOfAddons[addonIndex] = addonObj.copy(selectedQuantity = addonObj.selectedQuantity - 1)
                                                        }
                                                    }
                                            )
                                        }
                                        MarginHorizontal(10)
                                        Text(
                                            text = "",
                                            color = red,
                                            fontSize = 12.sp,
                                            textAlign = TextAlign.Center
                                        )
                                        Text(
                                            text = innerAddon.quantity.toString(),
                                            color = black,
                                            fontSize = 13.sp,
                                            textAlign = TextAlign.Center
                                        )
                                        MarginHorizontal(10)
                                        Icon(
                                            painter = painterResource(id = R.drawable.ic_circle_plus),
                                            contentDescription = "",
                                            modifier = modifier
                                                .size(width = 25.dp, height = 25.dp)
                                                .clickable {
                                                    // A null max_quantity counts as 0, so while every
                                                    // child count is zero or above, each plus click on
                                                    // such an addon is refused.
                                                    val maxQuantity = addonObj.max_quantity ?: 0
                                                    // This local sums quantities over all children of
                                                    // the addon, so the maximum limits the addon as a
                                                    // whole, not each child; it is read fresh from the
                                                    // children, not from addonObj.selectedQuantity.
                                                    val selectedQuantity =
                                                        addonObj.addon?.children?.sumOf { it.quantity } ?: 0
                                                    // Example: max 3 with children at 1 and 1 sums to 2,
                                                    // so the click is accepted and the sum becomes 3; at
                                                    // 1 and 2 the sum is 3, 3 < 3 fails, and the error
                                                    // branch runs.
                                                    if (selectedQuantity < maxQuantity) {
                                                        innerAddon.quantity = innerAddon.quantity + 1
                                                        // An accepted increment clears a previously raised
                                                        // limit error; the minus icon never touches the
                                                        // flag.
                                                        isAddonError.value = false
                                                        // Re-set the item so the state list notifies observers
                                                        val addonIndex = listOfAddons.indexOf(addonObj)
                                                        if (addonIndex >= 0) {
                                                            // Mirrors the child increment on the addon's
                                                            // selectedQuantity, for example 2 becomes 3.
                                                            listOfAddons[addonIndex] = addonObj.copy(selectedQuantity = addonObj.selectedQuantity + 1)
                                                        }
                                                    } else {
                                                        // Message and flag are both written on refusal; with
                                                        // max 3 the text reads You can select up to 3, and
                                                        // no quantity changes.
                                                        addonErrormessage.value =
                                                            "You can select up to $maxQuantity"
                                                        isAddonError.value = true
                                                    }
                                                }
                                        )
                                    }
                                    // Price line: the currency symbol from the app's stored
                                    // preferences followed by the child's price as text.
                                    Text(
                                        text = MyApp.ourInstance.myPreferences.currencySymbol() + innerAddon.price,
                                        modifier = modifier
                                            .align(Alignment.CenterHorizontally)
                                            .padding(vertical = 8.dp),
                                        color = black,
                                        fontSize = 14.sp,
                                        textAlign = TextAlign.Center,
                                        maxLines = 1
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
