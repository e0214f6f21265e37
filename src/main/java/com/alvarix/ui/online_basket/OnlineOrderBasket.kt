/*
 * Builds the online basket around a CartViewModel and the shared BaseViewModel, with work driven
 * by boolean state flags that LaunchedEffects watch. A reload flag reads the cart from Room on the
 * IO dispatcher, rebuilds the upload array and then raises the totals flag. Quantity flags update
 * one Room row and pass the result to increment or decrement handlers. fetchOfferCheck sends the
 * offer check unless one is still loading, in which case the result effect sends it later. Menu,
 * checkout message, offer and time slot LiveData results are copied into the view model.
 * isValidOrder runs the checkout checks in order and stops at the first failure, raising the
 * matching dialog flag.
 */
package com.alvarix.ui.online_basket

import android.content.Context
import android.os.Build
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.data.ApiResult
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.model.DefaultInstructions
import com.alvarix.model.Menu
import com.alvarix.model.MenuItem
import com.alvarix.model.OfferCheckOrder
import com.alvarix.model.TipModel
import com.alvarix.model.TimeSlotResponse
import com.alvarix.model.UploadCartItems
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.dinein_basket.CartSuggestions
import com.alvarix.ui.login.LoginFullScreen
import com.alvarix.ui.menu.addItemToCart
import com.alvarix.ui.menu.getAllInvalidCartItems
import com.alvarix.ui.menu_detail.MenuDetailBottomSheet
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.ui.time_slots.TimeSlotsDialog
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.format
import com.alvarix.utils.showCustomToast
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The basket: Room cart items, order type, date and time, price breakdown, free products, and the
 * checkout button. selectedOrder is the order type the caller chose ("not_selected" keeps the
 * default).
 */
@OptIn(ExperimentalFoundationApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun OnlineOrderBasket(
    navController: NavController,
    selectedOrder: String,
    fromScreenName: String,
    cartViewModel: CartViewModel?,
    modifier: Modifier = Modifier,
    baseViewModel: BaseViewModel = hiltViewModel(),
) {
    // A caller's CartViewModel is shared, so its order type and totals carry over. Otherwise one
    // comes from hiltViewModel().
    val viewModel = cartViewModel ?: hiltViewModel()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val myPreferences = MyApp.ourInstance.myPreferences
    // The !! throws when the app database has not been set up.
    val appDatabase = MyApp.appDatabase!!
    val currency = myPreferences.currencySymbol()

    // Starts true, so the shimmer shows until the first Room load finishes.
    val isLoading = remember { mutableStateOf(true) }
    val cartCount = remember { mutableIntStateOf(0) }
    val listCartItem = remember { mutableStateListOf<CartItem>() }
    val selectedCartItem = remember { mutableStateOf<CartItem?>(null) }
    // Raised together with selectedCartItem to ask for a one-step quantity change on that item.
    val incrementQuantity = remember { mutableStateOf(false) }
    val decrementQuantity = remember { mutableStateOf(false) }
    // Starts true, so the cart is read from Room on the first composition.
    val updateCartItemAndAmount = remember { mutableStateOf(true) }
    val updateCartTotal = remember { mutableStateOf(false) }
    val showSuggestions = remember { mutableStateOf(false) }
    val callUploadCartOnline = remember { mutableStateOf(false) }
    val removeItemDialog = remember { mutableStateOf(false) }
    val isChangeOrderType = remember { mutableStateOf(false) }
    val fetchCheckoutMessage = remember { mutableStateOf(false) }
    val fetchOfferCheck = remember { mutableStateOf(false) }
    val restaurantCloseMessage = remember { mutableStateOf("") }
    val showRestaurantIsClosedDialog = remember { mutableStateOf(false) }
    val showDateTimeDialog = remember { mutableStateOf(false) }
    val showFreeProductDialog = remember { mutableStateOf(false) }
    val showLoginDialog = remember { mutableStateOf(false) }
    val timeSlotResponse = remember { mutableStateOf<TimeSlotResponse?>(null) }
    val addToCart = remember { mutableStateOf(false) }
    val showRestaurantSheet = remember { mutableStateOf(false) }
    val selectedSuggestion = remember { mutableStateOf<Menu?>(null) }

    // Runs once: it copies the stored user, restaurant, settings and address into the view model,
    // then requests today's slots, the menu and the checkout messages.
    LaunchedEffect(Unit) {
        viewModel.loggedInUser = myPreferences.getLoggedInUser()
        // When both are stored, the order's restaurant wins over the current one.
        viewModel.restaurant.value = myPreferences.getOrderRestaurant() ?: myPreferences.getCurrentRestaurant()
        viewModel.siteSettings.value = myPreferences.getSiteSetting()
        viewModel.defaultAddress.value = myPreferences.getCurrentAddress()
        viewModel.restaurant.value?.let { restaurant ->
            viewModel.enableDelivery.value = restaurant.restaurant_delivery.equals("yes", true)
            viewModel.enableCollection.value = restaurant.restaurant_pickup.equals("yes", true)
            // Locale.US keeps the yyyy-MM-dd date in ASCII digits whatever the device locale.
            baseViewModel.getTimeSlots(restaurant.id.toString(), SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()))
        }
        // Only an empty type is replaced, so a type already held by a shared view model survives.
        // A caller's "delivery" or "pickup" wins, then delivery, then pickup, as the restaurant
        // allows. For example, "not_selected" with only pickup enabled gives "pickup", and neither
        // enabled leaves it empty, which isValidOrder rejects.
        if (viewModel.orderType.value == "") {
            viewModel.orderType.value = when {
                selectedOrder == "delivery" || selectedOrder == "pickup" -> selectedOrder
                viewModel.enableDelivery.value -> "delivery"
                viewModel.enableCollection.value -> "pickup"
                else -> ""
            }
        }
        // The two tab flags mirror the type, and both stay false while it is empty.
        viewModel.deliveryClicked.value = viewModel.orderType.value == "delivery"
        viewModel.collectionClicked.value = viewModel.orderType.value == "pickup"
        // The menu is requested for the chosen order type.
        viewModel.restaurant.value?.let { baseViewModel.callRestaurantMenuDetails(it.id.toString(), viewModel.orderType.value) }
        fetchCheckoutMessage.value = true
    }

    // The restaurant's menu: the offers are worked out once it is in, and its suggested dishes are offered below the items.
    val menuResult = baseViewModel.menuCategory.observeAsState()
    LaunchedEffect(menuResult.value) {
        // Before the first result the LiveData value is null, and the effect does nothing.
        val result = menuResult.value ?: return@LaunchedEffect
        if (result.status == ApiResult.Status.SUCCESS) {
            val categories = (result.data as? List<*>)?.filterIsInstance<MenuItem>().orEmpty()
            // Cleared first so each success replaces the menu. Entries that are not MenuItem are
            // skipped, and a category whose menu is null adds nothing.
            viewModel.listOfMenu.clear()
            categories.forEach { category -> category.menu?.let { viewModel.listOfMenu.addAll(it) } }
            // Only items with is_suggest equal to 1 become suggestions.
            updateCartSuggestions(viewModel.listOfMenu.filter { (it as Menu).is_suggest == 1 }, viewModel)
            viewModel.cartCalculations()
        }
    }

    // The delivery instructions offered at checkout; the order note dialog filters them by order type.
    val checkoutMessageResult = baseViewModel.checkoutMessage.observeAsState()
    // The flag is cleared right after the request, so a later raise sends it again. The run caused
    // by that reset finds the flag false and does nothing.
    LaunchedEffect(fetchCheckoutMessage.value) {
        if (fetchCheckoutMessage.value) {
            baseViewModel.getCheckoutMessage(viewModel.restaurant.value?.id.toString(), "")
            fetchCheckoutMessage.value = false
        }
    }
    LaunchedEffect(checkoutMessageResult.value) {
        val result = checkoutMessageResult.value ?: return@LaunchedEffect
        if (result.status == ApiResult.Status.SUCCESS) {
            // Cleared first, so each success replaces the instructions instead of adding to them.
            viewModel.listOfCheckoutMsg.clear()
            (result.data as? List<*>)?.filterIsInstance<DefaultInstructions>()?.let { viewModel.listOfCheckoutMsg.addAll(it) }
        }
    }

    // Reloads the items from Room after a quantity change and refreshes the totals.
    LaunchedEffect(updateCartItemAndAmount.value) {
        if (updateCartItemAndAmount.value) {
            // Both steps run on IO: initRestaurantId first, then every row of the cart table.
            val items = withContext(Dispatchers.IO) { initRestaurantId(viewModel, appDatabase); appDatabase.cartDao().getAll() }
            // Back on Main, the view model list is replaced with one clear and addAll, so the
            // screen never shows a half-built list.
            withContext(Dispatchers.Main) {
                viewModel.cartItems.clear()
                viewModel.cartItems.addAll(items)
                // With no logged-in user, the upload array is not rebuilt and nothing is uploaded
                // from here.
                viewModel.loggedInUser?.let {
                    genrateUploadCartArray(viewModel.cartItems, it.id, UpdateUploadArray(viewModel, callUploadCartOnline))
                }
                // The reload flag is cleared before updateCartTotal is raised. The totals effect
                // waits for both conditions, so it runs after this reload and not before it.
                updateCartItemAndAmount.value = false
                updateCartTotal.value = true
                // Only the first load flips this; later reloads leave it false, so the shimmer
                // does not return.
                isLoading.value = false
            }
        }
    }

    // The basket's lines go to the server's cart, which the voucher check prices.
    LaunchedEffect(callUploadCartOnline.value) {
        if (callUploadCartOnline.value) {
            // Sends the user's id with the upload array as JSON. Without a user nothing is sent,
            // and the flag is cleared either way.
            viewModel.loggedInUser?.let { baseViewModel.uploadCartItems(it.id.toString(), Gson().toJson(viewModel.uploadCartArray.toList())) }
            callUploadCartOnline.value = false
        }
    }

    LaunchedEffect(updateCartTotal.value, updateCartItemAndAmount.value) {
        // Keyed on both flags, the totals wait while a reload is pending, since the reload raises
        // updateCartTotal itself when it ends.
        if (updateCartTotal.value && !updateCartItemAndAmount.value) {
            // A null summary counts as 0 items and a total of 0.
            val summary = withContext(Dispatchers.IO) { loadCartSummary(appDatabase) }
            withContext(Dispatchers.Main) {
                refreshCartTotals(summary?.items ?: 0, summary?.total ?: 0f, viewModel, myPreferences, baseViewModel, cartCount)
                viewModel.cartCalculations()
                updateCartTotal.value = false
            }
        }
    }

    LaunchedEffect(incrementQuantity.value) {
        val selected = selectedCartItem.value
        if (incrementQuantity.value && selected != null) {
            val item = withContext(Dispatchers.IO) {
                LoadCartItemForIncrement(appDatabase, selected)()?.also {
                    // Adds one and reprices the line as quantity × (Menu_price + Addon_price). For
                    // example, 2 → 3 at 5.00 plus 1.50 gives 19.50, and the row is written back on
                    // IO.
                    it.quantity += 1
                    it.Total = it.quantity * (it.Menu_price + it.Addon_price)
                    UpdateCartItem(appDatabase, it)()
                }
            }
            // Clearing the flag when the row is missing lets the next tap raise it again; an
            // effect keyed on a flag that stays true would not rerun. Otherwise the handler
            // receives the updated item.
            if (item != null) CartItemIncrementHandler(viewModel, incrementQuantity, showSuggestions, callUploadCartOnline, updateCartTotal)(item)
            else incrementQuantity.value = false
        }
    }

    LaunchedEffect(decrementQuantity.value) {
        val selected = selectedCartItem.value
        if (decrementQuantity.value && selected != null) {
            val item = withContext(Dispatchers.IO) {
                LoadCartItemForDecrement(appDatabase, selected)()?.let {
                    // If the selected item already has quantity 0, the row goes straight to 0;
                    // otherwise it drops by one, so 1 → 0. The Total uses the same formula as for
                    // increments.
                    it.quantity = if (selected.quantity == 0) 0 else it.quantity - 1
                    it.Total = it.quantity * (it.Menu_price + it.Addon_price)
                    // element is 1 when the new quantity is 0 or less and 0 otherwise, and
                    // DeleteOrUpdateCartItem receives it with the row.
                    val deleteOrUpdate = kotlin.jvm.internal.Ref.IntRef().apply { element = if (it.quantity <= 0) 1 else 0 }
                    DeleteOrUpdateCartItem(appDatabase, deleteOrUpdate, it)()
                    if (it.quantity <= 0) null else it
                }
            }
            // A line that reached 0 arrives as null and a kept line as the updated item. The
            // handler also runs with null when no row was found.
            CartItemDecrementHandler(viewModel, decrementQuantity, updateCartItemAndAmount, showSuggestions, callUploadCartOnline, updateCartTotal)(item)
        }
    }

    // A type switch or checkout raises fetchOfferCheck; the check is sent at once, or when the one on its way returns.
    LaunchedEffect(fetchOfferCheck.value) {
        // Without a logged-in user the check is dropped and the flag cleared, because the request
        // needs a customer id.
        if (fetchOfferCheck.value && viewModel.loggedInUser == null) {
            fetchOfferCheck.value = false
        } else if (fetchOfferCheck.value && baseViewModel.offerCheckApi.value?.status != ApiResult.Status.LOADING) {
            withContext(Dispatchers.Main) { baseViewModel.callOfferCheckApi(generateOfferCheckParams(viewModel)) }
            fetchOfferCheck.value = false
        }
    }
    val offerCheckResult = baseViewModel.offerCheckApi.observeAsState()
    LaunchedEffect(offerCheckResult.value) {
        // A null or non-ApiResult value is ignored.
        val result = offerCheckResult.value as? ApiResult ?: return@LaunchedEffect
        // Every answer is taken: BaseViewModel hands on only the latest check's.
        if (result.status != ApiResult.Status.LOADING) {
            // A raise that came in while loading is served here, using the cart as it is now, and
            // the flag is cleared in both cases.
            if (fetchOfferCheck.value && viewModel.loggedInUser != null) withContext(Dispatchers.Main) { baseViewModel.callOfferCheckApi(generateOfferCheckParams(viewModel)) }
            fetchOfferCheck.value = false
            if (result.status == ApiResult.Status.SUCCESS) {
                // On success the offer result is stored and the stored reward points are applied
                // again. Any other status shows its message as a toast, and a null message reads
                // "null".
                viewModel.offerCheckOrder.value = result.data as? OfferCheckOrder
                viewModel.appliedRewards.value = myPreferences.getRewardPoint()
                viewModel.applyRewards()
            } else {
                context.showCustomToast(result.message.toString())
            }
        }
    }

    val timeSlotsResult = baseViewModel.timeSlots.observeAsState()
    LaunchedEffect(timeSlotsResult.value) {
        val result = timeSlotsResult.value as? ApiResult ?: return@LaunchedEffect
        if (result.status == ApiResult.Status.SUCCESS) {
            timeSlotResponse.value = result.data as? TimeSlotResponse
            // The date row shows only when the response parsed as TimeSlotResponse.
            viewModel.showDateUI.value = timeSlotResponse.value != null
            // The slots follow the current type, and anything other than delivery uses pickup.
            val slots = if (viewModel.orderType.value == "delivery") timeSlotResponse.value?.delivery else timeSlotResponse.value?.pickup
            // Only the first answer sets the default slot: "Asap" when the restaurant's status is
            // open in any case, else the first time listed for today. For example, "12:30,13:00"
            // gives "12:30", and no slots give empty text.
            if (viewModel.firstSlot.value == "") {
                viewModel.firstSlot.value = if (viewModel.restaurant.value?.currentStatus.equals("open", true)) "Asap"
                else slots?.today?.split(",")?.firstOrNull().orEmpty()
                viewModel.firstDate.value = "Today"
            }
        }
    }

    Column(modifier = modifier.fillMaxSize()) {
        HeaderViewWithCenterTitleAndBack(
            title = "Basket",
            textAlign = TextAlign.Start,
            onBackClick = NavigateBackAction(navController)
        )
        // The shimmer shows until the first load ends. After that, an empty cart shows the empty
        // state instead of the list.
        if (isLoading.value) {
            BasketShimmer(modifier)
        } else if (viewModel.cartItems.isEmpty()) {
            EmptyStateScreen(
                imageRes = R.drawable.icon_basket_black,
                title = "Your basket is empty",
                description = "Add items from the menu to start an order",
                buttonText = "Add items",
                onButtonClick = OpenRestaurantMenu(navController, viewModel)
            )
        } else {
            LazyColumn(modifier = modifier.weight(1f)) {
                item {
                    OnlineOrderBasketItemContent(
                        modifier, viewModel, scope, appDatabase, listCartItem, removeItemDialog,
                        isChangeOrderType, fetchCheckoutMessage, fetchOfferCheck, restaurantCloseMessage,
                        showRestaurantIsClosedDialog, myPreferences, showDateTimeDialog
                    )(this)
                }
                items(viewModel.cartItems, key = OnlineOrderBasketItemKey(viewModel)) { item ->
                    val density = LocalDensity.current
                    // The state is remembered per cartItemId, so a row's drag position stays with
                    // its item and resets for a new item.
                    val state = remember(item.cartItemId) {
                        AnchoredDraggableState(
                            initialValue = DragAnchors.Center,
                            anchors = DraggableAnchors(DragAnchorsConfig(with(density) { 80.dp.toPx() })),
                            positionalThreshold = ScaleHalf,
                            velocityThreshold = DensityThreshold(density),
                            snapAnimationSpec = tween(),
                            decayAnimationSpec = exponentialDecay()
                        )
                    }
                    Box(modifier = modifier.fillMaxWidth()) {
                        // The background is drawn first, so the row slides over it while dragged.
                        DraggableDismissBackground(item, selectedCartItem, decrementQuantity)(this)
                        Box(
                            modifier = Modifier
                                .offset { IntOffset(state.requireOffset().roundToInt(), 0) }
                                .anchoredDraggable(state, Orientation.Horizontal)
                        ) {
                            DraggableCartItem(item, modifier, incrementQuantity, selectedCartItem, decrementQuantity)(this)
                        }
                    }
                }
                if (viewModel.showFreeProducts.value) {
                    item { FreeProductRow(modifier, showFreeProductDialog, viewModel)(this) }
                }
                // Suggestions appear only once showSuggestions is raised and the view model holds
                // at least one.
                if (showSuggestions.value && viewModel.cartSuggestions.isNotEmpty()) {
                    item { AddToOrderFooter(modifier)(this) }
                    items(viewModel.cartSuggestions) { suggestion ->
                        CartSuggestions(item = suggestion as Menu, onItemClick = SuggestionSelected(addToCart, showRestaurantSheet, selectedSuggestion))
                    }
                }
                item { with(OnlineOrderBasketAddMoreItem(modifier, navController, viewModel)) { Content() } }
                item {
                    Column { with(OnlineOrderBasketCardContent(modifier, viewModel, currency)) { Content() } }
                }
            }
            TextButton(
                modifier = modifier.fillMaxWidth(),
                onClick = ValidateOrderAction(
                    scope, myPreferences, viewModel, navController, context, currency, appDatabase,
                    listCartItem, restaurantCloseMessage, showRestaurantIsClosedDialog, removeItemDialog,
                    isChangeOrderType, showFreeProductDialog, fetchOfferCheck, showLoginDialog
                )
            ) {
                // The label shows the currency symbol followed by the formatted cartTotal.
                Text(text = "Checkout  $currency ${viewModel.cartTotal.format()}")
            }
        }
    }

    // A suggestion without options goes in as its first size; one with options opens the product sheet.
    if (addToCart.value) {
        // The !! relies on a suggestion having been picked before addToCart was raised. The
        // callback clears the flag and reloads the cart.
        addItemToCart(selectedSuggestion.value!!, appDatabase) {
            addToCart.value = false
            updateCartItemAndAmount.value = true
        }
    }
    if (showRestaurantSheet.value) {
        // onDismissResult only reloads the cart; closing the sheet is left to onDismiss.
        MenuDetailBottomSheet(
            isBottomSheetVisible = true,
            menuItemId = selectedSuggestion.value?.id.toString(),
            menuName = selectedSuggestion.value?.menu_name.orEmpty(),
            menuDescription = selectedSuggestion.value?.menu_description.orEmpty(),
            isDineIn = false,
            navController = navController,
            onDismiss = { showRestaurantSheet.value = false },
            onDismissResult = { updateCartItemAndAmount.value = true }
        )
    }

    if (showRestaurantIsClosedDialog.value) {
        RestaurantCloseDialog(
            text = restaurantCloseMessage.value,
            onDismiss = { showRestaurantIsClosedDialog.value = false },
            onConfirm = RestaurantCloseDialogEmptyBooleanAction
        )
    }
    if (removeItemDialog.value) {
        // Item names are joined with commas, for example "Soup, Naan".
        CartClearDialog(
            text = "These items are not available for the selected order type: " +
                    listCartItem.joinToString { it.menu_name.orEmpty() } + ". Remove them?",
            onDismiss = { removeItemDialog.value = false },
            onConfirm = { remove ->
                if (remove) scope.launch {
                    // Every listed row is deleted on IO first. For a type change the type is
                    // flipped afterwards, and the cart reloads either way.
                    withContext(Dispatchers.IO) { listCartItem.forEach { appDatabase.cartDao().delete(it) } }
                    if (isChangeOrderType.value) {
                        // The flag is true when leaving delivery, so delivery becomes pickup and
                        // any other type becomes delivery.
                        val pickup = viewModel.orderType.value == "delivery"
                        viewModel.orderType.value = if (pickup) "pickup" else "delivery"
                        viewModel.deliveryClicked.value = !pickup
                        viewModel.collectionClicked.value = pickup
                        isChangeOrderType.value = false
                    }
                    updateCartItemAndAmount.value = true
                }
            }
        )
    }
    // Shown only on API 26 and later and only after slots arrive. A missing slot set for the type
    // falls back to an empty TimeSlots.
    if (showDateTimeDialog.value && timeSlotResponse.value != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val slots = if (viewModel.orderType.value == "delivery") timeSlotResponse.value?.delivery else timeSlotResponse.value?.pickup
        TimeSlotsDialog(
            onDismiss = { showDateTimeDialog.value = false },
            timeSlots = slots ?: com.alvarix.model.TimeSlots(),
            selectedSlots = null,
            onDialogResult = { slot ->
                viewModel.firstSlot.value = slot.time.orEmpty()
                viewModel.firstDate.value = slot.day.orEmpty()
                viewModel.selectedDateText.value = slot.name.orEmpty()
                showDateTimeDialog.value = false
            },
            isOpenRestaurant = viewModel.restaurant.value?.currentStatus.equals("open", true)
        )
    }
    // Needs an offer result. The chosen offer is stored and the totals recalculated, which can
    // change cartTotal.
    if (showFreeProductDialog.value && viewModel.offerCheckOrder.value != null) {
        com.alvarix.ui.free_products.FreeProductDialog(
            multiplePriceOffer = viewModel.offerCheckOrder.value!!,
            offerProducts = viewModel.offerCheckOrder.value!!.products,
            onDismiss = { showFreeProductDialog.value = false },
            onDialogResult = { offer ->
                viewModel.priceOffer.value = offer
                viewModel.cartCalculations()
                showFreeProductDialog.value = false
            }
        )
    }
    if (showLoginDialog.value) {
        // A login only refreshes the user in the view model; checkout must be tapped again.
        LoginFullScreen(
            navController = navController,
            onDialogResult = {
                viewModel.loggedInUser = myPreferences.getLoggedInUser()
                showLoginDialog.value = false
            },
            onDismiss = { showLoginDialog.value = false },
            baseViewModel = baseViewModel
        )
    }
}

/**
 * Basket checks before checkout: the restaurant takes online orders, every item is allowed for the
 * order type, and a delivery reaches the minimum order.
 */
suspend fun isValidOrder(
    viewModel: CartViewModel,
    context: Context,
    currency: String?,
    appDatabase: AppDatabase?,
    listCartItem: SnapshotStateList<CartItem>,
    restaurantCloseMessage: MutableState<String>,
    showRestaurantIsClosedDialog: MutableState<Boolean>,
    removeItemDialog: MutableState<Boolean>,
    isChangeOrderType: MutableState<Boolean>,
    showFreeProductDialog: MutableState<Boolean>,
): Boolean {
    // With no restaurant the check fails without any dialog.
    val restaurant = viewModel.restaurant.value ?: return false
    // online_order "no" in any case, or an empty order type, shows the closed message.
    if (restaurant.online_order.equals("no", true) || viewModel.orderType.value == "") {
        restaurantCloseMessage.value = "Unfortunately, ${restaurant.restaurant_name} is not taking online orders at the moment"
        showRestaurantIsClosedDialog.value = true
        return false
    }
    // Items the order type does not allow are copied into listCartItem for the removal dialog.
    // With isChangeOrderType false, confirming removes them without switching the type.
    val invalidItems = getAllInvalidCartItems(appDatabase, viewModel.orderType.value)
    if (invalidItems.isNotEmpty()) {
        listCartItem.clear()
        listCartItem.addAll(invalidItems)
        isChangeOrderType.value = false
        removeItemDialog.value = true
        return false
    }
    // The minimum applies only to delivery. For example, a subtotal of 8.50 against a minimum of
    // 10 fails with a toast.
    if (viewModel.orderType.value == "delivery" && viewModel.cartSubtotal.value < restaurant.minimum_order) {
        context.showCustomToast("Minimum order value is $currency ${restaurant.minimum_order.format()}")
        return false
    }
    // When a multiple-price offer applies but no free item is chosen yet, the free product dialog
    // opens instead of checkout.
    if (viewModel.multiplPriceOfferApplicable.value && viewModel.freeItems.isEmpty()) {
        showFreeProductDialog.value = true
        return false
    }
    // Reached only after every check above has passed.
    return true
}
