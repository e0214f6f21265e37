/*
 * Shows a bottom-anchored dine-in panel where the user types a code and submits it, then reacts to
 * the view model's scan results. Typing and the submit button only send StateEvent values to
 * DienInViewModel. Results come back on viewModel.state, which a LaunchedEffect collects. A
 * successful scan either opens DineInRestaurantBottomSheet on this screen or navigates to the
 * history screen with the restaurant passed as JSON in the route, and an error shows a toast. The
 * openBottomSheet flag is shared between the collector, which sets it to true, and the sheet's
 * onDismiss, which clears it once the hide animation has finished.
 */
package com.alvarix.ui.dine_in

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.theme.FredokaRegularFont
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.utils.showCustomToast
import com.google.gson.Gson
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.alvarix.utils.From_Home

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DineInScanBottomSheet(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    pageType: Int?,
    viewModel: DienInViewModel
) {
    val uiState = viewModel.uiState.value
    val context = LocalContext.current
    val openBottomSheet = remember {
        mutableStateOf(false)
    }
    // With skipPartiallyExpanded set, the sheet has no half-height stop and opens straight to full
    // expansion.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val coroutineScope = rememberCoroutineScope()
    val myPreferences = MyApp.ourInstance.myPreferences

    // Because the key is the constant true, the effect starts once when this composable enters
    // composition and is not restarted on recomposition. It is cancelled when the composable
    // leaves composition.
    LaunchedEffect(key1 = true) {
        viewModel.state.collectLatest { state ->
            when (state) {
                is UiState.OnSuccessCodeScan -> {
                    // Page type 0 shows the restaurant sheet in place; any other page navigates to the history screen
                    if (pageType != null && pageType == From_Home) {
                        openBottomSheet.value = true
                    } else {
                        // The JSON is encoded so that characters such as "/" or "?" inside field
                        // values cannot break the route. A "/" becomes %2F, for example, and the
                        // whole object stays in one path segment after DineInHistoryScreen.route.
                        val restaurantModel =
                            Uri.encode(Gson().toJson(state.restaurantModel))
                        navController?.navigate(
                            NavigationItem.DineInHistoryScreen.route + "/" + restaurantModel
                        ) {
                            // Every destination above ProfileScreen is popped before the history
                            // screen is pushed. With inclusive set to false, ProfileScreen itself
                            // stays, so Back from the history screen lands there when it is on the
                            // back stack.
                            popUpTo(NavigationItem.ProfileScreen.route) {
                                inclusive = false
                            }
                        }
                    }

                }

                is UiState.OnErrorCodeScan -> {
                    context.showCustomToast(state.message)
                }

                else -> {}
            }
        }
        // collectLatest suspends until the collected flow completes, so this call runs only after
        // collection ends and never once per emitted state.
        myPreferences.clearSavedOrderItem()
    }

    // The transparent full-screen Box with BottomCenter alignment pins the Column to the bottom
    // edge so it looks like a sheet. imePadding raises it above the soft keyboard while the code
    // field has focus.
    Box(
        modifier = modifier
            .background(tranparent)
            .fillMaxSize()
            .imePadding(),
        contentAlignment = Alignment.BottomCenter
    ) {


        // The caller's modifier is chained into this Column and into every child below, so
        // anything the caller sets on it is applied to each of them as well.
        Column(
            modifier = modifier
                .padding()
                .background(
                    white,
                    shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CommonTextViewSize24(
                modifier = modifier
                    .padding(top = 32.dp),
                text = stringResource(R.string.dining_in),
                fontFamily = GilroySemiFont,
            )
            CommonTextViewSize14(
                modifier = modifier
                    .padding(top = 27.dp)
                    .padding(horizontal = 30.dp)
                    .alpha(0.5f),
                text = stringResource(R.string.easily_order_from_the_app_when_dining_in_at_one_of_our_supported_restaurants),
                color = mateBlack
            )
            CommonTextViewSize24(
                modifier = modifier
                    .padding(top = 16.dp),
                text = stringResource(R.string.scan_qr),
                fontWeight = FontWeight(700),
                fontFamily = FredokaRegularFont,
            )
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp, vertical = 25.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weights 1 : 0.3 : 1 split the row's width among the dividers and the "or"
                // text. Each divider gets 1/2.3 of the width, about 43%, and the text gets about
                // 13%.
                HorizontalDivider(
                    modifier = modifier.weight(1f),
                    thickness = 0.5.dp,
                    color = grey
                )
                Text(
                    text = stringResource(R.string.or),
                    modifier = modifier
                        .weight(0.3f)
                        .alpha(0.5f),
                    color = mateBlack,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = GilroyNormalFont,
                    textAlign = TextAlign.Center
                )
                HorizontalDivider(
                    modifier = modifier.weight(1f),
                    thickness = 0.5.dp,
                    color = grey
                )
            }
            // The field is controlled: it shows uiState.code, and each keystroke is only sent as
            // OnCodeTextChange. Text therefore appears only once the view model writes it back
            // into uiState. The trailing icon is shown only while the code is non-empty.
            CommonTextField(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .height(50.dp)
                    .background(
                        offWhite,
                        shape = RoundedCornerShape(40.dp)
                    ),
                hint = "Enter Code",
                value = uiState.code,
                singleLine = true,
                showTrailingIcon = uiState.code.isNotEmpty(),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                onValueChange = {
                    viewModel.onEvent(StateEvent.OnCodeTextChange(it))
                }
            )
            // An empty Spacer with top padding takes up exactly that padding, so this gives a 16
            // dp gap above the button.
            Spacer(
                modifier = modifier.padding(top = 16.dp)
            )
            // The button shows a loader while uiState.isLoading is true.
            AppThemeButton(
                onClick = {
                    viewModel.onEvent(StateEvent.OnSubmitClick)
                },
                text = stringResource(R.string.submit),
                modifier = modifier.align(Alignment.CenterHorizontally),
                isLoading = uiState.isLoading,
                fontFamily = GilroySemiFont
            )
            // This gap keeps the button 40 dp above the bottom edge, or above the keyboard when
            // imePadding applies.
            Spacer(
                modifier = modifier.padding(top = 40.dp)
            )
        }
        // The restaurant sheet is composed only while the flag is true, and only the
        // successful-scan branch for From_Home sets it.
        if (openBottomSheet.value) {
            DineInRestaurantBottomSheet(
                sheetState = bottomSheetState,
                navController = navController,
                viewModel = viewModel,
                onDismiss = {
                    coroutineScope.launch {
                        // hide() suspends until the sheet's slide-out animation ends, so the
                        // launched job completes only after the sheet is off screen.
                        bottomSheetState.hide()
                    }.invokeOnCompletion {
                        // invokeOnCompletion runs whether the job finishes normally or is
                        // cancelled. The flag is therefore always cleared, and the sheet leaves
                        // composition only after hide() has stopped.
                        openBottomSheet.value = false
                    }
                },
            )
        }
    }


}
