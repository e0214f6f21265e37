/*
 * Drives the challenge screen from view-model state. Kind 0 writes text into the zone text view,
 * kind 1 loads HTML or out-of-band content into the zone, and any other kind turns a
 * ChallengeAction into navigation, status and result events. The action branch reads the text
 * colors, UI type and transaction id once, builds the matching display object and posts it through
 * events().navigation. Error and cancel actions also fire the reset signal and report to the
 * result sink, in an order that differs between the two.
 */
package app.challenge

import app.challenge.data.UiType
import app.challenge.messages.ChallengeAction
import app.challenge.messages.ChallengeCancelAction
import app.challenge.messages.ChallengeCancelDisplay
import app.challenge.messages.ChallengeErrorAction
import app.challenge.messages.ChallengeErrorDisplay
import app.challenge.messages.ChallengeResultAction
import app.challenge.messages.ChallengeRetryAction
import app.challenge.messages.ChallengeRetryDisplay
import app.challenge.messages.DefaultChallengeDisplay
import app.challenge.messages.HtmlChallengeDisplay
import app.challenge.messages.OobChallengeDisplay
import kotlin.jvm.internal.Lambda

/**
 * Challenge screen callback: [kind] 0 updates the zone text, 1 refreshes the
 * challenge zone from the current response data, any other value handles a
 * challenge action.
 */
class ChallengeZoneCallback(
    val target: ChallengeViewModel,
    val kind: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val vm = target
                val text = value as String?
                vm.zoneTextView.value?.text = text!!
            }
            1 -> {
                val vm = target
                // HTML is used when the type is Html and the markup is not blank; out-of-band
                // content needs a non-blank URL. Any other type, or blank content, leaves the zone
                // as it is.
                if (
                    vm.cresData.uiType == UiType.Html &&
                    vm.cresData.html?.isNotBlank() == true
                ) {
                    vm.zoneWebView.value?.a(vm.cresData.html)
                } else if (
                    vm.cresData.uiType == UiType.OutOfBand &&
                    !vm.cresData.oobUrl.isNullOrBlank()
                ) {
                    vm.zoneView().a(
                        vm.cresData.oobUrl,
                        vm.config.uiConfig,
                    )
                    vm.zoneView().setInfoTextIndicator(0)
                }
            }
            else -> {
                val vm = target
                // A null value returns early, but a value that is not an action throws on the
                // cast.
                val action = value as ChallengeAction? ?: return
                val colors = vm.textColors
                val challengeUiType = vm.uiType
                val sdkTransactionId = vm.sdkTransactionId

                // Action types other than these four match no branch and have no effect.
                when (action) {
                    is ChallengeResultAction -> {
                        // Only a successful status resets and navigates; otherwise the result is
                        // posted to statusEvent and the current screen stays.
                        if (action.result.transStatus) {
                            vm.events().resetSignal.c(null)
                            val d =
                                when {
                                    // HTML in the request is checked first, so it selects the HTML
                                    // display before the out-of-band condition is looked at.
                                    action.request.html != null ->
                                        HtmlChallengeDisplay(
                                            sdkTransactionId = sdkTransactionId.value,
                                            uiType = challengeUiType,
                                            textColors = colors,
                                        )
                                    action.result.oobContinue ?: "" == "Y" ->
                                        OobChallengeDisplay(
                                            sdkTransactionId = sdkTransactionId.value,
                                            uiType = challengeUiType,
                                            textColors = colors,
                                        )
                                    else ->
                                        DefaultChallengeDisplay(
                                            sdkTransactionId = sdkTransactionId.value,
                                            uiType = challengeUiType,
                                            textColors = colors,
                                        )
                                }
                            vm.events().navigation.j(d)
                        } else {
                            vm.events().statusEvent.i(action.result)
                        }
                    }

                    is ChallengeErrorAction -> {
                        val result = vm.resultSink
                        // Navigates to the error display first, then fires the reset signal and
                        // reports the error to the sink.
                        vm.events().navigation.j(
                            ChallengeErrorDisplay(
                                action.error,
                                challengeUiType,
                                colors,
                            ),
                        )
                        vm.events().resetSignal.c(null)
                        result.report(action.error)
                    }

                    is ChallengeRetryAction -> {
                        // Retry only navigates: it fires no reset and reports no result.
                        vm.events().navigation.j(
                            ChallengeRetryDisplay(
                                action.text,
                                challengeUiType,
                                colors,
                            ),
                        )
                    }

                    is ChallengeCancelAction -> {
                        val result = vm.resultSink
                        // Unlike the error path, cancel resets and reports before it navigates to
                        // the cancel display.
                        vm.events().resetSignal.c(null)
                        result.report(action.error)
                        val d =
                            ChallengeCancelDisplay(
                                sdkTransactionId = sdkTransactionId.value,
                                uiType = challengeUiType,
                                textColors = colors,
                            )
                        vm.events().navigation.j(d)
                    }
                }
            }
        }
    }
}
