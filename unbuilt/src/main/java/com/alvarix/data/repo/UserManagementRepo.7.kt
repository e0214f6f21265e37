package com.alvarix.data.repo

import com.alvarix.model.DienInTableModel
import com.alvarix.model.User
import com.alvarix.network.ApiService
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.data.ApiResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import javax.inject.Inject

/**
 * Each call goes through getResult from BaseRepo, so callers get its result rather than the raw
 * ApiService response.
 */
class UserManagementRepo @Inject constructor(
    internal val apiService: ApiService,
) : BaseRepo() {

    suspend fun callUpdateCartOnline(
        customer_id: String,
        carts: String
    ) = getResult { apiService.callUpdateCartOnline(customer_id, carts) }

    suspend fun callUpdateFCMToken(
        id: String,
        device_id: String
    ) = getResult { apiService.callUpdateFCMToken(id, device_id) }

    suspend fun callUpdateProfileApi(
        imgFile: File?,
        loggedInUser: User
    ): ApiResult {
        // asRequestBody reads the file only when the request is written, so the file must still
        // exist when the call runs.
        val image =
            imgFile?.let {
                MultipartBody.Part.createFormData(
                    "image",
                    it.name,
                    it.asRequestBody("image/*".toMediaType())
                )
            }
        // This reuses the profile image file, so both parts carry the same content. Both parts are
        // null when no file is given.
        val coverImage = imgFile?.let {
            MultipartBody.Part.createFormData(
                "cover_image",
                it.name,
                imgFile.asRequestBody("image/*".toMediaType())
            )
        }
        return getResult {
            // Arguments are positional and must follow the ApiService declaration order. The user
            // id is sent twice, once as a plain string and once as a form body. Text fields use
            // toRequestBody with no media type, so they go as UTF-8 text without a content type.
            apiService.callUpdateProfileApi(
                image,
                coverImage,
                loggedInUser.id.toString(),
                loggedInUser.id.toString().toRequestBody(),
                loggedInUser.first_name.toNonNullString().toRequestBody(),
                loggedInUser.last_name.toNonNullString().toRequestBody(),
                loggedInUser.phone_number.toNonNullString().toRequestBody(),
                loggedInUser.wallet_amount.toString().toRequestBody(),
                loggedInUser.device_type.toNonNullString().toRequestBody(),
                loggedInUser.device_id.toNonNullString().toRequestBody(),
                loggedInUser.order_place.toNonNullString().toRequestBody(),
                loggedInUser.order_accept.toNonNullString().toRequestBody(),
                loggedInUser.order_reject.toNonNullString().toRequestBody(),
                loggedInUser.order_delivered.toNonNullString()
                    .toRequestBody(),
                loggedInUser.book_table.toNonNullString()
                    .toRequestBody(),
                loggedInUser.important_update.toNonNullString()
                    .toRequestBody(),
                loggedInUser.email_verify.toNonNullString()
                    .toRequestBody(),
                loggedInUser.username.toNonNullString().toRequestBody(),
                "5".toRequestBody()
            )
        }
    }

    suspend fun changeTableStatus(
        businessId: String,
        table_id: String,
        table: DienInTableModel
    ) = getResult {
        apiService.changeTableStatus(
            businessId,
            table_id,
            table
        )
    }

    suspend fun deleteCartOnline() = getResult { apiService.deleteAllCart() }

    suspend fun fetchDienInDetails(
        customerId: String,
        qrCode: String,
        tableId: String,
    ) = getResult { apiService.fetchDienInDetails(customerId, qrCode, tableId) }

    // The API's first parameter keeps its default value.
    suspend fun fetchDienInHistory(
        userId: String,
        customerId: String,
    ) = getResult { apiService.fetchDienInHistory(userId = userId, customerId = customerId) }

    suspend fun fetchDienInTable() = getResult { apiService.fetchDienInTable() }

    suspend fun fetchHomePageDataApi(
        postcode: String,
        customerId: String,
    ) = getResult { apiService.fetchHomePageDataApi(postcode, customerId) }

}
