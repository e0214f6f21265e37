package com.alvarix.ui.home

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.utils.From_Home

/**
 * Camera permission request result callback.  Granted → navigate straight
 * to the dine-in page; denied → show the rationale dialog that explains
 * why camera access is needed.
 */
class CameraPermissionResultHandler(
    private val navController: NavController?,
    private val showRationalDialog: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        // This uses the same dine-in route as the already-granted path, so both ways in land on
        // the same page.
        if (granted) {
            navController?.navigate(NavigationItem.DINEINPAGE.route + "/" + From_Home)
        } else {
            showRationalDialog.value = true
        }
    }
}
