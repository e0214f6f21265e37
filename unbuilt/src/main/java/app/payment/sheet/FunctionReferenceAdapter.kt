/*
 * Bound function reference whose two-argument body is chosen by kind and works on the receiver
 * given to the superclass. Kind 0 forwards a mandate value, kind 1 computes and records a boolean,
 * and any other kind calls AndroidComposeView.f.
 */
package app.payment.sheet

import androidx.compose.ui.platform.AndroidComposeView
import kotlin.jvm.functions.Function2

class FunctionReferenceAdapter(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val kind: Int,
) : kotlin.jvm.internal.j(arity, flags, owner, boundReceiver, name, signature), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> run {
            val mandateInput = p1 as String?
            val mandateDisplay = p2 as Boolean
            val viewModel = receiver as C9.y_2

            // A null string passes null instead of a q9.b_2 built from it.
            viewModel.H.l(
                mandateInput?.let {
                    q9.b_2(it, mandateDisplay)
                }
            )
            Unit
        }
        1 -> run {
            val condition = p1 as zb.g_2
            val current = (p2 as Number).toInt()
            val marker = receiver as Db.l_2
            // True only when j(current) is false and i(current).g() is true; the result is both
            // stored in marker.b and returned.
            val result = !(condition.j(current) || !condition.i(current).g())
            marker.b = result
            result
        }
        else -> run {
            val first = p1 as r0.b_2
            val second = p2 as s0.d_2
            AndroidComposeView.f(receiver as AndroidComposeView, first, second)
        }
    }
}
