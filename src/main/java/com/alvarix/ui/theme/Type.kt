/*
 * Sets the app typography and a set of named font families. Only bodyLarge is overridden (16sp
 * text on 24sp lines), and each family binds one bundled font resource at one weight, for screens
 * to pass as fontFamily.
 */
package com.alvarix.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alvarix.R

/**
 * All other Material text styles keep the library defaults.
 */
val Typography = Typography(
    bodyLarge = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.5.sp
    )
)

// GilroyBoldFont loads montserrat_bold_font, the same file and weight as MontserratBoldFont.
val GilroyBoldFont = FontFamily(Font(R.font.montserrat_bold_font, FontWeight(700)))
/**
 * Each family holds a single Font, so any weight a screen asks for resolves to this one file.
 */
val GilroyMediumBoldFont = FontFamily(Font(R.font.montserrat_medium_font, FontWeight(500)))
val GilroyNormalFont = FontFamily(Font(R.font.gilroy_regular, FontWeight(400)))
val GilroySemiFont = FontFamily(Font(R.font.montserrat_semi_bold, FontWeight(400)))
val FredokaNormalFont = FontFamily(Font(R.font.fredoka_semi_bold, FontWeight(400)))
val FredokaRegularFont = FontFamily(Font(R.font.fredoka_regular, FontWeight(500)))
val MontserratBoldFont = FontFamily(Font(R.font.montserrat_bold_font, FontWeight(700)))
val MontserratMediumFont = FontFamily(Font(R.font.montserrat_medium_font, FontWeight(500)))
val MontserratSemiBoldFont = FontFamily(Font(R.font.montserrat_semi_bold, FontWeight(600)))
val InterMediumFont = FontFamily(Font(R.font.inter_medium_font, FontWeight(500)))
val InterItalicFont = FontFamily(Font(R.font.inter_italic_font, FontWeight(400)))
