package com.alvarix.ui.postcode.postcode

import G.v0_2
import Pa.B_2
import Z.m_2
import Z.q_2
import cb.f_2
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonWidgetKt
import com.alvarix.ui.theme.ColorKt
import com.alvarix.ui.theme.TypeKt
import s3.g_2

internal object PostCodeButtonContent : f_2 {
    /**
     * Arguments arrive untyped and are cast to v0_2, m_2 and Int. Any other type throws
     * ClassCastException. B_2.a is returned after every call.
     */
    override fun invoke(buttonScope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(buttonScope as v0_2, composer as m_2, (changed as Number).toInt())
        return B_2.a
    }

    fun invoke(
        buttonScope: v0_2,
        composer: m_2,
        changed: Int
    ) {
        // Skip this pass when the composer has nothing to recompose
        if ((changed and 0x51) == 16) {
            val composerImpl = composer as q_2
            if (composerImpl.E()) {
                composerImpl.R()
                return
            }
        }
        CommonWidgetKt.CommonTextViewSize16_uDaE0_U(
            null, g_2.K(composer, R.string.confirm), 0L, null, ColorKt.getWhite(),
            TypeKt.getFredokaNormalFont(), 0, null, composer, 221184, 205
        )
    }
}
