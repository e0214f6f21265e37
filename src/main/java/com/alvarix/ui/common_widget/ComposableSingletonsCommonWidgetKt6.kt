/*
 * Holds a composable lambda that shows the text "Cancel" at size 16 in the primary colour and the
 * semi-bold Gilroy font.
 */
package com.alvarix.ui.common_widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.alvarix.R
import com.alvarix.ui.theme.GilroySemiFont

internal object ComposableSingletonsCommonWidgetKt6 {
    /**
     * The RowScope receiver means the lambda can only be invoked from inside a Row scope.
     */
    val content: @Composable RowScope.() -> Unit = {

        CommonTextViewSize16(
            text = "Cancel",
            color = colorResource(R.color.primary_color),
            fontFamily = GilroySemiFont
        )

    }
}
