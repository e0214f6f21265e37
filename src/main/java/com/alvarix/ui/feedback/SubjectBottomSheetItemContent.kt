/*
 * Holds one reusable lazy-list item body that only inserts a vertical margin of 24.
 */
package com.alvarix.ui.feedback

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.alvarix.ui.common_widget.MarginVertical

internal object SubjectBottomSheetItemContent {
  val bottomMargin: @Composable LazyItemScope.() -> Unit = {
    MarginVertical(24)
  }
}
