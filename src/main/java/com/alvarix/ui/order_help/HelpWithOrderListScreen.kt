/*
 * Asks the view model once for the logged-in customer's last orders, then lists the order list
 * held in its uiEvent state under a header with a back button. Until that list has entries, a
 * single loading row is shown in its place. Tapping an order serializes it with Gson, URL-encodes
 * the JSON and adds it as one path segment of the HelpOrder route.
 */
package com.alvarix.ui.order_help

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.base.MyApp
import com.alvarix.compose_collapsing_app_bar.isResume
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.viewmodel.HelpOrderViewmodel
import com.google.gson.Gson

/**
 * "Help with an order": the customer's last orders; choosing one opens HelpOrderScreen with it.
 */
@Composable
fun HelpWithOrderListScreen(
    navController: NavController,
    modifier: Modifier = Modifier,
    viewModel: HelpOrderViewmodel = hiltViewModel(),
) {
    LaunchedEffect(Unit) {
        // Because the effect is keyed on Unit, the request runs once when the screen enters
        // composition and not on each recomposition.
        viewModel.callGetLastOrders("20", "1", MyApp.ourInstance.myPreferences.getLoggedInUser()?.id.toString())
    }
    val orders = viewModel.uiEvent.value.listOfOrders
    Column(modifier = modifier.fillMaxSize()) {
        HeaderViewWithCenterTitleAndBack(
            title = "Help with an order",
            textAlign = TextAlign.Start,
            onBackClick = { navController.popBackStack() }
        )
        LazyColumn(modifier = modifier.fillMaxSize()) {
            if (orders.isEmpty()) {
                item { HelpWithOrderListScreenLoadingItem() }
            }
            // Keying rows by order id keeps each row's state with its order when the list changes;
            // ids must be unique, because duplicate keys make LazyColumn throw.
            items(orders, key = { it.id }) { order ->
                PreviousListItem(
                    Modifier.clickable {
                        if (navController.isResume()) {
                            // Encoding the JSON stops characters such as '/' or '?' inside it from
                            // splitting the route into extra segments or a query.
                            navController.navigate(NavigationItem.HelpOrder.route + "/" + Uri.encode(Gson().toJson(order)))
                        }
                    },
                    order
                ).invoke(this)
            }
        }
    }
}
