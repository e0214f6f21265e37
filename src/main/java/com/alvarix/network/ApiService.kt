/*
 * Declares the Retrofit contract the app uses to reach its backend. Each suspend method maps to
 * one HTTP request whose path, query, form fields, multipart parts, headers or JSON body come from
 * its annotated parameters. Paths fall under alrovik/ for customer features, epos/ for dine-in
 * point-of-sale data (sent with a business-id header) and api/ for a few shared lookups. Several
 * parameter defaults read MyApp.ourInstance.myPreferences (the logged-in user, the current
 * restaurant id or the stored business model). Kotlin evaluates those defaults at each call, so
 * the preference must already be stored when a caller omits the argument. Most methods return
 * Response<T> so callers can read the status and error body.
 */
package com.alvarix.network

import com.alvarix.base.MyApp
import com.alvarix.model.AddressModel
import com.alvarix.model.AllOffers
import com.alvarix.model.ChatMainQuestion
import com.alvarix.model.ChatSubQuestion
import com.alvarix.model.Cuisine
import com.alvarix.model.Customer
import com.alvarix.model.DefaultInstructions
import com.alvarix.model.DienInHistoryModel
import com.alvarix.model.DienInTableModel
import com.alvarix.model.DineInCategories
import com.alvarix.model.DineInMenus
import com.alvarix.model.DineInPaymentMethods
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.DineInSiteSettings
import com.alvarix.model.DineInVouchers
import com.alvarix.model.FAQ
import com.alvarix.model.FAQCategory
import com.alvarix.model.FavouriteRestaurant
import com.alvarix.model.FavouriteRst
import com.alvarix.model.FetchCartItems
import com.alvarix.model.HomePageModel
import com.alvarix.model.Menu
import com.alvarix.model.MenuItem
import com.alvarix.model.Message
import com.alvarix.model.NotificationModel
import com.alvarix.model.OfferCheckOrder
import com.alvarix.model.Order
import com.alvarix.model.OrderDetail
import com.alvarix.model.OrderHistoryResponse
import com.alvarix.model.PaymentIntentResponce
import com.alvarix.model.PaymentMethod
import com.alvarix.model.PlaceOrderResponse
import com.alvarix.model.Postcode
import com.alvarix.model.ProductAddon
import com.alvarix.model.ProductIngredient
import com.alvarix.model.Referral
import com.alvarix.model.ReferredList
import com.alvarix.model.Reservation
import com.alvarix.model.ReservationResponse
import com.alvarix.model.Restaurant
import com.alvarix.model.RestaurantChatMessage
import com.alvarix.model.RestaurantVoucher
import com.alvarix.model.Review
import com.alvarix.model.Rewards
import com.alvarix.model.SavedCard
import com.alvarix.model.SiteSettings
import com.alvarix.model.TimeSlotResponse
import com.alvarix.model.UploadCartItems
import com.alvarix.model.User
import com.alvarix.model.WalletHistory
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.currentDate

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Paths carry no leading slash, so Retrofit resolves each one relative to the base URL path.
 * Methods that return a bare model instead of Response<T> get the body only on a 2xx status;
 * otherwise Retrofit throws.
 */
interface ApiService {
    /**
     * Password login. It shares its URL with sendOtp and verifyOtp; the three differ only in the
     * form fields sent. This one sends username and password with no login_type. role_id defaults
     * to "5" here and in every other user call below that takes it.
     */
    @FormUrlEncoded
    @POST("alrovik/users/login/")
    suspend fun callLoginApi(
        @Field("username") email: String,
        @Field("password") password: String,
        @Field("device_id") deviceId: String,
        @Field("role_id") roleId: String = "5",
        @Field("device_type") deviceType: String = "Android"
    ): Response<User>

    /**
     * First step of phone login: posts only the phone number with login_type otp and no device_id.
     * verifyOtp then completes the login.
     */
    @FormUrlEncoded
    @POST("alrovik/users/login/")
    suspend fun sendOtp(
        @Field("phone_number") phoneNumber: String,
        @Field("login_type") loginType: String = "otp",
        @Field("device_type") deviceType: String = "Android"
    ): Response<User>

    /**
     * Second step of phone login. It repeats the phone number and adds the received otp and the
     * device_id, so the same number must be passed to both calls.
     */
    @FormUrlEncoded
    @POST("alrovik/users/login/")
    suspend fun verifyOtp(
        @Field("phone_number") phoneNumber: String,
        @Field("otp") otp: String,
        @Field("login_type") loginType: String = "otp",
        @Field("device_type") deviceType: String = "Android",
        @Field("device_id") deviceId: String
    ): Response<User>

    /**
     * Starts password recovery for an email. The follow-up verifyForgotPasswordCode takes a user
     * id in its path, so callers need that id before the second step.
     */
    @FormUrlEncoded
    @POST("alrovik/users/forgot-password-direct")
    suspend fun callForgotPassword(
        @Field("email") email: String,
        @Field("role_id") roleId: String = "5"
    ): Response<User>

    /**
     * verify_type is sent as given, so the caller chooses which codes apply. The otp and email_otp
     * fields are both required by this signature and must be passed even when only one is used.
     */
    @FormUrlEncoded
    @POST("alrovik/users/{userId}/verify-otp-both")
    suspend fun verifyForgotPasswordCode(
        @Path("userId") userId: String,
        @Field("verify_type") verifyType: String,
        @Field("otp") otp: String,
        @Field("email_otp") emailOtp: String,
        @Field("role_id") roleId: String = "5"
    ): Response<User>

    /**
     * Sends the current_password field, which callCreatePassword omits, although both methods post
     * to the same URL.
     */
    @FormUrlEncoded
    @POST("alrovik/users/{userid}/change-password")
    suspend fun callChangePassword(
        @Path("userid") userId: String,
        @Field("password") newPassword: String,
        @Field("current_password") oldPassword: String,
        @Field("role_id") roleId: String = "5"
    ): Response<User>

    /**
     * Same endpoint as callChangePassword, but only the new password is sent.
     */
    @FormUrlEncoded
    @POST("alrovik/users/{userid}/change-password")
    suspend fun callCreatePassword(
        @Path("userid") userId: String,
        @Field("password") password: String,
        @Field("role_id") roleId: String = "5"
    ): Response<User>

    /**
     * The result type is org.json JSONObject, so reading the body depends on how the Retrofit
     * converter handles that type.
     */
    @DELETE("alrovik/users/{id}")
    suspend fun callDeleteUserApi(@Path("id") userId: String): Response<JSONObject>

    /**
     * Takes no id and uses the fixed path users/me, so the server decides which account is
     * returned.
     */
    @GET("alrovik/users/me")
    suspend fun callProfileDetailApi(): Response<User>

    @FormUrlEncoded
    @POST("alrovik/users/{id}")
    suspend fun callUpdateProfile(
        @Path("id") id: String = if (MyApp.ourInstance.myPreferences.getLoggedInUser()?.id == null) "" else MyApp.ourInstance.myPreferences.getLoggedInUser()?.id!!.toString(),
        @QueryMap params: HashMap<String, String>,
        @Field("role_id") roleId: String = "5"
    ): Response<User>

    /**
     * Multipart profile update. image and thumbnail are unnamed parts that carry their own
     * headers, and either may be null, in which case Retrofit leaves it out. userId fills the path
     * while id is also sent as a separate part. role_id defaults to a text body built from "5".
     */
    @Multipart
    @POST("alrovik/users/{user_id}")
    suspend fun callUpdateProfileApi(
        @Part image: MultipartBody.Part?,
        @Part thumbnail: MultipartBody.Part?,
        @Path("user_id") userId: String,
        @Part("id") id: RequestBody,
        @Part("first_name") first_name: RequestBody,
        @Part("last_name") last_name: RequestBody,
        @Part("phone_number") phone_number: RequestBody,
        @Part("wallet_amount") wallet_amount: RequestBody,
        @Part("device_type") device_type: RequestBody,
        @Part("device_id") device_id: RequestBody,
        @Part("order_place") order_place: RequestBody,
        @Part("order_accept") order_accept: RequestBody,
        @Part("order_reject") order_reject: RequestBody,
        @Part("order_delivered") order_delivered: RequestBody,
        @Part("book_table") book_table: RequestBody,
        @Part("important_update") important_update: RequestBody,
        @Part("email_verify") email_verify: RequestBody,
        @Part("username") username: RequestBody,
        @Part("role_id") role_id: RequestBody = "5".toRequestBody()
    ): Response<User>

    /**
     * Fetches a restaurant's menu categories for an order type. prefilled and nopaginate default
     * to "1", so the whole list comes back unpaged.
     */
    @GET("alrovik/categories/")
    suspend fun callRestaurantMenuDetails(
        @Query("prefilled") prefilled: String = "1",
        @Query("restaurant_id") restaurantId: String,
        @Query("nopaginate") nopaginate: String = "1",
        @Query("order_type") orderType: String
    ): Response<ArrayList<MenuItem>>

    /**
     * Updates an existing address. Although this is a POST, every field rides in the query string
     * and no form body is declared.
     */
    @POST("alrovik/address-book/{address_id}")
    suspend fun callUpdateAddressApi(
        @Path("address_id") addressId: String,
        @Query("address") address: String,
        @Query("user_id") userId: String,
        @Query("flat_no") flatNo: String,
        @Query("title") title: String,
        @Query("zipcode") zipcode: String,
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String
    ): Response<AddressModel>

    /**
     * Creates an address with the same query fields as callUpdateAddressApi, minus the address id
     * path segment.
     */
    @POST("alrovik/address-book")
    suspend fun callSaveAddressApi(
        @Query("address") address: String,
        @Query("user_id") userId: String,
        @Query("flat_no") flatNo: String,
        @Query("title") title: String,
        @Query("zipcode") zipcode: String,
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String
    ): Response<AddressModel>

    /**
     * Deletes by id alone; no user or restaurant is sent.
     */
    @DELETE("alrovik/address-book/{address_id}")
    suspend fun callDeleteAddressApi(
        @Path("address_id") addressId: String
    ): Response<AddressModel>

    /**
     * Posts to the user's remove-image path with no fields, so the request has an empty body.
     */
    @POST("alrovik/users/{user_id}/remove-image")
    suspend fun callProfileRemoveApi(@Path("user_id") id: String): Response<User>

    /**
     * callGetCheckOutAddressApi below sends an identical request; only the method name differs.
     */
    @GET("alrovik/address-book/")
    suspend fun callFetchAddressApi(
        @Query("restaurant_id") restaurantId: String,
        @Query("customer_id") customerId: String,
        @Query("nopaginate") nopaginate: String = "1",
    ): Response<List<AddressModel>>

    /**
     * Same URL and query parameters as callFetchAddressApi.
     */
    @GET("alrovik/address-book/")
    suspend fun callGetCheckOutAddressApi(
        @Query("restaurant_id") restaurantId: String,
        @Query("customer_id") customerId: String,
        @Query("nopaginate") nopaginate: String = "1",
    ): Response<List<AddressModel>>

    /**
     * Fetches one order by its id in the path.
     */
    @GET("alrovik/orders/{orderId}")
    suspend fun callFetchOrderDetails(
        @Path("orderId") orderId: String
    ): Response<OrderDetail>

    /**
     * nopaginate defaults to "1" to request the full cuisine list.
     */
    @GET("alrovik/cuisines")
    suspend fun callFetchCuisineApi(
        @Query("nopaginate") nopaginate: String = "1",
    ): Response<ArrayList<Cuisine>>

    /**
     * Unlike most list calls here, nopaginate has no default and must be supplied.
     */
    @GET("alrovik/wallet-history")
    suspend fun callGetWalletHistory(
        @Query("customer_id") customerId: String,
        @Query("nopaginate") nopaginate: String
    ): Response<ArrayList<WalletHistory>>

    /**
     * Lists the saved cards for a customer; nopaginate must be supplied.
     */
    @GET("alrovik/cards/")
    suspend fun callGetCards(
        @Query("customer_id") customerId: String,
        @Query("nopaginate") nopaginate: String,
    ): Response<ArrayList<PaymentMethod>>

    /**
     * Post an array of carts to the backend server
     */
    @FormUrlEncoded
    @POST("alrovik/cart/cart-bulk")
    suspend fun callUpdateCartOnline(
        @Field("customer_id") customerId: String,
        @Field("carts") carts: String
    ): Response<ArrayList<UploadCartItems>>

    /**
     * No parameters, so the server resolves whose rewards to return.
     */
    @GET("alrovik/rewards/")
    suspend fun callGetRewards(): Response<Rewards>

    /**
     * Lists pending referrals; nopaginate must be supplied.
     */
    @GET("alrovik/referrals/referral-pending")
    suspend fun callGetReferralsHistory(
        @Query("nopaginate") nopaginate: String
    ): Response<ArrayList<ReferredList>>

    /**
     * Every card field comes from the caller's map, form-encoded into the body.
     */
    @FormUrlEncoded
    @POST("alrovik/cards/")
    suspend fun callSaveCard(
        @FieldMap params: HashMap<String, String>
    ): Response<SavedCard>

    /**
     * Deletes one saved card by the id in the path.
     */
    @DELETE("alrovik/cards/{cardId}")
    suspend fun callDeleteCards(@Path("cardId") cardId: String): Response<PaymentMethod>

    /**
     * Fetches referral details with no parameters.
     */
    @GET("alrovik/referrals/")
    suspend fun getReferrals(): Response<Referral>

    /**
     * Reads the server-side cart; unlike callUpdateCartOnline, no customer id is sent.
     */
    @GET("alrovik/cart/")
    suspend fun callGetCartItems(
        @Query("nopaginate") nopaginate: String = "1",
    ): Response<ArrayList<FetchCartItems>>

    /**
     * Paged order history for a customer. per_page and page are passed as strings without
     * defaults, and there is no status or restaurant filter.
     */
    @GET("alrovik/orders/")
    suspend fun callGetLastOrders(
        @Query("per_page") perPage: String,
        @Query("page") page: String,
        @Query("customer_id") customerId: String
    ): Response<OrderHistoryResponse>

    /**
     * Filtered by previous_status and completed=1. restaurant_id defaults to the stored current
     * restaurant id, read at call time. getPreviousOrders sends the same query but returns the
     * bare body.
     */
    @GET("alrovik/orders/")
    suspend fun callFetchPreviousOrders(
        @Query("customer_id") customerId: String,
        @Query("previous_status") previousStatus: String,
        @Query("per_page") perPage: String,
        @Query("page") page: String,
        @Query("completed") completed: String = "1",
        @Query("restaurant_id") restaurantId: String = MyApp.ourInstance.myPreferences.getCurrentRestaurantId().toNonNullString(),
    ): Response<OrderHistoryResponse>

    /**
     * The value passed as previousStatus goes out as upcoming_status. per_page defaults to "20",
     * and the restaurant default is read from preferences on each call.
     */
    @GET("alrovik/orders/")
    suspend fun callFetchUpcomingOrders(
        @Query("customer_id") customerId: String,
        @Query("upcoming_status") previousStatus: String,
        @Query("per_page") perPage: String = "20",
        @Query("page") page: String,
        @Query("completed") completed: String = "1",
        @Query("restaurant_id") restaurantId: String = MyApp.ourInstance.myPreferences.getCurrentRestaurantId().toNonNullString(),
    ): Response<OrderHistoryResponse>

    /**
     * Same query as callFetchPreviousOrders. It returns OrderHistoryResponse directly, so a
     * non-2xx status surfaces as a thrown exception rather than as a Response.
     */
    @GET("alrovik/orders/")
    suspend fun getPreviousOrders(
        @Query("customer_id") customerId: String,
        @Query("previous_status") previousStatus: String,
        @Query("per_page") perPage: String,
        @Query("page") page: String,
        @Query("completed") completed: String = "1",
        @Query("restaurant_id") restaurantId: String = MyApp.ourInstance.myPreferences.getCurrentRestaurantId().toNonNullString(),
    ): OrderHistoryResponse

    /**
     * Body-returning twin of callFetchUpcomingOrders. Here upcoming_status is bound to a parameter
     * named upcomingStatus, and per_page again defaults to "20".
     */
    @GET("alrovik/orders/")
    suspend fun getUpcomingOrders(
        @Query("customer_id") customerId: String,
        @Query("upcoming_status") upcomingStatus: String,
        @Query("per_page") perPage: String = "20",
        @Query("page") page: String,
        @Query("completed") completed: String = "1",
        @Query("restaurant_id") restaurantId: String = MyApp.ourInstance.myPreferences.getCurrentRestaurantId().toNonNullString(),
    ): OrderHistoryResponse

    /**
     * Upcoming bookings: upcoming_status defaults to "upcoming", and restaurant_id defaults to the
     * current restaurant from preferences.
     */
    @GET("alrovik/bookings/")
    suspend fun callFetchUpcomingBooking(
        @Query("customer_id") customerId: String,
        @Query("per_page") perPage: String,
        @Query("page") page: String,
        @Query("upcoming_status") previousStatus: String = "upcoming",
        @Query("restaurant_id") restaurantId: String = MyApp.ourInstance.myPreferences.getCurrentRestaurantId().toNonNullString(),
    ): Response<ReservationResponse>

    /**
     * Previous bookings: previous_status defaults to "previous". Because that default comes before
     * required parameters, callers omitting it must pass the later ones by name.
     */
    @GET("alrovik/bookings/")
    suspend fun callFetchPreviousBooking(
        @Query("customer_id") customerId: String,
        @Query("previous_status") previousStatus: String = "previous",
        @Query("per_page") perPage: String,
        @Query("page") page: String,
        @Query("restaurant_id") restaurantId: String = MyApp.ourInstance.myPreferences.getCurrentRestaurantId().toNonNullString(),
    ): Response<ReservationResponse>

    /**
     * Body-returning twin of callFetchUpcomingBooking; a failure status throws instead of
     * returning a Response.
     */
    @GET("alrovik/bookings/")
    suspend fun getUpcomingBooking(
        @Query("customer_id") customerId: String,
        @Query("per_page") perPage: String,
        @Query("page") page: String,
        @Query("upcoming_status") upcomingStatus: String = "upcoming",
        @Query("restaurant_id") restaurantId: String = MyApp.ourInstance.myPreferences.getCurrentRestaurantId().toNonNullString(),
    ): ReservationResponse

    /**
     * Body-returning twin of callFetchPreviousBooking.
     */
    @GET("alrovik/bookings/")
    suspend fun getPreviousBooking(
        @Query("customer_id") customerId: String,
        @Query("previous_status") previousStatus: String = "previous",
        @Query("per_page") perPage: String,
        @Query("page") page: String,
        @Query("restaurant_id") restaurantId: String = MyApp.ourInstance.myPreferences.getCurrentRestaurantId().toNonNullString(),
    ): ReservationResponse

    /**
     * Email sign-up. referred_by defaults to an empty string, so the field is always present in
     * the form even with no referrer.
     */
    @FormUrlEncoded
    @POST("alrovik/users/signup/")
    suspend fun userSignUpApiCall(
        @Field("first_name") firstName: String,
        @Field("password") password: String,
        @Field("username") email: String,
        @Field("phone_number") phoneNumber: String,
        @Field("role_id") roleId: String = "5",
        @Field("device_id") deviceId: String,
        @Field("referred_by") referredBy: String = ""
    ): Response<User>

    /**
     * Social sign-in uses the sign-up endpoint. It sends social_id instead of a password, plus no
     * phone number.
     */
    @FormUrlEncoded
    @POST("alrovik/users/signup/")
    suspend fun performSocialLogin(
        @Field("first_name") firstName: String,
        @Field("username") email: String,
        @Field("device_id") deviceId: String,
        @Field("social_id") socialId: String,
        @Field("role_id") roleId: String = "5"
    ): Response<User>

    /**
     * Loads one menu item by id.
     */
    @GET("alrovik/menu/{menuItemId}")
    suspend fun getMenuDetails(@Path("menuItemId") menuItemId: String): Response<Menu>

    /**
     * Builds cart items from a past order. The order id is passed as param and placed in the
     * re-order path.
     */
    @GET("alrovik/orders/re-order/{id}")
    suspend fun callOnlineGetCartItems(
        @Path("id") param: String
    ): Response<ArrayList<FetchCartItems>>

    /**
     * Clears the whole cart. No customer or cart id is sent, so the scope is decided server-side.
     */
    @DELETE("alrovik/cart/delete-all")
    suspend fun deleteAllCart(

    ): Response<JSONObject>

    /**
     * All order fields come from the caller's map; no key is added here.
     */
    @FormUrlEncoded
    @POST("alrovik/orders/")
    suspend fun callPlaceOrder(
        @FieldMap params: HashMap<String, String>
    ): Response<PlaceOrderResponse>

    /**
     * Reads site settings from a fixed path, unlike getStripeSiteSetting, which uses the api/
     * prefix.
     */
    @GET("alrovik/site-settings/1/all")
    suspend fun getSiteSetting(): Response<SiteSettings>

    /**
     * Posts to the same users/{id} URL as callUpdateProfile but sends only device_id, leaving
     * other profile fields out of the request.
     */
    @FormUrlEncoded
    @POST("alrovik/users/{id}")
    suspend fun callUpdateFCMToken(
        @Path("id") userId: String,
        @Field("device_id") deviceId: String
    ): Response<User>

    /**
     * customerId is nullable; a null value is omitted from the query, while latitude and longitude
     * are always sent.
     */
    @GET("alrovik/restaurants/{restaurantsId}")
    suspend fun fetchRestaurantDetailApi(
        @Path("restaurantsId") restaurantsId: String,
        @Query("customer_id") customerId: String?,
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String
    ): Response<Restaurant>

    /**
     * Reviews for one restaurant; nopaginate must be supplied.
     */
    @GET("alrovik/reviews")
    suspend fun callGetReviews(
        @Query("restaurant_id") restaurantId: String,
        @Query("nopaginate") nopaginate: String
    ): Response<ArrayList<Review>>

    /**
     * Fetches one address evaluated against a restaurant and customer. The id is in the path, the
     * others in the query.
     */
    @GET("alrovik/address-book/{address_id}")
    suspend fun callDeliverableAddress(
        @Path("address_id") addressId: String,
        @Query("restaurant_id") restaurantId: String,
        @Query("customer_id") customerId: String
    ): Response<AddressModel>

    /**
     * Creates a booking. type defaults to "Android" and status to "Processing". updateBooking
     * later posts to the booking's own path with status defaulting to "pending".
     */
    @FormUrlEncoded
    @POST("alrovik/bookings")
    suspend fun callBookTable(
        @Field("customer_id") customerId: String,
        @Field("restaurant_id") restaurantId: String,
        @Field("booking_id") bookingId: String,
        @Field("customer_name") customerName: String,
        @Field("guest_count") guestCount: String,
        @Field("booking_email") bookingEmail: String,
        @Field("booking_phone") bookingPhone: String,
        @Field("booking_instruction") bookingInstruction: String,
        @Field("booking_date") bookingDate: String,
        @Field("booking_time") bookingTime: String,
        @Field("type") type: String = "Android",
        @Field("status") status: String = "Processing"
    ): Response<Reservation>

    /**
     * Cancellation sends status Cancel, the reason and the current restaurant id as query
     * parameters. The POST declares no body.
     */
    @POST("alrovik/bookings/{id}/change-status")
    suspend fun callCancelBooking(
        @Path("id") id: String,
        @Query("status") status: String = "Cancel",
        @Query("cancel_reason") cancelReason: String,
        @Query("restaurant_id") restaurantId: String = MyApp.ourInstance.myPreferences.getCurrentRestaurantId().toNonNullString(),
    ): Response<Reservation>

    /**
     * Takes a read-only Map, not the HashMap used elsewhere, and form-encodes every entry.
     */
    @FormUrlEncoded
    @POST("alrovik/orders/offer-check")
    suspend fun callOfferCheck(
        @FieldMap fields: Map<String, String>
    ): Response<OfferCheckOrder>

    /**
     * The value passed as cancelReason is sent as the date query parameter. callGetBookingTimeSlot
     * uses a separate booking-time-slot path with the same two parameters.
     */
    @GET("alrovik/restaurants/time-slot")
    suspend fun callGetTimeSlot(
        @Query("restaurant_id") restaurantId: String,
        @Query("date") cancelReason: String
    ): Response<TimeSlotResponse>

    /**
     * Fetches checkout instruction options for a restaurant and order type.
     */
    @GET("alrovik/checkout-list")
    suspend fun callGetCheckoutList(
        @Query("restaurant_id") restaurantId: String,
        @Query("order_type") orderType: String
    ): Response<ArrayList<DefaultInstructions>>

    @POST("alrovik/cards/payment-intent")
    @FormUrlEncoded
    suspend fun callCreatePaymentIntent(
        @Field("order_id") orderId: String,
        @Field("restaurant_id") restaurantId: String,
        @Field("customer_id") stripeCustomerId: String,
        @Field("stripe_token_id") stripeTokenId: String,
        @Field("stripe_customer_id") customerEmail: String,
        @Field("service_type") status: String,
        @Field("amount") amount: String,
        @Field("booking_id") bookingId: String
    ): Response<PaymentIntentResponce>

    /**
     * Updates a booking at its own path. orderId fills {booking_id}, and the card, transaction and
     * amount fields are added to the booking data. The default status is "pending".
     */
    @FormUrlEncoded
    @POST("alrovik/bookings/{booking_id}")
    suspend fun updateBooking(
        @Path("booking_id") orderId: String,
        @Field("card_id") cardId: String,
        @Field("txn_id") txnId: String,
        @Field("booking_amount") bookingAmount: String,
        @Field("customer_id") customerId: String,
        @Field("restaurant_id") restaurantId: String,
        @Field("customer_name") customerName: String,
        @Field("guest_count") guestCount: String,
        @Field("booking_email") bookingEmail: String,
        @Field("booking_phone") bookingPhone: String,
        @Field("booking_instruction") bookingInstruction: String,
        @Field("booking_date") bookingDate: String,
        @Field("booking_time") bookingTime: String,
        @Field("type") type: String = "Android",
        @Field("status") status: String = "pending"
    ): Response<Reservation>

    /**
     * Both defaults are "1": the full list, filtered to status 1.
     */
    @GET("alrovik/chat-faqs")
    suspend fun getChatFaqs(
        @Query("nopaginate") nopaginate: String = "1",
        @Query("status") status: String = "1"
    ): Response<ArrayList<ChatSubQuestion>>

    /**
     * page is a path segment under alrovik/chat/, and id is posted as a form field.
     */
    @FormUrlEncoded
    @POST("alrovik/chat/{page}")
    suspend fun callGetGeneralQuestion(
        @Path("page") page: String,
        @Field("id") id: String
    ): Response<ArrayList<ChatMainQuestion>>

    /**
     * FAQ-style chat questions tied to an order. Both query values must be supplied.
     */
    @GET("alrovik/chat/chat-order-question/")
    suspend fun callGetOrderQuestionMessages(
        @Query("nopaginate") nopaginate: String,
        @Query("id") id: String
    ): Response<ArrayList<ChatMainQuestion>>

    /**
     * General chat messages; every filter comes from the caller's map.
     */
    @GET("alrovik/chat/")
    suspend fun callGetAllChat(
        @QueryMap params: HashMap<String, String>
    ): Response<ArrayList<Message>>

    /**
     * Same GET path as callGetOrdersRestaurant, but any query keys come from the map and the
     * result is parsed as messages.
     */
    @GET("alrovik/order-help/")
    suspend fun callGetAllMessages(
        @QueryMap params: HashMap<String, String>
    ): Response<ArrayList<Message>>

    /**
     * Same path as callGetAllMessages with fixed query keys. The response is parsed as restaurant
     * chat entries instead of messages.
     */
    @GET("alrovik/order-help/")
    suspend fun callGetOrdersRestaurant(
        @Query("restaurant_group") restaurantGroup: String,
        @Query("customer_id") customerId: String,
        @Query("nopaginate") nopaginate: String,
    ): Response<ArrayList<RestaurantChatMessage>>

    /**
     * Order-help message. message and attachment may be null and are then dropped from the
     * multipart body. is_attach is sent separately, so it must agree with whether an attachment
     * part is included. The value named userId is sent as order_id.
     */
    @Multipart
    @POST("alrovik/order-help/")
    suspend fun callSendMessageOrder(
        @Part("customer_id") customerId: RequestBody,
        @Part("order_id") userId: RequestBody,
        @Part("restaurant_id") restaurantId: RequestBody,
        @Part("admin") admin: RequestBody,
        @Part("message") message: RequestBody?,
        @Part("is_attach") isAttach: RequestBody,
        @Part("status") status: RequestBody,
        @Part attachment: MultipartBody.Part?
    ): Response<Message>

    /**
     * App-support chat message. It follows callSendMessageOrder but sends user_id with no order or
     * restaurant parts.
     */
    @Multipart
    @POST("alrovik/chat/")
    suspend fun callSendMessageToApp(
        @Part("user_id") customerId: RequestBody,
        @Part("admin") admin: RequestBody,
        @Part("message") message: RequestBody?,
        @Part("is_attach") isAttach: RequestBody,
        @Part("status") status: RequestBody,
        @Part attachment: MultipartBody.Part?
    ): Response<Message>


    /**
     * Fetches account help categories with no parameters.
     */
    @GET("alrovik/account-help")
    suspend fun callGetHelpCategories(): Response<ArrayList<FAQCategory>>

    /**
     * userId defaults to the logged-in user's id, read on each call. With no user id the path
     * becomes alrovik/users//send-otp-both.
     */
    @FormUrlEncoded
    @POST("alrovik/users/{userId}/send-otp-both")
    suspend fun callSendOtp(
        @Path("userId") userId: String = if (MyApp.ourInstance.myPreferences.getLoggedInUser()?.id == null) "" else MyApp.ourInstance.myPreferences.getLoggedInUser()?.id!!.toString(),
        @Field("verify_type") type: String,
        @Field("role_id") roleId: String = "5",
    ): Response<JSONObject>

    /**
     * Favourites for a customer. Both defaults are "1", for an unpaged list limited to
     * is_favourite=1.
     */
    @GET("alrovik/favourite-restaurants")
    suspend fun callFavouriteRestaurantsApi(
        @Query("customer_id") customerId: String,
        @Query("nopaginate") nopaginate: String = "1",
        @Query("is_favourite") is_favourite: String = "1"
    ): Response<List<FavouriteRst>>

    /**
     * Adds or removes a favourite. All keys go into the query string of a POST that declares no
     * body.
     */
    @POST("alrovik/favourite-restaurants/")
    suspend fun callFavouriteActionApi(
        @QueryMap params: HashMap<String, String>,
    ): Response<FavouriteRestaurant>

    /**
     * images is an optional array of parts, each added when non-null, while image is required. The
     * text fields are RequestBody parts named as listed, all required.
     */
    @Multipart
    @POST("alrovik/become-partners")
    suspend fun callBecomePartnerApi(
        @Part images: Array<MultipartBody.Part>?,
        @Part image: MultipartBody.Part,
        @Part("restaurant_name") restaurantName: RequestBody,
        @Part("restaurant_address") restaurantAddress: RequestBody,
        @Part("restaurant_city") restaurantCity: RequestBody,
        @Part("restaurant_postcode") restaurantPostcode: RequestBody,
        @Part("first_name") firstName: RequestBody,
        @Part("surname") surname: RequestBody,
        @Part("email") email: RequestBody,
        @Part("phone") phone: RequestBody,
        @Part("restaurant_cuisine") restaurantCuisine: RequestBody,
        @Part("no_of_location") noOfLocation: RequestBody,
        @Part("deliver") deliver: RequestBody,
        @Part("company_type") companyType: RequestBody,
        @Part("payment") payment: RequestBody,
        @Part("company_name") companyName: RequestBody,
        @Part("company_first_address") companyFirstAddress: RequestBody,
        @Part("company_city") companyCity: RequestBody,
        @Part("company_postcode") companyPostcode: RequestBody
    ): Response<User>

    /**
     * Posts app feedback as three form fields.
     */
    @FormUrlEncoded
    @POST("alrovik/app-feedback")
    suspend fun callSendFeedback(
        @Field("customer_id") customerId: String,
        @Field("subject") subject: String,
        @Field("message") message: String
    ): Response<JSONObject>

    /**
     * Notification filters and paging are all taken from the map.
     */
    @GET("alrovik/system-notifications")
    suspend fun callSystemNotifications(
        @QueryMap params: HashMap<String, String>
    ): Response<ArrayList<NotificationModel>>

    /**
     * Posts to the user's unread path with no body.
     */
    @POST("alrovik/system-notifications/{user_id}/unread")
    suspend fun callNotificationRead(
        @Path("user_id") userId: String,
    ): Response<ArrayList<NotificationModel>>

    /**
     * rating is an Int; Retrofit turns it into its decimal string in the form, for example 4
     * becomes "4". The field name responce is sent exactly as spelled.
     */
    @FormUrlEncoded
    @POST("alrovik/reviews/")
    suspend fun callSendRatings(
        @Field("order_id") orderId: String,
        @Field("restaurant_id") restaurantId: String,
        @Field("customer_id") customerId: String,
        @Field("order_type") orderType: String,
        @Field("rating") rating: Int,
        @Field("message") message: String,
        @Field("responce") responce: String
    ): Response<JSONObject>


    /**
     * Records a wallet credit. purpose and transation_type have fixed defaults, and
     * transation_detail defaults to an empty string. Only customer_id and amount must be given.
     */
    @FormUrlEncoded
    @POST("alrovik/wallet-history")
    suspend fun callAddFund(
        @Field("customer_id") customerId: String,
        @Field("purpose") purpose: String = "Money added in wallet",
        @Field("transation_type") type: String = "Credited",
        @Field("transation_detail") detail: String = "",
        @Field("amount") amount: String
    ): Response<JSONObject>

    /**
     * Booking slots for a date; the date string is passed through as given.
     */
    @GET("alrovik/restaurants/booking-time-slot")
    suspend fun callGetBookingTimeSlot(
        @Query("restaurant_id") restaurantId: String,
        @Query("date") date: String
    ): Response<TimeSlotResponse>

    /**
     * Loads dine-in restaurant data from a QR code and table id for a customer.
     */
    @GET("alrovik/restaurants/fetch/")
    suspend fun fetchDienInDetails(
        @Query("customer_id") customerId: String,
        @Query("qr_code") qrCode: String,
        @Query("table_id") tableId: String,
    ): Response<DineInRestaurantModel>

    /**
     * Same path as fetchRestaurantDetailApi but with no customer or location query.
     */
    @GET("alrovik/restaurants/{restaurantsId}")
    suspend fun getRestaurantsDetails(
        @Path("restaurantsId") restaurantsId: String,
    ): Response<Restaurant>

    /**
     * The header default takes the stored business model's id. Kotlin's toString on a null id
     * yields "null" before toNonNullString is applied, and the same pattern repeats in later epos
     * calls. No form fields are sent.
     */
    @POST("epos/vouchers/find/{voucher_code}")
    suspend fun applyDineInPromoCode(
        @Header("business-id") businessId: String = (MyApp.ourInstance.myPreferences.getBusinessModel()?.id).toString().toNonNullString(),
        @Path("voucher_code") voucherCode: String
    ): Response<RestaurantVoucher>

    /**
     * Same voucher lookup as applyDineInPromoCode, but it also form-encodes restaurant_id and
     * order_type.
     */
    @FormUrlEncoded
    @POST("epos/vouchers/find/{voucher_code}")
    suspend fun callApplyDineInPromoCode(
        @Header("business-id") businessId: String = (MyApp.ourInstance.myPreferences.getBusinessModel()?.id).toString().toNonNullString(),
        @Path("voucher_code") voucherCode: String,
        @Field("restaurant_id") restaurantId: String,
        @Field("order_type") orderType: String
    ): Response<RestaurantVoucher>

    /**
     * All offers for one restaurant.
     */
    @GET("alrovik/restaurants/offer-all")
    suspend fun callGetAllOffer(
        @Query("restaurant_id") restaurantId: String
    ): Response<AllOffers>

    /**
     * Dine-in settings for the stored business, unpaged.
     */
    @GET("epos/site-settings")
    suspend fun getDineInSiteSetting(
        @Header("business-id") businessId: String = (MyApp.ourInstance.myPreferences.getBusinessModel()?.id).toString().toNonNullString(),
        @Query("nopaginate") nopaginate: String = "1"
    ): Response<ArrayList<DineInSiteSettings>>

    /**
     * from_date and to_date both default to today's date as a year-month-day string, or empty if
     * currentDate returns null. With no dates given, the query covers the current day only.
     */
    @GET("epos/vouchers")
    suspend fun getDineInVouchers(
        @Header("business-id") businessId: String = (MyApp.ourInstance.myPreferences.getBusinessModel()?.id).toString().toNonNullString(),
        @Query("order_type") orderType: String = "dine in",
        @Query("from_date") fromDate: String = currentDate("yyyy-MM-dd").orEmpty(),
        @Query("to_date") toDate: String = currentDate("yyyy-MM-dd").orEmpty(),
        @Query("nopaginate") nopaginate: String = "1"
    ): Response<ArrayList<RestaurantVoucher>>


    /**
     * Unlike most epos calls, the header is not passed through toNonNullString. With no stored
     * business id, the literal text null is sent. disabled=0 and prefilled=1 are the defaults.
     */
    @GET("epos/categories/")
    suspend fun getDineInCategories(
        @Header("business-id") businessId: String = (MyApp.ourInstance.myPreferences.getBusinessModel()?.id).toString(),
        @Query("prefilled") prefilled: String = "1",
        @Query("disabled") disabled: String = "0",
        @Query("nopaginate") nopaginate: String = "1"
    ): Response<ArrayList<DineInCategories>>

    /**
     * category_id defaults to an empty string, so the parameter is still sent with an empty value.
     * The header has the same null handling as getDineInCategories.
     */
    @GET("epos/products")
    suspend fun getDineInMenus(
        @Header("business-id") businessId: String = (MyApp.ourInstance.myPreferences.getBusinessModel()?.id).toString(),
        @Query("category_id") categoryId: String = "",
        @Query("disabled") disabled: String = "0",
        @Query("nopaginate") nopaginate: String = "1"
    ): Response<ArrayList<DineInMenus>>

    /**
     * business-id has no default, so callers must supply it for addon lookups.
     */
    @GET("epos/product-addons")
    suspend fun getDineInAddons(
        @Header("business-id") businessId: String,
        @Query("product_id") productId: String,
        @Query("nopaginate") nopaginate: String = "1"
    ): Response<ArrayList<ProductAddon>>

    /**
     * Like getDineInAddons, the business id must be passed explicitly.
     */
    @GET("epos/product-ingredients")
    suspend fun getDineInIngredients(
        @Header("business-id") businessId: String,
        @Query("product_id") productId: String,
        @Query("nopaginate") nopaginate: String = "1"
    ): Response<ArrayList<ProductIngredient>>

    /**
     * Returns the bare model, so a failure status throws. user_id defaults to an empty string
     * while customer_id, paging and status are required.
     */
    @GET("alrovik/dinein-orders/order-history")
    suspend fun getDienInHistory(
        @Header("business-id") businessId: String = (MyApp.ourInstance.myPreferences.getBusinessModel()?.id).toString().toNonNullString(),
        @Query("user_id") userId: String = "",
        @Query("customer_id") customerId: String,
        @Query("per_page") perPage: String,
        @Query("page") page: String,
        @Query("status") status: String,
    ): DienInHistoryModel

    /**
     * Same path as getDienInHistory without paging or status, wrapped in Response.
     */
    @GET("alrovik/dinein-orders/order-history")
    suspend fun fetchDienInHistory(
        @Header("business-id") businessId: String = (MyApp.ourInstance.myPreferences.getBusinessModel()?.id).toString().toNonNullString(),
        @Query("user_id") userId: String = "",
        @Query("customer_id") customerId: String,
    ): Response<DienInHistoryModel>

    /**
     * Second getDineInVouchers overload with extra customer_id and disabled parameters. Its date
     * defaults are empty strings instead of today, and it parses DineInVouchers. Calls must supply
     * arguments that only one overload accepts.
     */
    @GET("epos/vouchers/")
    suspend fun getDineInVouchers(
        @Header("business-id") businessId: String = (MyApp.ourInstance.myPreferences.getBusinessModel()?.id).toString().toNonNullString(),
        @Query("customer_id") customerId: String = "",
        @Query("disabled") disabled: String = "0",
        @Query("order_type") orderType: String = "dine in",
        @Query("from_date") fromDate: String = "",
        @Query("to_date") toDate: String = "",
        @Query("nopaginate") nopaginate: String = "1"
    ): Response<ArrayList<DineInVouchers>>

    /**
     * Dine-in payment methods for the stored business.
     */
    @GET("epos/payment-methods")
    suspend fun getDineInPaymentMethods(
        @Header("business-id") businessId: String = (MyApp.ourInstance.myPreferences.getBusinessModel()?.id).toString().toNonNullString(),
        @Query("nopaginate") nopaginate: String = "1",
    ): Response<ArrayList<DineInPaymentMethods>>

    /**
     * The Order is serialised as the request body by the configured converter. business-id must be
     * given, and send_push defaults to "1".
     */
    @POST("epos/orders")
    suspend fun placeDineOrderApi(
        @Header("business-id") businessId: String,
        @Query("send_push") sendPush: String = "1",
        @Body order: Order
    ): Response<Order>

    /**
     * orderId defaults to an empty string, which would make the path epos/orders/. Updates
     * therefore need the id passed explicitly.
     */
    @POST("epos/orders/{orderId}")
    suspend fun updateOrder(
        @Header("business-id") businessId: String = (MyApp.ourInstance.myPreferences.getBusinessModel()?.id).toString().toNonNullString(),
        @Path("orderId") orderId: String = "",
        @Query("send_push") sendPush: String = "1",
        @Body order: Order
    ): Response<Order>

    /**
     * Re-reads a dine-in order by id, with the business header defaulted from preferences.
     */
    @GET("epos/orders/{id}")
    suspend fun callFetchCreatedOrder(
        @Header("business-id") businessId: String = (MyApp.ourInstance.myPreferences.getBusinessModel()?.id).toString().toNonNullString(),
        @Path("id") orderId: String
    ): Response<Order>

    /**
     * Fetches a compact list of users for the business, unpaged.
     */
    @GET("epos/users/mini")
    suspend fun getEposFirstUser(
        @Header("business-id") businessId: String = (MyApp.ourInstance.myPreferences.getBusinessModel()?.id).toString().toNonNullString(),
        @Query("nopaginate") nopaginate: String = "1"
    ): Response<ArrayList<Customer>>

    /**
     * The value passed as status fills {table_id}. The DienInTableModel is sent as the JSON body
     * and returned in its updated form.
     */
    @POST("epos/tables/{table_id}")
    suspend fun changeTableStatus(
        @Header("business-id") businessId: String = (MyApp.ourInstance.myPreferences.getBusinessModel()?.id).toString().toNonNullString(),
        @Path("table_id") status: String,
        @Body model: DienInTableModel
    ): Response<DienInTableModel>


    /**
     * All tables for the stored business, unpaged.
     */
    @GET("epos/tables")
    suspend fun fetchDienInTable(
        @Header("business-id") businessId: String = (MyApp.ourInstance.myPreferences.getBusinessModel()?.id).toString().toNonNullString(),
        @Query("nopaginate") nopaginate: String = "1",
    ): Response<List<DienInTableModel>>


    /**
     * Home page data is requested by postcode and customer id as form fields.
     */
    @FormUrlEncoded
    @POST("alrovik/restaurants/nearby")
    suspend fun fetchHomePageDataApi(
        @Field("postcode") postcode: String,
        @Field("customer_id") customerId: String
    ): Response<HomePageModel>


    /**
     * Uses the api/ prefix instead of alrovik/, and takes no parameters.
     */
    @GET("api/site-settings/")
    suspend fun getStripeSiteSetting(): Response<SiteSettings>

    /**
     * The postcode is inserted as a path segment; Retrofit percent-encodes any spaces it contains.
     */
    @GET("api/postcodes/find/{postcode}")
    suspend fun callSearchPostcode(
        @Path("postcode") postcode: String
    ): Response<Postcode>

    /**
     * The static device-type header is added to every call. The voucher_code field defaults to the
     * path value, so the same code goes in both the URL and the form unless a caller overrides it.
     */
    @FormUrlEncoded
    @Headers("device-type:Android")
    @POST("alrovik/vouchers/find/{voucher_code}")
    suspend fun callApplyPromoCode(
        @Path("voucher_code") voucherCode: String,
        @Field("restaurant_id") restaurentId: String,
        @Field("order_type") orderType: String,
        @Field("delivery_date") currentDate: String,
        @Field("delivery_charge") deliveryCharges: String,
        @Field("voucher_code") code: String = voucherCode
    ): Response<RestaurantVoucher>


    /**
     * All three query values have defaults, so a no-argument call sends disabled=0, the default
     * page string and nopaginate=1.
     */
    @GET("api/faqs/home")
    suspend fun callGetFaqList(
        @Query("disabled") disabled: String = "0",
        @Query("page") page: String = "go-grubz",
        @Query("nopaginate") nopaginate: String = "1",

        ): Response<ArrayList<FAQ>>

}
