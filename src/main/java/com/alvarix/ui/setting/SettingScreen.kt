/*
 * Builds the settings page: a header with back navigation over an animated background, a list of
 * menu entries, and dialogs for feedback and account deletion. Each dialog's visibility lives in
 * remembered boolean state, and the menu items receive those MutableState objects so a tap can
 * open a dialog. Confirming deletion composes DeleteUserAccount, which calls the view model and
 * reports the collected status back. On success the screen clears the local cart table, logs out
 * and resets navigation to the auth selection route.
 */
package com.alvarix.ui.setting

import androidx.compose.material3.ExperimentalMaterial3Api
import com.alvarix.ui.app_navigation.NavigationItem
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.ProfileMenuModel
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.delete_account.DeleteAccountDialog
import com.alvarix.ui.feedback.FeedbackScreen
import com.alvarix.ui.theme.tranparent
import com.alvarix.data.ApiResult.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    baseViewModel: BaseViewModel,
) {

    // The State object itself is kept, not only its value, so it can be handed to
    // ProfileMenuItems, which can then flip the flag and show the dialog.
    val showDeleteAccDialogState = remember { mutableStateOf(false) }
    var showDeleteAccDialog by showDeleteAccDialogState
    var deleteUserCall by remember { mutableStateOf(false) }
    var deleteRequestKey by remember { mutableStateOf(0) }
    val showFeedbackDialogState = remember { mutableStateOf(false) }
    var showFeedbackDialog by showFeedbackDialogState
    val myPreferences = MyApp.ourInstance.myPreferences

    val menuList =
        remember { mutableStateListOf<ProfileMenuModel>() }
    // The remembered list is cleared and refilled on every recomposition, so it always mirrors
    // getSettingMenu() and never collects duplicates. Any change made to menuList elsewhere is
    // lost on the next recomposition.
    menuList.clear()
    menuList.addAll(getSettingMenu())

    val coroutineScope = rememberCoroutineScope()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer { clip = false },
    ) {
        AnimatedScreenBackground()
        Scaffold(
            topBar = {
                Box(
                    modifier = modifier.padding(horizontal = 20.dp),
                ) {
                    HeaderViewWithCenterTitleAndBack(
                        title = stringResource(R.string.settings),
                        modifier = Modifier.padding(top = 5.dp),
                        onBackClick = {
                            navController.navigateUp()
                        }
                    )
                }
            },
            containerColor = tranparent,
        ) { innerPadding ->
            Column(
                modifier = modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .padding(top = 12.dp)
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Composed only after the dialog's delete is confirmed; deleteUserCall is never
                // reset here, so a failed delete leaves the request on screen and the user stays
                // on this page. Each confirm composes it under a new key, which sends the request
                // again.
                if (deleteUserCall) key(deleteRequestKey) {
                    DeleteUserAccount(baseViewModel) { isDeleted ->
                        if (isDeleted) {
                            // The local cart belongs to the deleted account
                            coroutineScope.launch(Dispatchers.IO) {
                                // Runs on the IO dispatcher so the table deletion stays off the
                                // main thread; if appdataBase() or cartDao() returns null, the
                                // safe calls skip the clear.
                                MyApp.appdataBase()?.cartDao()?.nukeTable()
                            }
                            myPreferences.logout()
                            navController.navigate(NavigationItem.AUTH_SELECTION.route) {
                                // popUpTo(0) removes every destination from the back stack, so
                                // pressing back on the auth selection screen cannot return to
                                // settings or any screen of the deleted account.
                                popUpTo(0)
                            }
                        }
                    }
                }
                // onConfirmClick leaves showDeleteAccDialog unchanged, so closing the dialog after
                // a confirm depends on DeleteAccountDialog calling onDismiss.
                if (showDeleteAccDialog) {
                    DeleteAccountDialog(
                        onDismiss = { showDeleteAccDialog = false },
                        onConfirmClick = { deleteUserCall = true; deleteRequestKey++ }
                    )
                }
                if (showFeedbackDialog) {
                    // OpenFeedbackSuccessScreen(navController) is evaluated during composition,
                    // and its return value is passed as onDialogResult.
                    FeedbackScreen(
                        onDismiss = { showFeedbackDialog = false },
                        onDialogResult = OpenFeedbackSuccessScreen(navController)
                    )
                }
                // The ids ProfileMenuItems matches must be the id values set in getSettingMenu();
                // any other id does nothing on tap.
                LazyColumn(
                    content = ProfileMenuItems(menuList, navController, showFeedbackDialogState, showDeleteAccDialogState)
                )
            }
        }
    }
}

/**
 * LaunchedEffect(Unit) runs only when this composable first enters composition, so each entry
 * sends one delete request. The caller's changing key forces a fresh entry and a fresh request.
 */
@Composable
fun DeleteUserAccount(baseViewModel: BaseViewModel, onSuccess: (Boolean) -> Unit) {
    val deleteAccount by baseViewModel.deleteAccount.collectAsState()
    val myPreferences = MyApp.ourInstance.myPreferences
    LaunchedEffect(Unit) {
        // The id is sent as text; with no logged-in user, null?.id.toString() produces the string
        // "null".
        baseViewModel.callDeleteAccount(
            myPreferences.getLoggedInUser()?.id.toString()
        )
    }
    // onSuccess is invoked from composition, so it runs again on every recomposition while the
    // status stays SUCCESS or ERROR. LOADING and null report nothing to the caller.
    when (deleteAccount?.status) {
        Status.SUCCESS -> {
            onSuccess(true)
        }

        Status.ERROR -> onSuccess(false)
        Status.LOADING -> {
        }

        null -> {
            // do nothing
        }
    }

}

/**
 * Builds a new list on each call, so callers never share it. Ids run 1, 3, 4, 5, with 2 unused,
 * and only the last entry sets isDeleteAccount.
 */
fun getSettingMenu(): List<ProfileMenuModel> {
    val menuItems = mutableListOf<ProfileMenuModel>()
    menuItems.add(
        ProfileMenuModel(
            menuDrawableId = R.drawable.ic_setting_notification,
            menu = "Notifications",
            id = 1
        )
    )
    menuItems.add(
        ProfileMenuModel(
            menuDrawableId = R.drawable.ic_setting_info,
            menu = "About Us",
            id = 3
        )
    )
    menuItems.add(
        ProfileMenuModel(
            menuDrawableId = R.drawable.ic_message,
            menu = "Feedback",
            id = 4
        )
    )
    menuItems.add(
        ProfileMenuModel(
            menuDrawableId = R.drawable.ic_user_delete,
            menu = "Delete Account",
            id = 5,
            isDeleteAccount = true
        )
    )
    return menuItems
}
