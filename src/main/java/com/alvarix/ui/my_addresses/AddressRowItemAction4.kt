/*
 * Receives an address model and ignores it, so invoking it does nothing.
 */
package com.alvarix.ui.my_addresses

import com.alvarix.model.AddressModel
import kotlin.jvm.internal.Lambda

internal object AddressRowItemAction4 : Lambda<Unit>(1), Function1<AddressModel, Unit> {
    override fun invoke(it: AddressModel) {
    }
}
