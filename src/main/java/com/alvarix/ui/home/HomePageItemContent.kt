/*
 * Renders one item of the home screen's lazy list with two parts: a cuisine section, composed only
 * while no cuisine in the view model's list is flagged selected, and a restaurant section with
 * popular restaurants, an empty state or heading, and the full list. The class keeps the caller's
 * state holders, and invoke reads and writes them during composition. When
 * isSearchRestaurantDelegate is true, the body rebuilds the restaurant list from the app-wide
 * list, the search text and selectedCuisinesState, then hands it to the view model. Visibility
 * flags decide whether the sort/filter or all-cuisines sheet is composed, and action objects built
 * from the same states close those sheets or apply the choices.
 */
package com.alvarix.ui.home

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.Cuisine
import com.alvarix.model.FilterHomeModel
import com.alvarix.model.Restaurant
import com.alvarix.ui.all_cuisines.AllCuisines
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.sort_filter.SortAndFilter
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.utils.MyPreferences
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * Holds state shared with the caller, so any write here, such as clearing the search flag or
 * storing the cuisine selection, is seen by the caller and by every action object built from the
 * same holders.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class HomePageItemContent(
    private val homePageViewModel: HomePageViewModel,
    private val isSearchRestaurantDelegate: MutableState<Boolean>,
    private val selectedCuisinesState: MutableState<ArrayList<Cuisine>>,
    private val sheetState: SheetState,
    private val modifier: Modifier,
    private val restaurantSearchDelegate: MutableState<String>,
    private val showFilterSheetDelegate: MutableState<Boolean>,
    private val filterModelDelegate: MutableState<FilterHomeModel?>,
    private val coroutineScope: CoroutineScope,
    private val restaurants: SnapshotStateList<Restaurant>,
    private val isFilterAppliedDelegate: MutableState<Boolean>,
    private val showCuisineSheetDelegate: MutableState<Boolean>,
    private val navController: NavController?,
    private val listOfFavRestaurants: SnapshotStateList<Int>,
    private val myPreferences: MyPreferences,
    private val isResFavouriteDelegate: MutableState<Boolean>,
    private val selectedRestaurantIdDelegate: MutableState<String>,
    private val selectedRestaurantNameDelegate: MutableState<String>,
    private val baseViewModel: BaseViewModel,
    private val isCallFavouriteApiDelegate: MutableState<Boolean>,
    private val showLoginDialogDelegate: MutableState<Boolean>
) {
@Composable
operator fun invoke(lazyItemScope: LazyItemScope) {
    // Logs whether any cuisine is flagged and the search flag. For flags [false, true] with no
    // search pending, the message is "HomePage: true || false".
    val stringBuilder = StringBuilder()
    stringBuilder.append("HomePage: ")
    // firstOrNull { it } yields true when some cuisine is flagged and null otherwise, never false.
    val firstSelectedFlag = homePageViewModel.listOfCuisines.map { it.isSelected }.firstOrNull { it }
    stringBuilder.append(firstSelectedFlag)
    stringBuilder.append(" || ")
    stringBuilder.append(isSearchRestaurantDelegate.value)
    Log.e("TAG", stringBuilder.toString())

    // A null value means no cuisine is flagged, which is the only case that composes the cuisine
    // section and the rebuild inside it.
    val selectedFlag = homePageViewModel.listOfCuisines.map { it.isSelected }.firstOrNull { it }

    // The cuisine section is only shown while no cuisine is selected
    if (selectedFlag == null) {
    Column(modifier = Modifier.background(white, RectangleShape).padding(horizontal = 20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
    // Rebuild the restaurant list from the search text and the selected cuisines
    if (isSearchRestaurantDelegate.value) {
        // Clearing the flag first makes the rebuild run once per request. If it stayed true, the
        // list would be recomputed on every recomposition.
        isSearchRestaurantDelegate.value = false
        val filteredRestaurants = ArrayList<Restaurant>()
        val selectedCuisines = selectedCuisinesState.value

        // With no search text and no selected cuisines, every app-wide restaurant is copied. If
        // that list is null or empty, the result stays empty.
        if (restaurantSearchDelegate.value.length == 0 && selectedCuisines.isEmpty()) {
            if (!(MyApp.ourInstance.listOfAllRestaurants?.isEmpty() ?: true)) {
                filteredRestaurants.addAll(MyApp.ourInstance.listOfAllRestaurants!!)
            }
        }
        // This runs only when the app-wide list has items and the copy above added nothing, which
        // in practice means search text or selected cuisines are present.
        if (!(MyApp.ourInstance.listOfAllRestaurants?.isEmpty() ?: true) && filteredRestaurants.isEmpty()) {
            val restaurantIterator = MyApp.ourInstance.listOfAllRestaurants!!.iterator()
            while (restaurantIterator.hasNext()) {
                val restaurant = restaurantIterator.next()
                // Both the name and the search text are lowercased before the case-sensitive
                // contains. An empty search text matches every name, so a cuisine-only filter
                // still visits every restaurant.
                val restaurantName = toNonNullString(restaurant.restaurant_name).lowercase(Locale.ROOT)
                val searchText = restaurantSearchDelegate.value.lowercase(Locale.getDefault())
                if (restaurantName.contains(searchText, false)) {
                    // A restaurant whose cuisine string is empty is kept whenever its name
                    // matches, even when cuisines are selected.
                    if (selectedCuisines.isEmpty() || toNonNullString(restaurant.restaurant_cuisine) == "") {
                        filteredRestaurants.add(restaurant)
                        continue
                    }
                    // restaurant_cuisine is compared as comma-separated ids without trimming. For
                    // "3,7" and a selected cuisine with id 7, the piece "7" matches; for "3, 7"
                    // the piece " 7" does not.
                    val splitCuisines = toNonNullString(restaurant.restaurant_cuisine).split(",")
                    var hasMatchingCuisine = false
                    for (cuisineIndex in splitCuisines.indices) {
                        for (selectedCuisine in selectedCuisines) {
                            if (splitCuisines[cuisineIndex].equals(selectedCuisine.id.toString(), true)) {
                                hasMatchingCuisine = true
                            }
                        }
                    }
                    if (hasMatchingCuisine) {
                        filteredRestaurants.add(restaurant)
                    }
                }
            }
        }
        // The result may be empty. An empty list then drives the "Restaurant Not Found!" state and
        // the white background below.
        homePageViewModel.setAllRestaurants(filteredRestaurants)
    }
        // The sheet is composed only while the flag is set. A null filter model is replaced by a
        // fresh default, and dismissing through HideCuisineSheetAction clears this same flag.
        if (showFilterSheetDelegate.value) {
            SortAndFilter(
                isBottomSheetVisible = true,
                sheetState = sheetState,
                filterHomeModel = filterModelDelegate.value ?: FilterHomeModel(),
                onDismiss = HideCuisineSheetAction(coroutineScope, sheetState, showFilterSheetDelegate),
                onDialogDismiss = SortFilterAction(homePageViewModel, restaurants, filterModelDelegate, isFilterAppliedDelegate)
            )
        }
        // The heading, the see-all action, the sheet and the chip row all need at least one
        // cuisine.
        if (!homePageViewModel.listOfCuisines.isEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 4.dp, top = 16.dp, end = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CommonTextViewSize16(
                    text = stringResource(R.string.browse_by_cuisines),
                    fontSize = 20.sp,
                    fontWeight = FontWeight(500),
                    color = black,
                    fontFamily = GilroyMediumBoldFont
                )
                // The see-all action is rebuilt only when the delegate changes; otherwise the same
                // instance is reused across recompositions.
                val showCuisineSheetAction = remember(showCuisineSheetDelegate) { OpenCuisineSheetAction(showCuisineSheetDelegate) }
                CommonTextViewSize14(
                    modifier = modifier.clickable(onClick = showCuisineSheetAction),
                    text = stringResource(R.string.see_all),
                    color = PrimaryColor,
                    fontFamily = GilroyMediumBoldFont
                )
            }
            if (showCuisineSheetDelegate.value) {
                // In onDoneClick, the flagged cuisines are copied before their flags are cleared,
                // so the copy is not empty. Clearing the flags also keeps selectedFlag null, so
                // this section, and with it the rebuild triggered by the search flag, is still
                // composed on the next pass.
                AllCuisines(
                    isBottomSheetVisible = showCuisineSheetDelegate.value,
                    sheetState = sheetState,
                    onDismiss = HideCuisineSheetAction(coroutineScope, sheetState, showCuisineSheetDelegate),
                    onDoneClick = {
                        // The sheet's picks become the chip selection the list filters by; the flags are cleared as CuisineDoneAction does.
                        selectedCuisinesState.value = ArrayList(homePageViewModel.listOfCuisines.filter { it.isSelected })
                        homePageViewModel.listOfCuisines.forEach { it.isSelected = false }
                        isSearchRestaurantDelegate.value = true
                        CuisinesLoadedAction(homePageViewModel, showCuisineSheetDelegate)(homePageViewModel.listOfCuisines.toList())
                    },
                    cuisineList = homePageViewModel.listOfCuisines
                )
            }
            // CuisineRowContent gets selectedCuisinesState and isSearchRestaurantDelegate, so
            // picking a cuisine can trigger the list rebuild above on a later pass.
            LazyRow(modifier = modifier.padding(vertical = 10.dp), content = CuisineRowContent(homePageViewModel, selectedCuisinesState, isSearchRestaurantDelegate))
        }
    }
    }
    // offWhite behind the list when restaurants exist, white behind the empty state.
    Column(
        modifier = Modifier
            .background(if (!homePageViewModel.listOfRestaurants.isEmpty()) offWhite else white, RectangleShape)
            .padding(horizontal = 20.dp)
    ) {
    // The popular header and row appear only when the view model has popular restaurants.
    if (homePageViewModel.popularRestaurant.isNotEmpty()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 4.dp, top = 30.dp, end = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CommonTextViewSize16(text = stringResource(R.string.popular_restaurants), fontSize = 20.sp, fontWeight = FontWeight(500), color = black, fontFamily = GilroyMediumBoldFont)
            CommonTextViewSize14(
                modifier = modifier.clickable(onClick = HomePageNavigateToRestaurantList(navController)),
                text = stringResource(R.string.see_all),
                color = PrimaryColor,
                fontFamily = GilroyMediumBoldFont
            )
        }
        // The popular row shares the favourite and login delegates with the main list, so both
        // lists drive the same favourite and login flow.
        LazyRow(
            modifier = modifier.padding(vertical = 16.dp).fillMaxWidth(),
            content = HomePagePopularRestaurantRow(homePageViewModel, listOfFavRestaurants, navController, myPreferences, isResFavouriteDelegate, selectedRestaurantIdDelegate, selectedRestaurantNameDelegate, baseViewModel, isCallFavouriteApiDelegate, showLoginDialogDelegate)
        )
    }
    // An empty list shows an image and a not-found message in place of the "All Restaurants"
    // heading. The loop below then draws nothing.
    if (homePageViewModel.listOfRestaurants.isEmpty()) {
        Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            // The Box stacks the empty-favourite icon centred over the 200 dp shape image.
            Box(modifier = modifier.align(Alignment.CenterHorizontally)) {
                Image(painterResource(R.drawable.ic_shape), null, modifier.size(200.dp))
                Image(painterResource(R.drawable.ic_favourite_empty), null, modifier.align(Alignment.Center))
            }
            CommonTextViewSize16(
                modifier = modifier.alpha(0.5f).fillMaxWidth().padding(top = 10.dp),
                text = "Restaurant Not Found!",
                fontWeight = FontWeight(600),
                maxLines = 3
            )
        }
    } else {
        CommonTextViewSize16(text = "All Restaurants", fontSize = 20.sp, fontWeight = FontWeight(500), color = black, fontFamily = GilroyMediumBoldFont)
    }
    // The count is read once before the loop. Each row gets an OpenRestaurantMenu tied to its own
    // index and a fresh RestaurantFavouriteChange built from the shared favourite and login
    // delegates.
    val restaurantCount = homePageViewModel.listOfRestaurants.size
    var index = 0
    while (index < restaurantCount) {
        RestaurantList(
            homePageViewModel.listOfRestaurants[index],
            listOfFavRestaurants,
            homePageViewModel.listOfCuisines,
            isNearBy = true,
            navToResMenu = OpenRestaurantMenu(navController, homePageViewModel, index),
            callFavourite = RestaurantFavouriteChange(myPreferences, isResFavouriteDelegate, selectedRestaurantIdDelegate, selectedRestaurantNameDelegate, baseViewModel, isCallFavouriteApiDelegate, showLoginDialogDelegate)
        )
        // Rows are plain composables inside this one lazy item, so every restaurant is composed at
        // once rather than lazily.
        index++
    }
    // A fixed 160 spacer ends the item below the last restaurant.
    MarginVertical(160)
    }
}
}
