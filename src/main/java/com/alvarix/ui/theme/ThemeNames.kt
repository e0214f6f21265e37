package com.alvarix.ui.theme

// The same theme values under the spellings the screens use.

val whiteColor get() = white
val fieldTextColor get() = mateBlack
val fieldBackgroundColor get() = white
val fieldBorderColor get() = outline_grey
val fieldErrorColor get() = red
