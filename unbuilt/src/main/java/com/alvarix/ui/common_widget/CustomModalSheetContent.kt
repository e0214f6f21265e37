package com.alvarix.ui.common_widget

import G.y_2
import K0.j
import Z.d_2
import Z.m_2
import Z.q_2
import androidx.compose.foundation.a_2
import androidx.compose.foundation.layout.c_2
import m0.b_2
import m0.o_2
import m6.v_2
import t0.S_2
import app.transition.u_2

internal class CustomModalSheetContent(
    private val containerColor: Long,
    private val shape: S_2,
    private val content: (G.B_2, m_2, Int) -> Unit,
    private val dirty: Int,
) : (u_2, m_2, Int) -> Unit {
    override fun invoke(scope: u_2, composer: m_2, changed: Int) {
        val modifier = a_2.b(c_2.f(o_2.a, 1.0f), containerColor, shape)
        val measurePolicy = y_2.a(G.m_2.c, b_2.z, composer, 0)
        // Throws ClassCastException if the composer is not a q_2.
        val composerImpl = composer as q_2
        // Captured before the node is emitted, then compared again after the call to N().
        val compoundKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materializedModifier = m0.a_2.d(composer, modifier)
        val nodeFactory = j.b
        // Emits the layout node, then runs the content inside it.
        composerImpl.b0()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.k0()
        }
        d_2.d0(composer, j.g, measurePolicy)
        d_2.d0(composer, j.f, localMap)
        val setKeyHash = j.j
        // The key hash is written only when O is set or N() differs from the captured value.
        if (composerImpl.O || composerImpl.N() != compoundKeyHash) {
            v_2.s(compoundKeyHash, composerImpl, compoundKeyHash, setKeyHash)
        }
        d_2.d0(composer, j.d, materializedModifier)
        // Moves bits 28–30 of dirty down to bits 4–6 and sets bits 1–2; dirty 0x30000000 gives
        // 0x36.
        content(G.B_2.a, composer, ((dirty shr 24) and 0x70) or 6)
        composerImpl.q(true)
    }
}
