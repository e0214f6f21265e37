package com.alvarix.data_source

import com.alvarix.base.MyApp
import com.alvarix.network.ApiService
import q2.K0_2
import q2.L0_2
import q2.M0
import q2.N0_2
import q2.O0_2
import q2.P0_2

class DineInCompletedHistoryPagingSource(
    private val apiService: ApiService,
    private val userId: String,
    private val isCompleted: Boolean
) : O0_2<Int, Any>() {
    override suspend fun load(params: K0_2<Int>): N0_2<Int, Any> {
        return try {
            val page = params.a() ?: 1
            // The page number, not an item count, is sent as the offset. For example, page 3 sends
            // offset "3".
            val offset = page.toString()
            val limit = 10.toString()
            val data =
                apiService.getDienInHistory(
                    loggedInId = MyApp.ourInstance.myPreferences.loggedInUser?.id.toString(),
                    viewId = userId,
                    limit = limit,
                    offset = offset,
                    completed = "completed",
                )
            // Paging stops once a page returns fewer than 10 entries, matching the limit sent. A
            // missing history counts as zero and gives an empty final page.
            M0(
                data = data.orderHistory?.orderHistoryData ?: listOf(),
                prevKey = if (page == 1) null else page - 1,
                nextKey = if ((data.orderHistory?.orderHistoryData?.size ?: 0) >= 10) page + 1 else null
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
