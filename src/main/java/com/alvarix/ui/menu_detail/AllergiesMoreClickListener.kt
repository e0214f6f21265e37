/*
 * Handles a click on the allergies text. When the clicked offset lies on a span annotated "more",
 * it sets the shared dialog state to an empty title and the full allergies text, then shows the
 * dialog.
 */
package com.alvarix.ui.menu_detail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import com.alvarix.ui.common_widget.toNonNullString

internal class AllergiesMoreClickListener(
    private val annotatedText: AnnotatedString,
    private val allergiesText: String,
    private val title: MutableState<String>,
    private val message: MutableState<String>,
    private val showDialog: MutableState<Boolean>
) : Function1<Int, Unit> {
    override fun invoke(offset: Int) {
        // Clicks outside the tagged span find no annotation and leave the dialog state unchanged.
        annotatedText.getStringAnnotations("more", offset, offset).firstOrNull()
            ?.let {
                title.value = ""
                message.value = allergiesText.toNonNullString()
                showDialog.value = true
            }
    }
}
