/*
 * Compose lambda that renders one row of a lazy payment list. It first records in a dirty bitmask
 * whether the scope and index changed and skips recomposition when neither did. Otherwise it reads
 * the item at index, derives enabled and selected state from the captured flags and group, builds
 * a semantics and test-tag modifier, and hands all of it with the callbacks to
 * CommonUtils.showElement.
 */
package app.payment.sheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import app.util.CommonUtils
import payment.ui.PaymentGroup
import payment.ui.PaymentSelection

class LazyItemsLambda(
    private val items: List<PaymentSelection>,
    private val hasSelection: Boolean,
    private val isEditing: Boolean,
    private val group: PaymentGroup,
    private val spacing: Float,
    private val onClick: () -> Unit,
    private val onEdit: (PaymentSelection) -> Unit,
    private val onDelete: (PaymentSelection) -> Unit,
    private val onSelect: (PaymentSelection) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Record whether scope and index changed, then skip when neither did.
        var dirty = changed
        if ((changed and 0xe) == 0) {
            // Fills the scope slot (mask 0xe) only when the caller left it at 0: 4 marks it
            // changed, 2 unchanged.
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        if ((changed and 0x70) == 0) {
            // Same for the index slot (mask 0x70): 32 for changed, 16 for unchanged.
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // 146 contains the 2 and 16 set above for an unchanged scope and index, so the skip
        // happens only when both are unchanged and the composer allows skipping.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The index comes from the lazy list; an index outside items throws
        // IndexOutOfBoundsException.
        val item = items[index]
        // Any existing selection disables the row; otherwise it is enabled outside edit mode, or
        // in edit mode only if the item reports enabled. E.g. hasSelection=false, isEditing=true,
        // item disabled gives false.
        val enabled = !hasSelection && (!isEditing || item.isEnabled())
        // Edit mode always yields false, whatever the group's selected index.
        val selected = item == Qa.n_2.f0(group.selectedIndex, group.items) && !isEditing
        val semantics = Modifier.semantics(
            mergeDescendants = false,
            properties = KeyedSemanticsLambda.SEMANTICS_SETTER,
        )
        // animateItem needs the LazyItemScope receiver, hence the with(scope) block; the test tag
        // is the item's type name.
        val modifier = with(scope) { semantics.testTag(item.type.name).animateItem() }
        CommonUtils.showElement(
            item = item,
            spacing = spacing,
            selected = enabled,
            enabled = isEditing,
            expanded = selected,
            onSelect = onClick,
            onEdit = onEdit,
            onDelete = onDelete,
            onShown = onSelect,
            modifier = modifier,
            composer = composer,
            changed = 8,
        )
    }
}
