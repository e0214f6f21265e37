/*
 * Exposes two paged streams of dine-in history for the logged-in user. One comes from
 * DineInHistoryPagingSource with false and one from DineInCompletedHistoryPagingSource with true.
 * Both are cached in viewModelScope, so collectors share the loaded pages across recomposition and
 * configuration change.
 */
package com.alvarix.ui.dine_in_history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.alvarix.base.MyApp
import com.alvarix.data_source.DineInCompletedHistoryPagingSource
import com.alvarix.data_source.DineInHistoryPagingSource
import com.alvarix.network.ApiService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DineInHistoryViewModel @Inject constructor(
    private val apiService: ApiService,
) : ViewModel() {

    /**
     * Read once when the view model is built, so a later login does not change it; with no
     * logged-in user the value is the string "null".
     */
    private val userId = MyApp.ourInstance.myPreferences.getLoggedInUser()?.id.toString()

    /**
     * Page size is 10; each Pager builds a new source whenever a refresh needs one.
     */
    val activeHistoryFlow = Pager(PagingConfig(10)) {
        DineInHistoryPagingSource(apiService, userId, false)
    }.flow.cachedIn(viewModelScope)

    val completedHistoryFlow = Pager(PagingConfig(10)) {
        DineInCompletedHistoryPagingSource(apiService, userId, true)
    }.flow.cachedIn(viewModelScope)
}
