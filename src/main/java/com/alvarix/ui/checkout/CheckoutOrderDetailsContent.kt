/*
 * Lays out the checkout's order-details section inside a lazy list item as a column of white, flat
 * cards with 16dp rounded corners. The order card, voucher card, payment card and summary are
 * always shown. The rewards, charity and driver-tip cards appear only when the CartViewModel state
 * allows them, and a points line is added when the order earns points. The many MutableState and
 * sheet arguments are passed straight through to the card builders, so every card reads and writes
 * the same flags as the caller.
 */
package com.alvarix.ui.checkout

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.base.BaseViewModel
import com.alvarix.model.TipModel
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.white
import com.alvarix.utils.format
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.graphics.Color

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LazyItemScope.CheckoutOrderDetailsContent(
    modifier: Modifier,
    viewModel: CartViewModel,
    showOrderNoteDialog: MutableState<Boolean>,
    sheetState: SheetState,
    baseViewModel: BaseViewModel,
    isPromoError: MutableState<Boolean>,
    context: Context,
    showCouponConfirmationDialog: MutableState<Boolean>,
    showCouponSheet: MutableState<Boolean>,
    scope: CoroutineScope,
    listOfTip: SnapshotStateList<TipModel>,
    addTip: MutableState<String>,
    isTipError: MutableState<Boolean>,
    showOrderPlaceLoader: MutableState<Boolean>,
    currency: String
) {
    // The heading extends the passed modifier, as most cards below do, so any settings already in
    // it repeat on each of them.
    CommonTextViewSize24(
        modifier = modifier.fillMaxWidth(1.0f).padding(vertical = 18.dp),
        text = "Your order details",
        fontWeight = FontWeight(500),
        color = mateBlack,
        fontFamily = GilroySemiFont
    )
    Card(
        modifier = modifier.fillMaxWidth(1.0f).padding(start = 20.dp, end = 20.dp, bottom = 6.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = white),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // The builder's result is called with the card's ColumnScope, so its content is laid out
        // in this card's column.
        CheckoutCardContent(modifier, viewModel, showOrderNoteDialog)(this)
    }
    Card(
        modifier = modifier.fillMaxWidth(1.0f).padding(horizontal = 20.dp, vertical = 6.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = white),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // Content is called as a member of the voucher builder, which receives the sheet state,
        // the coroutine scope and all three coupon-related flags.
        with(
            CheckoutVoucherCard(
                context, modifier, viewModel, baseViewModel, sheetState, scope,
                showCouponSheet, showCouponConfirmationDialog, isPromoError
            )
        ) { Content() }
    }
    // The rewards card is shown only while showRewards holds true.
    if (viewModel.showRewards.value) {
        Card(
            modifier = modifier.fillMaxWidth(1.0f).padding(horizontal = 20.dp, vertical = 6.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = white),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            RewardsCard(modifier, viewModel)
        }
    }
    // The charity card needs site settings and a positive charity_amount: a value of 0.0 hides it
    // and 0.5 shows it.
    if (viewModel.siteSettings.value != null && viewModel.siteSettings.value?.charity_amount!! > 0.0f) {
        Card(
            modifier = modifier.fillMaxWidth(1.0f).padding(horizontal = 20.dp, vertical = 6.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = white),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            CharityCard(modifier, viewModel)
        }
    }
    // All three conditions must hold: a restaurant with driver_tip set, and orderType exactly
    // "delivery". "Delivery" in any other casing hides the card, because == is case-sensitive.
    val value = viewModel.restaurant.value
    // Driver tips are only offered for delivery orders at restaurants that accept them
    if (value != null && viewModel.restaurant.value!!.driver_tip && viewModel.orderType.value == "delivery") {
        Card(
            modifier = modifier.fillMaxWidth(1.0f).padding(horizontal = 20.dp, vertical = 6.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = white),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            // The tip list, typed tip and error flag are the caller's states, so the tip card and
            // the rest of the screen see the same values.
            TipInputCard(modifier, viewModel, listOfTip, addTip, isTipError)(this)
        }
    }
    Card(
        modifier = modifier.fillMaxWidth(1.0f).padding(horizontal = 20.dp, vertical = 6.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = white),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // The payment card also gets the place-order loader flag alongside the view model.
        PaymentMethodCard(modifier, showOrderPlaceLoader, viewModel)(this)
    }
    // The summary card builds its own Modifier and uses Color.White, so the passed modifier's
    // settings do not reach this card.
    Card(
        modifier = Modifier.fillMaxWidth(1.0f)
            .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 10.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        CheckoutSummaryContent(modifier, viewModel, currency)(this)
    }
    // The points line needs an offer result with order_point above zero; the count is turned into
    // a Float before format() produces the text.
    if (viewModel.offerCheckOrder.value != null && viewModel.offerCheckOrder.value?.order_point!! > 0) {
        CommonTextViewSize16(
            modifier = modifier.fillMaxWidth(1.0f).padding(bottom = 10.dp),
            text = "You will earn ${viewModel.offerCheckOrder.value?.order_point!!.toFloat().format()} points",
            fontSize = 18.sp,
            fontWeight = FontWeight(600),
            fontFamily = GilroyNormalFont,
            maxLines = 3
        )
    }
}
