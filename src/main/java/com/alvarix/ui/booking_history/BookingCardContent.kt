/*
 * Draws the body of one booking card by handing a single reservation to BookingList inside the
 * caller's column. Each composition builds two fresh click handlers around the shared MutableState
 * holders, so a card click or favourite tap writes into state owned by whoever created those
 * holders.
 */
package com.alvarix.ui.booking_history

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.alvarix.model.Reservation

internal class BookingCardContent(
    private val item: Reservation?,
    private val page: Int,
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
) {
    /**
     * Expects `item` to be non-null. A null reservation makes the `!!` below throw
     * NullPointerException.
     */
    @Composable
    fun Content(scope: ColumnScope) {
        scope.run {
            // `fromHistory` is true only for page 1, the completed tab; page 0 and any other value
            // count as active. The cancel and rebook handler also keeps `item`, and it reads the
            // booking id and name from `item` rather than from the clicked reservation.
            BookingList(
                reservation = item!!,
                modifier = modifier,
                fromHistory = page == 1,
                navController = navController,
                favoriteRestaurants = listOfFavRestaurants,
                onItemClick = ReservationActionHandler(
                    item = item,
                    selectedReservationState = selectedReservationState,
                    showCancelBookingDialogState = showCancelBookingDialogState,
                    bookingIdState = bookingIdState,
                    restaurantNameState = restaurantNameState,
                    openRebookTableState = openRebookTableState,
                ),
                onFavouriteClick = RestaurantFavouriteHandler(
                    isResFavouriteState = isResFavouriteState,
                    selectedRestaurantIdState = selectedRestaurantIdState,
                    baseViewModel = baseViewModel,
                    isCallFavouriteApiState = isCallFavouriteApiState,
                ),
            )
        }
    }
}
