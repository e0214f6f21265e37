package com.alvarix.ui.chat

import F4.h_2
import N.i_2
import X.p0_2
import Z.Y_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import com.alvarix.R
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import m0.o_2
import t0.M_2

@Composable
fun MenuIconButton(isShowDropDown: Y_2) {
    val menuIcon = h7.a_2.u(R.drawable.ic_menu)
    // Background and size are built first so the clickable modifier below can wrap them.
    val iconBackground = c_2.p(
        androidx.compose.foundation.a_2.b(
            h_2.m(o_2.a, i_2.a(50)),
            primaryColor,
            M_2.a
        ),
        28f
    )
    // A click only ever opens the menu; closing is left to DismissDropDown via onDismiss.
    p0_2.a(
        menuIcon,
        "Menu 1",
        androidx.compose.foundation.layout.a_2.n(
            androidx.compose.foundation.a_2.g(7, { ToggleDropDownOpen(isShowDropDown) }, null, iconBackground, false),
            4f
        ),
        white
    )
}
