/*
 * Loads order-history entries from ApiService in pages for the Paging library. Pages are keyed by
 * 1-based page numbers, and each request asks for ten items with the status "active".
 */
package com.alvarix.data_source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alvarix.base.MyApp
import com.alvarix.model.OrderHistoryData
import com.alvarix.network.ApiService

class DineInHistoryPagingSource(
    private val apiService: ApiService,
    private val userId: String,
    private val isCompleted: Boolean
) : PagingSource<Int, OrderHistoryData>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OrderHistoryData> {
        try {
            val page = params.key ?: 1
            val items = 10.toString()
            val pagenumber = page.toString()
            val isActive = "active"
            // When no user is logged in, the id is null, and toString turns it into the text
            // "null", which is sent as customerId.
            MyApp.ourInstance.myPreferences.getLoggedInUser()?.id.toString().let {
                // The first parameter of getDienInHistory is left at its default value
                apiService.getDienInHistory(
                    customerId = it,
                    userId = userId,
                    perPage = items, page = pagenumber, status = isActive
                )
            }.let {
                // A page holding 10 or more entries means more may follow. For example, page 3
                // with 10 entries gives nextKey 4, while 7 entries give null and paging stops.
                return LoadResult.Page(
                    data = it.orderHistory?.orderHistoryData ?: listOf(),
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = if ((it.orderHistory?.orderHistoryData?.size ?: 0) >= 10) page + 1 else null
                )
            }
        } catch (e: Exception) {
            // Any exception, including network failures, becomes an error result for Paging to
            // display instead of crashing the load.
            return LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, OrderHistoryData>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition)
        // Reloads the page at the anchor: a page with prevKey 2 maps to 3, and otherwise a nextKey
        // of 4 also maps to 3.
        return page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
    }
}
