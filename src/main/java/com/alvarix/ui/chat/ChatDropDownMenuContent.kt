/*
 * Connects the chat drop-down to one shared Boolean: the menu icon sets it true, and a dismiss
 * request sets it false.
 */
package com.alvarix.ui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable

@Composable
fun ChatDropDownMenuContent(isShowDropDown: MutableState<Boolean>) {
    val gotIt = isShowDropDown.value
    ChatDropDownMenu(
        expanded = gotIt,
        onMenuDraw = { MenuIconButton(isShowDropDown) },
        onDismissRequest = { DismissDropDown(isShowDropDown) },
    )
}
