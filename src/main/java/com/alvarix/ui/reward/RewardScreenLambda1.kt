/*
 * Draws the Facebook icon image with no content description, for use inside a row scope such as a
 * button's content.
 */
package com.alvarix.ui.reward

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.alvarix.R

@Composable
internal fun RowScope.facebookButtonIcon() {
    Image(
        painter = painterResource(id = R.drawable.ic_facebook_latter),
        contentDescription = null
    )
}
