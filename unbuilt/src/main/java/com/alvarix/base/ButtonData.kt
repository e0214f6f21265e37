package com.alvarix.base

import x0.b_2

/**
 * Equality and copy cover all three fields.
 */
data class ButtonData(
    val text: String,
    val icon: b_2,
    val buttonIcon: b_2
)
