package com.alvarix.ui.chat

import Z.Y_2

/**
 * Always sets the flag to false; the counterpart of ToggleDropDownOpen.
 */
fun DismissDropDown(isShowDropDown: Y_2) {
    setIsShowDropDown(isShowDropDown, false)
}
