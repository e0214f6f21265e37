/*
 * Arity-one callback that copies each typed email string into the caller's MutableState, so the
 * field recomposes with it.
 */
package com.alvarix.ui.edit_profile

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class EmailAddressChange(val emailAddressDelegate: MutableState<String>) : Lambda<Unit>(1),
    Function1<String, Unit> {
    override fun invoke(it: String) {
        emailAddressDelegate.value = it
    }

}
