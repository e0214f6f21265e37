package com.alvarix.ui.common_widget

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle

// Shows every character as a slightly lowered asterisk.
internal val asteriskVisualTransformation = VisualTransformation { text ->
    val annotatedString = buildAnnotatedString {
        // Empty input gives an empty string, so the only offset ever mapped is 0.
        text.forEach {
            withStyle(SpanStyle(baselineShift = BaselineShift(-0.5f))) {
                // Appending more than one character per input character would break the identity
                // offset mapping below.
                append("*")
            }
        }
    }
    // One asterisk per character, so offsets map one to one.
    TransformedText(annotatedString, AsteriskOffsetMapping())
}
