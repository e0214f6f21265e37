/*
 * Shows the receipt for one order: it asks the view model for the order's details, shows them, and
 * offers Re-order and Help actions. A LaunchedEffect calls callTrackOrder once and raises
 * fetchOrderDetails. While that flag is up, each recomposition reads the latest ApiResult and
 * copies its data into orderDetail. A Re-order tap sets reOrderItem, and the next composition
 * checks the order's restaurant and the stored basket restaurant. That check leads to a
 * closed-restaurant dialog, a clear-basket dialog, or finishOrder, which composes AddItemToCart
 * and then navigates to the restaurant menu. Three of the MutableState holders are passed whole to
 * OrderReceiptItem so it can read and change the same state.
 */
package com.alvarix.ui.order_receipt

import android.net.Uri
import android.util.Log
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.alvarix.R
import com.alvarix.data.ApiResult
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.OrderDetail
import com.alvarix.ui.add_review.WriteReviewScreen
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.online_basket.CartClearDialog
import com.alvarix.ui.online_basket.RestaurantCloseDialog
import com.alvarix.ui.order_history.AddItemToCart
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.track_order.toOrderHistory
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.debounceClickable
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.alvarix.data.ApiResult.Status

/**
 * Extension on SharedTransitionScope; orderId is passed unchanged to callTrackOrder, and
 * navController is force-unwrapped in several places below, so the receipt list, review screen and
 * Help tap need it to be non-null.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.OrderReceiptScreen(
    modifier: Modifier = Modifier,
    animatedVisibilityScope: AnimatedVisibilityScope,
    navController: NavController? = null,
    baseViewModel: BaseViewModel = hiltViewModel(),
    orderId: String = "",
) {
    // Gates the reading of trackOrderResponse; it is raised right after the request is made and
    // lowered on the first SUCCESS or ERROR, so later emissions are ignored.
    var fetchOrderDetails by remember { mutableStateOf(false) }
    // The state object is kept apart from its delegate so that the object itself can be handed to
    // OrderReceiptItem, which can then open the review screen.
    val showReviewScreenState = remember { mutableStateOf(false) }
    var showReviewScreen by showReviewScreenState
    var isLoading by remember { mutableStateOf(false) }
    // Starts as an empty OrderDetail, so the fields read below are whatever its defaults are until
    // a SUCCESS result replaces it.
    val orderDetailState = remember { mutableStateOf(OrderDetail()) }
    var orderDetail by orderDetailState
    val myPreferences = MyApp.ourInstance.myPreferences
    val currency = myPreferences.currencySymbol()
    // Null until the LiveData holds a value.
    val trackOrderResponse = baseViewModel.trackOrder.observeAsState().value as ApiResult?
    val scope = rememberCoroutineScope()
    var reOrderItem by remember { mutableStateOf(false) }

    // Only the first cart_view entry's restaurant is used here and below; a null cart_view gives a
    // null URL, but an empty list makes get(0) throw.
    val mapUrl = orderDetail.cart_view?.get(0)?.restaurant?.image_url
    val painter = rememberAsyncImagePainter(mapUrl)

    val isShowCartItemState = remember { mutableStateOf(false) }
    var showRestaurantCloseDialog by remember { mutableStateOf(false) }
    var showClearCartConfirmation by remember { mutableStateOf(false) }
    var finishOrder by remember { mutableStateOf(false) }
    // dialogTitle feeds RestaurantCloseDialog and dialogText feeds CartClearDialog; both are set
    // together by the re-order check.
    var dialogTitle by remember { mutableStateOf("") }
    var dialogText by remember { mutableStateOf("") }

    // Check whether the restaurant of this order can take the re-order
    if (reOrderItem) {
        if (orderDetail.cart_view?.get(0)?.restaurant != null) {
            // The first rule is online_order equal to "no", ignoring case, which blocks the
            // re-order whatever the other fields say.
            if (orderDetail.cart_view?.get(0)?.restaurant!!.online_order.equals("no", true)) {
                dialogTitle =
                    "Unfortunately, ${orderDetail.cart_view?.get(0)?.restaurant!!.restaurant_name} is currently not accepting online orders"
                dialogText = ""
                showRestaurantCloseDialog = true
            } else if (orderDetail.cart_view?.get(0)?.restaurant!!.restaurant_delivery.equals(
                    "no", true
                ) && orderDetail.cart_view?.get(0)?.restaurant!!.restaurant_pickup.equals(
                    "no", true
                ) && orderDetail.cart_view?.get(0)?.restaurant!!.restaurant_status.equals(
                    "close", true
                )
            ) {
                dialogTitle =
                    "Unfortunately, ${orderDetail.cart_view?.get(0)?.restaurant!!.restaurant_name} is currently not accepting online orders"
                dialogText = ""
                showRestaurantCloseDialog = true
            } else if (myPreferences.getOrderRestaurant() != null) {
                if (myPreferences.getOrderRestaurant()!!.id != orderDetail.cart_view?.get(0)?.restaurant!!.id) {
                    dialogTitle = "Start new basket?"
                    dialogText =
                        "Your basket already contains items from ${myPreferences.getOrderRestaurant()!!.restaurant_name}. Do you wish to clear the basket and add this item instead?"
                    showClearCartConfirmation = true
                } else {
                    finishOrder = true
                }
            } else {
                finishOrder = true
            }
        }
        reOrderItem = false
    }

    // AddItemToCart is composed for as long as finishOrder is true; its itemAdded callback
    // navigates to the menu route with the restaurant id appended, e.g. the route + "/42".
    if (finishOrder) {
        // add items to cart
        AddItemToCart(orderHistory = orderDetail.toOrderHistory(), appDatabase = MyApp.appdataBase(),
            itemAdded = {
                Log.d("TAG", "OrderHistory: " + Gson().toJson(MyApp.ourInstance.myPreferences.getOrderRestaurant()))
                navController?.navigate(
                    NavigationItem.RESTAURANT_MENU.route + "/" + orderDetail.cart_view?.get(
                        0
                    )?.restaurant?.id
                ) {
                    // Prevents a second copy of the menu destination when it is already on top of
                    // the back stack.
                    launchSingleTop = true
                }
            }
        )
    }
    // Confirming also blanks both texts; dismissing only hides the dialog.
    if (showRestaurantCloseDialog) {
        RestaurantCloseDialog(
            text = dialogTitle,
            onDismiss = {
                showRestaurantCloseDialog = false
            },
            onConfirm = {
                dialogText = ""
                dialogTitle = ""
                showRestaurantCloseDialog = false
            }
        )
    }
    if (showClearCartConfirmation) {
        // On confirm, the stored restaurant is deleted first, then the cart table is cleared on
        // the IO dispatcher.
        CartClearDialog(
            text = dialogText,
            onDismiss = {
                showClearCartConfirmation = false
            },
            onConfirm = {
                dialogText = ""
                dialogTitle = ""
                myPreferences.deleteOrderRestaurant()
                showClearCartConfirmation = false
                scope.launch(Dispatchers.IO) {
                    MyApp.appdataBase()?.cartDao()?.nukeTable()
                    // Set in the same coroutine after nukeTable returns, so the items are added
                    // only after the old basket is emptied.
                    finishOrder = true
                }
            }
        )
    }
    // show write review screen
    if (showReviewScreen) {
        // Drawn on top when OrderReceiptItem raises showReviewScreenState; onDismiss lowers it
        // again.
        WriteReviewScreen(
            navController = navController!!, orderDetail = orderDetail,
            onDismiss = { showReviewScreen = false }
        )
    }

    // The Unit key makes this run once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) {
        baseViewModel.callTrackOrder(orderId)
        fetchOrderDetails = true
    }
    if (fetchOrderDetails) {
        // A null response or any other status leaves the state unchanged and the flag up.
        when (trackOrderResponse?.status) {
            Status.ERROR -> {
                fetchOrderDetails = false
                isLoading = false
            }

            Status.SUCCESS -> {
                // A SUCCESS with null data keeps the previous orderDetail but still ends the
                // loading state.
                val data = trackOrderResponse!!.data
                if (data != null) {
                    orderDetail = data as OrderDetail
                }
                isLoading = false
                fetchOrderDetails = false
            }

            Status.LOADING -> {
                // fetchOrderDetails stays true here, so the SUCCESS or ERROR that follows is still
                // handled.
                isLoading = true
            }

            else -> {}
        }
    }

    // Clipping the graphics layer keeps the animated background inside this box.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer { clip = true }
    ) {
        AnimatedScreenBackground()
        Column(modifier = modifier.fillMaxSize()) {
            HeaderViewWithCenterTitleAndBack(
                modifier = modifier.padding(horizontal = 8.dp),
                title = stringResource(R.string.receipt),
                textAlign = TextAlign.Start,
                onBackClick = {
                    navController?.popBackStack()
                }
            )
            // While loading, the spinner replaces both the receipt list and the action row.
            if (isLoading) {
                LoadingUiComponent()
            } else {
                LazyColumn(
                    modifier = modifier
                        .fillMaxSize()
                        .weight(1f)
                ) {
                    // The whole receipt is a single lazy item, so it scrolls as one block.
                    item {
                        OrderReceiptItem(
                            modifier, painter, navController!!, orderDetailState, currency,
                            isShowCartItemState, showReviewScreenState
                        )
                    }
                }
                MarginVertical(16)
                Row(
                    modifier = modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.SpaceAround
                ) {
                    // Re-order appears only for "delivered" or "failed" status, ignoring case;
                    // otherwise the Help button, weighted 1f, fills the row alone.
                    if (orderDetail.status.equals("delivered", true) || orderDetail.status.equals("failed", true)) {
                        Box(
                            modifier = modifier
                                .padding(end = 10.dp)
                                .weight(1f)
                                .background(colorResource(R.color.primary_color), RoundedCornerShape(40.dp))
                                .clip(RoundedCornerShape(40.dp))
                                .debounceClickable(800L) {
                                    // debounceClickable with 800 ms drops rapid repeat taps, so
                                    // the re-order check is not raised twice.
                                    reOrderItem = true
                                }
                                .padding(vertical = 10.dp)
                        ) {
                            CommonTextViewSize14(
                                modifier = modifier.align(Alignment.Center),
                                text = stringResource(R.string.re_order),
                                fontSize = 12.sp,
                                fontWeight = FontWeight(500),
                                color = colorResource(R.color.white),
                                fontFamily = GilroyMediumBoldFont
                            )
                        }
                    }
                    Row(
                        modifier = modifier
                            .padding()
                            .weight(1f)
                            .border(1.dp, colorResource(R.color.primary_color), RoundedCornerShape(40.dp))
                            .clip(RoundedCornerShape(40.dp))
                            .clickable {
                                // The order is serialized to JSON and URL-encoded so it can travel
                                // as the ORDER_HISTORY query value.
                                val orderHistory = Uri.encode(Gson().toJson(orderDetail.toOrderHistory()))
                                navController!!.navigate(
                                    NavigationItem.OrderHelpChat.route + "?ORDER_HISTORY=" + orderHistory
                                )
                            }
                            .padding(vertical = 10.dp),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_headphone),
                            contentDescription = "help image",
                            modifier = modifier.size(18.dp),
                            tint = PrimaryColor
                        )
                        Spacer(modifier = modifier.width(4.dp))
                        CommonTextViewSize14(
                            text = stringResource(R.string.help),
                            fontSize = 12.sp,
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.primary_color),
                            fontFamily = GilroyMediumBoldFont
                        )
                    }
                }
            }
        }
    }
}
