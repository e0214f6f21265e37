package com.alvarix.ui.dinein_basket

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.outline_grey
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences

/**
 * Basket header with the user's name and phone, the table number, and an order note row that opens
 * the note dialog.
 */
@Composable
fun DineInBasketCardContent(
    modifier: Modifier,
    showOrderNoteDialogDelegate: MutableState<Boolean>,
    myPreferences: MyPreferences,
    restaurant: DineInRestaurantModel?,
    instructionsTextDelegate: MutableState<String?>
) {
    Row(
        modifier = modifier.padding(16.dp).background(white, RectangleShape),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_person),
            contentDescription = "",
            modifier = modifier.size(25.dp)
        )
        Column(modifier = modifier.padding(horizontal = 10.dp).weight(1f)) {
            CommonTextViewSize14(
                text = toNonNullString(myPreferences.loggedInUser?.first_name),
                fontFamily = gilroySemiFont
            )
            CommonTextViewSize14(
                text = toNonNullString(myPreferences.loggedInUser?.phone_number),
                fontFamily = gilroySemiFont
            )
        }
    }
    HorizontalDivider(
        modifier = modifier.fillMaxWidth().background(white, RectangleShape)
            .padding(horizontal = 20.dp, vertical = 4.dp),
        thickness = 1.dp,
        color = outline_grey
    )
    // Consumes taps with no ripple. The label reads "Dining in: null" when the restaurant or its
    // table is null, because string templates print null.
    Row(
        modifier = modifier.padding(16.dp)
            .clickable(interactionSource = null, indication = null, onClick = EmptyAction)
            .background(white, RectangleShape),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CommonTextViewSize14(
            modifier = modifier.padding(horizontal = 10.dp).weight(1f),
            text = "Dining in: ${restaurant?.table?.number}",
            color = mateBlack,
            fontFamily = gilroySemiFont,
            textAlign = TextAlign.Start
        )
    }
    HorizontalDivider(
        modifier = modifier.fillMaxWidth().background(white, RectangleShape)
            .padding(horizontal = 20.dp, vertical = 4.dp),
        thickness = 1.dp,
        color = outline_grey
    )
    // A tap anywhere in the row raises the dialog flag. remember keyed on the delegate keeps one
    // action instance across recompositions.
    Row(
        modifier = modifier.padding(16.dp).background(white, RectangleShape)
            .clickable(
                interactionSource = null,
                indication = null,
                onClick = remember(showOrderNoteDialogDelegate) {
                    ShowOrderNoteAction(showOrderNoteDialogDelegate)
                }
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_note),
            contentDescription = "",
            modifier = modifier.size(25.dp),
            tint = black
        )
        Column(modifier = modifier.weight(1f)) {
            // Dark text once a non-empty note exists, grey otherwise; the icon choice below uses
            // the same test.
            val instructionsColor =
                if (toNonNullString(instructionsTextDelegate.value) != "") mateBlack else grey
            CommonTextViewSize14(
                modifier = modifier.padding(horizontal = 8.dp).fillMaxWidth(),
                text = toNonNullString(instructionsTextDelegate.value) ?: "Add order note",
                color = instructionsColor,
                maxLines = 2,
                fontFamily = gilroySemiFont,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis
            )
        }
        // Left arrow when a note exists, plus icon when it is empty. Both are rotated 180 degrees
        // and open the same dialog.
        val notePainter = if (toNonNullString(instructionsTextDelegate.value) != "") {
            painterResource(id = R.drawable.ic_left_arrow)
        } else {
            painterResource(id = R.drawable.ic_circle_plus)
        }
        Icon(
            painter = notePainter,
            contentDescription = "",
            modifier = modifier.rotate(180f).clickable(
                onClick = remember(showOrderNoteDialogDelegate) {
                    OpenOrderNoteAction(showOrderNoteDialogDelegate)
                }
            )
        )
    }
}
