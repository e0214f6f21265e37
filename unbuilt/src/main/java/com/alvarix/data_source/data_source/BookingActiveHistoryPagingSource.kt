package com.alvarix.data_source

import com.alvarix.base.MyApp
import com.alvarix.network.ApiService
import q2.K0_2
import q2.L0_2
import q2.M0
import q2.N0_2
import q2.O0_2
import q2.P0_2

class BookingActiveHistoryPagingSource(
    private val apiService: ApiService,
) : O0_2<Int, Any>() {
    override suspend fun load(params: K0_2<Int>): N0_2<Int, Any> {
        return try {
            // A null key means the first load, so paging starts at page 1.
            val page = params.a() ?: 1
            val data =
                apiService.getUpcomingBooking(
                    userId = MyApp.ourInstance.myPreferences.loggedInUser?.id.toString(),
                    limit = "10",
                    page = page.toString()
                )
            // Only an empty page ends paging. Any non-empty page, even one shorter than 10 items,
            // requests the next.
            M0(
                data = data.data ,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (data.data.isNotEmpty()) page + 1 else null
            )
        } catch (e: Exception) {
            L0_2(e)
        }
    }

    override fun getRefreshKey(state: P0_2<Int, Any>): Int? {
        return state.b?.let { anchorPosition ->
            val anchorPage = state.a(anchorPosition)
            anchorPage?.o?.plus(1) ?: anchorPage?.p?.minus(1)
        }
    }
}
