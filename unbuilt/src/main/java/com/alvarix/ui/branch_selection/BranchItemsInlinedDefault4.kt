package com.alvarix.ui.branch_selection

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.model.Branch
import kotlin.jvm.internal.Lambda

class BranchItemsInlinedDefault4(private val items: List<Branch>, private val selectedBranch: MutableState<String?>) : Lambda<Unit>(4), (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        var flags = flags
        // Unless the caller already reported it, record whether item changed: 4 if so, 2 if not.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.changed(item)) 4 else 2
        }
        // Same for index: 32 if changed, 16 if not.
        if ((flags and 48) == 0) {
            flags = flags or if (composer.changed(index)) 32 else 16
        }
        // Neither the item nor the index changed: skip this group.
        if ((flags and 147) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Throws if index is outside items.
        val branch = items[index]
        // Reuse the click handler unless the state or the branch changed.
        val invalid = composer.changed(selectedBranch) or composer.changed(branch)
        var onClick = composer.rememberedValue()
        if (invalid || onClick === Composer.Empty) {
            // Captures this row's branch name, so each row selects only its own branch.
            onClick = { `SelectBranchScreen$lambda$2`(selectedBranch, branch.branch) }
            composer.updateRememberedValue(onClick)
        }
        // Rows whose branch names are equal all show as selected together.
        BranchButton(
            branchName = branch.branch,
            isSelected = `SelectBranchScreen$lambda$1`(selectedBranch) == branch.branch,
            onClick = onClick as () -> Unit
        )
        Spacer(Modifier.height(16.dp))
    }
}
