/*
 * Draws the "Leave a tip" section of the dine-in basket. It shows a horizontal row of preset tips
 * and, when editing is on, a field for a custom amount. selectedTip and showEditTip are local
 * state. The tip list, the gratuity value, the typed text and the error flag are holders owned by
 * the caller. TipRowContent builds the LazyRow items from the same holders. Typing goes through
 * DineInBasketTipInputChangeLambda into addTip. The plus icon runs DineInBasketTipApplyAction,
 * which validates the text, updates the last tip and cartGratuity, and turns editing back off.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.model.TipModel
import com.alvarix.ui.common_widget.CommonNormalTextField
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.utils.isNumber

/**
 * Emits its children straight into the caller's layout, with no wrapping container, so the
 * caller's parent decides how they are arranged.
 */
@Composable
fun DineInBasketTipCardContent(
    modifier: Modifier,
    listOfTip: SnapshotStateList<TipModel>,
    cartGratuity: MutableFloatState,
    addTip: MutableState<String>,
    isTipError: MutableState<Boolean>,
) {
    // The index of the first tip whose amount equals the current gratuity, or -1 if none matches.
    // It is computed only when this composable first enters composition; later changes to
    // cartGratuity do not recompute it.
    val selectedTip = remember { mutableStateOf(listOfTip.indexOfFirst { it.amount == cartGratuity.floatValue }) }
    val showEditTip = remember { mutableStateOf(false) }

    CommonTextViewSize16(
        modifier = modifier.padding(top = 8.dp, start = 16.dp),
        text = "Leave a tip",
        color = black,
        fontFamily = GilroySemiFont,
        textAlign = TextAlign.Start
    )

    // The caller's modifier plus side padding and full width, used only for the LazyRow.
    val margin = modifier
        .padding(top = 8.dp, start = 8.dp, end = 8.dp)
        .fillMaxWidth()
    // Keyed on the four state holders, not on their values, so the row content is rebuilt only if
    // a holder object is replaced.
    val tipListContent =
        remember(listOfTip, selectedTip, cartGratuity, showEditTip) {
            TipRowContent(listOfTip, selectedTip, cartGratuity, showEditTip)
        }
    LazyRow(modifier = margin, content = tipListContent)

    // Custom amount entry, shown once the user chooses to edit the tip
    if (showEditTip.value) {
        Row(
            modifier = modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_driver_tip),
                contentDescription = "",
                tint = Color.Unspecified,
                modifier = modifier
                    .size(28.dp)
            )
            Column(modifier = modifier
                .weight(1f)
                .padding(end = 8.dp)
            ) {
                // Kept across recompositions so the text field's onValueChange stays the same
                // instance.
                val addTipAction = remember(addTip) {
                    DineInBasketTipInputChangeLambda(addTip)
                }
                CommonNormalTextField(
                    label = stringResource(
                        R.string.add_amount
                    ), value = addTip.value,
                    singleLine = true,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    fontFamily = GilroySemiFont,
                    onValueChange = addTipAction
                )

                // The "enter amount" error appears only after a failed apply on an empty field.
                // Any non-numeric text shows the "valid amount" error as soon as it is typed.
                // Empty text with no failed apply shows no error.
                if (isTipError.value && addTip.value.toNonNullString() == ""
                ) {
                    ErrorTextView("Please enter amount")
                } else if (
                    (addTip.value.toNonNullString() != "") && (!addTip.value.isNumber())
                ) {
                    ErrorTextView("Please enter valid amount")
                }
            }
            // Remembered with every holder it writes, so a replaced holder produces a new action
            // and the old one is not kept.
            val addTipApplyAction =
                remember(addTip, isTipError, listOfTip, cartGratuity, showEditTip) {
                    DineInBasketTipApplyAction(listOfTip, addTip, isTipError, cartGratuity, showEditTip)
                }
            // The apply button. Each tap validates the current text again.
            Icon(
                painter = painterResource(id = R.drawable.ic_circle_plus),
                contentDescription = null,
                modifier = modifier
                    .size(22.dp)
                    .clickable(onClick = addTipApplyAction)
            )
        }
    }
}
