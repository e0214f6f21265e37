/*
 * Drives a phone verification screen by holding Compose state for the phone field and a UiState
 * with the entered code, loading flags and resend button, and by publishing one-off messages
 * through a shared flow. At creation it may request a code at once, based on the site's signup
 * verification type and the stored user's phone_verify flag. UI events enter through onEvent,
 * which checks input and then sends a code, updates the profile first when the number changed, or
 * verifies a six-character code. A successful send starts a 30-second countdown that disables
 * resending. All network work runs in viewModelScope.
 */
package com.alvarix.ui.verify_email

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.data.ApiResult
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.model.User
import com.alvarix.utils.MyPreferences
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@HiltViewModel
class VerifyEmailViewModel @Inject constructor(
    mContext: Context,
    private val preferences: MyPreferences,
    private val userManagementRepo: UserManagementRepo,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Holds the running resend countdown; the countdown sets it back to null when it ends.
     */
    private var timerJob: Job? = null
    private val _emailField: MutableState<TextFieldValue> = mutableStateOf(
        TextFieldValue(
            label = "Email",
            hint = "Enter Email",
        )
    )
    val emailField: State<TextFieldValue> = _emailField
    private val _phoneNumberField: MutableState<TextFieldValue> = mutableStateOf(
        TextFieldValue(
            label = "Mobile Number",
            hint = "Enter Mobile Number",
            value = preferences.getLoggedInUser()?.phone_number.toNonNullString()
        )
    )
    val phoneNumberField: State<TextFieldValue> = _phoneNumberField

    /**
     * Number the last code was requested for; it starts as the stored user's number and is updated
     * by executeSendCodeCall, so send-code can tell whether the profile must change first.
     */
    private var oldNumber = phoneNumberField.value.value
    private val _uiState: MutableState<UiState> = mutableStateOf(
        UiState(
            btnTextValue = "Send Code"
        )
    )
    val uiState: State<UiState> = _uiState
    /**
     * With the default constructor there is no replay, so a message emitted while nothing collects
     * is not kept.
     */
    private val _state = MutableSharedFlow<StateEvent>() //private mutable shared flow
    val state = _state.asSharedFlow() //public read-only shared flow

    init {
        val siteSetting = preferences.getSiteSetting()
        val verifyType = siteSetting?.signup_verify_type?.toNonNullString()
        val loggedInUser = preferences.getLoggedInUser()
        // Both branches do the same thing; any other verify type, a missing user, or a
        // phone_verify other than "false" leaves the when unmatched and no code is sent.
        when {
            verifyType.equals(other = "phone", ignoreCase = true) && loggedInUser?.phone_verify.equals(
                other = "false", ignoreCase = true
            ) -> {
                //execute sendCode call
                executeSendCodeCall()
            }

            verifyType.equals(other = "both", ignoreCase = true) && loggedInUser?.phone_verify.equals(
                other = "false", ignoreCase = true
            ) -> {
                //execute sendCode call
                executeSendCodeCall()
            }
        }
    }

    fun onEvent(event: UiStateEvent) {
        when (event) {
            is UiStateEvent.OnPhoneValueChange -> {
                // Typing clears any error shown by a failed send-code check.
                _phoneNumberField.value =
                    phoneNumberField.value.copy(value = event.value, isShowError = false)
            }

            is UiStateEvent.OnOtpSubmit -> {
                _uiState.value = uiState.value.copy(otp = event.otp)
                // Six characters trigger verification at once; any other length clears
                // isEnableVerifyBtn.
                if (uiState.value.otp.length == 6) {
                    _uiState.value =
                        uiState.value.copy(isCallVerifyApi = false, isEnableVerifyBtn = true)
                    //execute verify code
                    executeVerifyCode("phone")
                } else {
                    _uiState.value =
                        uiState.value.copy(isCallVerifyApi = false, isEnableVerifyBtn = false)
                }
            }

            is UiStateEvent.OnVerifyCodeClick -> {
                // A click with fewer or more than six characters does nothing and shows no
                // message.
                if (uiState.value.otp.length == 6) {
                    //execute verify code
                    executeVerifyCode("phone")
                }
            }

            is UiStateEvent.OnSendCodeClick -> {
                val value = phoneNumberField.value.value
                // Length counts every character, so "98765432" (8) is accepted, while 7 or 14
                // characters get the invalid-number error and an empty field gets the empty-number
                // error.
                when (value.length) {
                    0 -> {
                        _phoneNumberField.value = phoneNumberField.value.copy(
                            isShowError = true,
                            error = "Please enter mobile number"
                        )
                    }

                    in 8..13 -> {
                        // A changed number is saved to the profile first, and that path then
                        // requests the code, so the code goes to the new number.
                        if (value != oldNumber) {
                            //update profile
                            executeUpdateProfile()
                        } else {
                            //execute sendCode call
                            executeSendCodeCall()
                        }
                    }

                    else -> {
                        _phoneNumberField.value = phoneNumberField.value.copy(
                            isShowError = true,
                            error = "Please enter valid mobile number"
                        )
                    }
                }
            }
        }
    }

    private fun executeSendCodeCall() {
        // Recorded before the request, so a later click with the same number skips the profile
        // update even if this send fails.
        oldNumber = phoneNumberField.value.value
        // The flag stays true while the request runs; success and error clear it, and LOADING
        // leaves it set.
        _uiState.value = uiState.value.copy(isCallSendCodeApi = true)
        viewModelScope.launch {
            val result = userManagementRepo.sendOtpApi("phone")
            when (result.status) {
                ApiResult.Status.SUCCESS -> {
                    // The message is emitted before the flag is cleared and the countdown starts.
                    _state.emit(value = StateEvent.OnMessage("OTP send successfully!"))
                    _uiState.value = uiState.value.copy(isCallSendCodeApi = false)
                    //execute timer
                    startTimer()
                }

                ApiResult.Status.ERROR -> {
                    _uiState.value = uiState.value.copy(isCallSendCodeApi = false)
                }

                ApiResult.Status.LOADING -> {
                    //do nothing
                }
            }
        }
    }

    private fun executeUpdateProfile() {
        val map = HashMap<String, String>()
        map["phone_number"] = phoneNumberField.value.value
        viewModelScope.launch {
            // On success this flag is not cleared here; executeSendCodeCall sets it again and
            // clears it when its own request finishes.
            _uiState.value = uiState.value.copy(isCallSendCodeApi = true)
            val result = userManagementRepo.updateProfile(map)
            when (result.status) {
                ApiResult.Status.SUCCESS -> {
                    // Stores the returned user so preferences hold the new number.
                    preferences.saveLoggedInUser(result.data as User?)
                    //execute sendCode call
                    executeSendCodeCall()
                }

                ApiResult.Status.ERROR -> {
                    _uiState.value = uiState.value.copy(isCallSendCodeApi = false)
                }

                ApiResult.Status.LOADING -> {}
            }
        }
    }

    private fun executeVerifyCode(verifyType: String) {
        viewModelScope.launch {
            _uiState.value = uiState.value.copy(isCallVerifyApi = true)
            // Built with a string template, so a missing user gives the text "null" rather than
            // failing.
            val userId = "${preferences.getLoggedInUser()?.id}"
            // The same entered code is passed as both otp and emailOtp.
            val result = userManagementRepo.verifyForgotPasswordCode(
                userId = userId,
                verifyType = verifyType,
                otp = uiState.value.otp,
                emailOtp = uiState.value.otp,
            )
            when (result.status) {
                ApiResult.Status.SUCCESS -> {
                    _uiState.value = uiState.value.copy(isCallVerifyApi = false)
                    // The success message is the returned user's phone_verify value passed through
                    // toNonNullString, not a fixed text.
                    _state.emit(
                        value = StateEvent.OnMessage(
                            (result.data as User?)?.phone_verify.toNonNullString()
                        )
                    )
                }

                ApiResult.Status.ERROR -> {
                    _uiState.value = uiState.value.copy(isCallVerifyApi = false)
                    _state.emit(value = StateEvent.OnMessage(result.message.toNonNullString()))
                }

                ApiResult.Status.LOADING -> {}
            }
        }
    }

    private fun startTimer() {
        // The condition is false only when a job reference exists but is no longer active; then no
        // countdown starts.
        if (timerJob == null || (timerJob != null && timerJob?.isActive == true)) {
            timerJob = viewModelScope.launch {
                // Counts 30 down to 1 with one-second waits, so the label reads "Send again in 30
                // seconds" first and "Send again in 1 seconds" last, about 30 seconds in all.
                for (i in 30 downTo 1) {
                    _uiState.value = _uiState.value.copy(
                        isEnableBtn = false,
                        btnTextValue = "Send again in $i seconds"
                    )
                    delay(1.toDuration(DurationUnit.SECONDS))
                }
                // After the last second the button is enabled again and gets its original label
                // back.
                _uiState.value = _uiState.value.copy(
                    isEnableBtn = true,
                    btnTextValue = "Send Code"
                )
                // Clearing the reference lets the next successful send start a fresh countdown.
                timerJob = null
            }
        }
    }
}
