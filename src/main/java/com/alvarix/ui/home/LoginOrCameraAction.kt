package com.alvarix.ui.home

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.From_Home

/**
 * Dine-in entry point.  Three-way decision tree:
 *  1. User not logged in → show the login dialog.
 *  2. CAMERA permission already granted → navigate to `dineInPage/0`.
 *  3. Otherwise → request the permission through [launcher].
 */
class LoginOrCameraAction(
    private val myPreferences: MyPreferences,
    private val context: Context,
    private val navController: NavController?,
    private val launcher: ActivityResultLauncher<String>,
    private val showLoginDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Login is checked first, so a guest never reaches the camera permission prompt.
        if (myPreferences.getLoggedInUser() == null) {
            showLoginDialog.value = true
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            // The route is the dine-in base plus "/0". With a null controller nothing happens.
            navController?.navigate(NavigationItem.DINEINPAGE.route + "/" + From_Home)
        } else {
            // The outcome is delivered to the launcher's registered callback, not back to this
            // method.
            launcher.launch(Manifest.permission.CAMERA)
        }
    }
}
