/*
 * Shows the user's wallet credit and how much of the cart total is still left to pay, beside a
 * close icon that hides this message. The remaining amount is cartTotal minus wallet_amount. Only
 * the credit figure goes through format(); the difference is appended as computed. Tapping the
 * icon runs a PaymentSplitErrorDismiss, which sets showSplitError to false.
 */
package com.alvarix.ui.payment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.model.User
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.format
import com.alvarix.utils.MyPreferences

/**
 * Must be called inside a Column because it extends ColumnScope. loggedInUser, its wallet_amount
 * and cartViewModel must all be non-null, because both text lines use !! on them.
 */
@Composable
internal fun ColumnScope.PaymentBalanceCard(
    modifier: Modifier,
    showSplitError: MutableState<Boolean>,
    myPreferences: MyPreferences,
    loggedInUser: User?,
    cartViewModel: CartViewModel?
) {
    // The caller's modifier is chained into the row, the text column, the second label and the
    // icon, so whatever the caller sets applies to each of them.
    Row(
        modifier = modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f, true) makes the text column fill the width left over after the 10-unit margin
        // and the icon.
        Column(modifier = modifier.weight(1f, true)) {
            CommonTextViewSize16(
                text = "Credit " + myPreferences.currencySymbol() + loggedInUser?.wallet_amount!!.format(),
                fontWeight = FontWeight(600)
            )
            // For example, a cart total of 25 and a credit of 10 gives a remaining amount of 15
            // here.
            CommonTextViewSize14(
                modifier = modifier.padding(
                    start = 0.dp,
                ),
                text = "To pay remaining " + myPreferences.currencySymbol() + (cartViewModel?.cartTotal!! - loggedInUser?.wallet_amount!!) + ", Please select another payment method",
            )
        }
        MarginHorizontal(10)
        val painterResource: Painter = painterResource(id = R.drawable.ic_close)
        val tint = colorResource(
            id = R.color.primary_color,
        )
        // Keyed on showSplitError, so the same dismiss action is reused across recompositions
        // until a different state object is passed in.
        val onCloseClick = remember(showSplitError) { PaymentSplitErrorDismiss(showSplitError) }
        // Passing indication = null gives the click no visual feedback. The round background is
        // painted across the 30dp box, and the trailing padding(8.dp) insets the close glyph
        // inside it.
        Icon(
            painter = painterResource,
            contentDescription = null,
            modifier = modifier
                .clickable(interactionSource = null, indication = null, onClick = onCloseClick)
                .padding(start = 11.dp)
                .size(30.dp)
                .paint(
                    painter = painterResource(id = R.drawable.ic_off_white_round_background),
                    contentScale = ContentScale.FillWidth
                )
                .padding(8.dp),
            tint = tint,
        )
    }
}
