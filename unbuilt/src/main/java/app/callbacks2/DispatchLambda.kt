/*
 * Runs one of twenty-four numbered callbacks, or a fallback for any other number, chosen by the
 * case index fixed at construction. Each branch casts both the captured object and the argument to
 * the types that branch expects, so a mismatch throws ClassCastException at the cast. The two
 * constructor values are the only state, and no branch keeps anything between calls. Some branches
 * act only through side effects and return Unit, while others return a computed value such as a
 * Boolean, a back-stack entry, a controller, a Pair or a String.
 */
package app.callbacks2

import A.t0_2
import A.v0_2

import Bb.c0_2

import T.y1_2

import Z.T0_2

import android.content.Context
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.lifecycle.viewModelScope

import com.stripe.android.customersheet.CustomerSheetActivity
import com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationActivity
import com.stripe.android.view.AddPaymentMethodFpxView
import com.stripe.android.view.AddPaymentMethodNetbankingView
import com.stripe.android.view.PaymentAuthWebViewActivity

import app.shared.DataHolder

import org.json.JSONObject

import q2.V0_2

import qb.m0_2

import app.viewstate.b0_2
import app.viewstate.f0_2

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

/**
 * Single-argument callback whose behaviour is selected by [caseIndex];
 * [captured] holds the object the chosen callback works on.
 */
class DispatchLambda(val captured: Any?, val caseIndex: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Always selects case 6 and keeps only the navigator; navOptions is not stored.
     */
    constructor(navigator: o2.P_2, navOptions: o2.F_2?) : this(navigator, 6)

    override fun invoke(input: Any?): Any? = when (caseIndex) {
        0 -> {
            val str = input as String
            val viewModel = captured as InputViewModel
            // The launch runs InputChangeJob asynchronously in the view model's scope, so invoke
            // returns before the job finishes, and the job ends if that scope is cancelled.
            viewModel.viewModelScope.launch(block = InputChangeJob(viewModel, str, null))
            Unit
        }
        1 -> {
            (input as Number).toInt()
            (captured as ChangeAction).invoke()
            Unit
        }
        2 -> {
            val index = (input as Number).toInt()
            // Writes the selected index into field d of the object that the static accessor a
            // returns for this view.
            AddPaymentMethodFpxView.a(captured as AddPaymentMethodFpxView).d = index
            Unit
        }
        3 -> {
            val index = (input as Number).toInt()
            (captured as AddPaymentMethodNetbankingView).n = index
            Unit
        }
        4 -> {
            input as OnBackPressedCallback
            PaymentAuthWebViewActivity.y
            val activity = captured as PaymentAuthWebViewActivity
            // A back press first walks back through the web view's history, and j runs only when
            // there is no earlier page.
            if (activity.l().d.canGoBack()) {
                activity.l().d.goBack()
            } else {
                activity.j()
            }
            Unit
        }
        5 -> {
            val key = input as String
            val deepLink = captured as o2.u_2
            val queryArgumentNames = ArrayList<String>()
            // Reading value forces the lazy map, and the argument names of every query parameter
            // are gathered into one list.
            for (paramQuery in ((deepLink.f as Lazy<*>).value as Map<*, *>).values) {
                queryArgumentNames.addAll((paramQuery as o2.r_2).b)
            }
            // Returns true only when the key is absent from b, the query names and the lazy list
            // i; for example, if b holds "id" and key is "id", the result is false.
            !(deepLink.b + queryArgumentNames + ((deepLink.i as Lazy<*>).value as List<*>)).contains(key)
        }
        6 -> {
            val entry = input as o2.k
            var result: o2.k? = null
            val destination = entry.o
            // An entry without a destination yields null, and the navigator is never asked.
            if (destination != null) {
                entry.a()
                val navigator = captured as o2.P_2
                val navigatedDestination = navigator.c(destination)
                // Null from c leaves the result null; getting the same destination back reuses the
                // entry, and any other destination gets a new entry built from args that f derives
                // from the entry's arguments.
                if (navigatedDestination != null) {
                    result = if (navigatedDestination == destination) {
                        entry
                    } else {
                        val state = navigator.b()
                        val args = navigatedDestination.f(entry.a())
                        val navController = state.h
                        Q4.q_2.h(navController.a, navigatedDestination, args, navController.k(), navController.p)
                    }
                }
            }
            result
        }
        7 -> {
            val bundle = input as Bundle?
            val controller = u3.c_2.i(captured as Context)
            if (bundle != null) {
                // The bundle's class loader must be set before any parcelable is read, so saved
                // entries unmarshal with the controller's loader.
                bundle.classLoader = controller.a.classLoader
                controller.d = bundle.getBundle("android-support-nav:controller:navigatorState")
                controller.e = bundle.getParcelableArray("android-support-nav:controller:backStack")
                val backStackStates = controller.n
                // Clearing first ensures that only the states saved in this bundle remain
                // afterwards.
                backStackStates.clear()
                val backStackDestIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                val backStackIds = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                // Ids are paired by position, so destination id backStackDestIds[i] maps to
                // backStackIds[i]; the string list must be at least as long as the int array.
                if (backStackDestIds != null && backStackIds != null) {
                    for ((index, id) in backStackDestIds.withIndex()) {
                        controller.m[id] = backStackIds[index]
                    }
                }
                val stateIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                if (stateIds != null) {
                    for (id in stateIds) {
                        // Each saved id has its own array under the key with the id appended, and
                        // ids without an array are skipped.
                        val states = bundle.getParcelableArray("android-support-nav:controller:backStackStates:$id")
                        if (states != null) {
                            val backStack = ArrayDeque<o2.l_2>(states.size)
                            for (parcelable in states) {
                                backStack.addLast(parcelable as o2.l_2)
                            }
                            backStackStates[id] = backStack
                        }
                    }
                }
                controller.f = bundle.getBoolean("android-support-nav:controller:deepLinkHandled")
            }
            controller
        }
        8 -> {
            val graphicsLayerScope = input as t0.B_2
            val shadowGraphicsLayerElement = captured as ShadowGraphicsLayerElement
            val elevation = shadowGraphicsLayerElement.a
            val layerScope = graphicsLayerScope as t0.O_2
            // Elevation is scaled by density, so an elevation of 4 at density 2.5 gives 10.
            layerScope.i(layerScope.density * elevation)
            layerScope.m(shadowGraphicsLayerElement.b)
            layerScope.f(shadowGraphicsLayerElement.c)
            layerScope.c(shadowGraphicsLayerElement.d)
            layerScope.n(shadowGraphicsLayerElement.e)
            Unit
        }
        9 -> {
            input as Throwable?
            ((captured as DataHolder).second as qb.Y_2).g(null)
            Unit
        }
        10 -> {
            input as Throwable?
            (captured as V0_2).n.j(null, false)
            Unit
        }
        11 -> {
            val str = input as String?
            val value = (captured as JSONObject).get(str).toString()
            Pair(str, value)
        }
        12 -> {
            val graphicsLayerScope = input as t0.B_2
            val transformAttrs = captured as t0.T_2
            val scaleXValue = transformAttrs.A
            val layerScope = graphicsLayerScope as t0.O_2
            layerScope.g(scaleXValue)
            layerScope.h(transformAttrs.B_3)
            layerScope.a(transformAttrs.C)
            layerScope.u(transformAttrs.D)
            layerScope.v(transformAttrs.E)
            layerScope.i(transformAttrs.F)
            val rotationXValue = transformAttrs.G
            // Rotations and camera distance are written directly and only when they differ, and
            // each change ORs its own bit into n so that only changed properties are marked.
            if (layerScope.w != rotationXValue) {
                layerScope.n = layerScope.n or 0x100
                layerScope.w = rotationXValue
            }
            val rotationYValue = transformAttrs.H
            if (layerScope.x != rotationYValue) {
                layerScope.n = layerScope.n or 0x200
                layerScope.x = rotationYValue
            }
            val rotationZValue = transformAttrs.I
            if (layerScope.y != rotationZValue) {
                layerScope.n = layerScope.n or 0x400
                layerScope.y = rotationZValue
            }
            val cameraDistanceValue = transformAttrs.J
            if (layerScope.z != cameraDistanceValue) {
                layerScope.n = layerScope.n or 0x800
                layerScope.z = cameraDistanceValue
            }
            layerScope.q(transformAttrs.K)
            layerScope.m(transformAttrs.L)
            layerScope.f(transformAttrs.M)
            // the render effect is always null here, so this flag is never set
            val renderEffect: Any? = null
            if (renderEffect != null) {
                layerScope.n = layerScope.n or 0x20000
            }
            layerScope.c(transformAttrs.N)
            layerScope.n(transformAttrs.O)
            val compositingStrategyValue = transformAttrs.P
            // Equality is decided by t0.M_2.p, and a difference both marks n and stores the new
            // strategy.
            if (!t0.M_2.p(layerScope.D, compositingStrategyValue)) {
                layerScope.n = layerScope.n or 0x8000
                layerScope.D = compositingStrategyValue
            }
            Unit
        }
        13 -> {
            val sheetValue = input as y1_2
            var result = true
            // Only the Hidden value is examined, and every other value returns true unchanged.
            if (sheetValue == y1_2.Hidden) {
                CustomerSheetActivity.x
                val customerSheetViewModel = (captured as CustomerSheetActivity).k()
                // When g holds for o, the selections are rewritten and the callback returns false.
                if (((customerSheetViewModel.r.n as m0_2).value as f0_2).g(customerSheetViewModel.o)) {
                    // retry until the list is replaced atomically
                    while (true) {
                        val selections = customerSheetViewModel.q
                        // The value is read again on each pass, so the map always starts from the
                        // list that k will compare against.
                        val currentSelections = selections.value
                        val updatedSelections = (currentSelections as List<*>).map { item ->
                            if (item is b0_2) {
                                // Each b0_2 item is copied through h with one flag set to true,
                                // and items of other types are kept as they are.
                                b0_2.h(item, null, null, null, null, null, false, false, null,
                                        null, false, null, null, false, true, null, 917503)
                            } else {
                                item
                            }
                        }
                        if (selections.k(currentSelections, updatedSelections)) break
                    }
                    result = false
                }
            }
            result
        }
        14 -> {
            input as OnBackPressedCallback
            ((captured as BacsMandateConfirmationActivity).v.value as v9.u_2).a(v9.m_2.a)
            Unit
        }
        15 -> {
            input as Throwable?
            (captured as vb.i_2).c()
            Unit
        }
        16 -> {
            // Uses identity, not equals, so only the captured object itself prints as "(this)".
            if (input === captured as x.x_2) "(this)" else input.toString()
        }
        17 -> {
            val classSerialDescriptor = input as zb.a_2
            // The descriptor gets two elements, "type" and "value", and the value's serial name
            // embeds the captured class name from a.b(); b is then reset to an empty list.
            zb.a_2.a(classSerialDescriptor, "type", c0_2.b)
            zb.a_2.a(classSerialDescriptor, "value",
                    b7.a_2.s("kotlinx.serialization.Polymorphic<" + (captured as xb.d_2).a.b() + ">", zb.j.r,
                            arrayOf<zb.g_2>(), zb.i_2.n))
            classSerialDescriptor.b = emptyList()
            Unit
        }
        18 -> {
            val drawScope = input as y0.C_2
            val layer = captured as y0.c_2
            // The layer draws first, and the optional callback i then receives the same draw
            // scope.
            layer.g(drawScope)
            val callback = layer.i
            if (callback != null) {
                @Suppress("UNCHECKED_CAST")
                (callback as Function1<y0.C_2, Any?>).invoke(drawScope)
            }
            Unit
        }
        19 -> {
            val state = (captured as z.p_2).e.e(input) as T0_2?
            val packedValue = if (state != null) (state.value as f1.j).a else 0L
            f1.j(packedValue)
        }
        20 -> {
            input as t0_2?
            (captured as z.w_2).e
        }
        21 -> {
            val components = input as A.t_2
            // Inputs are clamped before conversion, so lightness 1.3 becomes 1.0 and an axis value
            // of -0.7 becomes -0.5; the colour is built in u0.d_2.t and then converted to the
            // captured colour space.
            val lightness = components.b.coerceIn(0f, 1f)
            val firstAxis = components.c.coerceIn(-0.5f, 0.5f)
            val secondAxis = components.d.coerceIn(-0.5f, 0.5f)
            val alpha = components.a.coerceIn(0f, 1f)
            val colorValue = t0.u_2.a(t0.M_2.b(lightness, firstAxis, secondAxis, alpha, u0.d_2.t), captured as u0.c_2)
            t0.u_2(colorValue)
        }
        22 -> {
            val graphicsLayerScope = input as t0.B_2
            // The current value of u is read on every invocation, so each call passes the latest
            // number to a.
            val value = ((captured as v0_2).u.value as Number).toFloat()
            (graphicsLayerScope as t0.O_2).a(value)
            Unit
        }
        23 -> {
            // The argument is only cast, and f always runs on the captured object.
            input as z.a0_2?
            (captured as z.a0_2).f()
            Unit
        }
        else -> {
            // Handles any index outside 0 to 23 and formats entry index as f[index] + ": " +
            // g[index].b(); an index out of either array's range throws.
            val index = (input as Number).toInt()
            val descriptor = captured as zb.h_2
            descriptor.f[index] + ": " + descriptor.g[index].b()
        }
    }
}
