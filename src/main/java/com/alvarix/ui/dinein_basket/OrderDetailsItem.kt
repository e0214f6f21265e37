/*
 * Adds one lazy-list item that lays out the dine-in basket's order details: a heading, a note
 * card, the swipeable cart rows, optional voucher, tip and payment-method cards, and a totals
 * card. All cart, price and dialog state arrives as Compose state holders owned by the caller and
 * is handed on to the card composables, which read and write it. Rows with i_delete set are hidden
 * rather than removed, and when no visible row is left while the screen is resumed, the function
 * pops the navigation back stack. Each row gets its own anchored drag state, remembered per item.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.DineInSiteSettings
import com.alvarix.model.OrderItem
import com.alvarix.model.PaymentMethod
import com.alvarix.model.TipModel
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.dinein_menu.DineInMenuViewModel
import com.alvarix.ui.online_basket.DragAnchors
import com.alvarix.ui.online_basket.DraggableItem
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences
import kotlinx.coroutines.CoroutineScope

/**
 * Extension on LazyListScope, so the caller invokes it inside a lazy list's content; everything is
 * emitted in a single item, so the list cannot recycle the cart rows individually.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
fun LazyListScope.orderDetailsItem(
    modifier: Modifier,
    cartItems: SnapshotStateList<OrderItem>,
    navController: NavController?,
    isOrderCreated: Boolean?,
    showOrderNoteDialog: MutableState<Boolean>,
    myPreferences: MyPreferences,
    restaurant: DineInRestaurantModel?,
    instructionsText: MutableState<String>,
    showVoucherOption: MutableState<Boolean>,
    sheetState: SheetState,
    baseViewModel: BaseViewModel,
    viewModel: DineInMenuViewModel,
    checkApplyVoucher: MutableState<Boolean>,
    promoCode: MutableState<String>,
    currency: String,
    cartSubtotal: MutableFloatState,
    cartGrandTotal: MutableFloatState,
    selectedPayment: MutableState<PaymentMethod?>,
    skipPayment: MutableState<Boolean>,
    isPromoError: MutableState<Boolean>,
    showCouponConfirmationDialog: MutableState<Boolean>,
    showCouponSheet: MutableState<Boolean>,
    scope: CoroutineScope,
    gratuitySettings: MutableState<DineInSiteSettings?>,
    listOfTip: SnapshotStateList<TipModel>,
    cartGratuity: MutableFloatState,
    addTip: MutableState<String>,
    isTipError: MutableState<Boolean>,
    showPayBtn: MutableState<Boolean>,
    showPaymentDialog: MutableState<Boolean>,
    showOrderPlaceLoader: MutableState<Boolean>,
    cartServiceFee: MutableFloatState,
    cartDiscount: MutableFloatState,
    cartCharity: MutableFloatState
) {
    item {
        CommonTextViewSize24(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 15.dp),
            text = "Your order details",
            color = mateBlack,
            fontFamily = GilroySemiFont,
        )

        // Note card: this DineInBasketCardContent overload receives the note dialog flag and the
        // instructions text state.
        Card(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, bottom = 6.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = white),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            DineInBasketCardContent(
                modifier,
                showOrderNoteDialog,
                myPreferences,
                restaurant,
                instructionsText
            )
        }

        CommonTextViewSize16(
            modifier = modifier.padding(horizontal = 20.dp, vertical = 16.dp),
            text = stringResource(id = R.string.order_summery),
            fontSize = 20.sp,
            fontWeight = FontWeight(500)
        )

        // run provides the label for return@run, which leaves only the cart block; the voucher,
        // tip, payment and totals cards below are still composed after it.
        run {
            // Deleted rows count as absent, so a list whose rows all have i_delete set is treated
            // like an empty one. If the screen is not resumed, control falls through and the loop
            // below finds nothing to draw.
            if (cartItems.filter { !it.i_delete }.isEmpty()) {
                // Only leave the screen while it is in the foreground
                if ((LocalLifecycleOwner.current.lifecycle.currentState == Lifecycle.State.RESUMED)) {
                    navController?.popBackStack()
                    return@run
                }
            }

            // index is the row's position in cartItems, deleted rows counted.
            cartItems.withIndex().filter { !it.value.i_delete }.forEach { (index, item) ->
                val density = LocalDensity.current
                val anchorThreshold = 80.dp
                val doubleThresholdPx = with(density) { (anchorThreshold * 2).toPx() }
                // Thresholds are converted to pixels with the current density; at density 2.0,
                // 80.dp gives an anchorThresholdPx of 160.
                val anchorThresholdPx = with(density) { anchorThreshold.toPx() }

                // remember is keyed on the item, so the state is created anew when a different
                // item lands at this row position and kept across recompositions otherwise.
                val anchors = remember(item) {
                    // A drag settles on a neighbouring anchor once it passes 80% of the distance
                    // to it, for example 128 px of a 160 px gap, or when its velocity exceeds
                    // 100.dp per second converted to px.
                    AnchoredDraggableState(
                        initialValue = DragAnchors.Center,
                        anchors = DraggableAnchors {
                            // Start sits at minus one threshold and End at plus one, so a row
                            // travels at most one threshold either way from Center; at density 2.0
                            // that is 160 px.
                            DragAnchors.Start at -anchorThresholdPx
                            DragAnchors.Center at 0f
                            DragAnchors.End at anchorThresholdPx
                        },
                        positionalThreshold = { distance: Float -> distance * 0.8f },
                        velocityThreshold = { with(density) { 100.dp.toPx() } },
                        snapAnimationSpec = tween(),
                        decayAnimationSpec = exponentialDecay()
                    )
                }

                // DraggableItem gets the row content and two callbacks; each callback takes the
                // value built from the preferences, the cart list and this item and calls its
                // invoke with that value as receiver. The row content gets the item's raw index in
                // cartItems, not its position among visible rows.
                DraggableItem(
                    state = anchors,
                    dragContent = {
                        DraggableCartItem(item, modifier, myPreferences, cartItems, index)
                    },
                    callBackLeft = {
                        with(DraggableItemContent(myPreferences, cartItems, item)) { invoke() }
                    },
                    callBackRight = {
                        with(DismissibleItemContent(myPreferences, cartItems, item)) { invoke() }
                    }
                )
            }
        }

        // The voucher card appears only while the option is enabled and no order has been created;
        // because && short-circuits, isOrderCreated is read only when the option is on, and it
        // must be non-null then.
        if (showVoucherOption.value && !isOrderCreated!!) {
            Card(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 6.dp),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = white),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
            ) {
                // VoucherCardContent returns a function that is called at once with the Card's
                // column scope; it receives the voucher state holders together with the totals and
                // payment state.
                VoucherCardContent(
                    modifier,
                    restaurant,
                    sheetState,
                    baseViewModel,
                    viewModel,
                    checkApplyVoucher,
                    promoCode,
                    myPreferences,
                    currency,
                    cartSubtotal,
                    cartItems,
                    cartGrandTotal,
                    selectedPayment,
                    skipPayment,
                    isPromoError,
                    showCouponConfirmationDialog,
                    showCouponSheet,
                    scope
                )(this)
            }
        }

        // The tip card appears once gratuity settings exist; the settings value itself is not
        // passed in, only the tip list, the gratuity total, and the tip input and error states.
        if (gratuitySettings.value != null) {
            Card(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 6.dp),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = white),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
            ) {
                DineInBasketTipCardContent(modifier, listOfTip, cartGratuity, addTip, isTipError)
            }
        }

        // The payment-method card appears only while showPayBtn is true; it shares selectedPayment
        // with the voucher card above.
        if (showPayBtn.value) {
            Card(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 6.dp),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = white),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
            ) {
                DineInBasketPaymentMethodCardContent(
                    modifier,
                    showPaymentDialog,
                    showOrderPlaceLoader,
                    selectedPayment
                )
            }
        }

        // The totals card is laid out with a fresh Modifier, so modifiers supplied by the caller
        // do not apply to it, although the passed modifier still reaches the content.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 10.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            // This DineInBasketCardContent overload takes the cart and every total state; its
            // result is invoked with itself as receiver to draw the summary.
            with(DineInBasketCardContent(
                modifier,
                cartItems,
                cartSubtotal,
                cartServiceFee,
                cartGratuity,
                cartDiscount,
                cartCharity,
                cartGrandTotal,
                currency,
                viewModel
            )) { invoke() }
        }
    }
}
