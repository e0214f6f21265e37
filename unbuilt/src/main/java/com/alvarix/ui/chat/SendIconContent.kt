package com.alvarix.ui.chat

import X.p0_2
import N3.b_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.alvarix.R
import com.alvarix.ui.theme.white
import h7.a_2

internal class SendIconContent(
    private val modifier: Modifier,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Skips recomposition only when the composer allows it and the changed flags show nothing
        // relevant changed.
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // Draws ic_send_message tinted white on the given modifier.
            p0_2.a(
                a_2.u(
                    R.drawable.ic_send_message,
                    p1,
                    0
                ),
                "",
                b_2.B(androidx.compose.foundation.layout.a_2.n(
                    modifier,
                    12f
                ), 300.0f),
                white,
                p1,
                3128,
                0
            )
        }
    }
}
