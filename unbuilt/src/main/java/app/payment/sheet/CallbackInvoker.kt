/*
 * Indices 0 to 3 call the target with one fixed argument each and index 4 with none, all returning
 * Unit instead of the target's result; any other index returns the target itself without calling
 * it.
 */
package app.payment.sheet

import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
class CallbackInvoker(
    val target: Any?,
    val caseIndex: Int,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                (target as (Any?) -> Any?).invoke(V.a)
                Unit
            }
            1 -> {
                (target as (Any?) -> Any?).invoke(U.a)
                Unit
            }
            2 -> {
                (target as (Any?) -> Any?).invoke(T_2.a)
                Unit
            }
            3 -> {
                (target as (Any?) -> Any?).invoke(S_2.a)
                Unit
            }
            4 -> {
                (target as () -> Any?).invoke()
                Unit
            }
            else -> target
        }
    }
}
