package com.alvarix.data.repo

import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap

import androidx.paging.Pager
import androidx.paging.PagingConfig

import com.alvarix.base.MyApp
import com.alvarix.data_source.OrderHistoryPagingSource
import com.alvarix.model.Order
import com.alvarix.network.ApiService
import com.alvarix.ui.common_widget.toNonNullString

import java.util.Locale

class UserManagementRepo(private val apiService: ApiService) : BaseRepo() {

 
    suspend fun getDineInVouchers(customer_id: String?, from_date: String?, to_date: String?) =
        getResult { apiService.getDineInVouchers(user = customer_id, dateFrom = from_date, dateTo = to_date) }

    suspend fun getEposCustomer() =
        getResult { apiService.getEposFirstUser() }

    suspend fun getMenuDetails(menuItemId: String?) =
        getResult { apiService.getMenuDetails(menuItemId) }

    /**
     * Content URIs get their type from the app's ContentResolver. Any other URI is typed by its
     * file extension, so the result is null when neither source knows the type.
     */
    fun getMimeType(uri: Uri): String? {
        val mimeType: String? = if (ContentResolver.SCHEME_CONTENT == uri.getScheme()) {
            val cr: ContentResolver = MyApp.ourInstance.contentResolver
            cr.getType(uri)
        } else {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            // The extension is lowercased first, so an upper-case extension such as "JPG" is
            // looked up the same way as "jpg".
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                fileExtension.lowercase(
                    Locale.getDefault()
                )
            )
        }
        return mimeType
    }

    /**
     * Pages hold two orders each. The factory builds a fresh paging source whenever the Pager
     * needs one, such as after invalidation.
     */
    fun getPreviousOrders() = Pager(config = PagingConfig(pageSize = 2)) {
        OrderHistoryPagingSource(apiService)
    }.flow

    suspend fun getReferrals() =
        getResult { apiService.getReferrals() }

  
    suspend fun getSiteSetting() =
        getResult { apiService.getSiteSetting() }

    suspend fun getStripeSiteSetting() =
        getResult { apiService.getStripeSiteSetting() }

    suspend fun performSocialLogin(name: String?, emailAddress: String?, device_id: String?, social_id: String?) =
        getResult {
            apiService.performSocialLogin(
                name,
                emailAddress,
                device_id,
                social_id
            )
        }

    // An order that already has an id is updated instead of placed again
    suspend fun placeDineOrderApi(businessId: String?,order: Order) =
        if (order.id.toNonNullString() != "")
            getResult { apiService.updateOrder(id = order.id.toNonNullString(), order = order) }
        else
        getResult { apiService.placeDineOrderApi(businessId = businessId, order = order) }

    suspend fun sendOtp(phoneNumber: String?) =
        getResult { apiService.sendOtp(phoneNumber) }

}
