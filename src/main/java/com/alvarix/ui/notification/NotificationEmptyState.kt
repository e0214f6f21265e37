/*
 * Draws the placeholder item shown when there are no notifications: a centered column with a 200dp
 * shape image overlaid by an empty-state icon, above a dimmed centered message.
 */
package com.alvarix.ui.notification

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.Image
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize16
import kotlin.jvm.internal.Lambda

internal class NotificationEmptyState(
    private val modifier: Modifier,
) : Lambda<Unit>(1), @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(modifiers: LazyItemScope) {
        // The same caller modifier is the base of every child here. Whatever it carries is applied
        // to the outer box and again to each image and to the text.
        Box(modifier.fillMaxSize(),
            contentAlignment = Alignment.Center) {
            Column {
                // Box stacks its children in order, so the icon drawn second sits on top of the
                // shape image.
                Box(modifier.align(Alignment.CenterHorizontally)) {
                    Image(
                        painter = painterResource(R.drawable.ic_shape),
                        contentDescription = null,
                        modifier = modifier
                            .size(200.dp)
                    )
                    // BottomCenter pins the icon to the bottom edge of the inner box, which is
                    // sized by the 200dp shape.
                    Image(
                        painter = painterResource(R.drawable.ic_favourite_empty),
                        contentDescription = null,
                        modifier = modifier.align(Alignment.BottomCenter)
                    )
                }
                // alpha(0.5f) dims the message, and the 50dp top padding separates it from the
                // images.
                CommonTextViewSize16(
                    modifier
                        .alpha(0.5f)
                        .padding(top = 50.dp),
                    "You have no new notifications.\n" +
                            "Your notifications will appear here once you receive them.",
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
