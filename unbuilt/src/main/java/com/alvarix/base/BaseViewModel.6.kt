package com.alvarix.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alvarix.data.repo.UserManagementRepo

import com.alvarix.data.ApiResult

import kotlinx.coroutines.launch

import java.io.File
import javax.inject.Inject

/**
 * Each call pairs a private MutableLiveData with a read-only LiveData<Any>, which holds the
 * loading marker or whatever the repo call returns.
 */
class BaseViewModel @Inject constructor(
    private val userManagementRepo: UserManagementRepo,
) : ViewModel(){

    private val _sendOtp = MutableLiveData<Any>()
    val sendOtpApi: LiveData<Any> = _sendOtp
    fun callSendOtp(verifyType: String) {
        // This runs before the coroutine starts, so the loading marker is set ahead of the result.
        ApiResult.setLoading(_sendOtp)
            // viewModelScope is cancelled when this ViewModel is cleared, so a request still
            // running then never posts its result.
            viewModelScope.launch {
                // postValue can be called off the main thread. If several values are posted before
                // the main thread runs, observers see only the last one.
                _sendOtp.postValue(
                    userManagementRepo.sendOtpApi(verifyType)
                )
            }

        }




    private val _sendOtpEmail = MutableLiveData<Any>()
    val sendOtpApiEmail: LiveData<Any> = _sendOtpEmail
    fun callSendOtpEmail(verifyType: String) {
        ApiResult.setLoading(_sendOtpEmail)
        viewModelScope.launch {
            _sendOtpEmail.postValue(
                userManagementRepo.sendOtpApiEmail(verifyType)
            )
        }

    }

    /*Site Settings*/

    private val _siteSetting = MutableLiveData<Any>()
    val siteSetting:LiveData<Any> = _siteSetting
    fun callSiteSettingApi(){
        ApiResult.setLoading(_siteSetting)
        viewModelScope.launch {
            _siteSetting.postValue(
                userManagementRepo.getSiteSetting()
            )
        }
    }

    private val _sendReview = MutableLiveData<Any>()
    val sendReview: LiveData<Any> get() = _sendReview
    fun callSendRatings(
        orderId: String,
        restaurantId: String,
        customerId: String,
        orderType: String,
        rating: Int,
        message: String,
        response: String
    ) {
        ApiResult.setLoading(_sendReview)
        // Overlapping calls each post their own result, and whichever repo call finishes last sets
        // the final value.
        viewModelScope.launch {
            _sendReview.postValue(
                userManagementRepo.callSendRatings(
                    orderId,restaurantId,customerId,orderType,rating,message,response)
            )
        }

    }

    /*Chat Messages*/
    private val _sendOrderChatResponse = MutableLiveData<Any>()
    val sendOrderChatResponse: LiveData<Any> get() = _sendOrderChatResponse
    fun callSendMessageOrder(
        customerId:String,
        orderId:String,
        restaurantId:String,
        admin:String,
        message:String?,
        isAttach:String,
        status:String,
        attach:File?
    ) {
        ApiResult.setLoading(_sendOrderChatResponse)
        // A null message or attach is passed to the repo unchanged.
        viewModelScope.launch {
            _sendOrderChatResponse.postValue(
                userManagementRepo.callSendMessageOrder(
                    customerId,orderId,restaurantId,admin,message,isAttach,status,attach
                )
            )
        }
    }

    private val _callSendChatResponse = MutableLiveData<Any>()
    val sendChatResponse: LiveData<Any> get() = _callSendChatResponse
    fun callSendMessageToApp(
        userId:String,
        admin:String,
        message:String?,
        isAttach:String,
        status:String,
        attach:File?
    ) {
        // Unlike the other calls, no loading marker is set here, so sendChatResponse observers
        // only ever receive the repo result.
        viewModelScope.launch {
            _callSendChatResponse.postValue(
                userManagementRepo.callSendMessageToApp(
                    userId,admin,message,isAttach,status,attach
                )
            )
        }
    }

    private val _saveCardList = MutableLiveData<Any>()
    val saveCardList: LiveData<Any> get() = _saveCardList
    fun callSaveCards(params: HashMap<String, String>) {
        ApiResult.setLoading(_saveCardList)
        viewModelScope.launch {
            _saveCardList.postValue(
                userManagementRepo.callSaveCard(
                    params
                )
            )
        }
    }

    private val _sendFeedback = MutableLiveData<Any>()
    val sendFeedback: LiveData<Any> get() = _sendFeedback
    fun callSendFeedback(customerId: String, subject: String, message: String){
        ApiResult.setLoading(_sendFeedback)
        viewModelScope.launch {
            _sendFeedback.postValue(
                userManagementRepo.callSendFeedback(
                    customerId, subject, message
                )
            )
        }
    }

}
