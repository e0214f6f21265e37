/*
 * Renders the dine-in menu page in Compose: a lazy list with a restaurant header, a sticky
 * toolbar, then each category's header and product cards, with a category tab row and a basket
 * button pinned over the bottom. The page parses the restaurant and any existing order from JSON
 * arguments, hands them to DineInMenuViewModel, and asks it for categories once on entry. Tapping
 * a product turns it into an OrderItem through getOrderItemFromProduct and opens the add-on bottom
 * sheet; an item returned from the sheet is stored in preferences and its quantity is bumped in
 * the view model. The basket count and total are rebuilt from the preference-stored order list on
 * every recomposition, and a completed or rejected order in the UI state moves the user off the
 * page. addItemToCart separately adds or increments a database cart row for a Menu's first
 * variant.
 */
package com.alvarix.ui.dinein_menu

import android.net.Uri
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.data.ApiResult.Status
import com.alvarix.dialog.ConfirmationDialog
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.model.DineInMenus
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.FavouriteRestaurant
import com.alvarix.model.Menu
import com.alvarix.model.Order
import com.alvarix.model.OrderItem
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AnimatedCartButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.TruncateMoreText
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.coupon.KnowMoreVoucherDialog
import com.alvarix.ui.edit_dinein_product.AddonIngredientBottomSheet
import com.alvarix.ui.menu.RestaurantMenuShimmer
import com.alvarix.ui.online_basket.CartClearDialog
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.fadingEdge
import com.alvarix.utils.format
import com.alvarix.utils.showCustomToast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun DineInMenuPage(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    baseViewModel: BaseViewModel,
    jsonString: String?,
    orderObject: String? = null,
    viewModel: DineInMenuViewModel,
) {
    // Get UI state
    val uiStateState = viewModel.uiState.collectAsState()
    // The State object is kept alongside the delegated value because DineinCategoryClick receives
    // uiStateState and reads the current state through it rather than a snapshot taken at
    // composition.
    val uiState by uiStateState

    // This is a plain local, not remembered, so it is rebuilt on every recomposition; it is also
    // captured by the basket click below, which appends the stored items to it before serialising.
    var dineLineOrderObj: Order? = Order(order_items = ArrayList())
    // With a non-empty orderObject the JSON is parsed again on each recomposition and republished
    // on viewModel.createdOrder, which the back handler and the basket route read to tell whether
    // an order already exists.
    if (orderObject.toNonNullString() != "") {
        dineLineOrderObj = if (orderObject.isNullOrEmpty()) {
            null
        } else {
            // The anonymous TypeToken subclass carries the full Order type to Gson.
            val itemType = object : TypeToken<Order>() {}.type
            Gson().fromJson<Order>(orderObject, itemType)
        }
        viewModel.createdOrder.value = dineLineOrderObj
    }

    // User preferences and data
    val myPreferences = MyApp.ourInstance.myPreferences

    // Get restaurant data from JSON and hand it to the ViewModel
    val restaurant = remember(jsonString) {
        // Keyed on jsonString, so parsing and setRestaurant run once per distinct string rather
        // than on every recomposition; a null or empty string gives a null restaurant and
        // setRestaurant is not called.
        jsonString?.let {
            if (it.isEmpty()) {
                null
            } else {
                Gson().fromJson<DineInRestaurantModel>(it, object : TypeToken<DineInRestaurantModel>() {}.type)
            }
        }?.also {
            viewModel.setRestaurant(it)
        }
    }

    val appDatabase = MyApp.appdataBase()
    val businessModel = myPreferences.getBusinessModel()
    // Kotlin's toString on a null id yields the text "null", so businessId is never null even when
    // no business model is stored.
    val businessId = businessModel?.id.toString()

    // Local state variables
    val menuIndexState = remember { mutableIntStateOf(0) }
    // menuIndex is the selected tab; the state holder itself is also passed to DineinCategoryClick
    // so a tab click can write the same value the scroll tracker writes.
    var menuIndex by menuIndexState
    var showAddonIngredientsDialog by remember { mutableStateOf(false) }
    var showCancelOrderDialog by remember { mutableStateOf(false) }
    var exitDineinDialog by remember { mutableStateOf(false) }
    var isOrderCreated by remember { mutableStateOf(false) }
    var showClearCartConfirmation by remember { mutableStateOf(false) }
    var isFavouriteApiCalled by remember { mutableStateOf(false) }
    var isFavouriteClicked by remember { mutableStateOf(false) }

    // Selected items
    val selectedMenuState = remember { mutableStateOf(DineInMenus()) }
    // The holder is passed to DecreaseProductAction as well, so both share one selected menu.
    var selectedMenu by selectedMenuState
    var selectedOrderItem by remember { mutableStateOf(OrderItem()) }

    var navigateToOrderConfirmation by remember { mutableStateOf(false) }
    var clearCartMessage by remember { mutableStateOf("") }
    // Recomputed from the stored order list each time the bottom bar composes; the basket button
    // is shown only while it is above zero.
    var totalPrice by remember { mutableFloatStateOf(0.0f) }
    var showLoader by remember { mutableStateOf(false) }

    val listState = rememberLazyListState()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Added to the first visible index in the scroll mapping below; at 0 the first visible item
    // itself decides the tab.
    var offset by remember { mutableIntStateOf(0) }
    // Screen height in dp, handed to the trailing padding item at the end of the list.
    val screenHeight = LocalConfiguration.current.screenHeightDp

    // Load menu items on first composition
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the category request runs once each time this page enters composition,
        // not on recomposition.
        viewModel.getDineInCategory()
    }

    // Update menu index when scrolling
    LaunchedEffect(listState) {
        // The tab follows the category of the first visible list item (plus offset). The list holds
        // the restaurant header and the toolbar, then each category's header and its products, so
        // that index is mapped back through those rows; items before the first category count as
        // in it, the padding after the last as in that one. distinctUntilChanged writes menuIndex
        // only when that category's tab changes.
        snapshotFlow {
            // Because uiState is a State delegate, this block also re-runs when the menu or
            // category lists change, not only on scroll. Example: category A with products A1, A2
            // and B with B1 gives rows [A1, A1, A2, B1, B1], matching list items 2 to 6 after
            // header 0 and toolbar 1. First visible item 5 (B's header) maps to rows[3] = B1, so
            // B; item 7 (padding) maps past the end and falls back to B1; item 0 clamps to
            // rows[0], so A.
            val rows = uiState.listOfMenu.groupBy { it.category_name }.values.flatMap { listOf(it.first()) + it }
            val menu = rows.getOrNull(maxOf(listState.firstVisibleItemIndex + offset - 2, 0)) ?: rows.lastOrNull()
            // Categories are matched by their id as text against the product's category_id; no
            // match, or an empty menu list, yields -1.
            uiState.listOfCategory.indexOfFirst { it.id.toString() == menu?.category_id }
        }
            .distinctUntilChanged()
            .collect { index -> if (index >= 0) menuIndex = index }
    }

    // Leaves the page once it is on screen, opening the order confirmation for a finished order
    fun popBackWithClear(isOrderCompleted: Boolean = false, isOrderRejected: Boolean = false) {
        // Only a RESUMED back-stack entry navigates, so a repeat call while a transition is
        // already under way returns without clearing data or navigating twice.
        if (navController?.currentBackStackEntry?.lifecycle?.currentState != Lifecycle.State.RESUMED) {
            return
        }
        // Stored order items and view-model data are cleared before either navigation path runs.
        myPreferences.clearSavedOrderItem()
        viewModel.clearData()
        // Completed is checked first, so with both flags set the completed message and status "5"
        // win; rejected alone gives "10"; neither gives nulls and the page simply pops.
        val (message, orderStatusId) = when {
            isOrderCompleted -> "Thank you for ordering with us!" to "5"
            isOrderRejected -> "Unfortunately, this order could not be completed." to "10"
            else -> null to null
        }
        if (message != null && orderStatusId != null) {
            // The message has spaces and punctuation, so it is Uri-encoded before going into the
            // query string.
            val route = NavigationItem.ORDER_CONFIRMATION.route + "?MESSAGE=" + Uri.encode(message) +
                "&ORDERSTATUSID=" + orderStatusId
            navController?.navigate(route) {
                // Pops back through the home page inclusive, so pressing back on the confirmation
                // screen does not return to this menu.
                popUpTo(NavigationItem.HOMEPAGE.route) {
                    inclusive = true
                }
                // This assignment runs inside the navigation options builder when navigate is
                // called.
                navigateToOrderConfirmation = false
            }
        } else {
            navController?.popBackStack()
        }
    }

    // Handle back press
    BackHandler(true) {
        // BackHandler(true) intercepts every back press while the page is composed: an existing
        // order that is not completed asks to cancel it, anything else asks to leave.
        if (viewModel.createdOrder.value != null && !uiState.isOrderCompleted) {
            showCancelOrderDialog = true
        } else {
            exitDineinDialog = true
        }
    }

    // Show exit dialog if needed
    if (exitDineinDialog) {
        // Confirming calls popBackWithClear with both flags false, so it clears stored data and
        // pops without opening the confirmation screen.
        ConfirmationDialog(
            message = "Are you sure you want to leave Dine-In?",
            buttonText = "Yes",
            negativeButtonText = "No",
            onDismiss = { exitDineinDialog = false },
            onConfirm = {
                popBackWithClear()
            }
        )
    }

    // Show cancel order dialog if needed
    if (showCancelOrderDialog) {
        // Confirming requests cancellation and closes the dialog; this dialog does not navigate
        // itself.
        ConfirmationDialog(
            title = "Cancel Dine In Order",
            message = "Are you sure you want to cancel this order?",
            onDismiss = { showCancelOrderDialog = false },
            onConfirm = {
                viewModel.cancelOrder()
                showCancelOrderDialog = false
            },
        )
    }

    // Handle order status changes
    LaunchedEffect(uiState.isOrderCompleted, uiState.isOrderRejected) {
        // Also fires on first composition with both flags false; the page is left only once an
        // order is completed or rejected.
        if (uiState.isOrderCompleted || uiState.isOrderRejected) {
            // The completed flag is passed first, matching the priority inside popBackWithClear.
            popBackWithClear(uiState.isOrderCompleted, uiState.isOrderRejected)
        }
    }

    // Show clear cart confirmation dialog if needed
    if (showClearCartConfirmation) {
        // Confirming wipes the stored order items and every dine-in cart row, then starts over
        // with selectedMenu by opening the add-on sheet for it.
        CartClearDialog(
            text = clearCartMessage,
            onDismiss = {
                showClearCartConfirmation = false
            }, onConfirm = {
                // Handle clear cart confirmation
                scope.launch {
                    // Clear the selected order items
                    myPreferences.clearSavedOrderItem()

                    // Clear all dine-in orders from the database
                    appDatabase?.dineInCartItemDao()?.getAll()?.forEach {
                        // The safe-call chain above has already proven appDatabase non-null, and
                        // as a val it is smart-cast here.
                        appDatabase.dineInCartItemDao().delete(it)
                    }

                    // Start again with the selected product
                    getOrderItemFromProduct(selectedMenu) { orderItem ->
                        selectedOrderItem = orderItem
                        showAddonIngredientsDialog = true
                    }
                }
            },
        )
    }

    // Collect API responses
    val favResponse by baseViewModel.favouriteRestaurant.observeAsState(null)

    // Runs in the composition body: the API call fires once, then the flags flip so the next
    // recomposition skips this block and waits for the response.
    if (isFavouriteClicked) {
        val map = HashMap<String, String>()
        // A missing restaurant or user turns into the text "null" in the request map.
        map["restaurant_id"] = restaurant?.id.toString()
        map["customer_id"] = myPreferences.getLoggedInUser()?.id.toString()
        // Sends "1" only when the restaurant's isFavourite is exactly 1; a null restaurant sends
        // "0".
        map["is_favourite"] = if (restaurant?.isFavourite == 1) "1" else "0"
        baseViewModel.callFavouriteActionApi(map)
        isFavouriteClicked = false
        isFavouriteApiCalled = true
    }

    // Handle favorite restaurant API response
    if (isFavouriteApiCalled && favResponse != null) {
        // The isFavouriteApiCalled gate stops a response kept in the LiveData from an earlier call
        // from being handled again on later recompositions.
        when (favResponse?.status) {
            Status.LOADING -> {
                showLoader = true
            }

            Status.SUCCESS -> {
                val data = favResponse?.data as FavouriteRestaurant
                try {
                    // Keeps the app-wide favourite id list in line with the server's is_favourite.
                    // Example: an id already listed with is_favourite false is removed; an
                    // unlisted id with is_favourite true is added; every other case leaves the
                    // list alone. A null list makes the !! throw, which is caught below.
                    if (MyApp.ourInstance.listOfAllFavRestaurants!!.size > 0 &&
                        MyApp.ourInstance.listOfAllFavRestaurants!!.contains(restaurant?.id)
                    ) {
                        if (!data.is_favourite) {
                            MyApp.ourInstance.listOfAllFavRestaurants!!.remove(
                                restaurant?.id
                            )
                        }
                    } else if (data.is_favourite) {
                        MyApp.ourInstance.listOfAllFavRestaurants!!.add(
                            restaurant?.id!!
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The flags are reset after the try, so a caught exception still clears the loader
                // and the pending-call flag.
                isFavouriteApiCalled = false
                showLoader = false
            }

            Status.ERROR -> {
                // The error message is shown as a toast and both flags are reset, so a later click
                // can call the API again.
                context.showCustomToast(favResponse?.message.toNonNullString())
                showLoader = false
                isFavouriteApiCalled = false
            }

            else -> {}
        }
    }

    if (uiState.isLoading) {
        // While loading, the shimmer replaces the whole page, including the list, tabs and basket
        // bar.
        RestaurantMenuShimmer()
    } else {
        // The Box stacks the scrolling list and the bottom bar, so the bar and loader draw over
        // the list.
        Box(
            modifier
                .fillMaxSize()
        ) {
            Column(
                modifier
                    .fillMaxSize()
            ) {
                LazyColumn(
                    state = listState,
                ) {
                    // Stable keys keep the header, toolbar and padding items' identity across list
                    // changes.
                    item(key = "Header") {
                        // Passes a freshly collected State of the same uiState flow rather than
                        // the value read above.
                        RestaurantHeaderItem(modifier, restaurant, viewModel.uiState.collectAsState())
                    }

                    // The toolbar stays pinned at the top once the header scrolls away;
                    // stickyHeader needs the foundation opt-in on this function.
                    stickyHeader(key = "StickyToolbar", contentType = "StickyToolbar") {
                        // NavigateToSearch is built here and passed where a () -> Unit is
                        // expected.
                        StickyToolbar(modifier, listState, restaurant, { exitDineinDialog = true }, NavigateToSearch(navController, restaurant, businessId, orderObject))
                    }

                    if (uiState.listOfMenu.isEmpty()) {
                        item {
                            // DineinNoProductItem is constructed with this column scope and then
                            // invoked.
                            Column { DineinNoProductItem(this, modifier)() }
                        }
                    } else {
                        // These rows must stay in step with the rows list in the scroll effect:
                        // one header item per group followed by its products, in groupBy's
                        // first-appearance order. Adding or reordering list items here would shift
                        // the tab that scrolling selects.
                        uiState.listOfMenu.groupBy { it.category_name }.forEach { (category, items) ->
                            println("$category = $items")

                            item {
                                CategoryHeader(category, modifier)
                            }

                            items(items.size) { index ->
                                EposMenuItems(
                                    itemViewState = items[index],
                                    selectedOrderItemList = myPreferences.getSelectedOrderItemList(),
                                    modifier = modifier,
                                    currencySymbol = myPreferences.currencySymbol(),
                                    isTakingOrders = !restaurant?.onlineOrder.equals("no", true),
                                    onItemClick = { menu ->
                                        selectedMenu = menu
                                        getOrderItemFromProduct(menu) { orderItem ->
                                            selectedOrderItem = orderItem
                                            showAddonIngredientsDialog = true
                                        }
                                    },
                                    onRemoveItemClick = DecreaseProductAction(myPreferences, viewModel, selectedMenuState),
                                )
                            }
                        }
                    }

                    // The padding item after the last category is counted by the scroll mapping as
                    // belonging to that category.
                    item(key = "Padding") {
                        DineinScreenHeightSpacer(modifier, screenHeight)()
                    }
                }
            }

            // Aligned to the bottom of the Box, this column overlays the end of the list rather
            // than shrinking it.
            Column(
                modifier = modifier
                    .shadow(2.dp)
                    .align(Alignment.BottomCenter)
            ) {
                // Category tabs for quick navigation
                if (uiState.listOfCategory.isNotEmpty()) {
                    Row(
                        modifier
                            .background(white),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // selectedTabIndex follows menuIndex, which both scrolling and tab clicks
                        // write.
                        ScrollableTabRow(
                            selectedTabIndex = menuIndex,
                            modifier = modifier
                                .weight(1f)
                                .fadingEdge(
                                    Brush.horizontalGradient(
                                        0.8f to Color.Black,
                                        1.0f to Color.Transparent
                                    )
                                ),
                            containerColor = white,
                            edgePadding = 25.dp,
                            indicator = {},
                            divider = {},
                        ) {
                            // Tabs are indexed in listOfCategory order, the same order the scroll
                            // mapping searches with indexOfFirst.
                            uiState.listOfCategory.forEachIndexed { index, categories ->
                                val backgroundColor = if (index == menuIndex) black else grey
                                // The indicator is empty, so the selection mark is drawn here. The
                                // tab colour fills the 4 dp top padding and white covers the rest,
                                // leaving a black strip on the selected tab and a grey one on the
                                // others.
                                Tab(
                                    selected = index == menuIndex,
                                    onClick = DineinCategoryClick(index, categories, baseViewModel, businessId, viewModel, menuIndexState, uiStateState)::invoke,
                                    modifier = modifier
                                        .background(backgroundColor)
                                        .padding(top = 4.dp)
                                        .background(white),
                                    text = {
                                        Text(
                                            text = categories.name.toNonNullString(),
                                            fontWeight = if (index == menuIndex) FontWeight.Bold else FontWeight.Normal,
                                        )
                                    },
                                    selectedContentColor = mateBlack,
                                    unselectedContentColor = mateBlack,
                                )
                            }
                        }
                    }
                }

                // Items flagged i_delete are left out of both the badge count and the total.
                val orderList = myPreferences.getSelectedOrderItemList().filter { !it.i_delete }
                // Remembered, but overwritten with the current list size on every recomposition.
                val cartCount = remember { mutableIntStateOf(0) }
                cartCount.intValue = orderList.size
                var total = 0.0f
                orderList.forEach {
                    // Each item adds price times quantity plus its add-ons' price times quantity.
                    // Example: price 4.5 at quantity 2 with one add-on at 1.0 and quantity 2 adds
                    // 9.0 + 2.0 = 11.0; a null add-on list adds 0.
                    total += it.price.times(it.quantity)
                    total += it.order_item_addons?.map { ingr ->
                        ingr.price.times(ingr.quantity)
                    }?.sum() ?: 0.0f
                }

                // Calculate total price
                totalPrice = total

                // Show View Basket button if items are in cart
                if (totalPrice > 0.0f) {
                    // Same rule as the product cards: only an onlineOrder of "no" turns the button
                    // grey.
                    val isTakingOrders = !restaurant?.onlineOrder.equals("no", true)
                    // Background, clip and click are chained after the outer padding, so only the
                    // inner rounded pill reacts and is coloured.
                    Box(
                        modifier
                            .background(white)
                            .fillMaxWidth()
                            .padding(horizontal = 30.dp, vertical = 20.dp)
                            .background(
                                if (isTakingOrders) PrimaryColor else grey,
                                RoundedCornerShape(40.dp)
                            )
                            .clip(RoundedCornerShape(40.dp))
                            .debounceClickable(800L, isTakingOrders) {
                                // Starts from the parsed existing order when there is one,
                                // otherwise a new empty order, then appends every stored item,
                                // including ones flagged i_delete.
                                val order = dineLineOrderObj ?: Order(order_items = ArrayList())
                                val selectedOrderItemList = myPreferences.getSelectedOrderItemList()
                                for (i in 0 until selectedOrderItemList.size) {
                                    order.order_items?.add(selectedOrderItemList[i])
                                }
                                // The JSON travels as a path argument in the route, so it is
                                // encoded.
                                val orderJson = Uri.encode(Gson().toJson(order))
                                Log.d("TAG", "createOrder: ORDER1  " + Gson().toJson(order))
                                scope.launch {
                                    // isOrderCreated is remembered, so after the first navigation
                                    // later clicks on this page instance do nothing.
                                    if (!isOrderCreated) {
                                        isOrderCreated = true
                                        // Route segments in order: the stored items as JSON, the
                                        // restaurant as JSON, whether createdOrder is set as true
                                        // or false, then the order JSON, each encoded.
                                        navController?.navigate(
                                            NavigationItem.DINEIN_BASKET.route + "/" + Uri.encode(Gson().toJson(selectedOrderItemList)) +
                                                "/" + Uri.encode(Gson().toJson(restaurant)) + "/" + (viewModel.createdOrder.value != null) + "/" + orderJson
                                        )
                                    }
                                }.invokeOnCompletion { it?.printStackTrace() }
                            }
                            .padding(horizontal = 20.dp),
                    ) {
                        // The badge container is white while the count is above zero and
                        // unspecified otherwise.
                        BadgedBox(
                            badge = {
                                Badge(
                                    modifier = Modifier.padding(top = 4.dp, end = 4.dp),
                                    containerColor = if (cartCount.intValue > 0) white else Color.Unspecified,
                                ) { CartBadgeContent(cartCount)(this) }
                            },
                            modifier = modifier.align(Alignment.CenterStart),
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.icon_basket_black),
                                contentDescription = "",
                                modifier = modifier.size(25.dp, 25.dp),
                                tint = white,
                            )
                        }
                        // Full width with centred text, while the icon and price are aligned to
                        // the start and end of the same Box.
                        CommonTextViewSize16(
                            modifier = modifier
                                .fillMaxWidth()
                                .padding(14.dp),
                            text = "View Basket",
                            fontSize = 18.sp,
                            color = white,
                            fontFamily = GilroySemiFont,
                            textAlign = TextAlign.Center,
                        )
                        // Shows the currency symbol from preferences followed by the formatted
                        // total.
                        CommonTextViewSize16(
                            modifier = modifier.align(Alignment.CenterEnd),
                            text = myPreferences.currencySymbol() + totalPrice.format(),
                            fontSize = 18.sp,
                            color = white,
                            fontFamily = GilroySemiFont,
                        )
                    }
                }
            }

            // Show loading indicator if needed
            if (showLoader) {
                // Drawn last in the Box, so it covers the list and the bottom bar while the
                // favourite call is loading.
                LoadingUiComponent()
            }
        }
    }

    // Show addon ingredients bottom sheet
    if (showAddonIngredientsDialog) {
        // Dismissing with null only closes the sheet; with an item, it is stored, which the next
        // recomposition picks up for the badge, total and card quantities, and the menu's quantity
        // is raised by 1 in the view model.
        AddonIngredientBottomSheet(
            product = selectedMenu,
            orderItem = selectedOrderItem,
            businessId = businessId,
            sheetState = sheetState,
            onDismiss = { item -> // Add item to cart
                showAddonIngredientsDialog = false
                item?.let {
                    selectedOrderItem = it
                    myPreferences.addOrderItem(it)
                    // Logs the stored list size right after adding.
                    Log.e("TAG", "DineInMenuPage: ${myPreferences.getSelectedOrderItemList().size}")
                    viewModel.updateMenuQuantity(selectedMenu, 1)
                }
            },
            onDismissResult = {},
        )
    }
}

/**
 * A white row with back and search icons; the restaurant name shows between them only once the
 * first visible list item is past index 0, that is, once the header has started scrolling off.
 */
@Composable
fun StickyToolbar(modifier: Modifier, listState: LazyListState, restaurant: DineInRestaurantModel?, onBack: () -> Unit, onSearch: () -> Unit) {
    Row(modifier.fillMaxWidth().background(white).padding(horizontal = 20.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(painterResource(R.drawable.ic_back), "Back", Modifier.size(24.dp).clickable(onClick = onBack))
        Box(Modifier.weight(1f).padding(horizontal = 12.dp)) {
            if (listState.firstVisibleItemIndex > 0) {
                CommonTextViewSize16(text = restaurant?.restaurantName.toNonNullString(), fontFamily = GilroySemiFont)
            }
        }
        Icon(painterResource(R.drawable.ic_search), "Search", Modifier.size(24.dp).clickable(onClick = onSearch))
    }
}

/**
 * Section title above each category's products; a null category name is passed through
 * toNonNullString before display.
 */
@Composable
fun CategoryHeader(category: String?, modifier: Modifier) {
    CommonTextViewSize16(
        modifier = modifier.padding(horizontal = 20.dp, vertical = 10.dp),
        text = category.toNonNullString(),
        fontWeight = FontWeight(600),
        fontFamily = GilroySemiFont,
    )
}

/**
 * One product card: optional image on the left, then name, price, truncated description and an
 * add/remove control whose quantity comes from the stored order list.
 */
@Composable
fun EposMenuItems(
    itemViewState: DineInMenus,
    selectedOrderItemList: List<OrderItem>,
    modifier: Modifier = Modifier,
    currencySymbol: String,
    isTakingOrders: Boolean,
    onItemClick: (DineInMenus) -> Unit,
    onRemoveItemClick: (DineInMenus) -> Unit,
) {
    // Per-card state, remembered within this card's composition.
    var showDialog by remember { mutableStateOf(false) }
    var selectedQty by remember { mutableStateOf(0) }

    if (showDialog) {
        KnowMoreVoucherDialog(
            modifier,
            itemViewState.description.toNonNullString(),
            itemViewState.name.toNonNullString(),
            onDismiss = { showDialog = false },
        )
    }

    // Restarts whenever the passed list differs or the product id changes. selectedQty becomes the
    // quantity of the first non-deleted item whose product_id equals this product's id as text.
    // Example: a stored item with product_id "12" and quantity 3 gives 3 for product 12; no match
    // gives 0. Exceptions are printed and leave the previous value.
    LaunchedEffect(selectedOrderItemList, itemViewState.id) {
        try {
            selectedOrderItemList.size
            val orderItem = selectedOrderItemList.firstOrNull {
                it.product_id == itemViewState.id.toString() && !it.i_delete
            }
            selectedQty = orderItem?.quantity ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(6.dp)
            .height(IntrinsicSize.Min),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = white),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        Row {
            // Without an image URL the card skips the 130 dp image column, so the text column
            // starts at the card edge.
            if (!itemViewState.image_url.isNullOrEmpty()) {
                Card(
                    modifier = modifier.width(130.dp),
                    shape = RoundedCornerShape(topStart = 12.dp, bottomStart = 12.dp),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                ) {
                    AsyncImage(
                        model = itemViewState.image_url,
                        contentDescription = "",
                        modifier = modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
            Column(modifier.padding(start = 8.dp, top = 10.dp, end = 10.dp, bottom = 10.dp)) {
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight with fill false lets a short name keep its natural width while a long
                    // one wraps to two lines and then ends with an ellipsis.
                    Text(
                        text = itemViewState.name.toNonNullString(),
                        modifier = modifier.weight(1f, fill = false),
                        color = mateBlack,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = GilroySemiFont,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
                MarginVertical(6)
                CommonTextViewSize14(
                    text = "$currencySymbol ${itemViewState.price.format()}",
                    fontWeight = FontWeight(500),
                    fontFamily = GilroyMediumBoldFont,
                )
                MarginVertical(6)
                Row {
                    if (itemViewState.description.toNonNullString() != "") {
                        // TruncateMoreText is given the full description and 35, and its result is
                        // used as annotated text.
                        val description = TruncateMoreText(itemViewState.description.toNonNullString(), 35)
                        ClickableText(
                            text = description,
                            modifier = modifier
                                .weight(1f)
                                .padding(end = 4.dp),
                            style = TextStyle(color = grey, fontSize = 12.sp, textAlign = TextAlign.Start),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                            onClick = { offset ->
                                if (description.getStringAnnotations(offset, offset).isNotEmpty()) {
                                    showDialog = true
                                }
                            },
                        )
                        Spacer(modifier.height(4.dp))
                    } else {
                        // With no description, a weighted spacer pushes the cart control to the
                        // end of the row.
                        Spacer(Modifier.weight(1f))
                    }
                    // Grey instead of the primary colour when the restaurant is not taking orders,
                    // matching the basket button.
                    Row(
                        modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(if (isTakingOrders) PrimaryColor else grey)
                            .padding(3.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Gets the taking-orders flag, add and remove callbacks bound to this
                        // product, and the quantity from the stored list.
                        AnimatedCartButton(
                            isTakingOrders,
                            { onItemClick(itemViewState) },
                            { onRemoveItemClick(itemViewState) },
                            selectedQty,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Runs its work in a LaunchedEffect keyed on menuItem, so it executes once per distinct menu item
 * while composed and draws nothing itself.
 */
@Composable
fun addItemToCart(menuItem: Menu, appDatabase: AppDatabase?, itemAdded: (Boolean) -> Unit) {
    LaunchedEffect(menuItem) {
        try {
            var menuSize: String? = null
            val discount: Float
            // Only the first variant is used. Example: orginal_price 10.0 with
            // getProductPercentage 20 gives a discount of 10.0 * 20 / 100 = 2.0; no variants gives
            // 0.
            if (menuItem.variants != null && menuItem.variants!!.size > 0) {
                menuSize = menuItem.variants!![0].sub_name
                // A size equal to the menu name, ignoring case, is stored as an empty string, so
                // the lookup and the new row use the same size value.
                menuSize = if (menuItem.menu_name.equals(menuSize, true)) "" else menuSize
                discount = menuItem.variants!![0].orginal_price * menuItem.getProductPercentage() / 100
            } else {
                discount = 0.0f
            }
            val dbCartItem = withContext(Dispatchers.IO) {
                // The lookup runs on the IO dispatcher and matches by menu id and size; with a
                // null database it returns null.
                appDatabase?.cartDao()?.getCartMenuItem(menuItem.id, menuSize)
            }
            // No existing row and at least one variant inserts a new row; with no variants nothing
            // is written and itemAdded is not called.
            if (dbCartItem == null) {
                val cartItem = CartItem()
                if (menuItem.variants != null && menuItem.variants!!.isNotEmpty()) {
                    val variant = menuItem.variants!![0]
                    cartItem.quantity = 1
                    cartItem.Menu_price = variant.orginal_price - discount
                    cartItem.menu_id = variant.menu_id
                    cartItem.id = variant.id
                    cartItem.menu_name = menuItem.menu_name
                    cartItem.menu_size = if (menuItem.menu_name.equals(variant.sub_name, true)) "" else variant.sub_name
                    cartItem.res_id = menuItem.restaurant_id
                    cartItem.menu_type = menuItem.menu_type
                    cartItem.Addon_name = ""
                    cartItem.Addon_price = 0.0f
                    cartItem.image_url = menuItem.image_url
                    // Example: Menu_price 10.0 - 2.0 = 8.0 with no add-on at quantity 1 gives a
                    // Total of 8.0.
                    cartItem.Total = (cartItem.Menu_price + cartItem.Addon_price) * cartItem.quantity
                    withContext(Dispatchers.IO) {
                        appDatabase?.cartDao()?.insertAll(cartItem)
                    }
                    itemAdded(true)
                }
            } else if (menuItem.variants != null && menuItem.variants!!.isNotEmpty()) {
                val variant = menuItem.variants!![0]
                // Quantity goes up by one and price and Total are recomputed. Example: quantity 2
                // becomes 3 and Total becomes (8.0 + Addon_price) * 3.
                dbCartItem.quantity = dbCartItem.quantity + 1
                dbCartItem.Menu_price = variant.orginal_price - discount
                dbCartItem.Total = (dbCartItem.Menu_price + dbCartItem.Addon_price) * dbCartItem.quantity
                withContext(Dispatchers.IO) {
                    appDatabase?.cartDao()?.update(dbCartItem)
                }
                itemAdded(true)
            }
        } catch (e: Exception) {
            // Any failure is printed and itemAdded is not called.
            e.printStackTrace()
        }
    }
}

/**
 * Converts a menu item to an order item
 */
fun getOrderItemFromProduct(
    selectedMenu: DineInMenus,
    showProductEdit: (OrderItem) -> Unit
) {
    // Builds a single-quantity item, so sub_total equals the menu price, for example 6.5 gives
    // 6.5; total adds whatever add-on and ingredient prices a new OrderItem holds. Both order id
    // fields take the menu id.
    val orderItem = OrderItem().apply {
        _order_id = selectedMenu.id
        order_id = selectedMenu.id.toString()
        product_name = selectedMenu.name
        product_short_name = selectedMenu.short_name
        product_id = selectedMenu.id.toString()
        quantity = 1
        price = selectedMenu.price
        sub_total = price * quantity
        total = sub_total + addons_price + ingredients_price
        // Uses the EPOS customer's id when present, otherwise the logged-in user's id as text,
        // which is "null" when neither exists.
        updater_id = MyApp.ourInstance.eposCustomer?.id?.toString()
            ?: MyApp.ourInstance.myPreferences.getLoggedInUser()?.id.toString()
    }
    // The callback runs synchronously before this function returns, so callers can set state and
    // open the sheet in one step.
    showProductEdit(orderItem)
}
