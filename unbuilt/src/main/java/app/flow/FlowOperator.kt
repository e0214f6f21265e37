/*
 * Builds a flow whose collection behaviour is picked by an integer kind fixed at construction.
 * Most kinds wrap the downstream collector in a kind-specific collector that carries transform,
 * then collect upstream into that wrapper, so emissions reach downstream through it. Kinds 0 and
 * 27 instead hand an array of flows and a CombineTransform to c_2.a. Kind 22 runs a start action
 * before collecting a second flow.
 */
package app.flow

import cb.h_2

import changes.ChangeCollector

import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.t_2

import mediator.MediatorCollector

import app.payment.PaymentCollector

import picker.PickerCollector
import picker.SelectionCollector

import qb.N_2
import qb.O_2
import qb.P_2
import qb.U
import qb.e_2
import qb.f_2
import qb.m0_2

import rb.D_2
import rb.a_2
import rb.c_2
import rb.q_2

import state.StateCollector

import updates.UpdateCollector

/**
 * Flow that collects [upstream] in one of several ways, chosen by [kind].
 */
class FlowOperator : e_2 {
    /**
     * Chooses the branch in c. The primary constructor takes it as given, while the other two
     * constructors fix it at 22 and 27.
     */
    @JvmField
    val kind: Int
    /**
     * Its type depends on kind: an array of flows for 0 and 27, a suspend action for 22, and
     * otherwise a flow cast to whatever type that branch expects.
     */
    @JvmField
    val upstream: Any?
    @JvmField
    val transform: Any?

    constructor(upstream: Any?, kind: Int, transform: Any?) {
        this.kind = kind
        this.upstream = upstream
        this.transform = transform
    }

    constructor(action: suspend f_2.() -> Unit, flow: e_2) {
        kind = 22
        upstream = action
        transform = flow
    }

    constructor(flows: Array<e_2>, transform: h_2) {
        kind = 27
        upstream = flows
        this.transform = transform
    }

    override suspend fun c(collector: f_2) {
        when (kind) {
            0 -> {
                val flows = upstream as Array<e_2>
                // The flows go to c_2.a twice: once wrapped by ArrayFactory with code 0, and once
                // as the raw array.
                c_2.a(ArrayFactory(flows, 0), CombineTransform(null, transform, 0), collector, flows)
            }
            1 -> {
                val f2 = MediatorCollector(collector, transform, 1)
                (upstream as U).c(f2)
            }
            2 -> {
                // The second argument is a code, not the kind. Kind 2 uses 0, kinds 3 to 9 use 2
                // to 7 (skipping kind 6), and kind 10 jumps to 9, so the offset between kind and
                // code shifts.
                val f2 = PaymentCollector(collector, 0, transform)
                (upstream as m0_2).c(f2)
            }
            3 -> {
                val f2 = PaymentCollector(collector, 2, transform)
                (upstream as e_2).c(f2)
            }
            4 -> {
                val f2 = PaymentCollector(collector, 3, transform)
                (upstream as e_2).c(f2)
            }
            5 -> {
                val f2 = PaymentCollector(collector, 4, transform)
                (upstream as FlowOperator).c(f2)
            }
            6 -> {
                val f2 = StateCollector(collector, transform, 0)
                (upstream as e_2).c(f2)
            }
            7 -> {
                val f2 = PaymentCollector(collector, 5, transform)
                (upstream as m0_2).c(f2)
            }
            8 -> {
                val f2 = PaymentCollector(collector, 6, transform)
                (upstream as O_2).c(f2)
            }
            9 -> {
                val f2 = PaymentCollector(collector, 7, transform)
                (upstream as e_2).c(f2)
            }
            10 -> {
                val f2 = PaymentCollector(collector, 9, transform)
                (upstream as e_2).c(f2)
            }
            11 -> {
                val f2 = PaymentCollector(collector, 10, transform)
                (upstream as e_2).c(f2)
            }
            12 -> {
                val j = SelectionCollector(collector, transform, 1)
                (upstream as O_2).c(j)
            }
            13 -> {
                val f2 = PaymentCollector(collector, 11, transform)
                (upstream as m0_2).c(f2)
            }
            14 -> {
                val f2 = PaymentCollector(collector, 12, transform)
                (upstream as m0_2).c(f2)
            }
            15 -> {
                val f2 = PaymentCollector(collector, 13, transform)
                (upstream as m0_2).c(f2)
            }
            16 -> {
                val f2 = PaymentCollector(collector, 14, transform)
                (upstream as e_2).c(f2)
            }
            17 -> {
                val f2 = PaymentCollector(collector, 15, transform)
                (upstream as e_2).c(f2)
            }
            18 -> {
                val f2 = PaymentCollector(collector, 16, transform)
                (upstream as e_2).c(f2)
            }
            19 -> {
                val r1 = PickerCollector(collector, transform, 1)
                (upstream as O_2).c(r1)
            }
            20 -> {
                val f2 = UpdateCollector(collector, transform, 0)
                (upstream as N_2).c(f2)
            }
            21 -> {
                val f2 = UpdateCollector(collector, transform, 1)
                (upstream as e_2).c(f2)
            }
            22 -> {
                // The start action runs against a safe collector, then the flow is collected directly.
                val f2 = D_2(collector, coroutineContext)
                try {
                    (upstream as suspend f_2.() -> Unit).invoke(f2)
                } finally {
                    // Because this runs in finally, f2 is released even if the action throws or is
                    // cancelled. The second flow is then collected straight into the original
                    // collector, and only if the action returned normally.
                    f2.releaseIntercepted()
                }
                (transform as e_2).c(collector)
            }
            23 -> {
                // Holder shared with the collector across emissions.
                val ref = t_2()
                val d = ChangeCollector(ref, collector, transform, 4)
                (upstream as q_2).c(d)
            }
            24 -> {
                // The argument order differs from the other PaymentCollector calls: transform
                // comes first, then collector, then code 22.
                val f2 = PaymentCollector(transform, collector, 22)
                try {
                    (upstream as e_2).c(f2)
                } catch (abort: a_2) {
                    // Only an abort raised by this collector ends the collection quietly.
                    if (abort.n !== f2) {
                        // An abort from any other collector, such as one belonging to an enclosing
                        // kind 24 operator, propagates so that its owner can catch it.
                        throw abort
                    }
                }
            }
            25 -> {
                val f2 = PaymentCollector(collector, 23, transform)
                (upstream as e_2).c(f2)
            }
            26 -> {
                // This uses the two-argument PaymentCollector constructor. Like kind 5, it
                // requires upstream to be a FlowOperator.
                val f2 = PaymentCollector(collector, transform)
                (upstream as FlowOperator).c(f2)
            }
            else -> {
                // Unlike kind 0, this branch passes P_2.n in place of an ArrayFactory and casts
                // transform to h_2 for the CombineTransform.
                c_2.a(P_2.n, CombineTransform(null, transform as h_2), collector, upstream as Array<e_2>)
            }
        }
    }
}
