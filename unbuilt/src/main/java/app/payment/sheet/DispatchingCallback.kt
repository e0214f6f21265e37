/*
 * Routes one function-reference callback class to many different receivers: the payment sheet
 * mediator, an edit-card interactor, the Compose host view, text-field key input, phone and
 * code-entry controllers, embedded-view focus nodes, payment and launcher result handlers, a
 * challenge web view activity, a shipping widget and saved-method view models. Each instance fixes
 * dispatchIndex at construction, and invoke casts both its single argument and the bound receiver
 * to the types that index expects, so an index paired with the wrong receiver fails with
 * ClassCastException. Several branches change shared state flows through compare-and-set retry
 * loops so concurrent writers do not lose updates. Most branches return Unit; the display-name,
 * focus, key-handling and card-label branches return a computed value.
 */
package app.payment.sheet

import analytics.PaymentMethodSelectedEvent
import analytics.SimpleEvent
import analyticsrequest.AnalyticsRequests
import android.content.Intent
import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidComposeView
import androidx.lifecycle.viewModelScope
import cardform.FieldEvent
import app.viewstate.RemoteLoader
import cardview.CardBrandState
import challenge.ChallengeResult
import com.alvarix.model.ModelHelpers
import com.stripe.android.networking.PaymentAnalyticsEvent
import com.stripe.android.view.CardBrandView
import com.stripe.android.view.PaymentAuthWebViewActivity
import com.stripe.android.view.ShippingInfoWidget
import errors.UnmatchedBranchException
import exceptions.ExceptionMapping
import focus.FocusDirection
import focus.FocusInterop
import focus.FocusOutcome
import graphics.RectConversions
import input.CodeEntryController
import input.FormController
import input.FormEvent
import app.callbacks.PhoneNumberController
import app.callbacks.PhoneNumberFieldController
import interop.FocusGroupNode
import interop.ViewInterop
import intentstatus.ResultCodes
import java.util.ArrayList
import keyinput.ComposeKeyEvent
import keyinput.KeyEvents
import keytype.KeyTypes
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import launcher.CancelReason
import launcher.LauncherCanceled
import launcher.LauncherFailed
import launcher.LauncherResult
import launcher.LauncherSucceeded
import methodselection.MethodSelection
import model.CardBrandValue
import model.PaymentMethodInfo
import nodes.NodeOwners
import paymentresult.InternalPaymentCanceled
import paymentresult.InternalPaymentCompleted
import paymentresult.InternalPaymentFailed
import paymentresult.InternalPaymentResult
import paymentresult.InternalResultCallback
import paymentresult.PaymentCanceled
import paymentresult.PaymentCompleted
import paymentresult.PaymentFailed
import savedmethods.SavedMethodsAction
import savedmethods.SavedMethodsViewModel
import screens.EditScreen
import screens.PlaceholderScreen
import selection.PaymentOptionChoice
import selection.SelectionState
import sheethandlers.SheetActionHandler
import sheetmodel.MediatorLoader
import sheetmodel.PaymentMethodHandler
import sheetstate.BackNavigationResult
import sheetstate.FinalResult
import sheetstate.ResultHandler
import sheetstate.SavedMethodItem
import sheetstate.SavedMethodsState
import sheetstate.SelectedMethodResult
import shipping.ShippingDetails
import stateholder.MutableStateHolder
import textcommands.KeyCommandBlock
import textedit.CommitTextCommand
import textedit.TextFieldValue
import textinput.TextFieldKeyInput
import textrange.TextRange
import textselection.PreparedSelection

/**
 * Bound function reference that routes [invoke] to the receiver member selected by [dispatchIndex].
 */
class DispatchingCallback(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val dispatchIndex: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when(dispatchIndex) {
            // Reports a payment method selection by its code, copying the reporter's three flags
            // as they stand at call time into the event.
            0 -> {
                val code = input as String
                val thisRef = this.receiver as MediatorLoader
                val controller = thisRef.eventReporter
                val validator = controller.isDeferred
                val inputValidator = controller.isLinkEnabled
                val publicKey = controller.isGooglePaySupported
                controller.fireEvent(PaymentMethodSelectedEvent(validator, code, inputValidator, publicKey))
                return Unit
            }
            // Passes the chosen option straight to onOptionSelected.
            1 -> {
                val choice = input as PaymentOptionChoice
                val thisRef = this.receiver as MediatorLoader
                thisRef.onOptionSelected(choice)
                return Unit
            }
            // Applies a caller-supplied transform to uiState atomically: when another writer
            // changes the value between the read and compareAndSet, the set fails and the
            // transform is re-run on the fresh value, so the transform can run more than once and
            // must not depend on running exactly once.
            2 -> {
                val callback = input as Function1<Any?, Any?>
                val thisRef = this.receiver as MediatorLoader
                val stateFlow = thisRef.uiState
                while (true) {
                    val current = stateFlow.value
                    val next = callback.invoke(current)
                    if (stateFlow.compareAndSet(current, next)) break
                }
                return Unit
            }
            3 -> {
                val event = input as SheetAction
                val thisRef = this.receiver as MediatorLoader
                thisRef.onAction(event)
                return Unit
            }
            4 -> {
                val message = input as String?
                val thisRef = this.receiver as MediatorLoader
                thisRef.onErrorMessage(message)
                return Unit
            }
            // isExpanded follows the brand dropdown: opening sets it true, while both dismissing
            // and closing set it false, but only a dismissal also launches refreshState on the
            // interactor.
            5 -> {
                val event = input as EditCardEvent
                val thisRef = this.receiver as EditCardInteractor
                val stateFlow = thisRef.isExpanded
                if(event is DropdownOpened) {
                    stateFlow.updateState(null, true)
                } else if(event is DropdownDismissed) {
                    stateFlow.updateState(null, false)
                    thisRef.launch { refreshState(thisRef) }
                } else if(event is SaveRequested) {
                    // A save launches updateSelectedValue only when the chosen brand differs from
                    // the initial choice derived from the current payment method, so saving an
                    // unchanged brand triggers no update; both casts fail if the holders carry
                    // other types.
                    val selectionHolder = thisRef.selectedChoice
                    val currentState = thisRef.paymentMethodState.value as PaymentMethodInfo
                    val newSelection = selectionHolder.value as BrandChoice
                    if(EditCardInteractor.initialChoiceFor(currentState) != newSelection) {
                        thisRef.launch { updateSelectedValue(thisRef, newSelection) }
                    }
                } else if(event is BrandConfirmed) {
                    // Confirming reports the brand of the currently held choice; unlike
                    // ChoiceChanged it does not modify selectedChoice.
                    val paymentResultCallback = thisRef.onResult as Function1<Any?, Any?>
                    val selection = (thisRef.selectedChoice.value as BrandChoice).brand
                    paymentResultCallback.invoke(BrandConfirmedResult(selection))
                } else if(event is BrandCleared) {
                    // Clearing reports a null brand but leaves selectedChoice as it was.
                    val paymentResultCallback = thisRef.onResult as Function1<Any?, Any?>
                    val result = BrandChangedResult(null)
                    paymentResultCallback.invoke(result)
                } else if(event is ChoiceChanged) {
                    val selectorHolder = thisRef.selectedChoice
                    val paymentResultCallback = thisRef.onResult as Function1<Any?, Any?>
                    val selectedValue = event.choice
                    // The choice is stored before the result callback runs, so the callback
                    // already observes the new selection.
                    selectorHolder.value = selectedValue
                    val paymentMethod = selectedValue.brand
                    val result = BrandChangedResult(paymentMethod)
                    paymentResultCallback.invoke(result)
                } else if(event is DropdownClosed) {
                    stateFlow.updateState(null, false)
                }
                return Unit
            }
            6 -> {
                val code = input as String?
                val thisRef = this.receiver as MediatorLoader
                // Returns the mediator's display name for a possibly null code, so this branch
                // serves as a lookup rather than a command.
                return thisRef.displayNameFor(code)
            }
            7 -> {
                val action = input as Function0<Any?>
                val thisRef = this.receiver as AndroidComposeView
                // The action is added only when it is not already in the receiver's list, so
                // registering the same action twice leaves a single entry.
                val listeners = thisRef.D0
                if(!listeners.contains(action)) {
                    listeners.add(action)
                }
                return Unit
            }
            8 -> {
                val focusDirection = input as FocusDirection
                val owner = focusDirection.value
                val thisRef = this.receiver as AndroidComposeView
                val companion = AndroidComposeView.M0
                // Values 7 and 8 are refused with false before any search; every other value must
                // map to an Android direction or an IllegalStateException is thrown.
                if(FocusDirection.equalsValue(owner, 7) || FocusDirection.equalsValue(owner, 8)) {
                    return false
                } else {
                    val direction = FocusInterop.toAndroidFocusDirection(owner) ?: throw IllegalStateException("Invalid focus direction")
                    val directionValue = direction.toInt()
                    // When the receiver yields a rect it is converted and the search runs from
                    // that rect; when it yields null, the search starts from the view that
                    // currently holds Android focus.
                    val focusedRect = thisRef.z()
                    val rect = if(focusedRect != null) RectConversions.toAndroidRect(focusedRect) else null
                    val finder = FocusFinder.getInstance()
                    val targetView = if(rect == null) {
                        finder.findNextFocus(thisRef, thisRef.findFocus(), directionValue)
                    } else {
                        finder.findNextFocusFromRect(thisRef, rect, directionValue)
                    }
                    // No candidate view means false; otherwise the result is whatever the interop
                    // focus request reports for that view.
                    return if(targetView == null) {
                        false
                    } else {
                        FocusInterop.requestInteropFocus(targetView, directionValue, rect)
                    }
                }
            }
            9 -> {
                val event = input as ComposeKeyEvent
                val rawEvent = event.nativeKeyEvent
                val thisRef = this.receiver as TextFieldKeyInput
                // Only events with action 0 whose unicode char is not an ISO control character can
                // produce typed text; anything else goes to the command path below.
                val stringEvent = if(rawEvent.action == 0 && !Character.isISOControl(rawEvent.unicodeChar)) {
                    val holder = thisRef.deadKeyCombiner
                    val codePoint = rawEvent.unicodeChar
                    // The high bit marks a dead key that is combined with the next character
                    val isCombined = (Integer.MIN_VALUE and codePoint) != 0
                    // Example: a dead accent key arrives with the high bit set, so its low 31 bits
                    // are stored and nothing is committed; the next key is then combined through
                    // KeyCharacterMap.getDeadChar, and when that returns 0 (no combination) the
                    // plain second character is committed and the stored accent is dropped.
                    val finalCodePoint = if(isCombined) {
                        holder.pendingDeadChar = codePoint and Integer.MAX_VALUE
                        null
                    } else {
                        val storedChar = holder.pendingDeadChar
                        if(storedChar != null) {
                            holder.pendingDeadChar = null
                            var deadChar: Int? = KeyCharacterMap.getDeadChar(storedChar, codePoint)
                            if(deadChar == 0) deadChar = null
                            deadChar ?: codePoint
                        } else {
                            codePoint
                        }
                    }
                    if(finalCodePoint == null) {
                        null
                    } else {
                        // appendCodePoint writes supplementary code points as a surrogate pair, so
                        // one key can commit a two-char string.
                        val builtString = StringBuilder().appendCodePoint(finalCodePoint).toString()
                        CommitTextCommand(builtString, 1)
                    }
                } else {
                    null
                }
                val text = thisRef.preparedSelectionState
                val isEditable = thisRef.editable
                // Typed text is applied and cachedPosition reset only in editable fields; the
                // return value is the editable flag, so a read-only field reports the key as not
                // consumed.
                val result = if(stringEvent != null) {
                    if(isEditable) {
                        thisRef.applyCommands(listOf(stringEvent))
                        text.cachedPosition = null
                    }
                    isEditable
                } else {
                    // Keys that produced no text are considered only when their type matches 2,
                    // and then only when keyMapping maps them to a nonzero command; everything
                    // else returns false.
                    val keyType = KeyEvents.typeOf(rawEvent)
                    val isBackKey = KeyTypes.matches(keyType, 2)
                    if(!isBackKey) {
                        false
                    } else {
                        val keyDown = thisRef.keyMapping
                        val keyCode = keyDown.commandFor(rawEvent)
                        if(keyCode == 0) {
                            false
                        } else {
                            // 1 marks commands that change the text and therefore need an editable field
                            val editsText = when(keyCode) {
                                in 1..17, in 26..43 -> 0
                                in 18..25, in 44..48 -> 1
                                else -> throw NullPointerException()
                            }
                            // Commands outside the text-changing ranges run even when the field is
                            // not editable. The command works on a PreparedSelection over the
                            // current value, and onValueChange fires only if the text or selection
                            // really changed.
                            if((editsText == 0) || isEditable) {
                                // The flag starts true and is handed to the command block; its
                                // value after the command runs becomes the branch's result.
                                val stateHolder = Ref.BooleanRef()
                                stateHolder.element = true
                                val command = KeyCommandBlock(keyCode, thisRef, stateHolder)
                                val density = thisRef.state.layoutResult()
                                val currentText = thisRef.value
                                val autoCorrect = thisRef.offsetMapping
                                val textFieldValue = PreparedSelection(currentText, autoCorrect, density, text)
                                command.invoke(textFieldValue)
                                val editedText = textFieldValue.text
                                val newText = textFieldValue.selection
                                if(!TextRange.equalsRange(newText, currentText.selection) || editedText != currentText.text) {
                                    val change = TextFieldValue.copyWith(currentText, editedText, textFieldValue.selection, 4)
                                    thisRef.onValueChange.invoke(change)
                                }
                                // The undo history, when present, is asked to force a snapshot
                                // after every executed command, whether or not the value changed.
                                val session = thisRef.undoHistory
                                session?.forceSnapshot = true
                                stateHolder.element
                            } else {
                                false
                            }
                        }
                    }
                }
                return result
            }
            10 -> {
                val flag = input as Boolean
                val thisRef = this.receiver as PhoneNumberFieldController
                // The field is made visible before the flag is stored, so setting the value never
                // leaves it hidden.
                if(!thisRef.visible) {
                    thisRef.visible = true
                }
                val valueState = thisRef.valueState
                valueState.updateState(null, flag)
                return Unit
            }
            11 -> {
                val digits = input as String
                val thisRef = this.receiver as CodeEntryController
                // Digits accumulate across calls and the code is submitted when the length equals
                // codeLength; for example with codeLength 6, "12" then "3456" submits "123456"
                // once and clears the buffer for the next attempt.
                thisRef.enteredCode = ModelHelpers.concat2(thisRef.enteredCode, digits)
                if(thisRef.enteredCode.length == thisRef.codeLength) {
                    thisRef.submitCode(0, thisRef.enteredCode)
                    thisRef.enteredCode = ""
                }
                return Unit
            }
            12 -> {
                val updateState = input as String
                val thisRef = this.receiver as PhoneNumberController
                // Both this index and the next forward the string to updateDisplayNumber.
                thisRef.updateDisplayNumber(updateState)
                return Unit
            }
            13 -> {
                val value = input as String
                val thisRef = this.receiver as PhoneNumberController
                thisRef.updateDisplayNumber(value)
                return Unit
            }
            14 -> {
                val event = input as FormEvent
                val thisRef = this.receiver as FormController
                thisRef.onFormEvent(event)
                return Unit
            }
            15 -> {
                val focusDirection = input as FocusDirection
                val owner = focusDirection.value
                val thisRef = this.receiver as FocusGroupNode
                // Focus entering an embedded Android view: if the view or a descendant already
                // holds focus, the Compose move proceeds unchanged; otherwise focus is requested
                // on the view in the mapped direction from the rect computed for the focus owner,
                // and a refused request cancels the Compose move.
                val nativeView = ViewInterop.embeddedView(thisRef)
                return if(nativeView.isFocused || nativeView.hasFocus()) {
                    FocusOutcome.Default
                } else {
                    val focusOwner = NodeOwners.requireOwner(thisRef).focusOwner
                    val rootView = NodeOwners.requireOwner(thisRef) as View
                    val direction = FocusInterop.toAndroidFocusDirection(owner)
                    val targetRect = ViewInterop.focusedRect(focusOwner, rootView, nativeView)
                    val success = FocusInterop.requestInteropFocus(nativeView, direction, targetRect)
                    if(success) FocusOutcome.Default else FocusOutcome.Cancel
                }
            }
            16 -> {
                val event = input as FocusDirection
                val owner = event.value
                val thisRef = this.receiver as FocusGroupNode
                val nativeView = ViewInterop.embeddedView(thisRef)
                // Focus leaving an embedded view: when it holds no focus, nothing happens and the
                // move proceeds.
                val intermediateRect = if(!nativeView.hasFocus()) {
                    FocusOutcome.Default
                } else {
                    val focusOwner = NodeOwners.requireOwner(thisRef).focusOwner
                    val rootView = NodeOwners.requireOwner(thisRef) as View
                    if(nativeView is ViewGroup) {
                        val targetRect = ViewInterop.focusedRect(focusOwner, rootView, nativeView)
                        // An unmapped direction falls back to 130. The next target is searched
                        // from the focused child when there is one, else from the focused rect; a
                        // target inside the embedded view takes focus and the Compose move is
                        // cancelled, since the move stays within the Android hierarchy.
                        val direction = FocusInterop.toAndroidFocusDirection(owner) ?: 130
                        val nextFocus = FocusFinder.getInstance().let { finder ->
                            val focusedView = thisRef.focusedChild
                            if(focusedView != null) {
                                finder.findNextFocus(rootView as ViewGroup, focusedView, direction)
                            } else {
                                finder.findNextFocusFromRect(rootView as ViewGroup, targetRect, direction)
                            }
                        }
                        if(nextFocus != null && ViewInterop.containsDescendant(nativeView, nextFocus)) {
                            nextFocus.requestFocus(direction, targetRect)
                            FocusOutcome.Cancel
                        } else if(rootView.requestFocus()) {
                            FocusOutcome.Default
                        } else {
                            throw IllegalStateException("host view did not take focus")
                        }
                    } else if(rootView.requestFocus()) {
                        FocusOutcome.Default
                    } else {
                        throw IllegalStateException("host view did not take focus")
                    }
                }
                return intermediateRect
            }
            17 -> {
                val event = input as InternalPaymentResult
                val thisRef = this.receiver as InternalResultCallback
                val callbackHolder = thisRef.callback
                // Internal results map one-to-one onto public ones; a failure keeps its throwable,
                // and any other subtype reaches the empty branch and is not reported.
                when(event) {
                    is InternalPaymentCompleted -> callbackHolder.onPaymentResult(PaymentCompleted)
                    is InternalPaymentFailed -> {
                        val completionData = event.throwable
                        callbackHolder.onPaymentResult(PaymentFailed(completionData))
                    }
                    is InternalPaymentCanceled -> callbackHolder.onPaymentResult(PaymentCanceled)
                    else -> {}
                }
                return Unit
            }
            18 -> {
                val result = input as LauncherResult
                val event = result as? LauncherSucceeded
                val isSuccess = result is LauncherSucceeded
                val successValue = if(event != null) event.paymentMethod else null
                val isBackAction = result is LauncherCanceled && result.reason == CancelReason.BackPressed
                val thisRef = this.receiver as ResultHandler
                val bridge = thisRef.results
                val finisher = thisRef.finisher
                // Three outcomes: a success carrying a payment method emits SelectedMethodResult
                // and finishes; a back-press cancel emits BackNavigationResult and does not
                // finish; all else becomes a FinalResult and finishes. Example: LauncherSucceeded
                // with a null paymentMethod lands in the last branch and yields PaymentCompleted.
                if(successValue != null) {
                    val resultData = SelectedMethodResult(successValue)
                    bridge.tryEmit(resultData)
                    finisher.finish()
                } else if(isBackAction) {
                    bridge.tryEmit(BackNavigationResult)
                } else {
                    val paymentResult = if(isSuccess) {
                        PaymentCompleted
                    } else if(result is LauncherCanceled) {
                        PaymentCanceled
                    } else {
                        // By now the result is neither a success nor a cancel, so only
                        // LauncherFailed is expected; any other subtype throws
                        // UnmatchedBranchException.
                        val errorEvent = result as? LauncherFailed ?: throw UnmatchedBranchException(0)
                        val errorData = errorEvent.error
                        PaymentFailed(errorData)
                    }
                    bridge.tryEmit(FinalResult(paymentResult))
                    finisher.finish()
                }
                return Unit
            }
            19 -> {
                val brand = input as CardBrandValue?
                val thisRef = this.receiver as CardBrandView
                val stateFlow = thisRef.o
                // The brand state is rebuilt from the current value with copyWith and written with
                // compareAndSet, retrying until no concurrent update intervened; a null brand is
                // passed through as is.
                while(true) {
                    val oldValue = stateFlow.value
                    val currentState = oldValue as CardBrandState
                    val newState = CardBrandState.copyWith(currentState, false, false, false, null, brand, null, null, false, false, 0, 1007)
                    if(stateFlow.compareAndSet(oldValue, newState)) {
                        break
                    }
                }
                return Unit
            }
            20 -> {
                val intent = input as Intent
                val thisRef = this.receiver as PaymentAuthWebViewActivity
                thisRef.startActivity(intent)
                return Unit
            }
            21 -> {
                val error = input as Throwable?
                val thisRef = this.receiver as PaymentAuthWebViewActivity
                val exception = error
                // With an error, the challenge-error event is sent, a ChallengeResult built from
                // the current result carries the wrapped exception, and it is set as the activity
                // result with code -1 before finishing.
                if(exception != null) {
                    val rates = thisRef.m()
                    val event = PaymentAnalyticsEvent.Auth3ds1ChallengeError
                    val baseEvent = AnalyticsRequests.create(rates.requestFactory, event, null, null, null, null, 62)
                    rates.executor.execute(baseEvent)
                    val request = thisRef.m().currentResult()
                    val auth = ResultCodes.failed
                    val stripeException = ExceptionMapping.wrap(exception)
                    val challengeResult = ChallengeResult.copyWith(request, 2, stripeException, true, 113)
                    val resultIntent = Intent().putExtras(challengeResult.toBundle())
                    thisRef.setResult(-1, resultIntent)
                } else {
                    // Without an error only the completion event is sent and no result intent is
                    // set; the activity finishes in both cases.
                    val rates = thisRef.m()
                    val event = PaymentAnalyticsEvent.Auth3ds1ChallengeComplete
                    val baseEvent = AnalyticsRequests.create(rates.requestFactory, event, null, null, null, null, 62)
                    rates.executor.execute(baseEvent)
                }
                thisRef.finish()
                return Unit
            }
            22 -> {
                val shippingInformation = input as ShippingDetails
                val thisRef = this.receiver as ShippingInfoWidget
                val listener = ShippingInfoWidget.G
                thisRef.c(shippingInformation)
                return Unit
            }
            23 -> {
                val event = input as SelectionState?
                val thisRef = this.receiver as MediatorLoader
                // A null selection is passed through to updateSelection unchanged.
                thisRef.updateSelection(event)
                return Unit
            }
            24 -> {
                val newMethod = input as PaymentMethodInfo
                val remoteLoader = this.receiver as MediatorLoader
                val initialController = remoteLoader.eventReporter
                val defaultValidator = initialController.isDeferred
                val defaultInputValidator = initialController.isLinkEnabled
                val defaultPublicKey = initialController.isGooglePaySupported
                initialController.fireEvent(SimpleEvent(4, defaultValidator, defaultInputValidator, defaultPublicKey))
                // Unless config.alwaysAllowEdit is set, the last argument to the interactor
                // factory is true only when more than one SavedMethodItem is listed; for example
                // one saved item among other entries counts 1 and gives false.
                val payButtonPressed = if(!remoteLoader.config.alwaysAllowEdit) {
                    val paymentState = remoteLoader.savedMethods.state as MutableStateHolder
                    val mappedValues = (paymentState.value as SavedMethodsState).items
                    val filteredCards = ArrayList<SavedMethodItem>()
                    for(item in mappedValues) {
                        if(item is SavedMethodItem) filteredCards.add(item)
                    }
                    filteredCards.size > 1
                } else {
                    true
                }
                val paymentMethod = if(newMethod != null) newMethod.typeDetails else null
                val paymentData = remoteLoader.displayNameFor(paymentMethod?.code)
                // The interactor receives callbacks bound to the same mediator.
                val callback = SheetCallback(remoteLoader, 7)
                val paymentMethodHandler = PaymentMethodHandler(remoteLoader, null)
                val applePayHandler = SheetActionHandler(remoteLoader, null, 1)
                val resultData = remoteLoader.interactorFactory.create(newMethod, callback, paymentMethodHandler, applePayHandler, paymentData, payButtonPressed)
                val resultState = EditScreen(resultData)
                // prepareNavigation runs before the back stack changes. The swap is atomic through
                // compareAndSet: minus drops the first PlaceholderScreen and the edit screen is
                // appended, so [PlaceholderScreen] becomes [EditScreen] and [A] becomes [A,
                // EditScreen].
                remoteLoader.prepareNavigation()
                val mutableList = remoteLoader.backStack
                while(true) {
                    val currentList = mutableList.value as List<Any?>
                    val filtered = currentList.minus(PlaceholderScreen)
                    val dataList = filtered.plus(resultState)
                    if(mutableList.compareAndSet(currentList, dataList)) {
                        break
                    }
                }
                return Unit
            }
            25 -> {
                val selection = input as PaymentMethodInfo
                val thisRef = this.receiver as MediatorLoader
                val paymentMethodId = selection.id
                // Methods without an id are ignored; removal runs in viewModelScope, so it is
                // cancelled if the view model is cleared first.
                if(paymentMethodId != null) {
                    val scope = thisRef.viewModelScope
                    scope.launch {
                        thisRef.removePaymentMethod(paymentMethodId)
                    }
                }
                return Unit
            }
            26 -> {
                val action = input as SavedMethodsAction
                val thisRef = this.receiver as SavedMethodsViewModel
                // Both saved-method indices hand their input straight to the view model.
                thisRef.onViewAction(action)
                return Unit
            }
            27 -> {
                val methodSelection = input as MethodSelection
                val thisRef = this.receiver as SavedMethodsViewModel
                thisRef.onSelectionChanged(methodSelection)
                return Unit
            }
            28 -> {
                val fieldEvent = input as FieldEvent
                val thisRef = this.receiver as RemoteLoader
                thisRef.handleFieldEvent(fieldEvent)
                return Unit
            }
            else -> {
                val cardNumber = input as String?
                val thisRef = this.receiver as RemoteLoader
                // Any other index turns a card number into its network label: a known network
                // yields the label resource string, while a null number, a missing networkLookup
                // or no match yields an empty string, never null.
                if(cardNumber != null) {
                    val stateHolder = thisRef.networkLookup
                    val supportedNetwork = stateHolder?.find(cardNumber)
                    supportedNetwork?.let {
                        val label = thisRef.resources.getString(it.labelRes)
                        val result = label
                        return result
                    }
                }
                val fallback: String? = null
                val finalResult = fallback ?: ""
                return finalResult
            }
        }
    }
}
