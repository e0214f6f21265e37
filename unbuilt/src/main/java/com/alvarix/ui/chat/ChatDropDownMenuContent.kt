package com.alvarix.ui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable

@Composable
fun ChatDropDownMenuContent(isShowDropDown: MutableState<Boolean>) {
    // Visibility comes from the same state the button and dismiss write.
    val gotIt = isShowDropDown.value
    ChatDropDownMenu(
        inputCondition = gotIt,
        content = { MenuIconButton(isShowDropDown) },
        onDismiss = { DismissDropDown(isShowDropDown) },
    )
}
