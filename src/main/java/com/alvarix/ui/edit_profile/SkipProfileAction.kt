/*
 * Marks the profile as skipped and then navigates to the postcode instructions if no postcode is
 * stored, or to the homepage if one is.
 */
package com.alvarix.ui.edit_profile

import androidx.navigation.NavController
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.utils.MyPreferences

class SkipProfileAction(private val preferences: MyPreferences, private val navController: NavController) : Function0<Unit> {
    override fun invoke() {
        preferences.setSkipProfile(true)
        when (preferences.getCurrentPostcode()) {
            null -> {
                navController.navigate(NavigationItem.POST_CODE_INSTRUCTION.route) {
                    // popUpTo(0) clears the whole back stack, so Back cannot return to this
                    // screen.
                    popUpTo(0)
                }
            }
            else -> {
                navController.navigate(NavigationItem.HOMEPAGE.route) {
                    popUpTo(0)
                }
            }
        }
    }
}
