/*
 * Two-argument lambda whose body is chosen by kind, with every kind sharing one MutableState. Kind
 * 0 stores its second argument in it, and kinds 1 and 3 compute a TransformOrigin from two IntRect
 * bounds and store that. Kinds 2 and 4 render the state value as text through D2.b, and kind 5 and
 * any kind above 6 call the state's content function. Kind 6 wraps a kind 5 instance over the same
 * state and passes it to a.a_2.m. The composable kinds return early when the change mask and
 * composer allow skipping.
 */
package app.payment.sheet

import T.D2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.IntRect
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2
import kotlin.math.max
import kotlin.math.min

class ViewStateLambda(
    val state: MutableState<Any?>,
    val kind: Int,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                // p1 is cast only as a type check; only p2 reaches the state.
                p1 as E8.j
                state.value = p2 as N8.u_2
            }
            1 -> {
                p1 as IntRect
                p2 as IntRect
                T.d1_2.a
                // Pivot fractions of the second rectangle at the centre of its overlap with the first.
                val firstVisibleColumnPercentage = if (p2.left < p1.right) {
                    // If p2 lies entirely before p1 on this axis, the result is 1f, its edge
                    // nearest p1. If p2 starts at or after p1's right, the result is 0f. A zero
                    // width also gives 0f instead of dividing by zero.
                    if (p2.right <= p1.left) {
                        1f
                    } else if (p2.width != 0) {
                        val intersectStart = max(p1.left, p2.left)
                        val intersectEnd = min(p1.right, p2.right)
                        // Integer division truncates the centre. Example: p1 spans 0 to 100 and p2
                        // spans 50 to 150, so the overlap is 50 to 100, the centre is 75 and the
                        // fraction is (75 - 50) / 100 = 0.25.
                        val intersectCenter = (intersectStart + intersectEnd) / 2
                        (intersectCenter - p2.left).toFloat() / p2.width
                    } else {
                        0f
                    }
                } else {
                    0f
                }
                // Same rule on the vertical axis, with top and bottom in place of left and right.
                val firstVisibleRowPercentage = if (p2.top < p1.bottom) {
                    if (p2.bottom <= p1.top) {
                        1f
                    } else if (p2.height != 0) {
                        val intersectStart = max(p1.top, p2.top)
                        val intersectEnd = min(p1.bottom, p2.bottom)
                        val intersectCenter = (intersectStart + intersectEnd) / 2
                        (intersectCenter - p2.top).toFloat() / p2.height
                    } else {
                        0f
                    }
                } else {
                    0f
                }
                val percentages = TransformOrigin(firstVisibleColumnPercentage, firstVisibleRowPercentage)
                state.value = percentages
            }
            2 -> {
                p1 as Composer
                // Kinds 2 and 4 mask with 0xb, while kinds 5 and up mask with 3. For mask 10, 10
                // AND 0xb is 10 and the body runs, while 10 AND 3 is 2 and the body may skip.
                if (((p2 as Number).toInt() and 0xb) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                    return Unit
                }
                (state.value as String?)?.let {
                    D2.b(
                        it, null, aa.k.i(p1).e, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, p1, 0, 0, 131066,
                    )
                }
            }
            3 -> {
                p1 as IntRect
                p2 as IntRect
                X.E0_2.a
                // Same computation as kind 1, after touching X.E0_2.a instead of T.d1_2.a.
                val firstVisibleColumnPercentage = if (p2.left < p1.right) {
                    if (p2.right <= p1.left) {
                        1f
                    } else if (p2.width != 0) {
                        val intersectStart = max(p1.left, p2.left)
                        val intersectEnd = min(p1.right, p2.right)
                        val intersectCenter = (intersectStart + intersectEnd) / 2
                        (intersectCenter - p2.left).toFloat() / p2.width
                    } else {
                        0f
                    }
                } else {
                    0f
                }
                val firstVisibleRowPercentage = if (p2.top < p1.bottom) {
                    if (p2.bottom <= p1.top) {
                        1f
                    } else if (p2.height != 0) {
                        val intersectStart = max(p1.top, p2.top)
                        val intersectEnd = min(p1.bottom, p2.bottom)
                        val intersectCenter = (intersectStart + intersectEnd) / 2
                        (intersectCenter - p2.top).toFloat() / p2.height
                    } else {
                        0f
                    }
                } else {
                    0f
                }
                val percentages = TransformOrigin(firstVisibleColumnPercentage, firstVisibleRowPercentage)
                state.value = percentages
            }
            4 -> {
                p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                    return Unit
                }
                // Unlike kind 2, the value is passed on even when it is null.
                D2.b(
                    state.value as String?, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, p1, 0, 0, 131070,
                )
            }
            5 -> {
                p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                    return Unit
                }
                @Suppress("UNCHECKED_CAST")
                val content = state.value as Function2<Any?, Any?, Any?>
                content.invoke(p1, 0)
            }
            6 -> {
                p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                    return Unit
                }
                // The inner ViewStateLambda shares this state, so the content it calls is whatever
                // function the state holds when it runs.
                a.a_2.m(
                    R0.l_2.a(m0.o_2.a, false, j1.c_2.o),
                    h0.b_2.d(-533674951, p1, ViewStateLambda(state, 5)),
                    p1,
                    48,
                )
            }
            else -> {
                p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                    return Unit
                }
                j1.k.a
                // Same as kind 5, after touching j1.k.a.
                @Suppress("UNCHECKED_CAST")
                val content = state.value as Function2<Any?, Any?, Any?>
                content.invoke(p1, 0)
            }
        }
        return Unit
    }
}
