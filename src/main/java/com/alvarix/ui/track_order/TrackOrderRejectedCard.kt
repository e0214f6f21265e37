/*
 * Builds ColumnScope content for the caller to place: a row holding one white line that reports an
 * order's rejection, using failed_reason from the shared orderDetail. The caller's modifier is
 * chained into the row, the column and the text, so each level adds its own padding on top of
 * whatever the caller passed.
 */
package com.alvarix.ui.track_order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.model.OrderDetail
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.white

@Composable
fun TrackOrderRejectedCard(modifier: Modifier, orderDetail: MutableState<OrderDetail>): @Composable() (ColumnScope.() -> Unit) {
    val function: @Composable ColumnScope.() -> Unit = {
        Row(modifier = modifier
            .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically) {
            // weight(1f, true) lets the column fill all width the row has left, which is the whole
            // row since the column is its only child.
            Column(modifier = modifier
                .padding(horizontal = 8.dp)
                .weight(1f, true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // The reason is passed through toNonNullString and appended after the fixed
                // prefix. The line reads as that prefix followed by whatever the conversion
                // yields.
                CommonTextViewSize16(modifier = modifier
                    .padding(vertical = 15.dp),
                    text = "Order Rejected Due to ${
                        orderDetail.value.failed_reason.toNonNullString()
                    }",
                    fontSize = 18.sp,
                    color = white,
                    fontFamily = GilroySemiFont,
                    textAlign = TextAlign.Start)
            }
        }
    }
    return function
}
