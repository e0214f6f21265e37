package com.alvarix.ui.theme

// The same theme values under the spellings the screens use.
val Black get() = black
val CreamFFEEDD get() = creamFFEEDD
val CreamFFF6EB get() = creamFFF6EB
val Cyan get() = cyan
val Cyan428BC1 get() = cyan428BC1
val Green get() = green
val Grey get() = grey
val Grey8f8f8a get() = grey8f8f8a
val GreyE1E1E1 get() = greyE1E1E1
val Grey_FFF6EB get() = grey_FFF6EB
val Lightgrey get() = lightgrey
val MateBlack get() = mateBlack
val OffWhite get() = offWhite
val OrangeFF5F00 get() = orangeFF5F00
val Outline_grey get() = outline_grey
val Red get() = red
val Red98061C get() = red98061C
val Red99071D get() = red99071D
val RedE41332 get() = redE41332
val Tranparent get() = tranparent
val Transparent_primary get() = transparent_primary
val Transparent_white get() = transparent_white
val White get() = white
val fredokaNormalFont get() = FredokaNormalFont
val fredokaRegularFont get() = FredokaRegularFont
val gilroyBoldFont get() = GilroyBoldFont
val gilroyMediumBoldFont get() = GilroyMediumBoldFont
val gilroyNormalFont get() = GilroyNormalFont
val gilroySemiFont get() = GilroySemiFont
val interItalicFont get() = InterItalicFont
val interMediumFont get() = InterMediumFont
val montserratBoldFont get() = MontserratBoldFont
val montserratMediumFont get() = MontserratMediumFont
val montserratSemiBoldFont get() = MontserratSemiBoldFont
val primaryColor get() = PrimaryColor

val whiteColor get() = white
val fieldTextColor get() = mateBlack
val fieldBackgroundColor get() = white
val fieldBorderColor get() = outline_grey
val fieldErrorColor get() = red
