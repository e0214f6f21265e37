/*
 * Shows a bottom sheet where the user types a new phone number and sends it as a profile update.
 * The button's click handler only validates the input and sets a flag. The next composition sees
 * that flag and calls callUpdateUserProfile with the Hilt-provided view model and the app's shared
 * preferences. The result callback resets the loading and flag states, so the button becomes
 * usable again. It saves the returned user only when one comes back.
 */
package com.alvarix.ui.verify_email

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.alvarix.R
import com.alvarix.base.BaseBottomSheetDialog
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.InterMediumFont
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.keyboardController
import com.alvarix.utils.showCustomToast

/**
 * onSuccess runs before onDismiss after a successful update. onDismiss is also handed to the sheet
 * unchanged. baseViewModel defaults to the one Hilt provides for the current owner.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UpdatePhoneNumberDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
    onSuccess: () -> Unit = {},
    baseViewModel: BaseViewModel = hiltViewModel()
) {
    // The same preferences object serves two purposes: reading the stored number for the no-change
    // check and saving the user the update returns.
    val myPreferences: MyPreferences = MyApp.ourInstance.myPreferences
    val context = LocalContext.current
    val keyboardController = keyboardController()

    // States
    var isError by remember { mutableStateOf(false) }
    // Holds the raw typed text. Nothing trims or filters it, so spaces or symbols from the phone
    // keyboard are sent as typed.
    var phoneNumber by remember { mutableStateOf("") }
    var isLoading by remember { mutableStateOf(false) }
    // Acts as the trigger for the request. While it is true, this branch runs on each composition,
    // and only the callback clearing it ends that.
    var updatePhoneNumber by remember { mutableStateOf(false) }

    if (updatePhoneNumber) {
        isLoading = true
        // The request body carries a single key, phone_number, holding the text exactly as
        // entered.
        val params = hashMapOf<String, String>()
        params["phone_number"] = phoneNumber

        // isLoading and the flag are cleared whatever comes back, but the user is saved, the toast
        // shown and both callbacks fired only when a non-null user returns. On a null user the
        // sheet stays open and Update can send again.
        callUpdateUserProfile(params, baseViewModel, onApiResult = {
            isLoading = false
            updatePhoneNumber = false
            it?.let { user ->
                myPreferences.saveLoggedInUser(user)
                context.showCustomToast("Phone number updated successfully")
                onSuccess()
                onDismiss()
            }
        }, myPreferences = myPreferences)
    }

    // The sheet gets a fixed title and header; everything below is its content slot.
    BaseBottomSheetDialog(
        title = "Update Phone Number",
        showHeader = true,
        fontSize = 20.sp,
        onDismiss = onDismiss,
    ) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Icon
            Icon(
                painter = painterResource(id = R.drawable.ic_shield_lock),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 24.dp, bottom = 24.dp)
                    .size(80.dp),
                tint = PrimaryColor
            )

            // Description
            CommonTextViewSize14(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = "Enter your new mobile number",
                textAlign = TextAlign.Center,
            )

            MarginVertical(30)

            // Phone number input field
            BasicTextField(
                value = phoneNumber,
                onValueChange = {
                    phoneNumber = it
                },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                textStyle = TextStyle(
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontFamily = InterMediumFont,
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Next
                ),
                decorationBox = { innerTextField ->
                    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                        // The Box stacks the grey hint under the real field, so the hint shows
                        // only while the text is empty and the cursor stays in the same place.
                        Box {
                            if (phoneNumber.isEmpty()) {
                                Text(text = "Mobile number", color = Color.Gray)
                            }
                            innerTextField()
                        }
                        // The underline turns red only after isError is set, which happens on a
                        // button press, not while typing.
                        HorizontalDivider(color = if (isError) Color.Red else Color.Gray)
                    }
                }
            )

            // The button below is enabled at 10 or more characters, counting any character typed.
            // For example, "98765 4321" is 10 characters and enables it.
            MarginVertical(40)

            // Update button
            AppThemeButton(
                onClick = {
                    keyboardController?.hide()
                    isError = phoneNumber.isEmpty()

                    if (!isError) {
                        // If no user is stored, equals(null) is false and the update goes ahead.
                        // If the stored number is "9876543210" and the same is typed, the handler
                        // returns early: no request is made, and the sheet stays open.
                        val user = myPreferences.getLoggedInUser()
                        if (phoneNumber.equals(
                                user?.phone_number,
                                ignoreCase = true
                            )
                        ) {
                            // No change, skip update
                            return@AppThemeButton
                        }
                        // Setting the flag causes a recomposition, and the branch at the top of
                        // the function then sends the request.
                        updatePhoneNumber = true
                    }
                },
                text = "Update Phone Number",
                modifier = Modifier.padding(horizontal = 16.dp),
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 15.dp),
                enabled = phoneNumber.length >= 10,
                isLoading = isLoading,
            )

            // Leaves space below the button before the sheet's bottom edge.
            MarginVertical(20)
        }
    }
}
