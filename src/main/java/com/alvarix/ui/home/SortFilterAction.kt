/*
 * Reorders or filters the home page restaurant list and hands the result to the view model through
 * setAllRestaurants. A plain sort constant reorders the given snapshot list by one field. A
 * FilterHomeModel builds a base list, drops restaurants for each selected filter id and sorts by
 * its sortBy index. It then keeps those within its maximum distance and at or above its rating,
 * and stores the model in the shared state.
 */
package com.alvarix.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.FilterHomeModel
import com.alvarix.model.Restaurant
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.FILTER_CLEAR
import com.alvarix.utils.FILTER_DELIVERY_LOW_HIGH
import com.alvarix.utils.FILTER_DISTANCE_HIGH_LOW
import com.alvarix.utils.FILTER_DISTANCE_LOW_HIGH
import com.alvarix.utils.FILTER_MIN_ORDER_HIGH_LOW
import com.alvarix.utils.FILTER_MIN_ORDER_LOW_HIGH
import com.alvarix.utils.FILTER_NONE
import com.alvarix.utils.FILTER_POPULAR
import com.alvarix.utils.FILTER_RATING_HIGH_LOW
import com.alvarix.utils.FILTER_RATING_LOW_HIGH
import com.alvarix.utils.isFilterApplied

class SortFilterAction(
    private val homePageViewModel: HomePageViewModel,
    private val restaurants: SnapshotStateList<Restaurant>,
    private val filterModelDelegate: MutableState<FilterHomeModel?>,
    private val isFilterAppliedDelegate: MutableState<Boolean>,
) : (Any) -> Unit {
    override fun invoke(currentSort: Any) {
        println("current Sort1 :: $currentSort")
        // The flag comes from the model stored by an earlier call, since a new FilterHomeModel is
        // written to the delegate only at the end of its branch.
        isFilterAppliedDelegate.value = filterModelDelegate.value?.isFilterApplied() == true
        // Values are matched by equality against the sort constants; anything that matches none
        // falls through to the empty else and changes nothing.
        when (currentSort) {
            FILTER_NONE -> {}
            FILTER_POPULAR -> {
                // Each sort builds a new list and leaves the snapshot list itself untouched;
                // sortedBy is stable, so ties keep their current order.
                homePageViewModel.setAllRestaurants(restaurants.sortedByDescending {
                    it.no_order_count
                })
            }

            FILTER_DISTANCE_HIGH_LOW -> {
                homePageViewModel.setAllRestaurants(restaurants.sortedByDescending { it.distance })
            }

            FILTER_DISTANCE_LOW_HIGH -> {
                homePageViewModel.setAllRestaurants(restaurants.sortedBy { it.distance })
            }

            FILTER_RATING_HIGH_LOW -> {
                homePageViewModel.setAllRestaurants(restaurants.sortedByDescending { it.average_rating })
            }

            FILTER_DELIVERY_LOW_HIGH -> {
                homePageViewModel.setAllRestaurants(restaurants.sortedBy { it.deliveryCharges })
            }

            FILTER_RATING_LOW_HIGH -> {
                homePageViewModel.setAllRestaurants(restaurants.sortedBy { it.average_rating })
            }

            FILTER_MIN_ORDER_HIGH_LOW -> {
                homePageViewModel.setAllRestaurants(restaurants.sortedByDescending { it.minimum_order })
            }

            FILTER_MIN_ORDER_LOW_HIGH -> {
                homePageViewModel.setAllRestaurants(restaurants.sortedBy { it.minimum_order })
            }

            // Clearing gives the nearest-first order, the same as the distance low-to-high choice.
            FILTER_CLEAR -> {
                homePageViewModel.setAllRestaurants(restaurants.sortedBy { it.distance })
            }
            is FilterHomeModel -> {
                // The base list is the given restaurants when isReset is true; otherwise, or when
                // those are empty, it is the view model's listOfRestaurants, in both cases nearest
                // first.
                val filterList = mutableListOf<Restaurant>()
                currentSort.isReset.let { if (it) filterList.addAll(restaurants.sortedBy { it.distance }) }
                if (filterList.isEmpty()) {
                    filterList.addAll(
                        homePageViewModel.listOfRestaurants.sortedBy { it.distance }
                    )
                }
                // Each id applies its rule to what earlier ids left, and ids without a rule here
                // are ignored.
                currentSort.filterListId.forEach {
                    when (it) {
                        // Id 0 drops restaurants whose trimmed delivery_charge reads yes in any
                        // case; a null value compares as not equal, so those stay.
                        0 -> {
                            // The candidates are copied with toList() first, so removeAll does not
                            // walk the list it is changing.
                            filterList.removeAll(
                                (filterList.toList().filter {
                                    it.delivery_charge?.trim().equals("yes", true)
                                })
                            )
                        }
                        5, 6, 7 -> {
                            // selectedIds holds every id in filterListId, not only 5, 6 and 7. A
                            // restaurant stays if any untrimmed entry of its comma-separated
                            // restaurant_dietary equals one of them: for ids [5, 7], "3,7" is kept
                            // and "3,4" is removed. When several of these ids are selected the
                            // rule runs again, and later passes remove nothing.
                            val selectedIds = currentSort.filterListId.map { it.toString() }
                            filterList.removeAll(
                                (
                                    (
                                        filterList.toList().filter { restaurant ->
                                            var isFound = false
                                            // An empty string gives an empty list, so such a
                                            // restaurant finds no match and is removed.
                                            val restaurantDietaryList: List<String> =
                                                toNonNullString(restaurant.restaurant_dietary).let { if (it.isNotEmpty()) it.split(",") else listOf() }

                                            if (restaurantDietaryList.isNotEmpty()) {
                                                restaurantDietaryList.forEach {
                                                    if (selectedIds.contains(it)) {
                                                        run {
                                                            isFound = true
                                                            // return@forEach only skips to the next entry; the
                                                            // flag is already true, so the outcome stands.
                                                            return@forEach
                                                        }
                                                    }
                                                }
                                            }
                                            !isFound
                                        }
                                    )
                                )
                            )
                        }
                        // Id 8 drops restaurants whose currentStatus is closed or preorder,
                        // ignoring case.
                        8 -> {
                            filterList.removeAll(
                                (
                                    (
                                        filterList.toList().filter { restaurant ->
                                            restaurant.currentStatus.equals(
                                                "closed",
                                                true
                                            ) || restaurant.currentStatus.equals(
                                                "preorder",
                                                true
                                            )
                                        }
                                    )
                                )
                            )
                        }
                    }
                }

                // Index 0: popularity, 1: rating, 2: delivery charges, 3: distance
                val filterSortedList: List<Restaurant> = when (currentSort.sortBy.index) {
                    0 -> filterList.toList()
                        .sortedByDescending { it.no_order_count }
                    1 -> filterList.toList()
                        .sortedByDescending { it.average_rating }
                    2 -> filterList.toList()
                        .sortedBy { it.deliveryCharges }
                    3 -> filterList.toList().sortedBy { it.distance }
                    // Index 4 orders by minimum order, smallest first; any other index falls back
                    // to nearest first.
                    4 -> filterList.toList()
                        .sortedBy { it.minimum_order }
                    else -> filterList.toList()
                        .sortedBy { it.distance }
                }
                val filterDistanceList = mutableListOf<Restaurant>()
                filterSortedList.forEach {
                    // A maxDistance of 0 means no distance limit; with 5, a restaurant at 5.0
                    // stays and one at 5.1 goes.
                    if (currentSort.maxDistance == 0f || it.distance <= currentSort.maxDistance) filterDistanceList.add(
                        it
                    )
                }
                val filterRatingList = mutableListOf<Restaurant>()
                filterDistanceList.forEach {
                    // A missing average rating counts as 0, so a threshold of 3 drops unrated
                    // restaurants, while a threshold of 0 keeps them.
                    if ((it.average_rating
                            ?: 0f) >= currentSort.rating
                    ) filterRatingList.add(it)
                }

                homePageViewModel.setAllRestaurants(filterRatingList)
                // Storing the model lets the next call derive isFilterAppliedDelegate from it.
                filterModelDelegate.value = currentSort
            }
            else -> {
            }
        }
    }
}
