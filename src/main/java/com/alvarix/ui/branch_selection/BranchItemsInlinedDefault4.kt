/*
 * Renders one branch row of a lazy list as a selectable BranchButton followed by a 16 dp spacer.
 * Rows share the selectedBranch state, so a click writes the row's branch name there and every row
 * reading it recomposes.
 */
package com.alvarix.ui.branch_selection

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.model.Branch

class BranchItemsInlinedDefault4(private val items: List<Branch>, private val selectedBranch: MutableState<String?>) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope, index: Int) {
        val branch = items[index]
        // Reuse the click handler unless the state or the branch changed.
        val onClick = remember(selectedBranch, branch) {
            { selectedBranch.value = branch.branch }
        }
        BranchButton(
            text = branch.branch,
            isSelected = selectedBranch.value == branch.branch,
            onClick = onClick
        )
        Spacer(Modifier.height(16.dp))
    }
}
