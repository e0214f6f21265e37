/*
 * Renders the last step of a partner sign-up flow: agreement text, an acceptance checkbox and a
 * submit button that only opens a confirmation dialog. Confirming the dialog sends the
 * BecomePartner data through BaseViewModel.callBecomePartnerApi and sets callApi. From then on,
 * each recomposition reads the collected becomePartner result and acts on it. An error shows a
 * toast and resets the flags, loading shows an overlay, and success navigates to the success
 * screen while trimming the back stack to the home page. Local Compose state (agreement, callApi,
 * isLoading, showConfirmationDialog) links the checkbox, button, dialog and result handling.
 */
package com.alvarix.ui.become_partner

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.dialog.ConfirmationDialog
import com.alvarix.model.BecomePartner
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.BottomViewWithProgress
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.showCustomToast
import com.google.gson.Gson
import com.alvarix.data.ApiResult.Status

/**
 * The screen can be shown with a null partner, but partner must be non-null by the time the user
 * confirms the dialog. The confirm handler asserts it with !!, so a null value fails at submit
 * time rather than when the screen opens.
 */
@Composable
fun RestaurantAgreementScreen(
    modifier: Modifier = Modifier,
    model: BaseViewModel = hiltViewModel(),
    navController: NavController,
    partner: BecomePartner?,
) {
    val context = LocalContext.current
    var agreement by remember {
        mutableStateOf(false)
    }

    // becomePartner is read during composition, so each new value from the view model recomposes
    // this screen and re-runs the status check below.
    val becomePartnerApiRes by model.becomePartner.collectAsState()
    // callApi gates result handling, so whatever becomePartner holds before this screen submits is
    // not acted on. It is set only in the dialog's onConfirm and cleared on ERROR or SUCCESS.
    var callApi by remember {
        mutableStateOf(false)
    }

    var isLoading by remember {
        mutableStateOf(false)
    }
    var showConfirmationDialog by remember {
        mutableStateOf(false)
    }

    // The Unit key makes this effect run once when the screen enters composition, logging partner
    // as JSON.
    LaunchedEffect(Unit) {
        Log.d("TAG", "RestaurantAgreementScreen: ${Gson().toJson(partner)}")
    }

    // Only react to the request result once the user has submitted
    if (callApi) {
        // This check runs directly in composition rather than in an effect. Clearing callApi in
        // the ERROR and SUCCESS branches keeps the next recomposition from repeating the toast or
        // navigation while the status is unchanged.
        when (becomePartnerApiRes?.status) {
            Status.ERROR -> {
                // message is nullable, and toNonNullString turns it into the text passed to the
                // toast.
                context.showCustomToast(becomePartnerApiRes?.message.toNonNullString())
                isLoading = false
                callApi = false
            }

            // callApi is left true here so that the later ERROR or SUCCESS status is still handled
            // and can clear isLoading.
            Status.LOADING -> {
                isLoading = true
            }

            Status.SUCCESS -> {
                // popUpTo with inclusive = false pops every destination above HOMEPAGE but keeps
                // HOMEPAGE itself. As a result, going back from the success screen lands on the
                // home page instead of the sign-up steps.
                navController.navigate(NavigationItem.SuccessPartnerScreen.route) {
                    popUpTo(NavigationItem.HOMEPAGE.route) {
                        inclusive = false
                    }
                }

                isLoading = false
                callApi = false
            }

            else -> {

            }
        }
    }

    Scaffold(containerColor = offWhite,
        topBar = {
            Column(
                modifier = modifier.background(white, RectangleShape),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                HeaderViewWithCenterTitleAndBack(
                    modifier = modifier.padding(horizontal = 12.dp),
                    title = "Partner Agreement",
                    textAlign = TextAlign.Start,
                    onBackClick = {
                        navController.popBackStack()
                    }
                )
                BottomViewWithProgress(progress = 7)
            }
        },
        bottomBar = {
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.white), RectangleShape)
                    .padding(top = 12.dp, bottom = 20.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A ticked box opens the confirmation dialog rather than calling the API directly.
                // enabled is also bound to agreement, so the toast branch only covers clicks that
                // arrive while the box is unticked.
                AppThemeButton(
                    onClick = {
                        if (agreement) {
                            showConfirmationDialog = true
                        } else {
                            context.showCustomToast("Please confirm you have read and accepted our agreement")
                        }
                    },
                    text = stringResource(id = R.string.confirm_submit),
                    contentPadding = PaddingValues(40.dp, 15.dp, 40.dp, 15.dp),
                    enabled = agreement
                )
            }
        }) {
        Column(
            modifier = modifier
                .padding(it)
                .fillMaxSize()
                .background(white, RectangleShape)
                .padding(top = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // onConfirm starts the request and sets callApi. It does not itself clear
            // showConfirmationDialog; only onDismiss in this code sets it back to false.
            if (showConfirmationDialog) {
                ConfirmationDialog(
                    title = "Are you happy to submit your application? ",
                    message = "Be sure to check all your details are correct before confirming.",
                    onDismiss = { showConfirmationDialog = false },
                    onConfirm = {
                        Log.d("TAG", "RestaurantAgreementScreen: ${Gson().toJson(partner)}")
                        model.callBecomePartnerApi(partner!!)
                        callApi = true
                    }
                )
            }
            // weight(1f) gives the agreement text all height left over in the parent column and
            // makes it scroll. This keeps the checkbox row visible below it however long the text
            // is.
            Column(
                modifier = modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                CommonTextViewSize16(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(vertical = 24.dp),
                    text = "Restaurant Agreement",
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center
                )

                CommonTextViewSize14(
                    modifier = modifier.padding(top = 0.dp, bottom = 20.dp),
                    text = stringResource(id = R.string.restaurant_agreement),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W500,
                )
            }
            Row(
                modifier = modifier.padding(start = 20.dp, top = 24.dp, end = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The checkbox and the clickable label below both write agreement. Ticking either
                // one updates the same state that enables the submit button and allows the dialog.
                Checkbox(
                    checked = agreement,
                    onCheckedChange = {
                        agreement = it
                    },
                    modifier = modifier.size(14.dp),
                    colors = CheckboxDefaults.colors(
                        checkedColor = PrimaryColor,
                        uncheckedColor = colorResource(id = R.color.grey_BBBBBB)
                    )
                )

                CommonTextViewSize14(
                    modifier = modifier
                        .padding(start = 15.dp)
                        .weight(
                            1f,
                        )
                        .clickable(interactionSource = null, indication = null) {
                            // With a null interactionSource and indication, tapping the label
                            // flips agreement without a ripple or press effect.
                            agreement = !agreement
                        },
                    text = stringResource(
                        id = R.string.by_signing_up_on_the_app_you_acknowledge_that_you_have_read_understood_and_agree_to_all_the_terms_conditions_set_out_in_the_go_grubz_partner_agreement
                    ),
                    fontSize = 12.sp,
                    maxLines = 5,
                    fontWeight = FontWeight.W500,
                    fontFamily = GilroyMediumBoldFont
                )

            }
        }
        // Placed after the Column in the Scaffold content, the loading component is drawn on top
        // of the form whenever isLoading is true.
        if (isLoading) {
            LoadingUiComponent()
        }

    }
}
