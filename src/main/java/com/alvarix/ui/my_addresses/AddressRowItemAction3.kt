/*
 * Receives an address model and ignores it, so calling it changes nothing.
 */
package com.alvarix.ui.my_addresses

import com.alvarix.model.AddressModel
import kotlin.jvm.internal.Lambda

internal object AddressRowItemAction3 : Lambda<Unit>(1), Function1<AddressModel, Unit> {
    override fun invoke(it: AddressModel) {
    }
}
