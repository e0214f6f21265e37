/*
 * Holds two paged order streams, history and upcoming. Each is a Pager with page size 10 over its
 * own paging source built on the injected ApiService. Both are cached in viewModelScope, so new
 * collectors reuse pages that are already loaded.
 */
package com.alvarix.ui.order_history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.alvarix.data_source.OrderHistoryPagingSource
import com.alvarix.data_source.UpcomingOrderPagingSource
import com.alvarix.network.ApiService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OrderHistoryViewModel @Inject constructor(
    private val apiService: ApiService,
) : ViewModel() {

    val orderHistoryFlow = Pager(PagingConfig(10)) {
        OrderHistoryPagingSource(apiService)
    }.flow.cachedIn(viewModelScope)

    val upcomingOrderFlow = Pager(PagingConfig(10)) {
        UpcomingOrderPagingSource(apiService)
    }.flow.cachedIn(viewModelScope)
}
