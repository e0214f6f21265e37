/*
 * Runs a support chat for one order. On creation it reads order JSON from the saved state, opens a
 * Socket.IO connection for that order and fetches the stored message history from the repository.
 * History results merge into the message list held in _uiState by id, while each "order_help"
 * socket event appends one parsed message; both paths update lastMessage, which later history
 * requests send as last_id. Outgoing messages are built from form values, serialized with Gson and
 * emitted on the same "order_help" event without changing the local list. onCleared disconnects
 * the socket and removes its listeners.
 */
package com.alvarix.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.model.Message
import com.alvarix.model.OrderHistory
import com.alvarix.model.RestaurantChatMessage
import com.alvarix.model.state.ChatState
import com.alvarix.network.RetrofitInstance
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.encodeImageToBase64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.socket.client.IO
import io.socket.client.Socket
import java.io.File
import java.net.URISyntaxException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.alvarix.data.ApiResult.Status

@HiltViewModel
class OrderHelpChatViewmodel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repo: UserManagementRepo,
    private val preferences: MyPreferences
) : ViewModel() {

    val _uiState = mutableStateOf(ChatState())
    /**
     * uiEvent refers to the same MutableState as _uiState, so writes through either are seen by
     * both.
     */
    val uiEvent = _uiState

    private var socket: Socket? = null

    init {
        val orderHistoryJson = savedStateHandle.get<String>("ORDER_HISTORY")
        val orderChatMessageJson =
            savedStateHandle.get<String>("RESTAURANT_CHAT_MESSAGE")
        val restaurantChatMessageType =
            object : TypeToken<RestaurantChatMessage>() {}.type
        // When both arguments are present, the restaurant chat message decides the order id; an
        // empty or missing string yields null instead of a parse.
        val restaurantOrderHistory =
            if (!orderChatMessageJson.isNullOrEmpty()) Gson()
                .fromJson<RestaurantChatMessage>(
                    orderChatMessageJson!!,
                    restaurantChatMessageType
                ) else null
        val orderHistoryType =
            object : TypeToken<OrderHistory>() {}.type
        val orderHistory =
            if (!orderHistoryJson.isNullOrEmpty()) Gson()
                .fromJson<OrderHistory>(
                    orderHistoryJson!!,
                    orderHistoryType
                ) else null
        // If neither argument parsed, orderId is null and the socket query carries the text "null"
        // as the order number.
        val orderId =
            if (restaurantOrderHistory != null) restaurantOrderHistory!!.order_id else orderHistory?.id
        // The socket is set up before the history request is launched; both happen once, during
        // construction.
        initializeSocket(orderId)
        callGetChatInBackground()
    }

    private fun callGetChatInBackground() {
        val stringMap = HashMap<String, String>()
        // Without a logged-in user this sends the text "null" as user_id.
        stringMap["user_id"] = preferences.getLoggedInUser()?.id.toString()
        stringMap["order_type"] = "ASC"
        stringMap["admin"] = "0"
        stringMap["nopaginate"] = "1"
        // last_id is added only when a last message is held and its id renders to non-empty text,
        // so the server can return just newer messages.
        val lastIdValue = if (_uiState.value.lastMessage != null && !_uiState.value.lastMessage?.id.toString().toNonNullString().equals("")
        ) _uiState.value.lastMessage?.id.toString() else null
        if (lastIdValue != null) {
            stringMap["last_id"] = lastIdValue
        }
        getAllChats(stringMap)
    }

    private fun disconnectSocket() {
        Log.d("ORDER_HELP_CHAT_EVENT", "Disconnecting socket and removing listeners")
        socket?.disconnect()
        socket?.off()
    }

    private fun getAllChats(queries: HashMap<String, String>) {
        // The loading flag is raised only while the list is empty, so refreshing over shown
        // messages does not blank the screen.
        _uiState.value = _uiState.value.copy(isLoading = _uiState.value.listOfMessages.isEmpty())
        viewModelScope.launch {
            val response = repo.callGetAllMessages(queries)

            when (response.status) {
                Status.SUCCESS -> {
                    var listMessages = _uiState.value.listOfMessages
                    // Null data is treated as an empty list, which leaves existing messages in
                    // place.
                    val confirmedMessages = (response.data as List<Message>?) ?: emptyList()
                    confirmedMessages?.let { chatMessages->


                        if (listMessages.isNotEmpty()) {
                            // Merge by id: known messages keep their order, fetched ones replace or append
                            listMessages = listMessages.associateBy {
                                it.id.toString()
                            }.toMutableMap().apply {
                                // Example: held ids [1,2,3] and fetched [2,4] give [1,2',3,4]; the
                                // ordered map keeps 2 in its slot with the fetched copy and
                                // appends 4.
                                chatMessages.forEach {
                                    put(
                                        it.id.toString(), it
                                    )
                                }
                            }.values.toMutableList()
                        } else {
                            // On the first load the fetched list is taken in server order.
                            listMessages = chatMessages.toMutableList()
                        }
                        // lastMessage is the last entry of the merged list, which feeds the next
                        // last_id.
                        _uiState.value = _uiState.value.copy(isLoading = false, isError = false, lastMessage = listMessages.lastOrNull(), listOfMessages = listMessages)
                    }
                }

                Status.ERROR -> {
                    // On failure the current messages stay; only the flags and error text change.
                    _uiState.value = _uiState.value.copy(isLoading = false, isError = true, error = response.message)
                }

                Status.LOADING -> {
                    // Already set isLoading
                }
            }
        }
    }

    private fun initializeSocket(orderId: Int?) {
        try {
            val userNameId = preferences.getLoggedInUser()?.id
            val query =
                "orderNumber=$orderId&userNameId=$userNameId,${preferences.getLoggedInUser()?.username}"
            Log.d(
                "ChatScreenViewModel",
                "Preparing socket options orderId:  $orderId {userNameId=FoodApp(Android),user_id:$userNameId}"
            )
            val options = IO.Options().apply {
                // Reconnects without a practical limit, waiting from 2 s up to 10 s between
                // attempts.
                reconnectionAttempts = Int.MAX_VALUE
                reconnectionDelay = 2000
                reconnectionDelayMax = 10000
                reconnection = true
                // Only the websocket transport is allowed, with no polling fallback.
                transports = arrayOf("websocket")
                // The query sends the order number and the user id joined with the username by a
                // comma.
                this.query = query
            }

            Log.d("ORDER_HELP_CHAT_EVENT", "Creating socket with URL: http://chat.example:3000")
            socket = IO.socket(RetrofitInstance.socketUrl("http://chat.example:3000"), options)
            socket?.on("connect") {
                Log.d("ORDER_HELP_CHAT_EVENT", "Socket connected")
            }
            socket?.on("order_help") { args ->
                Log.d("ORDER_HELP_CHAT_EVENT", "Received socket event: ONLINE_ORDER_STATUS_CHANGE")
                // Socket callbacks run off the main thread, so the state update is moved to Main
                // before touching Compose state.
                viewModelScope.launch(Dispatchers.Main) {
                    args.firstOrNull()?.let { data ->
                        Log.d("ORDER_HELP_CHAT_EVENT", "Data received from socket: $data")
                        // Only the first event argument is parsed, from its string form, as one
                        // Message.
                        val orderDetail = Gson().fromJson(data.toString(), Message::class.java)
                        if (orderDetail != null) {
                            Log.d("ORDER_HELP_CHAT_EVENT", "Parsed OrderDetail successfully")
                            val list = _uiState.value.listOfMessages.toMutableList()
                            // Socket messages are appended without an id check; a later history
                            // merge replaces any entry sharing its id.
                            list.add(orderDetail)
                            _uiState.value = _uiState.value.copy(isError = false, lastMessage = orderDetail, listOfMessages = list)
                        } else {
                            Log.e("ORDER_HELP_CHAT_EVENT", "Failed to parse OrderDetail")
                        }
                    }
                }
            }
            socket?.on("disconnect") {
                Log.d("ORDER_HELP_CHAT_EVENT", "Socket disconnected")
            }
            socket?.on("connect_error") { args ->
                Log.e("ORDER_HELP_CHAT_EVENT", "Socket connection error: ${args.firstOrNull()}")
            }
            // connect returns at once; the connection completes asynchronously and the listeners
            // above report the outcome.
            socket?.connect()
            Log.d("ORDER_HELP_CHAT_EVENT", "Socket connection initiated")
        } catch (e: URISyntaxException) {
            // A bad URL leaves socket null, so later emits and the cleanup calls do nothing.
            Log.e("ORDER_HELP_CHAT_EVENT", "Socket Init Error", e)
        }
    }

    override fun onCleared() {
        super.onCleared()
        Log.d("ORDER_HELP_CHAT_EVENT", "ViewModel cleared, cleaning up socket")
        // Disconnecting here stops reconnection attempts once the screen's ViewModel is gone.
        disconnectSocket()
    }

    /**
     * orderId, restaurantId and type are parsed with toInt, so non-numeric text throws
     * NumberFormatException; a file is sent inline as Base64 in attach.
     */
    fun sendMessage(
        text: String?,
        orderId: String = "0",
        restaurantId: String = "0",
        type: String = "0",
        admin: Int = 0,
        file: File? = null
    ) {
        val message = Message().apply {
            this.message = text
            is_attach = type.toInt()
            this.admin = admin
            order_id = orderId.toInt()
            restaurant_id = restaurantId.toInt()
            customer_id = preferences.getLoggedInUser()?.id!!.toString()
            status = 1
            if (file != null) {
                this.attach = file.encodeImageToBase64()
            }
        }
        sendMessage(message)
    }

    private fun sendMessage(message: Message) {
        // Convert message to JSON and emit through socket
        val messageJson = Gson().toJson(message)
        // If the socket was never created, nothing is sent; the message is not added to the list
        // locally.
        socket?.emit("order_help", messageJson)
        Log.d("ORDER_HELP_CHAT_EVENT", "sendMessage: ${messageJson}")
    }
}
