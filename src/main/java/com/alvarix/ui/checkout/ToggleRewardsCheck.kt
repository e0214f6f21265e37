/*
 * Flips isRewardsCheck on CartViewModel, then calls cartCalculations on the same view model.
 */
package com.alvarix.ui.checkout

import com.alvarix.ui.online_basket.CartViewModel

internal class ToggleRewardsCheck(
    private val viewModel: CartViewModel?,
) : Function0<Unit> {
    override fun invoke() {
        viewModel!!.isRewardsCheck.value = !viewModel!!.isRewardsCheck.value
        viewModel?.cartCalculations()
    }
}
