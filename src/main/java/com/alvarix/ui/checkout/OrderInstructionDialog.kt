/*
 * Shows a modal bottom sheet where the user writes an order note and picks delivery instructions,
 * then hands both back through onUpdate. The note lives in local Compose state seeded from
 * existingNote. The instruction selection lives in the view model's selectedDeliveryInstructions,
 * which each chip updates through an InstructionSelectionCallback. Pressing the pill button reads
 * both sources, passes the note and the joined instruction messages to onUpdate, and only then
 * calls onDismiss.
 */
package com.alvarix.ui.checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonDeliveryInstructionView
import com.alvarix.ui.common_widget.CommonTextField1
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.grey_FFF6EB
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white

/**
 * With skipPartiallyExpanded set to true in the default sheet state, the sheet opens straight to
 * full height instead of stopping halfway.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrderInstructionDialog(
    sheetState:SheetState = rememberModalBottomSheetState(
    skipPartiallyExpanded = true
),
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    existingNote:String?,
    viewModel: CartViewModel? = hiltViewModel(),
    onUpdate: (note:String, date:String) -> Unit
) {
    // The note is seeded from existingNote when its toNonNullString form is not empty, and starts
    // blank otherwise. Because remember has no keys, a later change to existingNote does not reset
    // the field while the sheet stays in composition.
    var orderNote by remember {mutableStateOf( if (existingNote.toNonNullString() != "") existingNote else "") }

    // This flag gates both error lines below, so neither shows until it becomes true.
    var isError by remember { mutableStateOf(false) }

    // A swipe-down or a tap on the scrim calls onDismiss directly, so no note is sent. The window
    // insets are zeroed so that the Box below can apply the navigation-bar and keyboard padding
    // itself.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color.White,
        contentColor = MaterialTheme.colorScheme.onSurface,
        scrimColor = Color.Black.copy(alpha = 0.5f),
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
    ) {
        // Applying imePadding after navigationBarsPadding lifts the content above the soft
        // keyboard while the text field is focused.
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .navigationBarsPadding()
                .imePadding(),
            contentAlignment = Alignment.Center
        ) {
            // The caller's modifier is the base for this column and for nearly every child below,
            // so anything set on it is repeated on each of them.
            Column(modifier = modifier
                .background(
                    grey_FFF6EB, shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                )
            ) {
                HeaderViewWithCenterTitleAndBack(
                    modifier = modifier.padding(horizontal = 10.dp),
                    title = "Order Note",
                    showBackButton = true,
                    onBackClick = { onDismiss() },
                    fontSize = 24.sp
                )

                CommonTextViewSize14(modifier = modifier.padding(horizontal = 16.dp, vertical = 24.dp), text = "Leave a note to the restaurant about your order such as any allergens or ingredients on items.", fontFamily = GilroySemiFont)

                CommonTextField1(
                    modifier = modifier
                        .padding(horizontal = 8.dp)
                        .height(124.dp)
                        .fillMaxWidth()
                        .background(color = colorResource(R.color.grey_F8F8F8), shape = RoundedCornerShape(20.dp)),
                    hint = "Add your note...",
                    value = orderNote.toNonNullString(),
                    fontFamily = GilroySemiFont
                ) {
                    // Each keystroke replaces the state, which recomposes the field and the error
                    // checks with the new text.
                    orderNote = it
                }

                // This error appears only when the flag is set and the note is empty.
                if (isError && orderNote.toNonNullString() == "") {
                    ErrorTextView(text = "Please enter your Feedback")
                }
                // This error appears when the flag is set and the note has 200 or more characters,
                // so 199 characters pass and 200 do not.
                if (isError && orderNote.toNonNullString()  != "" && orderNote.toNonNullString() .length >= 200 ) {
                    ErrorTextView(text = "Character should be less then 200.")
                }
                MarginVertical(margin = 10)
                // The instruction row is left out entirely when the message list is null or empty.
                if (viewModel?.listOfCheckoutMsg != null && viewModel.listOfCheckoutMsg.size > 0) {

                    LazyRow(
                        modifier = modifier
                            .fillMaxWidth()
                            .background(grey_FFF6EB)
                            .padding(horizontal = 16.dp),

                        ) {
                        // Each chip gets its own callback bound to the same view model, which adds
                        // or removes that item depending on its isSelected value when tapped.
                        itemsIndexed(viewModel.listOfCheckoutMsg) { _, item ->
                            CommonDeliveryInstructionView(
                                modifier = modifier,
                                deliveryInstructions = item,
                                onClick = InstructionSelectionCallback(viewModel)
                            )
                        }
                    }
                }
                MarginVertical(margin = 10)
                // Modifier order shapes the button. The outer padding acts as a margin, the
                // background draws the pill, and clip runs before clickable so the ripple stays
                // inside the rounded shape. The last padding insets the label.
                Row(
                    modifier = modifier
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth()
                        .padding(horizontal = 30.dp, vertical = 20.dp)
                        .background(
                            PrimaryColor, shape = RoundedCornerShape(40.dp)
                        )
                        .clip(RoundedCornerShape(40.dp))
                        .clickable {
                            // Instructions are joined by their messages. Two selected items A and
                            // B give "A, B", and an empty selection gives "".
                            onUpdate(
                                orderNote.toNonNullString(),
                                viewModel?.selectedDeliveryInstructions?.joinToString(", ") { it.message.toNonNullString() }.toNonNullString()
                            )
                            // onDismiss runs after onUpdate, so the caller receives the note and
                            // instructions before it hides the sheet.
                            onDismiss()
                        }
                        .padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the label take all the width the row leaves free.
                    CommonTextViewSize16(
                        modifier = modifier
                            .weight(1f)
                            .padding(vertical = 14.dp),
                        text = "Add Note",
                        fontSize = 18.sp,
                        color = white,
                        fontFamily = GilroySemiFont
                    )
                }
                // This margin adds space between the button and the bottom edge of the sheet.
                MarginVertical(margin = 10)

            }
        }
    }



}
