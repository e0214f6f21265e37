/*
 * Callback that sets isCardsFalling to true at once, then launches a coroutine that navigates to
 * the reward screen 200 ms later.
 */
package com.alvarix.ui.profile

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.alvarix.ui.app_navigation.NavigationItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class StartRewardCountdown(
    val coroutineScope: CoroutineScope,
    val isCardsFalling: MutableState<Boolean>,
    val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        isCardsFalling.value = true
        coroutineScope.launch {
            // If the scope is cancelled during this pause, navigation never happens while the
            // falling flag stays true.
            delay(200)
            navController.navigate(route = NavigationItem.RewardScreen.route)
        }
    }
}
