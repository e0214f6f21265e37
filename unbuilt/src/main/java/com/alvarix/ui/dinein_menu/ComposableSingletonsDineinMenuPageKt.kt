/*
 * Builds each lambda once when the object first loads, passing a_2 a fixed integer key, a
 * singleton INSTANCE and false; each getter returns the stored field.
 */
package com.alvarix.ui.dinein_menu

import cb.e_2
import cb.f_2
import h0.a_2

// Shared composable lambda instances used by the dine-in menu page.
object `ComposableSingletons$DineinMenuPageKt` {
    /**
     * As a var, the field can be replaced, and the getters then return the new value.
     */
    @JvmField
    var lambda_1: f_2 =
        a_2(
            -826893607,
            `ComposableSingletons$DineinMenuPageKt$1`.INSTANCE,
            false
        )

    @JvmField
    var lambda_2: e_2 =
        a_2(
            1580310202,
            `ComposableSingletons$DineinMenuPageKt$2`.INSTANCE,
            false
        )

    fun `getLambda_1$app_release`(): f_2 = lambda_1

    fun `getLambda_2$app_release`(): e_2 = lambda_2
}
