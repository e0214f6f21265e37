package com.alvarix.ui.theme

fun getBlack() = black
fun getCreamFFEEDD() = creamFFEEDD
fun getCreamFFF6EB() = creamFFF6EB
fun getCyan() = cyan
fun getFredokaRegularFont() = FredokaRegularFont
fun getGilroyBoldFont() = GilroyBoldFont
fun getGilroyMediumBoldFont() = GilroyMediumBoldFont
fun getGilroyNormalFont() = GilroyNormalFont
fun getGilroySemiFont() = GilroySemiFont
fun getGreen() = green
fun getGrey() = grey
fun getGrey8f8f8a() = grey8f8f8a
fun getGreyE1E1E1() = greyE1E1E1
fun getGrey_FFF6EB() = grey_FFF6EB
fun getInterItalicFont() = InterItalicFont
fun getInterMediumFont() = InterMediumFont
fun getMateBlack() = mateBlack
fun getOffWhite() = offWhite
fun getOutline_grey() = outline_grey
fun getPrimaryColor() = PrimaryColor
fun getRed() = red
fun getRed98061C() = red98061C
fun getTranparent() = tranparent
fun getTransparent_primary() = transparent_primary
fun getWhite() = white
