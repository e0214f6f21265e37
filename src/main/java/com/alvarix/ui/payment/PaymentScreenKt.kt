/*
 * Shows the payment-method bottom sheet and builds its list of options from the active
 * restaurant's payment methods and the user's saved cards. PaymentScreen fetches the cards through
 * BaseViewModel and builds the options once. It keeps the selection, split-error and card-dialog
 * flags in MutableState objects and hands them to PaymentScreenContent, which can both read and
 * change them. validatePaymentMethod checks a chosen wallet payment against the cart total and
 * sets the split and paid-in-full flags on CartViewModel. RestaurantPaymentMethodListRow draws one
 * option, and rememberPaymentLauncher wraps Stripe's launcher so a lambda receives the payment
 * results.
 */
package com.alvarix.ui.payment

import android.os.Parcelable
import android.util.Log
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.data.ApiResult
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.PaymentMethod
import com.alvarix.model.Restaurant
import com.alvarix.model.User
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.getCardIcon
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.cyan
import com.alvarix.ui.theme.FredokaRegularFont
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.green
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.tranparent
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.ProgressAnimateValue
import com.alvarix.utils.showCustomToast
import com.google.gson.Gson
import com.stripe.android.PaymentConfiguration
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.alvarix.data.ApiResult.Status

/**
 * Composable with no UI of its own: it only starts clearing work after an order was placed,
 * passing the cleared flag and callback on to navigateToNextScreenClear.
 */
@Composable
fun NavigateToNextScreen(
    navController: NavController?,
    orderId: String,
    myPreferences: MyPreferences,
    onClearDB: (Boolean) -> Unit
) {
    // Remembered, so the helper's flag survives recompositions of this composable.
    val isDbCleared = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    LaunchedEffect(key1 = Unit) {
        // The database is cleared only for a non-empty order id, and onClearDB follows once the
        // cart is empty. The effect runs once per entry into composition.
        if (orderId.toNonNullString() != "") {
            try {
                // The work runs on the IO dispatcher in a scope tied to this composition, so the
                // main thread is not blocked and the effect returns at once.
                coroutineScope.launch(Dispatchers.IO) {
                    navigateToNextScreenClear(this, onClearDB, isDbCleared)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}


/**
 * Entry point of the sheet; onUpdate gets the chosen method and onDismiss closes the sheet, with
 * both called in that order after a card is picked.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun PaymentScreen(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    reservationRestaurant: Restaurant? = null,
    baseViewModel: BaseViewModel = hiltViewModel(),
    cartViewModel: CartViewModel = hiltViewModel(),
    orderRestaurant: DineInRestaurantModel? = null,
    isDineIn: Boolean = false,
    previousSelected: PaymentMethod? = null,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    onDismiss: () -> Unit,
    onUpdate: (PaymentMethod) -> Unit,
    onSkipClick: () -> Unit = {},
    fromReservation: Boolean = false,
) {

    // Starts true, so the spinner shows until the card-list response reaches SUCCESS or ERROR.
    var showLoader by remember { mutableStateOf(true) }

    val myPreferences = MyApp.ourInstance.myPreferences
    val loggedInUser = myPreferences.getLoggedInUser()
    // These states are passed whole, not as values, so PaymentScreenContent can write to them and
    // this screen sees the change.
    val selectedPaymentState = remember { mutableStateOf<PaymentMethod?>(null) }
    var selectedPayment by selectedPaymentState
    val cardList = remember { mutableStateListOf<PaymentMethod>() }
    val restaurantPayments = remember { mutableStateListOf<PaymentMethod>() }
    var getCardList by remember { mutableStateOf(false) }
    val showSplitError = remember { mutableStateOf(false) }
    // Read on every recomposition, so the when block below always sees the latest response from
    // the view model's flow.
    val cardListResponse = baseViewModel.getCardList.collectAsState().value
    val showStripeDialogState = remember { mutableStateOf(false) }
    var showStripeDialog by showStripeDialogState
    // A value of -1 means no saved card has been chosen for the Stripe dialog.
    val selectedCardIdState = remember { mutableStateOf(-1) }
    var selectedCardId by selectedCardIdState
    var showPaymentError by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Picked once for this composition: with isDineIn true and a dine-in model given, that model
    // is used; otherwise reservationRestaurant, and if that is null, the order restaurant stored
    // in preferences. Typed Any? because the two models are unrelated types.
    val restaurant by remember {
        mutableStateOf<Any?>(
            if (isDineIn && orderRestaurant != null) orderRestaurant else reservationRestaurant ?: myPreferences.getOrderRestaurant()
        )
    }

    // Builds the list of selectable payment options (card first, then cash, then credit) from the restaurant's methods
    fun handlePaymentMethods(paymentMethods: List<PaymentMethod>) {
        // Marks the raw method that matches the earlier choice by id; the options built below take
        // their selection from cartViewModel instead.
        previousSelected?.let { selectedMethod ->
            paymentMethods.forEach { methodObj ->
                methodObj.isSelected = methodObj.id == selectedMethod.id
            }
        }

        // An empty list leaves any options already built in place.
        if (paymentMethods.isNotEmpty()) {
            // Cleared before rebuilding, so running this again does not duplicate rows.
            restaurantPayments.clear()
            // The first pass adds only the card option, so it always comes first whatever order
            // the restaurant lists its methods in.
            paymentMethods.forEach { methodObj ->
                if (methodObj.payment_method_name.equals("stripe", ignoreCase = true)) {
                    var isSelected = false
                    if (cartViewModel.selectedPayment.value != null) {
                        isSelected = cartViewModel.selectedPayment.value!!.type.equals("stripe", ignoreCase = false)
                    }
                    // A choice already made in the cart wins over the payment method saved in
                    // preferences.
                    val payment = cartViewModel.selectedPayment.value ?: myPreferences.getPaymentMethod()

                    // A saved card becomes the option itself: for card_number "1234" the row reads
                    // "•••• 1234" with the icon of its brand. The object is changed in place, not
                    // copied.
                    if (payment != null && payment.card_number.toNonNullString() != "") {
                        payment.apply {
                            id = payment.id
                            card_type = "•••• ${payment.card_number}"
                            type = "stripe"
                            this.isSelected = isSelected
                            this.drawableId =
                                getCardIcon(card_brand.toNonNullString())
                        }
                        restaurantPayments.add(payment)
                        if (isSelected) {
                            selectedPayment = payment
                        }
                    } else {
                        // With no saved card, a generic card row is offered instead.
                        val paymentMethod = PaymentMethod(
                            card_type = "Credit/Debit Card",
                            type = "stripe",
                            drawableId = R.drawable.img_card,
                            isSelected = isSelected
                        )
                        restaurantPayments.add(paymentMethod)
                    }
                }
            }
            // The second pass adds cash only when the method is "cod" and its android_status is
            // "y", in either case, so cash always follows the card row.
            paymentMethods.forEach { methodObj ->
                if (methodObj.payment_method_name.equals("cod", ignoreCase = true) &&
                    methodObj.android_status.equals("y", ignoreCase = true)
                ) {
                    var isSelected = false
                    if (cartViewModel.selectedPayment.value != null) {
                        isSelected = cartViewModel.selectedPayment.value!!.type.equals("cod", ignoreCase = false)
                    }
                    val paymentMethod = PaymentMethod(
                        id = methodObj.id,
                        card_type = "Cash",
                        type = "cod",
                        drawableId = R.drawable.ic_cod_yellow,
                        isSelected = isSelected
                    )
                    restaurantPayments.add(paymentMethod)
                }
            }
            // A restaurant that takes wallet payments offers the user's credit last.
            if ((restaurant as? Restaurant)?.wallet_payment.equals("yes", ignoreCase = true)) {
                // The as? cast means a dine-in model never gets this row; the balance falls back
                // to 0 when no user is logged in.
                restaurantPayments.add(
                    PaymentMethod(
                        card_type = "Credit",
                        type = "wallet",
                        balance = loggedInUser?.wallet_amount ?: 0f,
                        drawableId = R.drawable.ic_credits,
                        isSelected = cartViewModel.selectedPayment.value?.type.equals("wallet", ignoreCase = false)
                    )
                )
            }
        }
    }

    // Picking a card in the dialog closes the whole sheet and reports the card through onUpdate.
    if (showStripeDialog) {
        StripeCardListDialog(
            onDismiss = { showStripeDialog = false },
            selectedID = selectedCardId,
            onUpdate = { payment_method ->
                onDismiss()
                onUpdate(payment_method)
            }
        )
    }

    // Runs once: it requests the cards, raises getCardList so the response below is handled, then
    // builds the options from whichever restaurant type was chosen. Any other type, or null, adds
    // no options.
    LaunchedEffect(Unit) {
        baseViewModel.callGetCards(myPreferences.getLoggedInUser()?.id.toString(), "1")
        getCardList = true
        when (val currentRestaurant = restaurant) {
            is DineInRestaurantModel -> {
                handlePaymentMethods(currentRestaurant.payment_methods)
            }

            is Restaurant -> {
                handlePaymentMethods(currentRestaurant.payment_methods)
            }

        }


    }

    // Handled only while the flag is up. SUCCESS and ERROR lower it, so later recompositions do
    // not refill the list from a stale response.
    if (getCardList) {
        // A null response or an unknown status falls to the empty branch, and the loader stays as
        // it is.
        when (cardListResponse?.status) {
            Status.SUCCESS -> {
                // Replaces the whole list with the response data; null data leaves it empty.
                cardList.clear()
                (cardListResponse?.data as List<PaymentMethod>?)?.let { cardList.addAll(it) }

                val gson = Gson()

                Log.e("TAG", "Payment: Response " + gson.toJson(cardListResponse?.data))

                // Lowering both flags here ends the loading state and switches the sheet from
                // spinner to content.
                getCardList = false
                showLoader = false
            }

            Status.LOADING -> {
                showLoader = true
            }

            Status.ERROR -> {
                showLoader = false
                getCardList = false
            }

            else -> {}
        }
    }

    // Canceled and Failed each show a toast asking the user to retry; Completed is only logged.
    val paymentLauncher = rememberPaymentLauncher { result ->
        when (result) {

            PaymentResult.Canceled -> {
                Log.e("TAG", "handlePaymentCancel: $result")
                context.showCustomToast("Payment Canceled, Please retry")
            }

            PaymentResult.Completed -> {
                Log.e("TAG", "handlePaymentResult: $result")
            }

            is PaymentResult.Failed -> {
                // Payment failed, show an error message
                context.showCustomToast("Card authentication failed, Please retry")
                Log.e("TAG", "handlePaymentFaile: $result")
            }
        }
    }

    // Transparent container with a half-black scrim; the rounded cream column inside supplies the
    // visible sheet.
    CustomModalBottomSheet(
        onDismiss = onDismiss,
        sheetState = sheetState,
        containerColor = tranparent,
        modifier = Modifier,
        dragHandle = null,
        scrimColor = Color.Black.copy(alpha = 0.5f)
    ) {
        // Navigation-bar and IME padding keep the sheet above the system bar and the keyboard, and
        // the content is held at the bottom.
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .navigationBarsPadding()
                .imePadding()
                .background(tranparent),
            contentAlignment = Alignment.BottomCenter
        ) {
            Column(
                modifier
                    .background(
                        color = creamFFF6EB,
                        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                    )
            ) {
                HeaderViewWithCenterTitleAndBack(
                    modifier = modifier.padding(horizontal = 10.dp),
                    title = stringResource(R.string.payment_method),
                    textAlign = TextAlign.Center,
                    showBackButton = true,
                    onBackClick = {
                        onDismiss()
                    },
                    fontSize = 24.sp,
                    fontWeight = FontWeight(800),
                    fontFamily = FredokaRegularFont
                )

                // Either the spinner or the list shows, never both, and this follows showLoader.
                if (showLoader) {
                    Box(modifier = modifier.fillMaxSize()) {
                        CircularProgressIndicator(
                            progress = LocalContext.current.ProgressAnimateValue(),
                            modifier = Modifier
                                .size(40.dp)
                                .align(Alignment.Center),
                            color = Color.White,
                            strokeWidth = 4.dp
                        )
                    }
                } else {
                    Column(
                        modifier
                            .fillMaxSize()
                            .background(creamFFF6EB)
                            .padding(horizontal = 20.dp)
                    ) {
                        // Providing null turns off the overscroll effect for everything in the
                        // list.
                        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                            // Gets the same state objects created above, so a selection made in
                            // the list updates this screen's state directly.
                            PaymentScreenContent(
                                modifier, isDineIn, context, fromReservation, cartViewModel, myPreferences,
                                onDismiss, onUpdate, loggedInUser, restaurantPayments, onSkipClick,
                                selectedPaymentState, showSplitError, showStripeDialogState, selectedCardIdState
                            )
                        }
                    }

                }
            }
        }
    }
}

// A wallet payment is only valid when the balance covers the cart total; otherwise split pay is offered
fun validatePaymentMethod(
    loggedInUser: User?,
    cartViewModel: CartViewModel?,
    selectedPayment: MutableState<PaymentMethod?>,
    showSplitError: MutableState<Boolean>
): Boolean {
    // With nothing selected this returns false.
    if (selectedPayment.value != null) {
        // Other payment types pass without touching the split or paid-in-full flags.
        if (selectedPayment.value!!.type.equals("wallet", ignoreCase = true)) {
            // Both the user and the view model must be non-null here. For example, a wallet of 20
            // against a cart total of 35 clears the choice, sets split true and paidFull false,
            // shows the split error, and returns false.
            if (loggedInUser!!.wallet_amount < cartViewModel!!.cartTotal) {
                selectedPayment.value = null
                cartViewModel.paidFull.value = false
                showSplitError.value = true
                cartViewModel.split.value = true
                return false
            }
            // With a balance of 50 against 35, the wallet covers the whole total, so split is
            // turned off and paidFull on.
            cartViewModel.split.value = false
            cartViewModel.paidFull.value = true
            showSplitError.value = false
        }
        return true
    }
    return false
}

/**
 * One option row: a click anywhere calls onItemClick with the method, and a separate Change link
 * passes only its id.
 */
@Composable
fun RestaurantPaymentMethodListRow(
    modifier: Modifier = Modifier,
    paymentMethod: PaymentMethod,
    onItemClick: (PaymentMethod) -> Unit = {},
    onChangeClick: (Int) -> Unit = {},
    isFromMethodList: Boolean = false,
) {
    Column(
        modifier = modifier
            .padding(bottom = 12.dp)
            .fillMaxWidth()
            .background(offWhite, RoundedCornerShape(8.dp))
            .clickable(interactionSource = null, indication = null) { onItemClick(paymentMethod) }
            .padding(horizontal = 15.dp, vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Saved cards, which have a card number, get a larger icon: 35 dp against 25 dp.
            Image(
                painter = painterResource(paymentMethod.drawableId),
                contentDescription = null,
                modifier = modifier.size(if (paymentMethod.card_number.toNonNullString() != "") 35.dp else 25.dp)
            )
            MarginHorizontal(16)
            CommonTextViewSize16(
                modifier = modifier.weight(1f),
                text = paymentMethod.card_type.toNonNullString(),
                fontSize = 18.sp,
                fontWeight = FontWeight(600),
                textAlign = TextAlign.Start
            )

            // Change is shown only in the method-list view and only for a saved card.
            if (isFromMethodList && paymentMethod.card_number.toNonNullString() != "") {
                CommonTextViewSize14(
                    modifier = modifier
                        .clickable {
                            onChangeClick(paymentMethod.id)
                        }
                        .padding(end = 12.dp),
                    text = "Change",
                    color = cyan,
                    fontFamily = GilroyNormalFont
                )
            }

            // The tick is always drawn and is only tinted transparent when the row is not
            // selected, so every row keeps the same width.
            Icon(
                painter = painterResource(R.drawable.icon_tick),
                contentDescription = null,
                tint = if (paymentMethod.isSelected) green else tranparent
            )
        }

    }
}

/**
 * Returns Stripe's remembered launcher, set up with the publishable key and account id from the
 * app-wide Stripe configuration.
 */
@Composable
fun rememberPaymentLauncher(
    onResult: (PaymentResult) -> Unit,
): PaymentLauncher {
    val context = LocalContext.current
    val paymentConfiguration = PaymentConfiguration.getInstance(context)

    return com.stripe.android.payments.paymentlauncher.rememberPaymentLauncher(
        publishableKey = paymentConfiguration.publishableKey,
        stripeAccountId = paymentConfiguration.stripeAccountId,
        callback = object : PaymentLauncher.PaymentResultCallback {
            // Forwards every result, unchanged, to the caller's lambda.
            override fun onPaymentResult(result: PaymentResult) {
                onResult(result)
            }
        }
    )
}
