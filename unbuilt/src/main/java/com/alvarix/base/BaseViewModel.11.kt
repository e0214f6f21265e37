package com.alvarix.base

import android.annotation.SuppressLint
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.data.ApiResult
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.model.DienInTableModel
import com.alvarix.model.Order
import com.alvarix.ui.common_widget.toNonNullString
import java.util.HashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class BaseViewModel : ViewModel() {
    private val userManagementRepo = UserManagementRepo()

    private val _isHomeRendered = mutableStateOf(false)

    private val _executeFirstTimeCall = MutableLiveData<Any?>()


    private val _sendOTP = MutableLiveData<Any?>()
    private var _uploadCartOnline = MutableLiveData<Any?>()
    fun uploadCartItems(customer_id: String, carts: String) {
        // Loading is set before the launch, so observers see it before the repo result replaces
        // it.
        _uploadCartOnline.value = ApiResult.loading();
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value here stays on the
            // main thread.
            _uploadCartOnline.value = userManagementRepo.callUpdateCartOnline(
                customer_id = customer_id,
                cart_details = carts
            )
        }
    }

    val timerCount = MutableStateFlow("")
    val isEnableSendOtpBtn = MutableLiveData(false)
    private val isBtnVisible = MutableLiveData(false)

    private var job: Job? = null

    private val _socialLogin = MutableLiveData<Any?>()

    private var favouriteRestaurant: LiveData<Any?> = MutableLiveData<Any?>()
    private val _removeFavouriteRestaurant = MutableLiveData<Any?>()
    private var removeFavouriteRestaurant: LiveData<Any?> = MutableLiveData<Any?>()


    private var _updateBookingTable = MutableLiveData<Any?>()


    private val _placeDineOrderApi = MutableLiveData<Any?>()
    val placeDineOrderApi: LiveData<Any?> = _placeDineOrderApi

    fun placeDineOrderApi(businessId: String, order: Order, table: DienInTableModel) {
        _placeDineOrderApi.value = ApiResult.loading();
        viewModelScope.launch {
            // The table is marked as order taken only after placeDineOrderApi returns, whatever
            // its result, so the table status never changes before the order call finishes.
            _placeDineOrderApi.value = userManagementRepo.placeDineOrderApi(businessId, order)
            table.tableStatusId = 3
            table.status = "Order Taken"
            // With no eposCustomer signed in, the updater id falls back to 0.
            table.updaterId = MyApp.ourInstance.eposCustomer?.id ?: 0
            changeTableStatusApi(businessId, order.table_id.toNonNullString(), table)
        }
    }

    private val changeTableStatusApi = MutableLiveData<Any?>()


    fun performSocialLogin(
        name: String,
        emailAddress: String,
        device_id: String,
        social_id: String
    ) {
        _socialLogin.value = ApiResult.loading()
        viewModelScope.launch {
            _socialLogin.value = userManagementRepo.performSocialLogin(
                name,
                emailAddress,
                device_id,
                social_id
            )
        }
    }

    fun removeFavRestaurant(params: HashMap<String, String>) {
        _removeFavouriteRestaurant.value = ApiResult.loading()
        viewModelScope.launch {
            _removeFavouriteRestaurant.value =
                userManagementRepo.callFavouriteActionApi(params = params)
        }
    }

    fun sendOtpApiCall(mobileNumber: String) {
        _sendOTP.value = ApiResult.loading()
        viewModelScope.launch {
            _sendOTP.value = userManagementRepo.sendOtp(mobileNumber)
        }
    }

    fun setFavouriteRestaurant(favouriteRestaurant: LiveData<Any?>) {
        this.favouriteRestaurant = favouriteRestaurant
    }

    fun setFirstTimeCall(block: Boolean) {
        _executeFirstTimeCall.value = block
    }


    fun setHomeRendered(s: Boolean) {
        _isHomeRendered.value = s
        println("setHomeRendered is $s")
    }


    fun setJob(job: Job?) {
        this.job = job
    }

    fun setRemoveFavouriteRestaurant(removeFavouriteRestaurant: LiveData<Any?>) {
        this.removeFavouriteRestaurant = removeFavouriteRestaurant
    }

    @SuppressLint("DefaultLocale")
    fun startTimerJob() {
        isBtnVisible.value = false
        // Cancelling any running countdown first keeps two loops from writing to timerCount at
        // once.
        job?.cancel()
        // The button stays disabled for the whole countdown and is re-enabled only when the loop
        // finishes.
        isEnableSendOtpBtn.value = false
        // The loop runs 31 steps, 30 down to 0, so the button is re-enabled about 31 seconds after
        // the start.
        job = viewModelScope.launch {
            // Count down the resend delay one second at a time
            for (i in 30 downTo 0) {
                // %02d pads single digits, so 5 shows as "Resend in 00:05".
                timerCount.value = "Resend in 00:" + String.format("%02d", i)
                delay(1000L)
            }
            timerCount.value = "Resend Otp"
            isEnableSendOtpBtn.value = true
        }
    }

    fun updateBooking(
        booking_id: String,
        cardId: String,
        txnId: String,
        bookingAmount: String,
        customer_id: String,
        restaurant_id: String,
        customer_name: String,
        guest_count: String,
        booking_email: String,
        booking_phone: String,
        booking_instruction: String,
        booking_date: String,
        booking_time: String
    ) {
        _updateBookingTable.value = ApiResult.loading()
        viewModelScope.launch {
            _updateBookingTable.value = userManagementRepo.updateBooking(
                booking_id,
                cardId,
                txnId,
                bookingAmount,
                customer_id,
                restaurant_id,
                customer_name,
                guest_count,
                booking_email,
                booking_phone,
                booking_instruction,
                booking_date,
                booking_time
            )
        }
    }

    fun updateList() {
        // This swaps in a new empty LiveData. Observers of the old instance are not moved over and
        // get no further updates.
        favouriteRestaurant = MutableLiveData()
    }
}
