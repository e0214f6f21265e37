/*
 * Maps cursor offsets unchanged in both directions, so it suits only transformations that keep
 * text length.
 */
package com.alvarix.ui.common_widget

import androidx.compose.ui.text.input.OffsetMapping

class AsteriskOffsetMapping : OffsetMapping {
    override fun originalToTransformed(offset: Int): Int {
        return offset
    }

    override fun transformedToOriginal(offset: Int): Int {
        return offset
    }
}
