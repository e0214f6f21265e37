/*
 * Drives the checkout page for the cart held in CartViewModel: it shows the order details and a
 * bottom order button, and it runs the network steps of placing and paying for an order. Each step
 * is gated by a remembered boolean flag. The step's block composes only while its flag is true,
 * and the block clears the flag once the result has been handled. Placing an order moves from
 * performPlaceOrder to an order id, then through CheckoutScreen_doPayment, then to either the
 * Stripe payment intent and launcher or straight to navigateToOrderConfirmation. Address
 * deliverability, voucher application and profile refresh follow the same flag pattern, reading
 * results from BaseViewModel LiveData or flows. While showOrderPlaceLoader is true, back
 * navigation, the order button and the rest of the screen ignore the user.
 */
package com.alvarix.ui.checkout

import android.net.Uri
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.model.RestaurantVoucher
import com.alvarix.model.AddressModel
import com.alvarix.model.User
import com.alvarix.model.PlaceOrderResponse
import com.alvarix.data.ApiResult
import com.alvarix.base.BaseViewModel
import com.alvarix.model.TipModel
import com.alvarix.base.MyApp
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.getTip
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.credit.CreatePaymentIntent
import com.alvarix.ui.edit_user_details.EditDetailsDialog
import com.alvarix.ui.my_addresses.SelectAddressesDialog
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.online_basket.UpdateCurrentAddress
import com.alvarix.ui.payment.NavigateToNextScreen
import com.alvarix.ui.payment.PaymentScreen
import com.alvarix.ui.payment.rememberPaymentLauncher
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.verify_email.VerifyEmailDialog
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.format
import com.alvarix.utils.getDeliveryDate
import com.alvarix.utils.showCustomToast
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.payments.paymentlauncher.PaymentResult
import com.alvarix.data.ApiResult.Status
import androidx.hilt.navigation.compose.hiltViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckoutScreen(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    baseViewModel: BaseViewModel = hiltViewModel(),
    viewModel: CartViewModel? = hiltViewModel()
) {
    // The app singleton supplies the preferences used here for the currency symbol, the saved
    // address, the logged-in user and the last-order bookkeeping.
    val instance = MyApp.ourInstance
    val myPreferences = instance.myPreferences
    val currency = instance.myPreferences.currencySymbol()

    // When true, the whole checkout content is replaced by the full-screen loading panel below.
    val isLoading = remember { mutableStateOf(false) }
    // skipPartiallyExpanded makes the bottom sheet open straight to full height. The state is
    // handed down to CheckoutOrderDetailsContent.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val showCouponSheet = remember { mutableStateOf(false) }
    val showCouponConfirmationDialog = remember { mutableStateOf(false) }
    val showOrderNoteDialog = remember { mutableStateOf(false) }
    // Result handling for the applyPromoCode LiveData runs only while this is true, so a promo
    // result is acted on only after the confirmation dialog has started a request.
    val callApplyVoucherApi = remember { mutableStateOf(false) }
    val isPromoError = remember { mutableStateOf(false) }
    val isTipError = remember { mutableStateOf(false) }
    // This starts true so the deliverability check runs on entry, as soon as a logged-in user and
    // a default address exist.
    val callDeliverableAddressApi = remember { mutableStateOf(true) }
    // This starts true so UpdateCurrentAddress composes on entry and fills in the current address
    // and totals.
    val updateAddress = remember { mutableStateOf(true) }
    val showEditDetailsSheet = remember { mutableStateOf(false) }
    val showVerifyPhone = remember { mutableStateOf(false) }
    val getProfileCall = remember { mutableStateOf(false) }
    // The order pipeline flags are performPlaceOrder, then callPaymentIntentApi (Stripe only),
    // then navigateToOrderConfirmation. showOrderPlaceLoader stays on across the pipeline and is
    // turned off on every failure path.
    val performPlaceOrder = remember { mutableStateOf(false) }
    val navigateToOrderConfirmation = remember { mutableStateOf(false) }
    val showOrderPlaceLoader = remember { mutableStateOf(false) }
    val callPaymentIntentApi = remember { mutableStateOf(false) }
    val confirmPaymentParams = remember { mutableStateOf<ConfirmPaymentIntentParams?>(null) }
    // This stays empty until a place-order call succeeds with an id. The navigation block below
    // refuses to run on an empty id.
    val orderId = remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val addTip = remember { mutableStateOf("") }
    val listOfTip = remember { mutableStateListOf<TipModel>() }
    // The list is cleared and refilled on every recomposition, so it always mirrors getTip() and
    // never accumulates duplicates.
    listOfTip.clear()
    listOfTip.addAll(getTip())

    // Canceled and Failed turn the loader off and clear the navigation flag so the user can tap
    // the button again. Completed only raises the navigation flag and leaves the loader on until
    // navigation happens.
    val paymentLauncher = rememberPaymentLauncher { paymentResult ->
        when (paymentResult) {
            PaymentResult.Canceled -> {
                Log.e("TAG", "handlePaymentCancel: $paymentResult")
                context.showCustomToast("Payment Canceled, Please retry")
                showOrderPlaceLoader.value = false
                navigateToOrderConfirmation.value = false
            }

            PaymentResult.Completed -> {
                Log.e("TAG", "handlePaymentResult: $paymentResult")
                navigateToOrderConfirmation.value = true
            }

            is PaymentResult.Failed -> {
                context.showCustomToast("Card authentication failed, Please retry")
                Log.e("TAG", "handlePaymentFaile: $paymentResult")
                showOrderPlaceLoader.value = false
                navigateToOrderConfirmation.value = false
            }
        }
    }

    // CreatePaymentIntent stays in composition only while this flag is set. For example, with a
    // split payment, a cartTotal of 30.0 and a wallet_amount of 12.5, the amount sent is 17.5,
    // passed through format().
    if (callPaymentIntentApi.value) {
        // The !! operators throw if no payment or restaurant is set. CheckoutScreen_doPayment
        // raises this flag only when a selected payment of type stripe exists.
        val selectedPayment = viewModel?.selectedPayment?.value!!
        val paymentOrderId = orderId.value
        val restaurantId = viewModel?.restaurant?.value!!.id.toString()
        // With a split payment only the part not covered by the wallet is charged
        val amount = if (viewModel?.split?.value!!) {
            viewModel?.cartTotal!! - viewModel?.loggedInUser?.wallet_amount!!
        } else {
            viewModel?.cartTotal!!
        }
        CreatePaymentIntent(
            baseViewModel,
            selectedPayment,
            amount.format(),
            paymentOrderId,
            restaurantId
        ) { responce, success ->
            if (success) {
                // The stored card's stripe_token_id becomes the payment method and the response's
                // payment_intent_id is used as the client secret. The outcome arrives later,
                // through the paymentLauncher callback above.
                if (responce != null) {
                    try {
                        confirmPaymentParams.value = ConfirmPaymentIntentParams.createWithPaymentMethodId(
                            paymentMethodId = viewModel?.selectedPayment?.value!!.stripe_token_id!!,
                            clientSecret = responce.payment_intent_id.toNonNullString()
                        )
                        paymentLauncher.confirm(confirmPaymentParams.value!!)
                        showOrderPlaceLoader.value = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("TAG", "PaymentLauncher: ${e.printStackTrace()}")
                        showOrderPlaceLoader.value = false
                    }
                }
            } else {
                showOrderPlaceLoader.value = false
            }
            // The flag is cleared after every response, success or not, so CreatePaymentIntent
            // leaves composition and is not started again until the flag is set anew.
            callPaymentIntentApi.value = false
        }
    }

    // showOrderPlaceLoader is set on every composition of this block, so the spinner and the touch
    // shield stay up until a result arrives.
    if (performPlaceOrder.value) {
        showOrderPlaceLoader.value = true
        // The answer held from an earlier pass (a card payment tried again) is not this order's.
        val earlierResult = remember { baseViewModel.placeOrder.value }
        val placeOrderState = baseViewModel.placeOrder.collectAsState().value?.takeIf { it !== earlierResult }
        // The key Unit makes the request fire once each time this block enters composition. Null
        // values from generateOrderParams become empty strings, and the map is copied into a
        // HashMap.
        LaunchedEffect(Unit) {
            baseViewModel.callPlaceOrder(HashMap(viewModel!!.generateOrderParams().mapValues { it.value.orEmpty() }))
        }
        // placeOrderState stays null until a new value is emitted after this block was entered,
        // and a null state falls through to the else branch and waits.
        when (placeOrderState?.status) {
            Status.LOADING -> {}
            Status.SUCCESS -> {
                // With a non-empty id, the id is stored and payment routing is handed to
                // CheckoutScreen_doPayment. Otherwise only the loader is turned off.
                if ((placeOrderState?.data as PlaceOrderResponse?)?.id.toString().toNonNullString() != "") {
                    context.showCustomToast("Your order is processing...")
                    orderId.value = (placeOrderState?.data as PlaceOrderResponse?)?.id.toString()
                    CheckoutScreen_doPayment(
                        viewModel,
                        showOrderPlaceLoader = showOrderPlaceLoader,
                        navigateToOrderConfirmation = navigateToOrderConfirmation,
                        callPaymentIntentApi = callPaymentIntentApi
                    )
                } else {
                    showOrderPlaceLoader.value = false
                }
                // Clearing the flag in both branches removes this block from composition, so its
                // LaunchedEffect does not run again.
                performPlaceOrder.value = false
            }

            Status.ERROR -> {
                showOrderPlaceLoader.value = false
                performPlaceOrder.value = false
                LocalContext.current.showCustomToast("Something went wrong!")
            }

            else -> {}
        }
    }

    // Both the flag and a non-empty order id are required, so raising the flag alone does not
    // navigate.
    if (navigateToOrderConfirmation.value && orderId.value.toNonNullString() != "") {
        // When the callback reports success, the stored order restaurant is deleted, the last
        // order id is saved and marked for display, and the app navigates. The id is URI-encoded
        // into the ORDER_ID query parameter; for example, "A 1" becomes "A%201".
        NavigateToNextScreen(navController, orderId.value, myPreferences) { success ->
            if (success) {
                myPreferences.deleteOrderRestaurant()
                myPreferences.saveLastOrderId(orderId.value)
                myPreferences.showLastOrder(true)
                navController?.navigate(
                    "${NavigationItem.ORDER_CONFIRMATION.route}?ORDER_ID=${Uri.encode(orderId.value)}"
                ) {
                    // navigate runs this options builder while the call is being made, so the flag
                    // is cleared as part of navigating and the block does not trigger a second
                    // navigation.
                    navigateToOrderConfirmation.value = false
                }
            }
        }
    }

    if (showEditDetailsSheet.value) {
        // On update, the stored user is reloaded and then overwritten with the name, username and
        // phone just entered. The button's empty-field check then sees the new values.
        EditDetailsDialog(
            baseViewModel = baseViewModel,
            name = viewModel!!.loggedInUser?.first_name.toNonNullString(),
            username = viewModel.loggedInUser?.username.toNonNullString(),
            phone = viewModel.loggedInUser?.phone_number.toNonNullString(),
            onDismiss = { showEditDetailsSheet.value = false },
            onUpdate = { _name, _email, _phone ->
                viewModel.loggedInUser = MyApp.ourInstance.myPreferences.getLoggedInUser()
                viewModel.loggedInUser?.first_name = _name
                viewModel.loggedInUser?.username = _email
                viewModel.loggedInUser?.phone_number = _phone
            }
        )
    }

    if (showVerifyPhone.value) {
        // Dismissing the dialog raises getProfileCall, so the user is fetched again from the
        // server and the stored copy is replaced.
        VerifyEmailDialog(
            onDismiss = {
                showVerifyPhone.value = false
                getProfileCall.value = true
            },
            pageType = 2,
            inputString = viewModel!!.loggedInUser?.phone_number!!
        )
    }

    if (viewModel!!.showSelectAddressDialog.value) {
        // Choosing an address saves it in preferences and makes it both the deliverable and the
        // default address. The choice then reruns the deliverability check and the address update.
        SelectAddressesDialog(
            onDismiss = { viewModel!!.showSelectAddressDialog.value = false },
            restaurantId = viewModel.restaurant.value!!.id.toString(),
            onAddressSelected = { address, _ ->
                viewModel!!.deliverableAddress.value = address
                myPreferences.saveCurrentAddress(viewModel!!.deliverableAddress.value)
                viewModel!!.defaultAddress.value = viewModel!!.deliverableAddress.value
                callDeliverableAddressApi.value = true
                updateAddress.value = true
            }
        )
    }

    if (showOrderNoteDialog.value) {
        OrderInstructionDialog(
            onDismiss = { showOrderNoteDialog.value = false },
            existingNote = viewModel.orderNote.value.toNonNullString(),
            viewModel = viewModel,
            onUpdate = { note, _instruction ->
                // The note and the instruction are sent together, separated by a comma
                val builder = StringBuilder()
                if (note.toNonNullString() != "") {
                    builder.append(note)
                }
                if (_instruction.toNonNullString() != "") {
                    // A comma is added only when a note came first. For example, "Ring bell" with
                    // "Leave at door" gives "Ring bell,Leave at door", while an instruction alone
                    // gives "Leave at door". orderNote keeps only the note, which the dialog shows
                    // as existingNote when it opens again.
                    if (builder.isNotEmpty()) {
                        builder.append(",")
                    }
                    builder.append(_instruction)
                }
                viewModel!!.orderNote.value = note
                viewModel!!.orderNoteWithMsg.value = builder.toString()
            }
        )
    }

    if (viewModel.showPaymentDialog.value) {
        // The chosen method replaces selectedPayment. That choice decides the button label and
        // whether checkout goes through the Stripe payment intent.
        PaymentScreen(
            cartViewModel = viewModel,
            previousSelected = viewModel.selectedPayment.value,
            onDismiss = { viewModel!!.showPaymentDialog.value = false },
            onUpdate = { payment_method ->
                viewModel!!.selectedPayment.value = payment_method
            }
        )
    }

    if (updateAddress.value) {
        // If the callback returns an address, it replaces the deliverable one. The returned text
        // becomes currentAddress and the cart totals are recalculated before the flag is cleared.
        UpdateCurrentAddress(
            viewModel.deliverableAddress.value,
            viewModel.defaultPostcode.value,
            viewModel.defaultAddress.value
        ) { address, s ->
            if (address != null) {
                viewModel!!.deliverableAddress.value = address
            }
            viewModel!!.currentAddress.value = s
            viewModel!!.cartCalculations()
            updateAddress.value = false
        }
    }

    if (getProfileCall.value) {
        // The value held before this block was entered is captured, so only a profile response
        // emitted after the new request is accepted.
        val earlierProfile = remember { baseViewModel.getProfileDetail.value }
        val profileState = baseViewModel.getProfileDetail.collectAsState().value?.takeIf { it !== earlierProfile }
        // The key true fires the request once per entry of this block into composition.
        LaunchedEffect(true) {
            baseViewModel.callProfileDetail()
        }
        when (profileState?.status) {
            Status.SUCCESS -> {
                // The fetched user is written to preferences and to the view model, so later
                // checks read the refreshed name, phone and verification data.
                val user = profileState!!.data as User?
                myPreferences.saveLoggedInUser(user)
                viewModel.loggedInUser = user
                getProfileCall.value = false
            }

            Status.ERROR -> {
                getProfileCall.value = false
            }

            else -> {}
        }
    }

    // This LiveData is observed on every composition, but its value is acted on only inside the
    // gated block below.
    val deliverableAddressState = baseViewModel.deliervableAddress.observeAsState().value as ApiResult?
    if (callDeliverableAddressApi.value && viewModel.loggedInUser != null && viewModel.defaultAddress.value != null) {
        // The request uses the default address id, the user id and the restaurant id. A null
        // restaurant id is sent as the result of toString on null.
        LaunchedEffect(true) {
            val restaurantId = viewModel!!.restaurant.value?.id.toString()
            val addressId = viewModel!!.defaultAddress.value!!.id.toString()
            val userId = viewModel!!.loggedInUser?.id.toString()
            baseViewModel.getDeliverableAddress(addressId, userId, restaurantId)
        }
        // After a success or an error, clearDeliverableAddressModel is called so the same result
        // is not handled again on the next composition.
        if (deliverableAddressState != null) {
            when (deliverableAddressState?.status) {
                Status.LOADING -> {}
                Status.SUCCESS -> {
                    // The flag is cleared only when data came back. A success without data clears
                    // the stored result but leaves the flag set.
                    if (deliverableAddressState?.data != null) {
                        viewModel.deliverableAddress.value = deliverableAddressState?.data as AddressModel?
                        updateAddress.value = true
                        callDeliverableAddressApi.value = false
                    }
                    baseViewModel.clearDeliverableAddressModel()
                }

                Status.ERROR -> {
                    callDeliverableAddressApi.value = false
                    baseViewModel.clearDeliverableAddressModel()
                }

                else -> {
                    // Any other non-null status, such as a missing one, ends the check without
                    // touching the address.
                    callDeliverableAddressApi.value = false
                }
            }
        }
    }

    if (showCouponConfirmationDialog.value) {
        // Okay calls onDismiss and then onRemove, so the request starts after the dialog has
        // closed.
        ApplyVoucherConfirmationDialog(
            modifier,
            "If you redeem a voucher, any existing offers will be removed",
            "Redeem Voucher",
            onDismiss = { showCouponConfirmationDialog.value = false },
            onRemove = {
                if (viewModel.restaurant.value != null && viewModel.promoCode.value.toNonNullString() != "") {
                    // The apply request carries the restaurant id, the trimmed code, the order
                    // type, the delivery date from firstDate and the current delivery fee. An
                    // empty code or a missing restaurant raises isPromoError instead.
                    callApplyVoucherApi.value = true
                    baseViewModel.callApplyPromoApi(
                        viewModel.restaurant.value?.id.toString(),
                        viewModel.promoCode.value.trim().toString(),
                        viewModel.orderType.value,
                        getDeliveryDate(viewModel.firstDate.value).toNonNullString(),
                        viewModel.cartDeliveryFee.value.toString()
                    )
                    isPromoError.value = false
                } else {
                    callApplyVoucherApi.value = false
                    isPromoError.value = true
                }
            }
        )
    }

    val applyPromoState = baseViewModel.applyPromoCode.observeAsState().value as ApiResult?
    if (callApplyVoucherApi.value && applyPromoState != null) {
        // In both outcomes checkApplyVoucher is set and callApplyVoucherApi is cleared, so each
        // request's result is handled once.
        when (applyPromoState!!.status) {
            Status.SUCCESS -> {
                if (applyPromoState?.data != null) {
                    // The data is cast to RestaurantVoucher before validateVoucher(true) runs. Any
                    // other type would throw here.
                    viewModel.appliedVoucher.value = applyPromoState?.data as RestaurantVoucher
                    viewModel.validateVoucher(true)
                }
                viewModel.checkApplyVoucher.value = true
                callApplyVoucherApi.value = false
            }

            // An error toasts the server message and returns every voucher field to the no-voucher
            // state, with the discount at 0.0.
            Status.ERROR -> {
                context.showCustomToast(applyPromoState?.message.toString())
                viewModel.validVoucher.value = false
                viewModel.voucherApplied.value = false
                viewModel.voucherDiscount.value = 0.0f
                viewModel.appliedVoucher.value = null
                viewModel.fromList.value = false
                viewModel.validateVoucher(false)
                viewModel.checkApplyVoucher.value = true
                callApplyVoucherApi.value = false
                Log.e("TAG", "CartCheckout voucher: ${applyPromoState?.message}")
            }

            else -> {}
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(creamFFF6EB)
    ) {
        AnimatedScreenBackground()
        if (isLoading.value) {
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .background(offWhite)
            ) {
                Column(
                    modifier = modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(R.drawable.img_searching_restaurant),
                        contentDescription = ""
                    )
                    CommonTextViewSize16(
                        modifier = modifier.padding(vertical = 8.dp),
                        text = "Loading the cart Items...",
                        fontWeight = FontWeight(500),
                        color = grey,
                        textAlign = TextAlign.Center
                    )
                }
            }
        } else {
            // The layout is the header card, the scrolling order details and a bottom card holding
            // the order button.
            Column {
                Card(
                    modifier = modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(0.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.Transparent),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
                ) {
                    HeaderViewWithCenterTitleAndBack(
                        modifier = modifier.padding(horizontal = 8.dp),
                        title = "Checkout",
                        onBackClick = {
                            if (!showOrderPlaceLoader.value) {
                                navController?.popBackStack()
                            }
                        }
                    )
                }
                Column(modifier = modifier.fillMaxSize()) {
                    // weight(1f) gives the list the remaining height, so the order button card
                    // stays pinned to the bottom.
                    LazyColumn(modifier = modifier.weight(1f)) {
                        item {
                            CheckoutOrderDetailsContent(
                                modifier, viewModel!!, showOrderNoteDialog, sheetState, baseViewModel,
                                isPromoError, context, showCouponConfirmationDialog, showCouponSheet, scope,
                                listOfTip, addTip, isTipError, showOrderPlaceLoader, currency
                            )
                        }
                    }
                    Card(
                        colors = CardDefaults.cardColors(containerColor = creamFFF6EB),
                        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
                    ) {
                        Row(
                            modifier = modifier
                                .align(Alignment.CenterHorizontally)
                                .fillMaxWidth()
                                .padding(start = 40.dp, top = 20.dp, end = 40.dp, bottom = 30.dp)
                                .background(PrimaryColor, RoundedCornerShape(40.dp))
                                .clip(RoundedCornerShape(40.dp))
                                .debounceClickable(500L, !showOrderPlaceLoader.value) {
                                    // The checks run in order: a payment method first, then a
                                    // non-empty name and phone. For example, with a card chosen
                                    // but no phone number, the edit-details dialog opens and no
                                    // order is placed.
                                    when {
                                        viewModel.selectedPayment.value == null ->
                                            context.showCustomToast("Please select a payment method")

                                        viewModel.loggedInUser?.first_name.toNonNullString() == "" ||
                                                viewModel.loggedInUser?.phone_number.toNonNullString() == "" ->
                                            showEditDetailsSheet.value = true

                                        else -> CheckoutPlaceOrderAction(viewModel, context, myPreferences, showEditDetailsSheet, showVerifyPhone, performPlaceOrder)()
                                    }
                                }
                                .padding(horizontal = 20.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The type comparison ignores case, so "Stripe" or "STRIPE" also shows
                            // "Pay & Place Order". Every other type keeps "Place Order".
                            var buttonText = "Place Order"
                            if (viewModel!!.selectedPayment.value != null) {
                                if (viewModel.selectedPayment.value!!.type!!.equals("stripe", ignoreCase = true)) {
                                    buttonText = "Pay & Place Order"
                                }
                            }
                            // Next to the spinner, an empty text with the same padding and font
                            // size keeps the button at its usual height.
                            if (showOrderPlaceLoader.value) {
                                CircularProgressIndicator(
                                    modifier = modifier.size(20.dp),
                                    color = Color.White,
                                    strokeWidth = 4.dp,
                                    trackColor = MaterialTheme.colorScheme.surfaceVariant
                                )
                                CommonTextViewSize16(
                                    modifier = modifier.padding(vertical = 14.dp),
                                    text = "",
                                    fontSize = 18.sp,
                                    color = white,
                                    fontFamily = GilroySemiFont
                                )
                            } else {
                                CommonTextViewSize16(
                                    modifier = modifier
                                        .weight(1f)
                                        .padding(vertical = 14.dp),
                                    text = buttonText,
                                    fontSize = 18.sp,
                                    color = white,
                                    fontFamily = GilroySemiFont
                                )
                            }
                        }
                    }
                }
            }
            // Blocks touches on the screen while the order is being placed
            if (showOrderPlaceLoader.value) {
                Box(
                    modifier = modifier
                        .fillMaxSize()
                        .debounceClickable { }
                )
            }
        }

        // System back follows the same rule as the header arrow. The log records the three
        // pipeline flags.
        BackHandler {
            Log.e(
                "TAG",
                "CheckoutScreen: Back ${showOrderPlaceLoader.value} , ${performPlaceOrder.value}, ${navigateToOrderConfirmation.value}"
            )
            if (!showOrderPlaceLoader.value) {
                navController?.popBackStack()
            }
        }
    }

    // When the screen leaves composition, the payment dialog flag in the view model is reset, so
    // the dialog does not reappear when the screen is shown again.
    DisposableEffect(context) {
        onDispose {
            viewModel.showPaymentDialog.value = false
        }
    }
}



/**
 * This does nothing when no payment is selected. A stripe payment, in any letter case, raises the
 * payment-intent flag and keeps the loader on. Any other type goes straight to order confirmation.
 */
private fun CheckoutScreen_doPayment(
    viewModel: CartViewModel?,
    showOrderPlaceLoader: MutableState<Boolean>,
    navigateToOrderConfirmation: MutableState<Boolean>,
    callPaymentIntentApi: MutableState<Boolean>

) {
    viewModel?.selectedPayment?.value?.let {
        if ((viewModel?.selectedPayment?.value?.type?.equals(
                "stripe",
                ignoreCase = true
            ) == true)
        ) {
            callPaymentIntentApi.value = true
            showOrderPlaceLoader.value = true
        } else {
            navigateToOrderConfirmation.value = true
        }
    }
}

/**
 * Shows a titled message with Cancel and Okay. Tapping outside or Cancel only calls onDismiss.
 * Okay calls onDismiss and then onRemove, so the caller's action runs with the dialog already
 * closed.
 */
@Composable
fun ApplyVoucherConfirmationDialog(
    modifier: Modifier = Modifier,
    message: String,
    title: String,
    onDismiss: () -> Unit,
    onRemove: () -> Unit
) {
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(white, RoundedCornerShape(16.dp))
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CommonTextViewSize24(
                modifier.padding(horizontal = 16.dp),
                title,
                20.sp,
                FontWeight(700),
                PrimaryColor,
                TextAlign.Center,
                GilroyNormalFont
            )
            CommonTextViewSize14(
                modifier = modifier.padding(top = 24.dp, bottom = 30.dp),
                text = message,
                fontWeight = FontWeight(600),
                fontFamily = GilroyNormalFont,
                textAlign = TextAlign.Center
            )
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextButton(
                    onClick = onDismiss,
                    contentPadding = PaddingValues(horizontal = 30.dp)
                ) {
                    Text(text = "Cancel", color = PrimaryColor)
                }
                AppThemeButton(
                    onClick = {
                        onDismiss()
                        onRemove()
                    },
                    text = "Okay",
                    contentPadding = PaddingValues(20.dp, 10.dp, 20.dp, 10.dp)
                )
            }
        }
    }
}
