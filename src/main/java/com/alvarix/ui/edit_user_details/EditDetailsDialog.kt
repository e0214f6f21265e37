/*
 * Shows a bottom sheet for editing the signed-in user's name and phone number, and sends the
 * change to the profile update call. The typed values live in remembered state seeded from the
 * name, username and phone arguments, while the stored user from preferences is the baseline for
 * spotting input that has not changed. Pressing Save validates the fields, then either closes the
 * sheet or sets a flag so that the next composition builds and sends the request. The request's
 * callback clears the flag and, on success, closes the sheet, reports the server's values through
 * onUpdate and saves the user to preferences.
 */
package com.alvarix.ui.edit_user_details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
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
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.ui.common_widget.CommonButton
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithEndBackButton
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.verify_email.callUpdateUserProfile

/**
 * Every close path (back button, scrim tap or swipe, Save with nothing changed, successful update)
 * only calls onDismiss, so the caller must remove this dialog from composition itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditDetailsDialog(
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    baseViewModel: BaseViewModel,
    name: String?,
    username: String?,
    phone: String?,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onUpdate: (name: String, username: String, phone: String) -> Unit,
) {


    // Read from the app singleton, so the baseline user and the save after an update both use the
    // same app-wide store.
    val myPreferences = MyApp.ourInstance.myPreferences

    // Baseline for the unchanged check on Save; it is replaced by the returned user after a
    // successful update, so pressing Save again with the same values just closes.
    var loggedInUserState by remember {
        mutableStateOf(myPreferences.getLoggedInUser())
    }

    // Seeded once from the argument; remember has no keys, so a new name from the caller is
    // ignored while this dialog stays in composition.
    var nameState by remember {
        mutableStateOf(name)
    }
    var phoneState by remember {
        mutableStateOf(phone)
    }
    // Username has no text field here, so this keeps the value passed in and sends it back in the
    // request unchanged.
    var usernameState by remember {
        mutableStateOf(username)
    }
    // Set only by Save, so the empty-field messages stay hidden until the first Save attempt.
    var isErrorState by remember {
        mutableStateOf(false)
    }
    var updateProfileState by remember {
        mutableStateOf(false)
    }

    // The request goes out once each time this block enters composition; any answer clears the
    // flag, so after a refused one Save can send it again.
    if (updateProfileState) {
        // The parameters are rebuilt from the current state each time this block runs.
        val input = HashMap<String, String>()
        input["first_name"] = nameState.toNonNullString()
        input["username"] = usernameState.toNonNullString()
        input["phone_number"] = phoneState.toNonNullString()
        // onUpdate gets the values from the returned user, not the typed fields, with nulls passed
        // through toNonNullString. The sheet is dismissed before the caller is updated and before
        // the user is saved to preferences. A failed update (no user) keeps the sheet and what was
        // typed.
        callUpdateUserProfile(params = input, baseViewModel = baseViewModel, onApiResult = {
            updateProfileState = false
            if (it == null) return@callUpdateUserProfile
            loggedInUserState = it
            onDismiss.invoke()
            onUpdate.invoke(
                it?.first_name.toNonNullString(),
                it?.username.toNonNullString(),
                it?.phone_number.toNonNullString(),
            )
            myPreferences.saveLoggedInUser(it)
        }, myPreferences = myPreferences)
    }

    // There is no drag handle and the container is transparent, so the white rounded Column below
    // draws the visible sheet. Zero content insets leave the Box's imePadding to lift the form
    // above the keyboard.
    ModalBottomSheet(onDismissRequest = {
        onDismiss.invoke()
    }, sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color.Transparent,
        contentColor = MaterialTheme.colorScheme.onSurface,
        scrimColor = Color.Black.copy(alpha = 0.5f),
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) })
    {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .imePadding(), contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = modifier
                    .background(
                        Color.White, RoundedCornerShape(
                            topEnd = 20.dp, topStart = 20.dp
                        )
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The caller's modifier is chained onto the column and again onto each child, so
                // any padding or size it sets applies to every one of them.
                HeaderViewWithEndBackButton(modifier = modifier.padding(horizontal = 10.dp),
                                            title = stringResource(id = R.string.personal_details),
                                            onBackClick = {
                                                onDismiss.invoke()
                                            })
                CommonTextViewSize16(modifier = modifier.padding(
                    start = 20.dp, top = 24.dp, end = 20.dp, bottom = 10.dp
                ), text = stringResource(id = R.string.name), fontWeight = FontWeight(600))
                // Shown only after a Save attempt; typing a name hides it on the next
                // recomposition, because the check reads nameState directly.
                if (isErrorState && nameState.toNonNullString() == "") {
                    ErrorTextView(text = "Please enter name")
                }
                CommonTextField(modifier = modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp)
                    .background(colorResource(id = R.color.grey_F8F8F8), RoundedCornerShape(40.dp)),
                                hint = stringResource(id = R.string.enter_your_name),
                                value = nameState.toNonNullString(),
                                singleLine = true,
                                onValueChange = {
                                    nameState = it
                                })
                CommonTextViewSize16(modifier = modifier.padding(
                    start = 20.dp, top = 24.dp, end = 20.dp, bottom = 10.dp
                ), text = stringResource(id = R.string.phone_number), fontWeight = FontWeight(600))

                CommonTextField(modifier = modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp, end = 20.dp
                    )
                    .background(colorResource(id = R.color.grey_F8F8F8), RoundedCornerShape(40.dp)),
                                hint = stringResource(id = R.string.enter_your_phone_number),
                                value = phoneState.toNonNullString(),
                                onValueChange = { phoneState = it },
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done
                                ),
                                singleLine = true)
                // A non-empty number must be 8 to 13 characters long
                if (isErrorState && phoneState.toNonNullString() == "") {
                    MarginHorizontal(20)
                    ErrorTextView(text = "Please enter mobile number")
                } else if (phoneState.toNonNullString() != "" && phoneState?.length !in 8..13) {
                    // This branch is reached live while typing, without a Save attempt. For
                    // example, "12345" has 5 characters and shows the message at once, while
                    // "12345678" has 8 and clears it. Every character counts toward the length,
                    // including spaces or a leading plus sign.
                    MarginHorizontal(20)
                    ErrorTextView(text = "Please enter mobile number")
                }
                MarginVertical(30)
                CommonButton(modifier = modifier
                    .padding(1.dp)
                    .align(Alignment.CenterHorizontally), onClick = {
                    // Save is blocked if name or phone is empty, or the phone length is outside
                    // 8..13; username has no field on this sheet, so it is not checked.
                    isErrorState =
                        (nameState.toNonNullString() == "" || phoneState.toNonNullString() == "" || phoneState?.length !in 8..13)
                    // Nothing changed compared to the stored user: just close
                    if (!isErrorState && loggedInUserState?.first_name?.equals(nameState, true) == true && loggedInUserState?.username?.equals(
                            usernameState, true
                        ) == true && loggedInUserState?.phone_number?.equals(phoneState, true) == true
                    ) {
                        // The stored name, username and phone are compared ignoring case, so
                        // changing only the letter case, such as "anna" to "Anna", closes the
                        // sheet without a request. A null stored field never matches, so in that
                        // case the update is always sent.
                        onDismiss.invoke()
                    } else if (!isErrorState) {
                        // Only sets the flag; the request itself is sent from the block near the
                        // top during the recomposition this triggers.
                        updateProfileState = true
                    }

                }, text = stringResource(id = R.string.save_continue))

                MarginVertical(30)
            }
        }
    }

}
