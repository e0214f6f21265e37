/*
 * Drives an order-tracking screen: it loads order details and restaurant details through the
 * repository and exposes each as LiveData that first holds a LOADING result and then the
 * repository's result. When the restaurant fetch succeeds with a business that has a non-empty
 * socket URL, it opens a Socket.IO connection. Each order-status event on that connection is
 * parsed into an OrderDetail and handed to onOrderUpdated on the main dispatcher. initializeSocket
 * reads the business from fetchRestaurantDetail's current value, so a successful restaurant fetch
 * must come first. The socket is disconnected and stripped of listeners when the ViewModel is
 * cleared.
 */
package com.alvarix.ui.track_order

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.data.ApiResult
import com.alvarix.data.ApiResult.Status
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.model.OrderDetail
import com.alvarix.model.Restaurant
import com.alvarix.network.RetrofitInstance
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences
import com.google.gson.Gson
import io.socket.client.IO
import io.socket.client.Socket
import java.net.URISyntaxException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TrackOrderViewModel @Inject constructor(
    private val userManagementRepo: UserManagementRepo,
    private val preferences: MyPreferences
) : ViewModel() {

    private val _trackOrder = MutableLiveData<ApiResult>()
    val trackOrder: LiveData<ApiResult> get() = _trackOrder

    private val _orderDetailState = MutableStateFlow<OrderDetail?>(null)
    private val _fetchRestaurantDetail = MutableLiveData<ApiResult>()
    val fetchRestaurantDetail: LiveData<ApiResult> get() = _fetchRestaurantDetail

    /**
     * Set by initializeSocket and null before that, so disconnectSocket does nothing until a
     * socket exists.
     */
    private var socket: Socket? = null
    /**
     * Assigned by the screen to receive orders pushed over the socket; while null, parsed updates
     * are dropped.
     */
    var onOrderUpdated: ((OrderDetail) -> Unit)? = null

    fun callTrackOrder(orderId: String) {
        Log.d("TrackOrder", "Calling order details API for ID: $orderId")
        // LOADING is set synchronously before the coroutine starts, so observers see it ahead of
        // the result.
        _trackOrder.value = ApiResult(Status.LOADING, null, null)
        viewModelScope.launch {
            val result = userManagementRepo.callFetchOrderDetails(orderId)
            _trackOrder.value = result
            Log.d("TrackOrder", "Order detail API result: ${result.status}")
        }
    }

    fun disconnectSocket() {
        Log.d("TrackOrder", "Disconnecting socket and removing listeners")
        socket?.disconnect()
        // off() with no arguments removes every listener registered in initializeSocket.
        socket?.off()
    }

    fun fetchRestaurantDetailApi(
        restaurantsId: String,
        customer_id: String?,
        latitude: String,
        longitude: String
    ) {
        Log.d("TrackOrder", "Calling restaurant detail API")
        _fetchRestaurantDetail.value = ApiResult(Status.LOADING, null, null)
        viewModelScope.launch {
            val result = userManagementRepo.fetchRestaurantDetailApi(
                restaurantsId,
                customer_id,
                latitude,
                longitude
            )
            _fetchRestaurantDetail.value = result
            Log.d("TrackOrder", "Restaurant detail API result: ${result.status}")

            // A null data passes the nullable cast and fails the business check, so it takes the
            // else branch like a failed call.
            if (result.status == Status.SUCCESS && (result.data as Restaurant?)?.business != null) {
                Log.d("TrackOrder", "Restaurant data is valid. Initializing socket.")
                // Reads back the value set just above, so this is the socket URL of the same
                // result.
                val socketURL = fetchRestaurantDetail.value?.data?.let {
                    (it as Restaurant).business?.socketUrl
                }

                if (socketURL.toNonNullString()
                        .isNotEmpty()
                ) {
                    initializeSocket()
                }
            } else {
                Log.d("TrackOrder", "Restaurant data invalid or API failed")
            }
        }
    }

    fun initializeSocket() {
        try {
            // Depends on fetchRestaurantDetail already holding a Restaurant; without a business it
            // logs and returns before any socket is created.
            val business = fetchRestaurantDetail.value?.data?.let {
                (it as Restaurant).business
            } ?: run {
                Log.e("TrackOrder", "Business data is null, can't initialize socket")
                return
            }

            Log.d("TrackOrder", "Preparing socket options")
            val options = IO.Options().apply {
                // Retries without a practical limit, waiting from 2000 ms up to 10000 ms between
                // attempts, over websocket only.
                reconnectionAttempts = Integer.MAX_VALUE
                reconnectionDelay = 2000
                reconnectionDelayMax = 10000
                reconnection = true
                transports = arrayOf("websocket")
                // userNameId joins the logged-in user's id and username with a comma, e.g. id 7
                // and username u1 give userNameId=7,u1; with no user, both render as null.
                query = "businessId=${business.id}&userNameId=${
                    preferences.getLoggedInUser()?.id
                },${
                    preferences.getLoggedInUser()?.username
                }"
            }

            val socketUrl = business.socketUrl
            Log.d("TrackOrder", "Creating socket with URL: $socketUrl")

            socket = IO.socket(RetrofitInstance.socketUrl(socketUrl), options)

            socket?.on(Socket.EVENT_CONNECT) {
                Log.d("TrackOrder", "Socket connected")
            }

            socket?.on("alrovik_order_change_status") { args ->
                Log.d("TrackOrder", "Received socket event: ONLINE_ORDER_STATUS_CHANGE")
                // Socket callbacks run off the main thread; launching on Main lets onOrderUpdated
                // touch UI, and the viewModelScope drops events after clearing.
                viewModelScope.launch(Dispatchers.Main) {
                    val data = args.firstOrNull()
                    data?.let {
                        Log.d("TrackOrder", "Data received from socket: $it")
                        // The first event argument is parsed from its string form.
                        val orderDetail = Gson().fromJson(it.toString(), OrderDetail::class.java)
                        if (orderDetail != null) {
                            Log.d("TrackOrder", "Parsed OrderDetail successfully")
                            onOrderUpdated?.invoke(orderDetail)
                        } else {
                            Log.e("TrackOrder", "Failed to parse OrderDetail")
                        }
                    }
                }
            }

            socket?.on(Socket.EVENT_DISCONNECT) {
                Log.d("TrackOrder", "Socket disconnected")
            }

            socket?.on(Socket.EVENT_CONNECT_ERROR) { args ->
                Log.e("TrackOrder", "Socket connection error: ${args.firstOrNull()}")
            }

            socket?.connect()
            Log.d("TrackOrder", "Socket connection initiated")

        } catch (e: URISyntaxException) {
            // Only a malformed socket URL from IO.socket is caught here.
            Log.e("TrackOrder", "Socket Init Error", e)
        }
    }

    override fun onCleared() {
        super.onCleared()
        Log.d("TrackOrder", "ViewModel cleared, cleaning up socket")
        // Closes the socket together with the ViewModel so no listener outlives the screen.
        disconnectSocket()
    }
}
