/*
 * One-argument function objects that pick their behaviour by kind: kind 0 takes a String and
 * returns Unit, kind 1 builds a list key from a payment option, and any other kind sets a
 * semantics property to true; the companion holds one shared instance per kind.
 */
package app.payment.sheet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda
import payment.ui.PaymentOptionItem
import payment.ui.PaymentSelection

/** Lambda implementations for keyed/semantics helpers. */
class KeyedSemanticsLambda(
    arity: Int,
    private val kind: Int,
) : Lambda<Any>(arity), (Any?) -> Any {
    override fun invoke(p0: Any?): Any {
        return when (kind) {
            0 -> {
                p0 as String
                Unit
            }
            1 -> {
                val item = p0 as PaymentOptionItem
                val selection = item as? PaymentSelection
                val id = selection?.paymentMethod?.id
                // Nulls are dropped before joining, so type "card" with id "pm_1" gives
                // "card-pm_1", and an item that is not a PaymentSelection yields only its type.
                listOfNotNull(item.type, id).joinToString("-")
            }
            else -> {
                (p0 as SemanticsPropertyReceiver)[R0.s.a] = true
                Unit
            }
        }
    }

    companion object {
        /** Accepts a text value and ignores it. */
        val IGNORE_TEXT: (Any?) -> Any = KeyedSemanticsLambda(1, 0)

        /** Keyed joiner. */
        val KEY_JOINER: (Any?) -> Any = KeyedSemanticsLambda(1, 1)

        /** Semantics enabler. */
        val SEMANTICS_SETTER: (Any?) -> Any = KeyedSemanticsLambda(1, 2)
    }
}
