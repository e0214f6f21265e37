/*
 * Coroutine body that collects a state flow into an EventCollector of kind 0, so each state value
 * reaches the target fragment's primary button for as long as the collecting scope stays active.
 */
package app.payment.sheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class StateObserverCoroutine(sourceStateFlow: StateFlow<Any?>, targetFragment: BasePaymentFragment) : suspend (CoroutineScope) -> Unit {
    val sourceStateFlow: StateFlow<Any?>
    val targetFragment: BasePaymentFragment
    init {
        this.sourceStateFlow = sourceStateFlow
        this.targetFragment = targetFragment
    }
    override suspend fun invoke(p1: CoroutineScope) {
        val sourceStateFlow = sourceStateFlow
        val collector = EventCollector(targetFragment, 0)
        sourceStateFlow.collect(collector)
    }
}
