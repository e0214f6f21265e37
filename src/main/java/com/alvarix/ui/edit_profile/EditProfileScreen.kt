/*
 * Shows name, email and phone fields filled from the stored logged-in user and sends the edits as
 * a profile update through BaseViewModel. Saving runs on flags, not callbacks: the save button's
 * handler gets the updateProfile flag, and once that flag is true the next composition builds the
 * User and calls the API. observeUpdateProfile then keeps the screen watching updateProfileDetail
 * until a new SUCCESS or ERROR arrives. On success the returned user is stored, and the screen
 * either pops back or, when it was reached from login, moves on by whether a postcode is stored.
 */
package com.alvarix.ui.edit_profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.data.ApiResult.Status
import com.alvarix.model.User
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.utils.showCustomToast

/**
 * Profile completion after login (PROFILE_EDIT/{FROM_LOGIN}): name, email and phone, saved to the
 * user; from login the user may skip it.
 */
@Composable
fun EditProfileScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    baseViewModel: BaseViewModel = hiltViewModel(),
    fromLogin: Boolean
) {
    val myPreferences = MyApp.ourInstance.myPreferences
    // Holds the user as read on first composition; when saving, only its id is reused and the
    // other values come from the fields.
    val userModel = remember { mutableStateOf(myPreferences.getLoggedInUser()) }
    // remember fills each field once, so later changes to the stored user do not refill it.
    val name = remember { mutableStateOf(userModel.value?.first_name.toNonNullString()) }
    val emailAddress = remember { mutableStateOf(userModel.value?.username.toNonNullString()) }
    val phoneNumber = remember { mutableStateOf(userModel.value?.phone_number.toNonNullString()) }
    val isError = remember { mutableStateOf(false) }
    val updateProfile = remember { mutableStateOf(false) }
    val observeUpdateProfile = remember { mutableStateOf(false) }
    // The update result that was current when the last request was sent, so it is not taken as
    // that request's answer.
    val previousUpdateResult = remember { mutableStateOf<Any?>(null) }
    val updateProfileDetail = baseViewModel.updateProfileDetail.collectAsState()

    // This runs in the composition body, not in an effect, so it must reset updateProfile itself;
    // if it did not, every recomposition would send another request.
    if (updateProfile.value) {
        // Starts from the stored user so that fields this screen does not edit are kept; with no
        // stored user it starts from a blank User.
        val user = myPreferences.getLoggedInUser() ?: User()
        user.first_name = name.value
        user.username = emailAddress.value
        user.phone_number = phoneNumber.value
        // The id comes from the user captured on first composition, and is 0 when there was none.
        user.id = userModel.value?.id ?: 0
        // Must be taken before the call, so the value the flow holds now (for example, the answer
        // to an earlier save) does not pass the check below.
        previousUpdateResult.value = updateProfileDetail.value
        baseViewModel.callUpdateProfileDetail(user, null)
        observeUpdateProfile.value = true
        updateProfile.value = false
    }
    // Uses an identity comparison, so any new result object counts as an answer, even one equal to
    // the old. LOADING and other statuses go to the else branch and keep the button spinner on.
    if (observeUpdateProfile.value && updateProfileDetail.value !== previousUpdateResult.value) {
        when (updateProfileDetail.value?.status) {
            Status.SUCCESS -> {
                observeUpdateProfile.value = false
                // The safe cast gives null when data is not a User, and that null is what gets
                // saved.
                myPreferences.saveLoggedInUser(updateProfileDetail.value?.data as? User)
                // Outside login the user came from another screen and goes back; from login, with
                // no stored postcode, they go to the postcode instructions, and otherwise home.
                if (!fromLogin) navController.popBackStack()
                else if (myPreferences.getCurrentPostcode() == null)
                    navController.navigate(NavigationItem.POST_CODE_INSTRUCTION.route, EditProfileNavigation3())
                else navController.navigate(NavigationItem.HOMEPAGE.route, EditProfileNavigation4())
            }

            Status.ERROR -> {
                observeUpdateProfile.value = false
                // Reading LocalContext here works because this branch is in the composable body,
                // not in a callback.
                LocalContext.current.showCustomToast(updateProfileDetail.value?.message.toNonNullString())
            }
            else -> {}
        }
    }

    Column(modifier = modifier.fillMaxSize().padding(20.dp)) {
        Box(Modifier.fillMaxWidth()) {
            HeaderViewWithCenterTitleAndBack(
                title = stringResource(R.string.personal_details),
                showBackButton = !fromLogin,
                onBackClick = { navController.popBackStack() }
            )
            // Skip is offered only from login, which is also when the back button is hidden.
            if (fromLogin) {
                CommonTextViewSize16(
                    modifier = Modifier.align(Alignment.CenterEnd)
                        .clickable(onClick = SkipProfileAction(myPreferences, navController)),
                    text = stringResource(R.string.skip),
                    color = PrimaryColor
                )
            }
        }
        MarginVertical(20)
        // The name field shows an error only when validation failed and the name is empty, while
        // the email and phone fields show an error whenever isError is set.
        CommonTextField(
            modifier = Modifier.fillMaxWidth(),
            hint = stringResource(R.string.enter_your_name),
            value = name.value,
            onValueChange = NameChangeHandler(name),
            singleLine = true,
            isError = isError.value && name.value.isEmpty()
        )
        MarginVertical(12)
        CommonTextField(
            modifier = Modifier.fillMaxWidth(),
            hint = stringResource(R.string.enter_email_address),
            value = emailAddress.value,
            onValueChange = EmailChangeHandler(emailAddress),
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            isError = isError.value
        )
        MarginVertical(12)
        CommonTextField(
            modifier = Modifier.fillMaxWidth(),
            hint = stringResource(R.string.enter_your_phone_number),
            value = phoneNumber.value,
            onValueChange = PhoneNumberChangeHandler(phoneNumber),
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            isError = isError.value
        )
        MarginVertical(30)
        // The spinner is tied to observeUpdateProfile, so it shows from the moment the request is
        // sent until a SUCCESS or ERROR is handled.
        AppThemeButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.save),
            isLoading = observeUpdateProfile.value,
            onClick = SaveButtonValidator(name, phoneNumber, emailAddress, isError, updateProfile)
        )
    }
}
