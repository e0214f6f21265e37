package com.alvarix.ui.become_partner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.fredokaNormalFont

/**
 * Holds the screen as a no-argument composable value, so it can be passed wherever a composable
 * slot is expected.
 */
val becomePartnerLambda1: @Composable () -> Unit = lambda@{
    BecomePartnerScreen()
}

/**
 * White label at weight 500.
 */
val getStartedButtonContent: @Composable RowScope.() -> Unit = {
    CommonTextViewSize16(
        text = "Get Started",
        fontWeight = FontWeight(500),
        color = colorResource(id = R.color.white),
        fontFamily = fredokaNormalFont,
    )
}

/**
 * Same styling as getStartedButtonContent, but in the primary colour.
 */
val continueButtonContent: @Composable RowScope.() -> Unit = {
    CommonTextViewSize16(
        text = "Continue",
        fontWeight = FontWeight(500),
        color = colorResource(R.color.primary_color),
        fontFamily = fredokaNormalFont,
    )
}
