/*
 * Runs a support chat screen by keeping one Compose state object with the messages, the choice
 * buttons and the loading and error flags. On creation it shows two built-in choices, adds FAQ
 * entries fetched from the repository, loads the chat history once and opens a socket that appends
 * pushed messages. onQuestionClick routes each tapped choice by its type into scripted flows:
 * paged order or reservation cards, issue lists, FAQ answers and closing choices, with one-second
 * pauses between steps. The private sendMessage only emits to the socket, so a sent message enters
 * the list through the socket "chat" event or a history fetch. Every update copies the latest
 * ChatState instead of mutating it.
 */
package com.alvarix.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import android.util.Log
import io.socket.client.IO
import io.socket.client.Socket
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.model.ChatSubQuestion
import com.alvarix.model.Message
import com.alvarix.model.OrderHistory
import com.alvarix.model.OrderHistoryResponse
import com.alvarix.model.Reservation
import com.alvarix.model.ReservationResponse
import com.alvarix.model.state.ChatState
import com.alvarix.model.state.ChatUiState
import com.alvarix.network.RetrofitInstance
import com.alvarix.ui.chat.sendOrderQuestionPrompt
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.encodeImageToBase64
import com.google.gson.Gson
import java.io.File
import java.net.URISyntaxException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.alvarix.data.ApiResult.Status

@HiltViewModel
class ChatViewmodel @Inject constructor(
    private val repo: UserManagementRepo,
    private val preferences: MyPreferences
) : ViewModel() {

    private val _uiState = mutableStateOf(ChatState())
    /**
     * Exposes the same MutableState instance as _uiState, so a write from the UI changes the state
     * this class reads.
     */
    val uiEvent: MutableState<ChatState> = _uiState
    /**
     * Stays null if socket setup throws, and then every emit is skipped through the safe call.
     */
    private var socket: Socket? = null
    private var pollingJob: Job? = null

    /**
     * The next page to request; it only advances after a page with at least one order.
     */
    private var currentOrderPage = 1
    /**
     * Once true, getOrderList returns at once until a call with isNewConversion resets it.
     */
    private var allOrdersLoaded = false

    private var currentReservationPage = 1
    private var allReservationsLoaded = false

    /**
     * The root menu: the two built-in choices first, then any FAQ entries appended.
     * onQuestionClick relies on "Help with an order" at index 0 and "My Reservations" at index 1.
     */
    private val listOfQuestions = ArrayList<ChatSubQuestion>()

    init {
        // Added before the FAQ request so the built-in choices keep indices 0 and 1 whatever the
        // FAQ call returns.
        listOfQuestions.addAll(getStaticQuestion())
        getChatQuestions()
        // lastMessage is still null here, so this first fetch sends no last_id.
        callGetChatInBackground()
        initializeSocket()
    }

    fun onEvent(event: ChatUiState) {
        when (event) {
            ChatUiState.OnDefaultOrderQuestion -> _uiState.value =
                _uiState.value.copy(isOrderQuestionVisible = false)

            ChatUiState.OnDefaultQuestion -> _uiState.value =
                _uiState.value.copy(isQuestionVisible = false)

            ChatUiState.OnVisibleChat -> _uiState.value = _uiState.value.copy(
                isEnableMessageView = true
            )

            is ChatUiState.ONChangeQuestion -> _uiState.value =
                _uiState.value.copy(isQuestionVisible = true, listOfQuestions = event.question ?: arrayListOf())
        }
    }

    /**
     * Builds the history query for the logged-in user in ascending order without pagination; with
     * no logged-in user, null.toString() sends the text "null" as user_id.
     */
    private fun callGetChatInBackground() {

        val query = HashMap<String, String>()
        query["user_id"] = preferences.getLoggedInUser()?.id.toString()
        query["order_type"] = "ASC"
        query["admin"] = "0"
        query["nopaginate"] = "1"

        // Once a fetch has stored a last message, its id goes along as last_id on later fetches.
        if (_uiState.value.lastMessage != null &&
            _uiState.value.lastMessage?.id.toString().toNonNullString() != ""
        ) {
            query["last_id"] = _uiState.value.lastMessage?.id.toString()
        }
        getAllChats(query)
    }

    private fun startPolling() {
        // Keeps at most one poll loop; each pass refetches the history and then waits 10 seconds.
        if (pollingJob?.isActive == true) return
        pollingJob = viewModelScope.launch {
            while (isActive) {
                callGetChatInBackground()
                delay(10000)
            }
        }
    }

    private fun disconnectSocket() {
        Log.d("ChatScreenViewModel", "Disconnecting socket and removing listeners")
        // Disconnects first, then off() removes every listener, so a late event cannot update
        // state after the ViewModel is cleared.
        socket?.apply {
            // Disconnect, then drop all listeners
            disconnect()
            off()
        }
    }

    private fun getAllChats(query: HashMap<String, String>) {
        // The spinner shows only while the list is empty, so a refresh over existing messages does
        // not show it.
        _uiState.value = _uiState.value.copy(isLoading = _uiState.value.listOfMessages.isEmpty())

        viewModelScope.launch() {
            val response = repo.callGetAllChat(query)
            when (response.status) {
                Status.SUCCESS -> {
                    // A null payload counts as an empty result, which leaves the current list
                    // unchanged after the merge.
                    val data = (response.data as ArrayList<Message>?) ?: listOf()

                    var finalMessages = _uiState.value.listOfMessages
                    val finalSet = if (finalMessages.isNotEmpty()) {

                        // Merges by id string in insertion order. Existing messages keep their
                        // places, fetched ones with a known id replace the stored entry in place,
                        // and new ids go to the end. For example, [1, 2] plus fetched [2', 3]
                        // gives [1, 2', 3].
                        val messageMap = LinkedHashMap<String, Message>()

                        finalMessages.forEach { message ->
                            messageMap[message.id.toString()] = message
                        }

                        data.forEach { message ->
                            messageMap[message.id.toString()] = message
                        }

                        messageMap.values.toList()
                    } else {
                        data
                    }

                    // The last merged message becomes lastMessage, which supplies last_id for the
                    // next callGetChatInBackground.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        isError = false,
                        lastMessage = finalSet.lastOrNull(),
                        listOfMessages = finalSet
                    )
                }

                // On failure the current messages stay as they are; only the flags and the error
                // text change.
                Status.ERROR -> {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        isError = true,
                        error = response.message
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * The FAQ result only adds to listOfQuestions, and both outcomes show the root menu, so the
     * built-in choices appear even when the request fails.
     */
    private fun getChatQuestions() {
        viewModelScope.launch() {

            _uiState.value = _uiState.value.copy(
                isLoading = true,
                isError = false,
                error = ""
            )

            val response = repo.getChatFaqs()

            when (response.status) {
                Status.SUCCESS -> {
                    val data =
                        (response.data as ArrayList<ChatSubQuestion>?) ?: arrayListOf()
                    // FAQ entries are appended after the two built-in ones, never placed before
                    // them.
                    listOfQuestions.addAll(data)
                    getStaticQuestions()
                }

                // fall back to the static questions
                Status.ERROR -> {
                    getStaticQuestions()
                }

                else -> {}
            }
        }
    }

    /**
     * Loads orders three per page for the order card. A new conversation resets paging and adds a
     * new admin card; later calls append the next page to the newest card.
     */
    fun getOrderList(isNewConversion: Boolean = false) {

        if (isNewConversion) {
            currentOrderPage = 1
            allOrdersLoaded = false
        }

        if (allOrdersLoaded) return

        viewModelScope.launch() {
            val response = repo.callGetLastOrders(
                perPage = "3",
                page = currentOrderPage.toString(),
                customerId = preferences.getLoggedInUser()?.id.toString()
            )
            when (response.status) {
                Status.SUCCESS -> {
                    val data = (response.data) as OrderHistoryResponse?
                    allOrdersLoaded = data?.current_page == data?.last_page

                    val orderList = data?.orderhistory ?: arrayListOf()

                    // An empty page marks paging done and returns without touching the messages.
                    if (orderList.isEmpty()) {
                        allOrdersLoaded = true
                        return@launch
                    }

                    // Advanced only after a non-empty page, so a failed or empty call asks for the
                    // same page again.
                    currentOrderPage = currentOrderPage + 1

                    val finalMessages = _uiState.value.listOfMessages.toMutableList()

                    // If new order send new message with updatedOrderList
                    if (isNewConversion) {
                        // is_attach 4 with admin 1 marks the order card; sendOrderMessage and the
                        // update branch below find it by these two values.
                        finalMessages.add(
                            Message().apply {
                                admin = 1
                                message = "Sorry to hear you’ve been having trouble with your order. Please select which order you need help with."
                                is_attach = 4
                                orderhistory = ArrayList(orderList)
                                allOrdersLoaded = this@ChatViewmodel.allOrdersLoaded
                            }
                        )
                    }
                    // Update the latest order list
                    else {

                        // indexOfLast targets the newest order card; with no card the page is
                        // dropped, but the page counter has already advanced.
                        val orderAdminReservationIndex = finalMessages
                            .indexOfLast { it.is_attach == 4 && it.admin == 1 }
                        Log.e("TAG", "getOrderList: $orderAdminReservationIndex")
                        if (orderAdminReservationIndex >= 0) {

                            val oldOrderList = arrayListOf<OrderHistory>()

                            // Old orders are copied first, so the list keeps its order: three
                            // shown plus three fetched gives six, with the new ones last.
                            finalMessages[orderAdminReservationIndex]
                                .orderhistory
                                ?.let(oldOrderList::addAll)

                            // toMutableList copies only the list, so this writes the flag onto the
                            // Message object that the current state also holds.
                            finalMessages[orderAdminReservationIndex]
                                .allOrdersLoaded = allOrdersLoaded

                            oldOrderList.addAll(orderList)

                            // The slot gets a new copy that holds the combined list, so the list
                            // holds a new object for the card.
                            finalMessages[orderAdminReservationIndex] =
                                finalMessages[orderAdminReservationIndex]
                                    .copy(orderhistory = oldOrderList)
                        }
                    }
                    _uiState.value = _uiState.value.copy(
                        listOfMessages = finalMessages
                    )
                }

                // When the error carries no orders, an admin message goes out over the socket, and
                // after a second the closing choices appear.
                Status.ERROR -> {
                    val data = (response.data) as OrderHistoryResponse?
                    if (data?.orderhistory.isNullOrEmpty()) {
                        sendMessage("You haven’t ordered anything so far.", admin = 1)
                        delay(1000)
                        addStaticOrderEndQuestions()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Works like getOrderList for upcoming bookings (status "1"), three per page. Its card is
     * marked with is_attach 5 and admin 1.
     */
    fun getReservationList(isNewConversion: Boolean = false) {
        if (isNewConversion) {
            currentReservationPage = 1
            allReservationsLoaded = false
        }
        if (allReservationsLoaded) return
        viewModelScope.launch() {
            val response = repo.callFetchUpcomingBooking(
                customerId = preferences.getLoggedInUser()?.id.toString(),
                status = "1",
                perPage = "3",
                page = currentReservationPage.toString()
            )
            when (response.status) {
                Status.SUCCESS -> {
                    val data = (response.data) as ReservationResponse?
                    allReservationsLoaded = data?.current_page == data?.last_page
                    val newReservationList = data?.data ?: arrayListOf()

                    // An empty page ends paging and leaves the messages unchanged.
                    if(newReservationList.isEmpty()){
                        allReservationsLoaded = true
                        return@launch
                    }

                    currentReservationPage = currentReservationPage + 1

                    val finalMessages = _uiState.value.listOfMessages.toMutableList()

                    // If first time load, send a admin message
                    if (isNewConversion) {
                        finalMessages.add(
                            Message().apply {
                                admin = 1
                                message = "Sure, which reservation do you need help with?"
                                is_attach = 5
                                reservationList = ArrayList(newReservationList)
                                allReservationLoaded = this@ChatViewmodel.allReservationsLoaded
                            }
                        )
                    } // Else update the existing one
                    else {

                        // Appends the new page to the newest reservation card; with no card the
                        // page is dropped while the page counter has already advanced.
                        val adminReservationIndex = finalMessages
                            .indexOfLast { it.is_attach == 5 && it.admin == 1 }
                        Log.e("TAG", "reservation : $adminReservationIndex")
                        if (adminReservationIndex >= 0) {

                            val oldReservationList = arrayListOf<Reservation>()

                            // Old reservations come first, then the new page; the loaded flag is
                            // written on the object that the current state shares.
                            finalMessages[adminReservationIndex]
                                .reservationList
                                ?.let(oldReservationList::addAll)

                            finalMessages[adminReservationIndex]
                                .allReservationLoaded = allReservationsLoaded

                            oldReservationList.addAll(newReservationList)

                            finalMessages[adminReservationIndex] =
                                finalMessages[adminReservationIndex]
                                    .copy(reservationList = oldReservationList)
                        }
                    }
                    _uiState.value = _uiState.value.copy(listOfMessages = finalMessages)
                }

                // With no reservations in the error payload, the user is told so over the socket,
                // and the closing choices follow after a second.
                Status.ERROR -> {
                    val data = (response.data) as ReservationResponse?
                    if (data?.data.isNullOrEmpty()) {
                        sendMessage("You haven’t booked a table with us yet.", admin = 1)
                        delay(1000)
                        addStaticOrderEndQuestions()
                    }
                }

                else -> {}
            }
        }
    }

    fun getStaticQuestions() {
        // Puts the listOfQuestions instance itself into state, so the root menu always shows the
        // built-in entries plus any FAQs.
        _uiState.value = _uiState.value.copy(
            isQuestionVisible = true,
            listOfQuestions = listOfQuestions
        )
    }

    /**
     * The order of these two entries sets the indices that onQuestionClick maps to the order and
     * reservation flows.
     */
    private fun getStaticQuestion(): ArrayList<ChatSubQuestion> {
        val listOfQuestion = arrayListOf<ChatSubQuestion>()
        listOfQuestion.add(
            ChatSubQuestion().apply {
                question = "Help with an order"
                type = "default"
            }
        )
        listOfQuestion.add(
            ChatSubQuestion().apply {
                question = "My Reservations"
                type = "default"
            }
        )
        return listOfQuestion
    }

    /**
     * Opens a websocket-only connection that retries without limit, starting at a 2-second delay
     * and backing off to at most 10 seconds. The query carries the user id twice and the username.
     */
    private fun initializeSocket() {
        try {
            Log.d(
                "ChatScreenViewModel",
                """Preparing socket options  {userNameId=ChatApp(Android),user_id:${preferences.getLoggedInUser()?.id.toString()}}"""
            )
            val options = IO.Options().apply {
                reconnectionAttempts = Int.MAX_VALUE
                reconnectionDelay = 2000
                reconnectionDelayMax = 10000
                reconnection = true
                transports = arrayOf("websocket")
                query =
                    "user_id=${preferences.getLoggedInUser()?.id}&userNameId=${preferences.getLoggedInUser()?.id}," +
                            "${preferences.getLoggedInUser()?.username}"
            }


            Log.d("ChatScreenViewModel", "Creating socket with URL: http://socket.example:3000")
            socket = IO.socket(RetrofitInstance.socketUrl("http://socket.example:3000"), options)

            // Set up socket event listeners
            socket?.apply {
                on("connect") {
                    Log.d("ChatScreenViewModel", "Socket connected")
                }
                // Socket callbacks run off the main thread, so the handler moves to Main before it
                // reads or writes the Compose state.
                on("chat") {
                    Log.d("ChatScreenViewModel", "Received socket event: ONLINE_ORDER_STATUS_CHANGE")
                    viewModelScope.launch(Dispatchers.Main) {
                        // Only the first argument is used; its text is parsed with Gson into a
                        // Message and appended without checking for duplicates.
                        val data = it.firstOrNull()
                        if (data != null) {
                            Log.d("ChatScreenViewModel", "Data received from socket: $data")
                            val message = Gson().fromJson(data.toString(), Message::class.java)
                            if (message != null) {
                                Log.d("ChatScreenViewModel", "Parsed OrderDetail successfully")
                                val list = _uiState.value.listOfMessages.toMutableList()
                                list.add(message)
                                // Setting lastMessage here means the next history fetch sends this
                                // message's id as last_id.
                                _uiState.value = _uiState.value.copy(
                                    isError = false,
                                    lastMessage = message,
                                    listOfMessages = list
                                )
                            } else {
                                Log.e("ChatScreenViewModel", "Failed to parse OrderDetail")
                            }
                        }
                    }
                }

                // Add more detailed socket connection handling
                on("disconnect") {
                    Log.d("ChatScreenViewModel", "Socket disconnected")
                }
                on("connect_error") { args ->
                    Log.e("ChatScreenViewModel", "Socket connection error: ${args.firstOrNull()}")
                }
            }

            // Connect the socket
            socket?.connect()
            Log.d("ChatScreenViewModel", "Socket connection initiated")

        } catch (e: URISyntaxException) {
            Log.e("ChatScreenViewModel", "Socket Init Error", e)
        }
    }


    /**
     * Emits the message as a JSON string on "chat". The local list is not touched, and nothing is
     * sent when the socket is null.
     */
    private fun sendMessage(message: Message) {
        val msgInString = Gson().toJson(message)
        socket?.emit("chat", msgInString)
        Log.d("ChatScreenViewModel", "sendMessage: $msgInString")
    }

    /**
     * Shows the three closing choices. onQuestionClick matches their exact texts, so any wording
     * change must be made in both places.
     */
    fun addStaticOrderEndQuestions() {
        val listOfQuestion = arrayListOf<ChatSubQuestion>()
        listOfQuestion.add(
            ChatSubQuestion().apply {
                question = "Support advisor"
                type = "order_chat_end"
            }
        )
        listOfQuestion.add(
            ChatSubQuestion().apply {
                question = "Help with another issue"
                type = "order_chat_end"
            }
        )
        listOfQuestion.add(
            ChatSubQuestion().apply {
                question = "Close Chat"
                type = "order_chat_end"
            }
        )
        _uiState.value = _uiState.value.copy(
            isQuestionVisible = true,
            listOfQuestions = listOfQuestion
        )
    }

    /**
     * Uses isOrderQuestionVisible rather than isQuestionVisible, so this list is hidden by
     * OnDefaultOrderQuestion.
     */
    private fun addStaticOrderQuestions() {
        // Immediate display of static issue questions
        val orderIssueQuestions = arrayListOf<ChatSubQuestion>()
        val orderIssueTypes = listOf(
            Pair("Order is late", "order_issue"),
            Pair("Missing item", "order_issue"),
            Pair("Incorrect order", "order_issue"),
            Pair("Quality/Hygiene issue", "order_issue"),
            Pair("Didn’t receive my order", "order_issue"),
            Pair("Incorrectly charged", "order_issue"),
            Pair("Other", "order_issue")
        )

        for (issue in orderIssueTypes) {
            val question = ChatSubQuestion()
            question.question = issue.first
            question.type = issue.second
            orderIssueQuestions.add(question)
        }

        _uiState.value = _uiState.value.copy(
            isOrderQuestionVisible = true,
            listOfQuestions = orderIssueQuestions
        )
    }

    /**
     * Shares the order-issue visibility flag, which is why the reservation_issue branch hides it
     * with OnDefaultOrderQuestion.
     */
    private fun addStaticReservationQuestions() {
        // Immediate display of static reservation questions
        val reservationIssueQuestions = arrayListOf<ChatSubQuestion>()
        val reservationActions = listOf(
            Pair("Change date", "reservation_issue"),
            Pair("Change number of guests", "reservation_issue"),
            Pair("Add special instructions", "reservation_issue"),
            Pair("Cancel Reservation", "reservation_issue"),
            Pair("Contact restaurant", "reservation_issue"),
            Pair("Other", "reservation_issue")
        )

        for (action in reservationActions) {
            val question = ChatSubQuestion()
            question.question = action.first
            question.type = action.second
            reservationIssueQuestions.add(question)
        }

        _uiState.value = _uiState.value.copy(
            isOrderQuestionVisible = true,
            listOfQuestions = reservationIssueQuestions
        )
    }

    /**
     * Adds a message to the local list only, without sending it over the socket. It shows as from
     * admin unless admin is given.
     */
    fun addStaticOrderMessage(msg: String, attach: Int = 0, admin: Int = 1) {
        val customerMessage = Message()
        customerMessage.admin = admin
        customerMessage.message = msg
        customerMessage.is_attach = attach
        val list = _uiState.value.listOfMessages.toMutableList()
        list.add(customerMessage)
        _uiState.value = _uiState.value.copy(
            listOfMessages = list
        )
    }

    /**
     * Builds and emits a message. type must be numeric, or toInt throws, and a logged-in user is
     * required, or the !! throws. A given file is sent Base64-encoded in attach.
     */
    fun sendMessage(text: String?, file: File? = null, type: String = "0", admin: Int = 0) {
        val newMessage = Message()
        newMessage.message = text
        newMessage.is_attach = type.toInt()
        newMessage.admin = admin
        newMessage.user_id = preferences.getLoggedInUser()?.id!!
        newMessage.status = 1
        if (file != null) {
            newMessage.attach = file.encodeImageToBase64()
        }
        sendMessage(newMessage)
    }

    fun onQuestionClick(subQuestion: ChatSubQuestion, onCloseChat: () -> Unit) {
        val question = subQuestion.question.toNonNullString()
        when (subQuestion.type) {
            "default" -> {
                // The index is taken before the menu is hidden. Index 0 starts the order flow and
                // index 1 the reservation flow; a "default" FAQ at any other index only sends its
                // text.
                val index = _uiState.value.listOfQuestions.indexOf(subQuestion)
                onEvent(ChatUiState.OnDefaultQuestion)
                sendMessage(question, null, "0")
                if (index == 0) getOrderList(isNewConversion = true)
                else if (index == 1) getReservationList(isNewConversion = true)
            }
            "order_issue" -> {
                sendMessage(question, null, "0")
                viewModelScope.launch { sendOrderQuestionPrompt(this@ChatViewmodel) }
                onEvent(ChatUiState.OnDefaultOrderQuestion)
            }
            "reservation_issue" -> {
                sendMessage(question, null, "0")
                // Hides the reservation action list before the scripted reply.
                onEvent(ChatUiState.OnDefaultOrderQuestion)
                viewModelScope.launch {
                    delay(1000)
                    // Takes the newest message with a non-empty reservation list and, from it, the
                    // reservation marked selected. After sendReservationMessage that list holds
                    // only the chosen booking.
                    val telephone = _uiState.value.listOfMessages.lastOrNull {
                        it.reservationList.isNullOrEmpty().not()
                    }?.reservationList?.firstOrNull { it.selected }?.restaurant?.contact_phone
                    sendMessage(
                        "To " + question + " of your reservation please get in touch with the restaurant. You can find the contact information for the restaurant below:\n\nTelephone: ${telephone.toNonNullString()}",
                        admin = 1
                    )
                    delay(1000)
                    addStaticOrderEndQuestions()
                }
            }
            "order_chat_end" -> {
                // Hides the choices first, then acts on the exact text of the chosen option.
                onEvent(ChatUiState.OnDefaultQuestion)
                when (subQuestion.question) {
                    "Support advisor" -> onEvent(ChatUiState.OnVisibleChat)
                    "Help with another issue" -> getStaticQuestions()
                    "Close Chat" -> onCloseChat()
                }
            }
            else -> {
                // FAQ entries: the question is sent, and a second later the stored answer is sent
                // as admin. An empty answer ends the flow with no further choices.
                sendMessage(question, null, "0")
                viewModelScope.launch {
                    delay(1000)
                    if (subQuestion.answer.isNullOrEmpty().not()) {
                        sendMessage(subQuestion.answer.toNonNullString(), null, "0", 1)
                        // An answer that ends the thread offers the closing choices, as the other flows do.
                        if (subQuestion.sub_question.isNullOrEmpty()) addStaticOrderEndQuestions()
                        else onEvent(ChatUiState.ONChangeQuestion(subQuestion.sub_question))
                    }
                }
            }
        }
    }

    /**
     * Precondition: an order card (is_attach 4, admin 1) must exist, or the index is -1 and the
     * assignment throws. The card shrinks to the chosen order, and setting allOrdersLoaded stops
     * more paging.
     */
    fun sendOrderMessage(
        obj: OrderHistory
    ) {
        val messageIndex = _uiState.value.listOfMessages
            .toMutableList()
            .indexOfLast { message ->
                message.is_attach == 4 && message.admin == 1
            }
        val finalChatMessages = _uiState.value.listOfMessages.toMutableList()
        // Marks the caller's OrderHistory object itself, not a copy.
        obj.selected = true
        finalChatMessages[messageIndex] =
            finalChatMessages[messageIndex].copy(
                orderhistory = arrayListOf(obj),
                allOrdersLoaded = true
            )

        _uiState.value = _uiState.value.copy(
            listOfMessages = finalChatMessages
        )

        // After a second, an admin prompt is added locally and the order issue choices appear.
        viewModelScope.launch {
            delay(1000)
            addStaticOrderMessage("Thanks, now please tell us what the issue is with this order.")
            addStaticOrderQuestions()
        }
    }

    /**
     * Precondition: a reservation card (is_attach 5, admin 1) must exist, or the index is -1 and
     * the assignment throws. The card shrinks to the chosen booking, which the reservation_issue
     * branch later reads for the phone number.
     */
    fun sendReservationMessage(
        obj: Reservation
    ) {
        val messageIndex = _uiState.value.listOfMessages
            .toMutableList()
            .indexOfLast { message ->
                message.is_attach == 5 && message.admin == 1
            }
        val finalChatMessages = _uiState.value.listOfMessages.toMutableList()
        obj.selected = true
        finalChatMessages[messageIndex] =
            finalChatMessages[messageIndex].copy(
                reservationList = arrayListOf(obj),
                allReservationLoaded = true
            )

        _uiState.value = _uiState.value.copy(
            listOfMessages = finalChatMessages
        )
        // Sends the booking id and restaurant name as the user's reply, then after one-second
        // pauses the admin question and the reservation action choices.
        val restaurantName = "Reservation ID: " +
                "${obj.booking_id.toNonNullString()} " +
                obj.restaurant?.restaurant_name.toNonNullString()
        sendMessage(restaurantName, null, "0")
        viewModelScope.launch {
            delay(1000)
            sendMessage("Thanks, how can we help with your reservation?", admin = 1)
            delay(1000)
            addStaticReservationQuestions()
        }
    }

    /**
     * Closes the socket with the ViewModel, so the pushed-message listener does not outlive it.
     */
    override fun onCleared() {
        super.onCleared()
        Log.d("ChatScreenViewModel", "ViewModel cleared, cleaning up socket")
        disconnectSocket()
    }

    /**
     * Precondition: i must be a valid index. The element is replaced by a copy before the flags
     * are set, so the message object held by the previous state is not changed.
     */
    fun updateMessage(
        i: Int,
        input: String?
    ) {
    val messages = _uiState.value.listOfMessages.toMutableList()
        messages[i] = messages[i].copy()
        // Text given: store it and set orderIssueType 1, editType 0. Null: set orderIssueType 0,
        // editType 1 and keep the text.
        if (input != null) {
            messages[i].message = input
            messages[i].orderIssueType = 1
            messages[i].editType = 0
        } else {
            messages[i].orderIssueType = 0
            messages[i].editType = 1
        }
       _uiState.value = _uiState.value.copy(
            listOfMessages = messages
        )
    }
}
