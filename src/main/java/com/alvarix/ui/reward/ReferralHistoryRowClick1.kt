/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.alvarix.ui.reward

object ReferralHistoryRowClick1 : () -> Unit {
    override fun invoke() {
    }
}
