/*
 * Collects the business trading details for one step of a partner sign-up flow and writes them
 * onto the BecomePartner passed in. All field values live in remembered Compose state inside this
 * one composable. The Lookup Address button asks baseViewModel to search the typed postcode, and
 * the screen then reacts to status changes in the getPostCode state during composition. The Next
 * button either copies the entered trading details or reuses the restaurant details already on
 * becomePartner, then navigates to BusinessDetailsScreen with the object serialised into the
 * route.
 */
package com.alvarix.ui.become_partner

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.model.BecomePartner
import com.alvarix.model.Postcode
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.BottomViewWithProgress
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.passAsArgument
import com.alvarix.utils.showCustomToast
import com.alvarix.data.ApiResult.Status

/**
 * becomePartner is changed in place rather than copied; when it is null every assignment in the
 * Next handler is skipped but navigation still runs.
 */
@Composable
fun CompanyInfoScreen(
    modifier: Modifier = Modifier,
    baseViewModel: BaseViewModel = hiltViewModel(),
    navController: NavController,
    becomePartner: BecomePartner?,

    ) {
    // True means the trading name differs from the company name, and only then are the trading
    // fields shown and checked by Next.
    var agreement by remember { mutableStateOf(false) }
    // Raw text of the postcode field, whereas selectedPostcode only holds a Postcode returned by a
    // successful lookup.
    var postCode by remember { mutableStateOf("") }
    var companyName by remember { mutableStateOf("") }
    var buildingNo by remember { mutableStateOf("") }
    var address by remember { mutableStateOf("") }
    var selectedPostcode by remember { mutableStateOf<Postcode?>(null) }
    // Set only by a Next press that fails validation and never cleared, so afterwards each error
    // message shows or hides live as its field is emptied or filled.
    var isError by remember { mutableStateOf(false) }
    var postcodeSuccess by remember { mutableStateOf(false) }
    // Gates the status handling below so that a status already held by the shared view model
    // produces no toast or field change until this screen has started a lookup itself.
    var isCallSearchPostCodeApi by remember { mutableStateOf(false) }
    val context = LocalContext.current
    var isLoading by remember { mutableStateOf(false) }
    val postcodeByIdResponse by baseViewModel.getPostCode.collectAsState()

    // Only react to the lookup result after the user started a search
    if (isCallSearchPostCodeApi) {
        // This runs in the composable body, not in an effect, so each state write below triggers
        // another recomposition; clearing the flag on ERROR and SUCCESS stops the toast from
        // repeating on those recompositions.
        when (postcodeByIdResponse?.status) {
            Status.ERROR -> {
                isLoading = false
                context.showCustomToast("Invalid Postcode")
                isCallSearchPostCodeApi = false
                postcodeSuccess = false
                selectedPostcode = null
            }

            // The flag stays set here so that the SUCCESS or ERROR status that follows is still
            // handled.
            Status.LOADING -> {
                isLoading = true
            }

            Status.SUCCESS -> {
                isLoading = false
                // A safe cast, so data that is null or of another type takes the else branch and
                // shows the invalid toast.
                val postcodeData = postcodeByIdResponse?.data as? Postcode
                if (postcodeData != null) {
                    postcodeSuccess = true
                    selectedPostcode = postcodeData
                    // Builds the read-only address line from the typed text, for example "AB1 2CD"
                    // with street "High Street" gives "AB1 2CD, High Street", and a null or empty
                    // street gives just "AB1 2CD".
                    address = StringBuilder(postCode)
                        .append(
                            if (!postcodeData.street.isNullOrEmpty()) ", " + postcodeData.street else ""
                        )
                        .toString()
                } else {
                    // In this branch postcodeSuccess and selectedPostcode keep whatever values an
                    // earlier lookup left.
                    context.showCustomToast("Invalid Postcode")
                }
                isCallSearchPostCodeApi = false
            }

            else -> {}
        }
    }

    Scaffold(
        topBar = {
            Column(
                modifier = modifier
                    .background(white)
            ) {
                HeaderViewWithCenterTitleAndBack(
                    modifier = modifier.padding(horizontal = 12.dp),
                    title = "Your Business Details",
                    textAlign = TextAlign.Start,
                    onBackClick = { navController.popBackStack() })
                BottomViewWithProgress(progress = 2)
            }
        },
        bottomBar = {
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.white))
                    .padding(top = 12.dp, bottom = 20.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Next is always enabled; the handler validates only when the checkbox is ticked
                // and otherwise navigates straight away.
                AppThemeButton(
                    onClick = {
                        if (agreement) {
                            // A postcode that was typed but never confirmed by a lookup still
                            // fails here, because selectedPostcode stays null until a SUCCESS
                            // result arrives.
                            if (companyName.isEmpty() || buildingNo.isEmpty() || postCode.isEmpty() || selectedPostcode == null) {
                                isError = true
                                // Returning from the lambda skips both the assignments and the
                                // navigation, leaving the user on this screen with the error
                                // messages showing.
                                return@AppThemeButton
                            }
                            becomePartner?.company_name = companyName
                            becomePartner?.company_buldingno = buildingNo
                            // Stores the postcode confirmed by the last successful lookup on this
                            // screen.
                            becomePartner?.comapnyPostcode = selectedPostcode ?: Postcode()
                        } else {
                            // With the box unticked, the company fields are copied from the
                            // restaurant fields set earlier in the flow, and any values typed on
                            // this screen are ignored.
                            becomePartner?.company_name = becomePartner?.restaurant_name
                            becomePartner?.company_buldingno = becomePartner?.building_no
                            becomePartner?.comapnyPostcode = becomePartner?.postcode ?: Postcode()
                        }

                        navController.navigate(
                            NavigationItem.BusinessDetailsScreen.route + becomePartner?.passAsArgument()
                        )
                    },
                    text = stringResource(R.string.next),
                    contentPadding = PaddingValues(horizontal = 40.dp, vertical = 15.dp),
                    enabled = true,
                )
            }
        },
        containerColor = offWhite
    )
    { innerPadding ->

        Column(
            modifier = modifier
                .padding(innerPadding)
                .fillMaxSize()
                .padding(top = 24.dp)
        ) {

            Column(
                modifier = modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp)
            ) {
                // Checkbox and label row; tapping either one flips agreement.
                Row(
                    modifier = modifier
                        .padding(top = 15.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Checkbox(
                        checked = agreement,
                        onCheckedChange = {
                            agreement = it
                        },
                        modifier = modifier.size(14.dp),
                        colors = CheckboxDefaults.colors(
                            checkedColor = PrimaryColor,
                            uncheckedColor = colorResource(R.color.grey_BBBBBB)
                        )
                    )
                    // The label is clickable with no indication, so tapping it toggles the box
                    // without a ripple.
                    CommonTextViewSize14(
                        modifier = modifier
                            .padding(start = 15.dp)
                            .weight(1f)
                            .clickable(interactionSource = null, indication = null) {
                                agreement = !agreement
                            },
                        text = "Is the trading name different from company name?",
                        fontWeight = FontWeight(500),
                        textAlign = TextAlign.Start
                    )
                }
                // Hiding these fields keeps their values, because the state is remembered at the
                // top of the composable rather than inside this block.
                if (agreement) {
                    CommonTextViewSize16(
                        modifier = modifier.padding(top = 24.dp, bottom = 10.dp),
                        text = "Business trading name",
                        fontWeight = FontWeight(600)
                    )

                    CommonTextField(
                        value = companyName,
                        onValueChange = {
                            companyName = it
                        },
                        hint = "Enter Company Name",
                        singleLine = true,
                        modifier = modifier
                            .fillMaxWidth()
                            .background(white, RoundedCornerShape(40.dp))
                    )
                    // Each field error requires isError, so nothing shows until the first failed
                    // Next press.
                    if (isError && companyName.isEmpty()) {
                        ErrorTextView(text = "Please enter company name")
                    }

                    CommonTextViewSize16(
                        modifier = modifier.padding(top = 24.dp, bottom = 10.dp),
                        text = "Trading building number/name",
                        fontWeight = FontWeight(600)
                    )
                    CommonTextField(
                        value = buildingNo,
                        onValueChange = {
                            buildingNo = it
                        },
                        hint = "Enter Registered Building Number",
                        singleLine = true,
                        modifier = modifier
                            .fillMaxWidth()
                            .background(white, RoundedCornerShape(40.dp))
                    )
                    if (isError && buildingNo.isEmpty()) {
                        ErrorTextView(text = "Please enter registered building number")
                    }
                    CommonTextViewSize16(
                        modifier = modifier.padding(top = 24.dp, bottom = 10.dp),
                        text = "Trading business postcode",
                        fontWeight = FontWeight(600)
                    )
                    // A Box lets the Lookup Address button sit over the right end of the postcode
                    // field.
                    Box(modifier = modifier.fillMaxWidth()) {
                        CommonTextField(
                            value = postCode,
                            onValueChange = {
                                postCode = it
                            },
                            hint = "Enter trading business postcode",
                            singleLine = true,
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                            modifier = modifier
                                .fillMaxWidth()
                                .background(white, RoundedCornerShape(40.dp))
                        )
                        // The button is greyed out while the postcode is empty but still receives
                        // clicks; the check inside the handler ignores them.
                        CommonTextViewSize14(
                            text = "Lookup Address",
                            modifier = modifier
                                .align(Alignment.CenterEnd)
                                .padding(end = 12.dp)
                                .background(
                                    if (postCode.isNotEmpty()) colorResource(R.color.primary_color)
                                    else colorResource(R.color.black_1C1C1C).copy(alpha = 0.5f),
                                    RoundedCornerShape(20.dp)
                                )
                                .padding(10.dp)
                                .debounceClickable(500L) {
                                    // The request is sent first and then the flag is set, and both
                                    // happen in one click handler, so the next recomposition sees
                                    // the flag together with the status changes from this request.
                                    if (postCode.isNotEmpty()) {
                                        baseViewModel.getPostCodeListApi(postCode)
                                        isCallSearchPostCodeApi = true
                                    }
                                },
                            fontSize = 10.sp,
                            color = white,
                            fontFamily = GilroySemiFont
                        )
                    }

                    // Shows for an empty field and also for a typed postcode that has no
                    // successful lookup behind it.
                    if (isError && (postCode.length == 0 || selectedPostcode == null)) {
                        ErrorTextView(text = "Please enter registered postcode")

                    }
                    MarginVertical(24)
                    // The address field appears only after a successful lookup; its onValueChange
                    // discards input, so the field cannot be edited.
                    if (postcodeSuccess) {
                        CommonTextField(
                            value = address,
                            onValueChange = {},
                            hint = "",
                            singleLine = true,
                            modifier = modifier
                                .fillMaxWidth()
                                .background(white, RoundedCornerShape(40.dp))
                        )
                    }
                }
            }

        }

        // Drawn after the content Column inside the Scaffold body so the loader sits on top of the
        // form while a lookup is loading.
        if (isLoading) LoadingUiComponent()
    }
}
