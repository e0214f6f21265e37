/*
 * Shows a modal bottom sheet of vouchers the user can redeem: dine-in vouchers or the restaurant's
 * offers, chosen by fromDineIn. The user applies one from the list or by typing a code.
 * CouponsBottomSheet starts the list request once, then on every recomposition reads the observed
 * LiveData results, copies a successful list into local state and picks the loader, the empty view
 * or the list. Picking a voucher or pressing Apply now opens a confirmation dialog whose confirm
 * action sends the apply request; a successful result goes to onDialogDismiss and the sheet
 * closes. CouponsItems draws one ticket-shaped voucher card and KnowMoreVoucherDialog shows a
 * voucher's code and message.
 */
package com.alvarix.ui.coupon

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.alvarix.utils.currencySymbol
import com.alvarix.R
import com.alvarix.model.AllOffers
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.data.ApiResult.Status
import com.alvarix.model.RestaurantVoucher
import com.alvarix.ui.checkout.ApplyVoucherConfirmationDialog
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.DashedHorizontalLine
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.FredokaNormalFont
import com.alvarix.ui.theme.FredokaRegularFont
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.grey_FFF6EB
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.utils.format
import com.alvarix.utils.getDeliveryDate
import com.alvarix.utils.showCustomToast

/**
 * All sheet state lives in remembered values, so it starts fresh each time the sheet enters
 * composition. orderType, restaurantId and cartViewModel are read only by the non-dine-in calls;
 * cartViewModel supplies the delivery date and fee for the apply request. A successful apply
 * passes the returned voucher to onDialogDismiss with true and then calls onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CouponsBottomSheet(
    modifier: Modifier = Modifier,
    orderType: String,
    restaurantId: String,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    baseViewModel: BaseViewModel,
    onDismiss: () -> Unit = {},
    fromDineIn: Boolean = false,
    cartViewModel: CartViewModel? = hiltViewModel(),
    onDialogDismiss: (RestaurantVoucher, Boolean) -> Unit
) {
    val context = LocalContext.current
    // Starts true so the spinner shows before any response arrives; it is cleared when the list
    // request reaches SUCCESS or ERROR.
    val showLoader = remember { mutableStateOf(true) }

    // Set only when the list request fails or succeeds with no vouchers. The layout checks
    // showLoader first, so this view appears only once loading has ended.
    val showEmptyUi = remember { mutableStateOf(false) }

    // Filled from the list response once per request, because the SUCCESS branch clears
    // callVoucherListApi right after adding items. Without that clearing, every later
    // recomposition would append the same vouchers again.
    val voucherList = remember { mutableStateListOf<RestaurantVoucher>() }

    // For know more dialog
    val showDialog = remember { mutableStateOf(false) }

    // Title and message for the Know more dialog; the card passes its voucher code as title and
    // its voucher message as message.
    val title = remember { mutableStateOf("") }
    val message = remember { mutableStateOf("") }
    // True while an apply request is in flight; it drives the small spinner on the card equal to
    // appliedVoucher.
    val showApiLoader = remember { mutableStateOf(false) }
    val promoCode = remember { mutableStateOf("") }
    // The list voucher last tapped; its code is sent only when the promo text field is empty.
    val appliedVoucher = remember { mutableStateOf<RestaurantVoucher?>(null) }
    val showCouponConfirmationDialog = remember { mutableStateOf(false) }

    // Gates reading of the list LiveData: set after the request call and cleared once SUCCESS or
    // ERROR is handled, so results are processed only while a request is pending.
    val callVoucherListApi = remember { mutableStateOf(false) }
    // Gates reading of the apply result in the same way; set when the user confirms in the
    // confirmation dialog and cleared on SUCCESS or ERROR.
    val callApplyVoucherApi = remember { mutableStateOf(false) }

    // observeAsState() with no argument starts from whatever value the LiveData holds at that
    // moment.
    val allOffers = baseViewModel.allOffers.observeAsState()
    val dineInVoucherList = baseViewModel.getDineInVouchers.observeAsState()
    // observeAsState(null) starts from null until the LiveData holds a value, and the null check below relies
    // on that. The flow is chosen once by fromDineIn, so a dine-in sheet never reads
    // applyPromoCode and the reverse.
    val applyVoucher =
        if (fromDineIn) baseViewModel.applyDineInVouchers.observeAsState(null)
        else baseViewModel.applyPromoCode.observeAsState(null)

    // Keyed on Unit, so it runs once when the sheet enters composition. The flag is raised after
    // the request is started, so the result blocks below only begin reading the list state from
    // then on.
    LaunchedEffect(Unit) {
        if (fromDineIn) {
            baseViewModel.getDineInVouchers()
        } else {
            baseViewModel.callGetAllOffer(restaurantId)
        }
        callVoucherListApi.value = true
    }

    // An empty title keeps the dialog closed even if showDialog is true. Dismissing resets all
    // three values, so the next Know more tap starts from a clean state.
    if (showDialog.value && title.value.toNonNullString() != "") {
        KnowMoreVoucherDialog(
            modifier = modifier,
            message = message.value,
            title = title.value,
            onDismiss = {
                showDialog.value = false
                title.value = ""
                message.value = ""
            })
    }

    if (showCouponConfirmationDialog.value) {
        // The confirm action (onRemove) raises the per-card spinner and the pending-apply flag,
        // then starts the request for the dine-in or the restaurant flow. For the restaurant flow,
        // the delivery date comes from the cart's first date via getDeliveryDate.
        ApplyVoucherConfirmationDialog(
            modifier = modifier,
            message = "If you redeem a voucher, any existing offers will be removed",
            title = "Redeem Voucher",
            onDismiss = { showCouponConfirmationDialog.value = false },
            onRemove = {
                showApiLoader.value = true
                callApplyVoucherApi.value = true

                // A typed promo code takes precedence over the selected voucher
                if (fromDineIn) baseViewModel.applyDineInVoucher(
                    if (promoCode.value.toNonNullString() != "")
                        promoCode.value
                    else
                        appliedVoucher.value?.voucher_code.toNonNullString()
                ) else
                    baseViewModel.callApplyPromoApi(
                        restaurantId,
                        if (promoCode.value.toNonNullString() != "")
                            promoCode.value
                        else
                            appliedVoucher.value?.voucher_code.toNonNullString(),
                        order_type = orderType,
                        deliveryDate = getDeliveryDate(cartViewModel?.firstDate?.value).toNonNullString(),
                        delivery_charge = cartViewModel?.cartDeliveryFee?.value.toString()
                    )
            }
        )
    }

    // Evaluated in composition on each recomposition while an apply is pending. The non-null check
    // matters because the state starts as null. Example: after confirming a card, LOADING leaves
    // its spinner on; SUCCESS with data hands the voucher up and closes the sheet; ERROR shows the
    // message as a toast and brings back the card's Apply now text.
    if (callApplyVoucherApi.value && applyVoucher.value != null) {
        when (applyVoucher.value?.status) {

            Status.LOADING -> {}

            Status.SUCCESS -> {
                callApplyVoucherApi.value = false
                showApiLoader.value = false
                // SUCCESS with null data only clears the flags and leaves the sheet open.
                if (applyVoucher.value?.data != null) {
                    // The result data is cast to RestaurantVoucher and handed to the caller before
                    // the sheet is dismissed.
                    onDialogDismiss(applyVoucher.value?.data as RestaurantVoucher, true)
                    onDismiss()
                }
            }

            Status.ERROR -> {
                callApplyVoucherApi.value = false
                showApiLoader.value = false
                LocalContext.current.showCustomToast("${applyVoucher.value?.message}")
            }

            else -> {}
        }
    }
    // Only the LiveData matching fromDineIn is read here; the other one is observed but ignored.
    if (callVoucherListApi.value) {
        if (fromDineIn) {
            if (dineInVoucherList.value != null) {
                when (dineInVoucherList.value!!.status) {

                    Status.LOADING -> showLoader.value = true

                    Status.SUCCESS -> {
                        if (dineInVoucherList.value!!.data != null) {
                            // The dine-in result data is cast as a whole to a voucher list. An
                            // empty list leaves voucherList at size 0, which switches to the empty
                            // view.
                            voucherList.addAll(dineInVoucherList.value!!.data as List<RestaurantVoucher>)
                            if (voucherList.size == 0) showEmptyUi.value = true
                        }
                        // When SUCCESS carries null data, the loader clears without showEmptyUi
                        // being set, so the list branch renders with no items.
                        showLoader.value = false
                        callVoucherListApi.value = false
                    }

                    Status.ERROR -> {
                        // On failure the server message is shown as a toast and the empty view
                        // replaces the loader.
                        LocalContext.current.showCustomToast("${dineInVoucherList.value?.message}")
                        showLoader.value = false
                        showEmptyUi.value = true
                        callVoucherListApi.value = false
                    }

                    else -> {}
                }
            }
        } else {
            if (allOffers.value != null) {
                when (allOffers.value!!.status) {

                    Status.LOADING -> showLoader.value = true

                    // User vouchers are added before restaurant vouchers, so they appear first.
                    // Example: 2 user and 3 restaurant vouchers give 5 items with the user ones on
                    // top; if both are null or empty, size stays 0 and the empty view shows.
                    Status.SUCCESS -> {
                        if (allOffers.value!!.data != null) {
                            if ((allOffers.value!!.data as AllOffers?)?.user_vouchers != null) {
                                if ((allOffers.value!!.data as AllOffers?)?.user_vouchers!!.size > 0) {
                                    voucherList.addAll((allOffers.value!!.data as AllOffers?)?.user_vouchers!!)
                                }
                            }
                            if ((allOffers.value!!.data as AllOffers?)?.restaurant_vouchers != null) {
                                if ((allOffers.value!!.data as AllOffers?)?.restaurant_vouchers!!.size > 0) {
                                    voucherList.addAll((allOffers.value!!.data as AllOffers?)?.restaurant_vouchers!!)
                                }
                            }
                            if (voucherList.size == 0) showEmptyUi.value = true
                        }
                        // As in the dine-in branch, null data ends loading without the empty view,
                        // leaving an empty list.
                        showLoader.value = false
                        callVoucherListApi.value = false
                    }

                    Status.ERROR -> {
                        LocalContext.current.showCustomToast("${allOffers.value?.message}")
                        showLoader.value = false
                        showEmptyUi.value = true
                        callVoucherListApi.value = false
                    }

                    else -> {}
                }
            }
        }
    }
    // The container is transparent and there is no drag handle, so the rounded Column below forms
    // the visible sheet. The dimmed scrim still lets an outside tap reach onDismiss.
    CustomModalBottomSheet(
        onDismiss = onDismiss,
        sheetState = sheetState,
        containerColor = tranparent,
        modifier = Modifier,
        dragHandle = null,
        scrimColor = Color.Black.copy(alpha = 0.5f)
    ) {
        // Padding for the navigation bar and the IME keeps the promo code row above the system bar
        // and the keyboard.
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .navigationBarsPadding()
                .imePadding()
                .background(tranparent),
            contentAlignment = Alignment.BottomCenter
        ) {
            Column(
                modifier = modifier
                    .background(grey_FFF6EB, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            ) {

                // The back button closes the sheet through the same onDismiss as an outside tap.
                HeaderViewWithCenterTitleAndBack(
                    modifier = modifier.padding(horizontal = 10.dp),
                    title = stringResource(R.string.available_coupons),
                    textAlign = TextAlign.Center,
                    showBackButton = true,
                    showDivider = false,
                    onBackClick = { onDismiss() },
                    fontSize = 24.sp,
                    fontWeight = FontWeight(800),
                    fontFamily = FredokaRegularFont
                )
                // The loader takes priority over the empty view, which takes priority over the
                // list.
                if (showLoader.value) {
                    Box(
                        modifier = modifier
                            .fillMaxSize()
                    ) {
                        Box(
                            modifier = modifier
                                .fillMaxSize()
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .size(40.dp)
                                    .align(Alignment.Center),
                                color = PrimaryColor,
                                strokeWidth = 4.dp,
                                trackColor = MaterialTheme.colorScheme.surfaceVariant
                            )
                        }
                    }
                } else if (showEmptyUi.value) {
                    Box(
                        modifier = modifier
                            .background(white)
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Column {
                            Box(modifier = modifier.align(Alignment.CenterHorizontally)) {
                                // The two images are stacked in one Box; the second is aligned to
                                // the bottom of the 200dp shape behind it.
                                Image(
                                    painter = painterResource(R.drawable.ic_shape),
                                    contentDescription = null,
                                    modifier = modifier.size(200.dp)
                                )
                                Image(
                                    painter = painterResource(R.drawable.ic_favourite_empty),
                                    contentDescription = null,
                                    modifier = modifier.align(Alignment.BottomCenter)
                                )
                            }
                            CommonTextViewSize16(
                                modifier = modifier
                                    .alpha(0.5f)
                                    .padding(50.dp),
                                text = "Seems like you don't have any voucher yet.",
                                fontWeight = FontWeight(600),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                } else {
                    // weight(1f) gives the list the height left after the header and the promo
                    // card, so the input row stays visible below a long list.
                    LazyColumn(
                        modifier = modifier
                            .background(grey_FFF6EB)
                            .padding(top = 8.dp)
                            .weight(1f)
                    ) {
                        // The spinner shows only on the item equal to appliedVoucher while a
                        // request is pending. When a typed code is applied with no tapped voucher,
                        // no card shows it.
                        items(voucherList) { restaurantVoucher ->
                            CouponsItems(
                                showLoader = showApiLoader.value && appliedVoucher.value == restaurantVoucher,
                                voucher = restaurantVoucher,
                                onItemClick = {
                                    appliedVoucher.value = it
                                    showCouponConfirmationDialog.value = true
                                },
                                knowMoreClick = { text, msg ->
                                    title.value = text
                                    message.value = msg
                                    showDialog.value = true
                                },
                                modifier = modifier
                            )
                        }
                    }
                }
                // The promo code row is always shown, whether the area above shows the loader, the
                // empty view or the list.
                Card(
                    colors = CardDefaults.cardColors(containerColor = grey_FFF6EB),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
                ) {
                    Row(
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The typed text is stored as entered.
                        TextField(
                            value = promoCode.value,
                            onValueChange = { promoCode.value = it },
                            modifier = Modifier.weight(1f)
                        )
                        Text(
                            text = stringResource(R.string.apply_now),
                            modifier = Modifier
                                .clickable {
                                    // An empty field does nothing; any other text opens the same
                                    // confirmation dialog, where the typed code is sent instead of
                                    // the tapped voucher.
                                    if (promoCode.value.toNonNullString() != "")
                                        showCouponConfirmationDialog.value = true
                                }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Stateless card: the caller decides whether it shows a spinner or the Apply now action, and
 * handles both callbacks.
 */
@Composable
fun CouponsItems(
    showLoader: Boolean,
    voucher: RestaurantVoucher,
    onItemClick: (RestaurantVoucher) -> Unit,
    knowMoreClick: (String, String) -> Unit,
    modifier: Modifier = Modifier,
) {

    // The headline comes from offer_mode. For example, "percentage" gives FLAT, the formatted
    // offer_value with %, then OFF; "price" puts the currency symbol from preferences before the
    // raw offer_value; "free_delivery" gives a fixed label; any other mode gives an empty
    // headline.
    val typeSet = when (voucher.offer_mode) {
        "percentage" -> {
            "FLAT ${voucher.offer_value.format()}% OFF"
        }

        "price" -> {
            "FLAT ${MyApp.ourInstance.myPreferences.currencySymbol()}${voucher.offer_value} OFF"
        }

        "free_delivery" -> {
            "FREE DELIVERY"
        }

        else -> {
            ""
        }
    }

    // Fixed at 180dp high; the ticket image below uses FillBounds, so it stretches to the full box
    // behind the text.
    Box(
        modifier = modifier
            .padding(horizontal = 20.dp, vertical = 8.dp)
            .background(tranparent)
            .height(180.dp)
    ) {
        Image(
            painter = painterResource(R.drawable.ic_ticket),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        Column(
            modifier = Modifier
                .background(tranparent)
                .align(Alignment.Center)
        ) {
            CommonTextViewSize24(
                modifier = modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                text = typeSet,
                fontSize = 20.sp,
                fontWeight = FontWeight(700),
                color = PrimaryColor,
                fontFamily = GilroyNormalFont
            )
            CommonTextViewSize16(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                text = voucher.voucher_code.toNonNullString(),
                fontWeight = FontWeight(600),
                fontFamily = GilroyNormalFont
            )
            Row(
                modifier = modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The message is cut to two lines with an ellipsis; Know more shows it in full.
                Text(
                    text = voucher.voucher_message.toNonNullString(),
                    modifier = Modifier.weight(1f),
                    fontSize = 14.sp,
                    fontFamily = GilroyNormalFont,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                CommonTextViewSize14(
                    modifier = modifier
                        .clickable {
                            // Passes the code as the dialog title and the message as its body.
                            knowMoreClick(
                                voucher.voucher_code.toNonNullString(),
                                voucher.voucher_message.toNonNullString()
                            )
                        },
                    text = stringResource(R.string.know_more),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    color = black,
                    textDecoration = TextDecoration.Underline
                )
            }
            DashedHorizontalLine(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            )
            // While showLoader is true, the Apply now text is replaced by a spinner, so the card
            // cannot be tapped again until the request ends.
            if (showLoader)
                CircularProgressIndicator(
                    modifier = modifier
                        .size(20.dp)
                        .align(Alignment.CenterHorizontally),
                    color = PrimaryColor,
                    strokeWidth = 4.dp,
                    trackColor = MaterialTheme.colorScheme.surfaceVariant
                )
            else
                CommonTextViewSize16(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 8.dp)
                        .align(Alignment.CenterHorizontally)
                        .clickable(interactionSource = null, indication = null) {
                            // Hands the whole voucher up to the sheet. The text has no ripple
                            // because indication is null.
                            onItemClick(voucher)
                        },
                    text = stringResource(R.string.apply_now),
                    fontWeight = FontWeight(700),
                    color = PrimaryColor,
                    fontFamily = FredokaNormalFont
                )
        }
    }
}

/**
 * Simple information dialog; the title is optional, and both an outside tap and the button call
 * onDismiss.
 */
@Composable
fun KnowMoreVoucherDialog(
    modifier: Modifier = Modifier,
    message: String,
    title: String,
    buttonText: String = "Okay",
    onDismiss: () -> Unit,
) {

    Dialog(
        onDismissRequest = onDismiss
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(white, RoundedCornerShape(16.dp))
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The title row is left out when the title is empty, so only the message and button
            // show.
            if (title.toNonNullString() != "")
                CommonTextViewSize24(
                    modifier = modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                    text = title,
                    fontSize = 20.sp,
                    fontWeight = FontWeight(700),
                    color = PrimaryColor,
                    textAlign = TextAlign.Center,
                    fontFamily = GilroyNormalFont
                )
            CommonTextViewSize14(
                modifier = modifier.padding(bottom = 30.dp),
                text = message,
                fontWeight = FontWeight(600),
                fontFamily = GilroyNormalFont,
                textAlign = TextAlign.Center
            )

            // The button does nothing but dismiss; the caller's onDismiss is responsible for
            // clearing the state that keeps the dialog open.
            AppThemeButton(
                onClick = {
                    onDismiss()
                },
                text = buttonText,
                modifier = modifier.align(Alignment.CenterHorizontally),
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 10.dp)
            )
        }
    }
}
