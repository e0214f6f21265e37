/*
 * Packs the arguments of several different calls into one object; its two-argument invoke takes a
 * composer as p1 and an Int as p2, then replays the call chosen by caseId using the stored fields.
 * The five constructors fill the same six fields, but each branch reads them back under its own
 * casts, so whether a field holds a label, a callback or a modifier depends on the case. Cases 0
 * to 6 and the fallback forward their fields to one outside function along with number or 1. Cases
 * 7 and 8 first test p2 against 0xb and may only call R(); case 8 otherwise builds nested rows of
 * an image, a label and a clickable trailing image.
 */
package app.ui.content

import G.s0_2
import G.u0_2
import I0.j0_2
import Pa.B_2
import T.D2
import T.Y_2
import T.o0_2
import U9.c0_2
import U9.n0_2
import X.Q_2
import X.S_2
import Z.i0_2
import Z.m_2
import Z.q_2
import Z.z0_2
import app.callbacks.X1_2
import app.callbacks.Z0_2
import app.callbacks.b0_2
import app.callbacks.h1
import app.callbacks.v1_2
import kotlin.jvm.internal.n_2
import m0.o_2
import m0.r_2
import m6.v_2

/**
 * caseId picks the branch in invoke, and any value outside 0 to 8 falls to the else branch. A
 * caseId must be paired with fields of the types its branch casts to, or invoke throws
 * ClassCastException.
 */
public class ActionLambda : n_2<Any?>, cb.e_2<Any?, Any?, Any?> {
  @JvmField public val caseId: Int
  @JvmField public val item: Any
  @JvmField public val flag: Boolean
  @JvmField public val extra: Any
  @JvmField public val detail: Any
  /**
   * number is used differently by case: cases 0 to 6 and else OR it with 1 before passing it on,
   * case 7 passes it unchanged as the third argument, and case 8 hands it to h7.a_2.u as iconRes.
   */
  @JvmField public val number: Int

  /**
   * Fixes caseId at 0. The label goes to item, onClick to extra and changed to number, matching
   * the casts in branch 0.
   */
  public constructor(
    changed: Int,
    onClick: cb.a_2<B_2>,
    label: String,
    modifier: r_2,
    enabled: Boolean,
  ) : super(2) {
    caseId = 0
    item = label
    flag = enabled
    extra = onClick
    detail = modifier
    number = changed
  }

  /**
   * Fixes caseId at 7 for the X1_2.b call; value lands in number and is passed as is, not ORed
   * with 1.
   */
  public constructor(
    option: v1_2,
    selected: Boolean,
    value: Int,
    modifier: r_2,
    onSelect: cb.c_2<*, B_2>,
  ) : super(2) {
    caseId = 7
    item = option
    flag = selected
    number = value
    detail = modifier
    extra = onSelect
  }

  /**
   * Fixes caseId at 8. prefix and suffix are both Strings joined into the label, and state becomes
   * detail for the remembered click handler.
   */
  public constructor(
    dimmed: Boolean,
    iconRes: Int,
    prefix: String,
    suffix: String,
    state: Z.Y_2<*>,
  ) : super(2) {
    caseId = 8
    flag = dimmed
    number = iconRes
    item = prefix
    extra = suffix
    detail = state
  }

  /**
   * Takes caseId from the caller. Only branches 1 and 4 cast item to S0.a_2 and detail to r_2, and
   * they need options to be o0_2 or Q_2 respectively.
   */
  public constructor(
    enabled: Boolean,
    text: S0.a_2,
    modifier: r_2,
    options: Any,
    changed: Int,
    caseId: Int,
  ) : super(2) {
    this.caseId = caseId
    flag = enabled
    item = text
    detail = modifier
    extra = options
    number = changed
  }

  /**
   * Takes caseId from the caller. The value passed as element must also be the type the chosen
   * branch casts item to. Branches 2, 3, 5 and 6 expect first as a Set and second as b0_2, while
   * else expects first as b0_2 and second as Z0_2.
   */
  public constructor(
    enabled: Boolean,
    element: h1,
    first: Any,
    second: Any,
    changed: Int,
    caseId: Int,
  ) : super(2) {
    this.caseId = caseId
    flag = enabled
    item = element
    extra = first
    detail = second
    number = changed
  }

  public override fun invoke(p1: Any?, p2: Any?): Any? {
    when (this.caseId) {
      0 -> {
        val composer = p1 as m_2
        (p2 as Number).toInt()
        // Re-invokes the link button with the stored arguments.
        val changed = Z.d_2.i0(number or 1)
        @Suppress("UNCHECKED_CAST")
        val onClick = extra as cb.a_2<B_2>
        // The argument order differs from the constructor's: label, enabled flag, onClick,
        // modifier, then the composer and the adjusted number.
        LinkButton(item as String, flag, onClick, detail as r_2, composer, changed)
        return B_2.a
      }
      1 -> {
        val composer = p1 as m_2
        (p2 as Number).toInt()
        val changed = Z.d_2.i0(number or 1)
        Y_2.b(flag, item as S0.a_2, detail as r_2, extra as o0_2, composer, changed)
        return B_2.a
      }
      2 -> {
        val composer = p1 as m_2
        (p2 as Number).toInt()
        val changed = Z.d_2.i0(number or 1)
        // Branches 2, 3, 5 and 6 share one shape: flag, item, a Set from extra and a b0_2 from
        // detail. They differ only in the cast of item and the function called.
        X4.b_2.f(flag, item as c0_2, extra as Set<*>, detail as b0_2, composer, changed)
        return B_2.a
      }
      3 -> {
        val composer = p1 as m_2
        (p2 as Number).toInt()
        val changed = Z.d_2.i0(number or 1)
        Y4.c_2.c(flag, item as n0_2, extra as Set<*>, detail as b0_2, composer, changed)
        return B_2.a
      }
      4 -> {
        val composer = p1 as m_2
        (p2 as Number).toInt()
        val changed = Z.d_2.i0(number or 1)
        S_2.b(flag, item as S0.a_2, detail as r_2, extra as Q_2, composer, changed)
        return B_2.a
      }
      5 -> {
        val composer = p1 as m_2
        (p2 as Number).toInt()
        val changed = Z.d_2.i0(number or 1)
        B3.h_2.b(flag, item as ca.b_2, extra as Set<*>, detail as b0_2, composer, changed)
        return B_2.a
      }
      6 -> {
        val composer = p1 as m_2
        (p2 as Number).toInt()
        val changed = Z.d_2.i0(number or 1)
        android.support.v4.media.session.a_2.g(flag, item as ca.b_2, extra as Set<*>,
            detail as b0_2, composer, changed)
        return B_2.a
      }
      7 -> {
        val composer = p1 as m_2
        // Masking with 0xb keeps bits 0, 1 and 3, so the test holds for p2 of 2 or 6 but not for 3
        // or 10. Only then, and only if E() also returns true, is R() called in place of X1_2.b.
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as q_2).E()) {
          (composer as q_2).R()
        } else {
          @Suppress("UNCHECKED_CAST")
          val onSelect = extra as cb.c_2<Any?, B_2>
          // The trailing 0, 0, null and 0 are fixed arguments and 224 is a fixed final Int; only
          // the first five arguments come from the fields.
          X1_2.b(item as v1_2, flag, number, detail as r_2, onSelect, 0, 0, null, composer, 0, 224)
        }
        return B_2.a
      }
      8 -> {
        val composer = p1 as m_2
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as q_2).E()) {
          (composer as q_2).R()
        } else {
          val modifierCompanion = o_2.a
          val fullAlpha = 1.0f
          // rowModifier chains c_2.f with 1.0f and then a_2.n with 8f on the companion o_2.a; the
          // inner row and both images start again from the bare companion.
          val rowModifier: r_2 = androidx.compose.foundation.layout.a_2.n(
              androidx.compose.foundation.layout.c_2.f(modifierCompanion, 1.0f), 8f)
          val verticalAlignment: m0.h_2 = m0.b_2.x
          val horizontalArrangement: G.h_2 = G.m_2.g
          val composerImpl = composer as q_2
          // Outer row.
          composerImpl.Y(693286680)
          val rowPolicy: u0_2 = s0_2.b(horizontalArrangement, verticalAlignment, composerImpl, 54)
          composerImpl.Y(-1323940314)
          val compoundKey: Int = composerImpl.P
          val localMap: i0_2 = composerImpl.m()
          val nodeFactory: K0.i_2 = K0.j.b
          val nodeContent: h0.a_2 = j0_2.k(rowModifier)
          composerImpl.b0()
          // O selects between two paths: when it is true the node is created through
          // l(nodeFactory), otherwise k0() is called. The setters below run on both paths.
          if (composerImpl.O) {
            composerImpl.l(nodeFactory)
          } else {
            composerImpl.k0()
          }
          val policySetter: K0.h_2 = K0.j.g
          Z.d_2.d0(composerImpl, policySetter, rowPolicy)
          val localMapSetter: K0.h_2 = K0.j.f
          Z.d_2.d0(composerImpl, localMapSetter, localMap)
          val keySetter: K0.h_2 = K0.j.j
          // The compound key is written through keySetter only when O is true or the value from
          // N() differs from compoundKey, so a repeat pass with an equal key skips v_2.s.
          if (composerImpl.O || !kotlin.jvm.internal.m_2.a(composerImpl.N(), compoundKey)) {
            v_2.s(compoundKey, composerImpl, compoundKey, keySetter)
          }
          // Two matching v_2.v(composerImpl, false, true, false, false) calls follow, one after
          // the label and one at the end. The icon and the label are emitted between the inner
          // row's setup and the first call, and the trailing image between the two calls.
          v_2.t(0, nodeContent, z0_2(composerImpl), composerImpl, 2058660585)
          // Inner row with the icon and the label.
          composerImpl.Y(693286680)
          // The inner row uses arrangement G.m_2.a with 48, where the outer row used G.m_2.g with
          // 54; both share verticalAlignment m0.b_2.x.
          val innerRowPolicy: u0_2 = s0_2.b(G.m_2.a, verticalAlignment, composerImpl, 48)
          composerImpl.Y(-1323940314)
          val innerCompoundKey: Int = composerImpl.P
          val innerLocalMap: i0_2 = composerImpl.m()
          val innerNodeContent: h0.a_2 = j0_2.k(modifierCompanion)
          composerImpl.b0()
          if (composerImpl.O) {
            composerImpl.l(nodeFactory)
          } else {
            composerImpl.k0()
          }
          Z.d_2.d0(composerImpl, policySetter, innerRowPolicy)
          Z.d_2.d0(composerImpl, localMapSetter, innerLocalMap)
          if (composerImpl.O || !kotlin.jvm.internal.m_2.a(composerImpl.N(), innerCompoundKey)) {
            v_2.s(innerCompoundKey, composerImpl, innerCompoundKey, keySetter)
          }
          v_2.t(0, innerNodeContent, z0_2(composerImpl), composerImpl, 2058660585)
          // number is passed to h7.a_2.u, and the result is drawn with c_2.h 40f and then c_2.s
          // 56f applied to the companion.
          D4.b_2.d(h7.a_2.u(number, composerImpl, 0), null,
              androidx.compose.foundation.layout.c_2.s(
                  androidx.compose.foundation.layout.c_2.h(modifierCompanion, 40f), 56f),
              null, null, 0.0f, null, composerImpl, 440, 120)
          // Joins prefix and suffix around a space and four U+2022 characters: prefix "A" and
          // suffix "42" give "A ", the four characters, then "42".
          val label = (item as String) + " \u2022\u2022\u2022\u2022" + (extra as String)
          val dimmed = flag
          // dimmed selects 0.5f or 1.0f for the label's D4.b_2.m call; the trailing image makes
          // the same choice through fullAlpha.
          D2.b(label, D4.b_2.m(modifierCompanion, if (dimmed) 0.5f else 1.0f),
              aa.k.i(composerImpl).d, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
              null, null, composerImpl, 0, 0, 131064)
          v_2.v(composerImpl, false, true, false, false)
          // The trailing image comes from a fixed constant given to h7.a_2.u, not from number, and
          // is sized 20f by 20f.
          val trailingIcon: x0.b_2 = h7.a_2.u(2131165790, composerImpl, 0)
          val iconSize = 20f
          val iconModifier: r_2 = D4.b_2.m(androidx.compose.foundation.layout.c_2.s(
              androidx.compose.foundation.layout.c_2.h(modifierCompanion, iconSize), iconSize),
              if (dimmed) 0.5f else fullAlpha)
          // Remembered click handler, recreated when the dimmed flag changes.
          composerImpl.Y(1378238500)
          val dimmedChanged = composerImpl.g(dimmed)
          var remembered: Any? = composerImpl.N()
          // The handler is rebuilt with f8.c_2(dimmed, detail, 1) and stored through h0 when
          // g(dimmed) is true or N() returns Z.l_2.a. Otherwise the object from N() is reused, and
          // Y(1378238500) is matched by q(false) below.
          if (dimmedChanged || remembered === Z.l_2.a) {
            remembered = f8.c_2(dimmed, detail as Z.Y_2<*>, 1)
            composerImpl.h0(remembered)
          }
          @Suppress("UNCHECKED_CAST")
          val onIconClick = remembered as cb.a_2<B_2>
          composerImpl.q(false)
          // onIconClick is attached through androidx.compose.foundation.a_2.g with iconModifier,
          // so only the trailing image gets it, not the label.
          D4.b_2.d(trailingIcon, null,
              androidx.compose.foundation.a_2.g(7, onIconClick, null, iconModifier, false), null,
              null, 0.0f, null, composerImpl, 56, 120)
          v_2.v(composerImpl, false, true, false, false)
        }
        return B_2.a
      }
      else -> {
        val composer = p1 as m_2
        (p2 as Number).toInt()
        // Any caseId not listed, including 9 and negative values, arrives here. extra must be b0_2
        // and detail Z0_2, the reverse of branches 2, 3, 5 and 6, where extra holds a Set.
        val changed = Z.d_2.i0(number or 1)
        t9.n_2.b(flag, item as ca.b_2, extra as b0_2, detail as Z0_2, composer, changed)
        return B_2.a
      }
    }
  }
}
