/*
 * Closes the drop-down by setting the shared visibility state to false.
 */
package com.alvarix.ui.chat

import androidx.compose.runtime.MutableState

fun DismissDropDown(isShowDropDown: MutableState<Boolean>) {
    isShowDropDown.value = false
}
