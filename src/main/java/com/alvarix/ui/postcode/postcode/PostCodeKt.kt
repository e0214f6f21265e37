/*
 * Runs a postcode entry screen where the user either types a postcode or asks for the one at their
 * current location. Both paths call baseViewModel.getPostCodeListApi and raise
 * isCallSearchPostCodeApi. The composable then reacts to getPostCode on each recomposition:
 * success saves the postcode in preferences and opens the home page, while an error or empty
 * result shows an error dialog. The location path chains a permission launcher, enableGPS with a
 * settings-resolution launcher, and a LaunchedEffect that reverse-geocodes the device location
 * into a postal code. isValid gates the Continue button, PostCodeList draws a single tappable
 * postcode row, and searchPostcode wraps a lookup behind a callback.
 */
package com.alvarix.ui.postcode.postcode

import androidx.compose.runtime.collectAsState
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.PostCodeModel
import com.alvarix.model.Postcode
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonBackButton
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.ErrorDialog
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.getPostCodeList
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.my_addresses.enableGPS
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyLocation
import com.alvarix.utils.PermissionDialog
import com.alvarix.data.ApiResult.Status
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.getAddressByLocation
import com.alvarix.utils.keyboardController
import java.util.regex.Pattern

/**
 * Only showRationalDialog and isCurrentLocation use rememberSaveable, so they survive a
 * configuration change. The other flags and the typed text reset to their initial values.
 */
@Composable
fun PostCode(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    baseViewModel: BaseViewModel = hiltViewModel()
) {
    val myPreferences = MyApp.ourInstance.myPreferences
    // Holds the typed or geocoded postcode. It is also the fallback value saved when a successful
    // response carries an empty post_code.
    var postcodeSearch = remember { mutableStateOf("") }
    // This is not real input focus: it is recomputed in the Column body as "search text is empty".
    // True shows the instruction and the current-location row, and false shows the Continue
    // button.
    val hasFocus = remember { mutableStateOf(true) }
    // Arms the result handling below, so a status already held in getPostCode is ignored until a
    // lookup has been started from this screen.
    val isCallSearchPostCodeApi = remember { mutableStateOf(false) }
    val postCodeList = remember { mutableStateListOf<PostCodeModel>() }
    val openAlertDialog = remember { mutableStateOf(false) }
    // The list is cleared and refilled on every recomposition, so it always matches what
    // getPostCodeList() returns at that moment.
    postCodeList.clear()
    postCodeList.addAll(getPostCodeList())
    val context = LocalContext.current
    val showRationalDialog = rememberSaveable { mutableStateOf(false) }
    val isCurrentLocation = rememberSaveable { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    // collectAsState turns getPostCode into Compose state, so each new value recomposes this
    // function and reruns the when block below.
    val postCode by baseViewModel.getPostCode.collectAsState()
    val keyboardController = keyboardController()

    // Receives the outcome of the GPS settings prompt that enableGPS may open. Only RESULT_OK
    // starts the location lookup; a cancelled prompt leaves both flags unchanged.
    val resolutionLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartIntentSenderForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // Handle result of the GPS request
                isLoading.value = true
                isCurrentLocation.value = true
            }
        }
    // Handles the fine-location permission request: a grant continues to enableGPS, and a denial
    // raises the rationale dialog.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                enableGPS(context, resolutionLauncher) {
                    isLoading.value = true
                    isCurrentLocation.value = true
                }
            } else {
                showRationalDialog.value = true
            }
        }

    // Handle the result of a postcode lookup started from search or current location
    if (isCallSearchPostCodeApi.value) {
        // This runs in composition, not in an effect, so it repeats on each recomposition while
        // the flag is set. LOADING leaves the flag up so a later SUCCESS or ERROR is still
        // handled. ERROR and SUCCESS lower the flag so each lookup is acted on once. A null status
        // falls to the empty else branch.
        when (postCode?.status) {
            Status.ERROR -> {
                isLoading.value = false
                openAlertDialog.value = true
                isCallSearchPostCodeApi.value = false
            }

            Status.LOADING -> {
                isLoading.value = true
            }

            Status.SUCCESS -> {
                isLoading.value = false
                val postcode = postCode?.data as Postcode?
                if (postcode != null) {
                    // Example: the user searched "SW1A 1AA" and the response's post_code is blank,
                    // so "SW1A 1AA" is what gets saved.
                    if (postcode.post_code.toNonNullString() == "") {
                        postcode.post_code = postcodeSearch.value
                    }
                    myPreferences.saveCurrentPostcode(postcode)
                    // inclusive = true pops the instruction destination and everything above it,
                    // so Back from the home page does not return to this screen.
                    navController?.navigate(NavigationItem.HOMEPAGE.route) {
                        popUpTo(NavigationItem.POST_CODE_INSTRUCTION.route) { inclusive = true }
                    }
                } else {
                    openAlertDialog.value = true
                }
                isCallSearchPostCodeApi.value = false
            }

            else -> {}
        }
    }

    // Stays on screen while the flag is true; the dismiss lambda clears it.
    if (showRationalDialog.value) {
        PermissionDialog(
            context,
            true,
            { showRationalDialog.value = false },
            "Location permission required",
            "To access your current postcode we require your location permission, Please allow to continue.",
        )
    }

    // The lookup starts once each time isCurrentLocation turns true. Both exits of the callback
    // set it back to false.
    if (isCurrentLocation.value) LaunchedEffect(Unit) {
        // The reverse geocode runs inside the callback. A null location throws at location!! and
        // lands in the catch, which only clears the loading and location flags.
        MyLocation().getLocation(context, object : MyLocation.LocationResult() {
            override fun gotLocation(location: Location?) {
                try {
                    val address = context.getAddressByLocation(location!!.latitude, location.longitude)
                    address?.let {
                        if (address.postalCode.toNonNullString() != "")
                            // Only postal codes of three or more characters start a lookup.
                            // Shorter or missing codes leave the search text unchanged and just
                            // end loading.
                            if (address.postalCode.length >= 3) {
                                postcodeSearch.value = address.postalCode
                                baseViewModel.getPostCodeListApi(postcodeSearch.value)
                                isCallSearchPostCodeApi.value = true
                            }
                    }
                    // This clears loading right after the request is issued. A following LOADING
                    // status from getPostCode sets it back to true through the when block above.
                    isLoading.value = false
                    isCurrentLocation.value = false
                } catch (e: Exception) {
                    isLoading.value = false
                    isCurrentLocation.value = false
                }
            }
        })
    }

    Column(
        modifier
            .background(color = white)
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Assigned during composition, so typing the first character or clearing the field flips
        // which controls are shown below.
        hasFocus.value = postcodeSearch.value.isEmpty()
        CommonBackButton(
            modifier = modifier.padding(top = 20.dp)
        ) {
            navController?.popBackStack()
        }

        Spacer(modifier.height(47.dp))
        // Every keystroke writes into postcodeSearch, which recomposes the screen and re-evaluates
        // hasFocus and the Continue button's enabled state.
        CommonTextField(modifier = modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(
                color = offWhite, shape = RoundedCornerShape(40.dp)
            ), hint = stringResource(id = R.string.search_by_postcode),
            singleLine = true, value = postcodeSearch.value,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done), onValueChange = {
                postcodeSearch.value = it
            }, showTrailingIcon = postcodeSearch.value.isNotEmpty()
        )

        // Raised by an ERROR status or a null SUCCESS payload; confirming it clears the flag.
        if (openAlertDialog.value)
            ErrorDialog(
                null,
                "Oops! That doesn't look like a valid postcode. Please check and try again.",
                false,
                onConfirm = { openAlertDialog.value = false }
            )

        if (!hasFocus.value)
            // Shown only once text is present and enabled only when isValid passes. The click
            // hides the keyboard, starts the lookup and arms isCallSearchPostCodeApi so the when
            // block handles the response.
            Button(
                modifier = modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 10.dp)
                    .height(50.dp)
                    .background(color = PrimaryColor, shape = RoundedCornerShape(40.dp)),
                onClick = {
                    keyboardController?.hide()
                    baseViewModel.getPostCodeListApi(postcodeSearch.value)
                    isCallSearchPostCodeApi.value = true
                },
                enabled = isValid(postcodeSearch.value)
            ) {
                Text(
                    text = "Continue",
                    style = MaterialTheme.typography.bodyLarge.copy(fontSize = 16.sp)
                )
            }

        if (hasFocus.value)
            CommonTextViewSize14(
                modifier.padding(start = 8.dp, top = 23.dp, end = 8.dp).alpha(0.5f),
                stringResource(id = R.string.post_code_inst)
            )

        if (hasFocus.value) {
            HorizontalDivider(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 46.dp)
                    .padding(top = 39.dp),
                thickness = 0.5.dp,
                color = grey
            )
            // The second debounceClickable argument is !isCurrentLocation.value, so while a
            // location lookup runs the row receives false. With the permission already granted it
            // goes straight to enableGPS; otherwise it asks for the permission first, and the
            // callback above continues from there.
            Row(
                modifier = modifier
                    .padding(top = 35.dp)
                    .align(Alignment.CenterHorizontally)
                    .debounceClickable(500L, !isCurrentLocation.value) {
                        val permission = ContextCompat.checkSelfPermission(
                            context, Manifest.permission.ACCESS_FINE_LOCATION
                        )

                        if (permission == PackageManager.PERMISSION_GRANTED) {
                            enableGPS(context, resolutionLauncher) {
                                isLoading.value = true
                                isCurrentLocation.value = true
                            }
                        } else {
                            launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                        }
                    }
                    .padding(5.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_outline_location),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(PrimaryColor)
                )
                Text(
                    text = stringResource(id = R.string.user_current_location),
                    modifier = modifier.padding(start = 10.dp),
                    color = PrimaryColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = GilroyMediumBoldFont
                )
            }
        }
    }

    // Placed after the Column so the loading component is composed on top of the form.
    if (isLoading.value)
        LoadingUiComponent()
}

/**
 * Draws one postcode row with a pin icon. Both texts show itemViewState.postcode, the second
 * smaller and at half opacity. Tapping it navigates to the home page without popping any back
 * stack entries.
 */
@Composable
fun PostCodeList(
    navController: NavController,
    itemViewState: PostCodeModel,
    modifier: Modifier = Modifier
) {
    Box(
        modifier
            .padding(start = 15.dp, top = 24.dp, end = 15.dp)
            .clickable {
                navController.navigate(NavigationItem.HOMEPAGE.route) { }
            }
    ) {
        Row(modifier.fillMaxWidth()) {
            Image(
                painter = painterResource(
                    id = R.drawable.ic_location_pin
                ), contentDescription = "",
                modifier = modifier.width(13.dp).height(16.dp),
                colorFilter = ColorFilter.tint(black)
            )
            Spacer(modifier.padding(start = 13.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = itemViewState.postcode,
                    color = mateBlack,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = GilroyMediumBoldFont
                )
                Text(
                    text = itemViewState.postcode,
                    modifier = modifier.alpha(0.5f).padding(top = 3.dp),
                    color = mateBlack,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = GilroyNormalFont
                )
            }
        }
    }
}

/**
 * Removes every whitespace run with the regex, trims any leftover characters at or below a space
 * from the ends, then requires at least three characters. Example: " a b " becomes "ab", length 2,
 * so false; "SW1A 1AA" becomes "SW1A1AA", length 7, so true. A null input goes through
 * toNonNullString first.
 */
fun isValid(postcodeSearch: String?): Boolean {
    val pattern = Pattern.compile("\\s+")
    var postcode = postcodeSearch.toNonNullString()
    postcode = pattern.matcher(postcode)
        .replaceAll("") //here is i replace BlankSpace with none space in string.

    return postcode.trim { it <= ' ' }.length >= 3
}

/**
 * Starts fetchPostCodeListApi once each time this enters composition, keyed on Unit. onApiResult
 * is called from composition on every recomposition that sees ERROR (with null) or SUCCESS (with
 * the payload), so it can fire more than once. It can also report a status already held in
 * getPostCode before this lookup's own result arrives.
 */
@Composable
fun searchPostcode(
    postcodeSearch: String,
    baseViewModel: BaseViewModel,
    onApiResult: (Postcode?) -> Unit
) {
    val signInViewModel = baseViewModel
    val postCode by signInViewModel.getPostCode.collectAsState()
    LaunchedEffect(Unit) { baseViewModel.fetchPostCodeListApi(postcodeSearch) }
    when {
        postCode?.status == Status.LOADING -> {
        }

        postCode?.status == Status.ERROR -> {
            onApiResult(null)
        }

        postCode?.status == Status.SUCCESS -> {
            onApiResult(postCode?.data as Postcode?)
        }
    }
}
