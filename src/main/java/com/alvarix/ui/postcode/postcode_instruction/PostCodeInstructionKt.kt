/*
 * Lets the user set their current postcode from the device location, or move to manual entry. The
 * main button checks the fine location permission and asks for it if needed, then calls enableGPS,
 * passing resolutionLauncher in case a settings prompt is needed. Once location is ready,
 * isCurrentLocation starts a lookup: the location is turned into an address, its postal code is
 * sent to baseViewModel.getPostCodeListApi, and isCallSearchPostCodeApi is set. The result is
 * handled both by the status block below and by the searchPostcode callback. A non-empty post_code
 * is saved to MyPreferences and leads to HOMEPAGE; any other result opens the error dialog.
 */
package com.alvarix.ui.postcode.postcode_instruction

import com.alvarix.model.Postcode
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.ErrorDialog
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.my_addresses.enableGPS
import com.alvarix.ui.postcode.postcode.searchPostcode
import com.alvarix.ui.theme.FredokaNormalFont
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyLocation
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.PermissionDialog
import com.alvarix.utils.getAddressByLocation
import com.alvarix.utils.showCustomToast
import com.alvarix.data.ApiResult.Status

/**
 * The modifier parameter is reused as the base of nearly every child's modifier, so anything the
 * caller passes in applies to each child too, not only to the outer Column.
 */
@Composable
fun PostCodeInstruction(navController: NavController, modifier: Modifier = Modifier, baseViewModel: BaseViewModel = hiltViewModel()) {
    Column(
        modifier = modifier
            .background(white, shape = RectangleShape)
            .padding(top = 50.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val context = LocalContext.current
        // Preferences come from the application singleton rather than the injected view model;
        // both result handlers write the found postcode here.
        val myPreferences: MyPreferences = MyApp.ourInstance.myPreferences
        // Holds the postal code found by the location lookup; it is written only in gotLocation
        // and read by searchPostcode.
        val postcodeSearch = remember { mutableStateOf("") }
        // True from the moment a postcode request starts until a result is handled; both result
        // handlers act only while it is set, so a getPostCode value already held by the view model
        // does nothing on this screen by itself.
        val isCallSearchPostCodeApi = remember { mutableStateOf(false) }
        // These two use rememberSaveable and survive a configuration change; the other flags use
        // remember and reset to false.
        val showRationalDialog = rememberSaveable { mutableStateOf(false) }
        val isCurrentLocation = rememberSaveable { mutableStateOf(false) }
        val openAlertDialog = remember { mutableStateOf(false) }
        // Disables the location button and swaps its icon and label for a spinner while a lookup
        // or request is in progress.
        var showPostcodeLoader by remember { mutableStateOf(false) }
        // Before any request the collected value may be null, which the null branch below ignores.
        val postCodeState = baseViewModel.getPostCode.collectAsState()

        // This runs during composition, so the flag writes inside it cause another recomposition;
        // clearing isCallSearchPostCodeApi in the ERROR and SUCCESS branches makes each result
        // handled only once.
        if (isCallSearchPostCodeApi.value) {
            when (postCodeState.value?.status) {
                Status.ERROR -> {
                    openAlertDialog.value = true
                    showPostcodeLoader = false
                    isCallSearchPostCodeApi.value = false
                }

                // While loading, the flag and spinner stay set and the screen waits for the next
                // emission.
                Status.LOADING -> {}

                Status.SUCCESS -> {
                    isCallSearchPostCodeApi.value = false
                    showPostcodeLoader = false
                    // Null data gives a null postcode here, which falls through to the error
                    // dialog below.
                    val currentPostcode = postCodeState.value?.data as Postcode?
                    if (currentPostcode != null) {
                        myPreferences.saveCurrentPostcode(currentPostcode)
                        // Only a post_code that is non-empty after toNonNullString counts as
                        // found; an empty one opens the error dialog and the screen stays.
                        if (currentPostcode.post_code.toNonNullString() != "") {
                            myPreferences.saveCurrentPostcode(currentPostcode)
                            // Popping POST_CODE_INSTRUCTION inclusively removes this screen, so
                            // pressing back on the home page does not return here.
                            navController.navigate(NavigationItem.HOMEPAGE.route) {
                                popUpTo(NavigationItem.POST_CODE_INSTRUCTION.route) {
                                    inclusive = true
                                }
                            }
                        } else {
                            openAlertDialog.value = true
                        }
                    } else {
                        openAlertDialog.value = true
                    }
                }

                null -> {}
            }
        }

        // Receives the outcome of the settings prompt launched through enableGPS; only RESULT_OK
        // starts the lookup, and any other result leaves the screen idle with the button enabled.
        val resolutionLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            onResult = { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    showPostcodeLoader = true
                    isCurrentLocation.value = true
                }
            })
        // Handles the runtime permission answer; a refusal shows the rationale dialog instead of
        // starting a lookup.
        val launcher = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                // The callback sets the same two flags as the RESULT_OK branch above, so every
                // route to a granted, enabled location ends in the same lookup effect.
                enableGPS(context, resolutionLauncher) {
                    showPostcodeLoader = true
                    isCurrentLocation.value = true
                }
            } else {
                showRationalDialog.value = true
            }
        }

        // Shown after a refused permission request; its dismiss callback only hides it again.
        if (showRationalDialog.value) {
            PermissionDialog(context = context,
                true,
                dismiss = {
                    showRationalDialog.value = false
                },
                dialogTitle = "Location permission required",
                dialogContent = "To access your current postcode we require your location permission, Please allow to continue.")
        }

        // Setting isCurrentLocation starts the lookup once, not on every recomposition. It is
        // saveable, so a pending lookup survives a configuration change. gotLocation always clears
        // it, whether or not a postcode was found.
        if (isCurrentLocation.value) LaunchedEffect(Unit) {
            try {
                // The result comes back through gotLocation, which decides whether a postcode
                // request is made.
                MyLocation().getLocation(context, object : MyLocation.LocationResult() {
                    override fun gotLocation(location: Location?) {
                        // A null location, a null address, or an unusable postal code each skip
                        // the request and fall through to the cleanup below.
                        if (location != null) {
                            val address: Address? = context.getAddressByLocation(location.latitude, location.longitude
                            )
                            if (address != null) {
                                val code = address.postalCode
                                // A code must be non-empty and at least 3 characters long; for
                                // example a 2-character code is skipped, while a 6-character one
                                // is searched.
                                if (code.toNonNullString() != "" && code.length >= 3) {
                                    postcodeSearch.value = code
                                    // The request is started before the flag is set; setting the
                                    // flag then enables both result handlers.
                                    baseViewModel.getPostCodeListApi(postcodeSearch.value)
                                    isCallSearchPostCodeApi.value = true
                                }
                            }
                        }
                        // When no request was started, the spinner is cleared here; otherwise it
                        // stays until a result handler clears it.
                        if (!isCallSearchPostCodeApi.value) showPostcodeLoader = false
                        isCurrentLocation.value = false
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception thrown while starting the lookup resets both flags, so the button
                // is enabled again, and a toast is shown.
                isCurrentLocation.value = false
                showPostcodeLoader = false
                context.showCustomToast("Sorry, we couldn't find your location.")
            }
        }

        Image(
            painterResource(R.drawable.ic_location_inst),
            contentDescription = "",
            modifier = modifier.height(288.dp)
        )

        CommonTextViewSize14(
            modifier = modifier
                .padding(top = 31.dp)
                .alpha(0.5f),
            text = stringResource(R.string.let_us_in)
        )

        // The button is disabled while showPostcodeLoader is true, so a second lookup cannot start
        // while one is running.
        Button(
            onClick = {
                val permissionCheckResult =
                    ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION)
                if (permissionCheckResult == PackageManager.PERMISSION_GRANTED) {
                    enableGPS(context, resolutionLauncher) {
                        showPostcodeLoader = true
                        isCurrentLocation.value = true
                    }
                } else {
                    // Without the permission, the request result arrives in launcher, which
                    // continues to enableGPS only if it is granted.
                    launcher.launch(ACCESS_FINE_LOCATION)
                }
            },
            modifier = modifier
                .padding(horizontal = 20.dp)
                .padding(top = 31.dp)
                .fillMaxWidth()
                .height(50.dp)
                .background(PrimaryColor, RoundedCornerShape(40.dp)),
            enabled = !showPostcodeLoader
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The spinner takes the place of the icon and label instead of sitting next to
                // them.
                if (showPostcodeLoader) {
                    CircularProgressIndicator(
                        modifier = modifier
                            .size(20.dp)
                            .padding(top = 5.dp)
                            .fillMaxHeight()
                            .align(Alignment.CenterVertically),
                        color = Color.White,
                        strokeWidth = 4.dp,
                        trackColor = MaterialTheme.colorScheme.surfaceVariant
                    )
                } else {
                    Image(painterResource(R.drawable.ic_location_), contentDescription = "")
                    CommonTextViewSize16(
                        modifier = modifier.padding(start = 10.dp),
                        text = stringResource(R.string.user_current_location),
                        fontWeight = FontWeight(500),
                        color = white,
                        fontFamily = FredokaNormalFont
                    )

                }
                if (isCallSearchPostCodeApi.value) {
                    // searchPostcode is composed inside the button's Row only while a request is
                    // pending; its callback clears both flags, then saves and navigates like the
                    // SUCCESS branch, and null data only clears the flags without opening the
                    // dialog.
                    searchPostcode(postcodeSearch.value, baseViewModel = baseViewModel, onApiResult = { data ->
                        isCallSearchPostCodeApi.value = false
                        showPostcodeLoader = false
                        if (data != null) {
                            val currentPostcode = data
                            myPreferences.saveCurrentPostcode(currentPostcode)

                            if (currentPostcode.post_code.toNonNullString() != "") {
                                myPreferences.saveCurrentPostcode(currentPostcode)
                                navController.navigate(NavigationItem.HOMEPAGE.route) {
                                    popUpTo(NavigationItem.POST_CODE_INSTRUCTION.route) {
                                        inclusive = true
                                    }
                                }
                            } else {
                                openAlertDialog.value = true
                            }
                        }

                    })
                }
                // Either result handler can set this flag; the dialog sits inside the button's
                // Row, and dismissing it only clears the flag.
                if (openAlertDialog.value) {
                    ErrorDialog(
                        message = null,
                        text = "Oops! That doesn't look like a valid postcode. Please check and try again.",
                        showCancel = false
                    ) {
                        openAlertDialog.value = false
                    }
                }
            }

        }
        // Both dividers have weight 1f and the text has 0.3f, so the text gets 0.3 / 2.3, about 13
        // percent, of the row's width between the 46 dp side paddings.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 46.dp, top = 25.dp, end = 46.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            HorizontalDivider(modifier = modifier.weight(1f), thickness = 1.dp, color = grey)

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

            HorizontalDivider(modifier = modifier.weight(1f), thickness = 1.dp, color = grey)
        }


        // Manual entry navigates to POST_CODE without popping this screen, so pressing back from
        // there returns here.
        OutlinedButton(
            onClick = {
                navController.navigate(NavigationItem.POST_CODE.route) {}
            },
            modifier = modifier
                .padding(horizontal = 20.dp)
                .padding(top = 31.dp)
                .fillMaxWidth()
                .height(50.dp),
            shape = RoundedCornerShape(40.dp),
            border = BorderStroke(1.dp, PrimaryColor)
        ) {

            CommonTextViewSize14(
                modifier = modifier.padding(start = 10.dp),
                text = stringResource(R.string.enter_location_manually),
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                color = PrimaryColor,
                fontFamily = FredokaNormalFont
            )
        }

    }

}
