/*
 * Receives an address model and ignores it, so invoking it has no effect.
 */
package com.alvarix.ui.my_addresses

import com.alvarix.model.AddressModel
import kotlin.jvm.internal.Lambda

internal object AddressRowItemAction2 : Lambda<Unit>(1), Function1<AddressModel, Unit> {
    override fun invoke(it: AddressModel) {
    }
}
