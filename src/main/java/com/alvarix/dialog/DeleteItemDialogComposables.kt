/*
 * Holds a fixed "Confirm" button label as one composable lambda in a singleton object. Every use
 * shares the same instance instead of building a new lambda each time.
 */
package com.alvarix.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alvarix.ui.common_widget.CommonTextViewSize16CaptializeLetters
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.mateBlack

// Composable content of the delete item dialog that captures nothing and is shared
object DeleteItemDialogComposables {

    /**
     * The RowScope receiver lets this be passed to a button content slot that expects RowScope
     * content.
     */
    internal val buttonLabel: @Composable RowScope.() -> Unit = {
        CommonTextViewSize16CaptializeLetters(
            text = "Confirm",
            fontSize = 18.sp,
            fontWeight = FontWeight(400),
            textColor = mateBlack,
            fontFamily = GilroySemiFont
        )
    }
}
