/*
 * Zero-argument click callback that sets the caller's change-password flag to true and never
 * resets it.
 */
package com.alvarix.ui.edit_profile

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class ShowChangePassClick(
    val showChangePassDelegate: MutableState<Boolean>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        showChangePassDelegate.value = true
    }
}
