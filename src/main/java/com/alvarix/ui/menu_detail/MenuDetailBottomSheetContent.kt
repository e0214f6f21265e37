/*
 * Draws the bottom row of the menu detail sheet: a quantity stepper on the left and an Add button
 * showing the running price on the right. The stepper recomputes itemPrice and itemTotal from
 * originalPrice, addOnTotal and the new count in caller-owned state holders, so the caller sees
 * every change. Tapping Add copies finalVariant into selectedVariant and raises insertItemToDB.
 * The next composition then passes the chosen variant, menu item, add-ons and count to
 * insertUpdateDataBase, whose callback lowers the flag and calls onDismiss then onDismissResult.
 */
package com.alvarix.ui.menu_detail

import com.alvarix.utils.currencySymbol
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.Menu
import com.alvarix.model.Variant
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.FredokaNormalFont
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.utils.format
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Card content of the menu detail sheet: quantity stepper, add button and
 * the cart insert once the item has been confirmed.
 */
@Composable
fun ColumnScope.MenuDetailBottomSheetContent(
    modifier: Modifier,
    selectedQty: MutableIntState,
    itemTotal: MutableFloatState,
    originalPrice: MutableFloatState,
    addOnTotal: MutableFloatState,
    itemPrice: MutableFloatState,
    context: Context,
    finalVariant: MutableState<Variant?>,
    selectedVariant: MutableState<Variant?>,
    addonName: MutableState<String>,
    mainAddonString: MutableState<String>,
    insertItemToDB: MutableState<Boolean>,
    menuItem: MutableState<Menu?>,
    baseViewModel: BaseViewModel,
    onDismiss: () -> Unit,
    onDismissResult: () -> Unit
) {
    // The outer row holds the quantity stepper on the left and the Add button on the right, which
    // takes all remaining width through weight(1f).
    Row(
        modifier = modifier
            .align(Alignment.CenterHorizontally)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The empty clickable without indication makes the whole pill a silent tap target; only
        // the minus and plus icons change the count.
        Row(
            modifier = modifier
                .border(BorderStroke(1.dp, mateBlack), RoundedCornerShape(40.dp))
                .widthIn(min = 90.dp)
                .padding(horizontal = 12.dp, vertical = 8.dp)
                .clickable(interactionSource = null, indication = null) {},
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painterResource(R.drawable.ic_minus), contentDescription = null, modifier = Modifier
                    .size(18.dp)
                    .padding(5.dp)
                    .clickable {
                        // The guard keeps the count at 1 or more, so at 1 a tap does nothing. Both
                        // totals are recomputed from originalPrice rather than adjusted, so they
                        // cannot drift. Example: originalPrice 5.0, addOnTotal 1.5, count going
                        // from 3 to 2 gives itemPrice 10.0 and itemTotal 10.0 + 3.0 = 13.0.
                        if (selectedQty.intValue > 1) {
                            selectedQty.intValue -= 1
                            itemPrice.floatValue = originalPrice.floatValue * selectedQty.intValue
                            itemTotal.floatValue =
                                itemPrice.floatValue + addOnTotal.floatValue * selectedQty.intValue
                        }
                    })
            Spacer(modifier = Modifier.width(4.dp))
            // Counts below 10 get a leading zero, so 7 shows as 07 while 12 shows as 12.
            CommonTextViewSize14(
                modifier = Modifier.padding(horizontal = 4.dp),
                text = if (selectedQty.intValue < 10)
                    "0" + "" + selectedQty.intValue else selectedQty.intValue.toString(),
                fontFamily = GilroyNormalFont,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
                painterResource(R.drawable.ic_plus), contentDescription = null, modifier = Modifier
                    .size(18.dp)
                    .padding(5.dp)
                    .clickable {
                        // There is no upper bound here, and the same formula applies:
                        // originalPrice 5.0, addOnTotal 1.5, count going from 2 to 3 gives
                        // itemPrice 15.0 and itemTotal 19.5.
                        selectedQty.intValue += 1
                        itemPrice.floatValue = originalPrice.floatValue * selectedQty.intValue
                        itemTotal.floatValue =
                            itemPrice.floatValue + addOnTotal.floatValue * selectedQty.intValue
                    })
        }
        MarginHorizontal(30)
        Box(
            modifier = modifier
                .clip(RoundedCornerShape(40.dp))
                .clickable {
                    // The variant is copied before the flag is raised so that the insert block
                    // below reads the final choice; that block dereferences selectedVariant with
                    // !!, so finalVariant must be non-null when Add is tapped.
                    selectedVariant.value = finalVariant.value
                    insertItemToDB.value = true
                }
                .weight(1f)
                .height(IntrinsicSize.Min)
                .background(PrimaryColor, RoundedCornerShape(40.dp))
                .padding(horizontal = 16.dp)
        ) {
            CommonTextViewSize14(
                modifier = modifier
                    .align(Alignment.CenterStart)
                    .padding(vertical = 12.dp),
                text = "Add",
                fontWeight = FontWeight.Medium,
                color = white,
                fontFamily = FredokaNormalFont
            )
            // Shows itemTotal once it is positive and falls back to itemPrice otherwise, for
            // instance when itemTotal is 0.
            CommonTextViewSize14(
                modifier = modifier.align(Alignment.CenterEnd),
                text = MyApp.ourInstance.myPreferences.currencySymbol() + "" +
                        if (itemTotal.floatValue > 0) (itemTotal.floatValue.format())
                        else
                            (itemPrice.floatValue.format()),
                fontWeight = FontWeight.Medium,
                color = white,
                fontFamily = FredokaNormalFont
            )
        }
    }
    // Runs during composition while the flag is true, and menuItem must be non-null here too. The
    // callback sets the flag back to false, which removes this block on the next recomposition,
    // and then calls onDismiss before onDismissResult.
    if (insertItemToDB.value) {
        val coroutineScope = rememberCoroutineScope()
        coroutineScope.launch(Dispatchers.IO) { }
        // Quantity and addOnTotal are passed as they stand at this composition, not the multiplied
        // totals shown on the button.
        insertUpdateDataBase(
            selectedVariant = selectedVariant.value!!,
            menuItem = menuItem.value!!,
            addonName = addonName.value,
            itemQuantity = selectedQty.intValue,
            mainAddonString = mainAddonString.value,
            addOnTotal = addOnTotal.floatValue,
            appdataBase = MyApp.appdataBase(),
            onDissmissMenuDialog = {
                insertItemToDB.value = false
                onDismiss()
                onDismissResult()
            }
        )
    }
}
