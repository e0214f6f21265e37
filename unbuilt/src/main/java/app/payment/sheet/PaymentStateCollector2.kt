/*
 * Suspends while passing the lifecycle owner, and a PrimaryButtonStateCollector over the UI state
 * flow and fragment, to j0_2.n. BasePaymentFragment launches this on its view lifecycle scope.
 */
package app.payment.sheet

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.j0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class PaymentStateCollector2(
    val owner: LifecycleOwner,
    val uiState: StateFlow<*>,
    val fragment: BasePaymentFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        j0_2.n(owner, PrimaryButtonStateCollector(uiState, null, fragment))
    }
}
