/*
 * Suspends while source is collected into a PaymentContentLambda2Collector built from onResult
 * with kind 1, for as long as the collection runs.
 */
package app.payment.sheet

import kotlinx.coroutines.CoroutineScope
import state.StateSource

class PaymentResultCollector(
    val source: StateSource,
    val onResult: Function1<*, *>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val collector = PaymentContentLambda2Collector(onResult, 1)
        source.collect(collector)
    }
}
