/*
 * Draws the basket's order-type section: delivery and collection toggle buttons, then (once an
 * order type is set) the estimated time, the minimum order and a tappable card showing the chosen
 * time. Both classes take their state holders in the constructor and are then invoked from
 * composable code with a scope, reading CartViewModel state so that changes to it recompose them.
 * The buttons pass the shared cart list and dialog and message flags to click handlers that
 * receive them. The order-type card sets showDateTimeDialog when tapped.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.model.Restaurant
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.grey8f8f8a
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the cart list, the dialog and message flags and the view model that the toggle buttons and
 * summary rows read and hand to click handlers; the caller owns these holders.
 */
internal class OnlineOrderBasketItemContent(
    private val modifier: Modifier,
    private val viewModel: CartViewModel,
    private val scope: CoroutineScope,
    private val appDatabase: AppDatabase,
    private val listCartItem: SnapshotStateList<CartItem>,
    private val removeItemDialog: MutableState<Boolean>,
    private val isChangeOrderType: MutableState<Boolean>,
    private val fetchCheckoutMessage: MutableState<Boolean>,
    private val fetchOfferCheck: MutableState<Boolean>,
    private val restaurantCloseMessage: MutableState<String>,
    private val showRestaurantIsClosedDialog: MutableState<Boolean>,
    private val myPreferences: MyPreferences,
    private val showDateTimeDialog: MutableState<Boolean>
) {
    /**
     * Must be called from composable code inside a lazy list item, since the caller supplies the
     * item scope.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Delivery / collection toggle buttons
        Row(
            modifier = modifier
                .padding(start = 20.dp, top = 6.dp, end = 20.dp, bottom = 6.dp)
                .fillMaxWidth(1f),
            horizontalArrangement = Arrangement.Center
        ) {
            // A button is filled with PrimaryColor only when its mode is both clicked and enabled,
            // so deliveryClicked true with enableDelivery false still gives white; the content
            // colours are the exact inverse, keeping text readable on either fill.
            val deliveryBackground =
                if (viewModel.deliveryClicked.value && viewModel.enableDelivery.value) PrimaryColor else white
            val collectionBackground =
                if (viewModel.collectionClicked.value && viewModel.enableCollection.value) PrimaryColor else white
            val deliveryContent =
                if (viewModel.deliveryClicked.value && viewModel.enableDelivery.value) white else PrimaryColor
            val collectionContent =
                if (viewModel.collectionClicked.value && viewModel.enableCollection.value) white else PrimaryColor
            // Each button is composed only when its mode is enabled, so its enabled flag is always
            // true here; the disabled mode simply disappears instead of greying out.
            if (viewModel.enableDelivery.value) {
                // A new DeliveryClickHandler is built on each recomposition with the same shared
                // state holders, so it always acts on the current cart and flags.
                Button(
                    onClick = DeliveryClickHandler(
                        viewModel,
                        scope,
                        appDatabase,
                        listCartItem,
                        removeItemDialog,
                        isChangeOrderType,
                        fetchCheckoutMessage,
                        fetchOfferCheck,
                        restaurantCloseMessage,
                        showRestaurantIsClosedDialog
                    ),
                    modifier = modifier.then(
                        if (viewModel.enableCollection.value) Modifier.weight(0.5f)
                        else Modifier.fillMaxWidth(0.5f)
                    ).padding(end = 10.dp),
                    enabled = viewModel.enableDelivery.value,
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = deliveryBackground,
                        contentColor = deliveryContent
                    ),
                    elevation = ButtonDefaults.buttonElevation(defaultElevation = 5.dp),
                    contentPadding = PaddingValues(vertical = 18.dp)
                ) {
                    Text(text = "Delivery", modifier = modifier)
                }
            }
            if (viewModel.enableCollection.value) {
                Button(
                    onClick = CollectionClickHandler(
                        viewModel,
                        scope,
                        appDatabase,
                        listCartItem,
                        removeItemDialog,
                        isChangeOrderType,
                        fetchCheckoutMessage,
                        fetchOfferCheck,
                        restaurantCloseMessage,
                        showRestaurantIsClosedDialog
                    ),
                    modifier = modifier.then(
                        if (viewModel.enableDelivery.value) Modifier.weight(0.5f)
                        else Modifier.fillMaxWidth(0.5f)
                    ).padding(start = 10.dp),
                    enabled = viewModel.enableCollection.value,
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = collectionBackground,
                        contentColor = collectionContent
                    ),
                    elevation = ButtonDefaults.buttonElevation(defaultElevation = 5.dp),
                    contentPadding = PaddingValues(vertical = 18.dp)
                ) {
                    Text(text = "Collection", modifier = modifier)
                }
            }
        }
        // The time, minimum-order and date details appear only after an order type has been
        // chosen, so a fresh basket shows just the toggle buttons.
        if (viewModel.orderType.value.toNonNullString() != "") {
            // Estimated time and minimum order
            Row(
                modifier = modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                    .fillMaxWidth(1f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Requires restaurant.value to hold a Restaurant, since the as cast throws
                // otherwise; estimate_time 30 with "delivery" gives "30 Min", and any type other
                // than delivery or pickup gives an empty string.
                val estimateTime = when (viewModel.orderType.value) {
                    "delivery" -> "${(viewModel.restaurant.value as Restaurant).estimate_time} Min"
                    "pickup" -> "${(viewModel.restaurant.value as Restaurant).pickup_estimate_time} Min"
                    else -> ""
                }
                // An empty estimate, from an unrecognised order type, drops the whole time column
                // rather than showing a blank one.
                if (estimateTime.toNonNullString() != "") {
                    Column(
                        modifier = modifier.padding(end = 10.dp).weight(0.5f),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CommonTextViewSize14(
                            modifier = modifier.fillMaxWidth(1f),
                            text = estimateTime.toNonNullString(),
                            color = black,
                            fontFamily = GilroySemiFont
                        )
                        // Every type other than "delivery" is labelled "Collection Time"; only
                        // "pickup" reaches here, because other types produced an empty estimate
                        // above.
                        CommonTextViewSize14(
                            modifier = modifier.fillMaxWidth(1f),
                            text = if (viewModel.orderType.value == "delivery") "Delivery Time" else "Collection Time",
                            fontSize = 12.sp,
                            color = grey8f8f8a,
                            fontFamily = GilroyMediumBoldFont
                        )
                    }
                }
                // The minimum order is shown only for delivery and only when it is above zero, so
                // collection orders and restaurants with no minimum omit this column.
                if (viewModel.orderType.value == "delivery" &&
                    (viewModel.restaurant.value as Restaurant).minimum_order > 0.0f
                ) {
                    Column(
                        modifier = modifier.padding(start = 10.dp).weight(0.5f),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The Float is printed with Kotlin's default formatting, so a
                        // minimum_order of 10 shows as the currency symbol followed by 10.0.
                        CommonTextViewSize14(
                            modifier = modifier.fillMaxWidth(1f),
                            text = "${myPreferences.currencySymbol()}${(viewModel.restaurant.value as Restaurant).minimum_order}",
                            color = black,
                            fontFamily = GilroySemiFont
                        )
                        CommonTextViewSize14(
                            modifier = modifier.fillMaxWidth(1f),
                            text = "Min. Order",
                            fontSize = 12.sp,
                            color = grey8f8f8a,
                            fontFamily = GilroyMediumBoldFont
                        )
                    }
                }
            }
            // The date and time card is shown only while the view model's showDateUI flag is set,
            // and only inside the non-empty order-type branch.
            if (viewModel.showDateUI.value) {
                Card(
                    modifier = modifier
                        .fillMaxWidth(1f)
                        .padding(start = 20.dp, top = 6.dp, end = 20.dp, bottom = 6.dp),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(containerColor = white),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
                ) {
                    // The Card's content lambda runs in a ColumnScope, which is passed on as the
                    // card's scope.
                    OnlineOrderBasketOrderTypeCard(modifier, showDateTimeDialog, viewModel)(this)
                }
            }
        }
    }
}

/**
 * Shows a single row with an icon, the order type and the chosen or default time; tapping it sets
 * showDateTimeDialog through OpenDateTimeDialog.
 */
internal class OnlineOrderBasketOrderTypeCard(
    private val modifier: Modifier,
    private val showDateTimeDialog: MutableState<Boolean>,
    private val viewModel: CartViewModel
) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        // The click has no indication and no interaction source, so tapping gives no ripple;
        // remember keyed on showDateTimeDialog keeps one OpenDateTimeDialog instance until a
        // different state holder is passed.
        Row(
            modifier = modifier
                .padding(16.dp)
                .background(white, RectangleShape)
                .clickable(
                    interactionSource = null,
                    indication = null,
                    onClick = remember(showDateTimeDialog) { OpenDateTimeDialog(showDateTimeDialog) }
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The match ignores case, so "delivery" and "Delivery" both get the motor icon; every
            // other value, including an empty one, gets the collection icon.
            val painter = if (viewModel.orderType.value.equals("delivery", ignoreCase = true)) {
                painterResource(id = R.drawable.ic_motor)
            } else {
                painterResource(id = R.drawable.ic_collection)
            }
            Icon(
                painter = painter,
                contentDescription = "",
                modifier = modifier.size(25.dp),
                tint = black
            )
            // Upper-cases only the first letter using the device locale, so "pickup" becomes
            // "Pickup".
            val orderType = viewModel.orderType.value.capitalize(Locale.getDefault())
            // An explicitly selected date takes priority; failing that, a first slot of "asap" in
            // any case reads "As soon as possible"; otherwise the first date and slot are joined,
            // giving for example the date followed by " at 18:30".
            val dateText = if (viewModel.selectedDateText.value.toNonNullString() != "") {
                viewModel.selectedDateText.value
            } else if (viewModel.firstSlot.value.toNonNullString().equals("asap", true)) {
                "As soon as possible"
            } else {
                viewModel.firstDate.value.toString() + " at " + viewModel.firstSlot.value
            }
            // The weight lets the label take all space left between the two icons, and up to five
            // lines allows long date text to wrap.
            CommonTextViewSize14(
                modifier = modifier.padding(horizontal = 10.dp).weight(1f),
                text = orderType + " : " + dateText,
                fontFamily = GilroySemiFont,
                maxLines = 5
            )
            // Rotating the left-arrow drawable by 180 degrees makes it point the other way,
            // reusing one asset.
            Icon(
                painter = painterResource(id = R.drawable.ic_left_arrow),
                contentDescription = "",
                modifier = modifier.rotate(180.0f)
            )
        }
    }
}
