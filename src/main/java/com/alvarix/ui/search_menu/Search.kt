/*
 * Shows a searchable list of one restaurant's menus with a basket bar at the bottom. SearchScreen
 * decodes the category list and the restaurant passed in as JSON strings, groups menus under
 * sticky category headers while the search text is empty, and once text is entered keeps only
 * menus whose names contain every typed word. Card taps go through MenuItemCard, which checks that
 * the restaurant takes online orders and that the basket holds no other restaurant's items before
 * adding or opening a menu. Cart changes set flags that SearchScreen handles on the next
 * composition by changing the local database and rereading the cart summary for the bar.
 */
package com.alvarix.ui.search_menu

import androidx.compose.runtime.Composable
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.Menu
import com.alvarix.model.MenuItem
import com.alvarix.model.Restaurant
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.menu.addItemToCart
import com.alvarix.utils.MyPreferences
import com.alvarix.ui.menu.proceedToAddItemOrViewItem
import com.alvarix.ui.menu.MenuItems
import com.alvarix.ui.menu.decrementQuantityOrRemove
import com.alvarix.ui.menu_detail.MenuDetailBottomSheet
import com.alvarix.ui.online_basket.CartClearDialog
import com.alvarix.ui.online_basket.RestaurantCloseDialog
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.format
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Declares a private composable with an empty body, so it draws nothing.
 */
@Composable
private fun searchContent() {
}

/**
 * list and restaurant are JSON strings; a null or empty list gives no items, and a null or empty
 * restaurant leaves restaurantDetails null. selectedType is passed on only to the basket
 * navigation.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun SearchScreen(
    navController: NavController,
    modifier: Modifier = Modifier,
    list: String?,
    restaurant: String?,
    selectedType: String?,
    baseViewModel: BaseViewModel = hiltViewModel()
) {
    var search by remember { mutableStateOf("") }
    // Holds the decoded categories; it is cleared and refilled on every composition, so it always
    // mirrors the list argument.
    val searchList = remember { mutableStateListOf<MenuItem>() }
    // Scratch lists reused for each category while the LazyColumn content is built.
    val menuSnapShotList = remember { mutableStateListOf<Menu>() }
    val filterList1 = remember { mutableStateListOf<Menu>() }
    val myPreferences = MyApp.ourInstance.myPreferences
    // Gson needs a TypeToken to keep the element type of a generic List at runtime.
    val listType = object : TypeToken<List<MenuItem>>() {}.type
    // The arguments are decoded again on each recomposition, giving new objects every time.
    val menuItems = if (list.isNullOrEmpty().not()) {
        Gson().fromJson<List<MenuItem>>(
            list as String, listType
        )
    } else {
        null
    }
    val restaurantDetails = if (restaurant.isNullOrEmpty().not()) {
        Gson().fromJson<Restaurant>(
            restaurant as String, object : TypeToken<Restaurant>() {}.type
        )
    } else {
        null
    }
    var showRestaurantCloseDialog by remember { mutableStateOf(false) }
    var showClearCartConfirmation by remember { mutableStateOf(false) }
    var noResultFound by remember { mutableStateOf(false) }
    var selectedMenu by remember { mutableStateOf(Menu()) }
    var dialogTitle by remember { mutableStateOf("") }
    var dialogText by remember { mutableStateOf("") }
    var showRestaurantSheet by remember { mutableStateOf(value = false) }
    // Requests set by a card: the blocks near the end perform the add or the removal and clear the
    // flag when done.
    var addToCart by remember { mutableStateOf(false) }
    var removeFromCart by remember { mutableStateOf(false) }
    var showRestaurantSheetDialog by remember { mutableStateOf(value = false) }
    // Set only by updateCheckout from the cart summary; a count above 0 is one condition for
    // showing the basket bar.
    var cartCount by remember { mutableIntStateOf(0) }
    var itemCount by remember { mutableIntStateOf(0) }
    var cartTotal by remember { mutableFloatStateOf(0f) }
    var currentHeaderState by remember { mutableStateOf<String?>(null) }
    // Cleared before refilling, so each composition holds exactly the decoded items, never a
    // duplicate set.
    searchList.clear()
    if (menuItems != null) {
        searchList.addAll(menuItems)
    }
    // skipPartiallyExpanded makes the detail sheet open fully or not at all.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    val context = LocalContext.current

    // Remember the scroll state
    val listState = rememberLazyListState()

    val scope = rememberCoroutineScope()

    // Initialised once from the first category; remember keeps that value even if the list changes
    // later.
    var categoryName by remember {
        mutableStateOf(searchList.firstOrNull()?.category_name.toNonNullString())
    }

    // Menus of all categories, narrowed to the search text when one is entered
    val filterMenuList = remember(search) {
        // Recomputed only when search changes, since search is its only remember key.
        if (search.isEmpty()) {
            searchList.map {
                it.menu
            }.flatMap { it ?: listOf() }
        } else {
            searchList.map {
                it.menu
            }.flatMap {
                it ?: listOf()
            }.filter {
                // Spaces are stripped from both sides before the case-insensitive match, so
                // chickenwings finds Chicken Wings and chicken wings finds Chickenwings.
                it.menu_name.toNonNullString().trim().replace(" ", "")
                    .contains(search.trim().replace(" ", ""), ignoreCase = true)
            }
        }
    }
    // Drives the empty-state picture, which is shown only when text has been entered and this
    // filter found nothing.
    noResultFound = filterMenuList.isEmpty()

    // Reads the cart summary off the main thread and publishes it to the basket bar
    fun updateCheckout() {
        try {
            scope.launch(Dispatchers.IO) {
                // The summary is queried once for the item count and again for the total, so the
                // two values come from separate reads.
                val aps = MyApp.appDatabase?.cartDao()?.getCartSummary()!!.items
                val total = MyApp.appDatabase?.cartDao()?.getCartSummary()!!.total
                // The Compose states are written back on the main dispatcher.
                scope.launch(Dispatchers.Main) {
                    cartCount = aps
                    cartTotal = total
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Loads the basket bar's values once when the screen enters composition; later cart changes
    // call updateCheckout themselves.
    LaunchedEffect(Unit) {
        updateCheckout()
    }

    Column(
        modifier = modifier
            .background(white)
    ) {
        Column(
            modifier = modifier
                .weight(1f)
                .padding(horizontal = 20.dp)
                .background(white),
        ) {
            // Header View Start
            HeaderViewWithCenterTitleAndBack(
                title = stringResource(R.string.search),
                textAlign = TextAlign.Start,
                onBackClick = {
                    navController.popBackStack()
                })
            // Header View End

            //Search Field Start
            TextField(value = search, onValueChange = { search = it }, modifier = modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(
                    color = offWhite,
                    shape = RoundedCornerShape(40.dp)
                ), textStyle = TextStyle(
                color = mateBlack,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                fontFamily = GilroyNormalFont
            ), placeholder = {
                Text(
                    text = stringResource(R.string.search_food_in_sizzler_house) + " " +
                            if (!menuItems.isNullOrEmpty()) menuItems[0].restaurant_name.toNonNullString() else "",
                    modifier = modifier.alpha(0.5f),
                    color = mateBlack,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = GilroyNormalFont
                )
            }, leadingIcon = {
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = null
                )
            }, trailingIcon = {
                if (search.length > 0) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier.clickable {
                            // Clearing the text restores the grouped, unfiltered list and hides
                            // the empty-state picture.
                            search = ""
                        })
                }
            }, singleLine = true,
                shape = RoundedCornerShape(40.dp),
                colors = TextFieldDefaults.colors(
                    focusedIndicatorColor = PrimaryColor,
                    unfocusedIndicatorColor = offWhite
                )
            )
            //Search Field End


            MarginVertical(margin = 30)

            // The empty-state picture and the LazyColumn are stacked in this box, filling the
            // space left under the search field.
            Box(
                modifier = modifier.weight(1f)
            ) {
                //Image Column Start
                if (search.toNonNullString() != "" && noResultFound) {
                    Box(modifier = modifier) {
                        Column(modifier = Modifier) {
                            Box(modifier = modifier.align(Alignment.CenterHorizontally)) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_shape),
                                    contentDescription = null,
                                    modifier = modifier.size(size = 200.dp)
                                )
                                Image(
                                    painter = painterResource(id = R.drawable.ic_empty_restaurant),
                                    contentDescription = null,
                                    modifier = modifier.align(Alignment.BottomCenter)
                                )
                            }

                            CommonTextViewSize16(
                                modifier = modifier
                                    .fillMaxWidth()
                                    .padding(top = 50.dp),
                                text = "Oops! nothing found",
                                fontSize = 18.sp,
                                fontWeight = FontWeight(500),
                                fontFamily = GilroySemiFont,
                                textAlign = TextAlign.Center
                            )
                            CommonTextViewSize16(
                                modifier = modifier
                                    .alpha(0.5f)
                                    .padding(10.dp),
                                text = "Try another search or explore our featured options.",
                                fontSize = 18.sp,
                                fontWeight = FontWeight(500),
                                fontFamily = GilroySemiFont,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
                //Image Column End

                // Menu items List View Start
                LazyColumn(
                    modifier = modifier.background(color = white),
                    state = listState
                ) {
                    // Each category emits its sticky header, only while search is empty so
                    // filtered results appear without headers, followed by those of its menus that
                    // pass the word filter.
                    searchList.forEachIndexed { index, obj ->
                        if (search.isEmpty()) {
                            // Header keys are the category index as an Int, while menu keys are
                            // strings, so the two kinds never match.
                            stickyHeader(key = index, contentType = "sticky") {
                                // Writing state inside the header's content records the name of
                                // the header composed most recently.
                                currentHeaderState = obj.category_name
                                CommonTextViewSize16(
                                    modifier = modifier
                                        .fillMaxWidth()
                                        .background(white),
                                    text = obj.category_name.toNonNullString(),
                                )
                            }
                        }
                        menuSnapShotList.clear()
                        menuSnapShotList.addAll(obj.menu.orEmpty())

                        // A menu matches when its name contains every word of the search text
                        val filterList = if (search.isNotEmpty()) {
                            // Splitting on single spaces turns chick wing into chick and wing:
                            // Chicken Wings matches because it contains both in any case, Chicken
                            // Curry fails on wing. Two spaces in a row give an empty word, which
                            // every name contains.
                            search.split(" ").map { it.trim().replace(" ", "") }.let { list ->
                                menuSnapShotList.filter { menu ->
                                    list.all { value ->
                                        menu.menu_name.toNonNullString()
                                            .contains(value.trim().replace(" ", ""), ignoreCase = true)
                                    }
                                }
                            }
                        } else {
                            obj.menu
                        }
                        filterList1.clear()
                        if (filterList!!.size > 0) {
                            filterList1.addAll(filterList)
                        }
                        // Compose requires every key in one LazyColumn, headers included, to be
                        // distinct, so a menu's key also names its category's position.
                        items(items = filterList, key = { "menu_${index}_${it.id}" }) { menu ->
                            MenuItemCard(
                                menu = menu,
                                restaurantDetails = restaurantDetails,
                                preferences = myPreferences,
                                onItemClick = {
                                    selectedMenu = menu
                                    showRestaurantSheet = true
                                },
                                onAddClick = {
                                    selectedMenu = menu
                                    addToCart = true
                                },
                                onRemoveClick = {
                                    selectedMenu = menu
                                    removeFromCart = true
                                },
                                onRestaurantClosed = { title ->
                                    dialogTitle = title
                                    showRestaurantCloseDialog = true
                                },
                                onClearCartRequest = { text ->
                                    dialogText = text
                                    showClearCartConfirmation = true
                                }
                            )
                        }
                    }
                }
                // Menu items List View End
            }
        }

        // The basket bar appears only when the cart has items and the stored order restaurant has
        // the same id as the restaurant this search is for.
        if (cartCount > 0 && myPreferences.getOrderRestaurant() != null) {
            if (myPreferences.getOrderRestaurant()
                    .let {
                        it!!.id
                    } == restaurantDetails
                    .let {
                        it!!.id
                    }
            ) {
                // An online_order of no in any case greys the bar and disables its click; any
                // other value, null included, leaves it active.
                val isOnlineOrderAvailable = !restaurantDetails!!.online_order.equals("no", ignoreCase = true)

                Box(modifier = modifier
                    .background(white)
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp, vertical = 20.dp)
                    .background(
                        color = if (isOnlineOrderAvailable) PrimaryColor else grey,
                        shape = RoundedCornerShape(40.dp)
                    )
                    .clip(RoundedCornerShape(40.dp))
                    .clickable(enabled = isOnlineOrderAvailable) {
                        // Navigation runs in the screen's coroutine scope and receives
                        // selectedType, or an empty string when it is null.
                        scope.launch {
                            navigateToOnlineOrderBasket(navController, selectedType.orEmpty())
                        }.invokeOnCompletion { }
                    }
                    .padding(horizontal = 20.dp)
                ) {
                    // The badge is white whenever cartCount is above 0, which the branch above
                    // already requires.
                    BadgedBox(badge = {
                        Badge(
                            modifier = Modifier.padding(top = 4.dp, end = 4.dp),
                            containerColor = if (cartCount > 0) white else Color.Transparent
                        ) {
                            Text(text = cartCount.toString())
                        }
                    }, modifier = modifier.align(Alignment.CenterStart), content = {
                        Icon(
                            painter = painterResource(R.drawable.icon_basket_black),
                            contentDescription = "",
                            modifier = modifier.size(25.dp, 25.dp),
                            tint = white
                        )
                    })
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

                    // The total is formatted by format and shown after the stored currency symbol.
                    CommonTextViewSize16(
                        modifier = modifier.align(Alignment.CenterEnd),
                        text = (myPreferences.currencySymbol() + cartTotal.format()),
                        fontSize = 18.sp,
                        color = white,
                        fontFamily = GilroySemiFont
                    )
                }
            }
        }
    }


    // The sheet is composed only while showRestaurantSheet is true; once it reports a result, a
    // restaurant with a positive id becomes the order restaurant and the basket bar is refreshed.
    if (showRestaurantSheet) {
        MenuDetailBottomSheet(
            isBottomSheetVisible = showRestaurantSheet,
            menuItemId = selectedMenu.id.toString(),
            menuName = selectedMenu.menu_name.toNonNullString(),
            menuDescription = selectedMenu.menu_description.toNonNullString(),
            isDineIn = false,
            sheetState = sheetState,
            navController = navController,
            onDismiss = {
                showRestaurantSheet = false
            },
            onDismissResult = {
                if (restaurantDetails != null && restaurantDetails.id > 0) {
                    myPreferences.saveOrderRestaurant(restaurantDetails)
                }
                updateCheckout()
            }
        )
    }
    // This is for add product to sqlite database
    if (addToCart) {
        // Composed while addToCart is true; the callback saves the order restaurant when its id is
        // positive, clears the flag, which removes this call from the next composition, and
        // refreshes the summary.
        addItemToCart(menuItem = selectedMenu, appDatabase = MyApp.appdataBase()) { isAdded ->
            if (restaurantDetails != null && restaurantDetails.id > 0) {
                myPreferences.saveOrderRestaurant(restaurantDetails)
            }
            addToCart = false
            updateCheckout()
        }
    }

    // This is for remove product from sqlite database
    if (removeFromCart) {
        // Composed while removeFromCart is true; the callback clears the flag, which removes this
        // call from the next composition, and refreshes the summary.
        decrementQuantityOrRemove(selectedMenu, MyApp.appdataBase()) { removeItem ->
            removeFromCart = false
            updateCheckout()
        }
    }

    // Only onDismiss changes state here; onConfirm runs an empty lambda.
    if (showRestaurantCloseDialog) {
        RestaurantCloseDialog(text = dialogTitle, onDismiss = {
            showRestaurantCloseDialog = false
        }, onConfirm = {})
    }
    // Confirming launches clearOrderRestaurantCart with the stored preferences; only onDismiss
    // resets showClearCartConfirmation.
    if (showClearCartConfirmation) {
        CartClearDialog(text = dialogText, onDismiss = {
            showClearCartConfirmation = false
        }, onConfirm = { isClearCart ->
            scope.launch {
                clearOrderRestaurantCart(myPreferences)
            }
        })
    }
}

/**
 * Wraps MenuItems for one menu and decides what a tap means. When the restaurant does not take
 * online orders, onRestaurantClosed receives a message; when the basket already belongs to another
 * restaurant, onClearCartRequest receives one; otherwise proceedToAddItemOrViewItem decides
 * between opening the detail sheet and adding directly. Remove taps always go to onRemoveClick.
 */
@Composable
fun MenuItemCard(
    menu: Menu,
    restaurantDetails: Restaurant?,
    preferences: MyPreferences,
    onItemClick: () -> Unit,
    onAddClick: () -> Unit,
    onRemoveClick: () -> Unit,
    onRestaurantClosed: (String) -> Unit,
    onClearCartRequest: (String) -> Unit
) {
    // A null restaurant or online_order counts as taking orders; only no, in any letter case,
    // turns it off.
    val isTakingOrders = !restaurantDetails?.online_order.equals("no", ignoreCase = true)
    MenuItems(
        itemViewState = menu,
        appDatabase = MyApp.appdataBase(),
        currencySymbol = preferences.currencySymbol(),
        isTakingOrders = isTakingOrders,
        onItemClick = {
            val orderRestaurant = preferences.getOrderRestaurant()
            if (!isTakingOrders) {
                onRestaurantClosed("Unfortunately, " + restaurantDetails!!.restaurant_name + " is currently not accepting online orders")
            } else if (orderRestaurant != null && orderRestaurant.id != restaurantDetails?.id) {
                onClearCartRequest("Your basket already contains items from " + orderRestaurant.restaurant_name + ". Do you wish to clear the basket and add this item instead?")
            } else {
                // A true result opens the detail sheet through onItemClick, a false one adds the
                // item through onAddClick.
                proceedToAddItemOrViewItem(menu) { if (it) onItemClick() else onAddClick() }
            }
        },
        onRemoveItemClick = { onRemoveClick() }
    )
}
