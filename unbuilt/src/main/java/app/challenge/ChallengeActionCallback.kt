/*
 * Runs one single-argument callback whose behaviour is chosen by an integer kind, casting the
 * captured target and the incoming value to the types that branch expects. Depending on the
 * branch, the result is Unit, a Boolean, a String or an object built for that branch. One
 * secondary constructor stores the state object as target under kind 9; the other stores the
 * stream under kind 22. The caller must pair each kind with a matching target and argument type,
 * because a mismatch throws a ClassCastException when invoke runs rather than when the callback is
 * built.
 */
package app.challenge

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.CancellationSignal
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentContainerView
import com.google.android.gms.maps.MapView
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import java.io.InputStream
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

/**
 * Single-argument callback whose behaviour is selected by [kind] and which
 * works on the captured [target].
 */
class ChallengeActionCallback(
    val target: Any?,
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    constructor(state: T3.a_2, owner: d.h_2) : this(state, 9)

    /**
     * Kind 22 closes the stream whenever the callback is invoked, whatever argument is passed.
     */
    constructor(options: BitmapFactory.Options, stream: InputStream) : this(stream, 22)

    /**
     * A kind outside 0 to 28 does not fail here; it falls through to the last branch, which
     * registers the address destinations.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val bitmap = value as Bitmap?
                val imageView = target as ImageView
                // A null bitmap hides the view with GONE rather than INVISIBLE, so it takes no
                // layout space; a non-null bitmap makes the view visible before the image is set.
                if (bitmap != null) {
                    imageView.visibility = View.VISIBLE
                    imageView.setImageBitmap(bitmap)
                } else {
                    imageView.visibility = View.GONE
                }
                Unit
            }
            1 -> {
                (target as Q.B_2).a(value as Z0.i_2)
                Unit
            }
            2 -> {
                // Only a non-null throwable cancels the signal, so completing with null leaves it
                // untouched.
                if (value as Throwable? != null) {
                    (target as CancellationSignal).cancel()
                }
                Unit
            }
            // Compares by reference, so an element that is the collection itself prints as a
            // placeholder instead of being converted to a string.
            3 -> if (value === target as Qa.a_2) "(this Collection)" else value.toString()
            4 -> {
                val entry = value as Map.Entry<*, *>
                val map = target as Qa.e_2
                val key = entry.key
                // Builds key=value, and either side that is the same map by reference prints as
                // (this Map); for example, an entry with key k whose value is the map gives
                // k=(this Map).
                val builder = StringBuilder()
                    .append(if (key === map) "(this Map)" else key.toString())
                    .append('=')
                val entryValue = entry.value
                builder.append(if (entryValue !== map) entryValue.toString() else "(this Map)").toString()
            }
            5 -> {
                R0.t_2.f(value as R0.w_2, (target as R0.g_2).a)
                Unit
            }
            6 -> {
                (value as MutableList<Float?>).add((target as J.b0_2).invoke() as Float?)
                // After appending the computed value, returns true, which is what a list add
                // reports.
                true
            }
            7 -> {
                (target as L0.p0_2).invoke()
                Unit
            }
            8 -> {
                (target as T.k1_2).invoke()
                Unit
            }
            9 -> J.J_2(target as T3.a_2, 5)
            10 -> {
                val data = (value as f.a_2).o
                // When the field is null the target is not called, so it only ever receives
                // non-null data.
                if (data != null) {
                    (target as U9.q0_2).invoke(data)
                }
                Unit
            }
            11 -> {
                // The upper 32 bits of the packed value.
                val upper = ((value as f1.j).a shr 32).toInt()
                (target as Z.c0_2).C(upper)
                Unit
            }
            // Ignores the argument and returns the captured map view itself.
            12 -> target as MapView
            13 -> s3.g_2.q((target as X6.o_2).e, value as Z4.d_2)
            14 -> {
                val request = value as Y0.L_2
                // Forwards a copy of the request whose first field is null and whose other four
                // fields are unchanged, then returns the value of the result.
                val copy = Y0.L_2(null, request.b, request.c, request.d, request.e)
                (target as Y0.o_2).a(copy).value
            }
            15 -> {
                Z.B_2.o.removeFrameCallback(target as L0.Z_2)
                Unit
            }
            16 -> {
                val cause = value as Throwable?
                val cancellation = CancellationException("Recomposer effect job completed")
                cancellation.initCause(cause)
                val recomposer = target as Z.u0_2
                // Holding the lock in field b makes the job check and the state change one step
                // for other code that synchronizes on the same object.
                synchronized(recomposer.b) {
                    val job = recomposer.c
                    // If a job exists, the state moves to ShuttingDown, the exception is passed to
                    // c, o is cleared, and H receives an object built from the recomposer and the
                    // raw cause. With no job, the exception is kept in d and the state goes
                    // straight to ShutDown.
                    if (job != null) {
                        recomposer.r.m(null, Z.o0_2.ShuttingDown)
                        job.c(cancellation)
                        recomposer.o = null
                        job.H(O.v0_2(recomposer, 25, cause))
                    } else {
                        recomposer.d = cancellation
                        recomposer.r.m(null, Z.o0_2.ShutDown)
                    }
                }
                Unit
            }
            17 -> {
                (target as Z.u_2).v(value)
                Unit
            }
            18 -> {
                (target as r0.p_2).b()
                Unit
            }
            19 -> {
                val host = value as la.a_2
                val launcher = (target as f9.i_2).e
                // Prefers the target's e field when it is set and otherwise falls back to the
                // supplied host; either way the branch returns a new f9.n_2.
                if (launcher != null) f9.n_2(launcher) else f9.n_2(host)
            }
            20 -> g8.G_2(value as la.a_2)
            21 -> {
                val host = value as la.a_2
                // Looks up the target through get() on every call, then chooses between f and the
                // host the same way as kind 19.
                val launcher = ((target as pa.a_2).get() as e9.c_2).f
                if (launcher != null) g8.G_2(launcher) else g8.G_2(host)
            }
            22 -> {
                val stream = target as InputStream
                // A failure while closing is passed to v3.i_2.u instead of being rethrown out of
                // the callback.
                try {
                    stream.close()
                } catch (e: Throwable) {
                    v3.i_2.u(e)
                }
                Unit
            }
            23 -> {
                val view = value as FragmentContainerView
                // The manager may be null, and in that case nothing is removed.
                val fragmentManager = target as c2.J_2?
                var fragment: c2.u_2? = null
                if (fragmentManager != null) {
                    fragment = fragmentManager.B(view.id)
                }
                // Skips the removal when no fragment is found for this container id or when M() on
                // the manager returns true.
                if (fragment != null && !fragmentManager!!.M()) {
                    val transaction = c2.a_2(fragmentManager)
                    transaction.g(fragment)
                    // Throws when flag i is set, as the message about the back stack states,
                    // before the transaction is handed to r.z.
                    if (transaction.i) {
                        throw IllegalStateException("This transaction is already being added to the back stack")
                    }
                    transaction.r.z(transaction, false)
                }
                Unit
            }
            24 -> {
                (target as K0.F_2).Y(value as f1.b_2)
                Unit
            }
            25 -> {
                val result = value as i9.d_2
                val callback = target as app.viewstate.S_2
                // Maps each result subtype to a value for the callback; only the c_2 case carries
                // data forward (its n), and any other subtype sends nothing.
                if (result is i9.b_2) {
                    callback.invoke(i9.B_2.n)
                } else if (result is i9.c_2) {
                    callback.invoke(i9.C_2(result.n))
                } else if (result is i9.a_2) {
                    callback.invoke(i9.A_2.n)
                }
                Unit
            }
            26 -> {
                val validator = (target as j0.g_2).c
                // If no validator is set, every value is accepted.
                if (validator != null) validator.b(value) else true
            }
            27 -> {
                val bounds = I0.j0_2.f(value as I0.x_2)
                (target as n0.g_2).b = bounds
                Unit
            }
            28 -> {
                val owner = target as k0.v_2
                synchronized(owner.f) {
                    // Both h and its b must be non-null here, or the !! throws while the lock is
                    // still held.
                    val current = owner.h!!
                    val key = current.b!!
                    val index = current.d
                    var values = current.c
                    // On first use, creates the values collection, stores it on the entry and
                    // registers it under the key through f.j before c uses it.
                    if (values == null) {
                        values = x.w_2()
                        current.c = values
                        current.f.j(key, values)
                    }
                    current.c(value, index, key, values)
                }
                Unit
            }
            else -> {
                val builder = value as o2.A_2
                val activity = target as AddressElementActivity
                // Registers two destinations: InputAddress takes no arguments, and Autocomplete
                // takes a country argument named in its route pattern.
                val inputAddressContent = k9.e_2(activity, 0)
                s3.l_2.e0(builder, "InputAddress", null, h0.a_2(-1917639746, inputAddressContent, true), 126)
                val arguments = o6.z_2.C(Q4.p_2.I(k9.f_2.n, "country"))
                val autocompleteContent = k9.e_2(activity, 1)
                s3.l_2.e0(
                    builder,
                    "Autocomplete?country={country}",
                    arguments,
                    h0.a_2(-1844306059, autocompleteContent, true),
                    124,
                )
                Unit
            }
        }
    }
}
