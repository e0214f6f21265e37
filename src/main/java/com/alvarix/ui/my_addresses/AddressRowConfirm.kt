/*
 * Takes a confirmation flag and an optional address, and ignores both, so invoking it has no
 * effect.
 */
package com.alvarix.ui.my_addresses

import com.alvarix.model.AddressModel
import kotlin.jvm.internal.Lambda

internal object AddressRowConfirm : Lambda<Unit>(2), Function2<Boolean, AddressModel?, Unit> {
    override fun invoke(confirmed: Boolean, model: AddressModel?) {
    }
}
