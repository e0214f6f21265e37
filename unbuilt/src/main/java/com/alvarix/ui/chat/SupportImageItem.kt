/*
 * Draws the ic_sanis_support drawable through V5.c_2.a. The second argument is a value built from
 * the given modifier and the receiver's b by nested calls with fixed numeric arguments, and the
 * last argument is null.
 */
package com.alvarix.ui.chat

import G.A_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import com.alvarix.R
import m0.b_2
import m0.r_2

@Composable
fun A_2.SupportImageItem(modifier: r_2) {
    V5.c_2.a(
        R.drawable.ic_sanis_support,
        c_2.h(
            androidx.compose.foundation.layout.a_2.r(
                this@SupportImageItem.b(b_2.A, c_2.f(modifier, 1f)),
                0f,
                200f,
                0f,
                20f,
                5
            ),
            205f
        ),
        null
    )
}
