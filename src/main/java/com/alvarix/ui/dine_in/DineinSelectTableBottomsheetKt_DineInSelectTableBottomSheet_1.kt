/*
 * A callback that takes no arguments and does nothing when it is invoked, for use wherever a
 * Function0<Unit> is required.
 */
package com.alvarix.ui.dine_in

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

private object DineinSelectTableBottomsheetKt_DineInSelectTableBottomSheet_1 : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        // No-op callback
    }
}
