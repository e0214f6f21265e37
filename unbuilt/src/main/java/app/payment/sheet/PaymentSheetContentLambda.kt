/*
 * Composable content lambda with two bodies chosen by kind. Kind 0 reads a mediator's processing
 * flag, selection and signup state, remembers form elements keyed on the args' a, builds callbacks
 * bound to the mediator and passes all of it to V5.c_2.k. Kind 1 reads several MutableState values
 * and emits a node through the composer's applier, setting density, layout direction, description,
 * properties, padding, settings, position and listener on it. It then runs an optional content
 * function. Both bodies run only when the change mask and composer do not allow skipping.
 */
package app.payment.sheet

import T8.x2_2
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2

/**
 * The generic fields hold different things per kind. Each secondary constructor fixes both the
 * kind and the mapping, so fields must be read only in the way the matching constructor filled
 * them.
 */
class PaymentSheetContentLambda private constructor(
    val kind: Int,
    val viewModel: Any?,
    val args: Any?,
    val selection: Any?,
    val customer: Any?,
    val settings: Any?,
    val customButton: Any?,
    val stateOne: MutableState<Any?>,
    val stateTwo: MutableState<Any?>,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {

    /**
     * Kind 0 mapping: viewModel is the mediator, selection the list, customer the link handler,
     * settings the state flow and customButton the callbacks.
     */
    constructor(
        mediator: C9.y_2,
        args: Q8.j,
        list: List<*>,
        linkHandler: N8.O_2,
        stateFlow: qb.S_2,
        callbacks: s9.a_2,
        stateOne: MutableState<Any?>,
        stateTwo: MutableState<Any?>,
    ) : this(
        0, mediator, args, list, linkHandler, stateFlow, callbacks, stateOne, stateTwo,
    )

    /**
     * Kind 1 mapping: viewModel is the description and args the listener; selection, customer,
     * settings and customButton hold the selection, properties, settings and content states.
     */
    constructor(
        description: String,
        listener: X6.p_2,
        flags: Int,
        stateOne: MutableState<Any?>,
        stateTwo: MutableState<Any?>,
        selectionState: MutableState<Any?>,
        propertiesState: MutableState<Any?>,
        settingsState: MutableState<Any?>,
        contentState: MutableState<Any?>,
    ) : this(
        1,
        description,
        listener,
        selectionState,
        propertiesState,
        settingsState,
        contentState,
        stateOne,
        stateTwo,
    )

    override fun invoke(p1: Any?, p2: Any?): Any {
        // The body is skipped only when the change mask ANDed with 0xb equals 2 and the composer
        // is skipping. For example, masks 2 and 6 both give 2 and can skip, while 3 gives 3 and
        // always runs the body.
        if (((p2 as Number).toInt() and 0xb) == 2 && (p1 as Composer).skipping) {
            p1.skipToGroupEnd()
        } else {
            invol(p1 as Composer)
        }
        return Unit
    }

    private fun invol(composer: Composer) {
        when (kind) {
            0 -> run {
                val mediator = viewModel as C9.y_2
                // These are type checks rather than casts, so signupCode stays null unless the
                // mediator is j9.u1_2 and its P.n is j9.x0_2.
                val linkViewModel = if (mediator is j9.u1_2) mediator else null
                val linkState = linkViewModel?.P?.n
                val signupState = if (linkState is j9.x0_2) linkState else null
                val signupCode = signupState?.n?.q
                val processing = Z.d_2.y(mediator.C, false, null, composer, 56, 2)
                val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                val selectionState = Z.d_2.z(mediator.r, composer)
                val paymentSelection: x2_2? = (selectionState.value as R8.i_2?)?.n
                val paymentArgs = args as Q8.j
                (composer as Z.q_2).Y(1482513378)
                val changed = composer.changed(paymentArgs.a)
                var remembered = composer.rememberedValue()
                // Form elements are rebuilt on first composition or when paymentArgs.a changes,
                // and are reused from the slot otherwise.
                if (changed || remembered === Composer.Empty) {
                    val code = paymentArgs.a
                    var paymentMethod = mediator.j()
                    // The mediator's j() value is passed on only when its f().n equals the current
                    // code, so a value belonging to another code is not used to build elements.
                    if (paymentMethod == null || paymentMethod.f().n != code) {
                        paymentMethod = null
                    }
                    // A null selection state or a null result stores an empty list, so
                    // formElements is never null.
                    remembered = (mediator.r.value as R8.i_2?)?.d(
                        code,
                        mediator.a(),
                        paymentMethod?.f(),
                        paymentMethod?.i(),
                    ) ?: emptyList<Any?>()
                    composer.updateRememberedValue(remembered)
                }
                val formElements = remembered as List<*>
                composer.q(false)
                val enabled = !(processing.value as Boolean)
                val onFormChanged = FormChangeLambda(paymentArgs, mediator, stateOne, 0)
                composer.Y(1482514272)
                var rememberedCallback = composer.rememberedValue()
                // Remembered without a key, so one kind 0 ViewStateLambda instance is kept for the
                // life of this group; that instance writes its second argument into stateTwo.
                if (rememberedCallback === Composer.Empty) {
                    rememberedCallback = ViewStateLambda(stateTwo, 0)
                    composer.updateRememberedValue(rememberedCallback)
                }
                val onSignupStateChanged = rememberedCallback as Function2<*, *, *>
                composer.q(false)
                val isLink = mediator is j9.u1_2
                val isSaved = paymentSelection is T8.w0_2
                val selectionId = paymentSelection?.getId()
                val selectionType = paymentSelection?.c()
                val country = mediator.b.s
                val initialSelection = mediator.j()
                // Each callback is a function reference bound to the mediator. The last argument
                // of FunctionReferenceAdapter selects its kind 0 body, which forwards the mandate
                // text and flag to the mediator's H.
                val arguments = t9.k(
                    signupCode,
                    isLink,
                    isSaved,
                    selectionId,
                    selectionType,
                    country,
                    initialSelection,
                    FunctionReferenceAdapter(
                        2,
                        mediator,
                        C9.y_2::class.java,
                        "updateMandateText",
                        "updateMandateText(Ljava/lang/String;Z)V",
                        0, 0
                    ),
                    ViewModelFunctionReference(
                        1,
                        mediator,
                        C9.y_2::class.java,
                        "handleConfirmUSBankAccount",
                        "handleConfirmUSBankAccount(Lcom/stripe/android/paymentsheet/model/PaymentSelection\$New\$USBankAccount;)V",
                        0, 1
                    ),
                    null,
                    ViewModelFunctionReference(
                        1,
                        mediator,
                        C9.y_2::class.java,
                        "updateCustomPrimaryButtonUiState",
                        "updateCustomPrimaryButtonUiState(Lkotlin/jvm/functions/Function1;)V",
                        0, 2
                    ),
                    ViewModelFunctionReference(
                        1,
                        mediator,
                        C9.y_2::class.java,
                        "updatePrimaryButtonState",
                        "updatePrimaryButtonState(Lcom/stripe/android/paymentsheet/ui/PrimaryButton\$State;)V",
                        0, 3
                    ),
                    ViewModelFunctionReference(
                        1,
                        mediator,
                        C9.y_2::class.java,
                        "onError",
                        "onError(Ljava/lang/String;)V",
                        0, 4
                    )
                )
                // Both actions capture the mediator; the selection action also gets the selection
                // state and Context, and the state action gets stateOne.
                val selectionAction = A.a_2(selectionState, context, paymentArgs, mediator, 2)
                val stateAction = A.g_2(mediator, 1, stateOne)
                V5.c_2.k(
                    enabled,
                    selection as List<*>,
                    paymentArgs,
                    formElements,
                    customer as N8.O_2,
                    mediator.j,
                    settings as qb.S_2,
                    onFormChanged,
                    onSignupStateChanged,
                    customButton as s9.a_2,
                    arguments,
                    selectionAction,
                    stateAction,
                    composer,
                    1176769088,
                    8,
                    0
                )
            }
            else -> run {
                // Position and padding come from the two base states and are cast without null
                // checks, so both states must hold values of those types.
                val position = stateOne.value as X6.d_2
                val padding = stateTwo.value as G.n0_2
                if ((selection as MutableState<*>).value != null) {
                    throw ClassCastException()
                }
                val properties = (customer as MutableState<*>).value as X6.s
                val uiSettings = (settings as MutableState<*>).value as X6.w_2
                val composerImpl = composer as Z.q_2
                composerImpl.Y(2146556458)
                // The composer's applier must be X6.o_2; its d is the target on which the node and
                // every property selector are built.
                val applier = composerImpl.a
                val mapApplier = applier as X6.o_2
                val density = composer.consume(L0.k0_2.f) as f1.b_2
                val layoutDirection = composer.consume(L0.k0_2.l) as f1.k
                val map = mapApplier.d
                val description = viewModel as String
                val listener = args as X6.p_2
                // The node is built before its group opens, from the current position,
                // description, listener, density and layout direction.
                val node = X6.x_2(map, position, description, listener, density, layoutDirection)
                composerImpl.Y(1886828752)
                if (applier !is X6.o_2) {
                    Z.d_2.N()
                    throw NullPointerException()
                }
                // S opens the node group. When O is true the node is handed in through O.F_2(node,
                // 19) and l; otherwise k0 runs instead.
                composerImpl.S(125, 1, null, null)
                composerImpl.q = true
                if (composerImpl.O) {
                    composerImpl.l(O.F_2(node, 19))
                } else {
                    composerImpl.k0()
                }
                // From here each h0 or d0 call pairs one value with a selector, in a fixed order
                // on every composition. X6.y_2 indices 16 to 20 and 0 to 3 take properties.a to i,
                // index 4 takes padding, 5 to 14 take uiSettings.a to j, and 15 is given null.
                Z.d_2.h0(composerImpl, X6.b_2.p, density)
                Z.d_2.h0(composerImpl, X6.b_2.s, layoutDirection)
                Z.d_2.h0(composerImpl, X6.b_2.t, description)
                Z.d_2.d0(composerImpl, X6.y_2(map, 15), null)
                Z.d_2.d0(composerImpl, X6.y_2(map, 16), properties.a)
                Z.d_2.d0(composerImpl, X6.y_2(map, 17), properties.b)
                Z.d_2.d0(composerImpl, X6.y_2(map, 18), properties.c)
                Z.d_2.d0(composerImpl, X6.y_2(map, 19), properties.d)
                Z.d_2.d0(composerImpl, X6.y_2(map, 20), properties.e)
                Z.d_2.d0(composerImpl, X6.y_2(map, 0), properties.f)
                Z.d_2.d0(composerImpl, X6.y_2(map, 1), properties.g)
                Z.d_2.d0(composerImpl, X6.y_2(map, 2), properties.h)
                Z.d_2.d0(composerImpl, X6.y_2(map, 3), properties.i)
                Z.d_2.d0(composerImpl, X6.y_2(map, 4), padding)
                Z.d_2.d0(composerImpl, X6.y_2(map, 5), uiSettings.a)
                Z.d_2.d0(composerImpl, X6.y_2(map, 6), uiSettings.b)
                Z.d_2.d0(composerImpl, X6.y_2(map, 7), uiSettings.c)
                Z.d_2.d0(composerImpl, X6.y_2(map, 8), uiSettings.d)
                Z.d_2.d0(composerImpl, X6.y_2(map, 9), uiSettings.e)
                Z.d_2.d0(composerImpl, X6.y_2(map, 10), uiSettings.f)
                Z.d_2.d0(composerImpl, X6.y_2(map, 11), uiSettings.g)
                Z.d_2.d0(composerImpl, X6.y_2(map, 12), uiSettings.h)
                Z.d_2.d0(composerImpl, X6.y_2(map, 13), uiSettings.i)
                Z.d_2.d0(composerImpl, X6.y_2(map, 14), uiSettings.j)
                Z.d_2.h0(composerImpl, X6.b_2.q, position)
                Z.d_2.h0(composerImpl, X6.b_2.r, listener)
                // One q(true) and two q(false) balance the S call and the two Y calls opened
                // above.
                composerImpl.q(true)
                composerImpl.q(false)
                composerImpl.q(false)
                @Suppress("UNCHECKED_CAST")
                val content = (customButton as MutableState<*>).value as Function2<Any?, Any?, Any?>?
                content?.invoke(composerImpl, 0)
            }
        }
    }
}
