/*
 * Collector whose emit behaviour is chosen by kind, reading the four untyped constructor slots
 * differently in each case. Kind 0 keeps counts of press, hover and focus interactions and mirrors
 * them onto an InteractionStateNode; kind 1 branches on an incoming Boolean; kind 2 starts each
 * inner flow under a semaphore permit; kind 3 replaces the running child job for every value; any
 * other kind builds mandate text and shows it. Each branch casts its slots, so slots not filled to
 * match kind throw ClassCastException.
 */
package app.scroll

import android.content.Context
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import payment.form.LinkState
import payment.form.MandateTextHost
import payment.form.MerchantInfo
import payment.mandate.MandateUi

class FlowCollectorAdapter(
    private val state: Any?,
    private val counts: Any?,
    private val flags: Any?,
    private val sheet: Any?,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val next = value as Interaction
                val incoming = next is PressInteraction.Press

                val loading = flags as Ref.IntRef
                val success = counts as Ref.IntRef
                val error = state as Ref.IntRef

                // A start interaction raises its counter and the matching end or cancel lowers it,
                // so overlapping interactions keep a count above zero; e.g. Press, Press, Release
                // leaves the press count at 1.
                if (incoming) {
                    error.element++
                } else if (next is PressInteraction.Release) {
                    error.element--
                } else if (next is PressInteraction.Cancel) {
                    error.element--
                } else if (next is HoverInteraction.Enter) {
                    success.element++
                } else if (next is HoverInteraction.Exit) {
                    success.element--
                } else if (next is FocusInteraction.Focus) {
                    loading.element++
                } else if (next is FocusInteraction.Unfocus) {
                    loading.element--
                }

                // anyLoading reflects the press count held in state, hasSuccess the hover count in
                // counts and hasError the focus count in flags.
                val anyLoading = error.element > 0
                val hasSuccess = success.element > 0
                val hasError = loading.element > 0

                val adapter = sheet as InteractionStateNode
                // Each field is written only when it differs, and updated records whether any did,
                // so K0.f_2.n runs at most once per emission and not at all when nothing changed.
                var updated = false
                if (adapter.pressed != anyLoading) {
                    adapter.pressed = anyLoading
                    updated = true
                }
                if (adapter.hovered != hasSuccess) {
                    adapter.hovered = hasSuccess
                    updated = true
                }
                if (adapter.focused != hasError) {
                    adapter.focused = hasError
                    updated = true
                }
                if (updated) K0.f_2.n(adapter)
            }

            1 -> {
                val isValid = value as Boolean
                val view = state as O.e0_2
                if (isValid && view.b()) {
                    val bar = flags as S.L_2
                    O.a0_2.n(
                        counts as Z0.B_2,
                        view,
                        bar.j(),
                        sheet as Z0.m_2,
                        bar.b,
                    )
                } else {
                    O.a0_2.j(view)
                }
            }

            // May suspend inside collectInner until a semaphore permit is free.
            2 -> collectInner(value as Flow<Any?>)

            3 -> {
                // Cancel the previous child and wait for it before starting the next one.
                val parentHolder = state as Ref.ObjectRef<Job?>
                // join suspends until the cancelled job has completed, so the old child finishes
                // before the new one launches and two children started here never run together.
                parentHolder.element?.let { parentJob ->
                    parentJob.cancel(rb.t_2("Child of the scoped flow was cancelled"))
                    parentJob.join()
                }

                val childHolder = state as Ref.ObjectRef<Job?>
                // UNDISPATCHED runs the new child in the caller's thread up to its first
                // suspension before launch returns; storing the job in the shared ref lets the
                // next value cancel it.
                childHolder.element = (counts as CoroutineScope).launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = rb.n_2(flags as rb.q_2, sheet as FlowCollector<Any?>, value, null),
                )
            }

            else -> {
                val isSaved = value as Boolean
                val paymentSheet = state as MerchantInfo
                val paymentMethod = paymentSheet.merchantName()
                val termsEnabled = flags as MandateTextHost
                val context = counts as Context

                // Generic text is chosen only for an unsaved value with useGenericText set; e.g.
                // isSaved=true always takes the string formatted with the merchant name.
                val baseMessage =
                    if (!isSaved && termsEnabled.useGenericText) {
                        context.getString(2131886777)
                    } else {
                        context.getString(2131886778, paymentMethod)
                    }

                // Turns the <terms> placeholder pair into an HTML anchor element around the terms
                // wording.
                val message =
                    baseMessage
                        .replace("<terms>", "<a href=\"https://stripe.com/ach-payments/authorization\">")
                        .replace("</terms>", "</a>")

                // The LinkState is read from the State at this moment and may be null.
                MandateUi.showMandateText(
                    termsEnabled,
                    context,
                    (sheet as State<*>).value as LinkState?,
                    message,
                    paymentMethod,
                )
            }
        }
    }

    suspend fun collectInner(inner: Flow<Any?>) {
        // A null host job skips the check; a cancelled one makes ensureActive throw
        // CancellationException before any permit is taken.
        val hostJob = state as Job?
        hostJob?.ensureActive()

        // Wait for a free slot before collecting the inner flow concurrently.
        val permits = counts as Semaphore
        // Suspends while no permit is free, capping how many inner flows are started until permits
        // come back.
        permits.acquire()

        val scope = flags as ProducerScope<*>
        // The semaphore goes to the launched block, so the permit acquired above is held past this
        // method's return.
        scope.launch(block = rb.h_2(inner, sheet as rb.G_2, permits, null))
    }
}
