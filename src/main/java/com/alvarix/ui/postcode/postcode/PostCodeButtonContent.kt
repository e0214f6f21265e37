/*
 * Supplies the postcode confirm button's label: the confirm string in white Fredoka text.
 */
package com.alvarix.ui.postcode.postcode

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.FredokaNormalFont
import com.alvarix.ui.theme.white

internal object PostCodeButtonContent {
    /**
     * Operator invoke lets callers write PostCodeButtonContent(scope) as if it were a composable
     * function.
     */
    @Composable
    operator fun invoke(buttonScope: RowScope) {
        CommonTextViewSize16(text = stringResource(R.string.confirm), color = white, fontFamily = FredokaNormalFont)
    }
}
