/*
 * Serves two paged booking-history streams, active and completed, each loaded by its own paging
 * source over the injected ApiService and cached in viewModelScope so collectors share loaded
 * pages until the view model is cleared.
 */
package com.alvarix.ui.booking_history

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.alvarix.data_source.BookingActiveHistoryPagingSource
import com.alvarix.data_source.BookingCompletedHistoryPagingSource
import com.alvarix.network.ApiService

@HiltViewModel
class BookingHistoryViewModel @Inject constructor(
    private val apiService: ApiService,
) : ViewModel() {

    /**
     * Pages hold 10 items, and the null initial key lets the paging source pick its first page.
     */
    val activeHistoryFlow = Pager(
        PagingConfig(10), null
    ) {
        // A new source is built each time the pager refreshes or is invalidated.
        BookingActiveHistoryPagingSource(apiService)
    }.flow.cachedIn(viewModelScope)
    val completedOrderFlow = Pager(
        PagingConfig(10), null
    ) {
        BookingCompletedHistoryPagingSource(apiService)
    }.flow.cachedIn(viewModelScope)

}
