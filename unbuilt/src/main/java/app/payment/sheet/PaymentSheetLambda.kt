/*
 * A one-argument callback whose kind decides what it configures: kinds 0 and 1 write semantics
 * properties on a SemanticsPropertyReceiver, and any other kind sets a PayButton's alpha, enabled
 * state and click listener from enabled and target.
 */
package app.payment.sheet

import X.m2_2
import X.r2_2
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import com.google.android.gms.wallet.button.PayButton

class PaymentSheetLambda(
    private val kind: Int,
    private val target: Any?,
    private val enabled: Boolean,
) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                with(p0 as SemanticsPropertyReceiver) {
                    R0.t_2.g(this, "PaymentSheetSavedPaymentOption")
                    this[R0.r_2.A] = this@PaymentSheetLambda.enabled
                    // Kind 0 expects target to be a String, which is wrapped as the only
                    // AnnotatedString in the list.
                    this[R0.r_2.u] = listOf(AnnotatedString(target as String))
                }
            }
            1 -> {
                with(p0 as SemanticsPropertyReceiver) {
                    // This property is written only when disabled, while the accessibility action
                    // is set in both cases.
                    if (!this@PaymentSheetLambda.enabled) this[R0.r_2.i] = Unit
                    this[R0.i_2.g] = AccessibilityAction(null, m2_2(target as r2_2, 0))
                }
            }
            else -> {
                val button = p0 as PayButton
                // A disabled button is drawn at half opacity and loses its click listener.
                button.alpha = if (enabled) 1.0f else 0.5f
                button.isEnabled = enabled
                if (enabled) {
                    button.setOnClickListener(com.google.android.material.datepicker.j(target, 2))
                } else {
                    button.setOnClickListener(null)
                }
            }
        }
    }
}
