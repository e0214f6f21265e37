/*
 * Shows a searchable list of dine-in menu items, with a basket bar and an add-on sheet for putting
 * items in the cart. Menus come from the view model's uiState and are filtered by the words in the
 * search field. Each row can open AddonIngredientBottomSheet, which writes the chosen OrderItem to
 * preferences and bumps the menu's quantity in the view model. On every recomposition the basket
 * bar re-reads the cart from preferences to show a count and total. Tapping the bar merges the
 * cart into an Order, JSON-encodes it, and navigates to the basket.
 */
package com.alvarix.ui.dinein_menu

import android.net.Uri
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.model.DineInMenus
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.Order
import com.alvarix.model.OrderItem
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.edit_dinein_product.AddonIngredientBottomSheet
import com.alvarix.ui.menu.RestaurantMenuShimmer
import com.alvarix.ui.online_basket.RestaurantCloseDialog
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.format
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch

/**
 * restModel is a JSON DineInRestaurantModel, where an empty string means no restaurant;
 * orderObject is an optional JSON Order to extend; businessId is only forwarded to the add-on
 * sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DineInMenuSearch(
  navController: NavController,
  modifier: Modifier = Modifier,
  restModel: String,
  businessId: String = "",
  orderObject: String? = null,
  viewModel: DineInMenuViewModel
) {
    // Collecting the state recomposes the screen whenever the menu list, the loading flag or the
    // order-completed and order-rejected flags change.
    val uiState by viewModel.uiState.collectAsState()
    var search = remember { mutableStateOf("") }
    val myPreferences: MyPreferences = MyApp.ourInstance.myPreferences
    // This is not remembered, so the JSON is parsed again on every recomposition; an empty
    // restModel gives null.
    val restaurant: DineInRestaurantModel? = if (restModel.isEmpty()) null else Gson().fromJson<DineInRestaurantModel?>(
        restModel,
        object : TypeToken<DineInRestaurantModel?>() {
        }.getType()
    )
    val showRestaurantCloseDialog = remember { mutableStateOf(false) }
    val selectedMenu = remember { mutableStateOf(DineInMenus()) }
    val restaurantCloseMessage = remember { mutableStateOf("") }
    val searchText = remember { mutableStateOf("") }
    val showAddonIngredientsDialog = remember { mutableStateOf(false) }
    // cartCount and totalPrice are not built up over time; both are overwritten from preferences
    // on each recomposition below.
    val cartCount = remember { mutableIntStateOf(0) }
    val totalPrice = remember { mutableFloatStateOf(0.0f) }
    val cartPreferences: MyPreferences = MyApp.ourInstance.myPreferences
    val selectedOrderItem = remember { mutableStateOf(OrderItem()) }
    // skipPartiallyExpanded makes the add-on sheet open straight to full height instead of
    // stopping halfway.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val lazyListState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Starts as an empty Order so the basket has something to fill when no order is passed in.
    var dineLineOrderObj: Order? = Order(order_items = arrayListOf())
    if (orderObject.toNonNullString() != "") {
        // A null or empty orderObject yields null here; the basket click then falls back to a
        // fresh Order.
        dineLineOrderObj = if (orderObject == null || orderObject.isEmpty()) null else Gson().fromJson(
            orderObject,
            object : TypeToken<Order>() {}.type
        )
    }
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the menu is requested once when the screen enters composition, not on
        // each recomposition.
        viewModel.getDineInMenu(true)
    }

    // Keyed on the flag, so this reruns when it changes. It pops only while the current back-stack
    // entry is RESUMED, so a screen that is not active or is mid-transition does not pop.
    LaunchedEffect(key1 = uiState.isOrderCompleted) {
        if (uiState.isOrderCompleted && navController.currentBackStackEntry?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
            navController.popBackStack()
        }
    }
    LaunchedEffect(key1 = uiState.isOrderRejected) {
        if (uiState.isOrderRejected && navController.currentBackStackEntry?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
            navController.popBackStack()
        }
    }

    // A menu matches when its name contains every word of the search text
    val list = if (search.value.length > 0) {
        // Splitting on single spaces can yield empty tokens from doubled or trailing spaces, and
        // an empty token is contained in every name, so it never excludes a menu. For example,
        // "chi pi" matches "Chicken Pizza" case-insensitively but not "Chicken Wings".
        var names = search.value.split(" ").map { it.trim().replace(" ", "") }
        uiState.listOfMenu.filter { product ->
            names.all { product.name.toNonNullString().contains(it.trim().replace(" ", ""), ignoreCase = true) }
        }
    } else {
        // An empty query shows the whole menu unfiltered.
        uiState.listOfMenu
    }

    // The outer column stacks the weighted search area above the basket bar, so the bar stays
    // pinned at the bottom.
    Column(
        modifier = modifier
            .background(color = white, shape = RectangleShape)
    ) {
        Column(
            modifier = modifier
                .weight(1f)
                .padding(start = 20.dp, end = 20.dp)
                .background(color = white, shape = RectangleShape)
        ) {
            HeaderViewWithCenterTitleAndBack(
                title = stringResource(R.string.search),
                textAlign = TextAlign.Start,
                onBackClick = {
                    navController.popBackStack()
                }
            )
            Column(modifier = modifier.weight(1f)) {
                // While loading, the shimmer replaces both the search field and the list.
                if (uiState.isLoading) {
                    RestaurantMenuShimmer()
                } else {
                    TextField(
                        value = search.value,
                        onValueChange = { search.value = it },
                        modifier = modifier
                            .fillMaxWidth()
                            .height(50.dp)
                            .background(color = offWhite, shape = RoundedCornerShape(size = 40.dp)),
                        textStyle = TextStyle(
                            color = mateBlack,
                            fontSize = TextUnit(14f, TextUnitType.Sp),
                            fontWeight = FontWeight(weight = 400),
                            fontFamily = GilroyNormalFont
                        ),
                        placeholder = {
                            Text(
                                text = "Search Menu",
                                modifier = modifier.alpha(.5f),
                                color = mateBlack,
                                fontSize = 14.sp,
                                fontWeight = FontWeight(weight = 400),
                                fontFamily = GilroyNormalFont
                            )
                        },
                        leadingIcon = {
                            Icon(imageVector = Icons.Default.Search, contentDescription = null)
                        },
                        trailingIcon = {
                            if (search.value.length > 0) Image(
                                painter = painterResource(id = R.drawable.ic_close),
                                contentDescription = null,
                                modifier = Modifier.clickable {
                                    // Clearing the query brings back the full, unfiltered list.
                                    search.value = ""
                                }
                            )
                        },
                        singleLine = true,
                        shape = RoundedCornerShape(size = 40.dp),
                        colors = TextFieldDefaults.colors(
                            focusedIndicatorColor = PrimaryColor,
                            unfocusedIndicatorColor = offWhite
                        )
                    )
                    MarginVertical(margin = 30)
                    LazyColumn(
                        modifier = modifier
                            .background(color = white, shape = RectangleShape),
                        state = lazyListState
                    ) {
                        // Keying rows by menu id keeps each row's state when filtering reorders
                        // the list; Compose's LazyColumn throws if two menus share an id. The last
                        // argument allows ordering unless the restaurant's onlineOrder equals "no"
                        // ignoring case. A null restaurant compares as not equal, so ordering
                        // stays enabled.
                        items(list.size, key = { list[it].id }) { index ->
                            DineInMenuItemContent(list, cartPreferences, selectedMenu, selectedOrderItem, showAddonIngredientsDialog, viewModel, !restaurant?.onlineOrder.equals("no", true))(this, index)
                        }
                    }
                }
            }
        }
        // Items flagged i_delete are left out of both the count and the total. The list is read
        // from preferences on every recomposition, so changes made through the add-on sheet show
        // up on the next one.
        val selectedOrder = cartPreferences.getSelectedOrderItemList().filter { !it.i_delete }
        cartCount.intValue = selectedOrder.size
        var price = 0f
        repeat(cartCount.intValue) {
            // Each line adds item price times quantity plus the sum of its add-ons' quantity times
            // price; add-ons are not multiplied by the item quantity. For example, price 5,
            // quantity 2 and one add-on of quantity 1 at 1.5 gives 10 + 1.5 = 11.5.
            price += selectedOrder[it].price * selectedOrder[it].quantity +
                    (selectedOrder[it].order_item_addons?.map {
                        it.quantity * it.price
                    }?.sum() ?: 0f)
        }
        totalPrice.floatValue = price

        // The basket bar is shown only when at least one non-deleted item is in the cart.
        if (cartCount.intValue > 0) {
            Box(modifier = modifier
                .background(color = white, shape = RectangleShape)
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()
                .padding(horizontal = 30.dp, vertical = 20.dp)
                .background(
                    color = PrimaryColor, shape = RoundedCornerShape(40.dp)
                )
                .clip(RoundedCornerShape(size = 40.dp))
                .clickable {
                    val dineInOrderObject =
                        dineLineOrderObj ?: Order(order_items = arrayListOf()) // If orderObject is null, create a new Order object
                    // Unlike the count above, this appends every stored item, including those
                    // flagged i_delete, to the order's items.
                    val selectedOrderItemList = cartPreferences.getSelectedOrderItemList()
                    repeat(selectedOrderItemList.size) {
                        dineInOrderObject.order_items?.add(
                            selectedOrderItemList[it]
                        )
                    }
                    // The encoded JSON is the basket route's order segment. Uri.encode escapes the
                    // characters JSON uses so it passes through as one segment.
                    val dineOrderStringUri = Uri.encode(Gson().toJson(dineInOrderObject))
                    // Logs the full order JSON at error level before navigating.
                    Log.e("TAG", "createOrder: ORDER1  " + Gson().toJson(dineInOrderObject))
                    // The coroutine runs in the composition's scope, so it is cancelled if this
                    // screen leaves composition.
                    scope.launch {
                        navigateToDineinBasket(navController, cartPreferences, restaurant, dineOrderStringUri)
                    }
                }
                .padding(horizontal = 20.dp)
            ) {
                BadgedBox(
                    badge = {
                        Badge(
                            modifier = Modifier.padding(top = 4.dp, end = 4.dp),
                            containerColor = if (cartCount.intValue > 0) {
                                white
                            } else {
                                Color.Unspecified
                            }
                        ) { CartBadgeContent(cartCount)(this) }
                    },
                    modifier = modifier.align(Alignment.CenterStart)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_basket_black),
                        contentDescription = "",
                        modifier = modifier.size(25.dp),
                        tint = white
                    )
                }
                CommonTextViewSize16(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(14.dp),
                    text = "View Basket",
                    fontSize = 18.sp,
                    color = white,
                    fontFamily = GilroySemiFont,
                    textAlign = TextAlign.Center
                )
                // Shows the total recomputed above, prefixed with the currency symbol from
                // preferences.
                CommonTextViewSize16(
                    modifier = modifier.align(Alignment.CenterEnd),
                    text = myPreferences.currencySymbol() + totalPrice.floatValue.format(),
                    fontSize = 18.sp,
                    color = white,
                    fontFamily = GilroySemiFont
                )
            }
        }
        // On dismiss, a non-null result is stored as the selected item, saved to the cart in
        // preferences, and raises the selected menu's quantity in the view model by 1. A null
        // result only closes the sheet. Changing the flag causes a recomposition, which refreshes
        // the basket bar.
        if (showAddonIngredientsDialog.value) {
            AddonIngredientBottomSheet(
                product = selectedMenu.value,
                orderItem = selectedOrderItem.value,
                businessId = businessId.toNonNullString(),
                sheetState = sheetState,
                onDismiss = {
                    showAddonIngredientsDialog.value = false
                    if (it != null) {
                        selectedOrderItem.value = it
                        cartPreferences.addOrderItem(it)
                        Log.e("TAG", "DineInMenuPage: " + cartPreferences.getSelectedOrderItemList().size)
                        viewModel.updateMenuQuantity(selectedMenu.value, 1)
                    }
                },
                onDismissResult = {}
            )
        }
        // The dialog shows restaurantCloseMessage while the flag is set; dismissing it clears the
        // flag, and confirming does nothing.
        if (showRestaurantCloseDialog.value) {
            RestaurantCloseDialog(
                text = restaurantCloseMessage.value,
                onDismiss = { showRestaurantCloseDialog.value = false },
                onConfirm = {}
            )
        }
    }
}
