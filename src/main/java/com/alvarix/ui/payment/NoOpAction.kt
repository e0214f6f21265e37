/*
 * Singleton zero-argument callback whose invocation has no effect.
 */
package com.alvarix.ui.payment

internal object NoOpAction : Function0<Unit> {

    override fun invoke() {
    }
}
