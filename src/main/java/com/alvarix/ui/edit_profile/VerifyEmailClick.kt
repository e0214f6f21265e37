/*
 * Email verification click callback that writes a type code and raises the dialog flag, both in
 * caller-owned state.
 */
package com.alvarix.ui.edit_profile

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class VerifyEmailClick(
    val isVerifiedText: String,
    val typeDelegate: MutableIntState,
    val showVerifyPhoneDelegate: MutableState<Boolean>
) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // The match ignores case, so "VERIFY" passes and "Verified" leaves both states untouched;
        // 1 differs from the 2 that VerifyPhoneClick writes.
        if (isVerifiedText.equals("Verify", ignoreCase = true)) {
            typeDelegate.intValue = 1
            showVerifyPhoneDelegate.value = true
        }
    }
}
