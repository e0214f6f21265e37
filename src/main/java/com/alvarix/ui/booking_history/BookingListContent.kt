/*
 * Fills a lazy list for the tab that is showing: one row per entry of the chosen paging list, plus
 * a footer while the next page loads. Each row is built by BookingItemContent, which picks its
 * item by index from the same list, so the count here and the lookup there must agree.
 */
package com.alvarix.ui.booking_history

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.alvarix.model.Reservation

internal class BookingListContent(
    private val page: Int,
    private val activeFlow: LazyPagingItems<Reservation>,
    private val completedFlow: LazyPagingItems<Reservation>,
    private val modifier: Modifier,
    private val navController: NavController?,
    private val listOfFavRestaurants: SnapshotStateList<Int>,
    private val selectedReservationState: MutableState<Reservation>,
    private val showCancelBookingDialogState: MutableState<Boolean>,
    private val bookingIdState: MutableState<String>,
    private val restaurantNameState: MutableState<String>,
    private val openRebookTableState: MutableState<Boolean>,
    private val isResFavouriteState: MutableState<Boolean>,
    private val selectedRestaurantIdState: MutableState<String>,
    private val baseViewModel: com.alvarix.base.BaseViewModel,
    private val isCallFavouriteApiState: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override operator fun invoke(scope: LazyListScope) {
        scope.run {
            // Uses the same rule as BookingItemContent: page 0 is active and any other page is
            // completed.
            val activeItems = if (page == 0) activeFlow else completedFlow
            // The count covers every position the paging list reports, including ones not yet
            // loaded. For example, 25 entries give rows for indices 0 to 24. PageIndexKey uses the
            // index as the key, so keys follow position rather than reservation: an entry inserted
            // at the top shifts every key after it.
            items(
                count = activeItems.itemCount,
                key = PageIndexKey,
            ) { index ->
                BookingItemContent(
                    page = page,
                    activeFlow = activeFlow,
                    completedFlow = completedFlow,
                    modifier = modifier,
                    navController = navController,
                    listOfFavRestaurants = listOfFavRestaurants,
                    selectedReservationState = selectedReservationState,
                    showCancelBookingDialogState = showCancelBookingDialogState,
                    bookingIdState = bookingIdState,
                    restaurantNameState = restaurantNameState,
                    openRebookTableState = openRebookTableState,
                    isResFavouriteState = isResFavouriteState,
                    selectedRestaurantIdState = selectedRestaurantIdState,
                    baseViewModel = baseViewModel,
                    isCallFavouriteApiState = isCallFavouriteApiState,
                ).Content(this, index)
            }
            // Footer shown while the next page is appended
            if (activeItems.loadState.append is LoadState.Loading) {
                // This row is added only while an append load is running. When the append state
                // turns to NotLoading or Error, the footer drops out on the next recomposition.
                item { BookingHistoryTabComposableSingleton(this) }
            }
        }
    }
}
