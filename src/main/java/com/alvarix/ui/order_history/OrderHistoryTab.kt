/*
 * Shows the order-history screen as a two-page pager of ongoing and past orders, and turns a past
 * order into a new basket. Picking re-order on a past order stores it in selectedOrder and raises
 * a flag. The next composition checks the restaurant's availability and the stored basket
 * restaurant, then shows a dialog or asks BaseViewModel for that order's cart lines. The observed
 * reorder result, handled only while isReordering is set, goes to the list overload of
 * AddItemToCart, which rewrites the cart table before the screen navigates to the restaurant menu.
 * All of this runs on remembered Compose state whose flags are cleared after their step, so a
 * recomposition does not repeat it.
 */
package com.alvarix.ui.order_history

import android.util.Log
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.data.ApiResult
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.compose_collapsing_app_bar.toDp
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.model.FetchCartItems
import com.alvarix.model.OrderHistory
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.online_basket.CartClearDialog
import com.alvarix.ui.online_basket.RestaurantCloseDialog
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.showCustomToast
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun AddItemToCart(
    orderHistory: OrderHistory,
    appDatabase: AppDatabase?,
    itemAdded: (Boolean) -> Unit,
) {
    // Passed to addItemToCartInsert, which decides its value, and reported through itemAdded once
    // every line has been handled.
    val isItemAdded = remember {
        mutableStateOf(false)
    }
    val cartItem = ArrayList<CartItem>()
    // Keyed on the order, so a different OrderHistory cancels the running effect and starts over
    // with the new order's lines.
    LaunchedEffect(orderHistory) {
        // Perform long-running tasks here
        try {
            withContext(Dispatchers.IO) {
                // Empties the cart table before inserting, so the cart ends up holding only this
                // order's lines. With a null appDatabase the safe calls skip this and the inserts
                // get the null database.
                appDatabase?.cartDao()?.nukeTable()
            }
            // A null cart_view throws here. The catch below takes it, so itemAdded is never
            // called.
            orderHistory.cart_view!!.forEach { it ->
                if (it.total_price > 0) {
                    val localCartItem = CartItem()
                    localCartItem.menu_id = it.menu_id
                    localCartItem.Addon_name = it.subaddons_name
                    localCartItem.menu_name = it.menu_name
                    localCartItem.res_id = it.restaurant_id
                    localCartItem.Menu_price = it.menu_price
                    localCartItem.quantity = it.quantity
                    localCartItem.Total = it.total_price
                    localCartItem.image_url = it.menu_image
                    // Stays null when the line has no menu object.
                    localCartItem.product_day = it.menu?.product_day
                    localCartItem.product_order_type = it.menu?.product_order_type
                    it.restaurant_menu?.let {
                        localCartItem.menu_type = it.menu_type
                    }
                    cartItem.add(localCartItem)
                    withContext(Dispatchers.IO) {
                        // Inserts run one at a time on the IO dispatcher, in cart_view order.
                        addItemToCartInsert(appDatabase, localCartItem, orderHistory, isItemAdded)
                    }
                }
            }
            // The callback runs on the main thread and only after the loop finishes, so the caller
            // can navigate or update UI from it.
            withContext(Dispatchers.Main) { itemAdded(isItemAdded.value) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

@Composable
fun EmptyOrderListView(
    modifier: Modifier = Modifier,
    title: String = "",
    message: String = ""
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The caller's modifier is the base for the Column, Image and Spacers as well as the Box,
        // so whatever it carries applies to each of them.
        Column(
            modifier = modifier.padding(horizontal = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_empty_history),
                contentDescription = null,
                modifier = modifier.size(200.dp)
            )
            Spacer(modifier = modifier.height(40.dp))
            CommonTextViewSize24(
                text = title,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold,
                color = mateBlack,
                textAlign = TextAlign.Center,
                fontFamily = GilroySemiFont
            )
            Spacer(modifier = modifier.height(12.dp))
            // Starts from a fresh Modifier, so only the half-transparent alpha applies to the
            // message text.
            CommonTextViewSize16(
                modifier = Modifier.alpha(0.5f),
                text = message,
                fontSize = 20.sp,
                fontWeight = FontWeight(400),
                fontFamily = GilroyNormalFont,
                textAlign = TextAlign.Center
            )
        }
    }
}

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.OrderHistoryTab(
    modifier: Modifier = Modifier,
    animatedVisibilityScope: AnimatedVisibilityScope,
    navController: NavController? = null,
    baseViewModel: BaseViewModel,
) {
    // Two fixed pages: page 0 lists ongoing orders and page 1 lists past orders.
    val pagerState = rememberPagerState(pageCount = { 2 })
    // derivedStateOf recomputes the tab highlight only when the page changes. Swiping to page 1
    // makes previousClicked true and upcomingClicked false.
    val upcomingClicked by remember {
        derivedStateOf { pagerState.currentPage == 0 }
    }
    val previousClicked by remember {
        derivedStateOf { pagerState.currentPage == 1 }
    }
    var context = LocalContext.current
    var reOrderItem by remember {
        mutableStateOf(false)
    }
    val isOrderUpdated by remember {
        mutableStateOf(false)
    }
    var selectedOrder by remember {
        mutableStateOf(OrderHistory())
    }
    val myPreferences = MyApp.ourInstance.myPreferences
    var addToCart by remember {
        mutableStateOf(false)
    }
    var showRestaurantCloseDialog by remember {
        mutableStateOf(false)
    }
    var showClearCartConfirmation by remember {
        mutableStateOf(false)
    }
    var cartItems by remember {
        mutableStateOf<List<FetchCartItems>>(emptyList())
    }
    var isLoading by remember {
        mutableStateOf(false)
    }
    var isReordering by remember {
        mutableStateOf(false)
    }
    var dialogTitle by remember {
        mutableStateOf("")
    }
    var dialogText by remember {
        mutableStateOf("")
    }
    // Tied to this composition, so tab scroll animations and the cart wipe launched from it are
    // cancelled if the screen leaves.
    val scope = rememberCoroutineScope()
    // Null until the LiveData first emits. The cast lets the status checks below read it as
    // ApiResult.
    val reorderResult = baseViewModel.reorder.observeAsState().value as ApiResult?

    if (isReordering && reorderResult != null) {
        when (reorderResult.status) {
            // Loading keeps the loading overlay up until a success or error result arrives.
            ApiResult.Status.LOADING -> isLoading = true
            ApiResult.Status.SUCCESS -> {
                isLoading = false
                isReordering = false
                // If data is not a list, an empty list goes on, and the cart is emptied and then
                // filled with nothing.
                cartItems = (reorderResult?.data as? List<FetchCartItems>) ?: ArrayList()
                // Triggers the AddItemToCart block below, which writes these lines to the cart and
                // then navigates.
                addToCart = true
            }
            ApiResult.Status.ERROR -> {
                isLoading = false
                isReordering = false
                // The flow stops here with a toast. The cart and stored basket restaurant stay as
                // they were.
                LocalContext.current.showCustomToast(reorderResult?.message.toNonNullString())
            }
        }
    }

    // Checks run during composition in order: online ordering off, then delivery and pickup both
    // off with the restaurant closed, then a basket from another restaurant. If none matches, the
    // cart items are fetched. The match ignores case, so "No" counts as "no".
    if (reOrderItem) {
        // If the order has no restaurant, nothing happens apart from clearing the flag.
        if (selectedOrder.restaurant != null) {
            if (selectedOrder.restaurant!!.online_order.equals("no", true)) {
                dialogTitle =
                    "Unfortunately, ${selectedOrder.restaurant!!.restaurant_name} is currently not accepting online orders"
                dialogText = ""
                showRestaurantCloseDialog = true
            } else if (selectedOrder.restaurant!!.restaurant_delivery.equals("no", true)
                && selectedOrder.restaurant!!.restaurant_pickup.equals("no", true)
                && selectedOrder.restaurant!!.restaurant_status.equals("close", true)
            ) {
                dialogTitle =
                    "Unfortunately, ${selectedOrder.restaurant!!.restaurant_name} is currently not accepting online orders"
                dialogText = ""
                showRestaurantCloseDialog = true
            } else if (myPreferences.getOrderRestaurant() != null) {
                // A stored restaurant with the same id keeps the basket and goes straight to
                // fetching. A different id asks before clearing.
                if (myPreferences.getOrderRestaurant()!!.id != selectedOrder.restaurant!!.id) {
                    dialogTitle = "Start new basket?"
                    dialogText =
                        "Your basket already contains items from ${myPreferences.getOrderRestaurant()!!.restaurant_name}. Do you wish to clear the basket and add this item instead?"
                    showClearCartConfirmation = true
                } else {
                    baseViewModel.callOnlineGetCartItems(selectedOrder.id.toString())
                    isReordering = true
                    isLoading = true
                }
            } else {
                baseViewModel.callOnlineGetCartItems(selectedOrder.id.toString())
                isReordering = true
                isLoading = true
            }
        }
        // Cleared in the same pass so the next recomposition does not run the checks again or send
        // a second request.
        reOrderItem = false
    }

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
    // Confirming removes the stored order restaurant, empties the cart table on the IO dispatcher
    // and fetches the order's items, as for a basket of the same restaurant.
    if (showClearCartConfirmation) {
        CartClearDialog(
            text = dialogText,
            onDismiss = {
                showClearCartConfirmation = false
            },
            onConfirm = {
                dialogText = ""
                dialogTitle = ""
                myPreferences.deleteOrderRestaurant()
                scope.launch(Dispatchers.IO) {
                    MyApp.appdataBase()?.cartDao()?.nukeTable()
                }
                showClearCartConfirmation = false
                baseViewModel.callOnlineGetCartItems(selectedOrder.id.toString())
                isReordering = true
                isLoading = true
            }
        )
    }

    if (addToCart) {
        // Passing a FetchCartItems list picks the list overload further down. Its callback logs
        // the stored order restaurant as JSON, then opens the menu route ending in the restaurant
        // id.
        AddItemToCart(cartItems, MyApp.appdataBase()) {
            Log.d("TAG", "OrderHistory: " + Gson().toJson(MyApp.ourInstance.myPreferences.getOrderRestaurant()))
            navController?.navigate(NavigationItem.RESTAURANT_MENU.route + "/" + selectedOrder.restaurant?.id) {
                launchSingleTop = true
            }
            // Clearing the flag removes AddItemToCart from the composition, so its effect runs
            // once per successful re-order.
            addToCart = false
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer { clip = true }
    ) {
        // Drawn first so the tabs and pager sit on top of the animated background.
        AnimatedScreenBackground()
        Column(
            modifier = modifier.fillMaxSize()
        ) {
            Spacer(modifier = modifier.height(16.dp))
            Row(
                modifier = modifier
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Box(
                    modifier = modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(50.dp))
                        .background(if (upcomingClicked) PrimaryColor else white)
                        .debounceClickable {
                            // Tapping a tab only scrolls the pager. The highlight follows from the
                            // derived states once currentPage changes.
                            scope.launch {
                                pagerState.animateScrollToPage(0)
                            }
                        }
                        .padding(vertical = 14.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CommonTextViewSize14(
                        text = "Ongoing Orders",
                        fontWeight = FontWeight(600),
                        color = if (upcomingClicked) white else PrimaryColor,
                        fontFamily = GilroySemiFont
                    )
                }
                Box(
                    modifier = modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(50.dp))
                        .background(if (previousClicked) PrimaryColor else white)
                        .debounceClickable {
                            scope.launch {
                                pagerState.animateScrollToPage(1)
                            }
                        }
                        .padding(vertical = 14.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CommonTextViewSize14(
                        text = "Past Orders",
                        fontWeight = FontWeight(600),
                        color = if (previousClicked) white else PrimaryColor,
                        fontFamily = GilroySemiFont
                    )
                }
            }
            HorizontalPager(
                state = pagerState,
                modifier = modifier.weight(1f)
            ) { page ->
                when (page) {
                    0 -> {
                        // navController must be non-null by the time the pager composes its pages,
                        // despite its default of null. The callback lets this list show or hide
                        // the shared loading overlay.
                        UpcomingOrderList(navController = navController!!) {
                            isLoading = it
                        }
                    }
                    1 -> {
                        // The second callback value is ignored. Only the chosen order and the
                        // re-order flag are set, and the checks above do the rest.
                        PreviousOrderList(navController = navController!!) { order, _ ->
                            selectedOrder = order
                            reOrderItem = true
                        }
                    }
                }
            }
            // Assumes the screen is hosted in MainActivity. It reserves space equal to that
            // activity's bottom navigation height, converted with toDp, so the last items are not
            // covered.
            Spacer(modifier = modifier.height((context as MainActivity).bottomNavigationHeight.toDp()))
        }
        // Placed last in the Box so the overlay draws above the tabs and pager while a load or
        // re-order is in progress.
        if (isLoading) {
            LoadingUiComponent()
        }
    }
}

/**
 * This overload replaces the local cart with the re-order's lines and then reports true. The list
 * acts as the effect key, so a new result restarts the effect.
 */
@Composable
fun AddItemToCart(
    orderHistory: List<FetchCartItems>,
    appDatabase: AppDatabase?,
    itemAdded: (Boolean) -> Unit,
) {
    // Set once the inserts finish. The callback is given true directly, not this state.
    var isItemAdded by remember {
        mutableStateOf(false)
    }
    // A new list from another reorder result restarts the effect, so each result is written once.
    LaunchedEffect(orderHistory) {
        // Perform long-running tasks here
        try {
            withContext(Dispatchers.IO) {
                // addItemToCartFromList does all the database work on the IO dispatcher before
                // anything is reported back.
                addItemToCartFromList(appDatabase, orderHistory)
            }
            isItemAdded = true
            // If the insert throws, the catch below takes it and itemAdded is not called, so the
            // screen stays put and addToCart stays set.
            withContext(Dispatchers.Main) { itemAdded(true) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
