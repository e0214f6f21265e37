/*
 * Turns a Google sign-in result into a social login. A null account, or one missing a name, e-mail
 * or id, does nothing. Otherwise the values are copied into shared state, a flag is raised, and
 * the view model's social login is called with the stored FCM token as the device id.
 */
package com.alvarix.ui.login

import androidx.compose.runtime.MutableState
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

suspend fun handleGoogleSignInResult(
    account : GoogleSignInAccount?,
    baseViewModel: BaseViewModel,
    myPreferences: MyPreferences,
    name: MutableState<String>,
    socialEmailAddress: MutableState<String>,
    socialId: MutableState<String>,
    doGoogleLogin: MutableState<Boolean>
) {
    account?.let {
        // Social login needs the account's name, e-mail and id
        if (it.displayName.toNonNullString() != "" &&
            it.email.toNonNullString() != "" &&
            it.id.toNonNullString() != ""){
            name.value = it.displayName.toNonNullString()
            socialEmailAddress.value = it.email.toNonNullString()
            socialId.value = it.id.toNonNullString()
            // The flag is raised before the login call. The call reads back the state values that
            // were just written, so both match the account.
            doGoogleLogin.value = true

            baseViewModel.performSocialLogin(
                name = name.value,
                emailAddress = socialEmailAddress.value,
                device_id = myPreferences.getUserFCMToken().toNonNullString(),
                social_id = socialId.value

            )
        }
    }
}
