/*
 * Draws the voucher card of the dine-in basket and hands its input to helper objects. The status
 * text, status icon and colour come from checkApplyVoucher, promoCode and the view model's
 * voucherApplied and validVoucher flags, and all of them are read again on each recomposition.
 * Logged-out users get only a prompt. Logged-in users get a code field, whose edits go to
 * PromoCodeChanged, and a plus/minus button, whose taps go to ApplyOrRemovePromoCode. While
 * showCouponSheet is set and a restaurant is present, a coupon sheet is also drawn; it is closed
 * through CouponSheetLauncher and reports choices through VoucherSelected.
 */
package com.alvarix.ui.dinein_basket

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
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.OrderItem
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.common_widget.CommonNormalTextField
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.coupon.CouponsBottomSheet
import com.alvarix.ui.dinein_menu.DineInMenuViewModel
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.green
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.red
import com.alvarix.utils.MyPreferences
import kotlinx.coroutines.CoroutineScope

/**
 * Holds no state of its own. Every flag and cart value is a state owned by the caller and shared
 * with the helper objects built here, so changes those objects make appear on the next
 * recomposition of this card.
 */
@OptIn(ExperimentalMaterial3Api::class)
class VoucherCardContent(
    private val modifier: Modifier,
    private val restaurant: DineInRestaurantModel?,
    private val sheetState: SheetState,
    private val baseViewModel: BaseViewModel,
    private val viewModel: DineInMenuViewModel,
    private val checkApplyVoucher: MutableState<Boolean>,
    private val promoCode: MutableState<String>,
    private val myPreferences: MyPreferences,
    private val currency: String,
    private val cartSubtotal: MutableFloatState,
    private val cartItems: SnapshotStateList<OrderItem>,
    private val cartGrandTotal: MutableFloatState,
    private val selectedPayment: MutableState<PaymentMethod?>,
    private val skipPayment: MutableState<Boolean>,
    private val isPromoError: MutableState<Boolean>,
    private val showCouponConfirmationDialog: MutableState<Boolean>,
    private val showCouponSheet: MutableState<Boolean>,
    private val scope: CoroutineScope
) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        Column(
            modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Status text shown next to the title once a voucher was checked
            val applyText = if (checkApplyVoucher.value) {
                // With the check flag set, the cases run as follows: applied and valid gives the
                // applied text. Otherwise, an empty code gives null, an invalid code gives the
                // invalid text, and a valid but unapplied code gives null.
                if (viewModel.voucherApplied.value && viewModel.validVoucher.value) {
                    stringResource(R.string.applied)
                } else {
                    if (promoCode.value.toNonNullString() == "") {
                        null
                    } else {
                        if (!viewModel.validVoucher.value) {
                            stringResource(R.string.invalid)
                        } else {
                            null
                        }
                    }
                }
            } else {
                null
            }
            // Unlike applyText, this ignores checkApplyVoucher: a tick for an applied valid
            // voucher, a cross for a non-empty invalid code, and no icon otherwise. It is only
            // drawn inside the status row, which depends on applyText.
            val resId = if (viewModel.voucherApplied.value && viewModel.validVoucher.value) {
                painterResource(R.drawable.icon_tick)
            } else {
                if (promoCode.value.toNonNullString() != "") {
                    if (!viewModel.validVoucher.value) {
                        painterResource(R.drawable.ic_close)
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
            // Shows a minus icon while a voucher is applied and a plus icon otherwise, the same
            // state in which the code field below is disabled.
            val voucherToggleIcon = if (viewModel.voucherApplied.value) {
                painterResource(R.drawable.ic_circle_minus)
            } else {
                painterResource(R.drawable.ic_circle_plus)
            }

            // Follows the same cases as applyText: green with the applied text, red with the
            // invalid text, and mateBlack wherever applyText is null, so the colour always matches
            // the label.
            val color = if (checkApplyVoucher.value) {
                if (viewModel.voucherApplied.value && viewModel.validVoucher.value) {
                    green
                } else {
                    if (promoCode.value.toNonNullString() != "") {
                        if (!viewModel.validVoucher.value) {
                            red
                        } else {
                            mateBlack
                        }
                    } else {
                        mateBlack
                    }
                }
            } else {
                mateBlack
            }
            MarginVertical(4)

            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the title all the free width, which pushes the status text to
                // the end of the row.
                CommonTextViewSize16(
                    modifier = modifier.weight(1f),
                    text = "Voucher & Discount Codes",
                    color = black,
                    fontFamily = GilroySemiFont,
                    textAlign = TextAlign.Start
                )
                // applyText is non-null only when checkApplyVoucher is set and there is either an
                // applied valid voucher or a non-empty invalid code.
                if (applyText.toNonNullString().isNotEmpty()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        CommonTextViewSize14(
                            text = applyText.toNonNullString(),
                            color = color,
                            fontFamily = GilroyNormalFont
                        )
                        if (resId != null) {
                            // The icon takes the same colour as the text, so the tick is green and
                            // the cross is red.
                            Icon(resId, "", modifier.padding(start = 6.dp).size(10.dp), color)
                        }
                    }
                }
            }
            MarginVertical(10)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Color.Unspecified turns off tinting, so the voucher drawable keeps its own
                // colours.
                Icon(
                    painterResource(R.drawable.ic_voucher),
                    "",
                    modifier.padding(start = 6.dp).size(22.dp),
                    Color.Unspecified
                )
                // Without a logged-in user, neither the code field nor the toggle button is
                // composed, so no voucher action can start from this row.
                if (myPreferences.getLoggedInUser() == null) {
                    CommonTextViewSize14(
                        modifier = modifier.weight(1f).padding(vertical = 8.dp),
                        text = "Login to see vouchers",
                        fontFamily = GilroySemiFont,
                        textAlign = TextAlign.Start
                    )
                } else {
                    Column(modifier.weight(1f)) {
                        // The field is disabled while a voucher is applied, so the code must be
                        // removed with the button before it can be edited. Each keystroke builds a
                        // new PromoCodeChanged from the shared states and calls it with the new
                        // text. The field displays promoCode.value, so typed text appears only if
                        // that handler writes it back.
                        CommonNormalTextField(
                            label = "Apply Discount Code",
                            value = promoCode.value,
                            singleLine = true,
                            fontSize = 14.sp,
                            enabled = !viewModel.voucherApplied.value,
                            fontWeight = FontWeight(400),
                            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters),
                            fontFamily = GilroySemiFont,
                            onValueChange = {
                                PromoCodeChanged(
                                    viewModel,
                                    checkApplyVoucher,
                                    promoCode,
                                    currency,
                                    cartSubtotal,
                                    cartItems,
                                    restaurant,
                                    cartGrandTotal,
                                    selectedPayment,
                                    skipPayment
                                )(it)
                            }
                        )
                        // The missing-code error shows only while isPromoError is set and the code
                        // is empty, so typing any character hides it even before isPromoError is
                        // cleared.
                        if (isPromoError.value && promoCode.value.toNonNullString() == "") {
                            ErrorTextView("Please enter promo code")
                        }
                    }
                    // clip(CircleShape) comes before clickable, so the press ripple stays inside
                    // the circle.
                    Icon(
                        voucherToggleIcon,
                        null,
                        modifier.size(22.dp).clip(CircleShape).clickable {
                            // Each tap builds a new ApplyOrRemovePromoCode and invokes it with no
                            // arguments. It is given showCouponConfirmationDialog and
                            // showCouponSheet but not checkApplyVoucher.
                            ApplyOrRemovePromoCode(
                                viewModel,
                                promoCode,
                                currency,
                                cartSubtotal,
                                cartItems,
                                restaurant,
                                cartGrandTotal,
                                selectedPayment,
                                skipPayment,
                                showCouponConfirmationDialog,
                                showCouponSheet
                            )()
                        }
                    )
                }
            }
        }
        // The sheet is composed after the Column, outside the card's layout, and only while a
        // restaurant is present and showCouponSheet is set. The null check lets restaurant.id be
        // read directly.
        if (restaurant != null && showCouponSheet.value) {
            // VoucherSelected is passed as the onDialogDismiss function object itself rather than
            // invoked here. Unlike the toggle's handler, it receives checkApplyVoucher.
            CouponsBottomSheet(
                Modifier,
                "dine in",
                restaurant.id.toString(),
                sheetState,
                baseViewModel,
                {
                    // Dismissing goes through CouponSheetLauncher with the shared scope, which is also
                    // responsible for clearing showCouponSheet.
                    CouponSheetLauncher(scope, sheetState, showCouponSheet)()
                },
                true,
                onDialogDismiss = VoucherSelected(
                    viewModel,
                    promoCode,
                    currency,
                    cartSubtotal,
                    cartItems,
                    restaurant,
                    cartGrandTotal,
                    selectedPayment,
                    skipPayment,
                    checkApplyVoucher
                )
            )
        }
    }
}
