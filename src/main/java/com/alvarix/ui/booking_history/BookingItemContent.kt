/*
 * Wraps each paged reservation in a white, rounded Card with a soft outer shadow and places
 * BookingCardContent inside it. Every state holder and handler dependency passes through
 * unchanged, so this class only chooses the item and styles its container.
 */
package com.alvarix.ui.booking_history

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import com.alvarix.model.Reservation
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.white

internal class BookingItemContent(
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
) {
    @Composable
    fun Content(scope: LazyItemScope, index: Int) {
        // Page 0 reads from the active list and every other page reads from the completed list.
        // This must match the list whose itemCount BookingListContent used, or the index can fall
        // out of range. Reading LazyPagingItems by index also tells Paging which position is being
        // viewed, so it can fetch nearby pages. The result can be null for a position that has not
        // loaded yet.
        val item = (if (page == 0) activeFlow else completedFlow)[index]
        // The shadow comes only from the modifier, with clip off so it shows outside the card
        // edge. Every card elevation is set to 0 dp so no second shadow is drawn. Both shapes use
        // the same 20 dp radius so the shadow follows the card outline.
        Card(
            modifier = Modifier.padding(vertical = 6.dp).fillMaxWidth().shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(20.dp),
                clip = false,
                ambientColor = black.copy(alpha = 0.3f),
            ),
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.cardColors(containerColor = white),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                focusedElevation = 0.dp,
                hoveredElevation = 0.dp,
            ),
        ) {
            // Inside Card's content lambda, `this` is a ColumnScope, so the card body lays out in
            // the card's column. A new BookingCardContent is built on each recomposition and holds
            // no state of its own.
            BookingCardContent(
                item = item,
                page = page,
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
            ).Content(this)
        }
    }
}
