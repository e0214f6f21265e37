package com.alvarix.ui.chat

import Z.Y_2

/**
 * Despite the name, this always sets the flag to true and never toggles.
 */
fun ToggleDropDownOpen(
    isShowDropDown: Y_2
) {
    setIsShowDropDown(isShowDropDown, true)
}
