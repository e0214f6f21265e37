/*
 * Immutable holder for one text field's label, hint, value and error display.
 */
package com.alvarix.ui.verify_email

data class TextFieldValue(
    val label:String="",
    val hint:String="",
    val value:String="",
    val isShowError:Boolean = false,
    val error:String = ""
)
