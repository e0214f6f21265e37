/*
 * Shows the user's table reservations on two swipeable pages, active and completed. Each page is
 * backed by its own paging flow from the screen's view model and drawn as expandable reservation
 * cards. The tab composable keeps all screen state in remembered MutableState holders and passes
 * several of them to the list content. A card action there writes a holder, and on its next
 * composition the tab shows the cancel dialog or the rebooking screen, or processes the favourite
 * result. Refreshes go through one flag: pull-to-refresh and a successful cancellation raise it,
 * and an effect waits, refreshes the current page's flow and lowers it, while switching pages
 * refreshes the newly shown flow. updateFavouriteView sends the favourite request and opens a gate
 * so the tab consumes the shared favourite response, and BookingList draws one card whose colours,
 * texts and buttons follow the reservation status.
 */
package com.alvarix.ui.booking_history

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.FavouriteRestaurant
import com.alvarix.model.Reservation
import com.alvarix.model.Restaurant
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.booking.TableBookingPage1
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.order_history.EmptyOrderListView
import com.alvarix.ui.order_history.PreviousOrderShimmer
import com.alvarix.ui.order_history.UpcomingOrderShimmer
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.e1e1e1
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.green
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.red
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.transparent_white
import com.alvarix.ui.theme.white
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.formatTimestampZulu
import com.alvarix.utils.getDayOfMonthSuffix
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.alvarix.data.ApiResult.Status

/**
 * Hosts the two-page history, its dialogs and its overlays. All state lives here in remembered
 * holders, so it survives recomposition but is reset when the tab leaves composition. The holders
 * themselves, not their values, are handed to the list content so that it can write back into
 * them.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
fun BookingHistoryTab(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    baseViewModel: BaseViewModel = hiltViewModel(),
    viewModel: BookingHistoryViewModel = hiltViewModel(),
) {

    // Page 0 is the active list and page 1 the completed list; every index check below relies on
    // this order.
    val pagerState = rememberPagerState(pageCount = { 2 })
    val coroutineScope = rememberCoroutineScope()
    // Derived so the pills recompose only when the boolean flips, for example when currentPage
    // goes from 0 to 1 during a swipe, not on every read of the pager state.
    val upcomingClicked = remember { derivedStateOf { pagerState.currentPage == 0 } }
    val previousClicked = remember { derivedStateOf { pagerState.currentPage == 1 } }
    // Drives the full-screen loading overlay drawn last in the root Box; only the favourite
    // response handling below sets it.
    var isLoading by remember { mutableStateOf(false) }
    // Single refresh flag shared by pull-to-refresh and cancellation; the LaunchedEffect keyed on
    // it does the reload and resets it.
    var isRefreshing by remember { mutableStateOf(false) }
    // Holder and delegated var point at the same state: the holder is passed to the list content,
    // which sets it, and the var is how this composable reads and clears it.
    val showCancelBookingDialogState = remember { mutableStateOf(false) }
    var showCancelBookingDialog by showCancelBookingDialogState
    val openRebookTableState = remember { mutableStateOf(false) }
    var openRebookTable by openRebookTableState
    // Booking id and restaurant name of the reservation picked for cancellation, read by the
    // CancelBooking dialog when it composes.
    val bookingIdState = remember { mutableStateOf("") }
    val bookingId by bookingIdState
    val restaurantNameState = remember { mutableStateOf("") }
    val restaurantName by restaurantNameState
    // Favourite value to request for the selected restaurant; updateFavouriteView sends it
    // unchanged as "1" or "0", so it must hold the wanted new state before that call.
    val isResFavouriteState = remember { mutableStateOf(false) }
    // Gate for consuming the shared favourite response. While false, whatever the LiveData last
    // held is ignored, so an earlier SUCCESS is not applied again on later compositions.
    val isCallFavouriteApiState = remember { mutableStateOf(false) }
    var isCallFavouriteApi by isCallFavouriteApiState
    val selectedRestaurantIdState = remember { mutableStateOf("") }
    // The reservation last chosen from the list; the cancel dialog reads its guest count and the
    // rebooking screen reads its restaurant and contact fields.
    val selectedReservationState = remember { mutableStateOf(Reservation()) }
    val selectedReservation by selectedReservationState
    // Ids of favourite restaurants used for the heart icons in this tab, a working copy of the
    // app-wide list in MyApp.
    val listOfFavRestaurants = remember { mutableStateListOf<Int>() }
    // Runs on every composition of the tab, so the local list is rebuilt from MyApp's list each
    // time, and a null app-wide list gives an empty local list. For that reason the favourite
    // handling below writes each change into both lists, otherwise it would vanish at the next
    // rebuild.
    listOfFavRestaurants.clear()
    listOfFavRestaurants.addAll(MyApp.ourInstance.listOfAllFavRestaurants ?: emptyList())

    // Both flows are collected up front, whichever page is visible, so each pager page and both
    // refresh effects can reach either list.
    val activeFlow = viewModel.activeHistoryFlow.collectAsLazyPagingItems()
    val completedFlow = viewModel.completedOrderFlow.collectAsLazyPagingItems()
    // Restarts whenever the flag changes, but only the true edge does work. The one-second delay
    // keeps the pull indicator visible, and only the flow of the page shown at that moment is
    // refreshed; a pull on Completed refreshes completedFlow alone. refresh() only asks paging to
    // reload, so the flag and the indicator clear right after the request, not when new data
    // arrives.
    LaunchedEffect(isRefreshing) {
        if (isRefreshing) {
            delay(1000)
            if (pagerState.currentPage == 0) {
                activeFlow.refresh()
            } else {
                completedFlow.refresh()
            }

            isRefreshing = false
        }
    }
    // Keyed on currentPage, so it runs on first composition for page 0 and again each time the
    // pager's current page changes, reloading that page's list on every tab switch.
    LaunchedEffect(pagerState.currentPage) {
        if (pagerState.currentPage == 0) {
            activeFlow.refresh()
        } else {
            completedFlow.refresh()
        }
    }
    // The indicator's refreshing value follows isRefreshing, and a pull only raises that flag; the
    // effect above does the reload.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = {
            isRefreshing = true
        }
    )

    // Result of the favourite request, shared through the base view model; its value is null until
    // the first response arrives.
    val favouriteRestaurant = baseViewModel.favouriteRestaurant.observeAsState(null)
    // Runs during composition and only mutates state; the reset of isCallFavouriteApi at the end
    // of SUCCESS or ERROR closes the gate, so each response is applied once.
    if (isCallFavouriteApi) {
        when (favouriteRestaurant.value?.status) {
            // Shows the loading overlay while the request is in flight; the other branches hide it
            // again.
            Status.LOADING -> {
                isLoading = true
            }

            // Brings the local and app-wide lists in line with the server answer. A listed
            // restaurant is removed when the answer says not favourite, an unlisted one is added
            // when it says favourite, and an answer matching the current state changes nothing.
            // Example: with ids [5, 9] and a response of restaurant_id "9" with is_favourite
            // false, both lists become [5].
            Status.SUCCESS -> {
                if (favouriteRestaurant.value?.data != null) {
                    val favRestaurant = favouriteRestaurant.value?.data as FavouriteRestaurant
                    try {
                        // A restaurant_id that does not parse as an Int gives null, and then
                        // neither list is touched.
                        val restaurantId = favRestaurant.restaurant_id?.toIntOrNull()
                        restaurantId?.let {
                            if (listOfFavRestaurants.isNotEmpty() && listOfFavRestaurants.contains(
                                    restaurantId
                                )
                            ) {
                                if (!favRestaurant.is_favourite) {
                                    MyApp.ourInstance.listOfAllFavRestaurants!!.remove(restaurantId)
                                    listOfFavRestaurants.remove(
                                        restaurantId
                                    )
                                }
                            } else {
                                if (favRestaurant.is_favourite) {
                                    MyApp.ourInstance.listOfAllFavRestaurants!!.add(restaurantId)
                                    listOfFavRestaurants.add(restaurantId)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Clearing the gate last stops this SUCCESS value from being processed again on
                // the next composition.
                isLoading = false
                isCallFavouriteApi = false
            }

            // On failure both lists stay as they were and the loading overlay is removed.
            Status.ERROR -> {
                isLoading = false
                isCallFavouriteApi = false
            }

            else -> {
                // Nothing to handle before the first response
            }
        }
    }

    // Cancellation dialog for the selected reservation; bookingId and restaurantName are read from
    // their holders at the moment it composes.
    if (showCancelBookingDialog) {
        CancelBooking(
            bookingId = bookingId,
            restaurantName = restaurantName,
            onDismiss = {
                showCancelBookingDialog = false
            },
            onCancelResult = {
                if (it) {
                    isRefreshing = true
                }
            },
            navController = navController,
            guest = selectedReservation.guest_count!!.toString()
        )

    }
    // Rebooking screen for the selected reservation. Its guest value comes from the restaurant's
    // no_of_guest rather than the reservation's guest_count, and the contact fields are passed
    // through toNonNullString.
    if (openRebookTable) {
        // These locals shadow the outer state names, restaurantName included, only inside this
        // branch.
        val restaurantId = selectedReservation.restaurant?.id.toString()
        val restaurantName = selectedReservation.restaurant?.restaurant_name.toString()
        val noOfPerson = selectedReservation.restaurant?.no_of_guest!!
        val name = selectedReservation.customer_name.toNonNullString()
        val email = selectedReservation.booking_email.toNonNullString()
        val number = selectedReservation.booking_phone.toNonNullString()
        TableBookingPage1(
            navController = navController,
            baseViewModel = baseViewModel,
            restaurantId = restaurantId,
            restaurantName = restaurantName,
            firstname = name,
            username = email,
            mobileNumber = number,
            guest = noOfPerson,
            onDismiss = {
                openRebookTable = false
            })
    }
    // Offscreen compositing draws the whole tab into its own layer before it is drawn to the
    // screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
    ) {
        // Drawn first, so the header and pager sit on top of the animated background.
        AnimatedScreenBackground()
        Column(
            modifier = modifier.fillMaxSize()
        ) {
            Spacer(modifier = modifier.height(16.dp))
            // Tab pills: each takes half the width through weight(1f) and swaps its fill and text
            // colours with the selected page.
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
                        .background(if (upcomingClicked.value) PrimaryColor else white)
                        .debounceClickable {
                            // animateScrollToPage suspends, so it runs in the composition-bound
                            // scope, which is cancelled if the tab leaves composition.
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(0)
                            }
                        }
                        .padding(vertical = 14.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The active pill is white text on PrimaryColor and the inactive one is
                    // PrimaryColor text on white, the reverse of each other.
                    CommonTextViewSize14(
                        text = "Active",
                        fontWeight = FontWeight(600),
                        color = if (upcomingClicked.value) white else PrimaryColor,
                        fontFamily = GilroySemiFont
                    )
                }
                Box(
                    modifier = modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(50.dp))
                        .background(if (previousClicked.value) PrimaryColor else white)
                        .debounceClickable {
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(1)
                            }
                        }
                        .padding(vertical = 14.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CommonTextViewSize14(
                        text = "Completed",
                        fontWeight = FontWeight(600),
                        color = if (previousClicked.value) white else PrimaryColor,
                        fontFamily = GilroySemiFont
                    )
                }
            }
            // Each page fills the remaining height. index picks the flow, the load state and the
            // empty text, so both pages share one code path.
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { index ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .pullRefresh(pullRefreshState)
                ) {
                    // Only the refresh load state decides what fills the page; loading or errors
                    // at the end of the list do not switch it.
                    val refreshState =
                        if (index == 0) activeFlow.loadState.refresh else completedFlow.loadState.refresh
                    val reservations = if (index == 0) activeFlow else completedFlow
                    // Only this text differs between the two pages' empty and error views; the
                    // titles below are fixed.
                    val emptyMessage = if (index == 0) {
                        "Seems like you don't have any upcoming bookings."
                    } else {
                        "Seems like you don't have any previous bookings."
                    }
                    // While refreshing, four shimmer placeholders stand in for cards, in the style
                    // of the page being loaded.
                    if (refreshState is LoadState.Loading) {
                        // verticalScroll makes the placeholder column scrollable, which lets the
                        // surrounding pullRefresh receive drag gestures here as well.
                        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                            repeat(4) {
                                if (index == 1) PreviousOrderShimmer() else UpcomingOrderShimmer()
                            }
                        }
                    } else if (refreshState is LoadState.Error) {
                        // A failed refresh shows the empty-list view with the page's empty message
                        // instead of an error text.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(tranparent)
                                .verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            EmptyOrderListView(
                                title = "No Booking Currently",
                                message = emptyMessage
                            )
                        }
                    } else if (reservations.itemCount == 0) {
                        // Reached when the refresh has not failed and is not loading but the list
                        // is empty; the title is the same on both pages.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(tranparent)
                                .verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            EmptyOrderListView(
                                title = "No Past Booking",
                                message = emptyMessage
                            )
                        }
                    } else {
                        // Items come from BookingListContent, which gets both flows plus the state
                        // holders. Through the holders a card's cancel, rebook and favourite
                        // actions reach the dialogs and the favourite handling above.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 20.dp),
                            content = BookingListContent(
                                index, activeFlow, completedFlow, modifier, navController,
                                listOfFavRestaurants, selectedReservationState,
                                showCancelBookingDialogState, bookingIdState, restaurantNameState,
                                openRebookTableState, isResFavouriteState,
                                selectedRestaurantIdState, baseViewModel, isCallFavouriteApiState
                            )
                        )
                    }
                    // Drawn after the content in the same Box so it overlays the top centre of the
                    // list; both pages use the one shared pullRefreshState.
                    PullRefreshIndicator(
                        refreshing = isRefreshing,
                        state = pullRefreshState,
                        modifier = Modifier.align(Alignment.TopCenter)
                    )
                }
            }
        }
        // Last child of the root Box, so the overlay covers the header and the pager while a
        // favourite request runs.
        if (isLoading) {
            LoadingUiComponent()
        }
    }
}

// Sends the favourite toggle of the selected restaurant for the logged in user
internal fun updateFavouriteView(
    baseViewModel: BaseViewModel,
    selectedRestaurantId: MutableState<String>,
    isResFavourite: MutableState<Boolean>,
    isCallFavouriteApi: MutableState<Boolean>,
) {
    // Does nothing without a selected restaurant id; the gate then stays closed and no response is
    // consumed.
    if (selectedRestaurantId.value.toNonNullString() != "") {
        // Request fields, all strings. For example, restaurant 12, customer 40 and isResFavourite
        // true become restaurant_id "12", customer_id "40" and is_favourite "1".
        val map = HashMap<String, String>()
        map["restaurant_id"] = selectedRestaurantId.value
        map["customer_id"] = MyApp.ourInstance.myPreferences.getLoggedInUser()?.id.toString()
        map["is_favourite"] = if (isResFavourite.value) "1" else "0"
        baseViewModel.callFavouriteActionApi(map)
        // Raised after the request is sent, so BookingHistoryTab starts consuming the favourite
        // response on its next composition.
        isCallFavouriteApi.value = true
    }
}

/**
 * Draws one reservation card: a banner with a favourite heart, the restaurant name with either its
 * rating or a Details/Hide toggle, then a collapsed summary or the full booking details ending in
 * a status message and an action button. Card actions go upward through onItemClick with the key
 * "cancel" or "book_again" and through onFavouriteClick; the card itself changes only its
 * collapsed state.
 */
@Composable
fun BookingList(
    reservation: Reservation,
    modifier: Modifier = Modifier,
    fromHistory: Boolean = false,
    navController: NavController?,
    favoriteRestaurants: List<Int> = emptyList(),
    onItemClick: (Reservation, String) -> Unit,
    onFavouriteClick: (Restaurant, Boolean) -> Unit = { _, _ -> }
) {
    // History cards start collapsed and other cards start expanded. Only history cards show the
    // toggle, so other cards never collapse. rememberSaveable keeps the choice across
    // configuration changes for the card at this position.
    var hideReservation by rememberSaveable { mutableStateOf(fromHistory) }
    // A missing restaurant, or an id absent from favoriteRestaurants, shows the empty heart.
    val isFavourite = favoriteRestaurants.contains(reservation.restaurant?.id)
    val favIcon = if (isFavourite) R.drawable.ic_favourite_heart else R.drawable.ic_unfavourite_heart
    var bgColor = mateBlack
    var text: String
    var desc: String
    // Status is matched case-insensitively: pending is mate black with a waiting message, approved
    // is green, and anything else, null included, is red and treated as cancelled. For example,
    // "APPROVED" on a history card gives text "Completed" and desc "Completed", while on an active
    // card text is empty and desc names the restaurant.
    when {
        reservation.status?.equals("pending", ignoreCase = true) == true -> {
            bgColor = mateBlack
            text = ""
            desc = "Please wait for the restaurant to confirm your booking."
        }
        reservation.status?.equals(
            "approved",
            ignoreCase = true
        ) == true -> {
            bgColor = green
            if (fromHistory) {
                text = "Completed"
                desc = text
            } else {
                text = ""
                desc = "Your booking at ${reservation.restaurant?.restaurant_name.toNonNullString()} is accepted."
            }
        }
        else -> {
            bgColor = red
            desc = "Your booking has been cancelled."
            // text appears only in the collapsed summary, which non-history cards never show, so
            // it stays empty for them; desc is used by the action area at the bottom.
            if (fromHistory) {
                text = "Cancelled"
            } else {
                text = ""
            }
        }
    }
    Column(
        modifier = modifier.animateContentSize()
    ) {

        // The banner uses the first promotion's image URL when the restaurant has promotions.
        // Placeholder and error share one drawable, so a loading image and a failed image look the
        // same.
        var restaurantImage = ""
        if (reservation.restaurant != null && !reservation.restaurant?.promotions.isNullOrEmpty()) {

            restaurantImage = reservation.restaurant?.promotions?.get(0)?.image_url.toNonNullString()
        }
        Box(
            modifier = modifier
        ) {
            AsyncImage(
                model = restaurantImage,
                contentDescription = "",
                modifier = modifier
                    .fillMaxWidth()
                    .height(150.dp),
                placeholder = painterResource(R.drawable.restaurant_banner_placeholder),
                error = painterResource(R.drawable.restaurant_banner_placeholder),
                contentScale = ContentScale.Crop
            )
            // A 20% black scrim laid over the banner at the same 150dp height.
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .background(black.copy(alpha = 0.2f))
            )
            // Heart in the top end corner. The outer 12dp padding comes before the click handler,
            // so it keeps the tap area off the edge. The translucent rounded background and the
            // 30dp size form the badge, and the last 6dp padding insets the icon inside it.
            Image(
                painter = painterResource(favIcon),
                contentDescription = "Favourite Image",
                modifier = modifier
                    .padding(top = 12.dp, end = 12.dp)
                    .debounceClickable {
                        // reports the restaurant and whether it is a favourite right now
                        reservation.restaurant?.let { restaurant ->
                            onFavouriteClick(
                                restaurant,
                                favoriteRestaurants.contains(restaurant.id)
                            )
                        }
                    }
                    .background(transparent_white, RoundedCornerShape(20.dp))
                    .size(width = 30.dp, height = 30.dp)
                    .align(Alignment.TopEnd)
                    .padding(6.dp)
            )
        }
        Column(
            modifier = modifier.padding(horizontal = 16.dp, vertical = 20.dp)
        ) {
            // The name row and the collapsed summary appear only when the reservation has a
            // restaurant; the detail section below does not depend on it.
            if (reservation.restaurant != null) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 0.8 and one ellipsised line leave room at the end for the toggle or
                    // the rating pill.
                    Text(
                        text = reservation.restaurant?.restaurant_name.toNonNullString(),
                        modifier = modifier.weight(0.8f),
                        color = mateBlack,
                        fontSize = 24.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = GilroySemiFont,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // History cards get the toggle. Its label names the action, so a collapsed
                    // card reads "Details" and an expanded one reads "Hide".
                    if (fromHistory) {
                        CommonTextViewSize14(
                            modifier = modifier
                                .widthIn(min = 90.dp)
                                .border(1.dp, mateBlack, RoundedCornerShape(20.dp))
                                .clip(RoundedCornerShape(20.dp))
                                .clickable {
                                    hideReservation = !hideReservation
                                }
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            text = if (hideReservation) "Details" else "Hide",
                            fontSize = 12.sp,
                            fontWeight = FontWeight(500),
                            fontFamily = GilroyMediumBoldFont
                        )
                    } else {
                        // Active cards show the restaurant's average rating in a filled pill
                        // instead of the toggle.
                        Row(
                            modifier = modifier
                                .background(PrimaryColor, RoundedCornerShape(18.dp))
                                .padding(horizontal = 8.dp, vertical = 2.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_fill_star),
                                contentDescription = "",
                                modifier = Modifier.size(12.dp),
                                tint = white
                            )
                            CommonTextViewSize14(
                                modifier = modifier.padding(start = 4.dp, end = 4.dp),
                                text = "${reservation.restaurant!!.average_rating}",
                                fontWeight = FontWeight(500),
                                color = white,
                                fontFamily = GilroyMediumBoldFont,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
                // Collapsed summary: the booking id plus the status text in the status colour, for
                // example "Cancelled" in red.
                if (hideReservation) {
                    CommonTextViewSize14(
                        text = "Reservation ID: ${reservation.booking_id.toNonNullString()}",
                        color = colorResource(R.color.grey_8F8F8A),
                        textAlign = TextAlign.Start
                    )
                    MarginVertical(4)
                    CommonTextViewSize14(
                        text = text,
                        color = bgColor,
                        textAlign = TextAlign.Start
                    )

                }
            }

            // Day of month of the created timestamp, or 1 when formatting yields null; it selects
            // the suffix used in the Requested date.
            val dayNumber = formatTimestampZulu(reservation.created, "d")?.toInt()
            val dayOfMonthSuffix = getDayOfMonthSuffix(dayNumber ?: 1)
            // Full details show only while expanded, which for non-history cards is always.
            if (!hideReservation) {
                Column(
                    modifier = modifier.padding(top = 16.dp)
                ) {
                    CommonTextViewSize14(
                        text = "Reservation ID: ${reservation.booking_id.toNonNullString()}",
                        fontWeight = FontWeight(500),
                        color = colorResource(R.color.grey_8F8F8A),
                        fontFamily = GilroyMediumBoldFont,
                        textAlign = TextAlign.Start
                    )
                    Row(modifier = modifier.padding(top = 16.dp)) {
                        CommonTextViewSize14(
                            text = "Requested:",
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            fontFamily = GilroyMediumBoldFont,
                            textAlign = TextAlign.Start
                        )
                        // The suffix is wrapped in single quotes, the date-pattern syntax for
                        // literal text, so it is printed after the day instead of its letters
                        // being read as pattern symbols.
                        CommonTextViewSize14(
                            modifier = modifier.padding(start = 12.dp),
                            text = formatTimestampZulu(reservation.created, "d'$dayOfMonthSuffix' MMM yyyy")
                                .toNonNullString(),
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            fontFamily = GilroyMediumBoldFont,
                            textAlign = TextAlign.Start
                        )
                    }
                    Row(modifier = modifier.padding(top = 16.dp)) {
                        CommonTextViewSize14(
                            text = "Name:",
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            fontFamily = GilroyMediumBoldFont,
                            textAlign = TextAlign.Start
                        )
                        CommonTextViewSize14(
                            modifier = modifier.padding(start = 14.dp),
                            text = reservation.customer_name.toNonNullString(),
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            fontFamily = GilroyMediumBoldFont,
                            textAlign = TextAlign.Start
                        )
                    }
                    Row(modifier = modifier.padding(top = 16.dp)) {
                        CommonTextViewSize14(
                            text = "Date:",
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            fontFamily = GilroyMediumBoldFont,
                            textAlign = TextAlign.Start
                        )
                        CommonTextViewSize14(
                            modifier = modifier.padding(start = 14.dp),
                            text = reservation.booking_date.toNonNullString(),
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            fontFamily = GilroyMediumBoldFont,
                            textAlign = TextAlign.Start
                        )
                    }
                    Row(modifier = modifier.padding(top = 16.dp)) {
                        CommonTextViewSize14(
                            text = "Time:",
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            fontFamily = GilroyMediumBoldFont,
                            textAlign = TextAlign.Start
                        )
                        CommonTextViewSize14(
                            modifier = modifier.padding(start = 14.dp),
                            text = reservation.booking_time.toNonNullString(),
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            fontFamily = GilroyMediumBoldFont,
                            textAlign = TextAlign.Start
                        )
                    }
                    Row(modifier = modifier.padding(top = 16.dp)) {
                        CommonTextViewSize14(
                            text = "Guests:",
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            fontFamily = GilroyMediumBoldFont,
                            textAlign = TextAlign.Start
                        )
                        CommonTextViewSize14(
                            modifier = modifier.padding(start = 8.dp),
                            text = reservation.guest_count.toNonNullString(),
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            fontFamily = GilroyMediumBoldFont,
                            textAlign = TextAlign.Start
                        )
                    }

                    // Special instructions appear only when non-empty and are cut to three lines.
                    val specialInstruction: String =
                        reservation.booking_instruction.toNonNullString()
                    if (specialInstruction.isNotEmpty()) {
                        CommonTextViewSize14(
                            modifier = modifier.padding(top = 16.dp),
                            text = "Special Instructions:  $specialInstruction",
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            overflow = TextOverflow.Ellipsis,
                            fontFamily = GilroyMediumBoldFont,
                            textAlign = TextAlign.Start,
                            maxLines = 3
                        )
                    }

                    // Both payment lines need an amount and a card id; if either is missing, the
                    // paid amount and the card line are both hidden.
                    if (
                        !reservation.booking_amount.isNullOrEmpty()
                        &&
                        !reservation.card_id.isNullOrEmpty()
                    ) {
                        CommonTextViewSize14(
                            modifier = modifier.padding(top = 16.dp),
                            text = "Paid Amount:  ${reservation.booking_amount.toNonNullString()}",
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            overflow = TextOverflow.Ellipsis,
                            fontFamily = GilroyMediumBoldFont,
                            textAlign = TextAlign.Start,
                            maxLines = 1
                        )
                    }
                    if (
                        !reservation.booking_amount.isNullOrEmpty()
                        &&
                        !reservation.card_id.isNullOrEmpty()
                    ) {
                        CommonTextViewSize14(
                            modifier = modifier.padding(top = 16.dp),
                            text = "Card Payment: ** ${reservation.card_view?.card_number.toNonNullString()}",
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            overflow = TextOverflow.Ellipsis,
                            fontFamily = GilroyMediumBoldFont,
                            textAlign = TextAlign.Start,
                            maxLines = 1
                        )
                    }

                    // Separates the booking details from the contact rows below.
                    HorizontalDivider(
                        modifier = modifier.padding(vertical = 20.dp),
                        thickness = 1.dp,
                        color = e1e1e1
                    )
                    // Email and phone of the booking, the same values the rebooking screen is
                    // pre-filled with in BookingHistoryTab.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(R.drawable.ic_mail_filled),
                            contentDescription = null
                        )
                        CommonTextViewSize14(
                            modifier = modifier.padding(start = 10.dp),
                            text = reservation.booking_email.toNonNullString(),
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            fontFamily = GilroyMediumBoldFont
                        )
                    }
                    Row(
                        modifier = modifier.padding(top = 20.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_call_filled),
                            contentDescription = null
                        )
                        CommonTextViewSize14(
                            modifier = modifier.padding(start = 10.dp),
                            text = reservation.booking_phone.toNonNullString(),
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            fontFamily = GilroyMediumBoldFont
                        )
                    }
                    MarginVertical(margin = 20)
                    // The cancel reason appears whenever it is present, whatever the status.
                    val cancelReason: String = reservation.cancel_reason.toNonNullString()
                    if (cancelReason.isNotEmpty()) {
                        CommonTextViewSize14(
                            modifier = modifier.padding(bottom = 16.dp),
                            text = "Reason:  $cancelReason",
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            overflow = TextOverflow.Ellipsis,
                            fontFamily = GilroyMediumBoldFont,
                            textAlign = TextAlign.Start,
                            maxLines = 3
                        )
                    }
                    // Pending bookings get the waiting message and a Cancel Reservation button
                    // reporting "cancel". Otherwise, a restaurant whose restaurant_booktable is
                    // "yes" in any case offers Book Again reporting "book_again". With neither, no
                    // message or button is shown.
                    if (reservation.status?.equals("pending", ignoreCase = true) == true) {
                        Column {
                            Text(
                                text = desc,
                                modifier = modifier.fillMaxWidth(),
                                color = bgColor,
                                fontSize = 16.sp,
                                fontWeight = FontWeight(700),
                                fontFamily = GilroyMediumBoldFont,
                                textAlign = TextAlign.Left
                            )
                            MarginVertical(margin = 16)
                            AppThemeButton(
                                onClick = {
                                    onItemClick(reservation, "cancel")
                                },
                                text = "Cancel Reservation",
                                modifier = modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 30.dp),
                                contentPadding = PaddingValues(12.dp),
                                fontSize = 14.sp,
                                fontFamily = GilroySemiFont
                            )
                        }
                    } else if (reservation.restaurant?.restaurant_booktable.toNonNullString()
                            .equals("yes", ignoreCase = true)
                    ) {
                        // desc depends on status, so an approved active card shows the accepted
                        // message here, a cancelled one shows the cancelled message, and an
                        // approved history card shows "Completed".
                        Text(
                            text = desc,
                            color = bgColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight(700),
                            fontFamily = GilroyMediumBoldFont,
                            textAlign = TextAlign.Start
                        )
                        MarginVertical(margin = 16)
                        // The button label comes from a string resource, unlike the fixed Cancel
                        // Reservation label above.
                        AppThemeButton(
                            onClick = {
                                onItemClick(reservation, "book_again")
                            },
                            text = stringResource(R.string.book_again),
                            modifier = modifier
                                .fillMaxWidth()
                                .padding(horizontal = 30.dp),
                            contentPadding = PaddingValues(12.dp),
                            fontSize = 14.sp,
                            fontFamily = GilroySemiFont
                        )
                    }

                    // Bottom spacing after the action area, present in every expanded card.
                    MarginVertical(margin = 10)
                }
            }
        }
    }
}
