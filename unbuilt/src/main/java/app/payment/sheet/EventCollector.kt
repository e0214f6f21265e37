/*
 * Routes each value from a flow to one UI or state target, chosen by an integer kind fixed at
 * construction. emit switches on kind and casts both the value and the stored target to the types
 * that branch expects. It then updates a button, activity, view model, state holder, timer or
 * channel. Several branches write shared state through compareAndSet retry loops, so concurrent
 * writers don't lose updates. Two helpers cover the paired-sink and request-channel cases, and the
 * second constructor fixes kind 19 to forward values into a send channel.
 */
package app.payment.sheet

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.bankaccount.CollectEvent
import app.bankaccount.FinishCollect
import app.bankaccount.OpenConnections
import app.bankaccount.navigation.CollectResultParcel
import app.callbacks.ClickableIcon
import app.callbacks.TextFieldHolder
import app.shared.DataHolder
import app.events.EventSink
import app.googlepay.GooglePayLauncherResult
import app.googlepay.GooglePayPaymentMethodResult
import app.input.Api34Impl
import app.input.InputSession
import app.list.LoadStatus
import app.list.PageRequest
import app.list.RequestSender
import app.list.state.LoadStatusHolder
import app.payment.elements.TextElement
import app.payment.events.PaymentEvent
import app.payment.fields.IconAction
import app.payment.fields.InputState
import app.payment.fields.InputStateHolder
import app.payment.fields.TextFieldController
import app.payment.form.FormController
import app.payment.form.FormState
import app.payment.form.FormStatus
import app.payment.state.FinishProcessing
import app.payment.state.PaymentWallet
import app.payment.state.ProcessingStateUpdate
import app.payment.state.ResetProcessing
import app.payment.state.SavedSelection
import app.payment.state.StartProcessing
import app.payment.wallet.ButtonPlacement
import app.payment.wallet.CheckoutViewModel
import app.payment.wallet.PaymentResultHandler
import app.payment.wallet.SelectionViewModel
import app.payment.wallet.WalletCompleted
import app.payment.wallet.WalletEvent
import app.payment.wallet.WalletFinished
import app.payment.wallet.WalletIdle
import app.payment.wallet.WalletInProgress
import app.payment.wallet.WalletLinkReady
import app.payment.wallet.WalletResult
import app.payment.wallet.WalletSelection
import app.payment.wallet.WalletStarted
import app.paymentlauncher.PaymentLauncherResult
import app.progress.ProgressHolder
import app.timer.TimerController
import app.timer.TimerState
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherActivity
import com.stripe.android.payments.bankaccount.ui.CollectBankAccountActivity
import com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity
import com.stripe.android.paymentsheet.ui.PaymentSheetPrimaryButtonContainerFragment
import com.stripe.android.paymentsheet.ui.PrimaryButton
import com.stripe.android.view.CardInputWidget
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.PaymentAuthWebViewActivity
import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collector whose reaction to each emitted value is chosen by [kind]
 * and applied to the object held in [target].
 */
class EventCollector : FlowCollector<Any?> {
    /**
     * Selects the branch in emit; kinds 0 to 24 have their own branch, and any other value falls
     * into the Duration branch at the end.
     */
    val kind: Int
    /**
     * Receiver for every branch, which casts it to its own type, so a target that doesn't match
     * the kind makes the cast throw on the first emission.
     */
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Shortcut for kind 19, so each emitted value is sent unchanged into the channel.
     */
    constructor(channel: SendChannel<Any?>)  {
        this.target=channel
        this.kind=19
    }



    /**
     * Delivers one value to both halves of the DataHolder: it is emitted first to the second half,
     * which may suspend, and is accepted by the EventSink in the first half only after that.
     */
    suspend fun forwardEmissions(o1: Qa.y_2) {
        val p2 = (target as DataHolder).second as qb.Y_2
        p2.emit(o1)
        val o2 = (target as DataHolder).first as EventSink
        o2.accept(o1)
    }

    /**
     * send suspends while the channel can't take the request; a pb.n_2 thrown by send is caught
     * and dropped, so the flow keeps emitting.
     */
    suspend fun sendRequest(m_: PageRequest) {
        try {
            (target as RequestSender).channel.send(m_)
        } catch (e: pb.n_2) {
        }
    }

    /**
     * Most branches cast the value without checks, so the flow feeding a collector must emit only
     * the type its kind expects.
     */
    override suspend fun emit(p0: Any?) {
        when (kind) {
            0 -> {
                val k1_ = p0 as FieldElement
                val l01 = (target as BasePaymentFragment).binding
                // When the binding or its primary button is null, the value is dropped without
                // error.
                if (l01 != null) {
                    val c1 = l01.primaryButton as PrimaryButton?
                    if (c1 != null) {
                        c1.c(k1_)
                    }
                }
            }

            21 -> {
                (target as pb.d_2).k(p0 as Unit)
            }

            1 -> {
                val a_ = p0 as PaymentEvent
                (target!! as Function1<PaymentEvent, Unit>).invoke(a_)
            }

            2 -> {
                val s2 = p0 as ProcessingStateUpdate?
                val l01 = (target as PaymentSheetPrimaryButtonContainerFragment).l0
                // As with kind 0, a null l0 drops the update.
                if (l01 != null) {
                    val c1 = l01.primaryButton as PrimaryButton
                    var a1: ButtonProcessingState? = null
                    if (s2 != null) {
                        // FinishProcessing gives ButtonFinished, StartProcessing gives
                        // ButtonProcessing, and ResetProcessing carries its message into
                        // ButtonReset; a null update reaches b as null.
                        a1 = when (s2) {
                            is FinishProcessing -> ButtonFinished
                            is StartProcessing -> ButtonProcessing
                            is ResetProcessing -> ButtonReset(s2.message)
                        }
                    }
                    c1.b(a1)
                }
            }

            3 -> {
                // Null results are skipped and only non-null ones reach the activity's j; kinds 4
                // and 9 follow the same rule.
                if (p0 != null) {
                    (target as GooglePayLauncherActivity).j(p0 as GooglePayLauncherResult)
                }
            }

            4 -> {
                if (p0 != null) {
                    (target as GooglePayPaymentMethodLauncherActivity).j(p0 as GooglePayPaymentMethodResult)
                }
            }

            5 -> {
                // Any Number is accepted; for example, an Int 1 becomes 1.0f before the update.
                val floatValue = (p0 as Number).toFloat()
                (target as ProgressHolder).progress.update(floatValue)
            }

            6 -> {
                val t_ = p0 as FormStatus
                val e1 = (target as FormController).state
                var v: FormState
                // Retries until compareAndSet succeeds against the value just read, so a
                // concurrent write between the read and the set leads to a fresh copy with the new
                // status instead of being overwritten.
                do {
                    v = e1.value
                } while (!e1.compareAndSet(v, v.copy(t_)))
            }

            7 -> {
                val t_ = target as InputSession
                val u1_ = t_
                // The emitted value is ignored and only triggers the call; on API levels below 34
                // nothing happens.
                if (Build.VERSION.SDK_INT >= 34) {
                    Api34Impl.handle(u1_.host(), u1_.view as View)
                }
            }

            8 -> {
                val f_ = p0 as CollectEvent
                val z = f_ is OpenConnections
                val activity = target as CollectBankAccountActivity
                // OpenConnections presents the financial connections proxy with its session
                // secret, API key and account id, FinishCollect ends the activity, and any other
                // event is ignored.
                if (z) {
                    val e_1 = f_ as OpenConnections
                    val v = activity.financialConnectionsPaymentsProxy
                    v.present(e_1.sessionSecret, e_1.apiKey, e_1.accountId)
                } else if (f_ is FinishCollect) {
                    val d_ = f_ as FinishCollect
                    val intent = Intent()
                    val f_1 = CollectResultParcel(d_.result)
                    val ks = arrayOf(
                        Pair<String, Any?>("com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract.extra_result", f_1)
                    )
                    // The result parcel goes into the intent extras under the contract's extra key
                    // before setResult, and finish runs last so the result is set before the
                    // activity closes.
                    activity.setResult(-1, intent.putExtras(bundleOf(*ks)))
                    activity.finish()
                }
            }

            9 -> {
                if (p0 != null) {
                    (target as PaymentLauncherConfirmationActivity).j(p0 as PaymentLauncherResult)
                }
            }

            10 -> {
                val v_ = p0 as WalletEvent
                val k0_ = target as SelectionViewModel
                // Idle and Result both clear the saved "processing" flag; Started changes nothing
                // here.
                val a9 = v_ == WalletIdle
                val h2 = k0_.savedStateHandle
                if (a9) {
                    h2.set("processing", false)
                } else {
                    if (v_ is WalletLinkReady) {
                        // LinkReady isn't handled for this view model and throws.
                        throw NotImplementedError("An operation is not implemented: This can't happen. Will follow up to remodel the states better.")
                    }
                    if (v_ is WalletResult) {
                        val a10 = v_.result
                        h2.set("processing", false)
                    } else if (v_ != WalletStarted) {
                        if (v_ is WalletSelection) {
                            val a10 = v_.selection
                            // l_ is Unit when a selection was given, so the null check below runs
                            // complete only when the selection is null; either way complete runs
                            // exactly once.
                            val l_ = a10?.let {
                                k0_.updateSelection(it)
                                k0_.complete()
                                Unit
                            }
                            if (l_ == null) {
                                k0_.complete()
                            }
                        } else if (v_ == WalletFinished) {
                            k0_.updatePrimaryButtonState(ButtonFinished)
                        } else if (v_ == WalletInProgress) {
                            k0_.updatePrimaryButtonState(ButtonProcessing)
                        } else if (v_ == WalletCompleted) {
                            k0_.complete()
                        }
                    }
                }
            }

            11 -> {
                val v_ = p0 as WalletEvent
                val u1_ = target as CheckoutViewModel
                // Idle clears the message; every other event drives the selection, checkout or
                // processing state.
                if (v_ == WalletIdle) {
                    u1_.updateMessage(null)
                } else {
                    val z = v_ is WalletLinkReady
                    val z1 = u1_.selection
                    if (z) {
                        val a9 = (v_ as WalletLinkReady).details
                        val l_ = PaymentWallet.Link
                        // The Link details become the saved selection, then checkout runs with the
                        // selection's current value and the top-wallet placement.
                        u1_.updateSelection(SavedSelection(a9, l_, 4))
                        u1_.checkout(z1.value, ButtonPlacement.SheetTopWallet)
                    } else if (v_ is WalletResult) {
                        val a9 = v_.result
                        // The result is handled in a coroutine launched on the view model scope,
                        // so emit returns without waiting for it.
                        u1_.viewModelScope.launch(block = PaymentResultHandler(u1_, a9, null))

                    } else {
                        val a9 = v_ == WalletStarted
                        val b2 = StartProcessing
                        val m0_ = u1_.processingState
                        // Started sets the top-wallet placement, stores processing as true in the
                        // saved state and sets StartProcessing; InProgress reuses the same
                        // StartProcessing value with the bottom-buy placement instead.
                        if (a9) {
                            u1_.placement = ButtonPlacement.SheetTopWallet

                            val b3 = true
                            u1_.savedStateHandle.set("processing", b3)
                            m0_.value = b2
                        } else if (v_ is WalletSelection) {
                            val a10 = v_.selection

                            // Same shape as kind 10: the selection is updated only when present,
                            // and checkout with the bottom-buy placement runs once in both cases.
                            val l_ = a10?.let {
                                u1_.updateSelection(it)
                                u1_.checkout(z1.value, ButtonPlacement.SheetBottomBuy)
                                Unit
                            }
                            if (l_ == null) {
                                u1_.checkout(z1.value, ButtonPlacement.SheetBottomBuy)
                            }
                        } else if (v_ == WalletFinished) {
                            u1_.placement = ButtonPlacement.SheetBottomBuy
                            val q_ = FinishProcessing(null)
                            m0_.value = q_
                        } else if (v_ == WalletInProgress) {
                            u1_.placement = ButtonPlacement.SheetBottomBuy
                            m0_.value = b2
                        } else if (v_ == WalletCompleted) {
                            u1_.complete()
                        }
                    }
                }
            }

            12 -> {
                val length = (p0 as String).length
                val j_ = target as TextFieldController
                // Empty text clears the trailing icon, and any non-empty text sets a clickable
                // icon whose action is IconAction on this controller; each path retries
                // compareAndSet until it wins against concurrent writers.
                if (length == 0) {
                    val q1 = j_.textField.trailingIcon
                    while (true) {
                        val o3 = q1.value
                        if (q1.compareAndSet(o3, null)) {
                            break
                        }
                    }
                } else {
                    val q1 = j_.textField.trailingIcon
                    while (true) {
                        val o3 = q1.value
                        val v_ = IconAction(j_, 2)
                        if (q1.compareAndSet(o3, ClickableIcon(2131165790, true, v_, 2))) {
                            break
                        }
                    }
                }
            }

            13 -> {
                // Merges the incoming values with the current ones; only the details prefer the incoming value.
                val a_ = p0 as InputState?
                val a0_ = target as InputStateHolder
                // For example, a current state with text "a" and details "y" and an incoming state
                // with text "b" and details "x" give text "a" and details "x"; if the current
                // value is null, every field comes from the incoming value.
                val v = a0_.state.value
                val n2 = v?.text ?: a_?.text
                val o3 = (if (a_ != null) a_.details else null) ?: v?.details
                val p = v?.label ?: a_?.label
                val q1 = v?.checked ?: a_?.checked
                val a_1 = InputState(n2, o3, p, q1)
                a0_.state.emit(a_1)
            }

            14 -> {
                // Kinds 14 and 15 both pass the flag to the card brand view's setCbcEligible, one
                // for each card widget type.
                val booleanValue = p0 as Boolean
                (target as CardInputWidget).`getCardBrandView$payments_core_release`()
                    .setCbcEligible(booleanValue)
            }

            15 -> {
                val booleanValue = p0 as Boolean
                (target as CardMultilineWidget).`getCardBrandView$payments_core_release`()
                    .setCbcEligible(booleanValue)
            }

            16 -> {

                // Only a true value changes the progress bar's visibility; false is ignored.
                if (p0 as Boolean) {
                    val b2 = (target as PaymentAuthWebViewActivity).l().progressBar
                    b2.setVisibility(8)
                }

            }

            17 -> {
                val s2 = p0 as String
                // A null holder stops the call through the l != null check, and a null controller
                // leaves s1 null but the safe calls then reach no listener, so nothing is sent in
                // either case.
                val l = target as TextFieldHolder?

                val s1 = l?.controller?.let { r ->

                    val text = r.text.value as String


                    val platformCountry = r.country.value

                    lb.j.o0(text, platformCountry.prefix())
                }
                // Only passes the value on when the text without its prefix is empty or blank.
                if ((s1 == null || s1.isBlank()) && l != null) {
                    l.controller?.listener?.onTextChanged(s2)
                }
            }

            18 -> {
                // Delegates to forwardEmissions, so the same two-sink order applies.
                forwardEmissions(p0 as Qa.y_2)
            }

            19 -> {
                (target as SendChannel<Any?>).send(p0)
            }

            20 -> {
                sendRequest(p0 as PageRequest)
            }

            22 -> {
                // Keeps the value and stops the collection.
                (target as Ref.ObjectRef<Any?>).element = p0

                // The value is stored in the Ref before the throw, so it stays readable there
                // after the collection ends.
                throw rb.a_2(this)


            }

            23 -> {
                // The new status replaces the holder's status value directly, with no merge.
                val k1 = p0 as LoadStatus


                (target as LoadStatusHolder).status.value = k1


            }

            24 -> {
                // Null strings are skipped; non-null ones go straight to the element's listener.
                val s2 = p0 as String?
                if (s2 != null) {
                    (target as TextElement).controller.listener.onTextChanged(s2)

                }
            }

            else -> {
                // Reached by every kind not matched above; the Duration is copied into the timer
                // state with the same compareAndSet retry as kind 6.
                val n2 = p0 as Duration
                val d1 = (target as TimerController).state
                var v: TimerState
                do {
                    v = d1.value
                } while (!d1.compareAndSet(v, v.copy(n2)))
            }
        }
    }


}
