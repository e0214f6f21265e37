package com.alvarix.data.repo

import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.alvarix.base.MyApp
import com.alvarix.data.ApiResult
import com.alvarix.data_source.OrderHistoryPagingSource
import com.alvarix.model.AddressModel
import com.alvarix.model.BecomePartner
import com.alvarix.model.ChatMainQuestion
import com.alvarix.model.DefaultInstructions
import com.alvarix.model.DienInTableModel
import com.alvarix.model.FAQ
import com.alvarix.model.FAQCategory
import com.alvarix.model.FetchCartItems
import com.alvarix.model.Order
import com.alvarix.model.OrderHistoryResponse
import com.alvarix.model.PaymentMethod
import com.alvarix.model.ReferredList
import com.alvarix.model.RestaurantChatMessage
import com.alvarix.model.User
import com.alvarix.model.concat3
import com.alvarix.network.ApiService
import com.alvarix.ui.common_widget.toNonNullString
import java.io.File
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

@Singleton
class UserManagementRepo @Inject constructor(apiService: ApiService) : BaseRepo(apiService) {

    suspend fun applyDineInPromoCode(code: String) = getResult {
        // the first parameter keeps its default value
        apiService.applyDineInPromoCode(voucherCode = code)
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
        // The arguments are passed by position, with voucherCode ahead of restaurantId. That is
        // the reverse of this method's own parameter order, so it must match the service's first
        // two parameters. Swapping them would still compile, because both are Strings.
        apiService.callApplyPromoCode(
            voucherCode,
            restaurantId,
            order_type,
            deliveryDate,
            delivery_charge,
        )
    }

    /**
     * Builds a multipart signup request from a BecomePartner form. The logo path and menu image
     * paths become file parts and every text field becomes a request body, then the upload runs
     * inside getResult. run lets the parts be prepared before the call. postcode must be non-null,
     * or the !! in the address line throws NullPointerException before anything is sent.
     */
    suspend fun callBecomePartnerApi(
        becomePartner: BecomePartner,
    ) = run {

        // logo file
        val logoFile: File? = becomePartner.logo?.let {
            // A null logo path leaves logoFile null, which sends control to the empty-part branch
            // below.
            File(it)
        }
        // image
        val partLogo: MultipartBody.Part = when {
            // Both a null logo and a path with no file on disk fall through to the else branch, so
            // a part named "logo" is always present in the request.
            logoFile != null && logoFile.exists() -> {
                // The media type comes from the file's extension through getMimeType.
                // toMediaTypeOrNull then gives null instead of throwing when that text is not a
                // valid media type.
                val imageBody = logoFile.asRequestBody(
                    getMimeType(
                        uri = Uri.fromFile(logoFile),
                    ).toNonNullString().toMediaTypeOrNull()
                )
                MultipartBody.Part.createFormData(
                    name = "logo",
                    filename = logoFile.name,
                    body = imageBody
                )
            }

            else -> {
                // When no logo file exists, this sends an empty form-typed body with an empty
                // filename, so the "logo" field name still reaches the server.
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

        // takeIf is applied to the repository itself, so it only acts as a null gate. With no
        // menu_images list, the result is null and images is sent as null. Otherwise the !! below
        // cannot fail.
        val menuImageParts = takeIf { becomePartner.menu_images != null }
            ?.let {
                // Each path is paired with its File so that existence can be checked before a part
                // is built. For example, paths [a, b] where only b exists on disk produce one
                // "menu_image[]" part, for b.
                becomePartner.menu_images!!.map {
                    it to File(it)
                }.filter {
                    it.second.exists()
                }.mapNotNull {
                    val file = it.second
                    val imageBody = file.asRequestBody(
                        getMimeType(
                            uri = Uri.fromFile(file),
                        ).toNonNullString().toMediaTypeOrNull()
                    )
                    // A file whose exists() check fails at this point maps to null, and mapNotNull
                    // drops it.
                    if (file.exists()) MultipartBody.Part.createFormData(
                        name = "menu_image[]",
                        filename = file.name,
                        body = imageBody
                    ) else null
                }
            }

        // Text fields become request bodies through toRequestBody() with no media type. Both city
        // fields are always sent as empty bodies.
        getResult {
            // The company address joins building number and street with ", ": "4" and "Mill Lane"
            // give "4, Mill Lane". The restaurant address is built by concat3 from building_no, ",
            // " and the postcode's street. The company postcode comes from
            // comapnyPostcode.post_code, while restaurant_postcode is read directly.
            apiService.callBecomePartnerApi(
                images = menuImageParts?.toTypedArray(),
                image = partLogo,
                restaurantName = becomePartner.restaurant_name.toNonNullString().toRequestBody(),
                restaurantAddress =
                becomePartner.building_no.toNonNullString().concat3(", ", becomePartner.postcode!!.street.toNonNullString()).toRequestBody(),
                restaurantCity = "".toRequestBody(),
                restaurantPostcode = becomePartner.restaurant_postcode.toNonNullString().toRequestBody(),
                firstName = becomePartner.first_name.toNonNullString().toRequestBody(),
                surname = becomePartner.surname.toNonNullString().toRequestBody(),
                email = becomePartner.email.toNonNullString().toRequestBody(),
                phone = becomePartner.phone.toNonNullString().toRequestBody(),
                restaurantCuisine = becomePartner.restaurant_cuisine.toNonNullString().toRequestBody(),
                noOfLocation = becomePartner.no_of_location.toNonNullString().toRequestBody(),
                deliver = becomePartner.deliver.toNonNullString().toRequestBody(),
                companyType = becomePartner.company_type.toNonNullString().toRequestBody(),
                payment = becomePartner.payment.toNonNullString().toRequestBody(),
                companyName = becomePartner.company_name.toNonNullString().toRequestBody(),
                companyFirstAddress = (becomePartner.company_buldingno.toNonNullString() + ", " +
                    becomePartner.comapnyPostcode.street.toNonNullString())
                    .toNonNullString()
                    .toRequestBody(),
                companyCity = "".toRequestBody(),
                companyPostcode = becomePartner.comapnyPostcode.post_code.toNonNullString().toRequestBody()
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
        // Every argument is passed by name, so this method's parameter order does not need to
        // match the service's.
        apiService.callBookTable(
            customerId = customer_id,
            restaurantId = restaurant_id,
            bookingId = booking_id,
            customerName = customer_name,
            guestCount = guest_count,
            bookingEmail = booking_email,
            bookingPhone = booking_phone,
            bookingInstruction = booking_instruction,
            bookingDate = booking_date,
            bookingTime = booking_time,
            status = status
        )
    }

    suspend fun callCancelBooking(id: String, status: String, reason: String) =
        getResult {
            // The id, status and reason are passed by position in that order.
            apiService.callCancelBooking(
                id, status,
                reason
            )
        }

    suspend fun callChangePassword(id: String, current: String, new: String) = getResult {
        // The current password is passed before the new one. Swapping them would still compile,
        // because all three values are Strings.
        apiService.callChangePassword(
            id,
            current,
            new
        )
    }

    suspend fun callCreatePaymentIntent(
        orderId: String,
        restaurantId: String,
        customerId: String,
        stripeTokenId: String,
        stripeCustomerId: String,
        serviceType: String,
        amount: String,
        bookingId: String
    ) = getResult {
        // The eight values are passed by position and must line up with the service's parameters
        // in exactly this order. Several are interchangeable Strings, so a swap would still
        // compile.
        apiService.callCreatePaymentIntent(
            orderId,
            restaurantId,
            customerId,
            stripeTokenId,
            stripeCustomerId,
            serviceType,
            amount,
            bookingId
        )
    }

    suspend fun callDeleteAddressApi(addressId: String) = getResult {
        apiService.callDeleteAddressApi(addressId)
    }

    suspend fun callDeleteCards(cardId: String) = getResult { apiService.callDeleteCards(cardId) }

    suspend fun callDeleteUserApi(userId: String) = getResult {
        apiService.callDeleteUserApi(userId)
    }

    suspend fun callDeliverableAddress(restaurantId: String, customerId: String, addressId: String) =
        getResult {
            // addressId goes first, ahead of restaurantId and customerId, even though it comes
            // last in this method's signature.
            apiService.callDeliverableAddress(
                addressId,
                restaurantId,
                customerId
            )
        }

    /**
     * The map is forwarded unchanged, so the caller chooses every field name and value.
     */
    suspend fun callFavouriteActionApi(params: HashMap<String, String>) =
        getResult { apiService.callFavouriteActionApi(params) }

    suspend fun callFavouriteRestaurantsApi(userId: String) =
        getResult { apiService.callFavouriteRestaurantsApi(userId) }

    suspend fun callFetchAddressApi(restaurantId: String, customerId: String) =
        getResult { apiService.callFetchAddressApi(restaurantId, customerId) }

    suspend fun callFetchCuisineApi(noPaginate: String) =
        getResult { apiService.callFetchCuisineApi(noPaginate) }

    // Fetch the customer's previous reservations.
    suspend fun callFetchPreviousBooking(customerId: String, previousStatus: String, perPage: String, page: String) = getResult {
            apiService.callFetchPreviousBooking(customerId, previousStatus, perPage, page)
        }

    // Order history.
    suspend fun callFetchPreviousOrders(customerId: String, previousStatus: String, perPage: String, page: String) = getResult {
            apiService.callFetchPreviousOrders(customerId, previousStatus, perPage, page)
        }

    // The second parameter is not sent with the request.
    suspend fun callFetchUpcomingBooking(customerId: String, status: String, perPage: String, page: String) = getResult {
        apiService.callFetchUpcomingBooking(customerId, perPage, page)
    }

    suspend fun callFetchUpcomingOrders(customerId: String, upcomingStatus: String, perPage: String, page: String) = getResult {
        apiService.callFetchUpcomingOrders(customerId, upcomingStatus, perPage, page)
    }

    suspend fun callForgotPassword(email: String) = getResult {
        apiService.callForgotPassword(email)
    }

    /**
     * The map is forwarded unchanged, like the other HashMap-based calls here.
     */
    suspend fun callGetAllChat(params: HashMap<String, String>) = getResult {
        apiService.callGetAllChat(params)
    }

    suspend fun callGetAllMessages(params: HashMap<String, String>) = getResult {
        apiService.callGetAllMessages(params)
    }

    suspend fun callGetAllOffer(restaurantId: String) = getResult {
        apiService.callGetAllOffer(restaurantId)
    }

    suspend fun callGetBookingTimeSlot(restaurantId: String, date: String) = getResult {
        apiService.callGetBookingTimeSlot(restaurantId, date)

    }

    suspend fun callFetchOrderDetails(orderId: String) = getResult {
        apiService.callFetchOrderDetails(orderId)
    }

    suspend fun callGetCards(

        customerId: String,


        noPaginate: String
    ): ApiResult {
        return getResult {

            apiService.callGetCards(


                customerId,

                noPaginate
            )
        }
    }


    suspend fun callGetCartItems(): ApiResult {
        return getResult {

            apiService.callGetCartItems()
        }
    }

    /**
     * Calls the same endpoint as callFetchAddressApi with the same argument order, so both methods
     * build identical requests for identical inputs.
     */
    suspend fun callGetCheckOutAddressApi(

        restaurantId: String,
        customerId: String
    ): ApiResult {
        return getResult {

            apiService.callFetchAddressApi(
                restaurantId,
                customerId
            )
        }
    }

    // The second argument is not sent; the checkout list is always requested with an empty one.
    suspend fun callGetCheckoutList(

        restaurant_id: String,
        customer_id: String
    ): ApiResult {
        return getResult {

            apiService.callGetCheckoutList(
                restaurant_id,
                ""
            )
        }
    }


    suspend fun callGetFaqList(
    ): ApiResult {
        return getResult {
            apiService.callGetFaqList(
            )
        }
    }

    /**
     * page is passed before id, matching the service's order.
     */
    suspend fun callGetGeneralQuestion(
        page: String,
        id: String
    ): ApiResult {
        return getResult {
            apiService.callGetGeneralQuestion(
                page,
                id
            )
        }
    }

    suspend fun callGetHelpCategories(
    ): ApiResult {
        return getResult {
            apiService.callGetHelpCategories(
            )
        }
    }

    suspend fun callGetLastOrders(

        perPage: String,

        page: String,
        customerId: String


    ): ApiResult {
        return getResult {
            // perPage, page and customerId reach the service in the same order as this method's
            // parameters.
            apiService.callGetLastOrders(
                perPage,
                page,
                customerId
            )

        }
    }

    suspend fun callGetOrderQuestionMessages(
        page: String,
        id: String
    ): ApiResult {
        return getResult {
            apiService.callGetOrderQuestionMessages(
                page,
                id
            )
        }
    }


    suspend fun callGetOrdersRestaurant(
        restaurantGroup: String,
        customerId: String,
        noPaginate: String
    ): ApiResult {
        return getResult {
            apiService.callGetOrdersRestaurant(
                restaurantGroup,
                customerId,
                noPaginate
            )
        }
    }

    suspend fun callGetReferralsHistory(
        nopaginate: String
    ): ApiResult {
        return getResult {
            apiService.callGetReferralsHistory(
                nopaginate
            )
        }
    }

    suspend fun callGetReviews(restaurantId:String, noPaginate: String): ApiResult {
        // Passing the lambda as call = is equivalent to the trailing-lambda form used elsewhere in
        // this class.
        return getResult(call = { apiService.callGetReviews(restaurantId,noPaginate) })
    }

    suspend fun callGetTimeSlot(restaurant_id:String, date:String): ApiResult {
        return getResult(call = { apiService.callGetTimeSlot(restaurant_id,date) })
    }

    suspend fun callGetWalletHistory(customerId: String, noPaginate: String): ApiResult {
        return getResult(call = { apiService.callGetWalletHistory(customerId,noPaginate)})
    }

    suspend fun callLoginApi(userName: String, password: String, deviceToken: String): ApiResult {
        return getResult(call = { apiService.callLoginApi(userName,password,deviceToken) })
    }

    suspend fun callNotificationRead(userId: String): ApiResult {
        return getResult(call = { apiService.callNotificationRead(userId)})
    }

    suspend fun callOfferCheck(params: HashMap<String, String>): ApiResult {
        return getResult(call = { apiService.callOfferCheck(params)})
    }

    suspend fun callOnlineGetCartItems(orderId: String): ApiResult {
        return getResult(call = { apiService.callOnlineGetCartItems(orderId)})
    }

    /**
     * The order fields travel only as map entries, so this method does not check which keys are
     * present.
     */
    suspend fun callPlaceOrder(params: HashMap<String, String>): ApiResult {
        return getResult(call = { apiService.callPlaceOrder(params)})
    }

    suspend fun callProfileDetailApi(): ApiResult {
        return getResult(call = { apiService.callProfileDetailApi()})
    }

    suspend fun callProfileRemoveApi(customerId: String): ApiResult {
        return getResult(call = {apiService.callProfileRemoveApi(customerId)})
    }

    suspend fun callRestaurantMenuDetails(restaurantsId: String, orderType: String): ApiResult {
        // The first and third parameters keep their defaults.
        return getResult(call = {apiService.callRestaurantMenuDetails(restaurantId = restaurantsId, orderType = orderType )})
    }

    /**
     * The seven values are passed by position in this exact order: address, userId, flatNo, title,
     * zipcode, latitude, longitude.
     */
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
     * Sends one chat message tied to an order as a multipart request. Each text field becomes a
     * request body with no media type. A null message produces a null part, which is passed on as
     * null.
     */
    suspend fun callSendMessageOrder(customerId:String, orderId:String, restaurantId:String, admin:String, message:String?, isAttach:String, status:String, file: File?): ApiResult {
        // Stays null when no file is given, and the call is then made without an attach part.
        var filePart: MultipartBody.Part?=null
        file?.let {
            val requestBody = file.asRequestBody("image/*".toMediaType())
            filePart = MultipartBody.Part.createFormData("attach", file.name, requestBody)
        }
        return getResult {
            val customerIdR = customerId.toRequestBody(null)
            val orderIdR = orderId.toRequestBody(null)
            val restaurantIdR = restaurantId.toRequestBody(null)
            val adminR = admin.toRequestBody(null)
            val messageR = message?.toRequestBody(null)
            val isAttachR = isAttach.toRequestBody(null)
            val statusR = status.toRequestBody(null)
            // The argument order follows the service: customer, order, restaurant, admin, message,
            // attach flag, status, then the file part.
            apiService.callSendMessageOrder(customerIdR,orderIdR,restaurantIdR,adminR,messageR,isAttachR,statusR,filePart)
        }
    }

    /**
     * Uses the same multipart pattern as callSendMessageOrder, but the message is addressed by
     * userId alone, with no order or restaurant fields.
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

    /**
     * rating is passed to the service as an Int, unlike the String fields around it.
     */
    suspend fun callSendRatings(orderId:String,restaurantId:String,customerId:String,orderType:String,rating:Int,message:String,response:String) = getResult {
        apiService.callSendRatings(orderId,restaurantId,customerId,orderType,rating,message,response)
    }

    suspend fun callSystemNotifications(hashMap: HashMap<String, String>) = getResult {
        apiService.callSystemNotifications(hashMap)
    }

    /**
     * The eight values are passed by position. address_id comes first and must stay aligned with
     * the service's parameters.
     */
    suspend fun callUpdateAddressApi(address_id:String,address:String,user_id:String,flat_no:String,title:String,zipcode:String,latitude:String,longitude:String) = getResult {
        apiService.callUpdateAddressApi(address_id,address,user_id,flat_no,title,zipcode,latitude,longitude)
    }

    /**
     * carts is passed as a single String alongside the customer id.
     */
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
        val image =
            imgFile?.let {
                MultipartBody.Part.createFormData(
                    "image",
                    it.name,
                    it.asRequestBody("image/*".toMediaType())
                )
            }
        val coverImage = imgFile?.let {
            MultipartBody.Part.createFormData(
                "cover_image",
                it.name,
                imgFile.asRequestBody("image/*".toMediaType())
            )
        }
        return getResult {
            // The user id is sent twice, once as a plain String and once as a request body.
            // wallet_amount is converted with toString, while the other fields go through
            // toNonNullString. The last argument is the fixed text "5" on every update.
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
        // The table model is sent whole, alongside the business id and table id.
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

    /**
     * Delegates to the service's callSearchPostcode, so the repository and service names differ
     * here.
     */
    suspend fun fetchPostCodeListApi(postCode: String): ApiResult {
        return getResult { apiService.callSearchPostcode(postCode) }
    }

    suspend fun getCreatedOrder(orderId: String): ApiResult {
        // Maps to the service's callFetchCreatedOrder, passing the id by name.
        return getResult { apiService.callFetchCreatedOrder(orderId = orderId) }
    }

    suspend fun fetchRestaurantDetailApi(
        restaurantsId: String,
        customer_id: String?,
        latitude: String,
        longitude: String
    ): ApiResult {
        return getResult {
            // customer_id may be null and is passed on as it is, unlike the nullable inputs
            // elsewhere that go through toNonNullString first.
            apiService.fetchRestaurantDetailApi(
                restaurantsId,
                customer_id,
                latitude,
                longitude
            )
        }
    }

    suspend fun fetchRewardsApi(): ApiResult {
        return getResult { apiService.callGetRewards() }
    }

    suspend fun getChatFaqs(): ApiResult {
        return getResult { apiService.getChatFaqs() }
    }

    suspend fun getDineInAddons(businessId: String, productId: String): ApiResult {
        // businessId and productId are passed by position in that order, the same as
        // getDineInIngredients.
        return getResult { apiService.getDineInAddons(businessId, productId) }
    }

    suspend fun getDineInEposCategories(): ApiResult {
        return getResult { apiService.getDineInCategories() }
    }

    suspend fun getDineInEposMenus(businessId: String, categoryId: String): ApiResult {
        return getResult { apiService.getDineInMenus(categoryId = categoryId.toNonNullString()) }
    }

    suspend fun getDineInIngredients(businessId: String, productId: String): ApiResult {
        return getResult { apiService.getDineInIngredients(businessId, productId) }
    }

    suspend fun getDineInPaymentMethods(): ApiResult {
        return getResult { apiService.getDineInPaymentMethods() }
    }

    suspend fun getDineInSiteSetting(): ApiResult {
        return getResult { apiService.getDineInSiteSetting() }
    }

    /**
     * Each of the three nullable inputs goes through toNonNullString before reaching the service,
     * and each is passed by name.
     */
    suspend fun getDineInVouchers(customer_id: String?, from_date: String?, to_date: String?) =
        getResult { apiService.getDineInVouchers(customerId = customer_id.toNonNullString(), fromDate = from_date.toNonNullString(), toDate = to_date.toNonNullString()) }

    /**
     * Maps to the service's getEposFirstUser.
     */
    suspend fun getEposCustomer() =
        getResult { apiService.getEposFirstUser() }

    suspend fun getMenuDetails(menuItemId: String?) =
        getResult { apiService.getMenuDetails(menuItemId.toNonNullString()) }

    fun getMimeType(uri: Uri): String? {
        // Callers in this class always pass Uri.fromFile results, whose scheme is file, so they
        // always take the extension branch.
        val mimeType: String? = if (ContentResolver.SCHEME_CONTENT == uri.getScheme()) {
            val cr: ContentResolver = MyApp.ourInstance.contentResolver
            cr.getType(uri)
        } else {
            // MimeTypeMap matches lower-case extensions, so the default-locale lowercase below
            // lets "JPG" resolve the same as "jpg".
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                fileExtension.lowercase(
                    Locale.getDefault()
                )
            )
        }
        return mimeType
    }

    /**
     * Each call creates a new Pager. Its factory lambda builds a fresh OrderHistoryPagingSource
     * whenever the data is invalidated, because a PagingSource cannot be reused. pageSize = 2
     * requests two items per page, and Paging's default initial load is three pages, so the first
     * load asks for six items.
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

    /**
     * All four inputs may be null and are normalised with toNonNullString before being sent, in
     * the order name, email, device id, social id.
     */
    suspend fun performSocialLogin(name: String?, emailAddress: String?, device_id: String?, social_id: String?) =
        getResult {
            apiService.performSocialLogin(
                name.toNonNullString(),
                emailAddress.toNonNullString(),
                device_id.toNonNullString(),
                social_id.toNonNullString()
            )
        }

    // An order that already has an id is updated instead of placed again
    suspend fun placeDineOrderApi(businessId: String?,order: Order) =
        if (order.id.toNonNullString() != "")
            /**
             * businessId is used only in the place branch. An update sends just the order id and
             * the order.
             */
            getResult { apiService.updateOrder(orderId = order.id.toNonNullString(), order = order) }
        else
        getResult { apiService.placeDineOrderApi(businessId = businessId.toNonNullString(), order = order) }

    /**
     * The nullable phone number is normalised with toNonNullString before the request.
     */
    suspend fun sendOtp(phoneNumber: String?) =
        getResult { apiService.sendOtp(phoneNumber.toNonNullString()) }

    suspend fun sendOtpApi(verifyType: String) = getResult {
        apiService.callSendOtp(
            type = verifyType
        )
    }

    /**
     * Makes exactly the same callSendOtp request as sendOtpApi. Only the verifyType value the
     * caller passes tells the two apart.
     */
    suspend fun sendOtpApiEmail(verifyType: String) = getResult {
        apiService.callSendOtp(
            type = verifyType
        )
    }

    suspend fun updateBooking(
        bookingId: String,
        cardId: String,
        txnId: String,
        bookingAmount: String,
        customerId: String,
        restaurantId: String,
        customerName: String,
        guestCount: String,
        bookingEmail: String,
        bookingPhone: String,
        bookingInstruction: String,
        bookingDate: String,
        bookingTime: String,
    ) = getResult {
        // bookingId is sent under the service's orderId name. Every argument is named, so this
        // method's parameter order is free.
        apiService.updateBooking(
            orderId = bookingId,
            cardId = cardId,
            txnId = txnId,
            bookingAmount = bookingAmount,
            customerId = customerId,
            restaurantId = restaurantId,
            customerName = customerName,
            guestCount = guestCount,
            bookingEmail = bookingEmail,
            bookingPhone = bookingPhone,
            bookingInstruction = bookingInstruction,
            bookingDate = bookingDate,
            bookingTime = bookingTime,
        )
    }

    /**
     * Updates an existing order directly. placeDineOrderApi reaches the same endpoint when the
     * order already has an id.
     */
    suspend fun updateOrder(orderId: String, order: Order) = getResult {
        apiService.updateOrder(
            orderId = orderId,
            order = order
        )
    }

    suspend fun updateProfile(params: HashMap<String, String>) = getResult {
        apiService.callUpdateProfile(
            params = params
        )
    }

    suspend fun userSignUpApiCall(
        name: String,
        email: String,
        password: String,
        mobileNumber: String,
        referredBy: String,
        deviceToken: String,
    ) = getResult {
        // name is sent as firstName and deviceToken as deviceId. The named arguments keep this
        // mapping independent of parameter order.
        apiService.userSignUpApiCall(
            firstName = name,
            password = password,
            email = email,
            phoneNumber = mobileNumber,
            deviceId = deviceToken,
            referredBy = referredBy
        )
    }

    suspend fun verifyForgotPasswordCode(
        userId: String,
        verifyType: String,
        otp: String?,
        emailOtp: String,
    ) = getResult {
        // otp must be non-null. Otherwise the !! throws NullPointerException inside the lambda
        // passed to getResult.
        apiService.verifyForgotPasswordCode(
            userId = userId,
            verifyType = verifyType,
            emailOtp = emailOtp,
            otp = otp!!,
        )
    }

    suspend fun verifyOtp(
        phoneNumber: String,
        otp: String,
        deviceId: String,
    ) = getResult {
        apiService.verifyOtp(
            phoneNumber = phoneNumber,
            otp = otp,
            deviceId = deviceId
        )
    }

    /**
     * This overload takes no filters and calls the service's getDineInVouchers without arguments,
     * unlike the three-argument version above.
     */
    suspend fun getDineInVouchers() = getResult {
        apiService.getDineInVouchers()
    }
}
