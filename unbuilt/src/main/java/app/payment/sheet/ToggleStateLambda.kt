/*
 * Sets a shared shown flag and reports the change: kind 0 sends ShownEvent only on a change from
 * false to true, while any other kind always hides and sends HiddenEvent, even when already
 * hidden.
 */
package app.payment.sheet

import androidx.compose.runtime.MutableState

class ToggleStateLambda(
    private val kind: Int,
    private val shown: MutableState<Boolean>,
    private val onEvent: (Any?) -> Unit,
) : () -> Unit {

    override fun invoke() {
        invoke(kind)
    }

    private fun invoke(kind: Int) {
        when (kind) {
            0 -> {
                if (!shown.value) {
                    shown.value = true
                    onEvent(ShownEvent)
                }
            }
            else -> {
                shown.value = false
                onEvent(HiddenEvent)
            }
        }
    }
}
