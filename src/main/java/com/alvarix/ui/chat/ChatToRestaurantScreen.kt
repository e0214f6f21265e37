/*
 * Shows the signed-in user's restaurant chat threads and lets them open an order help chat, either
 * from an existing thread or by picking an order. A launched effect asks the shared view model to
 * load the threads. The collected response is copied into a local state list and a loader flag,
 * which decide whether the screen shows the list, an empty state, or a loading overlay. Both paths
 * serialize the chosen object to JSON with Gson and pass it in the route to the same destination,
 * under a different query key for each.
 */
package com.alvarix.ui.chat

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.dialog.SelectOrderDialog
import com.alvarix.model.OrderHistory
import com.alvarix.model.RestaurantChatMessage
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.red
import com.alvarix.ui.theme.white
import com.alvarix.utils.formatTimestampZulu
import com.google.gson.Gson
import com.alvarix.data.ApiResult.Status

/**
 * One chat thread row: restaurant logo, restaurant name, creation date and an unread badge.
 * Tapping anywhere on the row hands the same model back to the caller.
 */
@Composable
fun ChatRestaurantListRow(
    modifier: Modifier = Modifier,
    model: RestaurantChatMessage,
    onItemClick: (model: RestaurantChatMessage) -> Unit,
) {
    Row(
        modifier = modifier
            .padding(top = 10.dp)
            .clickable(interactionSource = null, indication = null) { onItemClick(model) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The placeholder drawable is used both while the logo loads and when loading fails.
        AsyncImage(
            model = model.restaurant?.image_url,
            contentDescription = null,
            modifier = modifier
                .clip(CircleShape)
                .size(65.dp),
            placeholder = painterResource(id = R.drawable.restaurant_logo_placeholder),
            error = painterResource(id = R.drawable.restaurant_logo_placeholder)
        )
        Column(
            modifier = modifier
                .padding(horizontal = 15.dp)
                .weight(1f, true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CommonTextViewSize16(
                text = model.restaurant?.restaurant_name.toNonNullString(),
                fontWeight = FontWeight.W600,
            )
            CommonTextViewSize14(
                modifier = modifier
                    .padding(top = 5.dp),
                text = formatTimestampZulu(model.created, "EEE dd, MMM")
                    .toNonNullString(),
                fontWeight = FontWeight.W500,
            )
        }
        // The badge is drawn only for a positive count. Zero or a negative count shows nothing.
        if (model.unread_count_restaurant > 0) {
            Box(
                modifier = modifier
                    .size(25.dp)
                    .clip(CircleShape)
                    .background(color = red, shape = CircleShape),
                contentAlignment = Alignment.Center
            ) {
                CommonTextViewSize14(
                    modifier = modifier,
                    text = "${model.unread_count_restaurant}",
                    color = white,
                    fontWeight = FontWeight.W700,
                )
            }
        }
    }
}

@Composable
fun ChatToRestaurantScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    model: BaseViewModel = hiltViewModel(),
) {
    val getChatRestaurantResponse = model.getChatRestaurantResponse.collectAsState()
    var showLoader by remember { mutableStateOf(false) }
    // Gate for reading the response. It stays true through LOADING and is cleared after SUCCESS or
    // ERROR, so later recompositions do not clear and refill the list from the same result.
    var callApi by remember { mutableStateOf(true) }
    val myPreferences = MyApp.ourInstance.myPreferences
    // A snapshot state list, so clear and addAll trigger recomposition of the list area.
    val chatList = remember { mutableStateListOf<RestaurantChatMessage>() }

    val showSelectOrderDialog = remember { mutableStateOf(false) }

    // The dialog exists only while the flag is true. Dismissing it or choosing an order resets the
    // flag before anything else happens.
    if (showSelectOrderDialog.value) {
        SelectOrderDialog(
            onDismiss = {
                showSelectOrderDialog.value = false
            },
            onSelectOrder = { selectedOrder: OrderHistory ->
                showSelectOrderDialog.value = false
                navController.navigate(
                    route = NavigationItem.OrderHelpChat.route +
                            "?ORDER_HISTORY=${
                                Uri.encode(Gson().toJson(selectedOrder))
                            }"
                )
            }
        )
    }

    // The Unit key makes this run once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        val user = myPreferences.getLoggedInUser()
        // If no user is stored, user?.id.toString() produces the text "null", and that text is
        // what gets sent.
        model.callGetOrdersRestaurant(
            "1",
            user?.id.toString(),
            "1"
        )
        // Re-opens the gate after the request is issued so the next status coming from the view
        // model is handled.
        callApi = true
    }

    if (callApi) {
        // This runs in the composable body, so every recomposition with the gate open re-reads the
        // current status. A null status, meaning nothing has been emitted yet, falls to the else
        // branch.
        when (getChatRestaurantResponse.value?.status) {
            Status.SUCCESS -> {
                chatList.clear()
                (getChatRestaurantResponse.value?.data as? List<*>)?.let { chatList.addAll(it.filterIsInstance<RestaurantChatMessage>()) }
                showLoader = false
                callApi = false
            }

            // On error the old threads are discarded, so the empty state with its Select Order
            // button appears.
            Status.ERROR -> {
                chatList.clear()
                showLoader = false
                callApi = false
            }

            // The gate is left open here so the SUCCESS or ERROR that follows is still processed.
            Status.LOADING -> {
                showLoader = true
            }

            else -> {
                // Do nothing
            }
        }
    }

    Scaffold(
        topBar = {
            Box(
                modifier = modifier
                    .background(color = white, shape = RectangleShape)
                    .padding(horizontal = 20.dp)
            ) {
                // Back simply pops this screen off the navigation stack.
                HeaderViewWithCenterTitleAndBack(
                    title = "Chat to an agent",
                    textAlign = TextAlign.Start,
                    onBackClick = {
                        navController.popBackStack()
                    }
                )
            }
        },
        containerColor = offWhite
    ) {
        Column(
            modifier = modifier
                .padding(it)
                .fillMaxSize()
                .padding(top = 12.dp)
                .background(color = white, shape = RectangleShape)
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Three cases follow from here. Threads exist: show the list and a button. No threads
            // and not loading: show the empty state. No threads while loading: the column stays
            // blank under the loader overlay.
            if (chatList.isNotEmpty()) {
                LazyColumn(
                    modifier = modifier
                        .weight(1f, true)
                ) {
                    // Tapping a row sends the RestaurantChatMessage itself as JSON.
                    items(chatList) { chatMessage ->
                        ChatRestaurantListRow(model = chatMessage, onItemClick = { chatOrder ->
                            navController.navigate(
                                route = NavigationItem.OrderHelpChat.route +
                                        "?RESTAURANT_CHAT_MESSAGE=${
                                            Uri.encode(Gson().toJson(chatOrder))
                                        }"
                            )
                        })
                    }
                }
                // Opens the same order selection dialog as the empty state's button.
                AppThemeButton(
                    modifier = modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 20.dp),
                    onClick = { showSelectOrderDialog.value = true },
                    contentPadding = PaddingValues(
                        horizontal = 24.dp,
                        vertical = 15.dp
                    ),
                    text = "Select Order",
                )
            } else if (chatList.isEmpty() && !showLoader) {
                Box(
                    modifier = modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Icon(
                            modifier = modifier
                                .size(50.dp)
                                .alpha(0.2f)
                                .align(alignment = Alignment.CenterHorizontally),
                            painter = painterResource(id = R.drawable.ic_info),
                            contentDescription = null,
                            tint = colorResource(id = R.color.black_1C1C1C)
                        )
                        CommonTextViewSize16(modifier = modifier.alpha(0.5f).padding(vertical = 32.dp),
                            text = "You\u2019ve no order selected!",
                            fontSize = 18.sp)
                        AppThemeButton(
                            modifier = modifier.align(Alignment.CenterHorizontally),
                            onClick = {
                                showSelectOrderDialog.value = true
                            },
                            contentPadding = PaddingValues(
                                horizontal = 24.dp,
                                vertical = 15.dp
                            ),
                            text = "Select Order",
                        )
                    }
                }
            }
        }
        // Placed after the Column inside the Scaffold content, so the loader is drawn on top of
        // whatever the column shows.
        if (showLoader) {
            LoadingUiComponent()
        }
    }
}
