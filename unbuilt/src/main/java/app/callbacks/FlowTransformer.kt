/*
 * Adapts each value arriving from an upstream flow and emits the result to downstream; kind, fixed
 * per instance, decides how the value is cast and mapped, and a value of another type throws
 * ClassCastException.
 */
package app.callbacks

import qb.FlowCollector

/** Maps each upstream value and passes the result on to [downstream]; [kind] picks the mapping. */
class FlowTransformer(val downstream: FlowCollector<Any?>, val owner: v1_2, val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?): Unit = when (kind) {
        0 -> {
            val actualValue = value as String
            downstream.emit(
                owner.n.k(
                    actualValue
                )
            )
        }
        1 -> {
            val actualValue = value as Boolean
            // The receiver of takeIf is evaluated first, so f() still runs when the flag is false;
            // only its result is dropped and null is emitted.
            downstream.emit(
                    owner.A.value.f().takeIf { actualValue }
            )
        }
        else -> {
            val actualValue = value as H1_2
            downstream.emit(
                    actualValue.a() || !actualValue.a() && owner.o && actualValue.c()
            )
        }
    }
}
