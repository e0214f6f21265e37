/*
 * Sets showDialog to true when the clicked character offset carries a "more" string annotation;
 * clicks anywhere else do nothing.
 */
package com.alvarix.ui.menu

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString

private class MoreAnnotationClick(
    private val annotatedText: AnnotatedString,
    private val showDialog: MutableState<Boolean>
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        annotatedText.getStringAnnotations("more", offset, offset).firstOrNull()?.let { annotation ->
            showDialog.value = true
        }
    }
}
