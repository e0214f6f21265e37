/*
 * Renders the checkout's tip section: a horizontal list of tip chips and, while isEditTip is true,
 * a row for typing a custom amount. Selecting a chip writes its amount to the view model's cartTip
 * and to a remembered totalTip that decides which chip is highlighted. Adding a custom amount
 * validates the text in addTip, rewrites the first tip in listOfTip with that amount and a
 * currency-prefixed title, stores the amount in cartTip and closes the custom row. listOfTip,
 * addTip and isTipError belong to the caller, so their values persist across this card's
 * recompositions.
 */
package com.alvarix.ui.checkout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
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
import com.alvarix.utils.currencySymbol
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.model.TipModel
import com.alvarix.ui.common_widget.CommonNormalTextField
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.online_basket.GetTip
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.utils.format
import com.alvarix.utils.isNumber

/**
 * Keeps the caller's state holders; the card reads and writes them, and keeps its own totalTip and
 * isEditTip via remember.
 */
class TipInputCard(
    private val modifier: Modifier,
    private val viewModel: CartViewModel?,
    private val listOfTip: SnapshotStateList<TipModel>,
    private val addTip: MutableState<String>,
    private val isTipError: MutableState<Boolean>,
) {
    @Composable
        operator fun invoke(cardScope: ColumnScope) {
            val viewModel = viewModel
            val addTip = addTip
            val isTipError = isTipError
            val listOfTip = listOfTip

            // totalTip is seeded once from cartTip when the card first enters composition; only
            // TipChip's tap handler reassigns it, so the custom-amount path changes cartTip but
            // leaves the highlight as it was.
            val totalTip =
                remember { mutableStateOf(viewModel?.cartTip!!.value) }
            // isEditTip starts false on each fresh composition, so the custom row stays hidden
            // until a chip opens it.
            val isEditTip = remember { mutableStateOf(false) }
            val logoColor = black

            CommonTextViewSize16(
                modifier = modifier.padding(start = 16.dp, top = 8.dp),
                text = "Leave a tip",
                color = logoColor,
                fontFamily = GilroySemiFont,
                textAlign = TextAlign.Start
            )

            LazyRow(
                modifier = modifier
                    .padding(start = 8.dp, top = 8.dp, end = 8.dp)
                    .fillMaxWidth(1f)
            ) {
                // Each chip gets the shared totalTip, listOfTip and isEditTip so one tap can
                // update the selection and toggle the custom row.
                items(listOfTip) { tip ->
                    TipChip(viewModel, tip, totalTip, listOfTip, isEditTip)
                }
            }

            if (isEditTip.value) {
                Row(
                    modifier = modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_driver_tip),
                        contentDescription = "",
                        tint = Color.Transparent,
                        modifier = modifier.size(28.dp)
                    )
                    Column(
                        modifier = modifier
                            .weight(1f)
                            .padding(end = 8.dp)
                    ) {
                        CommonNormalTextField(
                            label = stringResource(R.string.add_amount),
                            fontSize = 14.sp,
                            fontFamily = GilroySemiFont,
                            fontWeight = FontWeight.W400,
                            value = addTip.value,
                            singleLine = true,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            onValueChange = { addTip.value = it }
                        )
                        // The messages are exclusive and checked in order: an empty field shows
                        // "Please enter amount" only after a failed add has set isTipError, while
                        // text that isNumber rejects shows "Please enter valid amount" as soon as
                        // it is typed, whatever isTipError holds.
                        if (isTipError.value && addTip.value.toNonNullString() == "") {
                            ErrorTextView(text = "Please enter amount")
                        } else if (addTip.value.toNonNullString() != "" && !addTip.value.isNumber()) {

                            ErrorTextView(text = "Please enter valid amount")
                        } else {
                            Unit
                        }
                    }
                    Icon(
                        painter = painterResource(R.drawable.ic_circle_plus),
                        contentDescription = null,
                        modifier = modifier
                            .size(22.dp)
                            .clickable {
                                // Both checks must pass; an empty or non-numeric entry takes the
                                // else branch.
                                if (addTip.value.toNonNullString() != "" && addTip.value.isNumber()) {
                                    isTipError.value = false
                                    // TipModel is a reference type, so the copy holds the same
                                    // objects as listOfTip and the element changed below is the
                                    // one listOfTip holds; the later clear and addAll are the list
                                    // writes that the snapshot list records for readers such as
                                    // the LazyRow.
                                    val copyOfTipList = ArrayList<TipModel>()
                                    copyOfTipList.addAll(listOfTip)

                                    if (copyOfTipList.isNotEmpty()) {
                                        var tip: TipModel? = null
                                        // The custom amount always replaces the first tip, not the
                                        // chip that opened the row; if the list is empty nothing
                                        // is written, cartTip keeps its value and the row stays
                                        // open.
                                        tip = copyOfTipList.first()
                                        // With a typed "5", the title becomes the stored currency
                                        // symbol, a space, then "5" exactly as typed, while the
                                        // amount below goes through format().
                                        tip.title =
                                            "${MyApp.ourInstance.myPreferences.currencySymbol()} ${addTip.value}"

                                        // The text is parsed, rendered by format() and parsed
                                        // again; tip.amount and cartTip receive the same value, so
                                        // the chip list and the cart agree.
                                        tip.amount =
                                            (addTip.value.toFloat()).format()
                                                .toFloat()

                                        viewModel?.cartTip!!.value =
                                            (addTip.value.toFloat()).format()
                                                .toFloat()
                                        // A successful add hides the row, but addTip is not
                                        // cleared, so reopening the row shows the previous text.
                                        isEditTip.value = false
                                    }
                                    listOfTip.clear()
                                    listOfTip.addAll(copyOfTipList)
                                } else {
                                    // Only this branch sets isTipError, and only a successful add
                                    // clears it, so the empty-field message reflects the last
                                    // failed attempt.
                                    isTipError.value = true
                                }
                            }
                    )
                }
            }



        }
}

/** One tip choice; the fifth opens the custom amount row, as in TipLazyRowContent. */
@Composable
private fun TipChip(
    viewModel: CartViewModel?,
    tip: TipModel,
    totalTip: MutableState<Float>,
    listOfTip: SnapshotStateList<TipModel>,
    isEditTip: MutableState<Boolean>,
) {
    // Selection compares amounts by float equality, so chips with equal amounts highlight
    // together. A tap sets cartTip and totalTip to the chip's amount; any chip other than the one
    // at index 4 sets isEditTip false, closing the row. indexOf returns the first element equal to
    // tip, so among equal TipModels the first match decides.
    GetTip(data = tip, selected = totalTip.value == tip.amount, onSelectTip = {
        viewModel?.cartTip!!.value = tip.amount!!
        totalTip.value = tip.amount!!
        isEditTip.value = listOfTip.indexOf(tip) == 4
    })
}
