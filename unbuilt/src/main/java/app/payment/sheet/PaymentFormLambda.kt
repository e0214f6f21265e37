/*
 * Captures every argument of a CommonUtils.showElement call and replays that call when invoked
 * with a composer. The changed mask comes from the stored changedFlags with bit 0 forced on and
 * passed through updateChangedFlags.
 */
package app.payment.sheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.util.CommonUtils
import payment.ui.PaymentSelection

class PaymentFormLambda(
    private val item: PaymentSelection,
    private val spacing: Float,
    private val selected: Boolean,
    private val enabled: Boolean,
    private val expanded: Boolean,
    private val onSelect: () -> Unit,
    private val onEdit: (PaymentSelection) -> Unit,
    private val onDelete: (PaymentSelection) -> Unit,
    private val onShown: (PaymentSelection) -> Unit,
    private val modifier: Modifier,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed value is not read; only the flags captured at construction decide the
     * mask.
     */
    override fun invoke(composer: Composer, changed: Int) {
        CommonUtils.showElement(
            item = item,
            spacing = spacing,
            selected = selected,
            enabled = enabled,
            expanded = expanded,
            onSelect = onSelect,
            onEdit = onEdit,
            onDelete = onDelete,
            onShown = onShown,
            modifier = modifier,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 1),
        )
    }
}
