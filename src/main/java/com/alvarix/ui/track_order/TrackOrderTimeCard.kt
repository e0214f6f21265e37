/*
 * Builds ColumnScope content for the order-tracking screen: a row with a text column and a 40 dp
 * timer icon on its right. Both texts read the shared preparationTime and orderDetail states. A
 * non-empty preparation time shows a heading above the time itself. An empty one drops the heading
 * and shows a waiting message instead. The caller's modifier is chained into the row, the column,
 * the second text and the icon.
 */
package com.alvarix.ui.track_order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.model.OrderDetail
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.white

@Composable
fun TrackOrderTimeCard(modifier: Modifier,
                       checkOrderLate: Boolean,
                       preparationTime: MutableState<String>,
                       orderDetail: MutableState<OrderDetail>): @Composable() (ColumnScope.() -> Unit) {
    val function: @Composable ColumnScope.() -> Unit = {
        Row(modifier = modifier
            .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = modifier
                .padding(horizontal = 8.dp)
                .weight(1f, true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // Example: preparationTime "" leaves only the waiting message and the icon, while
                // "25 mins" adds a heading above "25 mins".
                if (preparationTime.value.toNonNullString() != "") {
                    // order_type is compared ignoring case, so "Delivery" counts. Any other value
                    // gets the collection heading, and checkOrderLate is then not consulted.
                    CommonTextViewSize16(
                        text = if (orderDetail.value.order_type.equals(
                                "delivery",
                                true
                            )
                        ) {
                            if (!checkOrderLate) "Estimated Delivery Time" else "Running Late"
                        } else {
                            "Estimated Collection Time"
                        },
                        fontWeight = FontWeight(500),
                        color = white,
                        fontFamily = GilroyMediumBoldFont,
                    )
                }
                // Uses the same emptiness check as the heading, so the heading and the time or
                // waiting message switch together.
                CommonTextViewSize16(
                    modifier = modifier
                        .padding(top = 20.dp),
                    text = "${
                        if (preparationTime.value.toNonNullString() != "") {
                            "${preparationTime.value}"
                        } else {
                            "Waiting for restaurant to accept order"
                        }
                    }",
                    fontSize = 18.sp,
                    color = com.alvarix.ui.theme.white,
                    fontFamily = GilroySemiFont,
                    textAlign = TextAlign.Start,
                )
            }
            // Placed after the weighted column, so the icon keeps its 40 dp and the column takes
            // the rest of the row.
            Icon(painter = painterResource(id = R.drawable.ic_timer),
                contentDescription = "",
                modifier = modifier
                    .size(40.dp),
                tint = com.alvarix.ui.theme.white)
        }
    }
    return function
}
