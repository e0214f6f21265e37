/*
 * Draws one saved payment card as its brand picture, with the holder name, the masked number and a
 * default marker laid over it. The card counts as default when its id matches the payment method
 * stored in preferences. When fromSavedCard is true, tapping the centred text writes this card as
 * the stored method and then reports it through onDefaultClick. Taps, long presses and delete
 * clicks are passed back to the caller.
 */
package com.alvarix.ui.wallet

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.getCardBg
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.white

/**
 * One saved card of the wallet pager: tap selects it, "Tap to make default" makes it the default,
 * a long press shows the delete icon.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SavedCardItem(
    showDelete: Boolean,
    paymentMethod: PaymentMethod,
    onItemClick: (PaymentMethod) -> Unit,
    onDefaultClick: (PaymentMethod) -> Unit,
    fromSavedCard: Boolean,
    onItemLongClick: (PaymentMethod) -> Unit,
    onDeleteIconClick: () -> Unit
) {
    // Read from preferences on each composition, so a change made elsewhere shows only after this
    // item recomposes.
    val isDefault = MyApp.ourInstance.myPreferences.getPaymentMethod()?.id == paymentMethod.id
    // The whole card gets one combinedClickable. The centre label has its own, so a tap on the
    // label, when it is enabled, goes to the label's handler instead.
    Box(
        Modifier
            .padding(horizontal = 20.dp)
            .combinedClickable(onClick = { onItemClick(paymentMethod) }, onLongClick = { onItemLongClick(paymentMethod) })
    ) {
        // A null or blank card_brand falls back to the generic ic_card drawable; any other value
        // is passed to getCardBg.
        Image(
            painter = painterResource(
                if (paymentMethod.card_brand.toNonNullString() != "") getCardBg(paymentMethod.card_brand.toNonNullString()) else R.drawable.ic_card
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
        )
        // With fromSavedCard false the label's click is disabled, and it only shows "Default" or
        // "Tap to make default".
        CommonTextViewSize14(
            modifier = Modifier
                .align(Alignment.Center)
                .combinedClickable(enabled = fromSavedCard, onClick = {
                    MyApp.ourInstance.myPreferences.setPaymentMethod(paymentMethod)
                    onDefaultClick(paymentMethod)
                }),
            text = if (isDefault) "Default" else "Tap to make default",
            fontWeight = FontWeight(700),
            color = white
        )
        Column(Modifier.align(Alignment.BottomStart).padding(15.dp)) {
            CommonTextViewSize14(text = paymentMethod.customer_name.toNonNullString(), color = white)
            // Four bullet characters come before card_number, which is shown as stored.
            CommonTextViewSize14(text = "\u2022\u2022\u2022\u2022 ${paymentMethod.card_number.toNonNullString()}", color = white)
        }
        // Either flag is enough: the caller's showDelete, or the card's own.
        if (showDelete || paymentMethod.showDelete) {
            IconButton(onClick = onDeleteIconClick, modifier = Modifier.align(Alignment.TopEnd)) {
                Icon(painterResource(R.drawable.ic_delete_fill_white), "Delete")
            }
        }
    }
}
