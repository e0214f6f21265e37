package com.alvarix.data.repo

import com.alvarix.network.ApiService
import java.io.File
import java.util.HashMap
import javax.inject.Inject
import com.alvarix.data.ApiResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Each call here is wrapped in getResult from BaseRepo, so callers get its result type rather than
 * the raw service response.
 */
class UserManagementRepo @Inject constructor(val apiService: ApiService) : BaseRepo() {


    suspend fun callSaveAddressApi(address:String,userId:String,flatNo:String,title:String,zipcode:String,latitude:String,longitude:String) = getResult {
        apiService.callSaveAddressApi(address,userId,flatNo,title,zipcode,latitude,longitude)
    }

    suspend fun callSaveCard(params: HashMap<String, String>) = getResult {
        apiService.callSaveCard(params)
    }

    suspend fun callSendFeedback(customerId:String,subject:String,message:String) = getResult {
        apiService.callSendFeedback(customerId,subject,message)
    }

    /**
     * Sends an order message as multipart form data. Both the file and the message text are
     * optional.
     */
    suspend fun callSendMessageOrder(customerId:String, orderId:String, restaurantId:String, admin:String, message:String?, isAttach:String, status:String, file: File?): ApiResult {
        var filePart: MultipartBody.Part?=null
        file?.let {
            val requestBody = file.asRequestBody("image/*".toMediaType())
            // The part is named "attach" and carries the file's own name.
            filePart = MultipartBody.Part.createFormData("attach", file.name, requestBody)
        }
        return getResult {
            // A null media type sends the value as a plain UTF-8 part with no Content-Type.
            val customerIdR = customerId.toRequestBody(null)
            val orderIdR = orderId.toRequestBody(null)
            val restaurantIdR = restaurantId.toRequestBody(null)
            val adminR = admin.toRequestBody(null)
            // A null message gives a null part, not an empty string.
            val messageR = message?.toRequestBody(null)
            val isAttachR = isAttach.toRequestBody(null)
            val statusR = status.toRequestBody(null)
            apiService.callSendMessageOrder(customerIdR,orderIdR,restaurantIdR,adminR,messageR,isAttachR,statusR,filePart)
        }
    }

    /**
     * Same multipart layout as callSendMessageOrder, keyed by user instead of order and
     * restaurant.
     */
    suspend fun callSendMessageToApp(userId:String, admin:String, message:String?, isAttach:String, status:String,  file: File?): ApiResult {
        var filePart: MultipartBody.Part?=null
        file?.let {
            val requestBody = file.asRequestBody("image/*".toMediaType())
            filePart = MultipartBody.Part.createFormData("attach", file.name, requestBody)
        }
        return getResult {
            val userIdR = userId.toRequestBody(null)
            val adminR = admin.toRequestBody(null)
            val messageR = message?.toRequestBody(null)
            val isAttachR = isAttach.toRequestBody(null)
            val statusR = status.toRequestBody(null)
            apiService.callSendMessageToApp(userIdR,adminR,messageR,isAttachR,statusR,filePart)
        }
    }

    suspend fun callSendRatings(orderId:String,restaurantId:String,customerId:String,orderType:String,rating:Int,message:String,response:String) = getResult {
        apiService.callSendRatings(orderId,restaurantId,customerId,orderType,rating,message,response)
    }

    suspend fun callSystemNotifications(hashMap: HashMap<String, String>) = getResult {
        apiService.callSystemNotifications(hashMap)
    }

    suspend fun callUpdateAddressApi(address_id:String,address:String,user_id:String,flat_no:String,title:String,zipcode:String,latitude:String,longitude:String) = getResult {
        apiService.callUpdateAddressApi(address_id,address,user_id,flat_no,title,zipcode,latitude,longitude)
    }

}
