/*
 * Provides shared pieces of the basket screen: two alert dialogs, the upload and offer-check
 * builders, the checkout address line, tip buttons and a swipeable row. genrateUploadCartArray
 * turns cart rows into upload records and hands them to a callback. generateOfferCheckParams reads
 * viewModel.uploadCartArray and serialises it with Gson into the request's string map.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.alvarix.model.AddressModel
import com.alvarix.model.CartItem
import com.alvarix.model.TipModel
import com.alvarix.model.UploadCartItems
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.google.gson.Gson
import kotlin.math.roundToInt

@Composable
fun RestaurantCloseDialog(text: String, onDismiss: () -> Unit, onConfirm: (Boolean) -> Unit) {
    // There is only an OK button and no dismiss button, so back or an outside tap reaches
    // onDismiss alone.
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(text = text) },
        confirmButton = { TextButton(onClick = DismissAndConfirm(onDismiss, onConfirm)) { Text(text = "OK") } }
    )
}

@Composable
fun CartClearDialog(text: String, onDismiss: () -> Unit, onConfirm: (Boolean) -> Unit) {
    // Cancel only dismisses, while Yes goes through CartClearDialogDismissAction with both
    // callbacks.
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(text = text) },
        confirmButton = { TextButton(onClick = CartClearDialogDismissAction(onDismiss, onConfirm)) { Text(text = "Yes") } },
        dismissButton = { TextButton(onClick = onDismiss, content = CancelButtonContent) }
    )
}

fun genrateUploadCartArray(arrayList: List<CartItem>, userId: Int, setuploadArray: (ArrayList<UploadCartItems>) -> Unit) {
    // Lines with a quantity of 0 or less are dropped, and the rest are mapped into a fresh
    // ArrayList that is handed over in one call. An empty or all-zero cart still passes an empty
    // list on.
    setuploadArray(arrayList.filter { it.quantity > 0 }.mapTo(ArrayList()) {
        // Addon_name becomes subaddons_name and Total becomes total_price, and every record
        // carries the same userId.
        UploadCartItems(
            menu_id = it.menu_id, restaurant_id = it.res_id, menu_name = it.menu_name,
            subaddons_name = it.Addon_name, quantity = it.quantity, total_price = it.Total,
            menu_price = it.Menu_price, customer_id = userId
        )
    })
}

/**
 * Every value is a string. A missing user or restaurant gives "null", and carts is the upload
 * array as a JSON array, so a cart with two lines sends a two-element array.
 */
fun generateOfferCheckParams(viewModel: CartViewModel): HashMap<String, String> = hashMapOf(
    "customer_id" to viewModel.loggedInUser?.id.toString(),
    "restaurant_id" to viewModel.restaurant.value?.id.toString(),
    "order_type" to viewModel.orderType.value,
    "order_sub_total" to viewModel.cartSubtotal.value.toString(),
    "carts" to Gson().toJson(viewModel.uploadCartArray.toList())
)

/** The checkout's address line: the deliverable address, else the default one, else the postcode. */
@Composable
fun UpdateCurrentAddress(deliverableAddress: AddressModel?, defaultPostcode: String?, defaultAddress: AddressModel?, onUpdate: (AddressModel?, String) -> Unit) {
    // The deliverable address wins, then the default one. The effect reruns only when that choice
    // or the postcode changes, so onUpdate is not called on every recomposition. For example,
    // address "1 High St" with zipcode "AB1 2CD" gives "1 High St, AB1 2CD"; with no address, the
    // postcode is used, or empty text when that is null too.
    val address = deliverableAddress ?: defaultAddress
    LaunchedEffect(address, defaultPostcode) {
        onUpdate(address, if (address != null) "${address.address}, ${address.zipcode}" else defaultPostcode.orEmpty())
    }
}

/** One tip choice: filled when selected. */
@Composable
fun GetTip(data: TipModel, modifier: Modifier = Modifier, selected: Boolean, onSelectTip: () -> Unit) {
    // The caller's modifier comes first and the horizontal padding is added after it, so spacing
    // between tips is always 4 dp each side.
    OutlinedButton(
        onClick = onSelectTip,
        modifier = modifier.padding(horizontal = 4.dp),
        border = BorderStroke(1.dp, PrimaryColor),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = if (selected) PrimaryColor else white,
            contentColor = if (selected) white else PrimaryColor
        )
    ) {
        Text(text = data.title)
    }
}

/**
 * A row that slides sideways over its actions: dragged to the end it shows the left action, to
 * the start the right one.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DraggableItem(
    state: AnchoredDraggableState<DragAnchors>,
    dragContent: @Composable BoxScope.() -> Unit,
    callBackLeft: @Composable BoxScope.() -> Unit = {},
    callBackRight: @Composable BoxScope.() -> Unit = {},
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        // The background follows the drag direction: a positive offset, toward the end, shows
        // callBackLeft, and zero or a negative offset shows callBackRight.
        Box(Modifier.matchParentSize(), content = if (state.offset > 0f) callBackLeft else callBackRight)
        Box(
            modifier = Modifier
                .offset { IntOffset(state.requireOffset().roundToInt(), 0) }
                .anchoredDraggable(state, Orientation.Horizontal),
            content = dragContent
        )
    }
}
