/*
 * Supplies the Paging library with pages of past orders from ApiService, ten per request, keyed by
 * a 1-based page number. Each load reads the logged-in user's id from MyApp preferences.
 */
package com.alvarix.data_source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alvarix.base.MyApp
import com.alvarix.model.OrderHistory
import com.alvarix.network.ApiService

class OrderHistoryPagingSource(
    private val apiService: ApiService,
) : PagingSource<Int, OrderHistory>() {

    /**
     * Returns the page holding the anchor: prevKey 2 gives 3, or else nextKey 4 gives 3. A null
     * result makes load fall back to page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, OrderHistory>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition)
        return page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OrderHistory> {
        return try {
            val position = params.key ?: 1
            val pageNumber = position.toString()
            val items = 10.toString()

            // make API call
            val loggedInUser = MyApp.ourInstance.myPreferences.getLoggedInUser()?.id.toString()
            // The search argument carries the page-number text too, so page 2 sends "2" for both
            // values.
            val search = pageNumber
            val response = apiService.getPreviousOrders(loggedInUser, pageNumber, items, search)

            // Paging ends only when a request returns an empty list, so a short last page still
            // triggers one more call.
            val nextKey = if (response.orderhistory.isNotEmpty()) {
                // if items were loaded, set next key as current page + 1
                position + 1
            } else {
                // if no items were loaded, we've reached the end of the list
                null
            }

            val prevKey = if (position == 1) null else position - 1

            LoadResult.Page(response.orderhistory, prevKey, nextKey)
        } catch (e: Exception) {
            // Failures become error results that Paging can show.
            LoadResult.Error(e)
        }
    }
}
