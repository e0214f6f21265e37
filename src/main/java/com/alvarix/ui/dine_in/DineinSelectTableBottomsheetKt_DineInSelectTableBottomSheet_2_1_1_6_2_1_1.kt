package com.alvarix.ui.dine_in

import androidx.navigation.PopUpToBuilder
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object DineinSelectTableBottomsheetKt_DineInSelectTableBottomSheet_2_1_1_6_2_1_1 :
    Lambda<Unit>(1), Function1<PopUpToBuilder, Unit> {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        // inclusive = false keeps the popUpTo destination itself on the back stack.
        popUpToBuilder.inclusive = false
    }

}
