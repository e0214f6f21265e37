/*
 * A callback that receives a fresh OrderDetail and forwards it to trackOrderScreenUpdateOrderUI,
 * then logs the call. It passes along the screen's captured preferences, order id, status arrays
 * and Compose state holders. Because it holds those exact state objects, the update writes into
 * the same timeline list, order detail, preparation time and status index that the screen reads.
 */
package com.alvarix.ui.track_order

import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.OrderDetail
import com.alvarix.utils.MyPreferences

internal class TrackOrderScreenUpdateListener(
    private val myPreferences: MyPreferences,
    private val orderId: String,
    private val timeLineIndicatorList: SnapshotStateList<String>,
    private val deliveryStatus: Array<String>,
    private val pickupStatus: Array<String>,
    private val orderDetail: MutableState<OrderDetail>,
    private val preparationTime: MutableState<String>,
    private val currentStatus: MutableIntState,
) : Function1<OrderDetail, Unit> {
  /**
   * The parameter orderDetail shadows the field of the same name, so the field is reached only
   * through this.
   */
  override fun invoke(orderDetail: OrderDetail) {
    // The captured state comes first, and the incoming detail is passed as the last argument.
    trackOrderScreenUpdateOrderUI(
        this.myPreferences,
        this.orderId,
        this.timeLineIndicatorList,
        this.deliveryStatus,
        this.pickupStatus,
        this.orderDetail,
        this.preparationTime,
        this.currentStatus,
        orderDetail)
    // The log runs only after the UI update call returns.
    Log.d("TrackOrder", "Calling update onOrderUpdated")
  }
}
