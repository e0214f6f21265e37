/*
 * Sets the drop-down state to true; calling it again changes nothing.
 */
package com.alvarix.ui.chat

import androidx.compose.runtime.MutableState

fun ToggleDropDownOpen(
    isShowDropDown: MutableState<Boolean>
) {
    isShowDropDown.value = true
}
