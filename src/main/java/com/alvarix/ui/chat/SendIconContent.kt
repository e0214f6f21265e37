/*
 * Composable content that draws the send-message drawable as a white icon inside the caller's
 * modifier, with 12 dp padding and a rotation.
 */
package com.alvarix.ui.chat

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.ui.theme.white

internal class SendIconContent(
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // rotate takes degrees clockwise, so 300 turns the arrow 60 degrees counter-clockwise;
        // padding is applied before rotation.
        Icon(
            painterResource(
                R.drawable.ic_send_message
            ),
            "",
            modifier
                .padding(12.dp)
                .rotate(300.0f),
            white
        )
    }
}
