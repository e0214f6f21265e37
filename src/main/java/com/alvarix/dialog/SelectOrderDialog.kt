/*
 * Shows a bottom sheet where the logged-in user picks one of their recent orders, with a search
 * box that filters orders by restaurant name. GetOrderList starts one request through the shared
 * view model and passes each finished result back through a callback. SelectOrderDialog keeps that
 * loader in the composition only until the first answer arrives, copies the orders into a state
 * list and then hides its spinner. RecentOrderRow draws one order and reports taps. The chosen
 * order is tracked by each OrderHistory's selected flag, which the Select button reads.
 */
package com.alvarix.dialog

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.alvarix.data.ApiResult
import com.alvarix.R
import com.alvarix.base.BaseBottomSheetDialog
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.OrderHistory
import com.alvarix.model.OrderHistoryResponse
import com.alvarix.utils.formatTimestampZulu
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.ProgressAnimateValue
import com.alvarix.ui.common_widget.CommonTextFieldImage
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.toNonNullString

/**
 * LaunchedEffect keyed on Unit sends the request once each time this enters the composition.
 * onResponse is called during composition, not inside an effect, so it fires again on every
 * recomposition while the status stays SUCCESS or ERROR. Callers should remove this composable
 * after the first answer, as SelectOrderDialog does.
 */
@Composable
fun GetOrderList(baseViewModel: BaseViewModel, perPage: String = "20", onResponse: (Boolean, OrderHistoryResponse?) -> Unit) {
    val value = baseViewModel.getOrder.collectAsState()
    val pref = MyApp.ourInstance.myPreferences
    LaunchedEffect(key1 = Unit) {
        // Always asks for page "1". With no logged-in user, the null id becomes the text "null"
        // through toString.
        baseViewModel.callGetLastOrders(perPage, "1", pref.getLoggedInUser()?.id.toString())
    }
    when (value.value?.status) {
        // data is cast to the nullable response type, so a SUCCESS with null data reaches the
        // callback as null.
        ApiResult.Status.SUCCESS -> onResponse(true, value.value?.data as OrderHistoryResponse?)
        // LOADING, and a null status before any result, send no callback, so the caller keeps
        // showing its spinner.
        ApiResult.Status.LOADING -> {}
        ApiResult.Status.ERROR -> onResponse(false, null)
        else -> {}
    }
}


/**
 * The border switches between the primary color and 20% black based on model.selected. Because
 * selected is a plain property, the row only shows a change when it is recomposed. clip comes
 * before clickable so the ripple follows the rounded shape. The inner padding comes after
 * clickable so the whole card is tappable.
 */
@Composable
fun RecentOrderRow(modifier: Modifier = Modifier, model: OrderHistory, onClick: (model: OrderHistory) -> Unit) {
    Box(modifier = modifier
        .padding(bottom = 12.dp)
        .border(
            1.dp,
            if (model.selected) colorResource(R.color.primary_color) else colorResource(R.color.black_1C1C1C).copy(.2f),
            RoundedCornerShape(16.dp)
        )
        .clip(RoundedCornerShape(16.dp))
        .clickable {
            onClick(model)
        }
        .padding(16.dp)) {
        // The caller's modifier is reused on the inner column, rows and texts, so anything passed
        // in also applies to them.
        Column(modifier = modifier.fillMaxWidth()) {
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CommonTextViewSize16(text = model.restaurant?.restaurant_name.toNonNullString(), fontWeight = FontWeight(600))
                // The currency symbol from preferences is joined directly to order_grand_total,
                // with no number formatting.
                CommonTextViewSize16(
                    text = MyApp.ourInstance.myPreferences.currencySymbol() + model.order_grand_total,
                    fontWeight = FontWeight(600)
                )
            }
            CommonTextViewSize14(
                modifier = modifier.alpha(.5f).padding(vertical = 6.dp),
                text = "Order #" + model.id,
                fontWeight = FontWeight(600)
            )
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // "wallet" and "credit" both show "Credit". Any other value, including null, shows
                // "Cash on delivery".
                CommonTextViewSize14(modifier = modifier.alpha(.5f), text = when (model.payment_method) {
                    "wallet" -> "Credit"
                    "paypal" -> "PayPal"
                    "credit" -> "Credit"
                    "stripe" -> "Credit/Debit Card"
                    else -> "Cash on delivery"
                }, fontWeight = FontWeight(500))
                // Formats the modified timestamp as day/month/year. toNonNullString keeps a null
                // result from reaching the text view.
                CommonTextViewSize14(
                    modifier = modifier.alpha(.5f),
                    text = formatTimestampZulu(model.modified, "dd/MM/yyyy").toNonNullString(),
                    fontWeight = FontWeight(500)
                )
            }
        }
    }
}

/**
 * baseViewModel defaults to a Hilt view model, and GetOrderList uses that same instance.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectOrderDialog(
    modifier: Modifier = Modifier,
    baseViewModel: BaseViewModel = hiltViewModel(),
    onDismiss: () -> Unit,
    onSelectOrder: (OrderHistory) -> Unit
) {
    var search by remember { mutableStateOf("") }
    // Requests the order list until the first answer arrives
    var loadOrders by remember { mutableStateOf(true) }
    // Stays true until the first answer. An error also sets it false, which shows an empty list.
    var loadingUi by remember { mutableStateOf(true) }
    // A snapshot list, so clearing it or adding to it recomposes the LazyColumn.
    val list = remember { mutableStateListOf<OrderHistory>() }
    val context = LocalContext.current
    // When loadOrders turns false, GetOrderList leaves the composition. This stops its repeated
    // callbacks. A fresh dialog gets new remembered state and asks again.
    if (loadOrders) {
        GetOrderList(baseViewModel) { status, it ->
            list.clear()
            if (status && it != null)
                list.addAll(it.orderhistory)
            loadingUi = false
            loadOrders = false
        }
    }

    BaseBottomSheetDialog(
        title = "Select Order",
        onDismiss = onDismiss,
        content = {
            Column(modifier = modifier.padding()) {
                CommonTextViewSize14(
                    modifier = modifier.alpha(.5f).padding(bottom = 32.dp),
                    text = "Select the recent order you wish to raise an issue about",
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Start
                )
                CommonTextFieldImage(
                    modifier = modifier.fillMaxWidth()
                        .background(colorResource(R.color.white), RoundedCornerShape(40.dp)),
                    hint = "Search for Orders", value = search, singleLine = true, icon = R.drawable.ic_search
                ) {
                    // Each keystroke updates search, which recomposes and filters the list again.
                    search = it
                }
            }
            Column {
                CommonTextViewSize16(
                    modifier = modifier.padding(top = 32.dp, bottom = 24.dp),
                    text = "Recent Orders",
                    fontWeight = FontWeight(600)
                )
                if (loadingUi)
                    Box(modifier = modifier.height(80.dp).fillMaxWidth()) {
                        CircularProgressIndicator(
                            progress = LocalContext.current.ProgressAnimateValue(),
                            modifier = modifier.size(40.dp).padding(top = 5.dp).align(Alignment.Center),
                            trackColor = colorResource(R.color.primary_color)
                        )
                    }
                else
                    LazyColumn(modifier = modifier.weight(1f)) {
                        // Case-insensitive substring match on the restaurant name. An empty search
                        // matches every order because contains("") is true.
                        items(list.filter {
                            it.restaurant?.restaurant_name.toNonNullString().contains(search, ignoreCase = true)
                        }) {
                            // The flags are set across the whole list, not just the filtered rows.
                            // For three orders with the second tapped, the flags become false,
                            // true, false. indexOf uses equals, so when two orders are equal the
                            // first one gets the flag.
                            RecentOrderRow(model = it) { mod ->
                                list.forEachIndexed { index: Int, orderHistory: OrderHistory ->
                                    orderHistory.selected = index == list.indexOf(mod)
                                }
                            }
                        }
                    }
                // The button takes the first order with selected set, even if the current search
                // hides it. With none selected, it shows a toast and the dialog stays open.
                Box(modifier = modifier.fillMaxWidth()) {
                    AppThemeButton(
                        modifier = modifier.align(Alignment.Center),
                        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 15.dp),
                        text = "Select",
                        onClick = {
                            val selected = list.firstOrNull { it.selected }
                            if (selected != null)
                                onSelectOrder(selected)
                            else
                                Toast.makeText(context, "Please select an order", Toast.LENGTH_SHORT).show()
                        })
                }
            }
        }
    )
}
