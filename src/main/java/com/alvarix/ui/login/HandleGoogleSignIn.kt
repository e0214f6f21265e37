/*
 * Returns a coroutine block that copies a Google account into the caller's Compose state and
 * starts the view model's social login with the stored FCM token.
 */
package com.alvarix.ui.login

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import kotlinx.coroutines.CoroutineScope

// Stores the Google account details and starts the social login when name, e-mail and id are all present.
fun `HandleGoogleSignIn`(
    account: GoogleSignInAccount?,
    mGoogleSignInClient: GoogleSignInClient,
    baseViewModel: BaseViewModel,
    myPreferences: MyPreferences,
    nameState: MutableState<String>,
    socialEmailAddressState: MutableState<String>,
    socialIdState: MutableState<String>,
    doGoogleLoginState: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit {
    // These delegates read and write the passed MutableState objects, so assignments inside the
    // block update the caller's UI.
    var name by nameState
    var socialEmailAddress by socialEmailAddressState
    var socialId by socialIdState
    var doGoogleLogin by doGoogleLoginState
    return {
        // Each field goes through toNonNullString before the empty-string check; if the account is
        // null or any check fails, nothing is stored and no login starts.
        if (account != null && account.displayName.toNonNullString() != "" && account.email.toNonNullString() != "" && account.id.toNonNullString() != "") {
            name = account.displayName.toNonNullString()

            socialEmailAddress = account.email.toNonNullString()
            socialId = account.id.toNonNullString()

            doGoogleLogin = true
            // The Google client is signed out once its details are copied; the login call uses
            // only the copied values.
            mGoogleSignInClient.signOut()
            baseViewModel.performSocialLogin(
                name,
                socialEmailAddress,
                myPreferences.getUserFCMToken().toNonNullString(),
                socialId
            )
        }

        // This log line runs every time, even when the checks above failed.
        Log.d("TAG", "GOOGLE_SUCCESS: ${account?.email.toNonNullString()}")
    }
}
