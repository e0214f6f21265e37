/*
 * Loads completed dine-in order history for the given userId together with the logged-in
 * customer's id, ten items per request, with 1-based page numbers as keys.
 */
package com.alvarix.data_source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alvarix.base.MyApp
import com.alvarix.model.OrderHistoryData
import com.alvarix.network.ApiService

class DineInCompletedHistoryPagingSource(
    private val apiService: ApiService,
    private val userId: String,
    private val isCompleted: Boolean
) : PagingSource<Int, OrderHistoryData>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OrderHistoryData> {
        return try {
            val page = params.key ?: 1
            // offset holds the page number as text and is sent as the page parameter.
            val offset = page.toString()
            val limit = 10.toString()
            val data =
                apiService.getDienInHistory(
                    customerId = MyApp.ourInstance.myPreferences.getLoggedInUser()?.id.toString(),
                    userId = userId,
                    perPage = limit,
                    page = offset,
                    status = "completed",
                )
            // A missing order history or list gives an empty page instead of an error.
            LoadResult.Page(
                data = data.orderHistory?.orderHistoryData ?: listOf(),
                prevKey = if (page == 1) null else page - 1,
                nextKey = if ((data.orderHistory?.orderHistoryData?.size ?: 0) >= 10) page + 1 else null
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, OrderHistoryData>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Refresh near the anchor: prevKey 2 yields page 3, otherwise nextKey 2 yields page 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }
}
