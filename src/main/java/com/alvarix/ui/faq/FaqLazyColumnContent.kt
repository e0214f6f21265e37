/*
 * Plugs into a lazy list's content as a function, emitting one help answer row per FAQ entry, each
 * wired to a click handler that writes the entry back into the shared state list.
 */
package com.alvarix.ui.faq

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.FAQ
import com.alvarix.ui.help.HelpAnswerItemRow

class FaqLazyColumnContent(
    private val subMenuList: SnapshotStateList<FAQ>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val size = subMenuList.size
        // With no key, rows are tracked by position, so reordering the list rebinds rows by index.
        lazyListScope.items(
            count = size,
            key = null,
            contentType = { null }
        ) { index ->
            val faq = subMenuList[index]
            // Keyed on the list instance, so the same lambda is reused until a different list is
            // passed.
            val onCategoryClick = remember(subMenuList) {
                { clicked: FAQ ->
                    // Stores the clicked entry back at its position in the list
                    val position = subMenuList.indexOf(clicked)
                    // indexOf gives -1 when no equal entry remains, skipping the write; with
                    // duplicates only the first match is replaced.
                    if (position >= 0) {
                        subMenuList[position] = clicked
                    }
                }
            }
            HelpAnswerItemRow(
                model = faq,
                onItemClick = onCategoryClick
            )
        }
    }
}
