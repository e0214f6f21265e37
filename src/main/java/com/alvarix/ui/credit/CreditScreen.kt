/*
 * Runs the wallet top-up screen: the user pays a chosen amount with a saved Stripe payment method,
 * the wallet is credited, and then the transaction history and user data are reloaded. Each server
 * call lives in its own composable, which CreditScreen keeps in composition only while a boolean
 * flag is set. The call starts in LaunchedEffect(Unit), and the result comes back through a
 * callback that clears the flag. The flags chain the steps: callCreatePayment leads to a confirmed
 * payment, whose Completed result sets callAddFund, whose callback sets getTransactionCall and
 * getProfileCall. Each helper remembers the view model value present when it entered composition
 * as stale and reacts only to a newer object, so an old result left in the shared flow is not
 * taken for the new one.
 */
package com.alvarix.ui.credit

import androidx.compose.material3.ExperimentalMaterial3Api
import android.util.Log
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.PaymentIntentResponce
import com.alvarix.model.PaymentMethod
import com.alvarix.model.User
import com.alvarix.model.WalletHistory
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithBackAndSearchSButton
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.payment.rememberPaymentLauncher
import com.alvarix.ui.theme.white
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.format
import com.alvarix.utils.formatTimestampZulu
import com.alvarix.utils.showCustomToast
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.payments.paymentlauncher.PaymentResult
import com.alvarix.data.ApiResult
import com.alvarix.data.ApiResult.Status

/**
 * Owns all screen state in remembered holders and hands the chip list, selection index, dialog
 * flag, payment flag and chosen-method state to CreditLazyColumnBuilder; the if blocks below run
 * the server steps those holders ask for.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun CreditScreen(
    modifier: Modifier = Modifier, baseViewModel: BaseViewModel, navController: NavHostController
) {
    val myPreferences = MyApp.ourInstance.myPreferences
    // Chip labels; isSelect indexes into this list, so index 0 picks "10" and amount becomes "10".
    val list = remember { mutableStateListOf("10", "20", "50", "Other") }
    val walletHistoryList = remember { mutableStateListOf<WalletHistory>() }
    val isSelect = remember { mutableIntStateOf(0) }
    val selectedItem = remember { mutableStateOf("") }
    val addTip = remember { mutableStateOf("") }
    val showDialog = remember { mutableStateOf(false) }
    val callCreatePayment = remember { mutableStateOf(false) }
    // Starts true so the history loads on first composition, while the profile is fetched only
    // after funds are added.
    var getTransactionCall by remember { mutableStateOf(true) }
    var callAddFund by remember { mutableStateOf(false) }
    var getProfileCall by remember { mutableStateOf(false) }
    // Starts as the stored user; it is replaced by the refreshed profile and passed to the list
    // builder.
    var userModel by remember { mutableStateOf(myPreferences.getLoggedInUser()) }
    val context = LocalContext.current
    // The state object itself goes to the list builder, so the dialog callback here and the
    // builder share the same chosen method.
    val selectedPaymentMethodState = remember { mutableStateOf(myPreferences.getPaymentMethod()) }
    var selectedPaymentMethod by selectedPaymentMethodState
    var confirmPaymentParams: ConfirmPaymentIntentParams? by remember { mutableStateOf(null) }

    // The dialog stays while showDialog is true; picking a method only changes
    // selectedPaymentMethod, and dismissing clears the flag.
    if (showDialog.value) {
        SelectPaymentDialog(baseViewModel = baseViewModel,
            onSelectItemClick = { it: PaymentMethod? ->
                selectedPaymentMethod = it
            }, onDismiss = {
                showDialog.value = false
            })
    }
    // Only Completed moves on to crediting the wallet; Canceled and Failed show a toast and change
    // no flag, so no further step runs.
    val paymentLauncher = rememberPaymentLauncher { paymentResult ->
        when (paymentResult) {
            PaymentResult.Canceled -> {
                Log.e("TAG", "handlePaymentCancel: $paymentResult")
                context.showCustomToast("Payment Canceled, Please retry")
            }

            PaymentResult.Completed -> {
                Log.e("TAG", "handlePaymentResult: $paymentResult")
                context.showCustomToast("Payment successful")
                callAddFund = true
            }

            is PaymentResult.Failed -> {
                context.showCustomToast("Card authentication failed, Please retry")
                Log.e("TAG", "handlePaymentFaile: $paymentResult")
            }
        }
    }
    // The amount of the chosen chip, as CallCreatePaymentAction checks it: an added one shows the
    // currency symbol, which the calls don't take.
    val amount = list[isSelect.intValue].replace(myPreferences.currencySymbol(), "").trim()
    // AddFund stays in composition until its callback runs, which happens on success and on error
    // alike, so history and profile are reloaded in both cases and clearing callAddFund removes
    // AddFund.
    if(callAddFund){
    AddFund(baseViewModel, amount) {
        getTransactionCall = true
        getProfileCall = true
        callAddFund = false
    }
    }
    // The balance is the user's: it is fetched again and stored once the funds are added.
    if (getProfileCall) {
        val profileDetail by baseViewModel.getProfileDetail.collectAsState()
        // A result identical by reference to this snapshot is the previous fetch and is ignored.
        val stale = remember { baseViewModel.getProfileDetail.value }
        LaunchedEffect(Unit) {
            baseViewModel.callProfileDetail()
        }
        // Waits for a new, non-loading result; on error the stored user is left unchanged, but the
        // flag is still cleared so this block leaves composition.
        profileDetail?.takeIf { it !== stale && it.status != Status.LOADING }?.let {
            if (it.status == Status.SUCCESS) {
                userModel = it.data as User?
                myPreferences.saveLoggedInUser(userModel)
            }
            getProfileCall = false
        }
    }
    // Requires a chosen method, because selectedPaymentMethod is unwrapped with !! and a null
    // would throw. The callback clears the flag whether or not a response came, and a null
    // response confirms nothing.
    if (callCreatePayment.value) {
        CreatePaymentIntent(
            baseViewModel,
            selectedPaymentMethod!!,
            amount, onResponse = { it, _ ->
                if (it != null) {
                    // The response's payment_intent_id is passed as the client secret and the
                    // method's stripe_token_id as the payment method; the launcher's result then
                    // arrives in the callback above.
                    confirmPaymentParams =
                        ConfirmPaymentIntentParams.createWithPaymentMethodId(
                            paymentMethodId = selectedPaymentMethod?.stripe_token_id!!,
                            clientSecret = it.payment_intent_id.toNonNullString()
                        )
                    paymentLauncher.confirm(confirmPaymentParams!!)
                }
                callCreatePayment.value = false
            }
        )
    }
    // On success the list is replaced and the flag is cleared. On error the list is emptied and
    // the flag stays set, and because LaunchedEffect(Unit) already ran while the block stayed in
    // composition, no new request is made.
    if (getTransactionCall) {
        GeTransactionHistory(baseViewModel){
            walletHistoryList.clear()
            it?.let {
                walletHistoryList.addAll(it)
                getTransactionCall = false
            }
        }
    }

    Scaffold(topBar = {
        Box(modifier = modifier.padding(horizontal = 20.dp)) {
            HeaderViewWithBackAndSearchSButton(
                title = "Credits",
                showSearch = false,
                onBackClick = {
                    navController.popBackStack()
                })
        }
    }, containerColor = white, content = { innerPadding ->
        Column(
            modifier = modifier
                .padding(innerPadding)
                .fillMaxSize()
                .padding(20.dp)
        ) {
            // Disables the overscroll effect for the scrolling content
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                // The builder gets the mutable holders themselves, not their values, so any change
                // it makes to isSelect, showDialog or callCreatePayment drives the blocks above.
                LazyColumn(
                    content = CreditLazyColumnBuilder(
                        walletHistoryList, modifier, myPreferences, list, isSelect, selectedItem, showDialog,
                        addTip, context, selectedPaymentMethodState, callCreatePayment, userModel
                    )
                )
            }
        }
    })
}

/**
 * Draws one history entry, with the title, details and date on the left and a signed amount badge
 * on the right.
 */
@Composable
fun RecentTransactionRow(modifier: Modifier = Modifier, walletHistory: WalletHistory) {
    val myPreferences = MyApp.ourInstance.myPreferences
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp)
            .border(
                1.dp,
                colorResource(R.color.black_1C1C1C).copy(alpha = 0.2f),
                RoundedCornerShape(16.dp)
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column {

            // An empty or null store_name is shown as "Credit added".
            CommonTextViewSize16(
                text = if (walletHistory.store_name.isNullOrEmpty()) "Credit added" else walletHistory.store_name.toNonNullString(),
                modifier = modifier.padding(bottom = 6.dp),
                fontWeight = FontWeight(600)
            )

            // For example, "ORD123" becomes "Order #123".
            CommonTextViewSize14(
                text = walletHistory.transaction_details.toNonNullString().replace("ORD", "Order #"),
                modifier = modifier
                    .alpha(0.5f)
                    .padding(bottom = 6.dp),
                fontWeight = FontWeight(600)
            )
            CommonTextViewSize14(
                text = formatTimestampZulu(walletHistory.created, "dd/MM/yyyy")
                    .toNonNullString(),
                modifier = modifier.alpha(0.5f),
                fontWeight = FontWeight(500)
            )
        }
        Button(
            onClick = {},
            colors = ButtonDefaults.buttonColors(
                containerColor = if (walletHistory.transaction_type.equals("Credited", true)) {
                    colorResource(R.color.light_blue_1DD8AD).copy(alpha = 0.2f)
                } else colorResource(R.color.primary_color).copy(alpha = 0.2f)
            ),
            contentPadding = PaddingValues(10.dp),
            content = {
                CommonTextViewSize16(
                    text = if (walletHistory.transaction_type.equals("Credited", true)) {
                        "+" + myPreferences.currencySymbol() + " " + walletHistory.amount.format()
                    } else "-" + myPreferences.currencySymbol() + " " + walletHistory.amount.format(),
                    fontWeight = FontWeight(600)
                )
            })

    }
}

/**
 * Sends the credit request once per entry into composition, using the amount captured at that
 * moment and the stored user's id. Success and error both call onResponse, while LOADING waits for
 * the next emission.
 */
@Composable
fun AddFund(baseViewModel: BaseViewModel, amount: String, onResponse: () -> Unit) {
    val addFund by baseViewModel.addFund.collectAsState()
    val context = LocalContext.current
    val stale = remember { baseViewModel.addFund.value }
    val myPreferences = MyApp.ourInstance.myPreferences
    LaunchedEffect(Unit) {
        baseViewModel.callAddFund(myPreferences.getLoggedInUser()?.id.toString(), amount)
    }
    addFund?.takeIf { it !== stale }?.let {
        when (it.status) {
            Status.SUCCESS -> {
                onResponse()
            }

            Status.LOADING -> {

            }

            Status.ERROR -> {
                // Reached only after a completed card payment, so the message tells the user the
                // charge went through even though the credit failed.
                context.showCustomToast("Payment received but credit could not be added, please contact support")
                onResponse()
            }
        }
    }
}

/**
 * Requests the stored user's transaction history once per entry into composition and hands back
 * the list, or null on error; LOADING calls nothing.
 */
@Composable
fun GeTransactionHistory(baseViewModel: BaseViewModel,onResponse: (ArrayList<WalletHistory>?) -> Unit) {
    val getTransactionHistory by baseViewModel.getTransactionHistory.collectAsState()
    val stale = remember { baseViewModel.getTransactionHistory.value }
    val myPreferences = MyApp.ourInstance.myPreferences
    LaunchedEffect(Unit) {
        baseViewModel.callTransactionHistory(myPreferences.getLoggedInUser()?.id.toString(), "1")
    }
    getTransactionHistory?.takeIf { it !== stale }?.let {
        when (it.status) {
            Status.SUCCESS -> {
                // The cast is checked only against ArrayList; the element type is not verified at
                // runtime.
                onResponse(it.data as ArrayList<WalletHistory>?)
            }

            Status.LOADING -> {

            }

            Status.ERROR -> {
                onResponse(null)
            }
        }
    }
}

/**
 * Asks the server for a payment intent for the given amount and method. CreditScreen passes no
 * order, restaurant or booking id, so their "" defaults are used. onResponse gets the response
 * with true on success, and null with false on error.
 */
@Composable
fun CreatePaymentIntent(
    baseViewModel: BaseViewModel,
    paymentMethod: PaymentMethod,
    amount: String,
    orderId: String? = "",
    restaurantId: String? = "",
    bookingId: String? = "",
    onResponse: (PaymentIntentResponce?, Boolean) -> Unit
) {
    val paymentIntent by baseViewModel.paymentIntent.collectAsState()
    val stale = remember { baseViewModel.paymentIntent.value }
    val myPreferences = MyApp.ourInstance.myPreferences
    val stripe_token_id = paymentMethod.stripe_token_id.toNonNullString()
    val stripe_customer_id = paymentMethod.stripe_customer_id.toNonNullString()
    LaunchedEffect(Unit) {
        baseViewModel.callCreatePaymentIntent(
            orderId.toNonNullString(),
            restaurantId.toNonNullString(),
            myPreferences.getLoggedInUser()?.id.toString(),
            stripe_token_id,
            stripe_customer_id,
            "connect", amount, bookingId.toNonNullString()
        )
    }
    paymentIntent?.takeIf { it !== stale }?.let {
        when (it.status) {
            Status.SUCCESS -> {
                onResponse(it.data as PaymentIntentResponce?, true)
            }

            Status.LOADING -> {

            }

            Status.ERROR -> {
                onResponse(null, false)
            }
        }
    }
}
