/*
 * Reads one pointer event in the Main pass and calls onConfirmed only when its type is Press; any
 * other event type returns without action, one event per invoke.
 */
package app.payment.sheet

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType

class ConfirmSuspendLambda(private val onConfirmed: () -> Unit) :
    suspend (AwaitPointerEventScope) -> Unit {

    override suspend fun invoke(scope: AwaitPointerEventScope) {
        val event = scope.awaitPointerEvent(PointerEventPass.Main)
        if (event.type == PointerEventType.Press) {
            onConfirmed()
        }
    }
}
