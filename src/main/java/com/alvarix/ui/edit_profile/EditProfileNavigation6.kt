package com.alvarix.ui.edit_profile

import androidx.navigation.NavOptionsBuilder

/**
 * Used as a navigate options block; after popUpTo(0), back cannot return to this screen.
 */
class EditProfileNavigation6 : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        // Clear the whole back stack before navigating
        builder.popUpTo(0)
    }
}
