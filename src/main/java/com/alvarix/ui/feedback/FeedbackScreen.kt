/*
 * Shows a modal bottom sheet where a logged-in user picks a feedback subject, can type a custom
 * one, writes a message and submits it through the shared view model. All form values live in
 * remembered local state, and the subject row opens a nested subject picker that writes its choice
 * back into that state. Pressing submit validates the form, calls callSendFeedback and raises a
 * flag. From then on, each recomposition reads the view model's sendFeedback result and turns it
 * into a button spinner, an error toast, or dismissal followed by onDialogResult.
 */
package com.alvarix.ui.feedback

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextField1
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.utils.showCustomToast
import com.alvarix.data.ApiResult.Status

/**
 * The caller controls visibility, because the sheet is composed whenever this function is.
 * onDismiss runs on an outside tap, on the back arrow and after a successful send. The passed
 * modifier is chained onto several inner elements as well as the column, so anything it carries
 * repeats on each of them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedbackScreen(
    modifier: Modifier = Modifier,
    baseViewModel: BaseViewModel = hiltViewModel(),
    onDismiss: () -> Unit = {},
    onDialogResult: () -> Unit = {},
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
    // "Subject" is a placeholder meaning nothing has been chosen yet, and the enable rule and the
    // subject error below compare against this exact string. "Other" is the choice that asks for a
    // typed subject.
    var subject by remember { mutableStateOf("Subject") }
    var subjectTextField by remember { mutableStateOf("") }
    var feedback by remember { mutableStateOf("") }
    var showSubjectDialog by remember { mutableStateOf(false) }
    // Set only after a request is sent. While it is true, the block below acts on the request
    // state. ERROR and SUCCESS clear it, so a later recomposition does not toast or dismiss again.
    var callFeedback by remember { mutableStateOf(false) }
    var isError by remember { mutableStateOf(false) }
    var isLoading by remember { mutableStateOf(false) }
    // Keyed on the three inputs, so the value is rebuilt whenever any of them changes. Because &&
    // binds before ||, it reads as: feedback present with a picked subject other than "Other", or
    // "Other" with both a typed subject and feedback present. Example: subject "Other", typed
    // subject empty and feedback "Hi" gives false, and typing "Billing" makes it true. Message
    // length is not checked here.
    val isEnableBtn by remember(feedback, subject, subjectTextField) {
        mutableStateOf(feedback.isNotEmpty() && subject != "Subject" && subject != "Other" || subject == "Other" && subjectTextField.isNotEmpty() && feedback.isNotEmpty())
    }
    // Read on every recomposition, and a null value means there is nothing to react to yet.
    val sendFeedback = baseViewModel.sendFeedback.collectAsState()
    val myPreferences = MyApp.ourInstance.myPreferences
    val mContext = LocalContext.current
    // React to the state of the feedback request once it has been sent
    if (callFeedback) {
        // LOADING only turns on the button spinner. The flag stays set, so the later ERROR or
        // SUCCESS is still handled.
        sendFeedback.value?.let {
            when (it.status) {
                Status.LOADING -> {
                    isLoading = true
                }
                Status.ERROR -> {
                    mContext.showCustomToast(it.message.toNonNullString())
                    isLoading = false
                    callFeedback = false
                }
                Status.SUCCESS -> {
                    isLoading = false
                    // Dismissal runs before onDialogResult, so the caller can close the sheet and
                    // then react to the sent feedback.
                    onDismiss()
                    onDialogResult()
                    callFeedback = false
                }
            }
        }
    }
    val dialogShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // The sheet container is transparent, with no drag handle and zero window insets. The Box
    // below applies navigation bar and keyboard padding itself, so the cream column is lifted
    // above both.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState, shape = dialogShape, containerColor = Color.Transparent, contentColor = MaterialTheme.colorScheme.onSurface, scrimColor = Color.Black.copy(alpha = 0.5f), dragHandle = null, contentWindowInsets = { WindowInsets(0, 0, 0, 0) }, content = {
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .navigationBarsPadding()
                .imePadding(),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = modifier
                    .background(creamFFF6EB, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
            ) {
                HeaderViewWithCenterTitleAndBack(
                    fontSize = 24.sp,
                    modifier = modifier.padding(horizontal = 10.dp),
                    title = "Feedback",
                    showBackButton = true,
                    onBackClick = { onDismiss() })
                // The picker is composed inside this sheet only while the flag is set. A pick
                // overwrites subject, and the picker's own dismiss clears the flag.
                if (showSubjectDialog) {
                    SubjectBottomSheetDialog(
                        onDismiss = { showSubjectDialog = false },
                        onSelect = { subject = it }
                    )
                }
                CommonTextViewSize16(
                    modifier = modifier.padding(16.dp),
                    text = "Share your feedback with us",
                    fontWeight = FontWeight(400),
                    fontFamily = GilroySemiFont,
                )
                // Applying padding, then background, then padding gives a 16dp outer margin around
                // a white rounded card with its own inner spacing. The click has no ripple and
                // opens the subject picker.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .background(white, RoundedCornerShape(12.dp))
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .clickable(
                            interactionSource = null,
                            indication = null
                        ) { showSubjectDialog = true }
                ) {
                    CommonTextViewSize14(
                        text = subject,
                        fontWeight = FontWeight(500)
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_right),
                        contentDescription = null
                    )
                }
                if (isError && subject == "Subject") {
                    ErrorTextView(text = "Please select feedback subject")
                }
                // Choosing "Other" reveals a free-text subject field, and its text replaces
                // "Other" when the request is sent.
                if (subject == "Other") {
                    CommonTextField1(
                        modifier = modifier
                            .padding(horizontal = 16.dp, vertical = 10.dp)
                            .fillMaxWidth()
                            .background(white, RoundedCornerShape(12.dp)),
                        hint = "Subject", value = subjectTextField,
                        singleLine = true,
                        shape = RoundedCornerShape(12.dp),
                        onValueChange = { subjectTextField = it })
                    if (isError && subjectTextField.isEmpty()) {
                        ErrorTextView(text = "Please enter Feedback Subject")
                    }
                } else {
                    // Keeps the gap above the message field when the typed-subject field is
                    // hidden.
                    MarginVertical(margin = 10)
                }
                CommonTextField1(
                    value = feedback,
                    fontWeight = FontWeight(500),
                    colors = TextFieldDefaults.colors(
                        unfocusedContainerColor = tranparent,
                        focusedContainerColor = tranparent,
                        focusedIndicatorColor = tranparent,
                        unfocusedIndicatorColor = tranparent,
                        disabledIndicatorColor = tranparent,
                    ),
                    modifier = modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .height(200.dp)
                        .background(white, RoundedCornerShape(12.dp)),
                    hint = "Please share any issues or questions you may have...",
                    onValueChange = { feedback = it })
                // These messages show only after a submit attempt has set isError, but they
                // re-check the live text. Typing therefore hides the empty-message error at once,
                // while isError itself stays true until the next press.
                if (isError && feedback.isEmpty()) {
                    MarginHorizontal(16)
                    ErrorTextView(text = "Please enter your Feedback")
                }
                // The limit is exclusive: 299 characters pass and 300 show this message. The
                // button stays enabled past the limit, so the length is caught only when the
                // button is pressed.
                if (isError && (feedback.isNotEmpty() && feedback.length >= 300)) {
                    MarginHorizontal(16)
                    ErrorTextView(text = "Character  should be less then 300.")
                }
                MarginVertical(margin = 32)
                // The isEnableBtn check inside onClick repeats the enabled rule, and validation
                // then adds the length limit.
                AppThemeButton(
                    enabled = isEnableBtn,
                    fontFamily = GilroySemiFont,
                    isLoading = isLoading,
                    contentPadding = PaddingValues(horizontal = 24.dp, vertical = 15.dp),
                    modifier = modifier.align(Alignment.CenterHorizontally),
                    text = "Submit Feedback",
                    onClick = {
                        if (isEnableBtn) {
                            // Recomputed on each press and kept until the next one, which keeps
                            // the inline errors visible between presses.
                            isError = subject == "Select Subject" ||
                                    feedback.isEmpty() || feedback.length >= 300 ||
                                    subject == "Other" && subjectTextField.isEmpty()
                            if (!isError) {
                                // When "Other" is chosen, the typed text is sent as the subject;
                                // otherwise the picked label is sent.
                                baseViewModel.callSendFeedback(
                                    customerId = myPreferences.getLoggedInUser()?.id.toString(),
                                    subject = if (subject == "Other") subjectTextField else subject,
                                    message = feedback
                                )
                                // Raised after the call, so the status block above starts reacting
                                // to this request.
                                callFeedback = true
                            }
                        }
                    },
                )
                MarginVertical(margin = 32)
            }
        }
    })
}
