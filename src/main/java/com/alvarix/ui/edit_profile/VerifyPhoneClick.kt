/*
 * Phone verification click callback that writes a type code and raises the dialog flag, both in
 * caller-owned state.
 */
package com.alvarix.ui.edit_profile

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class VerifyPhoneClick(
    val isPhoneVerifiedText: String,
    val typeDelegate: MutableIntState,
    val showVerifyPhoneDelegate: MutableState<Boolean>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // The match ignores case, so "verify" passes and any other label does nothing; 2 differs
        // from the 1 that VerifyEmailClick writes.
        if (isPhoneVerifiedText.equals("Verify", ignoreCase = true)) {
            typeDelegate.intValue = 2
            showVerifyPhoneDelegate.value = true
        }
    }
}
