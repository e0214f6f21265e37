package com.alvarix.ui.common_widget

import Z0.t_2

/**
 * Offsets map one-to-one both ways, so transformed text must keep the original length.
 */
class AsteriskOffsetMapping : t_2 {
    override fun originalToTransformed(offset: Int): Int {
        return offset
    }

    override fun transformedToOriginal(offset: Int): Int {
        return offset
    }
}
