/*
 * Zero-argument callback whose only effect is setting the add-address dialog flag to true.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class ShowAddAddressDialogAction(private val showAddAddressDialog:
    MutableState<Boolean>) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        showAddAddressDialog.value = true
    }
}
