package com.alvarix.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.alvarix.AppResources
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.GilroySemiFont

/**
 * Content of the Cancel button in the DeleteItemDialog.
 */
internal val DeleteItemDialogCancelContent: @Composable RowScope.() -> Unit = {
    CommonTextViewSize16(
        text = "Cancel",
        color = colorResource(id = AppResources.color.primary_color),
        fontFamily = GilroySemiFont,
    )
}
