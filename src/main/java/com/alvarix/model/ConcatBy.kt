package com.alvarix.model

import com.alvarix.ui.common_widget.toNonNullString

fun String?.concatBy(separator: String, other: String?): String =
    toNonNullString() + separator + other.toNonNullString()
