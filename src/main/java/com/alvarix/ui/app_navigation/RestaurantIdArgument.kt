/*
 * Configures the restaurant id argument as a string with a default value, which is read from
 * preferences through the application singleton.
 */
package com.alvarix.ui.app_navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import com.alvarix.base.MyApp
import com.alvarix.ui.common_widget.toNonNullString

internal object RestaurantIdArgument : (NavArgumentBuilder) -> Unit {
  override fun invoke(builder: NavArgumentBuilder) {
    // The default is captured when invoke runs, so later preference changes do not alter an
    // argument already built.
    builder.type = NavType.StringType
    // Defaults to the restaurant currently stored in the preferences.
    builder.defaultValue = MyApp.ourInstance.myPreferences.getCurrentRestaurantId().toNonNullString()
  }
}
