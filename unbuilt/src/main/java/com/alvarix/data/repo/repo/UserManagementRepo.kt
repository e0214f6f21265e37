package com.alvarix.data.repo

import android.net.Uri
import com.alvarix.model.BecomePartner
import com.alvarix.model.concatBy
import com.alvarix.network.ApiService
import com.alvarix.ui.common_widget.toNonNullString
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Each call goes through getResult from BaseRepo.
 */
class UserManagementRepo(private val apiService: ApiService) : BaseRepo(apiService) {

    suspend fun applyDineInPromoCode(code: String) = getResult {
        // the first parameter keeps its default value
        apiService.applyDineInPromoCode(code = code)
    }

    suspend fun callAddFund(customerId: String, amount: String) = getResult {
        // the parameters between customer id and amount keep their default values
        apiService.callAddFund(customerId, amount = amount)
    }

    suspend fun callApplyPromoCode(
        restaurantId: String,
        voucherCode: String,
        order_type: String,
        deliveryDate: String,
        delivery_charge: String,
    ) = getResult {
        // Arguments are positional with the voucher code before the restaurant id, unlike this
        // method's parameter order. Reordering here does not reorder them in ApiService.
        apiService.callApplyPromoCode(
            voucherCode,
            restaurantId,
            order_type,
            deliveryDate,
            delivery_charge,
        )
    }

    /**
     * Builds the multipart parts before getResult is entered, so file and MIME-type work runs
     * outside that block.
     */
    suspend fun callBecomePartnerApi(
        becomePartner: BecomePartner,
    ) = run {

        // logo file
        val logoFile: File? = becomePartner.logo?.let {
            File(it)
        }
        // image
        val partLogo: MultipartBody.Part = when {
            logoFile != null && logoFile.exists() -> {
                val imageBody = logoFile.asRequestBody(
                    getMimeType(
                        uri = Uri.fromFile(logoFile),
                    ).toNonNullString().toMediaType()
                )
                MultipartBody.Part.createFormData(
                    name = "logo",
                    filename = logoFile.name,
                    body = imageBody
                )
            }

            else -> {
                // A missing or nonexistent logo path still sends a "logo" part, with an empty
                // filename and empty body, so the request always has that field.
                val requestFile = RequestBody.create(
                    MultipartBody.FORM, ""
                )
                MultipartBody.Part.createFormData(
                    name = "logo",
                    filename = "",
                    body = requestFile
                )
            }
        }

        // Null menu_images sends no array at all. Paths whose file doesn't exist are dropped, so
        // an all-missing list sends an empty array.
        val menuImageParts = takeIf { becomePartner.menu_images != null }
            ?.let {
                becomePartner.menu_images!!.map {
                    it to File(it)
                }.filter {
                    it.second.exists()
                }.mapNotNull {
                    val file = it.second
                    val imageBody = file.asRequestBody(
                        getMimeType(
                            uri = Uri.fromFile(file),
                        ).toNonNullString().toMediaType()
                    )
                    if (file.exists()) MultipartBody.Part.createFormData(
                        name = "menu_image[]",
                        filename = file.name,
                        body = imageBody
                    ) else null
                }
            }

        // postcode must be non-null or the !! throws. Company address joins the building number
        // and street with ", ", e.g. "12" and "High St" give "12, High St".
        getResult {
            apiService.callBecomePartnerApi(
                menu_image = menuImageParts?.toTypedArray(),
                logo = partLogo,
                restaurant_name = becomePartner.restaurant_name.toNonNullString().toRequestBody(),
                address_1 =
                becomePartner.building_no.concatBy(", ", becomePartner.postcode!!.street).toRequestBody(),
                address_2 = "".toRequestBody(),
                postcode = becomePartner.restaurant_postcode.toNonNullString().toRequestBody(),
                first_name = becomePartner.first_name.toNonNullString().toRequestBody(),
                last_name = becomePartner.surname.toNonNullString().toRequestBody(),
                email = becomePartner.email.toNonNullString().toRequestBody(),
                phone = becomePartner.phone.toNonNullString().toRequestBody(),
                cuisine = becomePartner.restaurant_cuisine.toNonNullString().toRequestBody(),
                no_of_location = becomePartner.no_of_location.toNonNullString().toRequestBody(),
                deliver = becomePartner.deliver.toNonNullString().toRequestBody(),
                company_type = becomePartner.company_type.toNonNullString().toRequestBody(),
                payment = becomePartner.payment.toNonNullString().toRequestBody(),
                company_name = becomePartner.company_name.toNonNullString().toRequestBody(),
                company_address_1 = (becomePartner.company_buldingno.toNonNullString() + ", " +
                    becomePartner.comapnyPostcode.street.toNonNullString())
                    .toNonNullString()
                    .toRequestBody(),
                company_address_2 = "".toRequestBody(),
                company_postcode = becomePartner.company_postcode.toNonNullString().toRequestBody()
            )
        }
    }

    suspend fun callBookTable(
        customer_id: String,
        restaurant_id: String,
        booking_id: String,
        customer_name: String,
        guest_count: String,
        booking_email: String,
        booking_phone: String,
        booking_instruction: String,
        booking_date: String,
        booking_time: String,
        status: String,
    ) = getResult {
        // booking_id is sent as table_id and guest_count as capacity, so callers pass the table id
        // and the number of guests.
        apiService.callBookTable(
            customer_id = customer_id,
            restaurant_id = restaurant_id,
            table_id = booking_id,
            name = customer_name,
            capacity = guest_count,
            email = booking_email,
            phone = booking_phone,
            message = booking_instruction,
            reservation_date = booking_date,
            reservation_time = booking_time,
            status = status
        )
    }

}
