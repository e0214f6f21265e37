/*
 * Shows a modal bottom sheet with a form that collects a guest's name, email and phone before a
 * table booking. Typed values and an error flag live in remembered Compose state, so every
 * recomposition re-evaluates the inline error messages against the current text. Pressing Continue
 * runs the validation and then takes one of two paths. In preview mode it hands the values back
 * through onCustomerUpdate and closes. Otherwise it sets nextPage, which composes
 * TableBookingPage2 with the same values.
 */
package com.alvarix.ui.booking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.User
import com.alvarix.ui.common_widget.CommonButton
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.isEmail
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.lightgrey
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences

/**
 * The three text arguments only seed the fields on first composition, because remember ignores
 * later changes to them. sheetState defaults to a sheet that skips its partially expanded state.
 * guest, restaurantId and restaurantName are not used by the form and are passed straight to the
 * second page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TableBookingPage1(
    navController: NavController? = null,
    sheetState: SheetState = rememberModalBottomSheetState(
        true
    ),
    baseViewModel: BaseViewModel,
    restaurantId: String,
    restaurantName: String,
    firstname: String? = null,
    username: String? = null,
    mobileNumber: String? = null,
    guest:Int,
    fromPreview: Boolean = false,
    onDismiss: () -> Unit = {},
    onCustomerUpdate: (name: String, email: String, phone: String) -> Unit = { name, email, phone -> }, modifier: Modifier = Modifier
) {

    // The preferences object is read from the app singleton on every recomposition. The logged-in
    // user below is read from it only once, since remember keeps the first value.
    val myPreferences: MyPreferences = MyApp.ourInstance.myPreferences
    var user by remember { mutableStateOf<User?>(myPreferences.getLoggedInUser()) }

    // Nothing in this function reassigns progress, so the bar below stays at 0.3, roughly a third
    // filled.
    var progress by remember { mutableStateOf(.3f) }
    var name by remember { mutableStateOf(toNonNullString(firstname)) }
    var email by remember { mutableStateOf(toNonNullString(username)) }
    // This is shared by the inline email error and the Continue handler. A non-empty value
    // switches the shown message from the empty-field text to the format text.
    var emailErrorMessage by remember { mutableStateOf(toNonNullString(username)) }
    var phone by remember { mutableStateOf(toNonNullString(mobileNumber)) }
    // Starts false and only becomes true after a successful Continue outside preview mode.
    var nextPage by remember { mutableStateOf(false) }
    // Stays false until the first Continue press, so no error text shows while the user is still
    // filling in the form.
    var isError by remember { mutableStateOf(false) }

    // The second page is composed alongside this sheet and receives the current field values. Its
    // onDismiss only resets nextPage, which removes that page and leaves this form with its values
    // intact.
    if(nextPage) TableBookingPage2(
        navController = navController,
        restaurantId = restaurantId,
        restaurantName = restaurantName,
        guest = guest,
        name = name, email = email, phone = phone,
        fromPreview = false,
        onDismiss = {
            nextPage = false
        }
    )

    // The container is transparent and the insets are zeroed. The white rounded background on the
    // inner Column is what the user sees as the sheet, and the Box below applies the
    // navigation-bar and keyboard padding itself.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color.Transparent,
        contentColor = MaterialTheme.colorScheme.onSurface,
        scrimColor = Color.Black.copy(alpha = 0.5f),
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding()
                    .imePadding(),
                contentAlignment = Alignment.Center
            ) {
                // Vertical scrolling keeps every field reachable when imePadding shrinks the space
                // as the keyboard opens. The caller's modifier is the base for this Column and for
                // most children below, so anything passed in applies at each of those levels.
                Column(
                    modifier = modifier
                        .verticalScroll(rememberScrollState())
                        .background(
                            Color.White,
                            RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                        )
                ) {
                    // The back arrow calls the same onDismiss as a swipe or scrim tap, so it
                    // closes the whole sheet rather than going back a step.
                    HeaderViewWithCenterTitleAndBack(
                        modifier = modifier.padding(start = 20.dp, end = 20.dp),
                        title = "Reserve a table",
                        showBackButton = true,
                        onBackClick = { onDismiss() },
                        fontSize = 24.sp,
                    )

                    Column(
                        modifier = modifier.padding(
                            start = 20.dp,
                            top = 8.dp,
                            end = 20.dp
                        )
                    ) {
                        CommonTextViewSize16(
                            modifier = modifier.padding(
                                top = 24.dp,
                                bottom = 10.dp
                            ),
                            text = stringResource(id = R.string.name),
                            fontWeight = FontWeight(600),
                        )

                        // Each keystroke writes into the remembered name state. The inline error
                        // below is re-evaluated on the next recomposition.
                        CommonTextField(
                            modifier = modifier
                                .fillMaxWidth()
                                .background(
                                    colorResource(id = R.color.grey_F8F8F8),
                                    RoundedCornerShape(40.dp)
                                ),
                            hint = stringResource(id = R.string.enter_your_name),
                            value = toNonNullString(name),
                            singleLine = true,
                            onValueChange = { name = it }
                        )

                        // Typing any character hides this message at once, without pressing
                        // Continue again, because the condition reads the live name value.
                        if (isError && toNonNullString(name) == "") {
                            ErrorTextView(text = "Please enter name")
                        }

                        CommonTextViewSize16(
                            modifier = modifier.padding(
                                top = 24.dp,
                                bottom = 10.dp
                            ),
                            text = stringResource(id = R.string.email_address),
                            fontWeight = FontWeight(600),
                        )

                        // The Email keyboard type and Next action only affect the soft keyboard.
                        // The address format is checked in the Continue handler.
                        CommonTextField(
                            modifier = modifier
                                .fillMaxWidth()
                                .background(
                                    colorResource(id = R.color.grey_F8F8F8),
                                    RoundedCornerShape(40.dp)
                                ),
                            hint = stringResource(id = R.string.enter_your_email_address),
                            value = email,
                            singleLine = true,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Email,
                                imeAction = ImeAction.Next
                            ),
                            onValueChange = {
                                email = it
                            }
                        )

                        // Traced examples: if Continue is pressed with the email cleared,
                        // emailErrorMessage is reset to empty, so "Please enter email address"
                        // shows. With "abc", the empty checks pass, isEmail fails and the message
                        // is set, so the format text shows instead.
                        if (isError &&
                            (email.length == 0 || toNonNullString(emailErrorMessage) != "")
                        ) {
                            ErrorTextView(
                                text = if (toNonNullString(emailErrorMessage) == "") "Please enter email address" else emailErrorMessage
                            )
                        }

                        CommonTextViewSize16(
                            modifier = modifier.padding(
                                top = 24.dp,
                                bottom = 10.dp
                            ),
                            text = stringResource(id = R.string.phone_number),
                            fontWeight = FontWeight(600),
                        )

                        // The Phone keyboard type limits the soft keyboard only. Letters can still
                        // arrive by paste, and only the length is validated.
                        CommonTextField(
                            modifier = modifier
                                .fillMaxWidth()
                                .background(
                                    colorResource(id = R.color.grey_F8F8F8),
                                    RoundedCornerShape(40.dp)
                                ),
                            hint = stringResource(id = R.string.enter_your_phone_number),
                            value = toNonNullString(phone),
                            singleLine = true,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Phone,
                                imeAction = ImeAction.Done
                            ),
                            onValueChange = { phone = it }
                        )

                        // Shown only after a failed Continue and only while the phone field is
                        // empty. It never appears together with the length message below.
                        if (isError && toNonNullString(phone) == "") {
                            ErrorTextView(text = "Please enter mobile number")
                        }

                        // The range is inclusive. "1234567" (7 characters) shows this error,
                        // "12345678" (8) passes, and a 14-character entry shows it again.
                        if (isError && toNonNullString(phone) != ""
                            && toNonNullString(phone) != ""
                            && phone?.length !in 8..13
                        ) {
                            ErrorTextView(text = "Please enter valid mobile number")
                        }

                        MarginVertical(margin = 30)
                    }

                    // The indicator takes a lambda, so it reads progress during drawing rather
                    // than during composition.
                    LinearProgressIndicator(
                        progress = {
                            progress
                        },
                        modifier = modifier.fillMaxWidth(),
                        color = PrimaryColor,
                        trackColor = lightgrey,
                    )

                    // A flat white card that holds the Continue button under the progress bar,
                    // padded by 20 above and below.
                    Card(
                        colors = CardDefaults.cardColors(white),
                        elevation = CardDefaults.cardElevation(0.dp),
                        content = {
                            MarginVertical(margin = 20)
                            Row(
                                modifier = modifier
                                    .align(Alignment.CenterHorizontally)
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                CommonTextViewSize16(
                                    text = ""
                                    ,
                                    fontWeight = FontWeight(600),
                                    color = black
                                )
                                // The handler branches on fromPreview. Both branches validate the
                                // same way and differ only in what happens after the checks pass.
                                CommonButton(
                                    onClick = {
                                        if(fromPreview){
                                            // In preview mode the sheet closes only when every
                                            // check passes, after onCustomerUpdate has the values.
                                            // Order matters here. Empty fields and phone length
                                            // are checked first. The email format check runs only
                                            // when those pass, so a format error is never shown
                                            // together with an empty-field error.
                                            isError = (toNonNullString(name) == "" || toNonNullString(email) == "" || toNonNullString(phone) == ""
                                                    || (toNonNullString(phone) != "" && phone?.length !in 8..13))
                                            if (!isError && email.length > 0) {
                                                isError = !isEmail(email)
                                                // This message is set whenever the format check
                                                // runs, even when the address is valid. It only
                                                // appears while isError is true, so a valid address
                                                // shows nothing.
                                                emailErrorMessage = "Please enter valid email address"
                                            } else {
                                                // Clearing the message here makes the inline email
                                                // error fall back to the empty-field text, or to
                                                // nothing if the email is filled in.
                                                emailErrorMessage = ""
                                            }
                                            if(!isError){
                                                onCustomerUpdate(name,email,phone)
                                                onDismiss()
                                            }
                                        }else {
                                            isError = (toNonNullString(name) == "" || toNonNullString(email) == "" || toNonNullString(phone) == ""
                                                    || (toNonNullString(phone) != "" && phone?.length !in 8..13))
                                            // The format check only runs after the empty and
                                            // length checks pass. isError then depends on isEmail
                                            // alone.
                                            if (!isError && email.length > 0) {
                                                isError = !isEmail(email)
                                                emailErrorMessage = "Please enter valid email address"
                                            } else {
                                                emailErrorMessage = ""
                                            }
                                            // Any remaining error leaves the sheet open with the
                                            // inline messages visible. The user can correct the
                                            // fields and press Continue again.
                                            if (!isError) {
                                                if(fromPreview){
                                                    onCustomerUpdate(name,email,phone)
                                                    onDismiss()
                                                } else {
                                                    // Flipping this state recomposes the function, and
                                                    // the block near the top then composes
                                                    // TableBookingPage2 with the validated name, email
                                                    // and phone.
                                                    nextPage = true
                                                }
                                            }
                                        }
                                    },
                                    text = stringResource(id = R.string._continue)
                                )
                            }
                            MarginVertical(margin = 20)
                        },
                    )
                }
            }
        }
    )
}
