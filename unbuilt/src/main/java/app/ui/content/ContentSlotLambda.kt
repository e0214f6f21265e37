/*
 * Holds the arguments for three bodies chosen by caseId and replays one of them when invoked with
 * a composer p1 and an Int p2. Case 1 builds a new case-0 instance from the same fields and hands
 * it to L8.e_2.a, so the case-1 path reaches case 0 only through that object. Case 0 emits a
 * tagged D4.b_2.a with text content. Case 2 and above lay out a column whose content depends on
 * the runtime type of the stored state. Every case first returns early after R() when p2 masked
 * with 0xb equals 2 and E() is true.
 */
package app.ui.content

import G.o0_2
import G.y_2
import G.z_2
import Pa.B_2
import T.S_2
import T.Z_2
import T.b0_2
import T.j0_2
import T.n0_2
import Z.U0_2
import Z.i0_2
import Z.m_2
import Z.q_2
import Z.z0_2
import java.io.Serializable
import kotlin.jvm.internal.n_2
import m0.o_2
import m0.r_2
import m6.v_2
import app.viewstate.c0_2
import app.viewstate.d0_2
import app.viewstate.e0_2
import app.viewstate.f0_2

/**
 * Unlike ActionLambda, cases 0 and 1 keep the click callback in item and the label in extra. Case
 * 2 keeps the state in item, the action callback in detail and the A9.c_2 in extra; because extra
 * is typed Serializable, both a String and an A9.c_2 fit.
 */
public class ContentSlotLambda : n_2<Any?>, cb.e_2<Any?, Any?, Any?> {
  @JvmField public val caseId: Int
  @JvmField public val item: Any
  @JvmField public val detail: Any
  @JvmField public val flag: Boolean
  @JvmField public val extra: Serializable

  /**
   * caseId comes from the caller, and only 0 and 1 match these fields. A value of 2 or more would
   * make the else branch cast a callback to f0_2 and throw.
   */
  public constructor(
      caseId: Int,
      onClick: cb.a_2<B_2>,
      label: String,
      modifier: r_2,
      enabled: Boolean,
  ) : super(2) {
    this.caseId = caseId
    item = onClick
    detail = modifier
    flag = enabled
    extra = label
  }

  /**
   * Fixes caseId at 2, which falls to the else branch.
   */
  public constructor(
      state: f0_2,
      onAction: cb.c_2<*, B_2>,
      details: A9.c_2,
      enabled: Boolean,
  ) : super(2) {
    caseId = 2
    item = state
    detail = onAction
    extra = details
    flag = enabled
  }

  public override fun invoke(p1: Any?, p2: Any?): Any? {
    val unit = B_2.a
    when (this.caseId) {
      0 -> {
        val composer = p1 as m_2
        // Skip when nothing changed and the composer allows skipping.
        if (((p2 as Number).toInt() and 0xb) == 2) {
          val skippingComposer = composer as q_2
          if (skippingComposer.E()) {
            skippingComposer.R()
            return unit
          }
        }
        // The modifier chain starts from the caller's detail: c_2.f with 1.0f, then c_2.b with
        // 0.0f, 48f and 1.
        val rowModifier: r_2 = androidx.compose.foundation.layout.c_2.b(
            androidx.compose.foundation.layout.c_2.f(detail as r_2, 1.0f), 0.0f, 48f, 1)
        val verticalPadding: Float = LinkButtonVerticalPadding
        // The tag string is attached after F4.h_2.m with the shape built from aa.g_2.e.c.a; the
        // same shape is later passed to D4.b_2.a.
        val taggedModifier: r_2 = androidx.compose.ui.platform.a_2.a("LinkButtonTestTag",
            F4.h_2.m(rowModifier, N.i_2.b(aa.g_2.e.c.a)))
        val zero = 0f
        // All five values passed to S_2.b are zero.
        val elevation: n0_2 = S_2.b(zero, zero, zero, zero, zero, composer, 0)
        val shape: N.h_2 = N.i_2.b(aa.g_2.e.c.a)
        val colorLocal: U0_2 = b0_2.a
        val composerImpl = composer as q_2
        // The same value from colorLocal, read through Z_2.g(), is passed as both the first and
        // third arguments, with 0L between them.
        val colors: j0_2 = S_2.a((composerImpl.k(colorLocal) as Z_2).g(), 0L,
            (composerImpl.k(colorLocal) as Z_2).g(), composer, 0, 10)
        val horizontalPadding: Float = LinkButtonHorizontalPadding
        val contentVerticalPadding: Float = LinkButtonVerticalPadding
        // The padding is symmetric: the horizontal constant sits left and right, and the vertical
        // constant top and bottom.
        val contentPadding = o0_2(horizontalPadding, contentVerticalPadding, horizontalPadding,
            contentVerticalPadding)
        // The label in extra becomes the content through TextContentLambda with case 0, under key
        // -1019595551.
        val content: h0.a_2 = h0.b_2.b(-1019595551, composer, TextContentLambda(extra as String, 0))
        @Suppress("UNCHECKED_CAST")
        D4.b_2.a(item as cb.a_2<B_2>, taggedModifier, flag, null, elevation, shape, null, colors,
            contentPadding, content, composer, 905969664, 72)
        return unit
      }
      1 -> {
        val composer = p1 as m_2
        if (((p2 as Number).toInt() and 0xb) == 2) {
          val skippingComposer = composer as q_2
          if (skippingComposer.E()) {
            skippingComposer.R()
            return unit
          }
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = item as cb.a_2<B_2>
        L8.e_2.a(false, h0.b_2.b(123468017, composer,
            ContentSlotLambda(0, onClick, extra as String, detail as r_2, flag)), composer, 48)
        return unit
      }
      else -> {
        val composer = p1 as m_2
        if (((p2 as Number).toInt() and 0xb) == 2) {
          val skippingComposer = composer as q_2
          if (skippingComposer.E()) {
            skippingComposer.R()
            return unit
          }
        }
        val columnModifier: r_2 = androidx.compose.animation.b_2.a(o_2.a, null, 3)
        val composerImpl = composer as q_2
        composerImpl.Y(-483455358)
        val measurePolicy: z_2 = y_2.a(G.m_2.c, m0.b_2.z, composerImpl, 0)
        composerImpl.Y(-1323940314)
        val compoundKey: Int = composerImpl.P
        val localMap: i0_2 = composerImpl.m()
        val nodeFactory: K0.i_2 = K0.j.b
        val nodeContent: h0.a_2 = I0.j0_2.k(columnModifier)
        composerImpl.b0()
        if (composerImpl.O) {
          composerImpl.l(nodeFactory)
        } else {
          composerImpl.k0()
        }
        Z.d_2.d0(composerImpl, K0.j.g, measurePolicy)
        Z.d_2.d0(composerImpl, K0.j.f, localMap)
        val keySetter: K0.h_2 = K0.j.j
        if (composerImpl.O || !kotlin.jvm.internal.m_2.a(composerImpl.N(), compoundKey)) {
          v_2.s(compoundKey, composerImpl, compoundKey, keySetter)
        }
        v_2.t(0, nodeContent, z0_2(composerImpl), composerImpl, 2058660585)
        // The shown content depends on the kind of state.
        val state = item as f0_2
        if (state is d0_2) {
          // Each branch opens Y with its own key and ends with q(false), so no two branches share
          // a group key.
          composerImpl.Y(-1832803464)
          Z5.b_2.a(null, composerImpl, 0, 1)
          composerImpl.q(false)
        } else {
          val isDetailsState = state is e0_2
          @Suppress("UNCHECKED_CAST")
          val onAction = detail as cb.c_2<Any?, B_2>
          if (isDetailsState) {
            composerImpl.Y(-1832803317)
            // Only the e0_2 branch uses the A9.c_2 from extra, and only the v8.b0_2 branch uses
            // flag. The c0_2 branch uses neither the callback nor flag.
            F4.h_2.h(state as e0_2, onAction, extra as A9.c_2, null, composerImpl, 8)
            a.a_2.f(composerImpl, 0)
            composerImpl.q(false)
          } else if (state is v8.b0_2) {
            composerImpl.Y(-1832802902)
            F4.h_2.a(state, onAction, flag, composerImpl, 8)
            a.a_2.f(composerImpl, 0)
            composerImpl.q(false)
          } else if (state is c0_2) {
            composerImpl.Y(-1832802514)
            F4.h_2.i(state, null, composerImpl, 8)
            a.a_2.f(composerImpl, 0)
            composerImpl.q(false)
          } else {
            composerImpl.Y(-1832802300)
            composerImpl.q(false)
          }
        }
        // Reached on every path through the type checks, after that branch's q(false).
        v_2.v(composerImpl, false, true, false, false)
        return unit
      }
    }
  }
}
