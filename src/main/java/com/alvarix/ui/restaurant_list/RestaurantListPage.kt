/*
 * Draws a restaurant list screen in Jetpack Compose. Two overloads of PopularRestaurantRow each
 * render one card, one for a Restaurant and one for a FavouriteRst, and RestaurantListPage stacks
 * Restaurant cards in a LazyColumn. On every recomposition the page reads its data from app-wide
 * caches on MyApp.ourInstance and from myPreferences. It filters that data by the cuisineId
 * argument and then by the search text, and passes the favourite ids and cuisine list down to each
 * row. A heart tap travels back up through onFavouriteClick: the page either opens the login
 * screen or posts a favourite request through baseViewModel. It then watches
 * baseViewModel.favouriteRestaurant and applies the answer to both the shared favourite id cache
 * and its own state list, which recomposes the hearts.
 */
package com.alvarix.ui.restaurant_list

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.Cuisine
import com.alvarix.model.FavouriteRestaurant
import com.alvarix.model.FavouriteRst
import com.alvarix.model.Restaurant
import com.alvarix.model.RestaurantModel
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.MultiStyleText
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.login.LoginFullScreen
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.transparent_grey
import com.alvarix.ui.theme.transparent_white
import com.alvarix.ui.theme.white
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.keyboardController
import com.alvarix.data.ApiResult.Status

/**
 * Renders one card for a Restaurant: a 150dp banner from promotion with the active offers and a
 * heart on top, then the name, rating, cuisine names, time, distance and minimum order. It keeps
 * no state of its own beyond the click source. The heart's look is derived from
 * favoriteRestaurants and fromFav on each call, and a tap only reports the wanted new value
 * through onFavouriteClick, so the caller must change favoriteRestaurants for the icon to change.
 */
@Composable
fun PopularRestaurantRow(
    restaurantModel: Restaurant,
    favoriteRestaurants: List<Int> = listOf(),
    fromFav: Boolean = false,
    cuisineList: MutableList<Cuisine>,
    onItemClick: () -> Unit = {},
    onFavouriteClick: (
        mRestaurant: Restaurant, favItem: Boolean
    ) -> Unit = { it: Restaurant, it1 : Boolean -> },
) {
    // Remembered so the heart's click source survives recomposition; it is passed with indication
    // = null, so a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    var favoriteImageId: Int
    // Three icons are possible. With fromFav set the heart is always ic_white_heart, listed or
    // not; otherwise a listed id gives ic_favourite_heart and an unlisted one
    // ic_unfavourite_heart. Example: id 12, favoriteRestaurants [4, 12] and fromFav false give
    // ic_favourite_heart.
    if (favoriteRestaurants.contains(restaurantModel.id)) {
        favoriteImageId = if (fromFav) {
            R.drawable.ic_white_heart
        } else {
            R.drawable.ic_favourite_heart
        }
    } else if (fromFav) {
        favoriteImageId = R.drawable.ic_white_heart
    } else {
        favoriteImageId = R.drawable.ic_unfavourite_heart
    }

    // True only for ic_favourite_heart, so with fromFav set it starts false even for a listed
    // restaurant. It is a plain local, not Compose state: the click lambda flips this captured
    // copy, and the next recomposition starts it again from favoriteImageId.
    var isFavoriteImage = favoriteImageId == R.drawable.ic_favourite_heart
    Log.e("FavisFavoriteImage::", isFavoriteImage.toString())

    // Parses restaurant_cuisine, a comma-separated list of cuisine ids, into trimmed non-empty
    // strings; a null field leaves the list empty. Example: "3, 7,,12" becomes ["3", "7", "12"].
    val cuisinelist: MutableList<String> = mutableListOf()
    restaurantModel.restaurant_cuisine?.let { restaurant_cuisines ->
        val cuisines_list = restaurant_cuisines.split(",").map { it.trim() }
        cuisines_list.forEach { cuisine ->
            if (cuisine.isNotEmpty()) {
                cuisinelist.add(cuisine)
            }
        }
    }

    // Keeps the entries of cuisineList whose id equals one of the parsed ids read as Int. The
    // result follows the order of cuisineList, not of restaurant_cuisine, parsed ids with no
    // matching Cuisine add nothing, and an empty parsed list keeps nothing.
    val filtered = cuisineList.filter { cuisine ->
        if(cuisinelist.isEmpty()) false else {
            cuisinelist.find { id -> id.toInt() == cuisine.id } != null
        }
    }
    // Joins the kept cuisines with " • " between them, each turned to text by
    // PopularRestaurantRowCuisineName2; no kept cuisines give an empty string.
    val builder = filtered.joinToString(" " + "\u2022" + " ", transform = PopularRestaurantRowCuisineName2)

    // The offer pill's grey backdrop depends on whether offer_texts has any entries at all, while
    // the pill's text keeps only offers with status "1"; Color.Unspecified draws no backdrop.
    val bgColor = if(restaurantModel.offer_texts.size>0)
        transparent_grey
    else
        Color.Unspecified

    // The whole card, banner included, forwards taps to onItemClick; the heart has its own
    // clickable inside it.
    Column(
        modifier = Modifier.clickable(onClick = onItemClick)
    ) {
        // The banner is drawn with paint rather than an Image so the offer and heart row can sit
        // on it as content. The placeholder drawable shows until the promotion image loads, and
        // stays if loading fails.
        Box(
            modifier = Modifier
                .height(150.dp)
                .paint(
                    rememberAsyncImagePainter(
                        model = restaurantModel.promotion,
                        placeholder = painterResource(id = R.drawable.restaurant_banner_placeholder),
                        error = painterResource(id = R.drawable.restaurant_banner_placeholder)
                    ),
                    contentScale = ContentScale.Crop
                )
        ) {
            Column {
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Shows the offers with status "1", each turned to text by
                    // PopularRestaurantRowOfferName3 and joined by joinToString's default ", ", or
                    // an empty string when none has that status. weight(1f, false) lets a long
                    // text take the spare width without being forced to fill it, so the heart
                    // keeps its place at the right, and maxLines = 1 keeps the pill one row high.
                    Text(
                        text = restaurantModel.offer_texts.filter { it.status == "1" }
                            .takeIf { it.isNotEmpty() }
                            ?.joinToString(transform = PopularRestaurantRowOfferName3) ?: "",
                        modifier = Modifier
                            .weight(1f, false)
                            .background(bgColor, RoundedCornerShape(18.dp))
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        color = white,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = GilroyNormalFont,
                        textAlign = TextAlign.Center,
                        maxLines = 1
                    )
                    MarginHorizontal(5)
                    Image(
                        painter = painterResource(id = favoriteImageId),
                        contentDescription = "Favourite Image",
                        modifier = Modifier
                            .clickable(interactionSource = interactionSource, indication = null) {
                                // Flips the captured local and sends the flipped value, so a tap
                                // on ic_favourite_heart asks for false and a tap on either other
                                // heart asks for true.
                                isFavoriteImage = !isFavoriteImage
                                Log.e("Favclicked::", isFavoriteImage.toString())
                                onFavouriteClick(restaurantModel, isFavoriteImage)
                            }
                            .background(transparent_white, RoundedCornerShape(20.dp))
                            .size(width = 30.dp, height = 30.dp)
                            .padding(6.dp)
                    )
                }
            }
        }
        Column(
            modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 8.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(0.8f, true) makes the name fill the space left of the rating pill and end
                // in an ellipsis when it is too long, so the pill is never pushed out of the row.
                Text(
                    text = restaurantModel.restaurant_name,
                    modifier = Modifier.weight(0.8f, true),
                    color = mateBlack,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(600),
                    fontFamily = GilroyNormalFont,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The rating pill keeps its natural width at the right end of the name row.
                Row(
                    modifier = Modifier
                        .background(PrimaryColor, RoundedCornerShape(18.dp))
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_star_filled),
                        contentDescription = "",
                        modifier = Modifier.size(12.dp),
                        tint = white
                    )
                    // Prefixing "" turns average_rating into text whatever its type.
                    CommonTextViewSize14(
                        modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                        text = "" + restaurantModel.average_rating,
                        fontWeight = FontWeight(400),
                        color = white,
                        fontFamily = GilroyNormalFont,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // Half-transparent line of the joined cuisine names. It has no maxLines, so a long
            // list wraps onto more rows here, unlike on the FavouriteRst card.
            Text(
                text = builder,
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .alpha(0.5f),
                color = mateBlack,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                fontFamily = GilroyNormalFont,
                textAlign = TextAlign.Center
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_time),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    // estimate_time passes through toNonNullString() before " min" is added.
                    Text(
                        text = restaurantModel.estimate_time.toNonNullString() + " min",
                        color = colorResource(id = R.color.black_1C1C1C),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = GilroyNormalFont
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Box(
                        modifier = Modifier
                            .size(3.dp)
                            .background(colorResource(id = R.color.black_1C1C1C), CircleShape)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = restaurantModel.distance.toString() + " miles",
                        color = colorResource(id = R.color.black_1C1C1C),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = GilroyNormalFont
                    )
                }
                // Shows the currency symbol from preferences in the semibold face, followed by
                // minimum_order and " min." in the normal face.
                MultiStyleText(
                    modifier = Modifier
                        .background(colorResource(id = R.color.grey_F8F8F8), RoundedCornerShape(20.dp))
                        .padding(horizontal = 10.dp, vertical = 2.dp),
                    text1 = MyApp.ourInstance.myPreferences.currencySymbol().toString(),
                    color1 = mateBlack,
                    text2 = " ${restaurantModel.minimum_order} min.",
                    color2 = mateBlack,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    fontFamily1 = GilroySemiFont,
                    fontFamily2 = GilroyNormalFont
                )
            }
        }
    }
}

/**
 * Renders the same card for a FavouriteRst, using the same heart rules and cuisine parsing as the
 * Restaurant overload. The banner differs: it comes from image_url, is stretched with FillBounds
 * and is darkened. The text differs too: the name uses the semibold face, and the cuisine line is
 * start-aligned, cut to one row with an ellipsis and kept 30dp clear of the end.
 */
@Composable
fun PopularRestaurantRow(
    restaurantModel: FavouriteRst,
    favoriteRestaurants: List<Int> = listOf(),
    fromFav: Boolean = false,
    cuisineList: MutableList<Cuisine>,
    onItemClick: () -> Unit = {},
    onFavouriteClick: (
        mRestaurant: FavouriteRst, favItem: Boolean,
    ) -> Unit = { it: FavouriteRst, it1 : Boolean -> },
) {
    val interactionSource = remember { MutableInteractionSource() }
    var favoriteImageId: Int
    if (favoriteRestaurants.contains(restaurantModel.id)) {
        favoriteImageId = if (fromFav) {
            R.drawable.ic_white_heart
        } else {
            R.drawable.ic_favourite_heart
        }
    } else if (fromFav) {
        favoriteImageId = R.drawable.ic_white_heart
    } else {
        favoriteImageId = R.drawable.ic_unfavourite_heart
    }

    // As in the Restaurant overload, this local starts true only for ic_favourite_heart, and every
    // recomposition resets it.
    var isFavoriteImage = favoriteImageId == R.drawable.ic_favourite_heart
    Log.e("FavisFavoriteImage::", isFavoriteImage.toString())

    val bgColor = if(restaurantModel.offer_texts.size>0)
        transparent_grey
    else
        Color.Unspecified

    val cuisinelist: MutableList<String> = mutableListOf()
    restaurantModel.restaurant_cuisine?.let { restaurant_cuisines ->
        val cuisines_list = restaurant_cuisines.split(",").map { it.trim() }
        cuisines_list.forEach { cuisine ->
            if (cuisine.isNotEmpty()) {
                cuisinelist.add(cuisine)
            }
        }
    }

    val filtered = cuisineList.filter { cuisine ->
        if(cuisinelist.isEmpty()) false else {
            cuisinelist.find { id -> id.toInt() == cuisine.id } != null
        }
    }
    // Example: with cuisineList ids 3, 7 and 12 and restaurant_cuisine "12,3", this joins the text
    // for 3 and then for 12, in cuisineList order, through PopularRestaurantRowCuisineName4.
    val builder = filtered.joinToString(" " + "\u2022" + " ", transform = PopularRestaurantRowCuisineName4)

    Column(
        modifier = Modifier.clickable(onClick = onItemClick)
    ) {
        // background follows paint in the modifier chain, so the 20% black is drawn over the
        // loaded image rather than under it, dimming the banner behind the white offer text and
        // heart. FillBounds stretches the image to the box instead of cropping it.
        Box(
            modifier = Modifier
                .paint(
                    rememberAsyncImagePainter(
                        model = restaurantModel.image_url,
                        placeholder = painterResource(id = R.drawable.restaurant_banner_placeholder),
                        error = painterResource(id = R.drawable.restaurant_banner_placeholder)
                    ),
                    contentScale = ContentScale.FillBounds
                )
                .background(black.copy(alpha = 0.2f), RectangleShape)
                .height(150.dp)
        ) {
            Column {
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Only offers with status "1" show here, though bgColor turns grey for offers
                    // of any status.
                    Text(
                        text = restaurantModel.offer_texts.filter { it.status == "1" }
                            .takeIf { it.isNotEmpty() }
                            ?.joinToString(transform = PopularRestaurantRowOfferName7) ?: "",
                        modifier = Modifier
                            .weight(1f, false)
                            .background(bgColor, RoundedCornerShape(18.dp))
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        color = white,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = GilroyNormalFont,
                        textAlign = TextAlign.Center,
                        maxLines = 1
                    )
                    MarginHorizontal(5)
                    Image(
                        painter = painterResource(id = favoriteImageId),
                        contentDescription = "Favourite Image",
                        modifier = Modifier
                            .clickable(interactionSource = interactionSource, indication = null) {
                                isFavoriteImage = !isFavoriteImage
                                Log.e("Favclicked::", isFavoriteImage.toString())
                                // Sends the FavouriteRst itself with the flipped value, so the
                                // caller learns both the row and the requested state.
                                onFavouriteClick(restaurantModel, isFavoriteImage)
                            }
                            .background(transparent_white, RoundedCornerShape(20.dp))
                            .size(width = 30.dp, height = 30.dp)
                            .padding(6.dp)
                    )
                }
            }
        }
        Column(
            modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 8.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = restaurantModel.restaurant_name,
                    modifier = Modifier.weight(0.8f, true),
                    color = mateBlack,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = GilroySemiFont,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Row(
                    modifier = Modifier
                        .background(PrimaryColor, RoundedCornerShape(18.dp))
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_star_filled),
                        contentDescription = "",
                        modifier = Modifier.size(12.dp),
                        tint = white
                    )
                    CommonTextViewSize14(
                        modifier = Modifier.padding(start = 4.dp, top = 2.dp, end = 4.dp),
                        text = "" + restaurantModel.average_rating,
                        fontWeight = FontWeight(400),
                        color = white,
                        fontFamily = GilroyNormalFont,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // The 30dp end padding and the single-row ellipsis keep a long run of cuisine names to
            // one row.
            Text(
                text = builder,
                modifier = Modifier
                    .padding(top = 4.dp, end = 30.dp, bottom = 4.dp)
                    .alpha(0.5f),
                color = mateBlack,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                fontFamily = GilroyNormalFont,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_time),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(
                        text = restaurantModel.estimate_time.toNonNullString() + " min",
                        color = colorResource(id = R.color.black_1C1C1C),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = GilroyNormalFont
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Box(
                        modifier = Modifier
                            .size(3.dp)
                            .background(colorResource(id = R.color.black_1C1C1C), CircleShape)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = restaurantModel.distance.toString() + " miles",
                        color = colorResource(id = R.color.black_1C1C1C),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = GilroyNormalFont
                    )
                }
                MultiStyleText(
                    modifier = Modifier
                        .background(colorResource(id = R.color.grey_F8F8F8), RoundedCornerShape(20.dp))
                        .padding(horizontal = 10.dp, vertical = 2.dp),
                    text1 = MyApp.ourInstance.myPreferences.currencySymbol().toString(),
                    color1 = mateBlack,
                    text2 = " ${restaurantModel.minimum_order} min.",
                    color2 = mateBlack,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    fontFamily1 = GilroySemiFont,
                    fontFamily2 = GilroyNormalFont
                )
            }
        }
    }
}

/**
 * Shows the restaurants of one cuisine, or the new restaurants when cuisineId is "0", under a
 * title, a search field and a scrolling list. Its lists are rebuilt from MyApp.ourInstance and
 * myPreferences on every recomposition, so changes to those caches show the next time the page
 * recomposes. Favourites changed here are written back to
 * MyApp.ourInstance.listOfAllFavRestaurants.
 */
@Composable
fun RestaurantListPage(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    cuisineId: String = "",
    cuisineName: String = "",
    baseViewModel: BaseViewModel
) {
    var search by remember {
        mutableStateOf("")
    }
    // Declared var because a block further down replaces it with a new state list on each
    // recomposition whenever the restaurant cache is set. The remembered list is used only when
    // the cache is null, and since it is cleared first, the page then lists nothing.
    var restaurantList = remember {
        mutableStateListOf<Restaurant>()
    }
    // A plain list: it is refilled and read on every recomposition, and a state list refilled
    // there would recompose the page without end.
    val allRestaurants = remember {
        mutableListOf<Restaurant>()
    }
    // selectedRestaurantId, selectedRestaurantName and isResFavourite hold the last heart tap;
    // updateFavouriteView reads the id and the flag.
    var selectedRestaurantId by remember {
        mutableStateOf("")
    }
    var selectedRestaurantName by remember {
        mutableStateOf("")
    }
    val listOfFavRestaurants = remember {
        mutableStateListOf<Int>()
    }
    val myPreferences = MyApp.ourInstance.myPreferences
    var showLoginDialog by remember {
        mutableStateOf(false)
    }
    var isResFavourite by remember {
        mutableStateOf(false)
    }
    // Gates the result handling at the end of the page: the observed result is acted on only after
    // this page has sent a favourite request, and SUCCESS clears the gate again.
    var isCallFavouriteApi by remember {
        mutableStateOf(false)
    }
    var showLoader by remember {
        mutableStateOf(false)
    }
    val listOfCuisines = remember {
        mutableStateListOf<Cuisine>()
    }
    val keyboardController = keyboardController()

    // Sends the favourite change for the selected restaurant, and does nothing while no restaurant
    // is selected. The payload holds restaurant_id, customer_id and is_favourite as "1" or "0".
    // customer_id is the logged-in user's id, or the text "null" when no user is stored. Example:
    // tapping an unfilled heart on restaurant 12 for user 40 sends "12", "40" and "1".
    fun updateFavouriteView() {
        if (selectedRestaurantId.toNonNullString() != "") {
            val customerPayload: HashMap<String, String> = HashMap()
            customerPayload["restaurant_id"] = selectedRestaurantId
            customerPayload["customer_id"] = "" + (
                    myPreferences.getLoggedInUser()?.id ?: "null"
                    )
            customerPayload["is_favourite"] = if (isResFavourite) "1" else "0"
            baseViewModel.callFavouriteActionApi(customerPayload)
            // Set after the call so the block watching favouriteRestaurant starts handling its
            // results.
            isCallFavouriteApi = true
        }
    }

    // Refilled from preferences on every recomposition, so the rows always use the stored
    // cuisines.
    listOfCuisines.clear()
    listOfCuisines.addAll(myPreferences.getCuisinesList())
    restaurantList.clear()
    // When listOfAllRestaurants is null, restaurantList stays the cleared remembered list and the
    // page shows only the blank placeholder item.
    if (MyApp.ourInstance.listOfAllRestaurants != null) {
        allRestaurants.clear()
        allRestaurants.addAll(MyApp.ourInstance.listOfAllRestaurants!!)
        // restaurantList is replaced with a fresh list built from the cache. The cuisine filter is
        // a case-insensitive match against each trimmed id of the comma-separated id string. The
        // "0" branch keeps only restaurants with is_new == "1".
        restaurantList = if (!cuisineId.equals("0", false)) {
            // Example: cuisineId "5" keeps a restaurant with restaurant_cuisine "2, 5", since " 5"
            // trims to "5", and drops one with "15,25".
            allRestaurants.filter {
                it.restaurant_cuisine.toNonNullString().split(",")
                    .any { id -> id.trim().equals(cuisineId.toNonNullString(), true) }
            }.toMutableStateList()
        } else {
            allRestaurants.filter { it.is_new == "1" }.toMutableStateList()
        }
    }

    //Add Login Popup
    if (showLoginDialog) {
        // The login screen hands no result back to this page, and dismissing it only hides it. The
        // tapped heart is therefore not sent, and the user must tap again after logging in.
        LoginFullScreen(
            onDialogResult = {},
            onDismiss = {
                showLoginDialog = false
            }
        )
    }

    // Copied on each recomposition from the app-wide favourite ids; the result handling below
    // changes both lists together so they stay in step.
    if (MyApp.ourInstance.listOfAllFavRestaurants != null) {
        listOfFavRestaurants.clear()
        listOfFavRestaurants.addAll(MyApp.ourInstance.listOfAllFavRestaurants!!)
    }

    Column(
        modifier
            .fillMaxSize()
            .background(white, RectangleShape)
    ) {
        // "all" in any case uses the popular_restaurants string as the title; other names are
        // shown as passed.
        val title = if (!cuisineName.equals("all", true)) {
            cuisineName.toNonNullString()
        } else {
            stringResource(id = R.string.popular_restaurants)
        }
        // Back pops the navigation stack; with no NavController given, the button does nothing.
        HeaderViewWithCenterTitleAndBack(
            modifier = modifier.padding(horizontal = 8.dp),
            title = title,
            textAlign = TextAlign.Start,
            onBackClick = {
                navController?.popBackStack()
            }
        )
        Spacer(modifier = modifier.height(10.dp))
        TextField(
            value = search,
            onValueChange = {
                search = it
            },
            modifier = modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(50.dp)
                .background(offWhite, RoundedCornerShape(40.dp)),
            textStyle = TextStyle(
                color = mateBlack,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                fontFamily = GilroyNormalFont
            ),
            placeholder = {
                Text(
                    text = stringResource(id = R.string.search_for_popular_restaurant),
                    modifier = modifier.alpha(0.5f),
                    color = mateBlack,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = GilroyNormalFont
                )
            },
            leadingIcon = {
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = null
                )
            },
            trailingIcon = {
                if (search.isNotEmpty()) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier.clickable {
                            // Clearing the text brings back the whole cuisine-filtered list,
                            // because filterList falls back to restaurantList when search is
                            // empty.
                            search = ""
                        }
                    )
                }
            },
            singleLine = true,
            shape = RoundedCornerShape(40.dp),
            colors = TextFieldDefaults.colors(
                focusedIndicatorColor = PrimaryColor,
                unfocusedIndicatorColor = offWhite
            )
        )
        MarginVertical(20)
        // Name search ignores case and spaces
        val filterList: List<Restaurant> = if (search.isNotEmpty()) {
            // Example: the search "zA h" becomes "zAh", which matches "Pizza Hut" squeezed to
            // "PizzaHut" because contains ignores case.
            restaurantList.filter {
                it.restaurant_name.toNonNullString().trim().replace(" ", "")
                    .contains(search.trim().replace(" ", ""), true)
            }
        } else {
            restaurantList
        }
        LazyColumn(
            modifier = modifier
                .background(offWhite, RectangleShape)
                .padding(vertical = 16.dp)
        ) {
            // An empty result, whether from the cache, the cuisine filter or the search, shows one
            // blank Text item instead of rows.
            if (filterList.isEmpty()) {
                item {
                    Text(text = "")
                }
            } else {
                // onItemClick hides the keyboard and opens the restaurant's menu.
                items(filterList) { item ->
                    PopularRestaurantRow(item,
                        favoriteRestaurants = listOfFavRestaurants,
                        cuisineList = listOfCuisines,
                        onItemClick = RestaurantListPageOpenMenu(keyboardController, navController, item),
                        onFavouriteClick = { rst, isFavourite ->
                            if (myPreferences.getLoggedInUser() == null) {
                                // A guest gets the login screen, and no request is sent.
                                showLoginDialog = true
                            } else {
                                // The id and flag are written to state before updateFavouriteView
                                // runs because it reads them. Snapshot state writes are visible at
                                // once on the same thread, so it sees this tap's values.
                                selectedRestaurantId = "${rst.id}"
                                selectedRestaurantName = rst.restaurant_name.toNonNullString()
                                isResFavourite = isFavourite
                                updateFavouriteView()
                            }
                        }
                    )
                }
            }
        }
    }

    // Placed after the Column so the loader is drawn over the page.
    if (showLoader) {
        LoadingUiComponent()
    }

    // Observed with an initial null. The block below runs on every recomposition while a request
    // from this page is pending and a result has arrived.
    val favouriteRestaurant by baseViewModel.favouriteRestaurant.observeAsState(null)
    if (isCallFavouriteApi && favouriteRestaurant != null) {
        when (favouriteRestaurant?.status) {
            Status.LOADING -> {
                // Writing showLoader here, during composition, schedules another recomposition
                // that draws the loader.
                showLoader = true
            }

            Status.SUCCESS -> {
                if (favouriteRestaurant?.data != null) {
                    val favouriteData = favouriteRestaurant?.data as FavouriteRestaurant
                    try {
                        // restaurant_id arrives as text; a value that is not a whole number gives
                        // null, and both lists stay as they are.
                        val restaurantId = favouriteData.restaurant_id?.toIntOrNull()
                        if (restaurantId != null) {
                            // The server's is_favourite decides, not the tapped value. A listed id
                            // is removed only when it comes back false, and an unlisted id is
                            // added only when it comes back true, so a repeated answer never adds
                            // a duplicate. Example: id 12 listed with is_favourite false removes
                            // 12 from both lists, and the rows redraw with ic_unfavourite_heart.
                            if (listOfFavRestaurants.size > 0 && listOfFavRestaurants.contains(restaurantId)) {
                                if (!favouriteData.is_favourite) {
                                    // The app-wide list is asserted non-null here; any exception
                                    // inside the try is caught below and its stack trace printed.
                                    MyApp.ourInstance.listOfAllFavRestaurants!!.remove(restaurantId)
                                    listOfFavRestaurants.remove(restaurantId)
                                }
                            } else if (favouriteData.is_favourite) {
                                MyApp.ourInstance.listOfAllFavRestaurants!!.add(restaurantId)
                                listOfFavRestaurants.add(restaurantId)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Clearing the gate stops this block from handling the same SUCCESS again on later
                // recompositions.
                isCallFavouriteApi = false
                showLoader = false
            }

            Status.ERROR -> {
                // ERROR hides the loader but leaves isCallFavouriteApi set, so the block stays
                // active until a later SUCCESS clears it.
                showLoader = false
            }

            else -> {}
        }
    }
}

/**
 * Builds ten RestaurantModel entries with ids 0 through 9 and the same fixed values in every other
 * field.
 */
private fun getPopularRestaurantList(): List<RestaurantModel> {
    val arrayList = ArrayList<RestaurantModel>()
    for (index in 0..9) {
        val answer = RestaurantModel(
            id = index,
            restaurantName = "Nightmare Restaurant",
            ratting = "4.6",
            location = "India",
            menu = "Fish & Chips",
            deliveryTime = "25-30 min",
            distance = "2.5 km",
            discount = "%.BUY 1 GET 1 FREE"
        )
        arrayList.add(answer)
    }
    return arrayList
}
