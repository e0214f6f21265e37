/*
 * Function object that does nothing when invoked, usable as an empty callback.
 */
package com.alvarix.ui.checkout

internal object CheckoutNoOpAction : () -> Unit {
    override fun invoke() {}
}
