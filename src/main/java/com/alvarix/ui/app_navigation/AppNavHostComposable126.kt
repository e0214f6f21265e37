/*
 * Opens the shared web view for a navigation entry. It reads the target address from the
 * "WEB_VIEW_URL" string argument and passes it to AppWebView with the controller and view model
 * held by the instance.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_webview.AppWebView
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.common_widget.toNonNullString

internal class AppNavHostComposable126(
    private val baseViewModel: BaseViewModel,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry
    ) {
        val webViewUrl = entry.arguments?.getString("WEB_VIEW_URL")
        requestFullScreen(false)
        // A missing argument is not passed on as null: toNonNullString converts the nullable value
        // before it reaches the non-null url parameter.
        AppWebView(
            navController = navController,
            baseViewModel = baseViewModel,
            url = webViewUrl.toNonNullString()
        )
    }
}
