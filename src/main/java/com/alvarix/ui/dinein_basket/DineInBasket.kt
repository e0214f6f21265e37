/*
 * Builds the dine-in checkout screen in Jetpack Compose and places the order from it. DineInBasket
 * decodes the restaurant and an optional earlier order from JSON strings, seeds the cart from
 * stored preferences, and keeps totals, dialog flags and the voucher code in remembered Compose
 * state. It passes those state holders by reference to orderDetailsItem and the dialogs. An effect
 * keyed on the subtotal reads the service-charge and payment settings, then recomputes the service
 * fee and decides whether the pay button shows. createOrder reads the current values of those
 * holders and forwards them to the view model, and validateVoucher checks the view model's applied
 * voucher and places the order when a valid one is being applied.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import android.net.Uri
import android.util.Log
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.data.ApiResult.Status
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.Order
import com.alvarix.model.OrderItem
import com.alvarix.model.PaymentMethod
import com.alvarix.model.RestaurantVoucher
import com.alvarix.model.TipModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.checkout.ApplyVoucherConfirmationDialog
import com.alvarix.ui.checkout.OrderInstructionDialog
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.getCartCharges
import com.alvarix.ui.common_widget.getTip
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.dinein_menu.DineInMenuViewModel
import com.alvarix.ui.payment.PaymentScreen
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.showCustomToast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * restModel and oldOrderModelString arrive as JSON strings; an empty string yields null rather
 * than a parse, and isOrderCreated is only forwarded to orderDetailsItem.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DineInBasket(
    baseViewModel: BaseViewModel = hiltViewModel(),
    viewModel: DineInMenuViewModel,
    selectedOrderItem: String,
    restModel: String,
    isOrderCreated: Boolean? = false,
    navController: NavController? = null,
    oldOrderModelString: String? = null,
    modifier: Modifier = Modifier
) {
    // The shared preference store supplies both the saved cart and the currency symbol used on
    // this screen.
    var myPreferences = MyApp.ourInstance.myPreferences
    val uiState by viewModel.uiState.collectAsState()
    // Sits outside any effect, so the saved list is serialised and logged on every recomposition.
    Log.d(
        "TAG",
        "Basket:SelectedOrder: ${Gson().toJson(myPreferences.getSelectedOrderItemList())}"
    )
    // A non-empty string must be valid JSON for DineInRestaurantModel, since Gson throws on
    // malformed input; the result goes to PaymentScreen, the menu route and createOrder.
    val configurationDrawer: DineInRestaurantModel? = if (restModel.isEmpty()) {
        null
    } else {
        Gson().fromJson(restModel, object : TypeToken<DineInRestaurantModel>() {}.type)
    }
    // A null or empty string means there is no earlier order; a parsed Order becomes the first
    // value of selectedOrder and is sent back in the menu route.
    val oldOrderModel: Order? = oldOrderModelString?.let {
        if(it.isEmpty()) {
            null
        } else {
            Gson().fromJson(it, object : TypeToken<Order>() {}.type)
        }
    }
    // remember reads the saved cart only once while this screen stays in composition, so later
    // changes to the stored list are not picked up here; edits to cartItems itself do trigger
    // recomposition.
    val cartItems = remember {
        myPreferences.getSelectedOrderItemList().toMutableStateList()
    }
    val selectedOrder = remember { mutableStateOf(oldOrderModel) }

    val navigateToMenuPage = remember { mutableStateOf(false) }
    val showCouponSheet = remember {
        mutableStateOf(false)
    }
    val coroutineScope = rememberCoroutineScope()
    val promoCode = remember {
        mutableStateOf("")
    }
    val addTip = remember {
        mutableStateOf("")
    }
    val isTipError = remember {
        mutableStateOf(false)
    }
    val tipList = remember { mutableStateListOf<TipModel>() }
    val cartChargesList = remember { mutableStateListOf<String>() }
    // Both lists are cleared and refilled on every recomposition, so they always match what
    // getTip() and getCartCharges() return at that moment.
    tipList.clear()
    tipList.addAll(getTip())
    cartChargesList.clear()
    cartChargesList.addAll(getCartCharges())

    val showOrderPlaceLoader = remember {
        mutableStateOf(false)
    }
    val showPaymentDialog = remember {
        mutableStateOf(false)
    }

    val showOrderNoteDialog = remember {
        mutableStateOf(false)
    }

    val orderNoteText = remember {
        mutableStateOf("")
    }

    // These float states are handed to orderDetailsItem, createOrder and validateVoucher, which
    // read or write the same objects; any change to cartSubtotal reruns the settings effect below.
    val cartSubtotal = remember {
        mutableFloatStateOf(0.0f)
    }
    val cartGratuity = remember {
        mutableFloatStateOf(0.0f)
    }
    val cartServiceFee = remember {
        mutableFloatStateOf(0.0f)
    }
    val cartDiscount = remember {
        mutableFloatStateOf(0.0f)
    }
    val cartCharity = remember {
        mutableFloatStateOf(0.0f)
    }
    val isPromoError = remember {
        mutableStateOf(false)
    }

    val showCouponConfirmationDialog = remember {
        mutableStateOf(false)
    }


    // skipPartiallyExpanded makes the coupon sheet open straight to its full height.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // Holds the latest server answer to applyDineInVoucher, and stays null until the LiveData
    // first emits.
    val voucherData by baseViewModel.applyDineInVouchers.observeAsState(initial = null)

    val checkApplyVoucher = remember {
        mutableStateOf(false)
    }

    val showPayBtn = remember {
        mutableStateOf(false)
    }

    val selectedPaymentMethod = remember {
        mutableStateOf<PaymentMethod?>(null)
    }

    val cartGrandTotal = remember {
        mutableFloatStateOf(0.0f)
    }
    val showVoucherDataRes = remember {
        mutableStateOf(false)
    }
    // Recomputed on every recomposition from the preference store.
    val currency = myPreferences.currencySymbol()

    // collecting …Setting … values

    val serviceChargeEnableSetting = remember {
        // Each setting lookup runs once and is kept; a missing setting is null, which the effect
        // below treats separately from a false value.
        mutableStateOf(MyApp.ourInstance.findSetting("is_service_charge"))
    }

    val serviceChargeSetting = remember {
        mutableStateOf(MyApp.ourInstance.findSetting("service_charge"))
    }

    val serviceChargeOptionSetting = remember {
        mutableStateOf(MyApp.ourInstance.findSetting("service_charge_type_option"))
    }
    val serviceChargeTypeSetting = remember {
        mutableStateOf(MyApp.ourInstance.findSetting("service_charge_type"))
    }

    // The payment settings expose disabled as a string, so the code below compares it to "false"
    // rather than testing a boolean.
    val cashPayment = remember {
        mutableStateOf(MyApp.ourInstance.findPaymentSetting("Cash"))
    }
    val cardPayment = remember {
        mutableStateOf(MyApp.ourInstance.findPaymentSetting("Credit Card Manual"))
    }
    val voucherPayment = remember {
        mutableStateOf(MyApp.ourInstance.findPaymentSetting("Voucher"))
    }



    val gratuitySettings = remember {
        mutableStateOf(MyApp.ourInstance.findSetting("gratuity"))
    }

    // Both start true, so the charge is on and computed automatically unless the settings say
    // otherwise.
    val serviceChargeEnabled = remember { mutableStateOf(true) }
    val serviceChargeAutoMode = remember { mutableStateOf(true) }


    var showVoucherOption = remember {
        mutableStateOf(false)
    }

    var skipPayment = remember {
        mutableStateOf(false)
    }

    // This runs on entry into composition and again whenever the subtotal changes. The enable flag
    // and the mode must be settled before the fee step below reads them.
    LaunchedEffect(key1 = cartSubtotal.floatValue) {
        // The setting switches the service charge on or off; with no setting it stays enabled
        if (serviceChargeEnableSetting.value?.value.equals(
                "true",
                ignoreCase = true
            ) || serviceChargeEnableSetting.value?.value.equals("1", ignoreCase = true)
        ) {
            serviceChargeEnabled.value = true
        } else if (serviceChargeEnableSetting.value != null) {
            serviceChargeEnabled.value = false
        }

        // Only this line ever sets auto mode, and it only sets it false, so once "manual" is seen
        // it stays manual while the screen is composed.
        if (serviceChargeEnabled.value) {
            if ((serviceChargeOptionSetting.value?.value.equals("manual", ignoreCase = true))) {
                serviceChargeAutoMode.value = false
            }
        }

        // The button shows only when cash and card are both enabled and no created order has
        // total_paid equal to the grand total. For example, with total_paid 25.0 and a grand total
        // of 25.0 it hides. This is recomputed only when the subtotal changes.
        showPayBtn.value =
            cashPayment.value?.disabled == "false" && cardPayment.value?.disabled == "false" &&
                    (viewModel.createdOrder.value != null && viewModel.createdOrder.value?.total_paid?.toFloat() == cartGrandTotal.floatValue).let { !it }

        // equals on a nullable string gives false for a missing setting, which hides the voucher
        // option.
        showVoucherOption.value = voucherPayment.value?.disabled.equals("false")

        // update the service fee from the service charge settings

        if (serviceChargeEnabled.value) {
            if (serviceChargeAutoMode.value) {
                // With no service_charge setting the fee is not touched and keeps its previous
                // value.
                if (serviceChargeSetting.value != null) {
                    // The setting value should be non-null and parse as a float. Otherwise the
                    // charge is taken as 0.
                    var chargeValue = serviceChargeSetting.value?.value?.toFloatOrNull() ?: 0.0f
                    var serviceFee = 0.0f
                    // A flat type uses the value as a fixed amount, and any other type treats it
                    // as a percentage of the subtotal. Example: subtotal 40 at 12.5 gives 40 ×
                    // 12.5 / 100 = 5.0, a flat 3 gives 3.0 whatever the subtotal, and a value of 0
                    // or less with a non-flat type gives 0.
                    if (serviceChargeTypeSetting.value?.value.equals(
                            "flat",
                            ignoreCase = true
                        )
                    ) {
                        serviceFee = chargeValue.toFloat()
                    } else if (chargeValue > 0) {
                        serviceFee = (cartSubtotal.floatValue * chargeValue / 100).toFloat()
                    }
                    cartServiceFee.floatValue = serviceFee
                }
            }
        } else {
            cartServiceFee.floatValue = 0.0f
        }
    }

    // Keyed on Unit, so collection starts once and lasts while the screen is composed; each event
    // pops one back-stack entry, and nothing happens without a NavController.
    LaunchedEffect(key1 = Unit) {
        // Collect the navigation events
        viewModel.navigateBack.collect {
            navController?.popBackStack()
        }
    }

    // An empty note from the dialog leaves the previous text in place, and the instruction
    // argument is not stored.
    if (showOrderNoteDialog.value) {
        OrderInstructionDialog(
            onDismiss = { showOrderNoteDialog.value = false },
            existingNote = orderNoteText.value,
            onUpdate = { orderNote, instruction ->
                if (orderNote.toNonNullString() != "") {
                    orderNoteText.value = orderNote
                }
            })
    }


    if (navigateToMenuPage.value) {
        if(navController != null) {
            // Uri.encode escapes slashes, so each JSON value fits in one path segment; a null
            // model is serialised by Gson as the text "null".
            val url = NavigationItem.DineInMenuScreen.route + "/" + Uri.encode(
                Gson().toJson(
                    configurationDrawer
                )
            ) + "/" + Uri.encode(
                Gson().toJson(
                    selectedOrder.value
                )
            )
            // popUpTo with inclusive removes everything up to and including the home destination
            // from the back stack.
            navController.navigate(url) {
                popUpTo(NavigationItem.HOMEPAGE.route) {
                    inclusive = true
                }
                // The flag is reset inside the builder, which runs during navigate, so the next
                // recomposition does not navigate again.
                navigateToMenuPage.value = false
            }
        }
    }

    if (showPaymentDialog.value) {
        // Picking a method only stores it, and the order waits for Place Order. Skip clears the
        // method, sets skipPayment and places the order immediately.
        PaymentScreen(
            orderRestaurant = configurationDrawer,
            isDineIn = true,
            previousSelected = selectedPaymentMethod.value,
            onDismiss = { showPaymentDialog.value = false },
            onUpdate = { payment ->
                selectedPaymentMethod.value = payment
            },
            onSkipClick = {
                selectedPaymentMethod.value = null
                skipPayment.value = true
                createOrder(viewModel, cartItems, configurationDrawer, cartSubtotal, cartGrandTotal, selectedPaymentMethod, skipPayment)
            }
        )
    }



    if (showCouponConfirmationDialog.value) {
        // onRemove is the confirm action here; it reads the promo code typed elsewhere on the
        // screen.
        ApplyVoucherConfirmationDialog(
            modifier,
            "If you redeem a voucher, any existing offers will be removed",
            "Redeem Voucher",
            onDismiss = {
                showCouponConfirmationDialog.value = false
            },
            onRemove = {
                if (promoCode.value.isEmpty()) {
                    // An empty code never reaches the server and only raises the error flag.
                    isPromoError.value = true
                } else {
                    // The typed code is checked by the server; its answer is handled below.
                    baseViewModel.applyDineInVoucher(promoCode.value)
                    // Arms the response handling below so that only a reply to this request is
                    // acted on.
                    showVoucherDataRes.value = true
                    isPromoError.value = false
                }
            })
    }


    // Show the code of the voucher applied in the view model

    val appliedVoucher = viewModel.appliedVoucher.value

    // The value read above keys this effect. A null voucher leaves the promo code and
    // checkApplyVoucher as they were.
    LaunchedEffect(key1 = appliedVoucher) {
        if (viewModel.appliedVoucher.value != null) {
            promoCode.value = viewModel.appliedVoucher.value?.voucher_code.toNonNullString()
            checkApplyVoucher.value = true
        }
    }

    // The flag is cleared before the toast so each response is shown only once. Statuses other
    // than SUCCESS and ERROR leave the flag set, and they are checked again on the next recomposition.
    if (showVoucherDataRes.value && voucherData != null) {
        when (voucherData?.status) {
            Status.SUCCESS -> {
                showVoucherDataRes.value = false
                // The data is cast to RestaurantVoucher, so a response carrying another type would
                // throw here. VoucherSelected returns a function that is called at once with that
                // voucher and true.
                if (voucherData?.data != null) {
                    // Applied as a voucher picked in the coupon sheet is.
                    VoucherSelected(viewModel, promoCode, currency, cartSubtotal, cartItems, configurationDrawer, cartGrandTotal, selectedPaymentMethod, skipPayment, checkApplyVoucher)(voucherData?.data as RestaurantVoucher, true)
                }
            }

            Status.ERROR -> {
                showVoucherDataRes.value = false
                // The context is read during composition because showCustomToast needs one;
                // clearing the flag first keeps the toast from repeating.
                val context = LocalContext.current
                context.showCustomToast(voucherData?.message.toString())
            }
            else -> {}
        }
    }

    // The layout is a white header card, then a weighted list taking the remaining height, then
    // the pay button card pinned below it when showPayBtn is true.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(offWhite, RectangleShape)
    ) {
        Column(
            modifier = Modifier
        ) {
            Card(
                modifier = modifier.fillMaxWidth(1f),
                shape = RoundedCornerShape(0.dp),
                colors = CardDefaults.cardColors(
                    containerColor = white
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            ) {
                HeaderViewWithCenterTitleAndBack(
                    modifier = modifier.padding(horizontal = 8.dp),
                    title = "Checkout",
                    onBackClick = {
                        navController?.popBackStack()
                    }
                )
            }
            Column(
                modifier = modifier.fillMaxSize()
            ) {
                LazyColumn(
                    modifier = modifier.weight(1f)
                ) {
                    item {
                        // On promo code click open the bottom sheet
                        if (showCouponSheet.value) {
                            // The sheet body is only a spacer; whether it shows depends on
                            // showCouponSheet, which orderDetailsItem also receives.
                            ModalBottomSheet(
                                onDismissRequest = { showCouponSheet.value = false },
                                sheetState = sheetState,
                            ) {
                                Column() {
                                    Spacer(
                                        Modifier
                                            .fillMaxWidth()
                                            .height(20.dp)
                                    )
                                }
                            }
                        }
                    }
                    // Every state holder is passed by reference, so the list items can read and
                    // change the same totals, tip, voucher and dialog flags that this screen
                    // renders.
                    orderDetailsItem(
                        modifier, cartItems, navController, isOrderCreated, showOrderNoteDialog, myPreferences,
                        configurationDrawer, orderNoteText, showVoucherOption, sheetState, baseViewModel, viewModel,
                        checkApplyVoucher, promoCode, currency, cartSubtotal, cartGrandTotal, selectedPaymentMethod,
                        skipPayment, isPromoError, showCouponConfirmationDialog, showCouponSheet, coroutineScope,
                        gratuitySettings, tipList, cartGratuity, addTip, isTipError, showPayBtn, showPaymentDialog,
                        showOrderPlaceLoader, cartServiceFee, cartDiscount, cartCharity
                    )
                }
                if (showPayBtn.value) {
                    Card(
                        colors = CardDefaults.cardColors(
                            containerColor = white
                        ),
                        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                    ) {
                        Row(
                            modifier = modifier
                                .align(Alignment.CenterHorizontally)
                                .fillMaxWidth(1f)
                                .padding(horizontal = 30.dp, vertical = 20.dp)
                                .background(PrimaryColor, RoundedCornerShape(40.dp))
                                .clip(RoundedCornerShape(40.dp))
                                .debounceClickable(500L, !showOrderPlaceLoader.value) {
                                    // With no payment method chosen, a tap opens the payment sheet
                                    // first; once one is chosen, the same tap places the order.
                                    if (selectedPaymentMethod.value == null) {
                                        showPaymentDialog.value = true
                                    } else {
                                        createOrder(viewModel, cartItems, configurationDrawer, cartSubtotal, cartGrandTotal, selectedPaymentMethod, skipPayment)
                                    }
                                }
                                .padding(horizontal = 20.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // While loading, the label is swapped for a spinner plus an empty text
                            // with the same vertical padding, keeping the button height steady.
                            if (showOrderPlaceLoader.value) {
                                CircularProgressIndicator(
                                    modifier = modifier.size(20.dp),
                                    color = Color.White,
                                    strokeWidth = 4.dp,
                                    trackColor = MaterialTheme.colorScheme.surfaceVariant
                                )
                                CommonTextViewSize16(
                                    modifier.padding(vertical = 14.dp),
                                    "",
                                    18.sp,
                                    color = white,
                                    fontFamily = GilroySemiFont,
                                )
                            } else {
                                CommonTextViewSize16(
                                    modifier
                                        .weight(1f)
                                        .padding(vertical = 14.dp),
                                    "Place Order",
                                    18.sp,
                                    color = white,
                                    fontFamily = GilroySemiFont,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Reads each state holder at call time and passes plain values to the view model, so totals and
 * the payment choice must already be set. finalPrice receives the voucherApplied flag, and the
 * completion callback is empty.
 */
fun createOrder(
    viewModel: DineInMenuViewModel,
    cartItems: SnapshotStateList<OrderItem>,
    configurationDrawer: DineInRestaurantModel?,
    cartSubtotal: MutableFloatState,
    cartGrandTotal: MutableFloatState,
    selectedPaymentMethod: MutableState<PaymentMethod?>,
    skipPayment: MutableState<Boolean>
) {
    viewModel.createOrder(
        cartItems = cartItems,
        cartSubtotal = cartSubtotal.floatValue,
        cartGrandTotal = cartGrandTotal.floatValue,
        selectedPayment = selectedPaymentMethod.value,
        finalPrice = viewModel.voucherApplied.value,
        appliedVoucher = viewModel.appliedVoucher.value,
        skipPayment = skipPayment.value,
        configurationDrawer
    ) { }
}

/**
 * Sets the view model's voucherApplied and validVoucher flags and builds a message. It toasts and
 * places the order only when isApply is true.
 */
fun validateVoucher(
    viewModel: DineInMenuViewModel,
    currency: String,
    cartSubtotal: MutableFloatState,
    cartItems: SnapshotStateList<OrderItem>,
    configurationDrawer: DineInRestaurantModel?,
    cartGrandTotal: MutableFloatState,
    selectedPaymentMethod: MutableState<PaymentMethod?>,
    skipPayment: MutableState<Boolean>,
    isApply: Boolean = false
) {
    val msg = if (viewModel.appliedVoucher.value != null) {
        // A voucher whose order_type_id is "1" is refused for dine-in, whatever the subtotal.
        if (viewModel.appliedVoucher.value?.order_type_id.equals("1", ignoreCase = true)) {
            viewModel.validVoucher.value = false
            "Promo code is not application for dine in orders"
        } else {
            val minValue = viewModel.appliedVoucher.value?.minimum_value
            // minimum_value is forced non-null, so a voucher without one throws. Example: a
            // minimum of 20 against a subtotal of 15 marks the voucher invalid and the message
            // names the minimum; voucherApplied keeps its earlier value on both refusal branches.
            if (minValue!! > cartSubtotal.floatValue) {
                viewModel.validVoucher.value = false
                "Minimum order value is $currency${viewModel.appliedVoucher.value?.minimum_value}"
            } else {
                viewModel.voucherApplied.value = true
                viewModel.validVoucher.value = true
                "Promo code applied!"
            }
        }
    } else {
        // With no voucher both flags are cleared and the message is empty.
        viewModel.voucherApplied.value = false
        viewModel.validVoucher.value = false
        ""
    }

    if (isApply) {
        // An empty message means there was no voucher, so nothing is shown. MyApp.context is used
        // because no composable context is available here.
        if (msg.toNonNullString() != "") {
            MyApp.context.showCustomToast(msg)
            if (viewModel.appliedVoucher.value != null) {
                // Both flags are true only after the success branch, so a refused voucher never
                // places the order.
                if (viewModel.voucherApplied.value && viewModel.validVoucher.value) {
                    createOrder(viewModel, cartItems, configurationDrawer, cartSubtotal, cartGrandTotal, selectedPaymentMethod, skipPayment)
                }
            }
        }
    }

}
