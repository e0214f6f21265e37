package com.alvarix.ui.app_navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Declares a navigation argument as a string that is also allowed to be null.
 */
internal object NullableArgumentSetup30 : (NavArgumentBuilder) -> Unit {
  override fun invoke(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
    builder.nullable = true
  }
}
