/*
 * A second shared no-argument callback whose invoke body is empty.
 */
package com.alvarix.ui.reward

object ReferralHistoryRowClick2 : () -> Unit {
    override fun invoke() {
    }
}
