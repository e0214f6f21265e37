/*
 * Handles a click on the menu name text. When the offset falls on a span annotated "more", it puts
 * the menu name and description into the shared dialog title and message, then shows the dialog.
 */
package com.alvarix.ui.menu_detail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import com.alvarix.ui.common_widget.toNonNullString

internal class MenuNameMoreClickListener(
    private val annotatedText: AnnotatedString,
    private val menuName: String,
    private val menuDescription: String,
    private val title: MutableState<String>,
    private val message: MutableState<String>,
    private val showDialog: MutableState<Boolean>
) : Function1<Int, Unit> {
    override fun invoke(offset: Int) {
        // Only the first matching annotation is used. A click anywhere else leaves the dialog
        // untouched.
        annotatedText.getStringAnnotations("more", offset, offset).firstOrNull()
            ?.let {
                title.value = menuName.toNonNullString()
                message.value = menuDescription.toNonNullString()
                showDialog.value = true
            }
    }
}
