/*
 * Builds the booking preview bottom sheet and runs the reservation flow behind its Confirm button.
 * BookingPreview keeps the editable booking fields as local state. Its arguments seed that state,
 * and three editor pages change it. It also loads the restaurant's payment settings when it opens.
 * Confirm first creates a reservation through BookTable with status "Processing". When
 * booking_payment is "none" it then finalizes the reservation directly; otherwise it goes through
 * card choice, CreatePaymentIntent and the Stripe payment launcher before calling updateBooking.
 * Each request starts when a boolean flag brings a helper composable into composition, and the
 * result callback clears that flag.
 */
package com.alvarix.ui.booking

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseBottomSheetDialog
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.PaymentIntentResponce
import com.alvarix.model.PaymentMethod
import com.alvarix.model.Reservation
import com.alvarix.model.Restaurant
import com.alvarix.model.User
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.format
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.credit.CreatePaymentIntent
import com.alvarix.ui.payment.StripeCardListDialog
import com.alvarix.ui.payment.rememberPaymentLauncher
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.outline_grey
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.ui.verify_email.VerifyEmailDialog
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.formatDate
import com.alvarix.utils.showCustomToast
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.payments.paymentlauncher.PaymentResult
import com.alvarix.data.ApiResult.Status

/**
 * Sends one booking request and reports the Reservation through onApiResult, or null on ERROR or
 * any other non-loading status. Both failure branches also toast message. Nothing is reported
 * while the status is LOADING or before the flow first emits.
 */
@Composable
fun BookTable(
    tableResponse: BaseViewModel,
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
    onApiResult: (Reservation?) -> Unit,
) {
    // observeAsState(null) yields null until the LiveData holds a value, so nothing is reported
    // before the first emission.
    val bookTable by tableResponse.bookTable.observeAsState(null)
    // The result held from an earlier request is ignored until this request replaces it.
    val staleBookTable = remember { tableResponse.bookTable.value }
    // Keyed on Unit, so the request goes out once each time BookTable enters composition. The
    // caller removes BookTable in onApiResult, so the next Confirm that reaches this path sends a
    // fresh request.
    LaunchedEffect(Unit) {
        tableResponse.callBookTable(
            customer_id,
            restaurant_id, booking_id, customer_name, guest_count, booking_email, booking_phone, booking_instruction,
            booking_date, booking_time, status
        )
    }
    // This is an identity check, not an equality check. A new result object whose content equals
    // the old one still counts as this request's answer, but the exact object held before the
    // request never does.
    if (bookTable != null && bookTable !== staleBookTable) {
        when (bookTable?.status) {
            Status.LOADING -> {
            }

            // onApiResult runs during composition. The caller clears its flag inside the callback,
            // which takes BookTable out of composition, so the same SUCCESS is not reported again
            // on later recompositions.
            Status.SUCCESS -> {
                // data must be a Reservation or null. A SUCCESS with no body reaches the caller as
                // null, the same as a failure.
                onApiResult(bookTable?.data as Reservation?)
            }

            Status.ERROR -> {
                val context = LocalContext.current
                context.showCustomToast(bookTable?.message.toString())
                onApiResult(null)
            }

            else -> {
                onApiResult(null)
                val context = LocalContext.current
                context.showCustomToast(bookTable?.message.toString())
            }
        }
    }
}

/**
 * Shows the preview sheet for one booking. The String arguments only seed local state. guest must
 * parse as an Int wherever it is used, and selectedTime must contain " | " with the time after it,
 * because both are parsed when requests are built. When navController is null, a successful update
 * does not navigate.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BookingPreview(
    navController: NavController? = null,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    baseViewModel: BaseViewModel,
    name: String,
    username: String,
    phone: String,
    selectedDate: String,
    selectedTime: String,
    restaurantId: String,
    restaurantName: String,
    guest: String,
    guestCount: String,
    instructions: String,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // While set, this keeps BookTable in composition for the create request. It also disables
    // Confirm and shows the spinner.
    var callBookTableApi by remember { mutableStateOf(false) }
    // Covers the steps after the reservation exists: payment intent, card confirmation and the
    // final update. It is set before those steps start, and each failure path or the update's
    // result clears it.
    var isLoading by remember { mutableStateOf(false) }
    // Each of these three flags shows one editor page; that page's onDismiss clears it.
    var showCustomerEdit by remember { mutableStateOf(false) }
    var showGuestEdit by remember { mutableStateOf(false) }
    var showTimeEdit by remember { mutableStateOf(false) }
    // These local copies shadow the parameters of the same names. remember has no keys, so later
    // changes to the arguments are ignored, and only the editor callbacks change these values.
    var name by remember { mutableStateOf(name) }
    var username by remember { mutableStateOf(username) }
    var phone by remember { mutableStateOf(phone) }
    var selectedDate by remember { mutableStateOf(selectedDate) }
    var selectedTime by remember { mutableStateOf(selectedTime) }
    var instructions by remember { mutableStateOf(instructions) }
    var guest by remember { mutableStateOf(guest) }
    // Set after a successful phone verification; the block further down clears it once the profile
    // request reports SUCCESS or ERROR.
    var getProfileCall by remember { mutableStateOf(false) }
    var showPhoneVerifySheet by remember { mutableStateOf(false) }
    // Cleared on every Confirm press. It is set back when the create request answers or when the
    // card dialog is dismissed. It is also passed to the sheet as closeEnabled.
    var enableBtn by remember { mutableStateOf(true) }
    // While true, LoadingUiComponent is drawn over the sheet; the restaurant detail result clears
    // it.
    var loadRestaurant by remember { mutableStateOf(false) }
    var selectCard by remember { mutableStateOf(false) }
    val myPreferences = MyApp.ourInstance.myPreferences
    // Passed to the card dialog as selectedID. Nothing here changes it, so the dialog always
    // receives -1.
    val selectedCardIndex by remember {
        mutableIntStateOf(-1)
    }
    // Set by the card dialog's onUpdate. The payment intent request and the confirm step both read
    // it with !!, and they run only after that callback has fired.
    var selectedPaymentMethod by remember {
        mutableStateOf<PaymentMethod?>(null)
    }
    // Empty means no reservation exists yet. Once BookTable returns one, later Confirm presses go
    // straight to card selection and reuse that reservation instead of creating another.
    var bookingId by remember { mutableStateOf("") }
    var callPaymentIntentApi by remember { mutableStateOf(false) }
    val confirmPaymentParams = remember {
        mutableStateOf<ConfirmPaymentIntentParams?>(null)
    }
    // Kept across configuration changes through rememberSaveable, which needs Restaurant to be
    // storable in a Bundle. Its booking_payment and booking_amount decide the payment path and
    // every amount shown or sent. The detail request fills it first, and the restaurant inside the
    // created reservation later replaces it.
    var restaurant by rememberSaveable { mutableStateOf(Restaurant()) }
    // Result of the final update request; its status below drives navigation or an error toast.
    val updateBookingTable by baseViewModel.updateBookingTable.observeAsState(null)
    // collectAsState without an initial value reads the StateFlow's current value, so a result the
    // ViewModel already holds is seen on the first composition.
    val fetchRestaurantDetail by baseViewModel.fetchRestaurantDetail.collectAsState()
    // Filled from the payment intent response. updateTableBooking sends its payment_intent.id, and
    // on the "none" path, where no intent is made, it sends whatever toNonNullString makes of
    // null.
    var paymentIntent by remember {
        mutableStateOf<PaymentIntentResponce?>(null)
    }

    // Finalizes the reservation created earlier. It is called from the "none" path and after a
    // completed card payment. It reads bookingId, the chosen card, the intent and the current
    // fields at call time, so edits made after the reservation was created are sent too. The card
    // id and the user id pass through toString first, so a missing one reaches toNonNullString or
    // the request as the text "null".
    fun updateTableBooking() {
        // The amount depends on booking_payment. For exactly "per_person" it is booking_amount
        // times the guest count; for example, 12.5 with guest "4" gives format(50.0). For "single"
        // it is booking_amount as text, and any other value, including "none", sends "". The time
        // argument joins the weekday that pattern E gives for selectedDate with the part of
        // selectedTime after " | ". For example, "Dinner | 19:30" yields the weekday followed by "
        // 19:30".
        baseViewModel.updateBooking(
            bookingId,
            selectedPaymentMethod?.id.toString().toNonNullString(),
            paymentIntent?.payment_intent?.id.toNonNullString(),
            when (restaurant.booking_payment) {
                "per_person" -> format(restaurant.booking_amount * guest.toInt())
                "single" -> restaurant.booking_amount.toString().toNonNullString()
                else -> ""
            },
            MyApp.ourInstance.myPreferences.getLoggedInUser()?.id.toString(),
            restaurantId,
            name,
            guest,
            username,
            phone,
            instructions,
            formatDate(
                selectedDate,
                "dd-MMM-yyyy",
                "yyyy-MM-dd"
            ).toNonNullString(),
            formatDate(
                selectedDate,
                "dd-MMM-yyyy",
                "E"
            ).toNonNullString() + " " + selectedTime.split(" | ")[1]
        )
    }

    // Receives the outcome of the card confirmation started in the payment intent callback. Only
    // Completed moves on to updateTableBooking, and isLoading stays set until the update reports.
    // Canceled and Failed show a retry toast and stop the spinner. bookingId is kept, so the next
    // Confirm goes back to card selection.
    val paymentLauncher = rememberPaymentLauncher { resultIntent ->
        when (resultIntent) {
            PaymentResult.Canceled -> {
                Log.e("TAG", "handlePaymentCancel: $resultIntent")
                context.showCustomToast("Payment Canceled, Please retry")
                isLoading = false
            }

            PaymentResult.Completed -> {
                Log.e("TAG", "handlePaymentResult: $resultIntent")
                updateTableBooking()
            }

            is PaymentResult.Failed -> {
                context.showCustomToast("Card authentication failed, Please retry")
                Log.e("TAG", "handlePaymentFaile: $resultIntent")
                isLoading = false
            }
        }
    }

    // This is evaluated on every recomposition while a result is held, so the SUCCESS branch can
    // run more than once. launchSingleTop keeps the confirmation destination from being stacked on
    // top of itself.
    when (updateBookingTable?.status) {
        Status.LOADING -> {
        }

        Status.SUCCESS -> {
            // The route is the confirmation route plus /restaurant_name/guest. The name comes from
            // restaurant, which after booking is the reservation's restaurant, not the
            // restaurantName argument.
            navController?.navigate(
                NavigationItem.RESERVATION_CONFIRM_SUCCESS.route + "/${
                    restaurant.restaurant_name
                }/${
                    guest
                }"
            ) {
                launchSingleTop = true
            }
            isLoading = false
        }

        Status.ERROR -> {
            isLoading = false
            LocalContext.current.showCustomToast(updateBookingTable?.message.toString())
        }

        else -> {
        }
    }

    // This is re-evaluated on each recomposition, so a result already held when loadRestaurant is
    // set still clears the overlay. An ERROR keeps whatever restaurant is current.
    when (fetchRestaurantDetail?.status) {
        Status.SUCCESS -> {
            // A SUCCESS without a Restaurant body falls back to Restaurant(), whose payment fields
            // then decide what the sheet shows.
            restaurant = fetchRestaurantDetail?.data as Restaurant? ?: Restaurant()
            loadRestaurant = false
        }

        Status.ERROR -> {
            isLoading = false
            loadRestaurant = false
        }

        else -> {}
    }
    // Card selection. Dismissing the dialog re-enables Confirm, and choosing a card starts the
    // payment intent request and the spinner. Here any booking_payment other than exactly
    // "per_person" shows the flat booking_amount.
    if (selectCard) {
        StripeCardListDialog(
            onDismiss = {
                selectCard = false
                enableBtn = true
            },
            selectedID = selectedCardIndex,
            fromReservation = true,
            amount = if (restaurant.booking_payment == "per_person") {
                format(restaurant.booking_amount * guest.toInt())
            } else {
                restaurant.booking_amount.toString()
            },
            onUpdate = { payment_method ->
                selectedPaymentMethod = payment_method
                isLoading = true
                callPaymentIntentApi = true
            },
        )
    }
    // BookTable stays in composition only while this flag is set. It creates the reservation for
    // the logged-in user with an empty booking id and status "Processing", using the same date and
    // time conversion as updateTableBooking.
    if (callBookTableApi) {
        BookTable(
            baseViewModel,
            MyApp.ourInstance.myPreferences.getLoggedInUser()?.id.toString(),
            restaurantId,
            "",
            name,
            guest,
            username,
            phone,
            instructions,
            formatDate(
                selectedDate,
                "dd-MMM-yyyy",
                "yyyy-MM-dd"
            ).toNonNullString(),
            formatDate(
                selectedDate,
                "dd-MMM-yyyy",
                "E"
            ).toNonNullString() + " " + selectedTime.split(" | ")[1],
            "Processing"
        ) {
            // When a reservation comes back, its id and restaurant are kept, and its own
            // booking_payment picks the next step. A null result only re-enables Confirm, so the
            // next press tries to create a reservation again.
            it?.let {
                bookingId = it.id.toNonNullString()
                restaurant = it.restaurant ?: Restaurant()
                // equals on a nullable String returns false for a missing restaurant or
                // booking_payment, so those cases go to card selection.
                if (it.restaurant?.booking_payment.equals("none", ignoreCase = true)) {
                    isLoading = true
                    updateTableBooking()
                } else {
                    selectCard = true
                }
                enableBtn = true
            } ?: run {
                enableBtn = true
            }
            // Cleared last, so BookTable leaves composition and does not report the same result
            // again.
            callBookTableApi = false
        }
    }
    // Creates the payment intent for the chosen card and bookingId, with the same amount rule as
    // the card dialog. Only the card dialog's onUpdate sets this flag, so selectedPaymentMethod is
    // already set.
    if (callPaymentIntentApi) {
        CreatePaymentIntent(
            baseViewModel,
            paymentMethod = selectedPaymentMethod!!,
            amount = if (restaurant.booking_payment == "per_person") {
                format(restaurant.booking_amount * guest.toInt())
            } else {
                restaurant.booking_amount.toString()
            },
            restaurantId = restaurantId,
            bookingId = bookingId,
            onResponse = { responce, result ->
                if (result) {
                    // A null stripe_token_id or a throwing confirm lands in the catch, which logs
                    // and stops the spinner. callPaymentIntentApi is cleared afterwards whatever
                    // the result.
                    try {
                        // Stored before confirming, so updateTableBooking can send the intent id
                        // after a Completed payment.
                        paymentIntent = responce
                        if (responce != null) {
                            // Pairs the card's stripe_token_id, used as the Stripe payment method
                            // id, with the payment_intent_id from the response.
                            confirmPaymentParams.value = ConfirmPaymentIntentParams.createWithPaymentMethodId(
                                selectedPaymentMethod!!.stripe_token_id!!,
                                responce.payment_intent_id.toNonNullString()
                            )
                            // The launcher's callback continues the flow from here, so isLoading
                            // stays set on this path.
                            paymentLauncher.confirm(confirmPaymentParams.value!!)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        e.printStackTrace()
                        Log.e("TAG", "PaymentLauncher: ${kotlin.Unit}")
                        isLoading = false
                    }
                }
                if (!result || responce == null) {
                    isLoading = false
                }
                callPaymentIntentApi = false
            }
        )
    }
    // Runs once when the sheet opens. It requests the restaurant's payment settings and raises the
    // loading overlay, which the when block above lowers on SUCCESS or ERROR.
    LaunchedEffect(Unit) {
        baseViewModel.fetchRestaurantDetailApi(
            restaurantId,
            myPreferences.getLoggedInUser()?.id.toString(),
            "",
            ""
        )
        loadRestaurant = true
    }
    val profileDetail by baseViewModel.getProfileDetail.collectAsState()
    // The block stays in composition until this request reports SUCCESS or ERROR; a result held
    // from before the request is ignored. The stored user is updated on SUCCESS.
    if (getProfileCall) {
        val staleProfile = remember { profileDetail }
        LaunchedEffect(Unit) {
            baseViewModel.callProfileDetail()
        }
        if (profileDetail !== staleProfile) {
            when (profileDetail?.status) {
                Status.SUCCESS -> {
                    // Stores the refreshed user, so a later phone_verified check on Confirm reads
                    // the updated value.
                    myPreferences.saveLoggedInUser(profileDetail!!.data as User?)
                    getProfileCall = false
                }

                Status.ERROR -> {
                    getProfileCall = false
                }

                else -> {}
            }
        }
    }

    // Phone verification before the first reservation. A positive result starts the profile
    // refresh and the create request together, so the create request does not wait for the
    // refreshed user.
    if (showPhoneVerifySheet) {
        VerifyEmailDialog(
            onDismiss = {
                showPhoneVerifySheet = false
            },
            onDismissResult = { result ->
                if (result) {
                    getProfileCall = true
                    callBookTableApi = true
                }
            },
            pageType = 2,
            inputString = myPreferences.getLoggedInUser()?.phone_number.toNonNullString()
        )
    }
    // Editor for name, email and phone. Its result replaces the local copies, which the next
    // create or update request reads.
    if (showCustomerEdit) {
        TableBookingPage1(
            navController = navController,
            baseViewModel = baseViewModel,
            restaurantId = restaurantId,
            restaurantName = restaurantName,
            firstname = name,
            username = username,
            mobileNumber = phone,
            guest = guest.toInt(),
            fromPreview = true,
            onDismiss = { showCustomerEdit = false },
            onCustomerUpdate = { _name, _email, _phone ->
                name = _name
                username = _email
                phone = _phone
            }
        )
    }
    // Date and time editor. The new selectedTime must keep the " | " form that the request
    // builders split on.
    if (showTimeEdit) {
        TableBookingPage2(
            navController = navController,
            restaurantId = restaurantId,
            restaurantName = restaurantName,
            guest = guest.toInt(),
            pSelectedDate = selectedDate,
            selectTime = selectedTime,
            fromPreview = true,
            onDismiss = { showTimeEdit = false },
            onTimeUpdate = { _date, _time ->
                selectedDate = _date
                selectedTime = _time
            }
        )
    }
    // Guest count and instructions editor. guestCount from the arguments is passed as guest, while
    // the current selection goes as noOfPersion; both must parse as Int.
    if (showGuestEdit) {
        TableBookingPage3(
            navController = navController,
            baseViewModel = baseViewModel,
            restaurantId = restaurantId,
            restaurantName = restaurantName,
            guest = guestCount.toInt(),
            noOfPersion = guest.toInt(),
            fromPreview = true,
            instructions = instructions,
            onDismiss = { showGuestEdit = false },
            onGuestUpdate = { _guest, _instruction ->
                guest = _guest
                instructions = _instruction
            }
        )
    }

    BaseBottomSheetDialog(
        title = "Preview",
        closeEnabled = enableBtn,
        onDismiss = onDismiss,
        properties = ModalBottomSheetProperties(),
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .imePadding(),
                contentAlignment = Alignment.Center
            ) {
                // The caller's modifier is applied again to most children below, so anything it
                // carries affects each of them, not only this Column.
                Column(
                    modifier = modifier
                        .verticalScroll(rememberScrollState())
                        .background(Color.White, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                ) {
                    Row(
                        modifier = modifier.padding(top = 20.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            modifier.weight(1f)
                        ) {
                            CommonTextViewSize14(
                                modifier = modifier
                                    .alpha(0.5f)
                                    .padding(horizontal = 16.dp),
                                text = stringResource(id = R.string.date),
                                fontSize = 12.sp,
                                fontWeight = FontWeight(500),
                                color = mateBlack,
                                fontFamily = GilroyNormalFont
                            )
                            CommonTextViewSize16(
                                modifier = modifier
                                    .padding(horizontal = 16.dp),
                                text = selectedDate,
                                fontWeight = FontWeight(400),
                                fontFamily = GilroySemiFont
                            )
                        }

                        Column(
                            modifier.weight(1f)
                        ) {
                            CommonTextViewSize14(
                                modifier = modifier
                                    .alpha(0.5f)
                                    .padding(horizontal = 16.dp),
                                text = stringResource(id = R.string.time),
                                fontSize = 12.sp,
                                fontWeight = FontWeight(500),
                                color = mateBlack,
                                fontFamily = GilroyNormalFont
                            )
                            CommonTextViewSize16(
                                modifier = modifier
                                    .padding(horizontal = 16.dp),
                                text = selectedTime,
                                fontWeight = FontWeight(400),
                                fontFamily = GilroySemiFont,
                                maxLines = 5
                            )
                        }
                        // Opens the date and time editor, whose result replaces selectedDate and
                        // selectedTime.
                        CommonTextViewSize16(
                            modifier = modifier
                                .padding(horizontal = 16.dp)
                                .clickable { showTimeEdit = true },
                            text = "Edit",
                            fontWeight = FontWeight(400),
                            color = PrimaryColor,
                            fontFamily = GilroySemiFont
                        )
                    }
                    HorizontalDivider(
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        thickness = 1.dp,
                        color = outline_grey
                    )
                    CommonTextViewSize14(
                        modifier = modifier
                            .alpha(0.5f)
                            .padding(horizontal = 16.dp),
                        text = stringResource(id = R.string.restaurant),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(500),
                        color = mateBlack,
                        fontFamily = GilroyNormalFont
                    )
                    CommonTextViewSize16(
                        modifier = modifier
                            .padding(horizontal = 16.dp),
                        text = restaurantName,
                        fontWeight = FontWeight(400),
                        fontFamily = GilroySemiFont
                    )
                    MarginVertical(10)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Column(
                            modifier.weight(1f)
                        ) {
                            CommonTextViewSize14(
                                modifier = modifier
                                    .alpha(0.5f)
                                    .padding(horizontal = 16.dp),
                                text = stringResource(id = R.string.no_of_guests),
                                fontSize = 12.sp,
                                fontWeight = FontWeight(500),
                                color = mateBlack,
                                fontFamily = GilroyNormalFont
                            )
                            CommonTextViewSize16(
                                modifier = modifier
                                    .padding(horizontal = 16.dp),
                                text = guest,
                                fontWeight = FontWeight(400),
                                fontFamily = GilroySemiFont
                            )
                        }
                        CommonTextViewSize16(
                            modifier = modifier
                                .padding(horizontal = 16.dp)
                                .clickable { showGuestEdit = true },
                            text = "Edit",
                            fontWeight = FontWeight(400),
                            color = PrimaryColor,
                            fontFamily = GilroySemiFont
                        )
                    }
                    HorizontalDivider(
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        thickness = 1.dp,
                        color = outline_grey
                    )
                    // The instructions row and its divider appear only when instructions are
                    // non-empty after toNonNullString. Its Edit link opens the guest editor, which
                    // also edits instructions.
                    if (instructions.toNonNullString() != "") {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Column(
                                modifier.weight(1f)
                            ) {
                                CommonTextViewSize14(
                                    modifier = modifier
                                        .alpha(0.5f)
                                        .padding(horizontal = 16.dp),
                                    text = stringResource(id = R.string.special_instructions),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight(500),
                                    color = mateBlack,
                                    fontFamily = GilroyNormalFont
                                )
                                CommonTextViewSize16(
                                    modifier = modifier
                                        .padding(horizontal = 16.dp),
                                    text = instructions,
                                    fontWeight = FontWeight(400),
                                    fontFamily = GilroySemiFont,
                                    maxLines = 5
                                )
                            }
                            CommonTextViewSize16(
                                modifier = modifier
                                    .padding(horizontal = 16.dp)
                                    .clickable { showGuestEdit = true },
                                text = "Edit",
                                fontWeight = FontWeight(400),
                                color = PrimaryColor,
                                fontFamily = GilroySemiFont
                            )
                        }
                        Divider(
                            modifier = modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            thickness = 1.dp,
                            color = outline_grey
                        )
                    }
                    // Customer details column with one Edit link that opens the customer editor;
                    // the payment lines follow inside the same column.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Column(
                            modifier.weight(1f)
                        ) {
                            CommonTextViewSize14(
                                modifier = modifier
                                    .alpha(0.5f)
                                    .padding(horizontal = 20.dp),
                                text = stringResource(id = R.string.name),
                                fontSize = 12.sp,
                                fontWeight = FontWeight(500),
                                color = mateBlack,
                                fontFamily = GilroyNormalFont
                            )
                            CommonTextViewSize16(
                                modifier = modifier
                                    .padding(horizontal = 20.dp),
                                text = name,
                                fontWeight = FontWeight(400),
                                fontFamily = GilroySemiFont
                            )
                            MarginVertical(10)
                            CommonTextViewSize14(
                                modifier = modifier
                                    .alpha(0.5f)
                                    .padding(horizontal = 20.dp),
                                text = stringResource(id = R.string.email_address),
                                fontSize = 12.sp,
                                fontWeight = FontWeight(500),
                                color = mateBlack,
                                fontFamily = GilroyNormalFont
                            )
                            CommonTextViewSize16(
                                modifier = modifier
                                    .padding(horizontal = 20.dp),
                                text = username,
                                fontWeight = FontWeight(400),
                                fontFamily = GilroySemiFont
                            )
                            MarginVertical(10)
                            CommonTextViewSize14(
                                modifier = modifier
                                    .alpha(0.5f)
                                    .padding(horizontal = 20.dp),
                                text = stringResource(id = R.string.phone_number),
                                fontSize = 12.sp,
                                fontWeight = FontWeight(500),
                                color = mateBlack,
                                fontFamily = GilroyNormalFont
                            )
                            CommonTextViewSize16(
                                modifier = modifier
                                    .padding(horizontal = 20.dp),
                                text = phone,
                                fontWeight = FontWeight(400),
                                fontFamily = GilroySemiFont
                            )
                            // Payment lines are shown unless booking_payment equals "none" in any
                            // letter case. A null value is not "none", so they are shown then too.
                            // For per_person the label shows the unit price, and the total is
                            // booking_amount times guests; for example, 12.5 with 4 guests shows
                            // format(50.0).
                            if (!restaurant.booking_payment.equals("none", ignoreCase = true)) {
                                MarginVertical(10)
                                CommonTextViewSize14(
                                    modifier = modifier
                                        .alpha(0.5f)
                                        .padding(horizontal = 20.dp),
                                    text = if (restaurant.booking_payment.equals("per_person", ignoreCase = true)) {
                                        "Per Person Amount (" + myPreferences.currencySymbol() + restaurant.booking_amount + ")"
                                    } else {
                                        "Pay to confirm the booking"
                                    },
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight(500),
                                    color = mateBlack,
                                    fontFamily = GilroyNormalFont
                                )
                                CommonTextViewSize16(
                                    modifier = modifier
                                        .padding(horizontal = 20.dp),
                                    text = if (restaurant.booking_payment.equals("per_person", ignoreCase = true)) {
                                        "Total Payable Amount: " + myPreferences.currencySymbol() +
                                            format(restaurant.booking_amount * guest.toInt())
                                    } else {
                                        // For any value other than per_person, the flat
                                        // booking_amount is shown with the currency symbol.
                                        myPreferences.currencySymbol() + restaurant.booking_amount
                                    },
                                    fontWeight = FontWeight(400),
                                    fontFamily = GilroySemiFont
                                )
                            }
                        }
                        CommonTextViewSize16(
                            modifier = modifier
                                .padding(horizontal = 16.dp)
                                .clickable { showCustomerEdit = true },
                            text = "Edit",
                            fontWeight = FontWeight(400),
                            color = PrimaryColor,
                            fontFamily = GilroySemiFont
                        )
                    }

                    MarginVertical(30)
                    // Confirm is clickable only when no create request, card flow or update is
                    // running and enableBtn is set. Each press clears enableBtn first, so a second
                    // tap cannot start a parallel flow.
                    Row(
                        modifier = modifier
                            .background(PrimaryColor, RoundedCornerShape(40.dp))
                            .clip(RoundedCornerShape(40.dp))
                            .align(Alignment.CenterHorizontally)
                            .clickable(
                                enabled = !callBookTableApi && enableBtn && !isLoading
                            ) {
                                enableBtn = false
                                // The order of these checks matters. An existing reservation goes
                                // to card selection before any phone check, so verification
                                // happens only before the first create request. Only
                                // phone_verified exactly 0 asks for verification; a missing user
                                // or any other value goes straight to creating the reservation.
                                if (bookingId.isNotEmpty()) {
                                    selectCard = true
                                } else if (myPreferences.getLoggedInUser()?.phone_verified == 0) {
                                    showPhoneVerifySheet = true
                                } else {
                                    callBookTableApi = true
                                }
                            },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        CommonTextViewSize14(
                            modifier = modifier
                                .padding(horizontal = 20.dp, vertical = 15.dp),
                            text = stringResource(id = R.string.confirm),
                            color = white,
                            textAlign = TextAlign.Center
                        )
                        // The spinner covers both the create request and the later payment and
                        // update steps.
                        if (callBookTableApi || isLoading) {
                            CircularProgressIndicator(
                                modifier = modifier
                                    .padding(end = 10.dp)
                                    .size(20.dp),
                                color = Color.White,
                                strokeWidth = 4.dp,
                                trackColor = MaterialTheme.colorScheme.surfaceVariant
                            )
                        }
                    }
                    MarginVertical(30)
                }
                // Drawn after the Column inside the centred Box, so the overlay sits on top of the
                // content while the restaurant detail loads.
                if (loadRestaurant) {
                    LoadingUiComponent()
                }
            }
        }
    )
}
