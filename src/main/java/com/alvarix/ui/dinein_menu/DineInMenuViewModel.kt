/*
 * Drives a dine-in ordering screen by loading categories and then menus from the repository into a
 * UiState flow and adjusting menu quantities for the cart. It builds orders with their payment and
 * status and sends them through a socket object kept on the MyApp instance. Updates pushed back
 * over that socket are mirrored into createdOrder and into the saved order-item list.
 * setRestaurant must run first, because it creates the socket that createOrder and cancelOrder
 * emit on and starts the listener. clearData and onCleared disconnect that socket and null it out.
 */
package com.alvarix.ui.dinein_menu

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.base.MyApp
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.model.DineInCategories
import com.alvarix.model.DineInMenus
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.Order
import com.alvarix.model.OrderItem
import com.alvarix.model.OrderPayment
import com.alvarix.model.PaymentMethod
import com.alvarix.model.RestaurantVoucher
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.data.ApiResult.Status
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.SocketManagementForDineIn
import com.alvarix.utils.getCurrentUTCTime
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

@HiltViewModel
class DineInMenuViewModel @Inject constructor(
    private val userManagementRepo: UserManagementRepo,
    val preferences: MyPreferences
) : ViewModel() {


    /**
     * The socket lives on this app-wide instance rather than on the view model, so it must be
     * disconnected and nulled explicitly here or a later screen would find the old connection and
     * skip creating its own.
     */
    private val myapp: MyApp = MyApp.ourInstance


    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState

    /**
     * Holds the last order built here or received from the socket; when it is non-null,
     * createOrder reuses its unique_id, id and total_paid.
     */
    var createdOrder = mutableStateOf<Order?>(null)
    var appliedVoucher = mutableStateOf<RestaurantVoucher?>(null)
    var voucherApplied = mutableStateOf(false)
    var validVoucher = mutableStateOf(false)

    private val _restaurant = mutableStateOf<DineInRestaurantModel?>(null)
    val restaurant: State<DineInRestaurantModel?> = _restaurant

    /**
     * A SharedFlow with no replay, so a navigate-back event emitted while nothing is collecting is
     * dropped.
     */
    private val _navigateBack = MutableSharedFlow<Boolean>()
    val navigateBack = _navigateBack.asSharedFlow()

    private var fetchCreatedOrderJob: Job? = null
    private var updateOrderJob: Job? = null
    private val updateInProgress = AtomicBoolean(false)

    /**
     * Nulling the app-level socket lets the next setRestaurant build and connect a fresh one.
     */
    public override fun onCleared() {
        fetchCreatedOrderJob?.cancel()
        myapp.socketManagementForDineIn?.disconnect()
        myapp.socketManagementForDineIn = null
        Log.d("DineinViewModel", "ViewModel cleared, cleaning up socket")
        Log.d("TAG", "ViewModel Cleared")
        super.onCleared()
    }


    /**
     * Menus are requested only after categories succeed, so they load for the first dine-in
     * category; on error the menu fetch is skipped and isLoading is left unchanged.
     */
    fun getDineInCategory() {
        viewModelScope.launch {
            Log.d("TAG", "Fetching DineIn Categories")
            val result = userManagementRepo.getDineInEposCategories()
            when (result.status) {
                Status.SUCCESS -> {
                    // A null payload becomes an empty list, which leaves selectCategoryId null and
                    // makes the chained menu request use an empty category id.
                    val list = (result.data as List<DineInCategories>?)?.filter { it.is_dinein } ?: listOf()
                    // The selected category comes from the first item of the dine-in filtered
                    // list. A null id leaves it unset.
                    _uiState.value = _uiState.value.copy(
                        listOfCategory = list,
                        selectCategoryId = list.firstOrNull()?.id?.toString()
                    )
                    Log.d("TAG", "Categories fetched successfully")
                    getDineInMenu()
                }

                Status.ERROR -> {
                    _uiState.value = _uiState.value.copy(listOfCategory = listOf())
                    Log.e("TAG", "Error fetching categories")
                }

                Status.LOADING -> {
                    Log.d("TAG", "Loading categories")
                }
            }
        }
    }

    fun getDineInMenu(fetchAll: Boolean = false) {
        viewModelScope.launch {
            Log.d("TAG", "Fetching DineIn Menus")
            // fetchAll and a missing selection both send an empty string as the category id.
            val categoryId = if (fetchAll) "" else (uiState.value.selectCategoryId ?: "")
            val result = userManagementRepo.getDineInEposMenus(
                "",
                categoryId
            )
            when (result.status) {
                Status.SUCCESS -> {
                    val list =
                        (result.data as List<DineInMenus>?)?.filter { it.is_dinein } ?: listOf()

                    // isLoading is cleared on success and on error, but not while loading.
                    _uiState.value = _uiState.value.copy(isLoading = false, listOfMenu = list)
                    Log.d("TAG", "Menus fetched successfully")
                }

                Status.ERROR -> {
                    _uiState.value = _uiState.value.copy(isLoading = false, listOfMenu = listOf())
                    Log.e("TAG", "Error fetching menus")
                }

                Status.LOADING -> {
                    Log.d("TAG", "Loading menus")
                }
            }
        }
    }

    /**
     * Only the first call takes effect until clearData sets _restaurant back to null.
     */
    fun setRestaurant(data: DineInRestaurantModel) {
        if (_restaurant.value == null) {
            _restaurant.value = data


            // Create and connect the dine-in socket only once
            if (myapp.socketManagementForDineIn == null) {
                myapp.socketManagementForDineIn = SocketManagementForDineIn()
                myapp.socketManagementForDineIn?.initializeSocket(_restaurant.value, preferences)
                // Started after the socket is assigned so that orderUpdates can be read from it;
                // if a socket already existed, no listener is started by this instance.
                startListeningForOrderUpdates()
            }
        }
    }

    /**
     * Items are matched by equality, so the caller must pass the item as it currently stands in
     * the list, and quantity is a signed delta with no lower bound: quantity 2 with -1 becomes 1.
     * If nothing matches, the new list equals the old one and StateFlow emits nothing.
     */
    fun updateMenuQuantity(data: DineInMenus, quantity: Int) {
        _uiState.value = _uiState.value.copy(listOfMenu = _uiState.value.listOfMenu.map {
            if (it == data) {
                Log.e("TAG", "updateMenuQuantity: ${it.quantity + quantity} +")
                it.copy(quantity = it.quantity + quantity)
            } else {
                it.copy()
            }
        })
    }


    /**
     * Builds the full order from the cart, adds at most one payment, sets the status, stores it in
     * createdOrder and emits it as "createOrder". The appliedVoucher parameter shadows the field
     * of the same name. Any exception is caught and printed, so a failure before createdOrder is
     * assigned leaves the previous order in place.
     */
    fun createOrder(
        cartItems: List<OrderItem>,
        cartSubtotal: Float,
        cartGrandTotal: Float,
        selectedPayment: PaymentMethod?,
        finalPrice: Boolean,
        appliedVoucher: RestaurantVoucher?,
        skipPayment: Boolean,
        restaurant: DineInRestaurantModel?,
        onOrderCreated: (data: Order?) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // This mutates the caller's table object in place rather than a copy.
                restaurant?.table?.let { table ->
                    table.tableStatusId = 2
                }

                // A new unique id concatenates epoch seconds, business id and customer id: seconds
                // 100, business 12 and customer 34 give "1001234", and a null id is written as the
                // text "null".
                if (createdOrder.value != null) {
                    // This writes into the current UiState object directly, so no new state is
                    // emitted for it.
                    uiState.value.genrateUniqueId = createdOrder.value?.unique_id
                } else {
                    val timestamp = System.currentTimeMillis()/ 1000
                    val businessId = preferences.getBusinessModel()?.id
                    val customerId = preferences.getLoggedInUser()?.id

                    uiState.value.genrateUniqueId = "$timestamp$businessId$customerId"
                }

                // toString() on a null value yields "null", so an absent customer or table still
                // produces a non-null string field.
                val order = Order(
                    unique_id = uiState.value.genrateUniqueId,
                    id = createdOrder.value?.id.toNonNullString(),
                    customer = restaurant?.eposCustomer,
                    customer_id = restaurant?.eposCustomer?.id.toString(),
                    table_id = restaurant?.table?.id.toString(),
                    order_type_id = "1",
                    order_type = "Dine in",
                    no_guest = restaurant?.table?.totalGuest.toString(),
                    updater_id = myapp.eposCustomer?.id.toString(),
                    created_at = getCurrentUTCTime("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"),
                    updated_at = getCurrentUTCTime("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"),
                    delivery_date = getCurrentUTCTime("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"),

                    table = restaurant?.table?.copy(isSelected = true),
                    sub_total = cartSubtotal,
                    total = cartGrandTotal
                )

                // Reuse the unique id already saved for an item, otherwise generate one
                val productList = arrayListOf<OrderItem>()
                // Cart items are mutated in place; an item with no saved unique id gets the
                // current milliseconds plus its index, so items stamped in the same millisecond
                // still differ.
                cartItems.forEachIndexed { index, orderItemRequest ->
                    val itemUniqueId = preferences.getSelectedOrderItemList()
                        .find { it.id == orderItemRequest.id }?.item_unique_id
                    orderItemRequest.item_unique_id = if (itemUniqueId.isNullOrEmpty()) {
                        "${System.currentTimeMillis()}_$index"
                    } else {
                        itemUniqueId
                    }
                    productList.add(orderItemRequest)
                }

                order.order_items = productList

                val paymentList = arrayListOf<OrderPayment>()

                val payment = OrderPayment()
                payment.orderId = createdOrder.value?.id.toNonNullString()

                // Payment method "5" marks a voucher payment, so a voucher is charged only once
                // across repeated submissions of the same order.
                val hasVoucherPayment =
                    createdOrder.value?.order_payments?.any { it.paymentMethodId == "5" } == true

                if (appliedVoucher != null && !hasVoucherPayment) {
                    payment.paymentMethodId = "5"
                    payment.updaterId = myapp.eposCustomer?.id.toString()
                    // The voucher covers the smaller of its value and what is still owed: with a
                    // total of 30, 10 already paid and a voucher of 15, remaining is 20, the
                    // amount is "15.0" and the status becomes "7"; with a voucher of 25 the amount
                    // is "20.0" and the status becomes "4".
                    val remaining = cartGrandTotal - (createdOrder.value?.total_paid ?: 0.0f)
                    payment.amount = if (remaining > appliedVoucher.voucher_amount) {
                        appliedVoucher.voucher_amount.toString()
                    } else {
                        remaining.toString()
                    }
                    val isFullyPaid = appliedVoucher.voucher_amount >= remaining
                    payment.paymentMethodName = "Voucher"
                    payment.voucherId = appliedVoucher.id.toString()
                    payment.voucherCode = appliedVoucher.voucher_code.toString()
                    order.order_status_id = if (isFullyPaid) "4" else "7"
                    order.order_status = if (isFullyPaid) "Order Paid" else "Part Payment Received"
                } else {
                    // The payment amount is the outstanding balance; a type of "stripe" in any
                    // letter case maps to method "2", and any other type maps to "1".
                    payment.updaterId = myapp.eposCustomer?.id.toString()
                    payment.amount = (cartGrandTotal - (createdOrder.value?.total_paid
                        ?: 0.0f)).toString()
                    if (selectedPayment != null && !skipPayment) {
                        payment.paymentMethodId =
                            if (selectedPayment.type.equals("stripe", true)) "2" else "1"
                        payment.paymentMethodName =
                            if (selectedPayment.type.equals("stripe", true)) "Credit Card Manual" else "Cash"
                        order.order_status_id = "4"
                        order.order_status = "Order Paid"
                    } else {
                        // Without a chosen payment, or when skipping payment, the order is only
                        // marked as taken.
                        order.order_status_id = "2"
                        order.order_status = "Order Taken"
                    }
                }

                // When skipPayment is false the payment is added even if no method was set in the
                // branch above.
                if (!skipPayment) {
                    paymentList.add(payment)
                }

                // Each payment keeps the txnId of an earlier payment with the same id; otherwise
                // it gets milliseconds plus its index.
                if (!skipPayment && paymentList.isNotEmpty()) {
                    order.order_payments = paymentList

                    // Keep the transaction id of payments already known, otherwise generate one
                    val payments: ArrayList<OrderPayment> =
                        paymentList.mapIndexed { index: Int, orderPaymentRequest: OrderPayment ->
                            var txnId = createdOrder.value?.order_payments
                                ?.find { it.id == orderPaymentRequest.id }?.txnId
                            if (txnId.isNullOrEmpty()) {
                                txnId = "${System.currentTimeMillis()}_$index"
                            }
                            orderPaymentRequest.txnId = txnId
                            orderPaymentRequest
                        }.toCollection(arrayListOf())
                    order.order_payments = payments

                    // amount was set in both branches above, so the parse adds the new payment to
                    // what was already paid: 10 plus "15.0" gives 25.
                    order.total_paid = (createdOrder.value?.total_paid
                        ?: 0.0f) + payment.amount!!.toFloat()
                } else {
                    // When skipping payment the paid total carries over, which is 0 for a first
                    // order.
                    order.total_paid = (createdOrder.value?.total_paid ?: 0.0f)
                }

                // Assigned before emitting, so the next createOrder reuses this order's ids even
                // when no socket exists and nothing is sent.
                createdOrder.value = order
                Log.e("DineinViewModel", "createOrder VIEWMODEL: ${Gson().toJson(createdOrder.value)}")

                myapp.socketManagementForDineIn?.emitOrderUpdate(
                    "createOrder", order
                ) {
                    // A coroutine is launched because emit on the shared flow is a suspending
                    // call.
                    viewModelScope.launch {
                        _navigateBack.emit(true)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Does nothing when no order exists; isOrderRejected is set only in the socket callback.
     */
    fun cancelOrder() {
        createdOrder.value?.let {
            val updatedOrder = it.copy(
                order_status = "Order Rejected",
                order_status_id = "10"
            )
            createdOrder.value = updatedOrder

            myapp.socketManagementForDineIn?.emitOrderUpdate("createOrder", updatedOrder) {
                _uiState.value = _uiState.value.copy(
                    isOrderRejected = true
                )
            }
        }
    }

    /**
     * Each pushed order replaces createdOrder and brings the saved items in line with it: items
     * with matching ids are replaced, new ones are appended and missing ones are dropped, so saved
     * [A, B] with incoming [B', C] becomes [B', C]. Null order_items empties the saved list.
     */
    private fun startListeningForOrderUpdates() {
        Log.d("DineinViewModel", "startListeningForOrderUpdates")
        viewModelScope.launch {
            myapp.socketManagementForDineIn?.orderUpdates?.collect { order ->
                Log.d("DineinViewModel", "Order update received: $order")
                createdOrder.value = order

                val updatedList = preferences.getSelectedOrderItemList().toMutableList()
                order.order_items?.forEach { newItem ->
                    val index = updatedList.indexOfFirst { it.id == newItem.id }
                    if (index >= 0) {
                        updatedList[index] = newItem
                    } else {
                        updatedList.add(newItem)
                    }
                }
                val newOrderItemIds = order.order_items?.map { it.id } ?: emptyList()
                updatedList.removeAll { it.id !in newOrderItemIds }

                preferences.saveSelectOrderItem(updatedList)

                // Check if order has been picked up
                if (order.order_status_id == "5") {
                    _uiState.value = _uiState.value.copy(isOrderCompleted = true)
                }

                // Check if order has been cancelled
                if (order.order_status_id == "10") {
                    _uiState.value = _uiState.value.copy(isOrderRejected = true)
                }
                Log.d("DineinViewModel", "CREATED ORDER: ${createdOrder.value}")
            }
        }
    }
    /**
     * Resets the screen so setRestaurant can run again; createdOrder is not reset here.
     */
    fun clearData() {
        fetchCreatedOrderJob?.cancel()
        updateOrderJob?.cancel()
        // This cancels every coroutine in viewModelScope, including the socket listener. The MyApp
        // socket is released, so a later setRestaurant builds a new one and listens again.
        viewModelScope.coroutineContext[Job]?.children?.forEach { it.cancel() }
        myapp.socketManagementForDineIn?.disconnect()
        myapp.socketManagementForDineIn = null
        // Clearing the saved items means later orders generate fresh item unique ids instead of
        // reusing old ones.
        preferences.clearSavedOrderItem()
        _restaurant.value = null
        appliedVoucher.value = null
        _uiState.value = UiState()
    }

}
