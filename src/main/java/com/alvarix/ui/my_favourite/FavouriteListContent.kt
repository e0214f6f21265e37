/*
 * Builds the rows of a lazy list of favourite restaurants. While isLoading is true it emits one
 * placeholder item, and otherwise one RestaurantList row per entry in list. Before a row is drawn,
 * the first promotion's image URL is copied into the restaurant's promotion field. Tapping a row
 * opens the restaurant menu route. The second callback stores the restaurant in favRestaurant and
 * sends a removal request through baseViewModel.
 */
package com.alvarix.ui.my_favourite

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.alvarix.base.BaseViewModel
import com.alvarix.model.Cuisine
import com.alvarix.model.FavouriteRst
import com.alvarix.model.Restaurant
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.home.RestaurantList
import com.alvarix.utils.MyPreferences

/**
 * Runs as the content lambda of a LazyColumn-style list, so it is re-invoked whenever list or
 * isLoading changes.
 */
internal class FavouriteListContent(private val list: SnapshotStateList<FavouriteRst>, private val isLoading: MutableState<Boolean>, private val modifier: Modifier, private val listOfFavRestaurants: List<Int>, private val listOfCuisines: SnapshotStateList<Cuisine>, private val navController: NavController, private val preferences: MyPreferences, private val baseViewModel: BaseViewModel, private val favRestaurant: MutableState<Restaurant?>) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Reading isLoading.value here makes the list switch from the placeholder to the rows when
        // the flag flips.
        if (isLoading.value) {
            lazyListScope.item(content = ComposableSingletonsMyFavouriteScreenKt)
        } else {
            // Each row is keyed by its entry id, so Compose keeps row state when an entry is
            // removed. Ids must be unique, or the lazy list throws.
            lazyListScope.items(list.size, { list[it].id }) { idx ->
                            val rst = list[idx]
                            // This guards the [0] below: a null or empty promotions list leaves
                            // promotion as it was.
                            if (rst.restaurant?.promotions != null &&
                                (!rst.restaurant!!.promotions!!.isEmpty())
                            ) {
                                rst.restaurant?.promotion =
                                    rst.restaurant!!.promotions!![0].image_url
                            }
                            Box(modifier) {
                            // Each entry must carry a restaurant, because the !! throws on null.
                            RestaurantList(
                                rst.restaurant!!,
                                listOfFavRestaurants,
                                listOfCuisines,
                                null,
                                true,
                                {
                                    // For restaurant id 42 the route becomes RESTAURANT_MENU.route
                                    // + "/42".
                                    navController.navigate(
                                        NavigationItem.RESTAURANT_MENU.route + "/" + rst.restaurant?.id
                                    )
                                },
                                { restaurant, rstSr ->
                                    favRestaurant.value = restaurant
                                    // Builds the string-valued request body. With no logged-in
                                    // user, customer_id becomes the text "null".
                                    val hashMap: HashMap<String, String> =
                                        HashMap()
                                    hashMap.put(
                                        "restaurant_id",
                                        restaurant.id.toString()
                                    )
                                    hashMap.put(
                                        "customer_id",
                                        preferences.getLoggedInUser()?.id.toString()
                                    )
                                    // Sends "0" for is_favourite together with the removal call
                                    // below.
                                    hashMap.put("is_favourite", "0")
                                    baseViewModel.removeFavRestaurant(hashMap)
                                }
                            )
                            }
            }
        }
    }
}
