/*
 * Draws the fixed "Cancel" label for the time slots dialog's text button, at 18 sp in
 * GilroySemiFont and mateBlack, through CommonTextViewSize16. The object holds no state.
 */
package com.alvarix.ui.time_slots

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.mateBlack

/**
 * Label of the cancel text button in the time slots dialog.
 */
internal object TimeSlotsDialogCancelLambda {
	@Composable
	operator fun invoke(
        textButtonScope: RowScope) {
        val labelText = "Cancel"
        val fontSize = 18.sp
        CommonTextViewSize16(
		    text = labelText,
		    fontSize = fontSize,
		    color = mateBlack,
		    fontFamily = GilroySemiFont
		)
	}

}
