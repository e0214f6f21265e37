/*
 * Loads the logged-in user's previous bookings for the Paging library, ten per request, with
 * 1-based page numbers as keys; a failed call becomes a load error.
 */
package com.alvarix.data_source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alvarix.base.MyApp
import com.alvarix.model.Reservation
import com.alvarix.network.ApiService

class BookingCompletedHistoryPagingSource(
    private val apiService: ApiService,

    ) : PagingSource<Int, Reservation>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Reservation> {
        return try {
            // A null key marks the first load. With no stored user, the customer id is sent as the
            // text "null".
            val page = params.key ?: 1
            val data =
                apiService.getPreviousBooking(
                    customerId =
                    MyApp.ourInstance.myPreferences.getLoggedInUser()?.id.toString(),
                    previousStatus = page.toString(),
                    perPage = "10",
                    page = page.toString()
                )

            // Page 1 has no previous key, and an empty response ends paging, so one extra request
            // follows the last non-empty page.
            LoadResult.Page(
                data = data.data,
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
            // Refresh key from the anchor's page: prevKey 4 yields 5, otherwise nextKey 4 yields
            // 3; null without an anchor.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }
}
