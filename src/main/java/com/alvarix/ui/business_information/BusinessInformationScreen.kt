/*
 * Renders a bottom sheet showing a restaurant's review summary, food hygiene HTML, a map location,
 * cuisines and opening-time slots. On first composition two effects start: one requests review
 * page "1" through the view model, and the other reveals the map after 700 ms. Review results
 * arrive through the view model's state flow and are copied into a local list only while the
 * apiCall flag is set. That list feeds both the star breakdown bars and up to three review rows. A
 * two-page pager and two tab labels share one pager state: tapping a label scrolls the pager, and
 * the pager's current page chooses the highlighted tab and which slot list fills the shared
 * deliveryList.
 */
package com.alvarix.ui.business_information

import androidx.compose.runtime.collectAsState
import androidx.compose.material3.ExperimentalMaterial3Api
import com.alvarix.ui.app_navigation.NavigationItem
import com.google.gson.Gson
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.model.Cuisine
import com.alvarix.base.BaseBottomSheetDialog
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.Restaurant
import com.alvarix.model.Review
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.RatingBarComponent
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.menu.getDeliverySlot
import com.alvarix.ui.menu.getTimeSlot
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.white
import com.alvarix.utils.formatTimestampZulu
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.alvarix.data.ApiResult.Status

/**
 * Takes the restaurant to display and onDismiss, which closes the sheet and is also called just
 * before navigating to the full review list. The modifier parameter is the starting modifier for
 * most children below, not only the outer column, so whatever is passed in is applied to each of
 * them.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class, ExperimentalLayoutApi::class)
@Composable
fun BusinessInformationScreen(
    modifier: Modifier = Modifier,
    baseViewModel: BaseViewModel = hiltViewModel(),
    navController: NavController, restaurant: Restaurant, onDismiss: () -> Unit
) {
    // Index of the highlighted opening-times tab, 0 for Delivery and 1 for Collection. It is
    // written from the pager's current page below, never directly by the tab clicks.
    val selectedTab = remember { mutableIntStateOf(0) }
    // Latest review result from the view model; its status is only examined while apiCall is true.
    val reviewListState by baseViewModel.getReviewList.collectAsState()
    // Slots for the opening-times pager, kept as a snapshot list so the pager recomposes when it
    // is refilled.
    val deliveryList = remember { mutableStateListOf<Cuisine>() }
    // Reviews copied from a successful result; it stays empty until then, which hides the review
    // preview rows.
    val reviewList = remember { mutableStateListOf<Review>() }
    // Raised after the review request is issued and cleared on SUCCESS or ERROR, so the result is
    // copied into reviewList once rather than on every recomposition.
    val apiCall = remember { mutableStateOf(false) }
    // Switches the location area from a spinner placeholder to the real map.
    val mapLoad = remember { mutableStateOf(false) }
    // Scope tied to this composition, used to launch pager scrolls and navigation from click
    // handlers.
    val scope = rememberCoroutineScope()

    val context = LocalContext.current
    // App-wide preferences, read for the cached cuisine list that turns cuisine ids into names.
    val myPreferences = MyApp.ourInstance.myPreferences
    // Fills deliveryList with delivery slots on every composition; the when block below then
    // refills it for the current pager page, so the final contents match that page.
    deliveryList.clear()
    deliveryList.addAll(getDeliverySlot(restaurant))
    // Two pages, one for each of the Delivery and Collection tabs.
    val pagerState = rememberPagerState {
        2
    }
    // The style JSON is loaded from a raw resource once and kept across recompositions.
    val mapStyleOptions = remember {
        MapStyleOptions.loadRawResourceStyle(MyApp.context, R.raw.map_style)
    }

    // The map is shown only after a short delay
    LaunchedEffect(Unit) {
        // Until this fires, a 250 dp placeholder box with a spinner is drawn, so the section keeps
        // the same height before and after the map appears.
        delay(700)
        mapLoad.value = true
    }

    // Reading currentPage subscribes this composable to page changes, so a swipe or a tab tap
    // recomposes it and reselects the tab and the slot list. For example, settling on page 1 sets
    // selectedTab to 1 and replaces deliveryList with getTimeSlot(restaurant).
    val currentPage = pagerState.currentPage
    when (currentPage) {
        0 -> {
            selectedTab.intValue = 0
            deliveryList.clear()
            deliveryList.addAll(getDeliverySlot(restaurant))
        }
        1 -> {
            selectedTab.intValue = 1
            deliveryList.clear()
            deliveryList.addAll(getTimeSlot(restaurant))
        }
    }
    // Runs once when this enters composition. It requests review page "1" for this restaurant id,
    // then raises apiCall so the status check below starts consuming the flow.
    LaunchedEffect(Unit) {
        baseViewModel.callGetReview(restaurant.id.toString(), "1")
        apiCall.value = true
    }

    // LOADING and null leave the flag set, so the check runs again when the flow emits. ERROR
    // clears the flag and leaves reviewList as it was.
    if (apiCall.value) {
        when (reviewListState?.status) {
            Status.SUCCESS -> {
                apiCall.value = false
                reviewList.clear()
                // data is cast to a nullable review list; a null payload falls back to an empty
                // list, which clears any reviews already shown.
                reviewList.addAll(reviewListState!!.data as ArrayList<Review>? ?: ArrayList())
            }
            Status.ERROR -> {
                apiCall.value = false
            }
            Status.LOADING -> {}
            null -> {}
        }
    }

    // Everything below is content of the shared bottom sheet; dismissing the sheet calls
    // onDismiss.
    BaseBottomSheetDialog(
        title = "Business Information",
        showHeader = true,
        onDismiss = onDismiss
    ) {
        // The whole sheet body scrolls vertically as one column.
        Column(
            modifier = modifier.verticalScroll(rememberScrollState())
        ) {
            CommonTextViewSize16(
                text = "Reviews",
                fontSize = 18.sp,
                fontWeight = FontWeight(500),
                fontFamily = GilroySemiFont
            )
            // Bordered card holding the rating summary, the star breakdown and the review preview.
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp)
                    .border(
                        1.dp, colorResource(R.color.grey_E1E1E1), RoundedCornerShape(9.dp)
                    )
                    .padding(horizontal = 13.dp, vertical = 17.dp)
            ) {
                Row {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // Shows the average as Float.toString gives it, so 4.5f becomes "4.5".
                        // When there is no average, the text is an empty string.
                        val ratingStr = if (restaurant.average_rating != null) {
                            restaurant.average_rating.toString().toNonNullString()
                        } else ""
                        CommonTextViewSize24(
                            modifier = modifier.padding(top = 8.dp, bottom = 8.dp),
                            text = (ratingStr),
                            fontSize = 26.sp,
                            fontWeight = FontWeight(500),
                            fontFamily = GilroySemiFont
                        )
                        // Read-only stars; a missing average is drawn as 0.0.
                        RatingBarComponent(
                            rating = if (restaurant.average_rating != null) restaurant.average_rating!! else 0.0f,
                            isClickable = false
                        ) {
                        }
                        CommonTextViewSize14(
                            modifier = modifier.padding(top = 8.dp),
                            text = "${restaurant.total_reviews.toNonNullString()} Reviews",
                            fontSize = 10.sp,
                            fontWeight = FontWeight(500),
                            color = colorResource(id = R.color.grey_8F8F8A),
                            fontFamily = GilroyMediumBoldFont
                        )
                    }
                    // The breakdown bars fill the width left beside the summary column.
                    Column(modifier = modifier.padding(start = 14.dp)) {
                        // Ratings come from the loaded reviews only, while the divisor below is
                        // the restaurant's total_reviews, so each bar is the share of that total
                        // that falls in its band.
                        val ratings = reviewList.map { it.rating }

                        // Share of each star group in the total review count
                        val fiveStarPercentage = (ratings.count { it in 4.1f..5.0f } * 100 / (restaurant.total_reviews?.toFloat()
                            ?: 0f)) / 100
                        val fourStarPercentage = (ratings.count { it in 3.1f..4.0f } * 100 / (restaurant.total_reviews?.toFloat()
                            ?: 0f)) / 100
                        val threeStarPercentage = (ratings.count { it in 2.1f..3.0f } * 100 / (restaurant.total_reviews?.toFloat()
                            ?: 0f)) / 100
                        val twoStarPercentage = (ratings.count { it in 1.1f..2.0f } * 100 / (restaurant.total_reviews?.toFloat()
                            ?: 0f)) / 100
                        // The lowest band starts at 0.0, so a rating of 0 counts toward the
                        // one-star bar.
                        val oneStarPercentage = (ratings.count { it in 0.0f..1.0f } * 100 / (restaurant.total_reviews?.toFloat()
                            ?: 0f)) / 100


                        // Ordered from five stars down, so index position in the loop below lines
                        // up with the label 5 - position.
                        val progressList: List<Float> = listOf(
                            fiveStarPercentage.toFloat(), fourStarPercentage.toFloat(),
                            threeStarPercentage.toFloat(), twoStarPercentage.toFloat(),
                            oneStarPercentage.toFloat(),
                        )

                        // Row 0 is labelled 5 and reads progressList[0]; row 4 is labelled 1 and
                        // reads progressList[4].
                        repeat(5) { position ->
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(
                                    text = "${(5 - position)}",
                                    modifier = modifier.padding(vertical = 2.dp),
                                    color = mateBlack,
                                    fontFamily = GilroyMediumBoldFont,
                                    style = TextStyle(
                                        fontSize = 8.sp,
                                        lineHeight = 8.sp,
                                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                                    )
                                )
                                // Uses the lambda form of progress; the fraction from progressList
                                // fills the rounded track from its start.
                                LinearProgressIndicator(
                                    progress = { progressList[position] },
                                    modifier = modifier
                                        .fillMaxWidth()
                                        .height(6.dp)
                                        .padding(start = 8.dp),
                                    color = colorResource(id = R.color.primary_color),
                                    trackColor = colorResource(id = R.color.grey_F4F3F3),
                                    strokeCap = StrokeCap.Round
                                )
                            }
                        }
                    }
                }
                // With no loaded reviews, neither the review rows nor the See all link are drawn.
                if (reviewList.isNotEmpty()) {
                    // Shows at most the first three loaded reviews. For example, 7 loaded gives 3
                    // rows, and 2 loaded gives 2.
                    val sizeLoop = if (reviewList.size >= 3) 3 else reviewList.size
                    repeat(sizeLoop) { position ->
                        Column(modifier = modifier.padding(top = 13.dp)) {
                            HorizontalDivider(
                                modifier = modifier.fillMaxWidth(),
                                thickness = 0.3.dp,
                                color = colorResource(R.color.grey_BBBBBB)
                            )
                            // A non-empty message is wrapped in curly quotation marks. When
                            // toNonNullString gives an empty string, an empty text line with its
                            // padding is still drawn.
                            CommonTextViewSize14(
                                modifier = modifier.padding(top = 9.dp, bottom = 7.dp),
                                text = if (reviewList[position].message.toNonNullString() != "") {
                                    "\u201c${reviewList[position].message.toNonNullString()}\u201d"
                                } else "",
                                fontSize = 11.sp,
                                fontWeight = FontWeight(500),
                                fontFamily = GilroyMediumBoldFont,
                                maxLines = 5
                            )
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // Uses the same black for active and inactive stars.
                                RatingBarComponent(
                                    rating = reviewList[position].rating,
                                    spaceBetween = 6.dp,
                                    isClickable = false,
                                    activeColor = black,
                                    inactiveColor = black
                                ) {
                                }
                                CommonTextViewSize14(
                                    modifier = modifier.padding(start = 6.dp, end = 4.dp),
                                    text = "${reviewList[position].first_name.toNonNullString()} ${reviewList[position].last_name.toNonNullString()}",
                                    fontSize = 8.sp,
                                    fontWeight = FontWeight(500),
                                    color = colorResource(id = R.color.grey_8F8F8A),
                                    fontFamily = GilroyMediumBoldFont
                                )
                                Box(
                                    modifier = modifier
                                        .clip(CircleShape)
                                        .background(colorResource(R.color.grey_8F8F8A))
                                        .size(2.dp)
                                )
                                // created is formatted as day/month/year by formatTimestampZulu,
                                // then passed through toNonNullString.
                                CommonTextViewSize14(
                                    modifier = modifier.padding(start = 4.dp),
                                    text = formatTimestampZulu(
                                        reviewList[position].created,
                                        "dd/MM/yyyy"
                                    ).toNonNullString(),
                                    fontSize = 8.sp,
                                    fontWeight = FontWeight(500),
                                    color = colorResource(id = R.color.grey_8F8F8A),
                                    fontFamily = GilroyMediumBoldFont
                                )
                            }
                        }
                    }
                    // The link appears when at least three reviews were loaded, which is exactly
                    // when the preview rows are full.
                    if (reviewList.size >= 3) {
                        Row(
                            modifier = modifier
                                .background(colorResource(R.color.grey_F4F3F3), RoundedCornerShape(56.dp))
                                .clip(RoundedCornerShape(56.dp))
                                .clickable {
                                    // Closes the sheet first, then navigates from a coroutine. The
                                    // restaurant is serialized to JSON with Gson and URI-encoded,
                                    // so slashes and question marks inside the JSON stay within
                                    // one path segment of the ReviewScreen route.
                                    onDismiss()
                                    scope.launch {
                                        navController.navigate("${NavigationItem.ReviewScreen.route}/${Uri.encode(Gson().toJson(restaurant))}")
                                    }
                                }
                                .padding(start = 9.dp, top = 7.dp, end = 12.dp, bottom = 7.dp)
                                .align(Alignment.End),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            CommonTextViewSize14(
                                modifier = modifier.padding(end = 7.dp),
                                text = "See all reviews",
                                fontSize = 10.sp,
                                fontWeight = FontWeight(500),
                                fontFamily = GilroyMediumBoldFont
                            )
                            Icon(
                                painter = painterResource(R.drawable.ic_down_arrow),
                                contentDescription = "Down Arrow",
                                modifier = modifier.size(10.dp)
                            )
                        }
                    }
                }
            }
            HorizontalDivider(
                modifier = modifier
                    .padding(top = 25.dp, bottom = 21.dp)
                    .fillMaxWidth(),
                thickness = 0.5.dp,
                color = colorResource(R.color.grey_BBBBBB)
            )
            // The whole hygiene section, including its divider, is skipped when food_rating
            // converts to an empty string.
            if (restaurant.food_rating.toNonNullString() != "") {
                CommonTextViewSize16(
                    modifier = modifier.padding(bottom = 15.dp),
                    text = "Food Hygiene Rating",
                    fontSize = 18.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = GilroySemiFont
                )
                // food_rating is passed as the url argument, but FoodWebView renders it as HTML
                // markup rather than fetching it as an address.
                FoodWebView(url = restaurant.food_rating.toNonNullString())
                HorizontalDivider(
                    modifier = modifier
                        .padding(top = 11.dp, bottom = 23.dp)
                        .fillMaxWidth(),
                    thickness = 0.5.dp,
                    color = colorResource(R.color.grey_BBBBBB)
                )
            }
            CommonTextViewSize16(
                modifier = modifier.padding(bottom = 15.dp),
                text = "Location",
                fontSize = 18.sp,
                fontWeight = FontWeight(500),
                fontFamily = GilroySemiFont
            )
            val cameraPositionState = rememberCameraPositionState {
                position = CameraPosition.fromLatLngZoom(
                    LatLng(
                        restaurant.sourcelatitude.toString().toDoubleOrNull() ?: 0.0,
                        restaurant.sourcelongitude.toString().toDoubleOrNull() ?: 0.0
                    ),
                    12.0f
                )
            }
            // The map and its overlay button share a 250 dp Box, so the button can be aligned to
            // the map's bottom-end corner.
            if (mapLoad.value) {
                Box(modifier = Modifier.height(250.dp)) {
                    GoogleMap(
                        modifier = modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(16.dp))
                            .border(2.dp, colorResource(R.color.grey_E1E1E1), RoundedCornerShape(16.dp))
                            .height(250.dp),
                        cameraPositionState = cameraPositionState,
                        properties = MapProperties(mapStyleOptions = mapStyleOptions),
                        uiSettings = MapUiSettings(compassEnabled = false, zoomControlsEnabled = false)
                    ) {
                        // The marker state is remembered, so the pin stays where it was first
                        // placed while this stays in composition.
                        Marker(
                            state = rememberMarkerState(
                                position = LatLng(
                                    restaurant.sourcelatitude.toString().toDoubleOrNull() ?: 0.0,
                                    restaurant.sourcelongitude.toString().toDoubleOrNull() ?: 0.0
                                )
                            )
                        )
                    }
                    Card(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(12.dp)
                            .size(36.dp)
                            .clickable {
                                // Moves the camera in by one zoom level, immediately rather than
                                // animated.
                                cameraPositionState.move(CameraUpdateFactory.zoomIn())
                            },
                        shape = RoundedCornerShape(20.dp),
                        colors = CardDefaults.cardColors(containerColor = white),
                        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Default.Add,
                            contentDescription = null,
                            modifier = Modifier.padding(8.dp)
                        )
                    }
                }
            } else {
                // Placeholder with the same height, border and rounding as the map, shown during
                // the 700 ms delay.
                Box(
                    modifier = modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .border(2.dp, colorResource(R.color.grey_E1E1E1), RoundedCornerShape(16.dp))
                        .height(250.dp)
                ) {
                    CircularProgressIndicator(modifier = modifier.align(Alignment.Center))
                }
            }
            Row(
                modifier = modifier
                    .padding(top = 15.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                // city_id is shown as text exactly as toNonNullString returns it.
                CommonTextViewSize14(
                    text = restaurant.city_id.toNonNullString(),
                    fontSize = 15.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = GilroySemiFont
                )
                CommonTextViewSize14(
                    modifier = modifier.clickable {
                        // Opens a geo: URI that queries the coordinates, for example
                        // geo:0,0?q=51.5,-0.12, and lets the system pick a maps app. Unlike the
                        // camera, these values are not parsed, so they appear in the URI in their
                        // plain string form.
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("geo:0,0?q=${restaurant.sourcelatitude},${restaurant.sourcelongitude}")
                            )
                        )
                    },
                    text = "Get Directions",
                    fontSize = 13.sp,
                    fontWeight = FontWeight(500),
                    color = colorResource(R.color.grey_8F8F8A),
                    fontFamily = GilroyMediumBoldFont,
                    textDecoration = TextDecoration.Underline
                )
            }
            CommonTextViewSize14(
                modifier = modifier.padding(top = 3.dp),
                text = restaurant.street_address.toNonNullString(),
                fontSize = 13.sp,
                fontWeight = FontWeight(500),
                color = colorResource(R.color.grey_8F8F8A),
                fontFamily = GilroyMediumBoldFont
            )
            HorizontalDivider(
                modifier = modifier
                    .padding(vertical = 23.dp)
                    .fillMaxWidth(),
                thickness = 0.5.dp,
                color = colorResource(R.color.grey_BBBBBB)
            )
            CommonTextViewSize16(
                modifier = modifier.padding(bottom = 15.dp),
                text = "Cuisines",
                fontSize = 18.sp,
                fontWeight = FontWeight(500),
                fontFamily = GilroySemiFont
            )

            // restaurant_cuisine is a comma-separated list of cuisine ids. For example, "3, 7,"
            // becomes ["3", "7"] after trimming and dropping blanks, and null becomes an empty
            // list.
            val resCuisine: List<String> = restaurant.restaurant_cuisine
                ?.split(",")
                ?.map { it.trim() }
                ?.filter { it.isNotEmpty() } // Remove blank entries
                ?: emptyList()
            // Keeps only the cached cuisines whose id appears in resCuisine, in the cached list's
            // order rather than the restaurant's. Each entry must parse as an Int, because toInt()
            // throws NumberFormatException on anything else.
            val cuisines = myPreferences.getCuisinesList().filter { data ->
                resCuisine.any { it.toInt() == data.id }
            }
            // Names are joined with a comma and a space; a null name contributes an empty string.
            CommonTextViewSize14(
                text = cuisines.joinToString(", ") { it.name.orEmpty() },
                fontSize = 15.sp,
                fontWeight = FontWeight(500),
                fontFamily = GilroyMediumBoldFont,
                maxLines = 5
            )
            HorizontalDivider(
                modifier = modifier
                    .padding(vertical = 23.dp)
                    .fillMaxWidth(),
                thickness = 0.5.dp,
                color = colorResource(R.color.grey_BBBBBB)
            )
            CommonTextViewSize16(
                modifier = modifier.padding(bottom = 15.dp),
                text = "Opening Times",
                fontSize = 18.sp,
                fontWeight = FontWeight(500),
                fontFamily = GilroySemiFont
            )
            // Two tab labels with underline bars. A tap only scrolls the pager; the highlight
            // follows once currentPage changes.
            Row(modifier = modifier.padding(bottom = 8.dp)) {
                Column(
                    modifier = modifier.width(IntrinsicSize.Max),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The click shows no ripple because both the indication and the
                    // interactionSource are null.
                    CommonTextViewSize16(
                        modifier = modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = 15.dp)
                            .width(IntrinsicSize.Max)
                            .clickable(interactionSource = null, indication = null) {
                                scope.launch {
                                    pagerState.animateScrollToPage(0)
                                }
                            },
                        text = "Delivery",
                        fontSize = 15.sp,
                        fontWeight = FontWeight(500),
                        color = colorResource(R.color.black_1C1C1C),
                        fontFamily = if (selectedTab.intValue == 0) GilroySemiFont else GilroyMediumBoldFont
                    )
                    // The selected tab gets a dark bar at full opacity; the other tab gets a light
                    // grey bar at half opacity.
                    HorizontalDivider(
                        modifier = modifier
                            .padding(top = 6.dp)
                            .alpha(if (selectedTab.intValue == 0) 1.0f else 0.5f),
                        thickness = 5.dp,
                        color = colorResource(
                            if (selectedTab.intValue == 0) R.color.black_1C1C1C else R.color.grey_D9D9D9
                        )
                    )
                }

                Column(
                    modifier = modifier.width(IntrinsicSize.Max),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CommonTextViewSize16(
                        modifier = modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = 15.dp)
                            .width(IntrinsicSize.Max)
                            .clickable(interactionSource = null, indication = null) {
                                scope.launch {
                                    pagerState.animateScrollToPage(1)
                                }
                            },
                        text = "Collection",
                        fontSize = 15.sp,
                        fontWeight = FontWeight(500),
                        color = colorResource(R.color.black_1C1C1C),
                        fontFamily = if (selectedTab.intValue == 1) GilroySemiFont else GilroyMediumBoldFont
                    )
                    // Opacity stays at 1.0 whichever tab is selected; only the colour follows
                    // selectedTab.
                    HorizontalDivider(
                        modifier = modifier
                            .padding(top = 6.dp)
                            .alpha(1.0f),
                        thickness = 5.dp,
                        color = colorResource(
                            if (selectedTab.intValue == 1) R.color.black_1C1C1C else R.color.grey_D9D9D9
                        )
                    )
                }
            }
            // Providing null for the overscroll configuration removes the overscroll effect when
            // dragging past the first or last page.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                // CuisineRowsPage builds each page from the same deliveryList together with the
                // page index. The list holds the slots of whichever page is current.
                HorizontalPager(state = pagerState) { page ->
                    with(CuisineRowsPage(deliveryList, modifier)) { invoke(page) }
                }
            }
            MarginVertical(20)
        }
    }
}

/**
 * Renders an HTML fragment in a platform WebView that fills its parent. The factory creates the
 * WebView, and the update block loads the markup with no base URL as text/html in utf-8. Before
 * loading, CRLF pairs are removed and the fragment is wrapped in a div with start-aligned text. A
 * lone LF or CR is left as it is.
 */
@Composable
fun FoodWebView(url: String) {
    Box(modifier = Modifier.fillMaxSize()) {
        AndroidView(
            factory = { context ->
                WebView(context)
            },
            update = { webView ->
                webView.loadDataWithBaseURL(
                    null,
                    "<div style='text-align:start'>" + url.replace("\r\n", "") + "</div>",
                    "text/html",
                    "utf-8",
                    null
                )
            }
        )
    }
}
