package com.alvarix.ui.common_widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

// The sheet's visible body: a full-width column painted with the container colour in the sheet shape.
@Composable
internal fun CustomModalSheetContent(containerColor: Color, shape: Shape, content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.fillMaxWidth().background(containerColor, shape), content = content)
}
