/*
 * A destination body that calls requestFullScreen(false) and then reads the RESTAURANT argument as
 * JSON.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import com.alvarix.model.Restaurant
import com.alvarix.ui.common_widget.requestFullScreen
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import androidx.navigation.NavBackStackEntry

val lambda1: @Composable (
  AnimatedContentScope.(NavBackStackEntry) -> Unit
)= {
    requestFullScreen(false)

    val json = it.arguments?.getString("RESTAURANT")
    if (!json.isNullOrEmpty()) {
        // The anonymous TypeToken subclass supplies the Restaurant type to Gson.
        Gson().fromJson<Restaurant>(json, object : TypeToken<Restaurant>() {}.type)
    }
}
