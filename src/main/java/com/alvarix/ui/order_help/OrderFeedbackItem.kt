/*
 * Renders the feedback block for an order help request: the order's issue as a heading, then a
 * multi-line text field with a live character counter overlaid in its corner. The field shows
 * state.feedBack and passes each edit to the view model through FeedbackChangeCallback, so what it
 * displays changes only when new state reaches this item.
 */
package com.alvarix.ui.order_help

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.model.OrderHistory
import com.alvarix.model.state.OrderHelpInputState
import com.alvarix.ui.common_widget.CommonTextField1
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.viewmodel.OrderHelpInputViewmodel

/**
 * data may be null; the heading then gets data?.issue as null and leaves the conversion to
 * toNonNullString.
 */
internal class OrderFeedbackItem(
    private val data: OrderHistory?,
    private val modifier: Modifier,
    private val state: OrderHelpInputState,
    private val viewmodel: OrderHelpInputViewmodel,
) {
    @Composable
    public fun invoke(
        any: LazyItemScope,
    ) {
        CommonTextViewSize16(
            modifier = modifier.fillMaxWidth()
                .padding(bottom = 20.dp), text = toNonNullString(data?.issue),
            fontWeight = FontWeight.W500,
            color = mateBlack,
            fontFamily = GilroySemiFont
        )

        // The Box stacks the counter over the text field so it can be aligned to the field's
        // bottom-end corner; with 42 characters typed it reads 42/500.
        Box(
            modifier = Modifier
        ) {
            // Indicator colours are all transparent and the container is white in both focus
            // states, so the field shows only the white 12 dp rounded background. The modifier
            // adds a fixed 180 dp height.
            CommonTextField1(
                modifier.fillMaxWidth()
                    .height(180.dp)
                    .background(
                        white,
                        RoundedCornerShape(12.dp)
                    ),
                "Describe your issue to us in a bit more detail...",
                state.feedBack,
                fontWeight = FontWeight.W500,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = white,
                    unfocusedContainerColor = white,
                    focusedIndicatorColor = tranparent,
                    unfocusedIndicatorColor = tranparent,
                    disabledIndicatorColor = tranparent,
                ),
                onValueChange = FeedbackChangeCallback(viewmodel)
            )
            // Character counter in the bottom-end corner of the field
            CommonTextViewSize14(
                modifier = modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        end = 12.dp,
                        bottom = 12.dp
                    ),
                text = "${state.feedBack.length}/500",
                fontSize = 12.sp,
                fontWeight = FontWeight.W500,
                color = grey,
                fontFamily = GilroySemiFont
            )

        }

    }
}
