/*
 * Renders one notification card in a lazy list: a row with the title and date above the body text.
 * Tapping the card goes through debounceClickable to a NotificationClickAction, which navigates by
 * title keywords. notification.status drives the look. When true, the card has a grey outline,
 * full-opacity text and a semibold body. When false, the border is transparent and all text is
 * drawn at half opacity.
 */
package com.alvarix.ui.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.model.NotificationModel
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.outline_grey
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.formatTimestampZulu
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.text.font.FontWeight

internal class NotificationItemContent(
    private val modifier: Modifier,
    private val notification: NotificationModel,
    private val navController: NavController,
) : Lambda<Unit>(1), @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        modifiers: LazyItemScope,
    ) {
        // The 12dp bottom padding comes before the clickable, background and border, so the gap
        // between cards is neither clickable nor white. The final 15dp/20dp padding insets the
        // content inside the rounded card.
        Column(
            modifier
                .fillMaxWidth(1f)
                .padding(bottom = 12.dp)
                .debounceClickable(
                    onClick = NotificationClickAction(notification,
                        navController)
                )
                .background(
                    color = white,
                    shape = RoundedCornerShape(12.dp)
                )
                .border(
                    width = 1.dp,
                    color = if (notification.status) {
                        // The 1dp border is drawn in both states, and only its color changes, so
                        // the card keeps the same size either way.
                        outline_grey
                    } else {
                        tranparent
                    },
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(horizontal = 15.dp, vertical = 20.dp)) {
            Row(horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically) {
                // weight(1f, true) gives the title all the width left once the unweighted date is
                // measured, so the date stays at its natural width on the right.
                CommonTextViewSize14(
                    modifier.weight(1f, true),
                    notification.title.toNonNullString(),
                    fontWeight = FontWeight.Normal,
                    color = if (notification.status) {
                        mateBlack
                    } else {
                        // copy(0.5f) keeps mateBlack's color channels and sets its alpha to half.
                        mateBlack.copy(0.5f)
                    },
                    fontFamily = GilroySemiFont,
                    textAlign = TextAlign.Start
                )
                // created is formatted with the pattern dd/MM/yyyy: two-digit day and month and a
                // four-digit year.
                CommonTextViewSize14(
                    text = formatTimestampZulu(notification.created, "dd/MM/yyyy")
                        .toString(),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    color = if (notification.status) {
                        mateBlack
                    } else {
                        mateBlack.copy(0.5f)
                    },
                    fontFamily = GilroyNormalFont,
                    textAlign = TextAlign.End
                )
            }
            // Besides color, the body's weight is the only style that follows status: semibold
            // when true, normal otherwise.
            CommonTextViewSize14(
                text = notification.content.toNonNullString(),
                fontSize = 12.sp,
                fontWeight = if (notification.status) FontWeight.SemiBold else FontWeight.Normal,
                color = if (notification.status) {
                    mateBlack
                } else {
                    mateBlack.copy(0.5f)
                },
                fontFamily = GilroyNormalFont,
                textAlign = TextAlign.Start
            )
        }
    }
}
