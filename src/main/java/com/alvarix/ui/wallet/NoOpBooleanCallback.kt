/*
 * Private singleton callback that ignores its Boolean argument and does nothing.
 */
package com.alvarix.ui.wallet

private object NoOpBooleanCallback : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {}
}
