/*
 * Describes one profile menu entry. @Keep stops code shrinking from stripping or renaming the
 * class.
 */
package com.alvarix.model

import androidx.annotation.Keep

@Keep
data class ProfileMenuModel(
    val id: Int = 0,
    val menu: String,
    val menuDrawableId: Int = 0,
    val description: String? = "",
    val isLastItem: Boolean = false,
    val isCheck: Boolean = false,
    val isDeleteAccount: Boolean = false,
    val webViewUrl: String = "",

    var faqList: List<FAQ> = ArrayList(),
    var newFaqList: List<FAQ> = ArrayList(),
)
