/*
 * Opens a dialog when a click lands on text annotated with the tag "more".
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString

private class CartItemMoreAnnotationClick(
    private val annotatedText: AnnotatedString,
    private val showDialog: MutableState<Boolean>
) :
    (Int) -> Unit {
    override fun invoke(offset: Int) {
        // Queries only at the clicked offset, so clicks outside any "more" span find nothing and
        // change no state.
        annotatedText.getStringAnnotations(tag = "more", start = offset, end = offset)
            .firstOrNull()?.run {
                showDialog.value = true
            }
    }
}
