/*
 * Renders the checkout card where the user types or picks a voucher code and sees whether it
 * applied. CheckoutVoucherCard holds the cart and base view models, the sheet state, a coroutine
 * scope and three Boolean flags. Its Content composable reads voucher state from CartViewModel to
 * choose a status label, colours and icons. Typing and the plus/minus button are passed to
 * VoucherCodeChangedHandler and VoucherButtonClickHandler. The coupon sheet appears only while
 * showCouponSheet is true and a restaurant is set, and it closes through CouponSheetOpener and
 * applies a picked voucher through VoucherSelectedHandler.
 */
package com.alvarix.ui.checkout

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.CommonNormalTextField
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.coupon.CouponsBottomSheet
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.green
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.red
import kotlinx.coroutines.CoroutineScope

/**
 * The caller owns the three MutableState flags; the card reads them and hands them on to its
 * handlers, so caller, card and handlers all share one sheet, dialog and error state.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class CheckoutVoucherCard(
    private val context: Context,
    private val modifier: Modifier,
    private val viewModel: CartViewModel,
    private val baseViewModel: BaseViewModel,
    private val sheetState: SheetState,
    private val scope: CoroutineScope,
    private val showCouponSheet: MutableState<Boolean>,
    private val showCouponConfirmationDialog: MutableState<Boolean>,
    private val isPromoError: MutableState<Boolean>,
) {

    /**
     * Must be called inside a Column. It emits its own Column, followed by the coupon sheet while
     * that sheet is open.
     */
    @Composable
    fun ColumnScope.Content() {
        var promoLabelColor: Color
        val voucherApplied = viewModel.voucherApplied.value
        val actionIcon: Painter
        val rightNotice = viewModel.validVoucher.value
        // promoEmpty is true only when the code, passed through toNonNullString, equals the empty
        // string; both the label and the status icon depend on it.
        val promoEmpty = toNonNullString(viewModel.promoCode.value).equals("")
        val isPromoChecked = viewModel.checkApplyVoucher.value

        // Label rules: nothing until an apply has been checked; "applied" in green for an applied,
        // valid voucher; nothing for an empty or valid code; otherwise "invalid" in red. Every
        // branch sets promoLabelColor, which also colours the action icon.
        val promoLabelText = if (!isPromoChecked) {
            promoLabelColor = mateBlack
            null
        } else if (voucherApplied && rightNotice) {
            promoLabelColor = green
            stringResource(id = R.string.applied)
        } else if (promoEmpty || rightNotice) {
            promoLabelColor = mateBlack
            null
        } else {
            promoLabelColor = red
            stringResource(id = R.string.invalid)
        }
        // The status icon uses the same tests but ignores checkApplyVoucher: a tick for an applied
        // valid voucher, a cross for a non-empty invalid code, none otherwise. It is drawn only
        // inside the label row, so a cross computed before any apply check stays hidden.
        var promoStatusIcon: Painter? = null
        if (voucherApplied && rightNotice) {
            promoStatusIcon = painterResource(id = R.drawable.icon_tick)
        } else if (!promoEmpty && !rightNotice) {
            promoStatusIcon = painterResource(id = R.drawable.ic_close)
        }
        // Depends on voucherApplied alone: minus while a voucher is applied, plus otherwise, even
        // if the applied voucher is no longer valid.
        actionIcon = if (voucherApplied) {
            painterResource(id = R.drawable.ic_circle_minus)
        } else {
            painterResource(id = R.drawable.ic_circle_plus)
        }

        Column(
            modifier = modifier.padding(16.dp, 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            MarginVertical(margin = 4)
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CommonTextViewSize16(
                    modifier = modifier.weight(1f),
                    text = "Voucher & Discount Codes",
                    textAlign = TextAlign.Start,
                    color = black,
                    fontFamily = GilroySemiFont,

                    )
                if (!toNonNullString(promoLabelText).equals("")) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CommonTextViewSize14(
                            text = toNonNullString(promoLabelText),
                            color = promoLabelColor,
                            fontFamily = GilroyNormalFont,

                            )
                        if (promoStatusIcon != null) {
                            // Tinted with promoLabelColor, so the tick is green and the cross red,
                            // matching the label beside it.
                            Icon(
                                painter = promoStatusIcon,
                                contentDescription = "",
                                modifier = modifier
                                    .padding(start = 6.dp)
                                    .size(10.dp),
                                tint = promoLabelColor,
                            )
                        }
                    }
                }

            }
            MarginVertical(margin = 10)
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_voucher),
                    contentDescription = "",
                    modifier = modifier
                        .padding(start = 6.dp)
                        .size(22.dp),
                    tint = Color.Unspecified
                )
                // Without a loggedInUser, a fixed prompt replaces the field and the button, so no
                // code can be typed or applied.
                if (viewModel.loggedInUser == null) {
                    CommonTextViewSize14(
                        modifier = modifier
                            .weight(1f)
                            .padding(vertical = 8.dp),
                        fontFamily = GilroySemiFont,
                        text = "Login to see vouchers",
                        textAlign = TextAlign.Start,

                        )
                } else {
                    Column(
                        modifier = modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Disabled while a voucher is applied, so the code cannot be edited under
                        // an applied voucher.
                        CommonNormalTextField(
                            enabled = !viewModel.voucherApplied.value,
                            value = viewModel.promoCode.value,
                            singleLine = true,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = GilroySemiFont,
                            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters),
                            label = "Apply Discount Code",
                            onValueChange = VoucherCodeChangedHandler(viewModel),
                        )
                        // The error appears only while isPromoError is set and the code is empty;
                        // typing any character hides it, even though isPromoError may stay true.
                        if (isPromoError.value && toNonNullString(
                                viewModel.promoCode.value
                            ).equals("")
                        ) {
                            ErrorTextView(text = "Please enter promo code")
                        }
                    }
                    // The tap goes to VoucherButtonClickHandler along with the context and both
                    // the dialog and sheet flags; clip comes before clickable so the touch ripple
                    // stays circular.
                    Icon(
                        painter = actionIcon,
                        contentDescription = null,
                        modifier = modifier
                            .size(22.dp)
                            .clip(CircleShape)
                            .clickable(
                                onClick = VoucherButtonClickHandler(
                                    viewModel,
                                    context,
                                    showCouponConfirmationDialog,
                                    showCouponSheet,

                                    ),
                            ),
                    )

                }

            }
        }




        // A restaurant is required because its id is sent as restaurantId; with none set, a true
        // showCouponSheet shows nothing.
        if (viewModel.restaurant.value != null) {
            if (showCouponSheet.value) {
                // onDismiss animates the sheet away before clearing showCouponSheet; a
                // picked voucher goes through VoucherSelectedHandler.
                CouponsBottomSheet(
                    orderType = viewModel.orderType.value,
                    restaurantId = viewModel.restaurant.value?.id.toString(),
                    sheetState = sheetState,
                    baseViewModel = baseViewModel,
                    onDismiss = CouponSheetOpener(
                        scope = scope,
                        sheetState = sheetState,
                        showCouponSheet = showCouponSheet,
                    ),
                    cartViewModel = viewModel,
                    onDialogDismiss = VoucherSelectedHandler(viewModel),
                )
            }
        }
    }
}
