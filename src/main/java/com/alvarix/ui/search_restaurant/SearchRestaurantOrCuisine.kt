/*
 * Builds a search screen for restaurants and cuisines. Both arrive as JSON strings, are decoded
 * with Gson and merged once into a single list of RestaurantNCuisineModel. The query text field
 * decides what the lazy list shows. Under three trimmed characters it shows the recent-search and
 * popular-cuisine headers, otherwise SearchRestaurantOrCuisineItems, which gets the merged list
 * and the query state. RecentSearchList draws a chip whose colours flip on each tap, and
 * SearchedItem draws one result row with an image and two lines of text.
 */
package com.alvarix.ui.search_restaurant

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.model.Cuisine
import com.alvarix.model.Restaurant
import com.alvarix.model.RestaurantNCuisineModel
import com.alvarix.ui.common_widget.CommonTextFieldImage
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.filters
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.transparent_primary
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.keyboardController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.delay

@Composable
fun RecentSearchList(
    item: RestaurantNCuisineModel,
    modifier: Modifier = Modifier,
    onItemClick: (RestaurantNCuisineModel) -> Unit = {},
) {
    // Remembered per chip, so the highlight survives recomposition. Each tap flips it, so a second
    // tap returns the chip to white, grey and black.
    var clicked by remember { mutableStateOf(false) }
    val backgroundColor = if (clicked) {
        transparent_primary
    } else {
        white
    }
    val borderColor = if (clicked) {
        PrimaryColor
    } else {
        grey
    }
    val textColor = if (clicked) {
        PrimaryColor
    } else {
        black
    }
    Box(
        modifier = Modifier.padding(horizontal = 4.dp, vertical = 4.dp)
    ) {
        // Clip comes before background so the rectangular fill is cut to the 40dp pill. Padding
        // comes after the border so the 8dp spacing sits inside the outline.
        CommonTextViewSize14(
            modifier = modifier
                .clip(RoundedCornerShape(40.dp))
                .background(color = backgroundColor, shape = RectangleShape)
                .border(border = BorderStroke(1.dp, borderColor), shape = RoundedCornerShape(40.dp))
                .padding(horizontal = 8.dp, vertical = 8.dp)
                .debounceClickable(800L) {
                    // The toggle runs before the callback, so the chip's colour changes even if
                    // onItemClick navigates away.
                    clicked = !clicked
                    onItemClick(item)
                },
            text = item.name,
            color = textColor,
            fontSize = 12.sp,
            fontFamily = GilroyMediumBoldFont,
            maxLines = 3
        )
    }
}

/**
 * restaurantList and cuisineList are JSON arrays as strings. A null or empty string yields a null
 * list, and the matching loops and cuisine header then get nothing.
 */
@Composable
fun SearchRestaurantOrCuisine(
    navController: NavController? = null,
    modifier: Modifier = Modifier,
    restaurantList: String? = null,
    cuisineList: String? = null,
) {
    // The state object is kept alongside the delegate because it is handed whole to
    // SearchRestaurantOrCuisineItems, which can then read or replace the query.
    val cuisineSearchState = remember { mutableStateOf("") }
    var cuisineSearch by cuisineSearchState
    var isCuisineVisible by remember { mutableStateOf(true) }
    // The parameters are shadowed by their decoded lists. Decoding runs on every recomposition,
    // but the merge effect below only reads the lists from the first composition.
    val restaurantList = if (restaurantList.isNullOrEmpty()) {
        null
    } else {
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic List<Restaurant> type at runtime, so
        // Gson builds Restaurant elements instead of maps.
        gson.fromJson<List<Restaurant>>(
            restaurantList,
            object : TypeToken<List<Restaurant>>() {}.type
        )
    }

    val cuisineList = if (cuisineList.isNullOrEmpty()) {
        null
    } else {
        val gson = Gson()
        gson.fromJson<List<Cuisine>>(
            cuisineList,
            object : TypeToken<List<Cuisine>>() {}.type
        )
    }
    // Remembered so that the text field's focusRequester modifier and the launch effect share one
    // instance.
    val focusRequester = remember { FocusRequester() }
    val filterList = remember {
        mutableStateListOf<Any?>()
    }
    // The remembered list is emptied and refilled from filters on each recomposition, so its
    // contents always match filters.
    filterList.clear()
    filterList.addAll(filters)
    val myPreferences: MyPreferences = MyApp.ourInstance.myPreferences
    val listOfItems = remember {
        mutableStateListOf<RestaurantNCuisineModel>()
    }
    val keyboardController = keyboardController()

    // The key never changes, so this runs once per entry into composition. It focuses the search
    // field, then hides the keyboard 300 ms later. The ?. call skips hiding when no controller is
    // available.
    LaunchedEffect(focusRequester) {
        focusRequester.requestFocus()
        delay(300)
        keyboardController?.hide()
    }

    // Merge restaurants and cuisines into one searchable list
    LaunchedEffect(Unit) {
        // Restaurant entries get cuisineId -1 and cuisine entries get id -1, so each model has
        // exactly one real identifier. Restaurants are added before cuisines, which fixes the
        // order of the merged list.
        restaurantList?.forEach { restaurant ->
            val model = RestaurantNCuisineModel()
            model.id = restaurant.id
            model.cuisineId = -1
            model.name = restaurant.restaurant_name
            // With average_rating 4.5 and total_reviews 12 the status reads "Rated 4.5 with 12
            // reviews". A null or zero rating, or an empty review count, falls back to the
            // current-status text.
            val subList = if (restaurant.average_rating != null) {
                if ((restaurant.average_rating!! > 0.0f) && (restaurant.total_reviews.toNonNullString() != "")) {
                    "Rated ${restaurant.average_rating}" + " with " + "${restaurant.total_reviews}" + " reviews"
                } else {
                    // The comparison ignores case, so "PreOrder" becomes "Currently taking
                    // pre-order", while "open" becomes "Currently open".
                    if (restaurant.currentStatus.equals("preorder", ignoreCase = true)) {
                        "Currently taking pre-order"
                    } else {
                        "Currently ${restaurant.currentStatus}"
                    }
                }
            } else {
                if (restaurant.currentStatus.equals("preorder", ignoreCase = true)) {
                    "Currently taking pre-order"
                } else {
                    "Currently ${restaurant.currentStatus}"
                }
            }
            model.current_status = subList
            model.image_url = restaurant.image_url
                .toNonNullString()
            // listOfItems is remembered and this effect runs once, so entries are not added twice
            // on recomposition.
            listOfItems.add(model)
        }
        cuisineList?.forEach { cuisine ->
            val model = RestaurantNCuisineModel()
            model.id = -1
            model.cuisineId = cuisine.id
            model.name = cuisine.cuisine_name.toNonNullString()
            // A fixed "Cuisine" subtitle takes the place of the rating or status line shown for
            // restaurants.
            model.current_status = "Cuisine"
            model.image_url = cuisine.image_url.toNonNullString()
            listOfItems.add(model)
        }

    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(white, RectangleShape)
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Zero corner radius and zero elevation make the header card sit flat against the
            // white screen.
            Card(
                modifier = modifier.fillMaxWidth(),
                shape = RoundedCornerShape(0.dp),
                colors = CardDefaults.cardColors(containerColor = white),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
            ) {
                HeaderViewWithCenterTitleAndBack(
                    modifier = modifier.padding(horizontal = 8.dp),
                    title = stringResource(id = R.string.search),
                    textAlign = TextAlign.Start,
                    onBackClick = { navController?.popBackStack() }
                )
            }
            Box(
                modifier = modifier.padding(16.dp)
            ) {
                // The field shares focusRequester with the launch effect, which is why it gets
                // focus when the screen opens.
                CommonTextFieldImage(
                    modifier = modifier.fillMaxWidth().focusRequester(focusRequester).height(50.dp)
                        .background(color = offWhite, shape = RoundedCornerShape(40.dp)),
                    hint = stringResource(id = R.string.search_for_restaurants_cuisines),
                    value = cuisineSearch,
                    singleLine = true,
                    icon = R.drawable.ic_search,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    onClearClick = {
                        cuisineSearch = ""
                    },
                    onValueChange = {
                        cuisineSearch = it
                        isCuisineVisible = cuisineSearch.isEmpty()
                    }
                )
            }
            // weight(1f) gives the list all the height left below the header and the search field.
            LazyColumn(
                modifier = modifier.weight(1f).padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Recent searches and cuisines are shown until at least three characters are typed
                if (cuisineSearch.trim().length < 3) {
                    // Read on each rebuild of the list content. The !! throws if the preferences
                    // return null, and the recent header appears only for a non-empty list. For
                    // example, "ab " trims to two characters and stays in this branch, while "piz"
                    // switches to results.
                    val recentSearchList = myPreferences.getRecentSearchList()
                    if (recentSearchList!!.size > 0) {
                        item { RecentSearchHeader(modifier, myPreferences, navController) }
                    }
                    item { PopularCuisinesHeader(cuisineList, modifier, navController) }
                } else {
                    item {
                        // The call returns a function, which is invoked at once with this
                        // LazyItemScope. The Column scope is also passed in, so the results can
                        // use both scopes.
                        SearchRestaurantOrCuisineItems(
                            listOfItems, this@Column, modifier, cuisineSearchState, navController, myPreferences
                        )(this)
                    }
                }
            }
        }
    }


}

/**
 * One tappable result row. The whole item is passed back to onItemClick.
 */
@Composable
fun SearchedItem(
    item: RestaurantNCuisineModel,
    modifier: Modifier = Modifier,
    onItemClick: (RestaurantNCuisineModel) -> Unit = {},
) {

    // The click modifier comes before the bottom padding, so the 8dp gap is part of the tap area.
    Row(
        modifier = modifier
            .debounceClickable(800L) {
                onItemClick(item)
            }
            .padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        MarginHorizontal(4)
        // A 35dp tile with 8dp rounded corners and a tinted background behind the image. The app
        // logo is shown while the image loads and if loading fails.
        Box(
            modifier = modifier
                .width(35.dp)
                .height(35.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(color = transparent_primary, shape = RectangleShape)
        ) {
            AsyncImage(
                model = item.image_url,
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(id = R.drawable.app_logo1),
                error = painterResource(id = R.drawable.app_logo1),
                contentScale = ContentScale.Crop
            )
        }
        MarginHorizontal(8)
        // Filling the width left after the image lets long names and statuses wrap instead of
        // pushing the row wider.
        Column(
            modifier = modifier.weight(1f, true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CommonTextViewSize14(
                text = item.name.toNonNullString(),
                fontWeight = FontWeight(600)
            )
            // The status line is drawn at half opacity and smaller than the name, and wraps up to
            // five lines.
            CommonTextViewSize14(
                modifier = modifier.alpha(0.5f),
                text = item.current_status.toNonNullString(),
                fontSize = 12.sp,
                maxLines = 5
            )
        }
    }
}
