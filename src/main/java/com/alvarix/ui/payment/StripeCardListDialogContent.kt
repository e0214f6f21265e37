/*
 * Builds the saved-card picker body: a weighted column with the heading, the saved-card list and
 * an add-card button, followed by a cream card holding the payment confirmation content. Both the
 * list and the confirmation content receive the same selectedPayment state, so the card picked in
 * the list is the one the confirmation content sees. Reads of saveCardList size make the column
 * recompose when cards are added or removed.
 */
package com.alvarix.ui.payment

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences

/**
 * Body of the saved-cards sheet: the heading, the saved cards, an "add card" button while fewer
 * than three cards are saved, and the confirm card at the bottom.
 */
@Composable
internal fun ColumnScope.StripeCardListDialogContent(
    modifier: Modifier,
    saveCardList: SnapshotStateList<PaymentMethod>,
    selectedPayment: MutableState<PaymentMethod?>,
    showAddWalletDialog: Boolean,
    onDismiss: () -> Unit,
    onAddCard: () -> Unit,
    onUpdate: (PaymentMethod) -> Unit,
    context: Context,
    fromReservation: Boolean,
    myPreferences: MyPreferences,
    amount: String,
) {
    // The column takes the sheet's free height, while the children below reuse the raw modifier.
    Column(modifier = Modifier.weight(1f)) {
        CommonTextViewSize14(
            modifier = modifier.fillMaxWidth(1.0f),
            text = stringResource(R.string.select_the_card_to_use_or_add_a_new_card),
            fontFamily = GilroyNormalFont
        )
        // The 8.dp value serves as both the spacer height under the heading and the corner value
        // of the add-card background.
        Spacer(modifier = modifier.height(8.dp))
        // An empty list skips both the margin and the LazyColumn, so with zero cards only the
        // add-card button shows; with two cards both show; with three only the list shows.
        if (saveCardList.size > 0) {
            MarginVertical(10)
            // The list content comes from PaymentMethodLazyList, built from the same list and
            // selection state that the confirmation card reads below.
            LazyColumn(content = PaymentMethodLazyList(saveCardList, selectedPayment))
        }
        // At most three saved cards; below that an "add card" button is shown
        if (saveCardList.size < 3) {
            MarginVertical(8)
            // The background is applied before the padding, so black fills the padded area.
            // Clickable comes after the padding, so only the region inside the 10 by 6 dp inset
            // takes taps.
            Row(
                modifier = modifier
                    .align(Alignment.Start)
                    .background(black, RoundedCornerShape(8.dp))
                    .padding(horizontal = 10.dp, vertical = 6.dp)
                    .clickable(onClick = onAddCard),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is decorative and the text beside it gives the label. The 4 dp start
                // padding sits inside the 15 dp size, leaving an 11 dp wide glyph.
                Icon(
                    painter = painterResource(R.drawable.ic_plus),
                    contentDescription = null,
                    modifier = modifier.size(15.dp).padding(start = 4.dp),
                    tint = white
                )
                MarginHorizontal(10)
                CommonTextViewSize14(
                    text = stringResource(R.string.add_card),
                    color = colorResource(R.color.white),
                    fontFamily = GilroyMediumBoldFont
                )
                MarginHorizontal(8)
            }
            MarginVertical(8)
        }
    }
    // The Card sits outside the weighted column, so it keeps its own height at the bottom while
    // the column above takes the remaining space.
    Card(
        colors = CardDefaults.cardColors(containerColor = creamFFF6EB),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // The content object is created with the dismiss and update callbacks passed through
        // unchanged, then invoked inside the card's scope.
        with(PaymentCardContent(modifier, onDismiss, onUpdate, context, selectedPayment, fromReservation, myPreferences, amount)) {
            invoke()
        }
    }
}
