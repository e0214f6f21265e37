/*
 * Draws a full-width rounded "Confirm" button, centred in the enclosing column. All of its
 * parameters are passed straight into a PaymentConfirmClick. That click handler decides whether to
 * open the card dialog, validate and submit the chosen method, or ask the user to pick one. The
 * card itself only lays out the button and holds no state of its own.
 */
package com.alvarix.ui.payment

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.model.PaymentMethod
import com.alvarix.model.User
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white

@Composable
internal fun ColumnScope.PaymentConfirmCard(
    modifier: Modifier,
    onDismiss: () -> Unit,
    onUpdate: (PaymentMethod) -> Unit,
    context: Context,
    selectedPayment: MutableState<PaymentMethod?>,
    showStripeDialog: MutableState<Boolean>,
    loggedInUser: User?,
    cartViewModel: CartViewModel?,
    showSplitError: MutableState<Boolean>
) {
    // The background comes after both paddings, so the 40dp-rounded PrimaryColor pill sits inside
    // a 20dp margin on every side. The clickable area is the padded row.
    val composer = modifier.align(Alignment.CenterHorizontally).padding(horizontal = 20.dp).fillMaxWidth().padding(vertical = 20.dp).background(PrimaryColor, RoundedCornerShape(40.dp))
    // A new handler is built on each recomposition, so it always sees the current state objects
    // and callbacks.
    val requestClick: Function0<Unit> = PaymentConfirmClick(onDismiss, onUpdate, context, selectedPayment, showStripeDialog, loggedInUser, cartViewModel, showSplitError)
    Row(
        modifier = composer.clickable(onClick = requestClick),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val white = white
        val asTextStyle = GilroySemiFont
        // weight(1f, true) lets the label take the whole row, and the label sets its own 18sp
        // size, white colour and GilroySemiFont family.
        CommonTextViewSize16(text = "Confirm", modifier = modifier
            .weight(1f, true)
            .padding(vertical = 14.dp), fontSize = 18.sp, color = white, fontFamily = asTextStyle)
    }
}
