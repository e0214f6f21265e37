/*
 * Composable restart lambda that passes its stored arguments, together with the current composer,
 * to Qa.F_2.e.
 */
package app.callbacks

import kotlin.jvm.internal.Lambda

class PhoneNumberFieldContent(
    val enabled: Boolean,
    val label: t8.a_2,
    val selectedItem: CountryItem?,
    val items: List<CountryItem>,
    val onSelect: Function1<CountryItem, Unit>,
    val cardBackground: Long,
    val labelBackground: Long,
    val onDismiss: Function0<Unit>,
    val changed: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        val currentComposer = composer as Z.m_2
        // The changedFlags argument is not read; the flags come from the stored changed value with
        // its lowest bit set (for example, 4 becomes 5), passed through Z.d_2.i0.
        val updatedFlags = Z.d_2.i0(changed or 1)
        Qa.F_2.e(
            enabled, label, selectedItem, items, onSelect,
            cardBackground, labelBackground, onDismiss,
            currentComposer, updatedFlags
        )
        return Unit
    }
}
