package com.alvarix.ui.payment

import G.A_2
import G.f_2
import G.s0_2
import G.u0_2
import G.y_2
import G.z_2
import K0.h_2
import K0.i_2
import K0.j
import Pa.B_2
import X.A0_2
import X.O_2
import X.p0_2
import Z.Q_2
import androidx.compose.runtime.MutableState
import Z.d_2
import Z.i0_2
import Z.l_2
import Z.m_2
import android.content.Context
import cb.a_2
import cb.c_2
import cb.e_2
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonWidgetKt
import com.alvarix.ui.theme.ColorKt
import com.alvarix.ui.theme.TypeKt
import com.alvarix.utils.MyPreferences
import k0.q_2
import m0.b_2
import m0.r_2
import m6.v_2
import s3.g_2

internal class StripeCardListDialogContent(
    private val columnScope: A_2,
    private val modifier: r_2,
    private val saveCardList: q_2<SaveCardModel>,
    private val selectedPayment: MutableState<SaveCardModel>,
    private val showAddWalletDialog: MutableState<Boolean>,
    private val onDismiss: a_2,
    private val onUpdate: c_2,
    private val context: Context,
    private val fromReservation: Boolean,
    private val myPreferences: MyPreferences,
    private val amount: String,
) : e_2 {
    /**
     * Untyped entry point. composer must be an m_2 and changed must be a Number, which is narrowed
     * to Int. Any other type makes the casts throw ClassCastException. B_2.a is returned after
     * every call.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as m_2, (changed as Number).toInt())
        return B_2.a
    }

    fun invoke(composer: m_2, changed: Int) {
        // Skip this pass when the composer has nothing to recompose
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as Z.q_2
            if (composerImpl.E()) {
                composerImpl.R()
                return
            }
        }
        // columnModifier joins columnScope with the caller's modifier, while the children below
        // reuse the raw modifier.
        val columnModifier: r_2 = A_2.a(columnScope, modifier)
        val columnMeasurePolicy: z_2 = y_2.a(G.m_2.c, b_2.z, composer, 0)
        val composerImpl = composer as Z.q_2
        val columnKeyHash = composerImpl.P
        val columnLocals: i0_2 = composerImpl.m()
        val columnMaterialized: r_2 = m0.a_2.d(composer, columnModifier)
        val createNode: i_2 = j.b
        val applier: I5.n_2 = composerImpl.a
        composerImpl.b0()
        if (composerImpl.O) {
            composerImpl.l(createNode)
        } else {
            composerImpl.k0()
        }
        val setMeasurePolicy: h_2 = j.g
        d_2.d0(composer, setMeasurePolicy, columnMeasurePolicy)
        val setLocals: h_2 = j.f
        d_2.d0(composer, setLocals, columnLocals)
        val setKeyHash: h_2 = j.j
        // The key hash is written only while composerImpl.O is set or when the stored value
        // differs from columnKeyHash, so unchanged passes skip the write.
        if (composerImpl.O || composerImpl.N() != columnKeyHash) {
            v_2.s(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        val setModifier: h_2 = j.d
        d_2.d0(composer, setModifier, columnMaterialized)
        CommonWidgetKt.CommonTextViewSize14_ttmItjg(
            androidx.compose.foundation.layout.c_2.f(modifier, 1.0f),
            g_2.K(composer, R.string.select_the_card_to_use_or_add_a_new_card), 0L, null, 0L, 0L, 0,
            TypeKt.getGilroyNormalFont(), 3, null, 0, 0L, composer, 12582912, 0, 3708
        )
        // The 8f value serves as both the spacer height under the heading and the corner value of
        // the add-card background.
        val smallSpacing = 8f
        f_2.b(composer, androidx.compose.foundation.layout.c_2.h(modifier, smallSpacing))
        // This call is paired with the q(false) after the card-list block. Both run even when the
        // list is empty, so keep them outside the if.
        composerImpl.Y(-744229092)
        val empty: Q_2 = l_2.a
        // Cards are listed only when there is at least one entry. An empty list goes straight to
        // the add-card button.
        if (saveCardList != null && saveCardList.size > 0) {
            CommonWidgetKt.MarginVertical(10, composer, 6)
            // The items lambda is rebuilt only when saveCardList or selectedPayment changed, or
            // when the slot still equals empty. Otherwise the stored lambda is reused.
            val listChanged = composerImpl.f(saveCardList) or composerImpl.f(selectedPayment)
            var itemsContent: Any? = composerImpl.N()
            if (listChanged || itemsContent === empty) {
                itemsContent = `StripeCardListDialogKt$StripeCardListDialog$5$1$1$3$1$1$1$1`(saveCardList, selectedPayment)
                composerImpl.h0(itemsContent)
            }
            y3.l_2.d(null, null, null, false, null, null, null, false, itemsContent as c_2, composer, 0, 255)
        }
        composerImpl.q(false)
        // This is the same pairing as above: the q(false) after the add-card block runs whatever
        // the card count is.
        composerImpl.Y(-744227434)
        // At most three saved cards; below that an "add card" button is shown
        if (saveCardList.size < 3) {
            CommonWidgetKt.MarginVertical(8, composer, 6)
            val addCardBackground: r_2 = androidx.compose.foundation.layout.a_2.o(
                androidx.compose.foundation.a_2.b(
                    B.y_2.n(b_2.A, modifier),
                    ColorKt.getBlack(), N.i_2.b(smallSpacing)
                ), 10f, 6f
            )
            val walletDialogChanged = composerImpl.f(showAddWalletDialog)
            var onAddCardClick: Any? = composerImpl.N()
            // The click handler captures only showAddWalletDialog, so it is recreated only when
            // that value changes.
            if (walletDialogChanged || onAddCardClick === empty) {
                onAddCardClick = `StripeCardListDialogKt$StripeCardListDialog$5$1$1$3$1$1$2$1`(showAddWalletDialog)
                composerImpl.h0(onAddCardClick)
            }
            val rowModifier: r_2 = androidx.compose.foundation.a_2.f(
                addCardBackground, null, null, false, null, onAddCardClick as a_2, 28
            )
            val verticalAlignment: m0.h_2 = b_2.x
            val rowMeasurePolicy: u0_2 = s0_2.b(G.m_2.e, verticalAlignment, composer, 54)
            val rowKeyHash = composerImpl.P
            val rowLocals: i0_2 = composerImpl.m()
            val rowMaterialized: r_2 = m0.a_2.d(composer, rowModifier)
            composerImpl.b0()
            if (composerImpl.O) {
                composerImpl.l(createNode)
            } else {
                composerImpl.k0()
            }
            d_2.d0(composer, setMeasurePolicy, rowMeasurePolicy)
            d_2.d0(composer, setLocals, rowLocals)
            if (composerImpl.O || composerImpl.N() != rowKeyHash) {
                v_2.s(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            d_2.d0(composer, setModifier, rowMaterialized)
            val iconModifier: r_2 = androidx.compose.foundation.layout.a_2.r(
                androidx.compose.foundation.layout.c_2.p(modifier, 15f), 4f,
                0.0f, 0.0f, 0.0f, 14
            )
            p0_2.a(h7.a_2.u(R.drawable.ic_plus, composer, 0), null, iconModifier, ColorKt.getWhite(), composer, 3128, 0)
            CommonWidgetKt.MarginHorizontal(10, composer, 6)
            val whiteColor: Long = eb.a_2.h(composer, R.color.white)
            CommonWidgetKt.CommonTextViewSize14_ttmItjg(
                null, g_2.K(composer, R.string.add_card), 0L, null, whiteColor, 0L, 0,
                TypeKt.getGilroyMediumBoldFont(), 0, null, 0, 0L, composer, 12582912, 0, 3949
            )
            CommonWidgetKt.MarginHorizontal(8, composer, 6)
            // This call matches the b0() that began the add-card row. The later q(true) matches
            // the column's b0(), so the order must stay.
            composerImpl.q(true)
            CommonWidgetKt.MarginVertical(8, composer, 6)
        }
        composerImpl.q(false)
        composerImpl.q(true)
        val cardElevation: O_2 = A0_2.v(0f, composer, 62)
        A0_2.b(
            null, null, A0_2.u(ColorKt.getCreamFFF6EB(), composer, 6), cardElevation, null,
            h0.b_2.b(
                475849427, composer,
                `StripeCardListDialogKt$StripeCardListDialog$5$1$1$3$1$2`(
                    modifier, onDismiss, onUpdate, context,
                    selectedPayment, fromReservation, myPreferences, amount
                )
            ), composer, 196608, 19
        )
    }
}
