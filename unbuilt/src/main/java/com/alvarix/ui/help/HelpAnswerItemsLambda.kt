/*
 * Emits LazyColumn content from a function object: each FAQ in the state list becomes a
 * HelpAnswerItemRow with a click handler built from the whole list.
 */
package com.alvarix.ui.help

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.FAQ

// LazyColumn content: one answer row per FAQ entry.
internal class HelpAnswerItemsLambda(
    private val subMenuList: SnapshotStateList<FAQ>
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        scope.items(subMenuList) { faq ->
            val onClick = remember(subMenuList) {
                HelpAnswerClick(subMenuList)
            }
            HelpAnswerItemRow(
                model = faq,
                onItemClick = onClick
            )
        }
    }
}
