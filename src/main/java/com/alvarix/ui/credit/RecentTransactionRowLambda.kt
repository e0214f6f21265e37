/*
 * A callback that takes no arguments and does nothing when invoked.
 */
package com.alvarix.ui.credit

internal object RecentTransactionRowLambda : () -> Unit {
    override fun invoke() {
    }
}
