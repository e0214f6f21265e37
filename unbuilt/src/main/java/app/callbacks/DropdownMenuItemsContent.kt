/*
 * Composable content lambda for a country dropdown. It resolves and draws the label, then emits
 * one entry per item in list order, each with its resolved label, icon, selection state, the
 * shared item color and a click handler.
 */
package app.callbacks

import T.D2
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class DropdownMenuItemsContent(
    val label: t8.a_2,
    val textColor: Long,
    val items: List<CountryItem>,
    val selectedItem: CountryItem?,
    val itemColor: Long,
    val onItemClick: Function1<CountryItem, Unit>
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val currentComposer = composer as Z.m_2
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x51) == 16 && (currentComposer as Z.q_2).E()) {
            currentComposer.R()
        } else {
            D2.b(
                N3.b_2.A(label, currentComposer),
                androidx.compose.foundation.layout.a_2.o(Modifier, 13, 5),
                textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                currentComposer, 0, 0, 131064
            )
            for (item in items) {
                val text = N3.b_2.A(item.label, currentComposer)
                val icon = item.icon
                // Items are compared by equality, so a null selectedItem marks no entry, and every
                // item equal to selectedItem is marked.
                val isSelected = item == selectedItem
                // Each entry gets its own handler, built from onItemClick and that item.
                val onClick = X.U0_2(onItemClick, 3, item)
                Qa.F_2.f(text, icon, isSelected, itemColor, onClick, currentComposer, 0)
            }
        }
        return Unit
    }
}
