/*
 * A no-argument callback whose invocation does nothing at all.
 */
package com.alvarix.ui.dine_in_history

internal object CompletedDienInRawLambda : () -> Unit {
    override operator fun invoke() {
    }

}
