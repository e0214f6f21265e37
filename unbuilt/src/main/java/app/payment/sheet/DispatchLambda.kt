/*
 * Runs one of many unrelated one-argument callbacks through a single Function1 class: each body
 * casts the invoke argument and the three captured values to the types it expects, then acts on
 * them. The bodies cover Compose layout placement, text selection and drawing, link taps,
 * scrolling, focus and drag-and-drop traversal, lifecycle and activity-result registration, and
 * updates to payment sheet state. Which captured value sits in which slot is fixed per body, so
 * whoever builds an instance must put each value in the slot its body reads. Most bodies return
 * Unit; a few return a new state, a Boolean, a traversal decision or a handle object.
 */
package app.payment.sheet

import X.c2_2
import android.content.Context
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.viewinterop.AndroidViewHolder
import androidx.compose.ui.viewinterop.ViewFactoryHolder
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import java.util.concurrent.CancellationException

/**
 * Several one-argument lambdas merged into one class; [_dispatchType] selects the body
 * and [first], [second] and [third] hold what that body captured.
 */
class DispatchLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val _dispatchType: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Reorders its arguments so that case 13 finds the text in first, the URI handler in second
     * and the layout holder in third.
     */
    constructor(layoutResult: Z.Y_2, text: T0.f_2, uriHandler: L0.b0_2) :
            this(text, uriHandler, layoutResult, 13)

    /**
     * Stores the callback in first, lastText in second and state in third, which is the layout
     * case 8 reads.
     */
    constructor(onValueChange: Function1<*, *>, state: Z.Y_2, lastText: Z.Y_2) :
            this(onValueChange, lastText, state, 8)

    /**
     * Fixes the tag at 26; the focus-search body treats first as the item to skip, second as the
     * owner of the root and third as the predicate.
     */
    constructor(target: r0.t_2, owner: r0.j, onFound: Function1<*, *>) :
            this(target, owner, onFound, 26)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(selectedKeyName: Any?): Any? {
        when (_dispatchType) {
            0 -> {
                val selectedLpm = selectedKeyName as Q8.j
                // When the selection equals the captured one nothing changes, so choosing the same
                // entry again does no extra work.
                if ((first as Q8.j?) != selectedLpm) {
                    val keyName = third as Z.Y_2
                    val code = selectedLpm.a
                    keyName.value = code
                    val loader = second as C9.y_2
                    val config = loader.c
                    // The config is rebuilt from the new code plus four fields of the old config,
                    // and the loader is told only after that.
                    config.a(m9.l_2(code, config.i, config.f, config.g, config.h))
                    loader.x(code)
                }

                return Unit
            }

            1 -> {
                val floatValue = (selectedKeyName as Number).toFloat()
                val scrollingLogic = first as D.F_2
                // The sign flips the delta for reversed scrolling; with C false, an input of 10
                // becomes -10 before it reaches the scroll state.
                val direction = if (scrollingLogic.C) 1.0f else -1.0f
                val scrollDiff = direction * floatValue
                val scrollState = scrollingLogic.B
                val delta = scrollState.d(scrollState.g(scrollDiff))
                val preChange = (third as D.c1_2).a
                val consumedByChange =
                    scrollState.f(scrollState.d(D.f1_2.a(preChange, preChange.h, delta, 1))) * direction
                // Any shortfall cancels the animation; for example, 6 consumed out of 10 requested
                // cancels it, while 10 out of 10 lets it run on.
                if (Math.abs(consumedByChange) < Math.abs(floatValue)) {
                    val cancellation = CancellationException(
                        "Scroll animation cancelled because scroll was not consumed ($consumedByChange < $floatValue)"
                    )
                    cancellation.initCause(null)
                    (second as nb.f0_2).c(cancellation)
                }

                return Unit
            }

            2 -> {
                val placementScope = selectedKeyName as I0.d0_2
                val offsetNode = first as G.k0_2
                val density: f1.b_2 = third as I0.W_2
                val placeable = second as I0.e0_2
                // The flag picks between two placement helpers; both receive the same x and y
                // offsets, converted by density.K.
                if (offsetNode.C) {
                    I0.d0_2.g(placementScope, placeable, density.K(offsetNode.A), density.K(offsetNode.B))
                } else {
                    I0.d0_2.e(placementScope, placeable, density.K(offsetNode.A), density.K(offsetNode.B))
                }

                return Unit
            }

            3 -> {
                val placementScope = selectedKeyName as I0.d0_2
                val screen = first as G.l0_2
                val offset = (screen.A.invoke(second as I0.W_2) as f1.h_2).a
                val background = third as I0.e0_2
                // The offset packs two ints into one long, the high 32 bits first; (3L shl 32) or
                // 5L gives width 3 and height 5.
                val width = (offset shr 32).toInt()
                val height = (offset and 0xFFFFFFFFL).toInt()
                if (screen.B) {
                    I0.d0_2.i(placementScope, background, width, height)
                } else {
                    I0.d0_2.k(placementScope, background, width, height, null, 12)
                }

                return Unit
            }

            4 -> {
                val placementScope = selectedKeyName as I0.d0_2
                val paddingsScreen = first as G.m0_2
                val density: f1.b_2 = third as I0.W_2
                val placeable = second as I0.e0_2
                // Same shape as case 2, but the flag and offsets are read from a different node
                // type.
                if (paddingsScreen.E) {
                    I0.d0_2.g(
                        placementScope, placeable, density.K(paddingsScreen.A),
                        density.K(paddingsScreen.B)
                    )
                } else {
                    I0.d0_2.e(
                        placementScope, placeable, density.K(paddingsScreen.A),
                        density.K(paddingsScreen.B)
                    )
                }

                return Unit
            }

            5 -> {
                val placementScope = selectedKeyName as I0.d0_2
                val paddingNode = third as G.p0_2
                val paddingValues = paddingNode.A
                val measureScope = second as I0.W_2
                // The horizontal start padding depends on the current layout direction, so the
                // same padding values can give a different x in right-to-left layouts.
                val start = measureScope.K(paddingValues.d(measureScope.layoutDirection))
                val top = measureScope.K(paddingNode.A.b())
                I0.d0_2.e(placementScope, first as I0.e0_2, start, top)
                return Unit
            }

            6 -> {
                // Each of the three result subtypes goes to its own nullable handler; a null
                // handler or any other subtype is ignored.
                when (val paymentFlowResult = selectedKeyName as L2.i_2) {
                    is L2.g_2 -> (first as Function1<Any?, Any?>?)?.invoke(paymentFlowResult)

                    is L2.h_2 -> (second as Function1<Any?, Any?>?)?.invoke(paymentFlowResult)

                    is L2.f_2 -> (third as Function1<Any?, Any?>?)?.invoke(paymentFlowResult)

                    else -> Unit
                }
                return Unit
            }

            7 -> {
                var state = selectedKeyName as L2.i_2
                // Replaces the state only when a matching replacement value was captured;
                // otherwise the incoming state is returned unchanged.
                if (state is L2.g_2) {
                    val consumptionCallback = first as x0.b_2?
                    if (consumptionCallback != null) {
                        state = L2.g_2(consumptionCallback)
                    }
                } else if (state is L2.f_2) {
                    val oldCallback = state.b
                    // The type of the old state's field c chooses which captured replacement is
                    // used, second or third.
                    if (oldCallback.c is U2.k) {
                        val consumptionCallback2 = second as x0.b_2?
                        if (consumptionCallback2 != null) {
                            state = L2.f_2(consumptionCallback2, oldCallback)
                        }
                    } else {
                        val consumptionCallback3 = third as x0.b_2?
                        if (consumptionCallback3 != null) {
                            state = L2.f_2(consumptionCallback3, oldCallback)
                        }
                    }
                }
                return state
            }

            8 -> {
                val newValue = selectedKeyName as Z0.A_2
                (third as Z.Y_2).value = newValue
                val loadedCode = second as Z.Y_2
                // The comparison must read the old value before the next line overwrites it; if
                // "A" was stored and "B" arrives, isSameCode is false and the callback gets "B".
                val isSameCode = (loadedCode.value as String?) == newValue.a.n
                val text = newValue.a
                loadedCode.value = text.n
                if (!isSameCode) {
                    (first as Function1<Any?, Any?>).invoke(text.n)
                }

                return Unit
            }

            9 -> {
                val drawScope = selectedKeyName as v0.e_2
                val state = first as O.e0_2
                val selection = state.d()
                if (selection != null) {
                    // Nothing is drawn when state.d() returns null, and the clip logic below is
                    // skipped too.
                    val textLayout = drawScope.y().g()
                    val oldSelection = (state.x.value as T0.I_2).a
                    val newSelection = (state.y.value as T0.I_2).a
                    val position = state.w
                    val collapsed = T0.I_2.b(oldSelection)
                    val layoutResult = selection.a
                    val offsetMapping = third as Z0.t_2
                    val layoutInput = layoutResult.a
                    val paint = state.v
                    // Exactly one of three ranges is highlighted: the old selection if it is not
                    // collapsed, else the new selection if it is not collapsed, else the range
                    // from second.
                    if (!collapsed) {
                        paint.P(position)
                        // Offsets are mapped through the transformation before lookup, so
                        // highlights line up with transformed text; an empty mapped range draws
                        // nothing.
                        val oldStart = offsetMapping.originalToTransformed(T0.I_2.e(oldSelection))
                        val oldEnd = offsetMapping.originalToTransformed(T0.I_2.d(oldSelection))
                        if (oldStart != oldEnd) {
                            textLayout.o(layoutResult.j(oldStart, oldEnd), paint)
                        }
                    } else if (!T0.I_2.b(newSelection)) {
                        val unfocusedColor = layoutInput.b.c()
                        // The sentinel 16L means no color was set, and the code then falls back to
                        // t0.u_2.b.
                        val baseColorTmp = if (unfocusedColor != 16L) t0.u_2(unfocusedColor) else null
                        val baseColor = if (baseColorTmp != null) baseColorTmp.a else t0.u_2.b
                        // The highlight scales the value from t0.u_2.d by
                        // UNFOCUS_BRIGHTNESS_FACTOR; a value of 1.0 becomes 0.2.
                        paint.P(t0.u_2.b(t0.u_2.d(baseColor) * UNFOCUS_BRIGHTNESS_FACTOR, baseColor))
                        val newStart = offsetMapping.originalToTransformed(T0.I_2.e(newSelection))
                        val newEnd = offsetMapping.originalToTransformed(T0.I_2.d(newSelection))
                        if (newStart != newEnd) {
                            textLayout.o(layoutResult.j(newStart, newEnd), paint)
                        }
                    } else {
                        val cursorRect = (second as Z0.A_2).b
                        if (!T0.I_2.b(cursorRect)) {
                            paint.P(position)
                            val start = offsetMapping.originalToTransformed(T0.I_2.e(cursorRect))
                            val end = offsetMapping.originalToTransformed(T0.I_2.d(cursorRect))
                            if (start != end) {
                                textLayout.o(layoutResult.j(start, end), paint)
                            }
                        }
                    }
                    val size = layoutResult.c
                    val width = (size shr 32).toInt()
                    val height = (size and 0xFFFFFFFFL).toInt()
                    val multiParagraph = layoutResult.b
                    // clip when the text overflows the layout bounds
                    val shouldClip = (width < multiParagraph.d || multiParagraph.c ||
                            height < multiParagraph.e) && !b7.a_2.u(layoutInput.f, 3)
                    // Clipping applies only when the layout overflows in width or height, or
                    // multiParagraph.c is set, and b7.a_2.u rejects layoutInput.f with 3.
                    if (shouldClip) {
                        val clipRect = B3.h_2.m(0L, D4.b_2.i(width, height))
                        // This call before the clip is paired with textLayout.k() in the finally
                        // block, so the pair stays balanced even if drawing throws.
                        textLayout.m()
                        t0.r_2.a(textLayout, clipRect)
                    }
                    val config = layoutInput.b.a
                    // Any style part that is null falls back to a default, so the draw calls never
                    // receive null for decoration, shadow or draw style.
                    val textDecoration = config.m ?: e1.j.b
                    val baseStyle = config.a
                    val shadow = config.n ?: t0.Q_2.d
                    val drawStyle = config.p ?: v0.h_2.a
                    try {
                        val foundBrush = baseStyle.c()
                        // A non-null value from baseStyle.c() takes the brush drawing path;
                        // otherwise the plain path is used with a value from baseStyle.b().
                        if (foundBrush != null) {
                            T0.m_2.h(
                                multiParagraph,
                                textLayout,
                                foundBrush,
                                if (baseStyle !== e1.l_2.a) baseStyle.a() else 1.0f,
                                shadow,
                                textDecoration,
                                drawStyle,
                            )
                        } else {
                            T0.m_2.g(
                                multiParagraph,
                                textLayout,
                                if (baseStyle !== e1.l_2.a) baseStyle.b() else t0.u_2.b,
                                shadow,
                                textDecoration,
                                drawStyle,
                            )
                        }
                    } finally {
                        if (shouldClip) {
                            textLayout.k()
                        }
                    }
                }

                return Unit
            }

            10 -> {
                val commands = selectedKeyName as List<*>
                // The transformer is read from the ref each time the lambda runs, so a value
                // assigned to the ref later is still picked up; a null transformer is skipped.
                val currentTransformer = (third as Ref.ObjectRef<*>).element as Z0.G_2?
                val newValue = (first as Q.t_2).l(commands)
                currentTransformer?.a(null, newValue)
                (second as O.A_2).invoke(newValue)
                return Unit
            }

            11 -> {
                val placementScope = selectedKeyName as I0.d0_2
                val placeable = first as I0.e0_2
                val width = placeable.n
                val MinimumTouchTargetSize = T.Q_2.a
                val padding: f1.b_2 = second as I0.W_2
                // Wide placeables get a different spacing: with width 100 and a minimum size of 48
                // pixels, 100 > 96 chooses T.Q_2.b.
                val spacing = if (width > padding.K(MinimumTouchTargetSize) * 2) T.Q_2.b else T.Q_2.c
                val other = third as I0.e0_2
                I0.d0_2.g(placementScope, other, 0, 0)
                val otherWidth = other.n
                // The placeable starts just past the other one plus the spacing, raised by half
                // its own height; a height of 40 gives y = -20.
                I0.d0_2.g(placementScope, placeable, padding.K(spacing) + otherWidth, -placeable.o / 2)
                return Unit
            }

            12 -> {
                val semantics = selectedKeyName as R0.w_2
                val titleKey = R0.r_2.d
                // The title is always set; the action is added only when the launch state equals
                // Open.
                titleKey.a(semantics, first as String)
                val launch = second as T.H0
                if ((launch.a.g as Z.f0_2).value as T.I0_2 == T.I0_2.Open) {
                    val action = A.g_2(launch, 25, third as sb.e_2)
                    val actionKey = R0.i_2.t
                    (semantics as R0.j).f(actionKey, R0.a_2(null, action))
                }
                return Unit
            }

            13 -> {
                val position = (selectedKeyName as s0.c_2).a
                val layoutResult = (third as Z.Y_2).value as T0.G_2?
                if (layoutResult != null) {
                    // The tap position is converted by the layout before the link lookup, and the
                    // lookup uses an empty range at that single offset.
                    val adjustedPosition = layoutResult.b.e(position)
                    val linkHref = (first as T0.f_2).c(adjustedPosition, adjustedPosition)
                        .firstOrNull() as T0.d_2?
                    if (linkHref != null && linkHref.d == "URL") {
                        (second as L0.b0_2).a(linkHref.a as String)
                    }
                }

                return Unit
            }

            14 -> {
                val floatValue = (selectedKeyName as Number).toFloat()
                val sliderState = second as c2_2
                // The animation goes toward the incoming float, and the completion handler runs
                // with the captured Function0 once the launched job finishes.
                val animation = X.c1_2(sliderState, floatValue, null)
                nb.C_2.y(first as sb.e_2, null, 0, animation, 3)
                    .H(X.b1_2(sliderState, third as Function0<*>, 1))
                return Unit
            }

            15 -> {
                val ioJob = Ta.k.n
                val jobExtensions = first as ob.d_2
                val flowCollector = third as androidx.lifecycle.x0_2
                val host = second as androidx.lifecycle.v_2
                // When t0 accepts the captured context element the call is handed to r0; otherwise
                // host.c runs at once on the current thread.
                if (jobExtensions.t0(ioJob)) {
                    jobExtensions.r0(ioJob, androidx.lifecycle.w0_2(host, flowCollector, 0))
                } else {
                    host.c(flowCollector)
                }

                return Unit
            }

            16 -> {
                val dispatcher = first as androidx.activity.x_2
                val owner = second as androidx.lifecycle.F_2
                val callback = third as d.d_2
                // The callback is registered against the owner first; the returned object wraps
                // that same callback.
                dispatcher.a(owner, callback)
                return J.J_2(callback, 8)
            }

            17 -> {
                val observer = i0.a_2(third as Z.Y_2)
                val owner = second as androidx.lifecycle.F_2
                val liveData = first as androidx.lifecycle.M_2
                // The observer wraps the state holder in third; the returned object holds both the
                // live data and that observer.
                liveData.e(owner, observer)
                return A.U(liveData, 11, observer)
            }

            18 -> {
                val composed = selectedKeyName as View
                // the view binding is kept as a tag on the view
                val binding = composed.getTag(2131296366) as H2.a_2
                (first as Function1<Any?, Any?>).invoke(binding)
                // The binding callback runs for every view, but the parent step below applies only
                // to ViewGroups.
                val group = composed as? ViewGroup
                if (group != null) {
                    var parentContext: Any? = null
                    // The parent comes from second when it yields one, else from the context if it
                    // implements c2.x_2; if neither applies, null is passed.
                    val fromOwner = (second as c2.u_2?)?.d()
                    if (fromOwner != null) {
                        parentContext = fromOwner
                    } else {
                        val context = third as Context
                        val contextOwner = context as? c2.x_2
                        if (contextOwner != null) {
                            parentContext = contextOwner.c()
                        }
                    }
                    i1.i_2.g(group, P9.u_2(parentContext, 23))
                }

                return Unit
            }

            19 -> {
                val canvas = (selectedKeyName as v0.e_2).y().g()
                val holder: AndroidViewHolder = first as ViewFactoryHolder
                // Visibility 8 is View.GONE, so gone views skip the whole draw, including the flag
                // change.
                if (holder.view.visibility != 8) {
                    // Flag H is true only while the draw runs and is reset afterwards.
                    holder.H = true
                    val owner = (second as K0.F_2).w
                    if (owner != null) {
                        val nativeCanvas = t0.d_2.a(canvas)
                        owner.`getAndroidViewsHandler$ui_release`()
                        (third as ViewFactoryHolder).draw(nativeCanvas)
                    }
                    holder.H = false
                }
                return Unit
            }

            20 -> {
                val registry = first as j0.g_2
                val key = second
                // A key that is already registered fails with IllegalArgumentException; the same
                // key is also dropped from map a before it is stored in map b.
                require(!registry.b.containsKey(key)) { "Key $key was used multiple times " }
                registry.a.remove(key)
                val entry = third as j0.e_2
                registry.b.put(key, entry)
                // The returned handle holds the entry, the registry and the key.
                return j0.f_2(entry, registry, key, 0)
            }

            21 -> {
                val result = selectedKeyName as k9.s
                // The coroutine block captures the result together with the activity and the value
                // in second, and it is launched in the scope from first.
                val block = k9.c_2(second as l8.p_2, third as AddressElementActivity, result, null)
                nb.C_2.y(first as sb.e_2, null, 0, block, 3)
                return Unit
            }

            22 -> {
                val choice = selectedKeyName as la.C_2
                // indexOf returns -1 when the choice is absent, and getOrNull(-1) is null, so an
                // unknown choice invokes nothing.
                val index = (first as ArrayList<*>).indexOf(choice)
                val showCase = (second as List<*>).getOrNull(index) as T8.j?
                if (showCase != null) {
                    (third as Function1<Any?, Any?>).invoke(showCase)
                }

                return Unit
            }

            23 -> {
                val node = selectedKeyName as K0.s0_2
                val target = node as p0.d_2
                val manager = K0.f_2.x(second as p0.d_2).dragAndDropManager as L0.q0_2
                // Only nodes that the drag manager tracks are tested against the drag point.
                if (manager.b.contains(target)) {
                    val androidDragEvent = (third as la.b0_2).o as DragEvent
                    // A hit stores the node in the shared ref and stops the traversal; every other
                    // node lets it go on.
                    if (o6.z_2.i(target, y3.l_2.h(androidDragEvent.x, androidDragEvent.y))) {
                        (first as Ref.ObjectRef<Any?>).element = node
                        return K0.r0_2.CancelTraversal
                    }
                }

                return K0.r0_2.ContinueTraversal
            }

            24 -> {
                val consumer = first as k0.q_2
                val contract = second as o2.k
                // The contract is added before the handle is built, and the handle keeps the
                // consumer and the contract.
                consumer.add(contract)
                return j0.f_2(third as p2.m_2, contract, consumer, 1)
            }

            25 -> {
                val invocation = selectedKeyName as q2.k
                val target = third as q2.F_2
                return g8.k.a(first as g8.k, invocation, second as q2.F_2, target)
            }

            26 -> {
                val item = selectedKeyName as r0.t_2
                var found = false
                // The starting item itself always gives false; reaching the root item throws
                // instead of calling the predicate.
                if (item != first as r0.t_2?) {
                    if (item == (second as r0.j).f) {
                        throw IllegalStateException("Focus search landed at the root.")
                    }
                    // Every other item returns the predicate's Boolean.
                    found = (third as Function1<Any?, Any?>).invoke(item) as Boolean
                }
                return found
            }

            27 -> {
                // The callback in first runs with the value in second; a non-null result is passed
                // on with the context in third, and otherwise nothing else happens.
                val exception: B2.c_2? = sb.a_2.a(first as Function1<Any?, Any?>, second, null)
                if (exception != null) {
                    nb.C_2.t(third as Ta.j, exception)
                }

                return Unit
            }

            28 -> {
                // A null value in second throws NullPointerException here, before anything is
                // registered.
                val activity = (second as f.i_2?)!!
                val viewModel = first as t9.I_2
                // The callback is given the view model and the name and signature of
                // handleCollectBankAccountResult.
                val callback = DispatchingCallback(
                    1,
                    viewModel,
                    t9.I_2::class.java,
                    "handleCollectBankAccountResult",
                    "handleCollectBankAccountResult(Lcom/stripe/android/payments/bankaccount/navigation/CollectBankAccountResultInternal;)V",
                    0,
                    27,
                )
                // The launcher is registered under the fixed key "CollectBankAccountLauncher" and
                // stored on the view model before the handle is returned.
                viewModel.y = T6.c_2(
                    activity.activityResultRegistry.d(
                        "CollectBankAccountLauncher",
                        C8.U(2),
                        Y8.b_2(callback, 0),
                    )
                )
                return A.U(third as t9.k, 14, viewModel)
            }

            else -> {
                // Any tag not matched above, including negative ones, ends here and returns a copy
                // of the state made with the captured list, the two captured values and the fixed
                // flags.
                val state = selectedKeyName as v8.e0_2
                return v8.e0_2.h(
                    state,
                    first as List<*>, second as q9.o_2,
                    false, false, false,
                    null, null, null,
                    third as S9.c_2, 8185,
                )
            }
        }
    }

    companion object {
        /**
         * Used only by case 9 to scale the highlight color of a selection that is not focused.
         */
        val UNFOCUS_BRIGHTNESS_FACTOR = 0.2f
    }
}
