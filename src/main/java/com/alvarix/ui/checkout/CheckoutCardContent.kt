/*
 * Builds the checkout card's three rows (user, optional delivery address, order note) from
 * CartViewModel values while composing. The delivery address row and its divider appear only when
 * orderType is "delivery". Taps are handled by small Function0 action classes. The address row
 * sets the view model's showSelectAddressDialog flag. The note row and its trailing icon set the
 * caller-owned showOrderNoteDialog state to true. The same modifier passed to the constructor is
 * the base of every child's modifier chain.
 */
package com.alvarix.ui.checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.outline_grey
import com.alvarix.ui.theme.white

// Card content of the checkout screen: user, delivery address and order note rows.
class CheckoutCardContent(
    val modifier: Modifier,
    val viewModel: CartViewModel,
    val showOrderNoteDialog: MutableState<Boolean>
) {
    /**
     * Must be called from a composable context; it emits the user row first, then the divider and
     * address row when needed, then the divider and note row.
     */
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        // These sizes are shared by all rows, so changing one changes the whole card.
        val contentPadding = 16.dp
        val shape = RectangleShape
        val iconSize = 25.dp
        val spacing = 10.dp
        Row(
            modifier = modifier.padding(contentPadding).background(white, shape),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(painterResource(R.drawable.ic_person), "", modifier.size(iconSize))
            // weight(1f, fill = true) gives the text column the width left after the icon.
            Column(modifier = modifier.padding(horizontal = spacing).weight(1.0f, true)) {
                // The safe call yields null when no user is logged in, and toNonNullString turns
                // that into the displayed text.
                CommonTextViewSize14(text = toNonNullString(viewModel.loggedInUser?.first_name), fontFamily = GilroySemiFont)
                CommonTextViewSize14(text = toNonNullString(viewModel.loggedInUser?.phone_number), fontFamily = GilroySemiFont)
            }
        }
        // Delivery address row, only for delivery orders
        if (viewModel.orderType.value == "delivery") {
            // This divider sits between the user row and the address row, so it is drawn only
            // together with the address row.
            HorizontalDivider(
                modifier = modifier.fillMaxWidth(1.0f).background(white, shape).padding(horizontal = 20.dp),
                thickness = 1.dp, color = outline_grey
            )
            // padding comes before clickable in this chain, so the tap area is the padded-in
            // content.
            Row(
                modifier = modifier.padding(contentPadding)
                    .clickable(onClick = ShowSelectAddressDialogAction(viewModel))
                    .background(white, shape),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(painterResource(R.drawable.ic_location_1), "", modifier.size(iconSize), tint = black)
                // The placeholder and colour share one test. An address of "12 High St" shows in
                // mateBlack, while an empty one shows "Select delivery address" in grey.
                val addressText = if (toNonNullString(viewModel.currentAddress.value) != "")
                    viewModel.currentAddress.value else "Select delivery address"
                val addressColor = if (toNonNullString(viewModel.currentAddress.value) != "") mateBlack else grey
                CommonTextViewSize14(
                    modifier = modifier.padding(horizontal = spacing).weight(1.0f, true),
                    text = addressText, color = addressColor, fontFamily = GilroySemiFont, maxLines = 5
                )
                // Rotating by 180 degrees flips the arrow to point the other way as a trailing
                // marker.
                Icon(painterResource(R.drawable.ic_left_arrow), "", modifier.rotate(180.0f))
            }
        }
        // Order note row
        HorizontalDivider(
            modifier = modifier.fillMaxWidth(1.0f).background(white, shape).padding(horizontal = 20.dp),
            thickness = 1.dp, color = outline_grey
        )
        Row(
            modifier = modifier.padding(contentPadding).background(white, shape)
                .clickable(onClick = ShowOrderNoteDialogAction(showOrderNoteDialog)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(painterResource(R.drawable.ic_note), "", modifier.size(iconSize), tint = black)
            Column(modifier = modifier.weight(1.0f, true)) {
                // The colour always follows orderNoteWithMsg, whatever the order type.
                val noteColor = if (toNonNullString(viewModel.orderNoteWithMsg.value) != "") mateBlack else grey
                // Delivery orders show orderNoteWithMsg and other types show orderNote, each
                // falling back to this placeholder when empty. A pickup order with orderNote "No
                // onions" shows "No onions".
                var noteText: String = "Add order note"
                if (viewModel.orderType.value == "delivery") {
                    if (toNonNullString(viewModel.orderNoteWithMsg.value) != "") {
                        noteText = viewModel.orderNoteWithMsg.value
                    }
                } else if (toNonNullString(viewModel.orderNote.value) != "") {
                    noteText = viewModel.orderNote.value
                }
                CommonTextViewSize14(
                    modifier = modifier.padding(horizontal = 8.dp).fillMaxWidth(1.0f),
                    text = noteText, color = noteColor, fontFamily = GilroySemiFont, maxLines = 5
                )
            }
            // The icon follows the plain order note: an arrow when the note is set, a plus when
            // it is "".
            val notePainter = if (toNonNullString(viewModel.orderNote.value) != "")
                painterResource(R.drawable.ic_left_arrow) else painterResource(R.drawable.ic_circle_plus)
            // The icon has its own click handler, which sets the same dialog flag as the row. The
            // rotation applies to the plus icon as well.
            Icon(
                notePainter, "",
                modifier.rotate(180.0f).clickable(onClick = ShowOrderNoteDialogFromArrowAction(showOrderNoteDialog))
            )
        }
    }
}
