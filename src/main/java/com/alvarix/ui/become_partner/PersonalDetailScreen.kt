/*
 * Collects a partner applicant's first name, last name, email and phone number, checks them when
 * Next is pressed, and on success writes them into the given BecomePartner object before
 * navigating to the received-order screen. The four text values live in saveable state, and each
 * text field writes its own value back through onValueChange. Pressing Next computes a single
 * isError flag. Each field's error line then shows only when that flag is set and the field's
 * current value still fails its own check. The BecomePartner instance is changed in place, and the
 * result of its passAsArgument call is appended to the next route.
 */
package com.alvarix.ui.become_partner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.model.BecomePartner
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.BottomViewWithProgress
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.white
import com.alvarix.utils.passAsArgument

/**
 * Builds a Scaffold with the back header in the top bar, the Next button in the bottom bar and the
 * form in the body. The modifier parameter is reused as the starting point for many child
 * modifiers.
 */
@Composable
fun PersonalDetailScreen(
    modifier : Modifier = Modifier,
    baseViewModel: BaseViewModel,
    navController: NavController,
    becomePartner: BecomePartner?
) {
    // rememberSaveable keeps typed text across configuration changes such as rotation. All four
    // fields start empty, so any values already held in becomePartner are not shown here.
    var name by rememberSaveable {
        mutableStateOf("")
    }
    var lastName by rememberSaveable {
        mutableStateOf("")
    }
    var email by rememberSaveable {
        mutableStateOf("")
    }
    var mobileNo by rememberSaveable {
        mutableStateOf("")
    }

    // Uses plain remember, so unlike the text fields it resets to false after a configuration
    // change, which hides the error lines until Next is pressed again. It is only assigned in the
    // Next click handler, so once it is true it stays true while the user edits.
    var isError by remember {
        mutableStateOf(false)
    }

    Scaffold(
        topBar = {
            Column(modifier = modifier.background(white)) {
                // Going back only pops the back stack. Nothing typed on this screen is written
                // into becomePartner on that path.
                HeaderViewWithCenterTitleAndBack(
                    modifier = modifier.padding(horizontal = 12.dp),
                    title = "Your Details",
                    textAlign = TextAlign.Start,
                    onBackClick = {
                        navController.popBackStack()
                    }
                )
                BottomViewWithProgress(progress = 3)
            }
        },
        bottomBar = {
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.white))
                    .padding(top = 12.dp, bottom = 20.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The enabled check requires first name, phone and email but not last name, so the
                // button can be pressed with an empty last name; the click handler then sets
                // isError and the last-name message appears. Email is checked only for emptiness.
                // Phone length example: "1234567" (7 characters) fails, while 8 and 13 characters
                // pass and 14 fails.
                AppThemeButton(
                    onClick = {
                        // Phone numbers must be 8 to 13 characters long
                        isError = name.isEmpty()
                                || mobileNo.isEmpty()
                                || mobileNo.length !in 8..13
                                || email.isEmpty()
                                || lastName.isEmpty()

                        if (!isError) {
                            // The ?. operator skips all four assignments when becomePartner is
                            // null. Otherwise the object itself is changed, not a copy.
                            becomePartner?.first_name = name
                            becomePartner?.surname = lastName
                            becomePartner?.email = email
                            becomePartner?.phone = mobileNo

                            // The fields are assigned before this line so that the argument built
                            // by passAsArgument includes them.
                            navController.navigate(NavigationItem.ReceivedOrderScreen.route.plus(becomePartner?.passAsArgument()))
                        }
                    },
                    text = stringResource(id = R.string.next),
                    contentPadding = PaddingValues(horizontal = 40.dp, vertical = 15.dp),
                    enabled = name.isNotEmpty() && mobileNo.isNotEmpty() && email.isNotEmpty()
                )
            }
        },
        containerColor = offWhite,
    ) { innerPadding ->
        Column(
            modifier = modifier
                .padding(innerPadding)
                .fillMaxSize()
                .padding(top = 12.dp)
        ) {
            // weight(1f) makes the form take the height left over in the outer column.
            Column(modifier = modifier.weight(1f).padding(horizontal = 20.dp)) {
                CommonTextViewSize16(
                    modifier = modifier.padding(top = 24.dp, bottom = 10.dp),
                    text = "First Name",
                    fontWeight = FontWeight.W600
                )
                CommonTextField(
                    modifier = modifier
                        .fillMaxWidth()
                        .background(white, RoundedCornerShape(40.dp)),
                    hint = "Enter your first name",
                    value = name,
                    singleLine = true,
                    onValueChange = {
                        name = it
                    }
                )

                // Each error line reads the field's current value, so typing into a field hides
                // its message on the next recomposition even though isError stays true.
                if (isError && name.isEmpty())
                    ErrorTextView("Please enter your first name")

                CommonTextViewSize16(
                    modifier = modifier.padding(top = 24.dp, bottom = 10.dp),
                    text = "Last Name",
                    fontWeight = FontWeight.W600
                )
                CommonTextField(
                    modifier = modifier
                        .fillMaxWidth()
                        .background(white, RoundedCornerShape(40.dp)),
                    hint = "Enter your last name",
                    value = lastName,
                    singleLine = true,
                    onValueChange = {
                        lastName = it
                    }
                )

                if (isError && lastName.isEmpty())
                    ErrorTextView("Please enter your last name")

                CommonTextViewSize16(
                    modifier = modifier.padding(top = 24.dp, bottom = 10.dp),
                    text = "Email address",
                    fontWeight = FontWeight.W600
                )
                CommonTextField(
                    modifier = modifier
                        .fillMaxWidth()
                        .background(white, RoundedCornerShape(40.dp)),
                    hint = "Enter your email address",
                    value = email,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next
                    ),
                    onValueChange = {
                        email = it
                    }
                )

                if (isError && email.isEmpty())
                    ErrorTextView("Please enter email address")

                CommonTextViewSize16(
                    modifier = modifier.padding(top = 24.dp, bottom = 10.dp),
                    text = "Phone number",
                    fontWeight = FontWeight.W600
                )
                CommonTextField(
                    modifier = modifier
                        .fillMaxWidth()
                        .background(white, RoundedCornerShape(40.dp)),
                    hint = "Enter your phone number",
                    value = mobileNo,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Phone,
                        imeAction = ImeAction.Done
                    ),
                    onValueChange = {
                        mobileNo = it
                    }
                )

                // The else-if keeps the two phone messages exclusive. Empty input shows the
                // missing-number text, and only non-empty input of the wrong length, such as 7 or
                // 14 characters, shows the invalid-number text.
                if (isError && mobileNo.isEmpty())
                    ErrorTextView("Please enter phone number")
                else if (isError && mobileNo.isNotEmpty() && mobileNo.length !in 8..13)
                    ErrorTextView(stringResource(id = R.string.please_enter_valid_mobile_number))
            }
        }
    }
}
