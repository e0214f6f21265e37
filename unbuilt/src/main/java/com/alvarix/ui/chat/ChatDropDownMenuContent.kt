package com.alvarix.ui.chat

import Z.Y_2
import androidx.compose.runtime.Composable

@Composable
fun ChatDropDownMenuContent(isShowDropDown: Y_2) {
    // Visibility comes from the same state the button and dismiss write.
    val gotIt = chatScreenIsShowDropDown(isShowDropDown)
    ChatDropDownMenu(
        inputCondition = gotIt,
        content = { MenuIconButton(isShowDropDown) },
        onDismiss = { DismissDropDown(isShowDropDown) },
    )
}
