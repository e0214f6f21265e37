/*
 * Draws the send-message drawable as an icon, adding six dp of padding to the modifier the caller
 * passes in.
 */
package com.alvarix.ui.chat

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alvarix.R

@Composable
private fun SendMessageIcon(
    modifier: Modifier,
) {
    Icon(
        painter = painterResource(R.drawable.ic_send_message),
        contentDescription = "",
        modifier = modifier.padding(6.dp)
    )
}
