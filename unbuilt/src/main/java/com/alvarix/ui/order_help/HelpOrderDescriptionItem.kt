package com.alvarix.ui.order_help

import Y0.FontWeight
import Z.Composer
import Z.ComposerImpl
import androidx.compose.foundation.lazy.LazyItemScope
import cb.Function3
import com.alvarix.R
import com.alvarix.compose_collapsing_app_bar.isResume
import com.alvarix.model.OrderHistory
import com.alvarix.ui.common_widget.CommonTextViewSize14_ttmItjg
import com.alvarix.ui.common_widget.CommonTextViewSize16_uDaE0_U
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.MateBlack
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroySemiFont
import kotlin.jvm.internal.Lambda
import m0.Modifier
import o2.p_2

/**
 * Lazy list item showing a "Description" title with an "Edit" action beside it, then the order's
 * issue description below it. history may be null.
 */
internal class HelpOrderDescriptionItem(
    val modifier: Modifier, val history: OrderHistory?, val navController: p_2
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // When this check holds, nothing is drawn and the composer's R() is called instead.
        // Otherwise the whole item is emitted.
        if (changed and 81 == 16 && (composer as ComposerImpl).E()) {
            (composer as ComposerImpl).R()
        } else {
            // Row holding the title and the "Edit" action
            val verticalAlignment = m0.b_2.x
            val rowModifier = androidx.compose.foundation.layout.a_2.r(
                androidx.compose.foundation.layout.c_2.f(modifier, 1.0f), 0.0f, 0.0f, 0.0f, 12.0f, 7
            )
            val measurePolicy = G.s0_2.b(G.m_2.a, verticalAlignment, composer, 48)
            val composerImpl = composer as ComposerImpl
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materializedModifier = m0.a_2.d(composer, rowModifier)
            val nodeConstructor = K0.j.b
            val applier = composerImpl.a
            composerImpl.b0()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.k0()
            }
            Z.d_2.d0(composer, K0.j.g, measurePolicy)
            Z.d_2.d0(composer, K0.j.f, localMap)
            val setCompositeKeyHash = K0.j.j
            if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
                m6.v_2.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            Z.d_2.d0(composer, K0.j.d, materializedModifier)
            val rowScope = G.w0_2.a
            val titleFontWeight = FontWeight(500)
            val titleModifier = rowScope.a(modifier, 1.0f, true)
            CommonTextViewSize16_uDaE0_U(
                titleModifier, "Description", 0L, titleFontWeight, MateBlack, gilroySemiFont,
                0, null, composer, 224304, 196
            )
            val editFontWeight = FontWeight(500)
            val editPadding = androidx.compose.foundation.layout.a_2.r(modifier, 4.0f, 0.0f, 0.0f, 0.0f, 14)
            val editModifier = androidx.compose.foundation.a_2.g(7, {
                //check is resume or not
                if (navController.isResume()) {
                    navController.q()
                }
            }, null, editPadding, false)
            CommonTextViewSize14_ttmItjg(
                editModifier, "Edit", 0L, editFontWeight, eb.a_2.h(composer, R.color.primary_color), 0L, 0,
                gilroySemiFont, 0, null, 0, 0L, composer, 12586032, 0, 3940
            )
            composerImpl.q(true)
            // A null history and a null description both still pass through toNonNullString, so
            // the description text is drawn in either case.
            val description = history?.getIssueDescription().toNonNullString()
            val descriptionFontWeight = FontWeight(400)
            // This uses the same full-width pattern as the row above, with 36.0f where the row
            // uses 12.0f.
            val descriptionModifier = androidx.compose.foundation.layout.a_2.r(
                androidx.compose.foundation.layout.c_2.f(modifier, 1.0f), 0.0f, 0.0f, 0.0f, 36.0f, 7
            )
            CommonTextViewSize16_uDaE0_U(
                descriptionModifier, description, 0L, descriptionFontWeight, MateBlack, gilroyMediumBoldFont, 0,
                null, composer, 224256, 196
            )
        }
    }
}
