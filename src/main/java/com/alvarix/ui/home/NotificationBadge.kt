/*
 * Draws one notification icon chosen by a single flag, and builds on the caller's modifier so that
 * outer placement stays with the caller.
 */
package com.alvarix.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.ui.theme.offWhite

/**
 * Content of the notification `BadgedBox` — renders `ic_notification` when
 * [isNewNotification] is true and `ic_notification_unread` otherwise,
 * inside a 40dp rounded off-white box.
 */
@Composable
fun BoxScope.NotificationBadge(isNewNotification: Boolean, modifier: Modifier) {
    // Modifier order matters here: the background comes before the size and padding, so it fills
    // the whole 40dp square, while the padding insets the icon to 24dp (40 − 2×8).
    Image(
        painterResource(
            if (isNewNotification) {
                R.drawable.ic_notification
            } else {
                R.drawable.ic_notification_unread
            },
        ),
        "",
        modifier
            .background(offWhite, RoundedCornerShape(20))
            .size(40.dp, 40.dp)
            .padding(8.dp),
    )
}
