package com.alvarix.ui.reward

import o2.p_2

/**
 * Each invocation calls q once on the supplied controller.
 */
class ReferralHistoryBackClick(private val navController: p_2) : () -> Unit {
    override fun invoke() {
        navController.q()
    }
}
