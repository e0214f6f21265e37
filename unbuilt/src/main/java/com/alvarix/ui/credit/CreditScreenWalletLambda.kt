/*
 * Holds eleven values given at construction and, when invoked with two arguments, either returns
 * early after calling E and R on the first argument or passes a new CreditScreenWalletContent
 * built from all eleven values to l_2.d. Bits of the second argument decide whether the early
 * return is even tried.
 */
package com.alvarix.ui.credit

import Pa.B_2
import Z.W_2
import Z.Y_2
import Z.m_2
import cb.e_2
import com.alvarix.utils.MyPreferences
import k0.q_2
import kotlin.jvm.internal.Lambda
import m0.r_2
import y3.l_2

import android.content.Context

internal class CreditScreenWalletLambda(
    private val walletHistoryList: q_2,
    private val modifier: r_2,
    private val preferences: MyPreferences,
    private val list: q_2,
    private val isSelect: W_2,
    private val selectedItem: Y_2<OrderItem?>,
    private val showDialog: Y_2<Boolean>,
    private val addTip: Y_2<Boolean>,
    private val context: Context,
    private val selectedPaymentMethod: Y_2<String>,
    private val callCreatePayment: Y_2<Boolean>
) : Lambda<B_2>(2), e_2<m_2, Int, B_2> {
    public override fun invoke(p1: m_2, p2: Int): B_2 {
        // Skip this group when nothing changed and the composer allows skipping
        if ((p2 and 0xb) == 2) {
            // Reached only when p2 masked with 0xb equals 2, e.g. p2 = 2 or 6; p2 = 3 gives 3 and
            // goes straight to l_2.d. The cast throws if p1 is not a Z.q_2.
            val composerImpl = p1 as Z.q_2
            if (composerImpl.E()) {
                composerImpl.R()
                return B_2.a
            }
        }
        // Reached when the mask check fails or E() returns false.
        l_2.d(
            null,
            null,
            null,
            false,
            null,
            null,
            null,
            false,
            CreditScreenWalletContent(
                walletHistoryList,
                modifier,
                preferences,
                list,
                isSelect,
                selectedItem,
                showDialog,
                addTip,
                context,
                selectedPaymentMethod,
                callCreatePayment
            ),
            p1,
            0,
            255
        )
        // Both paths return B_2.a.
        return B_2.a
    }
}
