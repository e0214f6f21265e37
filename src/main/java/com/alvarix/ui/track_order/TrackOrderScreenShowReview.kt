/*
 * A click handler that sets showReviewScreen to true.
 */
package com.alvarix.ui.track_order

import android.net.Uri
import androidx.compose.runtime.MutableState
import com.alvarix.model.OrderDetail
import com.google.gson.Gson

internal class TrackOrderScreenShowReview(private val orderDetail: MutableState<OrderDetail>,
    private val showReviewScreen: MutableState<Boolean>) : Function0<Unit> {
  override fun invoke() {
    val gson: Gson = Gson()
    val encode: String = Uri.encode(gson.toJson(orderDetail.value!!
        .cart_view?.firstOrNull()?.restaurant))
    // This is a snapshot state write, so composables that read showReviewScreen recompose and can
    // show the review screen.
    showReviewScreen.value = true
  }
}
