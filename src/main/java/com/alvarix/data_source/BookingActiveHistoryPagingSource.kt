/*
 * Loads the logged-in user's upcoming bookings for the Paging library, ten per request, with
 * 1-based page numbers as keys.
 */
package com.alvarix.data_source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alvarix.base.MyApp
import com.alvarix.model.Reservation
import com.alvarix.network.ApiService

class BookingActiveHistoryPagingSource(
    private val apiService: ApiService,
) : PagingSource<Int, Reservation>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Reservation> {
        return try {
            // A null key means the first load. With no stored user, the customer id is the text
            // "null".
            val page = params.key ?: 1
            val data =
                apiService.getUpcomingBooking(
                    customerId = MyApp.ourInstance.myPreferences.getLoggedInUser()?.id.toString(),
                    perPage = "10",
                    page = page.toString()
                )
            // Paging stops only when a page comes back empty, so one extra request follows the
            // last full page.
            LoadResult.Page(
                data = data.data ,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (data.data.isNotEmpty()) page + 1 else null
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Reservation>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Refresh near the anchor page: prevKey 2 gives page 3; with no prevKey, nextKey 2
            // gives page 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }
}
