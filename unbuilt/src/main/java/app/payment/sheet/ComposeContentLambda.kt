/*
 * Runs one of twenty-nine bodies, picked by caseIndex, with two captured values and two call
 * arguments, casting each to the type that body needs. Most bodies take a composer and an integer
 * flag word, run the same early-exit check, then pass the captures on to another routine. Cases 4,
 * 13, 16 and 18 take numeric or data arguments and write into captured holders. Cases 7 and 10
 * take a scope and constraints and return a result, and case 7 builds a new instance set to case 6
 * so those two bodies work as a pair. A capture of the wrong type makes its cast throw
 * ClassCastException.
 */
package app.payment.sheet

import T.D2
import T.E2_2
import T.Q1_2
import T.R1_2
import T.S1_2
import U9.l2_2
import X.Y1_2
import X.x2_2
import X.x3_2
import X.z3_2
import android.os.Build
import androidx.compose.ui.window.PopupLayout
import com.stripe.android.paymentsheet.ui.PrimaryButton
import kotlin.jvm.internal.Lambda
import java.util.ArrayList

/**
 * Two-argument lambda shared by several call sites; [caseIndex] selects which body runs
 * with the two captured values.
 */
class ComposeContentLambda(
    val firstCapture: Any?,
    val caseIndex: Int,
    val secondCapture: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Every branch returns Unit except 7 and 10, which return the result of the routine they call.
     * Any caseIndex outside 0..28, negative values included, falls through to the else branch
     * instead of failing.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        // Compared by identity with what impl.N() returns in cases 9, 17, 22 and 26. A match, or a
        // changed key, makes those branches build a new value and store it with impl.h0.
        val composeState = Z.l_2.a
        // The base value that cases 3, 19, 21, 22 and 26 extend before passing it on.
        val modifier: m0.r_2 = m0.o_2.a
        // Only case 9 clears this flag. Every other branch leaves it true or never reads it.
        var flag = true
        val unit = Unit
        // Both properties are vals, so these locals always hold the same objects as firstCapture
        // and secondCapture, and branches use either form.
        val capturedSecond = secondCapture
        val capturedFirst = firstCapture
        when (caseIndex) {
            0 -> {
                val composer = arg1 as Z.m_2
                // The early-exit check masks arg2 with 0xb and compares the result with 2. For
                // arg2 = 2 or 6 the masked value is 2, so when impl.E() returns true the branch
                // calls R() and returns without doing anything else. For arg2 = 3 the masked value
                // is 3, so the body always runs.
                if ((((arg2 as Number).toInt() and 0xb) == 2)) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return unit
                    }
                }
                // The first capture must be a c0_2 and the second a one-argument function, or the
                // cast throws before k runs.
                D4.b_2.k(capturedFirst as c0_2, capturedSecond as (Any?) -> Unit, composer, 8)
                return unit
            }
            1 -> {
                val composer = arg1 as Z.m_2
                if ((((arg2 as Number).toInt() and 0xb) == 2)) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return unit
                    }
                }
                // The holder's value is read on each invocation, so e always gets the value
                // current at call time, not the value at construction.
                val value = (secondCapture as Z.Y_2).value as d1_2
                val mediator = capturedFirst as C9.y_2
                // Both bound references target the same object, because both casts read
                // capturedFirst.
                val ref1 = mediator::handleBackPressed
                val mediator1 = capturedFirst as C9.y_2
                android.support.v4.media.session.a_2.e(0.0F, 0, value, composer, ref1,
                    mediator1::toggleEditing)
                return unit
            }
            2 -> {
                val composer = arg1 as Z.m_2
                if ((((arg2 as Number).toInt() and 0xb) == 2)) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return unit
                    }
                }
                // Only the button's r property is passed on, together with the String from
                // firstCapture.
                val r = (capturedSecond as PrimaryButton).r
                b7.a_2.i(capturedFirst as String, r, composer, 0)
                return unit
            }
            3 -> {
                val composer = arg1 as Z.m_2
                if ((((arg2 as Number).toInt() and 0xb) == 2)) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return unit
                    }
                }
                // A null first capture picks the fallback t0.u_2.j_2. A non-null Int goes through
                // t0.M_2.c, so firstCapture = null never reaches that conversion.
                val number = capturedFirst as Int?
                val color = if (number != null) t0.M_2.c(number.toInt()) else t0.u_2.j_2
                val textStyle = aa.k.g(aa.g_2.e, composer)
                val padding = 4f
                // The same 4f is passed as the first three values. Changing padding changes all
                // three together.
                val paddedModifier = androidx.compose.foundation.layout.a_2.q(modifier, padding, padding, padding, 5)
                val semantics = e1.i_2(3)
                // The text comes from secondCapture, so this case needs a String there; a null or
                // other type throws ClassCastException.
                D2.b(secondCapture as String, paddedModifier, color, 0L, null, null, null, 0L, null, semantics, 0L,
                    0, false, 0, 0, null, textStyle, composer, 0, 0, 65016)
                return unit
            }
            4 -> {
                // Case 4 takes two Numbers, not a composer, and converts them to Float: an Int 3
                // becomes 3.0f.
                val floatValue = (arg1 as Number).toFloat()
                // Only the first float is kept in the holder afterwards. The second goes only to
                // a.
                val floatValue1 = (arg2 as Number).toFloat()
                (firstCapture as D.u_2).a(floatValue, floatValue1)
                (secondCapture as kotlin.jvm.internal.u_2).n = floatValue
                return unit
            }
            5 -> {
                // Case 5 receives a change and an offset object, and only the offset's a field is
                // forwarded.
                val change = arg1 as E0.s
                val offset = (arg2 as s0.c_2).a
                b7.a_2.q(capturedFirst as F0.d_2, change)
                // G may be null. In that case only q runs and no wrapper is built.
                val callback = (secondCapture as D.k0_2).G
                callback?.k(D.N_2(offset))
                return unit
            }
            6 -> {
                val composer = arg1 as Z.m_2
                // This and the later cases mask with 3 instead of 0xb. For arg2 = 10 the masked
                // value is 2 here, whereas 10 and 0xb is 10, so the two masks disagree on which
                // calls can exit early.
                if ((((arg2 as Number).toInt() and 3) == 2)) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return unit
                    }
                }
                val integer = 0
                (capturedFirst as h0.a_2).invoke(secondCapture as G.x_2, composer, integer)
                return unit
            }
            7 -> {
                // Case 7 takes a scope and constraints rather than a composer, and returns what
                // the captured I0.U produces.
                val scope = arg1 as I0.n0_2
                val constraints = (arg2 as f1.a_2).a
                val boxScope = G.x_2(scope, constraints)
                val content = capturedSecond as h0.a_2
                // Wraps the content in a new instance set to case 6, carrying boxScope as its
                // second capture, so case 6 later calls the content with that scope.
                val contentLambda = ComposeContentLambda(content, 6, boxScope)
                // The nested lambda is wrapped with a fixed key and true, and scope.l receives
                // Unit as its first argument.
                val list = scope.l(unit, h0.a_2(-1945019079, contentLambda, true))
                // The measured list and the same constraints go to h, and its result is this
                // branch's return value.
                return (capturedFirst as I0.U).h(scope, list, constraints)
            }
            8 -> {
                val composer = arg1 as Z.m_2
                if ((((arg2 as Number).toInt() and 3) == 2)) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return unit
                    }
                }
                // Throws ClassCastException if f holds anything other than a Boolean.
                val value = (capturedFirst as I0.D_2).f.value as Boolean
                val booleanValue = value
                val impl = composer as Z.q_2
                impl.a0(value)
                val changed = impl.g(booleanValue)
                impl.X(-869707859)
                // When the value is true the content runs. When it is false, n receives the result
                // of g instead. Either path then reaches the q(false) and w() calls below.
                if (booleanValue) {
                    val integer = 0
                    (secondCapture as (Z.m_2, Int) -> Unit).invoke(impl, integer)
                } else {
                    impl.n(changed)
                }
                impl.q(false)
                impl.w()
                return unit
            }
            9 -> {
                val composer = arg1 as Z.m_2
                if ((((arg2 as Number).toInt() and 3) == 2)) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return unit
                    }
                }
                // Case 9 finds where the entry's key now sits among the provider's items before
                // drawing it.
                val provider = capturedFirst as J.L_2
                val items = provider.b.invoke() as J.M_2
                val entry = secondCapture as J.K_2
                // entry.c holds the index the key was last found at, and is tried first.
                var index = entry.c
                val count = items.a()
                val key = entry.a
                // The stored index is kept when it is in range and the item there equals the key.
                // For example, with c = 2, five items and a match at 2, no search runs. With only
                // two items, items.b(key) searches instead.
                if (index >= count || !items.c(index).equals(key)) {
                    index = items.b(key)
                    // A -1 search result leaves entry.c at its old value, so a later call tries
                    // the stale index again.
                    if (index != -1) {
                        entry.c = index
                    }
                }
                // A key that was not found clears the flag, so h is skipped for this call.
                if (index == -1) {
                    flag = false
                }
                val boxedFlag = flag
                val impl = composer as Z.q_2
                impl.a0(boxedFlag)
                val changed = impl.g(flag)
                impl.X(-869707859)
                if (flag) {
                    // This inner X call is closed by the q(false) right after h, before the outer
                    // q(false) and w().
                    impl.X(-2120167269)
                    J.I_2.h(items, provider.a, index, entry.a, impl, 0)
                    impl.q(false)
                } else {
                    impl.n(changed)
                }
                impl.q(false)
                impl.w()
                val entryChanged = impl.h(entry)
                var remembered = impl.N()
                // A new q_2 wrapping the entry is built when h reports the entry as changed or
                // when N() returns the sentinel. Otherwise the stored value is reused.
                if (entryChanged || remembered === composeState) {
                    remembered = q_2(entry, 15)
                    impl.h0(remembered)
                }
                Z.d_2.c(key, remembered as (Int) -> Unit, impl)
                return unit
            }
            10 -> {
                // Case 10 wraps the provider and scope in a J.P_2 and boxes the raw constraints
                // again before calling the second capture.
                val scope = arg1 as I0.n0_2
                val constraints = (arg2 as f1.a_2).a
                val provider = capturedFirst as J.L_2
                val measureScope = J.P_2(provider, scope)
                val boxedConstraints = f1.a_2(constraints)
                // The captured function's result must be an I0.V, or this cast throws.
                return (capturedSecond as (Any?, Any?) -> Any?).invoke(measureScope, boxedConstraints) as I0.V
            }
            11 -> {
                val composer = arg1 as Z.m_2
                if ((((arg2 as Number).toInt() and 3) == 2)) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return unit
                    }
                }
                // The holder's b is set before the content runs, so the content reads the value
                // obtained on this call.
                val saveableStateHolder = Z5.b_2.a0(composer)
                val holder = capturedFirst as J.h0_2
                holder.b.value = saveableStateHolder
                val integer = 0
                (secondCapture as h0.a_2).invoke(holder, composer, integer)
                return unit
            }
            12 -> {
                val composer = arg1 as Z.m_2
                if ((((arg2 as Number).toInt() and 0xb) == 2)) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return unit
                    }
                }
                // Only the e property of the first capture is used. The typography always comes
                // from L8.f_2.a.
                val colorScheme = (firstCapture as L8.b_2).e
                val typography = L8.f_2.a
                val compositionLocal = S1_2.a
                // The value that k returns for the local is cast to R1_2, and the second capture
                // is passed as the content.
                X4.b_2.j(colorScheme, typography, (composer as Z.q_2).k(compositionLocal) as R1_2,
                    secondCapture as h0.a_2, composer, 0)
                return unit
            }
            13 -> {
                // Case 13 follows case 18: both floats go into the state's l and m holders, and
                // only the first is kept in the captured u_2.
                val floatValue = (arg1 as Number).toFloat()
                val floatValue1 = (arg2 as Number).toFloat()
                val state = (capturedFirst as T.y_2).a
                (state.l as Z.b0_2).C(floatValue)
                (state.m as Z.b0_2).C(floatValue1)
                (capturedSecond as kotlin.jvm.internal.u_2).n = floatValue
                return unit
            }
            14 -> {
                val composer = arg1 as Z.m_2
                if ((((arg2 as Number).toInt() and 0xb) == 2)) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return unit
                    }
                }
                // The text style comes from the first capture, and the content is wrapped through
                // K0_2 under a fixed key before going to D2.a.
                val textStyle = (firstCapture as E2_2).i
                val content = secondCapture as h0.a_2
                D2.a(textStyle, h0.b_2.b(181426554, composer, K0_2(content, 3)), composer, 48)
                return unit
            }
            15 -> {
                val composer = arg1 as Z.m_2
                if ((((arg2 as Number).toInt() and 0xb) == 2)) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return unit
                    }
                }
                // Only the b field of the Q1_2 capture is passed to the content, with 0 as the
                // integer argument.
                val contentScope = (secondCapture as Q1_2).b
                val integer = 0
                (firstCapture as (Any?, Z.m_2, Int) -> Unit).invoke(contentScope, composer, integer)
                return unit
            }
            16 -> {
                // Case 16 requires arg1 to be Unit and fills the captured array one element per
                // call.
                val ignored = arg1 as Unit
                val element = arg2 as Ta.h_2
                // n++ yields the old value and then increments. With n = 0 the element goes to
                // slot 0 and n becomes 1. Once n reaches the array length, the store throws
                // ArrayIndexOutOfBoundsException.
                val index = (capturedSecond as kotlin.jvm.internal.v_2).n++
                (firstCapture as Array<Ta.j>)[index] = element
                return unit
            }
            17 -> {
                val composer = arg1 as Z.m_2
                if ((((arg2 as Number).toInt() and 0xb) == 2)) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return unit
                    }
                }
                val impl = composer as Z.q_2
                // The Y call here is closed by the q(false) after the remembered click is read,
                // before j is called.
                impl.Y(-1997854004)
                val onClick = capturedFirst as () -> Unit
                val changed = impl.h(onClick)
                var remembered = impl.N()
                // The l2_2 wrapper is rebuilt only when h reports the click as changed or N()
                // returns the sentinel, so j receives the same object across calls until then.
                if (changed || remembered === composeState) {
                    remembered = l2_2(onClick, 2)
                    impl.h0(remembered)
                }
                val rememberedClick = remembered as () -> Unit
                impl.q(false)
                val text = secondCapture as String
                // The captured String is wrapped with M8.h_2 under a fixed key and passed as the
                // content argument.
                D4.b_2.j(rememberedClick, null, false, null, null, null, h0.b_2.b(180812490, impl, M8.h_2(text, 1)), impl,
                    805306368, 510)
                return unit
            }
            18 -> {
                // Case 18 writes both floats into the state's i and j holders, then keeps only the
                // first in the captured u_2.
                val floatValue = (arg1 as Number).toFloat()
                val floatValue1 = (arg2 as Number).toFloat()
                val state = (firstCapture as X.p_2).a
                state.i.C(floatValue)
                state.j.C(floatValue1)
                (secondCapture as kotlin.jvm.internal.u_2).n = floatValue
                return unit
            }
            19 -> {
                val composer = arg1 as Z.m_2
                if ((((arg2 as Number).toInt() and 3) == 2)) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return unit
                    }
                }
                // The padding from the first capture is applied on top of the layout from c_2.a.
                val rowModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.layout.c_2.a(modifier, X.G_2.c, X.G_2.d), firstCapture as G.n0_2)
                val arrangement = G.m_2.e
                val alignment = m0.b_2.x
                val impl = composer as Z.q_2
                impl.Y(693286680)
                val measurePolicy = G.s0_2.b(arrangement, alignment, impl, 54)
                impl.Y(-1323940314)
                val compositeKeyHash = impl.P
                val localMap = impl.m()
                val factory = K0.j.b
                val skippableUpdate = I0.j0_2.k(rowModifier)
                impl.b0()
                // When impl.O is true, a new node is made through the factory. Otherwise k0 runs.
                // Cases 21 and 26 use the same branch.
                if (impl.O) {
                    impl.l(factory)
                } else {
                    impl.k0()
                }
                Z.d_2.d0(impl, K0.j.g, measurePolicy)
                Z.d_2.d0(impl, K0.j.f, localMap)
                val setCompositeKeyHash = K0.j.j
                // The hash is written when impl.O is true or the value from N() differs from it,
                // so an unchanged hash is not written again.
                if (impl.O || impl.N() != compositeKeyHash) {
                    m6.v_2.s(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                }
                m6.v_2.t(0, skippableUpdate, Z.z0_2(impl), impl, 2058660585)
                // The content receives this scope with 6 as its integer. The v call afterwards
                // closes with the flags false, true, false, false.
                val rowScope = G.w0_2.a
                val integer = 6
                (secondCapture as (Any?, Z.m_2, Int) -> Unit).invoke(rowScope, impl, integer)
                m6.v_2.v(impl, false, true, false, false)
                return unit
            }
            20 -> {
                val composer = arg1 as Z.m_2
                if ((((arg2 as Number).toInt() and 3) == 2)) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return unit
                    }
                }
                // Only the j property of the z3_2 capture is passed on, together with the content
                // function.
                x3_2.a((firstCapture as z3_2).j, secondCapture as (Z.m_2, Int) -> Unit, composer, 0)
                return unit
            }
            21 -> {
                val composer = arg1 as Z.m_2
                if ((((arg2 as Number).toInt() and 3) == 2)) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return unit
                    }
                }
                // Case 21 builds a single-node layout like case 19, but its content is read from a
                // state holder.
                val baseModifier = R0.l_2.a(modifier, false, X.E_2.q)
                val modifierLocal = G.H0.a
                val windowInsets = firstCapture as G.D0_2
                // On SDK 33 and above, G.f_2.k(modifier) is chained on. Below that, the plain
                // modifier is chained instead.
                val contentModifier = m0.a_2.b(baseModifier, G.G0_2(windowInsets, 1)).then(
                    if (Build.VERSION.SDK_INT >= 33) G.f_2.k(modifier) else modifier)
                val impl = composer as Z.q_2
                impl.Y(733328855)
                val measurePolicy = G.s.f(m0.b_2.n, false, impl, 0)
                impl.Y(-1323940314)
                val compositeKeyHash = impl.P
                val localMap = impl.m()
                val factory = K0.j.b
                val skippableUpdate = I0.j0_2.k(contentModifier)
                impl.b0()
                if (impl.O) {
                    impl.l(factory)
                } else {
                    impl.k0()
                }
                Z.d_2.d0(impl, K0.j.g, measurePolicy)
                Z.d_2.d0(impl, K0.j.f, localMap)
                val setCompositeKeyHash = K0.j.j
                if (impl.O || impl.N() != compositeKeyHash) {
                    m6.v_2.s(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                }
                // The content is read from the holder on each call, so a newly stored function is
                // used on the next invocation.
                m6.v_2.t(0, skippableUpdate, Z.z0_2(impl), impl, 2058660585)
                ((secondCapture as Z.Y_2).value as (Z.m_2, Int) -> Unit).invoke(impl, 0)
                // These four q calls use the same flag order (false, true, false, false) that case
                // 19 passes to v.
                impl.q(false)
                impl.q(true)
                impl.q(false)
                impl.q(false)
                return unit
            }
            22 -> {
                val composer = arg1 as Z.m_2
                if ((((arg2 as Number).toInt() and 3) == 2)) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return unit
                    }
                }
                // The modifier is tagged with the layout id "indicator" before the layer block is
                // added.
                val layoutIdModifier = androidx.compose.ui.layout.a_2.c(modifier, "indicator")
                val impl = composer as Z.q_2
                impl.Y(1844203561)
                val state = capturedFirst as Z.T0_2
                val changed = impl.f(state)
                var remembered = impl.N()
                // The X.g1_2 block over the state is rebuilt only when f reports the state as
                // changed or N() returns the sentinel.
                if (changed || remembered === composeState) {
                    remembered = X.g1_2(state, 0)
                    impl.h0(remembered)
                }
                val layerBlock = remembered as (Any?) -> Unit
                impl.q(false)
                val layerModifier = androidx.compose.ui.graphics.a_2.a(layoutIdModifier, layerBlock)
                val color = (capturedSecond as X.f1_2).c
                val thickness = Y.p_2.a
                // The color comes from the second capture's c field, with Y1_2.a(impl, 5) as the
                // last argument.
                G.s.a(androidx.compose.foundation.a_2.b(layerModifier, color, Y1_2.a(impl, 5)), impl, 0)
                return unit
            }
            23 -> {
                val composer = arg1 as Z.m_2
                if ((((arg2 as Number).toInt() and 3) == 2)) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return unit
                    }
                }
                // The content receives the x2_2 capture as its first argument, with 0 as the
                // integer.
                val itemScope = secondCapture as x2_2
                val integer = 0
                (firstCapture as (Any?, Z.m_2, Int) -> Unit).invoke(itemScope, composer, integer)
                return unit
            }
            24 -> {
                val composer = arg1 as Z.m_2
                if ((((arg2 as Number).toInt() and 3) == 2)) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return unit
                    }
                }
                val integer = 0
                // The list is passed through as it is. The cast checks only for ArrayList, not its
                // element type.
                val list = secondCapture as ArrayList<*>
                (firstCapture as (Any?, Z.m_2, Int) -> Unit).invoke(list, composer, integer)
                return unit
            }
            25 -> {
                val composer = arg1 as Z.m_2
                if ((((arg2 as Number).toInt() and 0xb) == 2)) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return unit
                    }
                }
                // The isRequired flag chooses between a formatted label and the plain label text.
                val required = (firstCapture as ca.y0_2).isRequired
                val labelState = secondCapture as Z.Y_2
                val label: String
                if (required) {
                    val formatArgs = arrayOfNulls<Any>(1)
                    val impl = composer as Z.q_2
                    impl.Y(1528385915)
                    // In both branches the holder's value must be a Number and is converted to Int
                    // before going to K.
                    formatArgs[0] = s3.g_2.K(impl, (labelState.value as Number).toInt())
                    // Each branch has its own Y key and its own q(false), so the Y and q calls
                    // pair up within whichever branch runs.
                    label = s3.g_2.J(2131886736, formatArgs, impl)
                    impl.q(false)
                } else {
                    val impl = composer as Z.q_2
                    impl.Y(1528386105)
                    label = s3.g_2.K(impl, (labelState.value as Number).toInt())
                    impl.q(false)
                }
                // The chosen label is passed on with no other arguments from the captures.
                U7.f_2.e(label, null, false, composer, 0, 6)
                return unit
            }
            26 -> {
                val composer = arg1 as Z.m_2
                if ((((arg2 as Number).toInt() and 3) == 2)) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return unit
                    }
                }
                // Case 26 places the popup content into a node, which is positioned through a
                // remembered block over the PopupLayout.
                val semanticsModifier = R0.l_2.a(modifier, false, j1.c_2.r)
                val impl = composer as Z.q_2
                val layout = capturedFirst as PopupLayout
                val changed = impl.h(layout)
                var remembered = impl.N()
                if (changed || remembered === composeState) {
                    // The j1.j wrapper is rebuilt only when h reports the layout as changed or N()
                    // returns the sentinel.
                    remembered = j1.j(layout, 1)
                    impl.h0(remembered)
                }
                val popupModifier = D4.b_2.m(androidx.compose.ui.layout.a_2.e(semanticsModifier, remembered as (Any?) -> Unit),
                    if (layout.canCalculatePosition) 1.0f else 0.0f)
                val contentState = secondCapture as Z.Y_2
                // The content wraps the state holder, so the value is read when the content runs,
                // not here.
                val content = h0.b_2.d(606497925, impl, f_2(contentState, 7))
                val measurePolicy = j1.e_2.c
                val compositeKeyHash = impl.P
                val localMap = impl.m()
                val materializedModifier = m0.a_2.d(impl, popupModifier)
                val factory = K0.j.b
                impl.b0()
                if (impl.O) {
                    impl.l(factory)
                } else {
                    impl.k0()
                }
                Z.d_2.d0(impl, K0.j.g, measurePolicy)
                Z.d_2.d0(impl, K0.j.f, localMap)
                val setCompositeKeyHash = K0.j.j
                if (impl.O || impl.N() != compositeKeyHash) {
                    m6.v_2.s(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                }
                // Unlike cases 19 and 21, the materialized modifier is written after the hash
                // check, and the branch closes with a single q(true).
                Z.d_2.d0(impl, K0.j.d, materializedModifier)
                content.invoke(impl, 6)
                impl.q(true)
                return unit
            }
            27 -> {
                val composer = arg1 as Z.m_2
                if ((((arg2 as Number).toInt() and 0xb) == 2)) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return unit
                    }
                }
                // Both captures go into an X.U0_2 wrapper, which C0.c_2.a receives with true and
                // 6.
                val fieldController = capturedSecond as ca.o_2
                val focusManager = capturedFirst as r0.h_2
                C0.c_2.a(true, X.U0_2(focusManager, 7, fieldController), composer, 6)
                return unit
            }
            28 -> {
                val composer = arg1 as Z.m_2
                if ((((arg2 as Number).toInt() and 0xb) == 2)) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return unit
                    }
                }
                // The w property of the first capture is used as the content and receives the o2.k
                // capture with 8.
                val content = (capturedFirst as p2.l_2).w
                val integer = 8
                content.invoke(capturedSecond as o2.k, composer, integer)
                return unit
            }
            else -> {
                val composer = arg1 as Z.m_2
                if ((((arg2 as Number).toInt() and 0xb) == 2)) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return unit
                    }
                }
                // The entry's destination must be a p2.h_2, or the cast throws before its v
                // property is read.
                val backStackEntry = capturedFirst as o2.k
                val destination = backStackEntry.o
                val composeDestination = destination as p2.h_2
                val integer = 72
                // The z.i_2 scope, the entry and the composer go to v, with 72 as the integer.
                composeDestination.v.invoke(capturedSecond as z.i_2, backStackEntry, composer, integer)
                return unit
            }
        }
    }
}
