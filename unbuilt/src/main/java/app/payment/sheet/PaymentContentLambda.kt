/*
 * Captures every argument of a saved card row and replays CommonUtils.cardItemRow with the
 * composer it is invoked with, so the row can recompose on its own. Both kinds make the same call
 * with the same arguments.
 */
package app.payment.sheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.util.CommonUtils
import payment.ui.PaymentSelection

class PaymentContentLambda(
    private val selection: PaymentSelection,
    private val width: Float,
    private val isEditing: Boolean,
    private val isEnabled: Boolean,
    private val isSelected: Boolean,
    private val canRemove: Boolean,
    private val onItemSelected: (Any?) -> Unit,
    private val onModifyItem: (Any?) -> Unit,
    private val onRemoveItem: (Any?) -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * The p1 argument is not read; the flags come from the captured changed value.
     */
    override fun invoke(p0: Composer, p1: Int) {
        when (kind) {
            0 -> {
                // Sets bit 1 of the captured flags, so 4 becomes 5 and 5 stays 5, before
                // updateChangedFlags adjusts them.
                val changedFlags = updateChangedFlags(changed or 1)
                CommonUtils.cardItemRow(
                    selection,
                    width,
                    isEditing,
                    isEnabled,
                    isSelected,
                    canRemove,
                    onItemSelected,
                    onModifyItem,
                    onRemoveItem,
                    modifier,
                    p0,
                    changedFlags
                )
            }
            else -> {
                // Derived the same way as in the kind 0 branch, so each kind passes identical
                // flags to cardItemRow.
                val changedFlags = updateChangedFlags(changed or 1)
                CommonUtils.cardItemRow(
                    selection,
                    width,
                    isEditing,
                    isEnabled,
                    isSelected,
                    canRemove,
                    onItemSelected,
                    onModifyItem,
                    onRemoveItem,
                    modifier,
                    p0,
                    changedFlags
                )
            }
        }
    }
}
