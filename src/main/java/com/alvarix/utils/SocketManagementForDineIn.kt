/*
 * Keeps one Socket.IO connection for a dine-in business. It turns incoming createOrder events into
 * Order objects published on orderUpdates, and it sends orders back out as JSON text.
 * initializeSocket must run first with a restaurant that has a business. Callers can then collect
 * orderUpdates or call emitOrderUpdate, and disconnect removes the listeners and drops the socket.
 * While socket is null, before setup or after disconnect, emitting does nothing.
 */
package com.alvarix.utils

import android.util.Log

import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.Order
import com.alvarix.network.RetrofitInstance
import com.google.gson.Gson

import io.socket.client.IO
import io.socket.client.Socket

import java.net.URISyntaxException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class SocketManagementForDineIn {

    private var socket: Socket? = null

    /**
     * With no replay, an order emitted while nothing is collecting is dropped rather than kept for
     * later collectors.
     */
    private val _orderUpdates = MutableSharedFlow<Order>()
    val orderUpdates = _orderUpdates.asSharedFlow()

    fun initializeSocket(
        viewModelRestaurant: DineInRestaurantModel?,
        preferences: MyPreferences
    ) {
        try {
            Log.e("DineinViewModel", "Viewmodel Restaurant: $viewModelRestaurant")
            val business = viewModelRestaurant?.business
            // Returning here leaves socket unset, so later emitOrderUpdate calls send nothing.
            if (business == null) {
                Log.e("DineinViewModel", "Business data is null, can't initialize socket")
                return
            }
            Log.d("DineinViewModel", "business ${business.id}")


            val opts = IO.Options().apply {
                // Retries are effectively unlimited, starting at 2 seconds apart and capped at 10
                // seconds. Only the websocket transport is allowed.
                reconnection = true
                reconnectionAttempts = Int.MAX_VALUE
                reconnectionDelay = 2000
                reconnectionDelayMax = 10000
                transports = arrayOf("websocket")
                // The user id and username are joined by a comma into one userNameId value; with
                // no logged-in user both parts render as the text null.
                query =
                    "businessId=${business.id}&userNameId=${preferences.getLoggedInUser()?.id},${preferences.getLoggedInUser()?.username}"
            }

            val socketUrl = business.socketUrl
            Log.d("DineinViewModel", "Creating socket with URL: $socketUrl")
            socket = IO.socket(RetrofitInstance.socketUrl(socketUrl), opts)

            // with makes the event name the receiver, so this inside the block is the event key
            // being registered.
            with(Socket.EVENT_CONNECT) {
                socket?.on(this) { args -> onConnect(args) }
            }
            with(Socket.EVENT_DISCONNECT) {
                socket?.on(this) { args -> onDisconnect(args) }
            }
            with(Socket.EVENT_CONNECT_ERROR) {
                socket?.on(this) { args -> onConnectError(args) }
            }
            with("error") {
                socket?.on(this) { args -> onError(args) }
            }

            with("createOrder") {
                socket?.on(this) { args -> onCreateOrder(args) }
            }
            socket?.connect()

            Log.d("DineinViewModel", "Socket connection initiated")
        } catch (e: URISyntaxException) {
            // IO.socket throws this for a malformed URL; the error is only logged, and no
            // listeners are registered or connection started.
            Log.e("DineinViewModel", "Socket Init Error", e)
        }
    }

    private fun onCreateOrder(data: Array<Any?>) {
        val order = data.getOrNull(0)
        if (order != null) {
            // The first event argument's string form is parsed by Gson into an Order.
            val orderJson = Gson().fromJson(order.toString(), Order::class.java)
            Log.d("DineinViewModel", "CREATE_ORDER_TOPIC: ${Gson().toJson(orderJson)}")

            // Each event gets its own coroutine, so two events arriving close together may reach
            // collectors in either order.
            CoroutineScope(Dispatchers.IO).launch {
                _orderUpdates.emit(orderJson)
            }
        }
    }


    private fun onConnect(args: Array<Any?>) {
        Log.d("DineinViewModel", "Socket connected")
    }

    private fun onDisconnect(args: Array<Any?>) {
        Log.d("DineinViewModel", "Socket disconnected")
    }

    private fun onConnectError(args: Array<Any?>) {
        Log.e("DineinViewModel", "Socket connection error: ${args.getOrNull(0)}")
    }

    private fun onError(args: Array<Any?>) {
        Log.e("DineinViewModel", "Socketerror: ${args.getOrNull(0)}")
    }

    fun disconnect() {
        try {
            // off removes every listener before disconnecting, so onDisconnect does not log this
            // shutdown.
            socket?.off()
            socket?.disconnect()
            socket = null
            Log.d("DineinViewModel", "Socket disconnected and listeners removed")
        } catch (e: Exception) {
            Log.e("DineinViewModel", "Error while disconnecting socket", e)
        }
    }

    fun emitOrderUpdate(
        topic: String,
        order: Order,
        onSuccess: (() -> Unit)? = null,
    ) {
        Log.d("DineinViewModel", "Emitting order update: ${Gson().toJson(order)}")
        // The order is sent as a JSON string rather than an object.
        socket?.emit(topic, Gson().toJson(order))
        // onSuccess runs right after the emit call, with no server acknowledgement, and also runs
        // when socket is null.
        onSuccess?.invoke()
    }
}
