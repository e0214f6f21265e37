package com.alvarix.ui.dinein_menu

// Opens the dialog when the clicked offset carries a "more" annotation.
internal class EposMenuItemsAnnotatedClickLambda(
  private val annotatedText: androidx.compose.ui.text.AnnotatedString,
  private val showDialog: androidx.compose.runtime.MutableState<kotlin.Boolean>
) : kotlin.jvm.internal.Lambda<kotlin.Unit>(1), kotlin.jvm.functions.Function1<kotlin.Int, kotlin.Unit> {
  override fun invoke(offset: kotlin.Int) {
    // Passing offset as both start and end matches only annotations whose range covers that clicked
    // offset.
    annotatedText.getStringAnnotations("more", offset, offset).firstOrNull()
        ?.let { showDialog.value = true }
  }
}
