/*
 * Shows a restaurant's menu with a pager of offer cards and links each menu row to the local
 * basket. On first composition it asks BaseViewModel for the restaurant's details, its delivery
 * menu and its offers. It handles each answer during composition, using boolean MutableStates as
 * one-shot flags that are cleared once a SUCCESS or ERROR arrives. The menu categories are
 * flattened into listOfMenu so that offer texts can look up item names with findMenuItemById. The
 * offers become RestaurantVoucher cards only after the details have loaded, because the loyalty
 * card reads a field of the restaurant. Basket changes go through the cart DAO off the main
 * thread, and updateCheckout then refreshes the count and total and broadcasts the count.
 */
package com.alvarix.ui.menu

import android.content.Intent
import android.util.Log
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DontMemoize
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.AllOffers
import com.alvarix.model.Menu
import com.alvarix.model.MenuItem
import com.alvarix.model.Restaurant
import com.alvarix.model.RestaurantVoucher
import com.alvarix.ui.booking.TableBookingPage1
import com.alvarix.ui.business_information.BusinessInformationScreen
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.login.LoginFullScreen
import com.alvarix.ui.menu_detail.MenuDetailBottomSheet
import com.alvarix.ui.online_basket.CartClearDialog
import com.alvarix.utils.CART_COUNT
import com.alvarix.utils.COUNT
import com.alvarix.ui.online_basket.RestaurantCloseDialog
import com.alvarix.ui.theme.offWhite
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.format
import com.alvarix.utils.formatDate
import com.alvarix.utils.lazyListTabSyncs
import com.alvarix.utils.showCustomToast
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.Format
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.alvarix.data.ApiResult.Status

@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun OfferMenu(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    baseViewModel: BaseViewModel,
    restaurantId: String = "",
) {
    //  common values
    val myPreferences: MyPreferences = MyApp.ourInstance.myPreferences
    // appdataBase() is typed nullable, so every call on the database here goes through a safe
    // call.
    val database: AppDatabase? = MyApp.appdataBase()
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_menu))
    // The categories copied from the menu response. They feed the category tabs, the rows and the
    // flat listOfMenu below.
    val listOfCategory: SnapshotStateList<MenuItem> = remember { mutableStateListOf() }
    val listOfSearchMenu: SnapshotStateList<Menu> = remember { mutableStateListOf() }
    // A flat list of every item in every category, rebuilt on each composition. It is only read to
    // turn offer menu ids into item names.
    val listOfMenu: SnapshotStateList<Menu> = remember { mutableStateListOf() }

    val shape = RectangleShape

    // Starts as Restaurant() rather than null, so reads such as restaurant.value.id need no null
    // checks before the details arrive. It is replaced when the details answer succeeds.
    val restaurant = remember {
        mutableStateOf(
            Restaurant()
        )
    }
    val selectedPosition = remember { mutableStateOf(0) }
    val selectOption = remember { mutableIntStateOf(0) }
    // Handed to OfferMenuScrollAction by every category tab.
    val menuIndex = remember { mutableIntStateOf(0) }
    val categoryName = remember { mutableStateOf("") }
    val currentHeaderState: MutableState<String?> = remember {
        mutableStateOf(null)
    }
    // Opens MenuDetailBottomSheet for selectedMenu. The rows or proceedToAddItem set it when an
    // item needs choices before it goes into the basket.
    val showRestaurantSheet = remember {
        mutableStateOf(false)
    }
    val showSearchBar = remember {
        mutableStateOf(false)
    }
    val search = remember {
        mutableStateOf("")
    }
    // One-shot request, set by a row or by proceedToAddItem. The composition below turns it into a
    // cart call, and that call's callback clears it.
    val addToCart = remember { mutableStateOf(false) }
    // One-shot request like addToCart. It is cleared in the callback of decrementQuantityOrRemove
    // after the totals are refreshed.
    val removeFromCart = remember { mutableStateOf(false) }
    // Passed to the detail sheet. It is also handed to every row, which can set it.
    val isDineIn = remember { mutableStateOf(false) }
    // Raised by a row when the restaurant cannot take the order. The dialog shows dialogTitle.
    val showRestaurantCloseDialog = remember {
        mutableStateOf(false)
    }
    // Raised by a row when the basket holds another restaurant's items. Confirming empties the
    // basket before the add goes on.
    val showClearCartConfirmation = remember {
        mutableStateOf(false)
    }
    val updateItem = remember { mutableStateOf(false) }
    // True until the details answer gives SUCCESS or ERROR. It shows the spinner in the header and
    // holds back the offer cards.
    val isLoading = remember {
        mutableStateOf(true)
    }
    val showAllergenDialog = remember {
        mutableStateOf(false)
    }
    val showInfoSheet = remember {
        mutableStateOf(false)
    }
    // Set by the favourite button or by a successful login. While it is true, the favourite
    // request block below is in composition.
    val callFavouriteApi = remember {
        mutableStateOf(false)
    }
    // The item the last row action picked. The detail sheet, the cart calls and the clear-cart
    // confirmation all read it.
    val selectedMenu = remember {
        mutableStateOf(
            Menu()
        )
    }
    // Text for the restaurant-closed dialog. It is handed to every row so that the row can fill it
    // before raising the flag.
    val dialogTitle = remember {
        mutableStateOf("")
    }
    // Text for the clear-cart dialog, filled by a row in the same way.
    val dialogText = remember {
        mutableStateOf("")
    }
    // Written only by updateCheckout, from the cart summary of the basket.
    val cartCount = remember {
        mutableStateOf(0)
    }
    // Written only by updateCheckout, with the basket's total from the same summary.
    val cartTotal = remember {
        mutableStateOf(0f)
    }
    var categoryItemSelectedIndex = remember {
        mutableIntStateOf(0)
    }
    // Starts true, so the offers request goes out on the first composition. It is cleared once a
    // non-loading answer is handled.
    val callOffersApi = remember { mutableStateOf(true) }

    val lazyListState = rememberLazyListState()
    lazyListTabSyncs(listOfCategory.indices.toList())
    // skipPartiallyExpanded = true makes the detail sheet open fully, with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val context = LocalContext.current
    val showLoginDialog = remember {
        mutableStateOf(false)
    }
    val scope = rememberCoroutineScope()

    // This runs on every composition. Clearing first keeps repeated passes from adding each
    // category's items again. While no categories are loaded, listOfMenu keeps whatever it held.
    if (listOfCategory.isNotEmpty()) {
        listOfMenu.clear()
        for (category in listOfCategory) {
            val menu = category.menu
            if (menu != null) {
                listOfMenu.addAll(menu)
            }
        }
    }

    // Null until the LiveData emits, and the offers block below waits for a non-null, non-loading
    // value.
    val offersResponse by baseViewModel.allOffers.observeAsState()
    val showBookingSheet = remember {
        mutableStateOf(false)
    }
    // Set right after the menu request is issued. While it is true, the menu answer is copied into
    // listOfCategory once.
    val callDetails = remember {
        mutableStateOf(false)
    }
    val dialogBusinessInfo = remember {
        mutableStateOf(false)
    }
    // The offer cards in display order: loyalty, referral, weekday offers, weekday product offers,
    // weekday price offers, dated percentage offers, dated product offers, then dated price
    // offers.
    val listOfCoupons: SnapshotStateList<RestaurantVoucher> = remember { mutableStateListOf() }
    // The page count is a lambda that reads the snapshot list, so the pager follows the cards as
    // the coroutine adds them.
    val pagerState = rememberPagerState(pageCount = { listOfCoupons.size })
    // Holds the offers answer so the card-building coroutine reads it after this composition pass
    // has ended.
    val allOffers: MutableState<AllOffers?> = remember {
        mutableStateOf(null)
    }
    // Drives the menu LazyColumn. The category tabs scroll it through OfferMenuScrollAction.
    val listState = rememberLazyListState()

    if (restaurant.value != null) {
        // The booking sheet gets the restaurant's id, name and guest value. Dismissing it clears
        // the flag.
        if (showBookingSheet.value) TableBookingPage1(
            navController = navController,
            baseViewModel = baseViewModel,
            restaurantId = restaurant.value.id.toString(),
            restaurantName = restaurant.value.restaurant_name,
            guest = restaurant.value.no_of_guest,
            onDismiss = { showBookingSheet.value = false }
        )
    }

    // A successful login raises the favourite flag, so the favourite request the user tapped goes
    // out with the logged-in user's id.
    if (showLoginDialog.value) {
        LoginFullScreen(
            onDialogResult = {
                callFavouriteApi.value = true
            },
            onDismiss = { showLoginDialog.value = false },
        )
    }

    // Shows the business information for the loaded restaurant until it is dismissed.
    if (dialogBusinessInfo.value) {
        BusinessInformationScreen(
            navController = navController!!,
            restaurant = restaurant.value,
            onDismiss = { dialogBusinessInfo.value = false },
        )
    }

    // allergy_message is passed through toNonNullString before it is shown, and contact_phone goes
    // as its toString.
    if (showAllergenDialog.value) {
        AllergenInfoDialog(
            onDismiss = { showAllergenDialog.value = false },
            storeNUmber = restaurant.value.contact_phone.toString(),
            allergenInfo = restaurant.value.allergy_message.toNonNullString()
        )
    }

    // Confirming does nothing. Only dismissal clears the flag.
    if (showRestaurantCloseDialog.value) {
        RestaurantCloseDialog(
            text = dialogTitle.value,
            onDismiss = { showRestaurantCloseDialog.value = false },
            onConfirm = {}
        )
    }

    // Shown when a row finds the basket tied to another restaurant. Confirming empties the basket
    // and then goes on with selectedMenu.
    if (showClearCartConfirmation.value) {
        CartClearDialog(
            text = dialogText.value,
            onDismiss = { showClearCartConfirmation.value = false },
            onConfirm = {
                scope.launch {
                    // empty the cart before adding an item from this restaurant
                    withContext(Dispatchers.IO) {
                        // nukeTable runs on the IO dispatcher so the database write stays off the
                        // main thread. It empties the whole cart table, not just one restaurant's
                        // rows.
                        database?.cartDao()?.nukeTable()
                    }
                    // The basket no longer belongs to any restaurant. The add that follows saves
                    // this restaurant again in its callback.
                    myPreferences.saveOrderRestaurant(null)
                    // An item with price options or add-ons opens the detail sheet; any other
                    // goes straight to the cart.
                    proceedToAddItem(selectedMenu, showRestaurantSheet, addToCart)
                }
            }
        )
    }

    Box(
        modifier = modifier.fillMaxSize().background(offWhite, shape = shape)
    ) {
        // Null until the flow first holds an answer. The branches below react to its status on
        // each composition.
        val restaurantDetail by baseViewModel.fetchRestaurantDetail.collectAsState()
        // Keyed on Unit, so the request is sent once each time this screen enters composition, not
        // on every recomposition.
        LaunchedEffect(Unit) {
            // With no saved postcode the location goes as "", as the splash sends it. With no
            // logged-in user, the id argument is the string "null", because toString on a null
            // receiver gives "null".
            baseViewModel.fetchRestaurantDetailApi(
                restaurantId,
                myPreferences.getLoggedInUser()?.id.toString(),
                myPreferences.getCurrentPostcode()?.latitude.toNonNullString(),
                myPreferences.getCurrentPostcode()?.longitude.toNonNullString()
            )
        }
        if (restaurantDetail != null) {
            when (restaurantDetail?.status) {
                Status.SUCCESS -> {
                    // The answer becomes the screen's restaurant. Every dialog and row reads its
                    // id, name and options from here.
                    restaurant.value = restaurantDetail?.data as Restaurant
                    // Kept as the current restaurant, which the profile's rows read.
                    myPreferences.setCurrentRestaurant(restaurant.value)
                    // Refreshes the basket count and total when the restaurant loads, so a basket
                    // already holding this restaurant's items shows at once.
                    updateCheckout(
                        myPreferences,
                        scope,
                        restaurant,
                        database,
                        cartCount,
                        cartTotal
                    )
                    // Clearing the flag also lets the offers block below build its cards, because
                    // it waits for the details.
                    isLoading.value = false
                }

                // On failure only the spinner stops. The restaurant stays the default
                // Restaurant().
                Status.ERROR -> isLoading.value = false
                else -> {}
            }
        }

        // Null until the menu LiveData emits. It is read only while callDetails is true.
        val menuCategory by baseViewModel.menuCategory.observeAsState()
        LaunchedEffect(Unit) {
            // The menu is always requested for the "delivery" mode here, whatever order type is
            // chosen later.
            baseViewModel.callRestaurantMenuDetails(restaurantId, "delivery")
            // Raising the flag after issuing the request lets the block further down take the
            // answer once and then clear the flag.
            callDetails.value = true
        }

        if (callOffersApi.value) {
            // Keyed on Unit, so the request goes once while the block stays in composition.
            LaunchedEffect(Unit) {
                baseViewModel.callGetAllOffer(restaurantId)
            }
            // The answer is taken once the restaurant's details are in too: the loyalty coupon reads their reward_option.
            if (offersResponse != null && offersResponse?.status != Status.LOADING && !isLoading.value) {
                // The flag is cleared once the response has come; then this block and its
                // LaunchedEffect leave composition.
                callOffersApi.value = false
                // Only a SUCCESS answer builds cards. Any other status just leaves the flag
                // cleared.
                when (offersResponse?.status) {
                    Status.LOADING -> {}
                    Status.SUCCESS -> {
                        if (offersResponse != null && offersResponse!!.data != null) {
                            // Emptying the list first keeps a repeated answer from stacking its
                            // cards on top of earlier ones.
                            listOfCoupons.clear()
                            allOffers.value = offersResponse!!.data as AllOffers?
                            try {
                                // The cards are built in a coroutine on the main dispatcher, after
                                // this composition pass. Each add to the snapshot list recomposes
                                // the pager.
                                scope.launch(Dispatchers.Main) {
                                    // "EEEE" gives the full weekday name in the default locale,
                                    // such as "Monday" for English. Weekday offers match it while
                                    // ignoring case, so a stored day of "monday" also matches.
                                    val dayFormat: DateFormat = SimpleDateFormat("EEEE")
                                    val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
                                    val date = Date()
                                    val today = dayFormat.format(date)
                                    // Formatting today and parsing it back drops the time of day,
                                    // so offer bounds compare whole days. An offer whose offer_to
                                    // is today is not "after" it, so the offer still shows on its
                                    // last day.
                                    val currentDate = dateFormat.parse(dateFormat.format(date))
                                    // The loyalty card comes first and has no date or weekday
                                    // check. Only the restaurant's reward_option decides it, and
                                    // that is why the block waits for the details.
                                    if (restaurant.value.reward_option.equals("yes", true)) {
                                        listOfCoupons.add(
                                            RestaurantVoucher(
                                                voucher_code = "",
                                                voucher_message = "Earn loyalty points on your order",
                                                voucher_title = "Earn loyalty points"
                                            )
                                        )
                                    }
                                    // The referral card uses the saved referral's invite_amount in
                                    // its text. It shows only when referral_option is "yes", in
                                    // any case.
                                    if (myPreferences.getSavedReferral() != null) {
                                        if (myPreferences.getSavedReferral()?.referral_option.equals("yes", true)) {
                                            listOfCoupons.add(
                                                RestaurantVoucher(
                                                    voucher_code = "",
                                                    voucher_message = "Receive ${myPreferences.getSavedReferral()?.invite_amount} reward points when you recommend a friend and they place an order with us",
                                                    voucher_title = "Recommend a friend"
                                                )
                                            )
                                        }
                                    }

                                    // offers for the current weekday
                                    if (allOffers.value!!.day_offers != null) {
                                        // A weekday offer is kept only when its day matches today
                                        // and isStatus is true. Every other offer is skipped.
                                        for (dayOffer in allOffers.value!!.day_offers!!) {
                                            if (!today.equals(dayOffer.day, true) || !dayOffer.isStatus) {
                                                continue
                                            }
                                            val title = StringBuilder()
                                            val description = StringBuilder()
                                            // Type "1" is a percentage. For example, offerAmount
                                            // 10 gives the title "10%OFF ", while any other type
                                            // with 5 gives "Flat ", the currency symbol, "5" and
                                            // "OFF".
                                            if (dayOffer.dayOfferType.equals("1", true)) {
                                                title.append(dayOffer.offerAmount)
                                                title.append("%OFF ")
                                            } else {
                                                title.append("Flat ")
                                                title.append(myPreferences.currencySymbol())
                                                title.append(dayOffer.offerAmount)
                                                title.append("OFF")
                                            }
                                            // The description always starts with the currency
                                            // symbol and the amount, then the minimum purchase
                                            // taken from purchasePrice.format().
                                            description.append(myPreferences.currencySymbol())
                                            description.append(dayOffer.offerAmount)
                                            description.append(" OFF on your next purchase, Offer applicable on minimum purchase of ")
                                            description.append(myPreferences.currencySymbol())
                                            description.append(dayOffer.purchasePrice.format())
                                            // Each enabled order type appends its own phrase in a
                                            // fixed order: delivery, then pickup, then dine-in.
                                            if (dayOffer.isDeliveryType) {
                                                description.append(" and delivery orders")
                                            }
                                            if (dayOffer.isPickupType) {
                                                description.append(" and pickup orders")
                                            }
                                            if (dayOffer.isDineInType) {
                                                description.append(" and dine-in orders")
                                            }
                                            listOfCoupons.add(
                                                RestaurantVoucher(
                                                    voucher_code = "",
                                                    voucher_message = description.toString(),
                                                    voucher_title = title.toString()
                                                )
                                            )
                                        }
                                    }

                                    // Weekday product offers: a free quantity of one item for
                                    // buying a quantity of the same item, matched on today's
                                    // weekday and status.
                                    if (allOffers.value!!.day_product_offers != null) {
                                        for (dayProductOffer in allOffers.value!!.day_product_offers!!) {
                                            if (!today.equals(dayProductOffer.dayProduct, true) || !dayProductOffer.status) {
                                                continue
                                            }
                                            val title = StringBuilder("Get ")
                                            val description = StringBuilder()
                                            // append returns the same builder, so freeTitle, title
                                            // and later fullTitle are one object. For example,
                                            // offerQty 1 builds "Get 1 FREE " here.
                                            val freeTitle = title.append(dayProductOffer.offerQty).append(" FREE ")
                                            val menuId = dayProductOffer.menuId
                                            // findMenuItemById returns null for an unknown id, for
                                            // -1 or while listOfMenu is still empty. Each of these
                                            // cases falls back to "Item".
                                            val freeItemName = if (findMenuItemById(listOfMenu, menuId)?.menu_name != null) {
                                                findMenuItemById(listOfMenu, menuId)?.menu_name
                                            } else {
                                                "Item"
                                            }
                                            // Following the example, an item named "Chips"
                                            // completes the title as "Get 1 FREE Chips".
                                            val fullTitle = freeTitle.append(freeItemName)
                                            description.append("Offer applicable on minimum purchase of ")
                                            // The description names the quantity to buy and the
                                            // same item. For example, productQty 2 gives "Offer
                                            // applicable on minimum purchase of 2 Chips".
                                            description.append(dayProductOffer.productQty)
                                            description.append(" ")
                                            val itemName = if (findMenuItemById(listOfMenu, menuId)?.menu_name != null) {
                                                findMenuItemById(listOfMenu, menuId)?.menu_name
                                            } else {
                                                "Item"
                                            }
                                            description.append(itemName)
                                            if (dayProductOffer.deliveryType) {
                                                description.append(" and delivery orders")
                                            }
                                            if (dayProductOffer.pickupType) {
                                                description.append(" and pickup orders")
                                            }
                                            if (dayProductOffer.dineinType) {
                                                description.append(" and dine-in orders")
                                            }
                                            listOfCoupons.add(
                                                RestaurantVoucher(
                                                    voucher_code = "",
                                                    voucher_message = description.toString(),
                                                    voucher_title = fullTitle.toString()
                                                )
                                            )
                                        }
                                    }

                                    // Weekday price offers: a free item for reaching a minimum
                                    // spend, matched on today's weekday and status.
                                    if (allOffers.value!!.day_price_offers != null) {
                                        for (dayPriceOffer in allOffers.value!!.day_price_offers!!) {
                                            if (!today.equals(dayPriceOffer.day, true) || !dayPriceOffer.status) {
                                                continue
                                            }
                                            val title = StringBuilder("Get ")
                                            val description = StringBuilder()
                                            val freeTitle = title.append(dayPriceOffer.offerQty).append(" FREE ")
                                            val menuId = dayPriceOffer.menuId
                                            val freeItemName = if (findMenuItemById(listOfMenu, menuId)?.menu_name != null) {
                                                findMenuItemById(listOfMenu, menuId)?.menu_name
                                            } else {
                                                "Item"
                                            }
                                            val fullTitle = freeTitle.append(freeItemName)
                                            description.append("Offer applicable on minimum purchase of ")
                                            description.append(myPreferences.currencySymbol())
                                            // purchasePrice is converted to Float before format(),
                                            // and the result follows the currency symbol.
                                            description.append(dayPriceOffer.purchasePrice.toFloat().format())
                                            if (dayPriceOffer.deliveryType) {
                                                description.append(" and delivery orders")
                                            }
                                            if (dayPriceOffer.pickupType) {
                                                description.append(" and pickup orders")
                                            }
                                            if (dayPriceOffer.dineinType) {
                                                description.append(" and dine-in orders")
                                            }
                                            listOfCoupons.add(
                                                RestaurantVoucher(
                                                    voucher_code = "",
                                                    voucher_message = description.toString(),
                                                    voucher_title = fullTitle.toString()
                                                )
                                            )
                                        }
                                    }

                                    // Dated percentage offers. Each can give a first-user card, a
                                    // normal card, both or neither, and they carry no status
                                    // check.
                                    if (allOffers.value!!.offers != null) {
                                        for (offer in allOffers.value!!.offers!!) {
                                            try {
                                                // When either date fails to parse, the
                                                // ParseException is caught and the offer is kept,
                                                // because the continue statements are skipped.
                                                val fromDate = dateFormat.parse(offer.offer_from)
                                                val toDate = dateFormat.parse(offer.offer_to)
                                                // An offer that ended before today is skipped.
                                                if (currentDate!!.after(toDate)) {
                                                    continue
                                                }
                                                // An offer that starts after today is skipped. Only
                                                // offers whose range includes today go on.
                                                if (currentDate.before(fromDate)) {
                                                    continue
                                                }
                                            } catch (e: ParseException) {
                                                e.printStackTrace()
                                            }
                                            val title = StringBuilder()
                                            val description = StringBuilder()
                                            // The first-user card needs the offer's first_user to
                                            // be "y" and a logged-in user whose first_user is
                                            // "yes", both matched while ignoring case. A
                                            // logged-out user never sees it.
                                            if (offer.first_user.equals("y", true)) {
                                                if (myPreferences.getLoggedInUser() != null) {
                                                    if (myPreferences.getLoggedInUser()?.first_user != null) {
                                                        if (myPreferences.getLoggedInUser()?.first_user.equals("yes", true)) {
                                                            title.append("FLAT ")
                                                            // "#.##" keeps at most two decimals and drops
                                                            // trailing zeros. For example, 10.0 gives "10", 12.5
                                                            // gives "12.5" and 33.333 gives "33.33".
                                                            val percentFormat: Format = DecimalFormat("#.##")
                                                            title.append(percentFormat.format(offer.free_percentage))
                                                            title.append("% OFF ")
                                                            description.append("Get ")
                                                            val descriptionFormat: Format = DecimalFormat("#.##")
                                                            description.append(descriptionFormat.format(offer.free_percentage))
                                                            description.append("% OFF  on your next purchase. Offer applicable on minimum purchase of ")
                                                            description.append(myPreferences.currencySymbol())
                                                            description.append(offer.free_price.format())
                                                            if (offer.delivery_type) {
                                                                description.append(" and delivery orders")
                                                            }
                                                            if (offer.pickup_type) {
                                                                description.append(" and pickup orders")
                                                            }
                                                            if (offer.dinein_type) {
                                                                description.append(" and dine-in orders")
                                                            }
                                                            // The first-user text ends with its validity, using
                                                            // offer_to passed through formatDate with the
                                                            // pattern "dd-MM-yyyy".
                                                            description.append(" and for first user only and Valid till ")
                                                            description.append(formatDate(offer.offer_to, "dd-MM-yyyy"))
                                                            listOfCoupons.add(
                                                                RestaurantVoucher(
                                                                    voucher_code = "",
                                                                    voucher_message = description.toString(),
                                                                    voucher_title = title.toString()
                                                                )
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                            // setLength(0) empties the builders the first-user
                                            // card may have used. Its strings were already copied
                                            // by toString, so an offer with both flags yields two
                                            // separate cards.
                                            if (offer.normal.equals("y", true)) {
                                                title.setLength(0)
                                                description.setLength(0)
                                                val percentFormat: Format = DecimalFormat("#.##")
                                                val normalTitle = title.append("FLAT ")
                                                    .append(percentFormat.format(offer.normal_percentage))
                                                    .append("% OFF ")
                                                description.append("Get ")
                                                val descriptionFormat: Format = DecimalFormat("#.##")
                                                description.append(descriptionFormat.format(offer.normal_percentage))
                                                description.append("% OFF  on your next purchase. Offer applicable on minimum purchase of ")
                                                description.append(myPreferences.currencySymbol())
                                                description.append(offer.normal_price.format())
                                                if (offer.delivery_type) {
                                                    description.append(" and delivery orders")
                                                }
                                                if (offer.pickup_type) {
                                                    description.append(" and pickup orders")
                                                }
                                                if (offer.dinein_type) {
                                                    description.append(" and dine-in orders")
                                                }
                                                // The normal card ends the same way, but without the
                                                // first-user phrase.
                                                val normalDescription = description.append(" and Valid till ")
                                                    .append(formatDate(offer.offer_to, "dd-MM-yyyy"))
                                                listOfCoupons.add(
                                                    RestaurantVoucher(
                                                        voucher_code = "",
                                                        voucher_message = normalDescription.toString(),
                                                        voucher_title = normalTitle.toString()
                                                    )
                                                )
                                            }
                                        }
                                    }

                                    // Dated product offers are checked for dates first and then
                                    // for status. A disabled offer is skipped even inside its
                                    // range.
                                    if (allOffers.value!!.product_offers != null) {
                                        for (offer in allOffers.value!!.product_offers!!) {
                                            try {
                                                val fromDate = dateFormat.parse(offer.offer_from)
                                                val toDate = dateFormat.parse(offer.offer_to)
                                                if (currentDate!!.after(toDate)) {
                                                    continue
                                                }
                                                if (currentDate.before(fromDate)) {
                                                    continue
                                                }
                                            } catch (e: ParseException) {
                                                e.printStackTrace()
                                            }
                                            if (!offer.status) {
                                                continue
                                            }
                                            val title = StringBuilder("Get ")
                                            val description = StringBuilder()
                                            val freeTitle = title.append(offer.offer_qty).append(" FREE ")
                                            // The title names the free item by offer_id, while the
                                            // description names the item to buy by menu_id, so the
                                            // two names can differ.
                                            val freeItemName = if (findMenuItemById(listOfMenu, offer.offer_id)?.menu_name != null) {
                                                findMenuItemById(listOfMenu, offer.offer_id)?.menu_name
                                            } else {
                                                "Item"
                                            }
                                            val fullTitle = freeTitle.append(freeItemName)
                                            description.append("Offer applicable on minimum purchase of ")
                                            description.append(offer.product_qty)
                                            description.append(" ")
                                            // For example, offer_qty 1 of "Chips" for product_qty
                                            // 2 of "Burger" gives "Get 1 FREE Chips" and "…minimum
                                            // purchase of 2 Burger".
                                            val itemName = if (findMenuItemById(listOfMenu, offer.menu_id)?.menu_name != null) {
                                                findMenuItemById(listOfMenu, offer.menu_id)?.menu_name
                                            } else {
                                                "Item"
                                            }
                                            description.append(itemName)
                                            if (offer.delivery_type) {
                                                description.append(" and delivery orders")
                                            }
                                            if (offer.pickup_type) {
                                                description.append(" and pickup orders")
                                            }
                                            if (offer.dinein_type) {
                                                description.append(" and dine-in orders")
                                            }
                                            listOfCoupons.add(
                                                RestaurantVoucher(
                                                    voucher_code = "",
                                                    voucher_message = description.toString(),
                                                    voucher_title = fullTitle.toString()
                                                )
                                            )
                                        }
                                    }

                                    // Dated price offers have the same date and status checks. The
                                    // description gives a minimum spend from purchase_price
                                    // instead of a quantity.
                                    if (allOffers.value!!.price_offers != null) {
                                        for (offer in allOffers.value!!.price_offers!!) {
                                            try {
                                                val fromDate = dateFormat.parse(offer.offer_from)
                                                val toDate = dateFormat.parse(offer.offer_to)
                                                if (currentDate!!.after(toDate)) {
                                                    continue
                                                }
                                                if (currentDate.before(fromDate)) {
                                                    continue
                                                }
                                            } catch (e: ParseException) {
                                                e.printStackTrace()
                                            }
                                            if (!offer.status) {
                                                continue
                                            }
                                            val title = StringBuilder("Get ")
                                            val description = StringBuilder()
                                            val freeTitle = title.append(offer.offer_qty).append(" FREE ")
                                            // The free item is named by offer_id and falls back to
                                            // "Item" when the lookup finds nothing.
                                            val freeItemName = if (findMenuItemById(listOfMenu, offer.offer_id)?.menu_name != null) {
                                                findMenuItemById(listOfMenu, offer.offer_id)?.menu_name
                                            } else {
                                                "Item"
                                            }
                                            val fullTitle = freeTitle.append(freeItemName)
                                            description.append("Offer applicable on minimum purchase of ")
                                            description.append(myPreferences.currencySymbol())
                                            description.append(offer.purchase_price.format())
                                            if (offer.delivery_type) {
                                                description.append(" and delivery orders")
                                            }
                                            if (offer.pickup_type) {
                                                description.append(" and pickup orders")
                                            }
                                            if (offer.dinein_type) {
                                                description.append(" and dine-in orders")
                                            }
                                            listOfCoupons.add(
                                                RestaurantVoucher(
                                                    voucher_code = "",
                                                    voucher_message = description.toString(),
                                                    voucher_title = fullTitle.toString()
                                                )
                                            )
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // Failures here are printed and do not reach the UI.
                                e.printStackTrace()
                            }
                        }
                    }

                    // On failure no cards are built, and any loyalty or referral card is not added
                    // either.
                    Status.ERROR -> callOffersApi.value = false
                    else -> callOffersApi.value = false
                }
            }
        }

        // Handled only while the flag is up. This way a menu answer is copied into listOfCategory
        // once per request, not on every recomposition.
        if (callDetails.value) {
            when (menuCategory?.status) {
                Status.SUCCESS -> {
                    // A null data turns into an empty list, so the screen shows no categories
                    // instead of failing.
                    val categories = menuCategory!!.data as ArrayList<MenuItem>?
                    listOfCategory.clear()
                    listOfCategory.addAll(categories ?: ArrayList())
                    // Clearing the flag after the copy stops later recompositions from clearing
                    // and refilling the categories.
                    callDetails.value = false
                }

                Status.ERROR -> {
                    // The error message, or an empty string when it is null, is shown as a toast,
                    // and the flag is cleared so it shows once.
                    context.showCustomToast(menuCategory?.message.toNonNullString())
                    callDetails.value = false
                }

                else -> {}
            }
        }

        // Starts as null, and is read only while a favourite request is pending.
        val favouriteResponse by baseViewModel.favouriteRestaurant.observeAsState(null)
        if (callFavouriteApi.value) {
            // Keyed on Unit inside the flag's block, so one request goes each time the flag brings
            // the block into composition.
            LaunchedEffect(Unit) {
                val map = HashMap<String, String>()
                map["restaurant_id"] = restaurant.value.id.toString()
                // With no logged-in user, toString on the null id sends the string "null".
                map["customer_id"] = myPreferences.getLoggedInUser()?.id.toString()
                // is_favourite sends the state asked for, which the tap has already set.
                map["is_favourite"] = if (restaurant.value.is_favourite == 1) "1" else "0"
                // The map holds the restaurant id, the customer id and the wanted state, "1" or
                // "0".
                baseViewModel.callFavouriteActionApi(map)
            }
            // SUCCESS clears the flag and removes the block. ERROR shows a toast and leaves the
            // flag raised.
            if (favouriteResponse != null) {
                when (favouriteResponse?.status) {
                    Status.SUCCESS -> callFavouriteApi.value = false
                    Status.ERROR -> context.showCustomToast(favouriteResponse?.message.toNonNullString())
                    else -> {}
                }
            }
        }

        Box(
            modifier = modifier.fillMaxSize().background(offWhite, shape = shape)
        ) {
            Column(
                modifier = modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
            }
        }

        // The items of a category that the search keeps.
        fun menusOf(category: MenuItem): List<Menu> = if (search.value.isNotEmpty()) {
            (category.menu ?: ArrayList()).filter {
                // Matching ignores case and checks the name, the type and the add-on text, with
                // null fields treated through toNonNullString.
                it.menu_name.toNonNullString().contains(search.value, true)
                        || it.menu_type.toNonNullString().contains(search.value, true)
                        || it.menu_addon.toNonNullString().contains(search.value, true)
            }
        } else {
            // An empty query keeps every item, and a category with a null menu gives an empty
            // list.
            category.menu ?: ArrayList()
        }

        //  category screen
        // Not memoized: the list is laid out anew whenever the menu recomposes, so each row's
        // MenuItems reads its quantity from the basket again after an add or a remove.
        // The list's position callback does nothing.
        LazyColumn(modifier = Modifier.onGloballyPositioned(OfferMenuKt_OfferMenu_10_7_2_1), state = listState) @DontMemoize {
            // restaurant header
            item {
                // Header row: a spinner while the details load, then the Info, Allergens,
                // Favourite and Book buttons.
                Column(modifier = modifier.fillMaxWidth().padding(16.dp)) {
                    if (isLoading.value) {
                        CircularProgressIndicator()
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Each button gets its handler from a function built with the states it
                        // changes.
                        TextButton(onClick = OfferMenuKt_OfferMenu_10_7_1_1_2_1(scope, dialogBusinessInfo)) {
                            Text(text = "Info")
                        }
                        TextButton(onClick = OfferMenuKt_OfferMenu_10_7_1_1_4_1_1(showAllergenDialog)) {
                            Text(text = "Allergens")
                        }
                        // The state asked for is flipped there, so each tap turns it over.
                        TextButton(onClick = OfferMenuKt_OfferMenu_10_7_1_1_1_2_2_1(myPreferences, restaurant, callFavouriteApi, showLoginDialog)) {
                            Text(text = "Favourite")
                        }
                        TextButton(onClick = OfferMenuKt_OfferMenu_10_7_1_1_1_4_1(showBookingSheet)) {
                            Text(text = "Book")
                        }
                    }
                }
            }

            // search bar and category tabs
            stickyHeader {
                // The sticky header stays on top while the menu scrolls, so the back button, the
                // search and the tabs stay reachable.
                Column(modifier = modifier.fillMaxWidth().background(offWhite)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        TextButton(onClick = OfferMenuKt_OfferMenu_10_7_2_2_2_3_1(navController)) {
                            Text(text = "Back")
                        }
                        // An open bar closes with its query cleared, so the whole menu shows again.
                        TextButton(onClick = if (showSearchBar.value) OfferMenuKt_OfferMenu_10_7_2_2_2_1_1(search, showSearchBar) else ({ showSearchBar.value = true })) {
                            Text(text = "Search")
                        }
                    }
                    // The field is shown only while the bar is open, and each edit changes search,
                    // which refilters every category through menusOf.
                    if (showSearchBar.value) {
                        OutlinedTextField(
                            value = search.value,
                            onValueChange = OfferMenuKt_OfferMenu_10_7_2_2_2_2_1(search),
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                        )
                    }
                    // Example: for the tab at index 2, category 0 with offers and 4 matching items
                    // counts 6, and category 1 without offers and 3 items counts 4. The target is
                    // 3 + 10 = 13. menusOf is used here as in the rows, so the count matches what
                    // is laid out.
                    LazyRow {
                        itemsIndexed(listOfCategory) { index, category ->
                            // The list scrolls to the category's title: after the header, the
                            // search bar and the coupons, each category has its title, its offers
                            // line and its items.
                            TextButton(onClick = OfferMenuScrollAction(
                                3 + listOfCategory.take(index).sumOf { 1 + (if (it.offers != null) 1 else 0) + menusOf(it).size },
                                scope, menuIndex, listState
                            )) {
                                // The tab label is the category name, or an empty string when it
                                // is null.
                                Text(text = category.category_name.toNonNullString())
                            }
                        }
                    }
                }
            }

            // coupons
            item {
                // With no cards the item stays empty, and the pager is composed only when there is
                // at least one card.
                if (listOfCoupons.isNotEmpty()) {
                    HorizontalPager(state = pagerState, modifier = modifier.fillMaxWidth()) { page ->
                        val voucher = listOfCoupons[page]
                        // Each page shows one card's title over its message, with null parts as
                        // empty strings.
                        Column(modifier = Modifier.padding(16.dp)) {
                            Text(text = voucher.voucher_title.toNonNullString())
                            Text(text = voucher.voucher_message.toNonNullString())
                        }
                    }
                }
            }

            // Each category adds one title item, an optional offers line and its filtered items.
            // The tab arithmetic above assumes this same order.
            listOfCategory.forEachIndexed { index, category ->
                val listOfMenuInCategory: List<Menu> = menusOf(category)

                // Menu section header
                item(key = "category_${category.id}") {
                    // The title item's key is built from the category id, so Compose can keep its
                    // state when the list changes.
                    Text(
                        text = category.category_name.toNonNullString(),
                        modifier = modifier.padding(16.dp)
                    )
                }
                // This line adds one to the category's item count. That is why the tab offset adds
                // 1 for each category with non-null offers.
                if (category.offers != null) {
                    item {
                        Text(
                            text = "Offers available",
                            modifier = modifier.padding(horizontal = 16.dp)
                        )
                    }
                }
                // Each row is the item's card with its "+" and "-".
                items(listOfMenuInCategory.size, key = { "menu_${category.id}_${listOfMenuInCategory[it].id}" }) {
                    // The row gets the filtered list, its index and all the states it may change:
                    // the selection, the cart requests and the dialog flags with their texts.
                    OfferMenuItemContent(
                        listOfMenuInCategory, modifier, myPreferences, database, selectedMenu, removeFromCart, restaurant,
                        dialogTitle, showRestaurantCloseDialog, isDineIn, dialogText, showClearCartConfirmation,
                        showRestaurantSheet, addToCart
                    ).invoke(this, it)
                }
            }
        }

        // The sheet shows selectedMenu's id, name and description. Dismissing it only hides it,
        // while a result also updates the basket.
        if (showRestaurantSheet.value) {
            MenuDetailBottomSheet(
                isBottomSheetVisible = showRestaurantSheet.value,
                menuItemId = selectedMenu.value.id.toString(),
                menuName = selectedMenu.value.menu_name.toNonNullString(),
                menuDescription = selectedMenu.value.menu_description.toNonNullString(),
                isDineIn = isDineIn.value,
                sheetState = sheetState,
                navController = navController,
                onDismiss = {
                    showRestaurantSheet.value = false
                },
                onDismissResult = {
                    if (restaurant.value != null && restaurant.value.id > 0) {
                        // A result binds the basket to this restaurant, but only once real details
                        // are loaded, meaning an id above zero.
                        myPreferences.saveOrderRestaurant(restaurant.value)
                    }
                    updateItem.value = true
                    updateCheckout(
                        myPreferences,
                        scope,
                        restaurant,
                        database,
                        cartCount,
                        cartTotal
                    )
                }
            )
        }

        // While the flag is up, the selected item goes to the cart, and the callback clears the
        // flag.
        if (addToCart.value) {
            addItemToCart(selectedMenu.value, database) {
                if (restaurant.value != null && restaurant.value.id > 0) {
                    // The basket is bound to this restaurant only when real details are loaded.
                    // Without them, the flag is still cleared.
                    myPreferences.saveOrderRestaurant(restaurant.value)
                    updateItem.value = true
                }
                addToCart.value = false
            }
        }

        // While the flag is up, the selected item's quantity drops or the item leaves the cart.
        // The callback then refreshes the count and total.
        if (removeFromCart.value) {
            decrementQuantityOrRemove(selectedMenu.value, database) {
                updateItem.value = true
                updateCheckout(
                    myPreferences,
                    scope,
                    restaurant,
                    database,
                    cartCount,
                    cartTotal
                )
                removeFromCart.value = false
            }
        }
    }
}

/**
 * Finds an item in menuList by id. It returns null for -1, for an empty list or when nothing
 * matches, and any exception is printed and also gives null.
 */
private fun findMenuItemById(menuList: List<Menu>, itemId: Int): Menu? {
    try {

        // -1 is treated as "no item" and returns null without a search.
        if (itemId != -1) {
            val findMenuItem = Menu()
            findMenuItem.id = itemId
            // This logs the list size on each call, and the offer loops call this up to twice per
            // name.
            Log.e("menu_size find menu", menuList.size.toString())
            if (menuList.isNotEmpty()) {
                // indexOf compares each element with a probe that carries only the id, through
                // Menu's equals, and returns the first match.
                val itemIndex = menuList.indexOf(findMenuItem)
                return if (itemIndex != -1) {
                    menuList[itemIndex]
                } else null
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null

}

/**
 * Refreshes the basket count and total from the cart summary, but only when the saved order
 * restaurant is this screen's restaurant. Otherwise it does nothing, and both values stay at what
 * they were.
 */
private fun updateCheckout(
    myPreferences: MyPreferences,
    scope: CoroutineScope,
    restaurant: MutableState<Restaurant>,
    database: AppDatabase?,
    cartCount: MutableState<Int>,
    cartTotal: MutableState<Float>
) {
    try {
        if (myPreferences.getOrderRestaurant() != null) {
            // When the basket belongs to another restaurant, or to none, its count is not shown
            // here.
            if (myPreferences.getOrderRestaurant()!!.id == restaurant.value.id) {
                scope.launch(Dispatchers.IO) {
                    // The summary is read on the IO dispatcher, once for the item count and once
                    // for the total.
                    val itemCount = database?.cartDao()?.getCartSummary()!!.items
                    val itemTotal = database?.cartDao()?.getCartSummary()!!.total
                    // State writes and the broadcast happen back on the main dispatcher. The count
                    // goes as a string extra under COUNT.
                    scope.launch(Dispatchers.Main) {
                        cartCount.value = itemCount
                        cartTotal.value = itemTotal
                        // The bottom bar's basket badge (MainActivity's CART_COUNT receiver) shows the same count.
                        LocalBroadcastManager.getInstance(MyApp.context).sendBroadcast(Intent(CART_COUNT).putExtra(COUNT, itemCount.toString()))
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
