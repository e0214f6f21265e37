/*
 * Provides the Paging library with pages of upcoming orders from ApiService. It uses 1-based page
 * keys, ten items per request, and the logged-in user's id from MyApp preferences.
 */
package com.alvarix.data_source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alvarix.base.MyApp
import com.alvarix.model.OrderHistory
import com.alvarix.network.ApiService

class UpcomingOrderPagingSource(
    private val apiService: ApiService
) : PagingSource<Int, OrderHistory>() {

    /**
     * Returns the page nearest the anchor: prevKey 1 maps to 2, or else nextKey 3 maps to 2. With
     * no anchor, the result is null, so load starts again at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, OrderHistory>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OrderHistory> {
        val position = params.key ?: 1
        return try {
            val userId = MyApp.ourInstance.myPreferences.getLoggedInUser()?.id.toString()
            val pageNumber = position.toString()
            val items = 10.toString()
            // Search repeats the page number, so page 3 sends "3" as both page and search.
            val search = position.toString()
            val response = apiService.getUpcomingOrders(userId, pageNumber, items, search)
            LoadResult.Page(
                data = response.orderhistory,
                prevKey = if (position == 1) null else position - 1,
                nextKey = if (response.orderhistory.isEmpty()) null else position + 1
            )
        } catch (e: Exception) {
            // Errors are reported to Paging rather than thrown.
            LoadResult.Error(e)
        }
    }
}
