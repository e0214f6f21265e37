/*
 * Shows a bottom-sheet form that creates a delivery address or, given an existing AddressModel,
 * edits it, and reports the result through callbacks. Click handlers only raise flags such as
 * callApi or callSearchPostcode. The next composition turns a flag into a view-model call and sets
 * a matching is...Called flag, and a later block reads the collected StateFlow result only while
 * that flag is set. A new address is saved only after a postcode lookup succeeds, which fills the
 * address line and supplies coordinates. With a restaurant id, the saved address is then checked
 * for delivery before it is reported.
 */
package com.alvarix.ui.my_addresses

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.AddressModel
import com.alvarix.model.Postcode
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewForHeader
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndRoundIcon
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyLocation
import com.alvarix.utils.showCustomToast
import java.io.IOException
import java.util.Locale
import com.alvarix.data.ApiResult.Status

/**
 * Reports the latest add-address result from the view model. On SUCCESS it stores the address as
 * the current one before passing it on, on ERROR it passes null, and with any other status or no
 * result it does nothing. The checks run in composition, so the callback fires again on each
 * recomposition that still sees a final status.
 */
@Composable
fun AddAddressCall(
    baseViewModel: BaseViewModel,
    onApiResult: (AddressModel?) -> Unit,
) {
    val addAddress by baseViewModel.addAddressList.collectAsState()
    if (addAddress != null) {
        when (addAddress?.status) {
            Status.SUCCESS -> {
                // Saving first means the current address is already stored when onApiResult runs.
                MyApp.ourInstance.myPreferences.saveCurrentAddress(addAddress?.data as AddressModel?)
                onApiResult(addAddress?.data as AddressModel?)
            }
            Status.ERROR -> {
                onApiResult(null)
            }
            else -> {}
        }
    }
}

/**
 * Bottom sheet for adding an address, or for editing one when addressModel is non-null. Edit mode
 * changes the header and button text, prefills the fields, treats the postcode as already valid
 * and sends an update instead of a create. onDismiss closes the sheet and onDismissResult receives
 * the saved address or null. On the add path, restaurantId decides whether a delivery check runs
 * first.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddAddressDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    restaurantId: String? = "",
    onDismissResult: (AddressModel?) -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    baseViewModel: BaseViewModel,
    addressModel: AddressModel? = null,
) {

    // Held as a State object so it can be handed to SearchPostCodeRipple together with the flags
    // it shares.
    val searchPostCodeState = remember { mutableStateOf(addressModel?.zipcode.toNonNullString()) }
    var searchPostCode by searchPostCodeState
    var addressLine by remember { mutableStateOf(addressModel?.address.toNonNullString()) }
    var houseName by remember { mutableStateOf(addressModel?.flatNo.toNonNullString()) }
    // The address returned by the create call, kept so the delivery check can find it by id in the
    // checkout list.
    var addedAddress by remember { mutableStateOf<AddressModel?>(null) }
    // The four is...Called flags each mark that this dialog has issued the matching request, so
    // its result block below may act on the flow's value. Each is cleared when a final status is
    // handled.
    var isPostCodeApiCalled by remember { mutableStateOf(false) }
    var isAddApiCalled by remember { mutableStateOf(false) }
    var isCheckOutApiCalled by remember { mutableStateOf(false) }
    var isEditApiCalled by remember { mutableStateOf(false) }
    var isSaving by remember { mutableStateOf(false) }
    // Becomes true on the first save tap and stays true, so field error messages show only after
    // the user has tried to save.
    var isError by remember { mutableStateOf(false) }
    // Mirrors whether all three text fields are non-empty, and is recomputed by the effect keyed
    // on them.
    var isButtonEnable by remember { mutableStateOf(false) }
    // True means the postcode was confirmed by a successful lookup, or is the stored one of the
    // address being edited. It turns true only after postcodeDetails is set. Any typing in the
    // postcode field or a failed lookup turns it false again, so a new address is always sent with
    // lookup coordinates.
    var isValidPostCode by remember { mutableStateOf(addressModel != null) }
    // Drives the save button's busy state while an add, checkout or edit request is running.
    var isLoading by remember { mutableStateOf(false) }
    // Shows the full-screen loader while a postcode lookup is in flight.
    var postCodeLoading by remember { mutableStateOf(false) }
    var isUpdating by remember { mutableStateOf(false) }
    // Result of the last successful lookup; it supplies the latitude and longitude sent with a
    // save.
    var postcodeDetails by remember { mutableStateOf<Postcode?>(null) }

    // API result states
    val addAddress by baseViewModel.addAddressList.collectAsState()
    // Checkout address list, used to check whether a newly added address can be delivered to.
    val checkOutAddress by baseViewModel.getCheckOutAddressApi.collectAsState()
    val editAddress by baseViewModel.editAddress.collectAsState()
    val postCode by baseViewModel.getPostCode.collectAsState()

    // Text under the Current Location row: the geocoded first address line, a permission notice,
    // or empty.
    var currentAddress by remember { mutableStateOf("") }
    var isSearchingLocation by remember { mutableStateOf(false) }
    val rawComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loader))
    // isCurrentLocation, isFromCurrentLocation and fetchOnlyLocation are saveable across
    // configuration changes. They are handed as State objects to CurrentLocationClickAction and
    // SearchPostCodeRipple.
    val isCurrentLocationState = rememberSaveable { mutableStateOf(false) }
    var isCurrentLocation by isCurrentLocationState
    val isFromCurrentLocationState = rememberSaveable { mutableStateOf(false) }
    val isFromCurrentLocation by isFromCurrentLocationState
    // True when a location fix should only update currentAddress. False when it should start a
    // postcode lookup that fills the form.
    val fetchOnlyLocationState = rememberSaveable { mutableStateOf(false) }
    var fetchOnlyLocation by fetchOnlyLocationState
    var showRationalDialog by rememberSaveable { mutableStateOf(false) }
    // Reused across recompositions to build the address line from a lookup, and cleared before
    // each build.
    val builder = remember { StringBuilder() }
    val showLoadingState = remember { mutableStateOf(false) }
    var showLoading by showLoadingState

    val context = LocalContext.current

    // After the user accepts the system prompt to turn on location, this starts a form-filling
    // location fetch with the loader shown.
    val resolutionLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartIntentSenderForResult(), onResult = {
            if (it.resultCode == Activity.RESULT_OK) {
                showLoading = true
                fetchOnlyLocation = false
                isCurrentLocation = true
            }
        })

    // On first show, look up the current location only to display it
    LaunchedEffect(Unit) {
        // The first showing fetches a fix only when location permission is already granted and
        // location is enabled, and then only to display it. It never asks for permission itself.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            isEnableGPS(context) { isEnabled ->
                if (isEnabled) {
                    isSearchingLocation = true
                    fetchOnlyLocation = true
                    isCurrentLocation = true
                } else {
                    isSearchingLocation = false
                    currentAddress = ""
                }
            }
        } else {
            currentAddress = "Location permission not enabled"
        }
    }

    // On grant, the enableGPS callback starts a form-filling fetch with the loader shown. On
    // denial only showRationalDialog is set.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isPermissionGranted: Boolean ->
        if (isPermissionGranted) {
            enableGPS(context, resolutionLauncher) {
                showLoading = true
                fetchOnlyLocation = false
                isCurrentLocation = true
            }
        } else {
            showRationalDialog = true
        }
    }

    val myPreferences = MyApp.ourInstance.myPreferences
    // Title choices, rebuilt on each composition in a fixed order. isSelect indexes into this
    // list, so the order must match the title list used for the initial selection.
    val list = remember { ArrayList<String>() }
    // An edit starts at the address's own title.
    val isSelectState = remember { mutableIntStateOf(listOf("Home", "Work", "Other").indexOf(addressModel?.title).coerceAtLeast(0)) }
    // A title that is null or not one of the three, such as "Office", gives indexOf -1. That is
    // raised to 0, so the chip starts at Home.
    val isSelect by isSelectState
    // Set when a save tap had to look up the postcode first. A successful lookup then raises the
    // save flag itself, and every lookup outcome clears this flag.
    var hasNextMove by remember { mutableStateOf(false) }
    // callApi, callSearchPostcode and callEditApi are one-shot requests from event handlers,
    // consumed on the next composition.
    var callApi by remember { mutableStateOf(false) }
    val callSearchPostcodeState = remember { mutableStateOf(false) }
    var callSearchPostcode by callSearchPostcodeState
    var callEditApi by remember { mutableStateOf(false) }

    // Keyed on the three fields, so it reruns only when one of them changes.
    LaunchedEffect(searchPostCode, addressLine, houseName) {
        isButtonEnable = searchPostCode.isNotEmpty() && addressLine.isNotEmpty() && houseName.isNotEmpty()
    }

    list.clear()
    list.add("Home")
    list.add("Work")
    list.add("Other")

    // Runs in composition: the request goes out once and callApi is cleared so later passes skip
    // it. The title is the selected chip's text and the coordinates come from the last lookup.
    if (callApi) {
        baseViewModel.callSaveAddressApi(
            addressLine,
            myPreferences.getLoggedInUser()?.id.toString(),
            houseName,
            list[isSelect],
            searchPostCode,
            postcodeDetails?.latitude.toString(),
            postcodeDetails?.longitude.toString(),
        )
        isAddApiCalled = true
        callApi = false
    }

    // The request starts once each time the flag turns true; the callback clears it.
    if (isCurrentLocation) LaunchedEffect(Unit) {
        // The callback clears isCurrentLocation first, so the effect leaves composition and a
        // later true value starts a fresh request.
        MyLocation().getLocation(context, object : MyLocation.LocationResult() { override fun gotLocation(location: Location?) {
            isCurrentLocation = false
            // With no fix, nothing is filled in, but the spinner and loader still clear below.
            if (location != null) {
                // Only the first match is asked for. An IOException from Geocoder, such as when no
                // network is available, is treated as no address.
                val found = try {
                    Geocoder(context, Locale.getDefault())
                        .getFromLocation(location.latitude, location.longitude, 1)
                        ?.firstOrNull()
                } catch (e: IOException) {
                    null
                }
                // A display-only fetch changes just the row text. Otherwise the geocoded postal
                // code goes to the same getPostCodeListApi lookup a save tap uses, so the postcode
                // result block fills the form.
                if (fetchOnlyLocation) {
                    currentAddress = found?.getAddressLine(0).toNonNullString()
                } else {
                    baseViewModel.getPostCodeListApi(found?.postalCode.toNonNullString())
                    isPostCodeApiCalled = true
                }
            }
            // Cleared whatever the outcome, including a null fix.
            isSearchingLocation = false
            showLoading = false
        } })
    }

    // Consumes the search request: it sends the typed postcode for lookup and marks the lookup as
    // issued.
    if (callSearchPostcode) {
        baseViewModel.getPostCodeListApi(searchPostCode)
        isPostCodeApiCalled = true
        callSearchPostcode = false
    }

    // Consumes the edit request; the id comes from the address being edited and the title from the
    // selected chip.
    if (callEditApi) {
        baseViewModel.callUpdateAddressApi(
            addressModel?.id.toString(),
            addressLine,
            myPreferences.getLoggedInUser()?.id.toString(),
            houseName,
            list[isSelect],
            searchPostCode,
            // Without a new look-up the address keeps its place.
            (postcodeDetails?.latitude ?: addressModel?.latitude).toString(),
            (postcodeDetails?.longitude ?: addressModel?.longitude).toString(),
        )
        isEditApiCalled = true
        callEditApi = false
    }

    // The flow keeps its last result. Without this flag, a SUCCESS or ERROR left over from an
    // earlier call would be acted on as soon as the dialog composes. The flag is set only when
    // this dialog issues the call, and cleared once a final status is handled. As with the look-up
    // below, each result is read once it is the answer to this call, not the one before.
    if (isAddApiCalled && addAddress === baseViewModel.addAddressList.value) {
        when (addAddress?.status) {
            Status.LOADING -> {
                isLoading = true
            }
            // With no data, the create counts as done and only the spinner stops; the sheet stays
            // open.
            Status.SUCCESS -> {
                if (addAddress?.data != null) {
                    addedAddress = addAddress?.data as AddressModel
                    // With a restaurant, the address is reported only after the checkout list
                    // confirms delivery. isLoading therefore stays true here and is cleared by the
                    // checkout block.
                    if (restaurantId.toNonNullString() != "") {
                        isCheckOutApiCalled = true
                        val userId = myPreferences.getLoggedInUser()?.id.toString()
                        baseViewModel.callGetCheckOutAddressApi(restaurantId!!.toNonNullString(), userId)
                    } else {
                        // Without a restaurant, the new address becomes the current one and is
                        // reported right away.
                        isLoading = false
                        MyApp.ourInstance.myPreferences.saveCurrentAddress(addAddress?.data as AddressModel?)
                        onDismiss()
                        (addAddress?.data as AddressModel?)?.let { onDismissResult(it) }
                    }
                } else {
                    isLoading = false
                }
                isAddApiCalled = false
            }
            // After a failed create the sheet stays open so the user can retry. Clearing the flag
            // stops the same ERROR from raising a toast on each recomposition.
            Status.ERROR -> {
                isLoading = false
                LocalContext.current.showCustomToast(addAddress?.message.toNonNullString())
                isAddApiCalled = false
            }
            else -> {}
        }
    }

    // Same guard as the add block: act only on a result requested here, once the collected state
    // has caught up with it.
    if (isCheckOutApiCalled && checkOutAddress === baseViewModel.getCheckOutAddressApi.value) {
        when (checkOutAddress?.status) {
            Status.LOADING -> {
                isLoading = true
            }
            Status.SUCCESS -> {
                if (checkOutAddress?.data != null) {
                    val data = ArrayList<AddressModel>()
                    data.addAll(checkOutAddress?.data as List<AddressModel>)
                    for (addressModel1 in data) {
                        // Only the entry whose id equals the newly created address decides the
                        // outcome, and other addresses are ignored. If none matches, the sheet
                        // still closes below but onDismissResult is not called.
                        if (addedAddress != null && addressModel1.id == addedAddress!!.id) {
                            // The status is compared ignoring case, so "Delivery_Available" also
                            // counts.
                            if (addressModel1.delivery_status.equals("delivery_available", true)) {
                                MyApp.ourInstance.myPreferences.saveCurrentAddress(addAddress?.data as AddressModel?)
                                onDismiss()
                                (addAddress?.data as AddressModel?)?.let { onDismissResult(it) }
                            } else {
                                context.showCustomToast("Sorry, entered address is not deliverable")
                                onDismiss()
                                onDismissResult(null)
                            }
                        }
                    }
                }
                // Runs after the loop on every success, so the sheet closes even when a branch
                // above already closed it.
                onDismiss()
                isLoading = false
                isCheckOutApiCalled = false
            }
            Status.ERROR -> {
                isLoading = false
                LocalContext.current.showCustomToast(checkOutAddress?.message.toNonNullString())
                isCheckOutApiCalled = false
            }
            else -> {}
        }
    }

    // Edit results pass through the same guard and are reported without being stored as the
    // current address.
    if (isEditApiCalled && editAddress === baseViewModel.editAddress.value) {
        when (editAddress?.status) {
            Status.LOADING -> {
                isLoading = true
            }
            Status.SUCCESS -> {
                onDismiss()
                (editAddress?.data as AddressModel?)?.let { onDismissResult(it) }
                isLoading = false
                isEditApiCalled = false
            }
            Status.ERROR -> {
                isLoading = false
                LocalContext.current.showCustomToast(editAddress?.message.toNonNullString())
                isEditApiCalled = false
            }
            else -> {}
        }
    }

    // The lookup result replaces the typed postcode with the returned post_code. It also rebuilds
    // addressLine from street, dependent_locality and post_town joined by commas, skipping blank
    // parts. For example, parts "A", "" and "B" give "A,B".
    // Read once the collected result has caught up with the look-up just sent: until then it is
    // the answer to the one before.
    if (isPostCodeApiCalled && postCode === baseViewModel.getPostCode.value) {
        when (postCode?.status) {
            Status.LOADING -> {
                postCodeLoading = true
            }
            Status.SUCCESS -> {
                // The result is taken as a Postcode; a null value falls through to the
                // invalid-postcode branch below.
                val getData = postCode!!.data as Postcode?
                if (getData != null) {
                    // The typed value is replaced by the returned post_code, even if a blank
                    // street later clears it again.
                    searchPostCode = getData.post_code.toString()
                }
                if (getData != null) {
                    postcodeDetails = getData
                    MyApp.ourInstance.myPreferences.saveCurrentPostcode(postcodeDetails)
                    builder.clear()
                    // From the current location a blank street is allowed. With street blank,
                    // locality "X" and town "Y", the line becomes ",X,Y", which the address-line
                    // check below flags because it starts with a comma.
                    if (isFromCurrentLocation) {
                        builder.append(getData.street.toNonNullString())
                        if (getData.dependent_locality.toNonNullString() != "") {
                            builder.append(",")
                            builder.append(getData.dependent_locality)
                        }
                        if (getData.post_town.toNonNullString() != "") {
                            builder.append(",")
                            builder.append(getData.post_town)
                        }
                    } else if (getData.street.toNonNullString() != "") {
                        builder.append(getData.street.toNonNullString())
                        if (getData.dependent_locality.toNonNullString() != "") {
                            builder.append(",")
                            builder.append(getData.dependent_locality)
                        }
                        if (getData.post_town.toNonNullString() != "") {
                            builder.append(",")
                            builder.append(getData.post_town)
                        }
                    } else {
                        // A typed postcode whose result has no street is rejected and the builder
                        // stays empty, so addressLine below becomes empty too.
                        context.showCustomToast("Please enter valid postcode")
                        isValidPostCode = false
                        searchPostCode = ""
                    }
                    // Recomputed from the field: true when post_code was kept, false after the
                    // rejection above.
                    isValidPostCode = searchPostCode.isNotEmpty()

                    // A save that waited on this lookup proceeds now. The flag is read on the next
                    // composition, after addressLine below has taken the rebuilt text, so the
                    // request carries that text.
                    if (hasNextMove && isValidPostCode) {
                        if (addressModel != null) {
                            callEditApi = true
                        } else {
                            callApi = true
                        }
                    }

                    addressLine = builder.toString()
                } else {
                    // No data clears all three fields, not just the postcode.
                    LocalContext.current.showCustomToast("Please enter valid postcode")
                    isValidPostCode = false
                    searchPostCode = ""
                    addressLine = ""
                    houseName = ""
                }
                // Cleared for every SUCCESS, valid or not, so a pending save never outlives a
                // finished lookup.
                isPostCodeApiCalled = false
                postCodeLoading = false
                hasNextMove = false
            }
            // An error keeps the typed fields but marks the postcode invalid, so the next save tap
            // looks it up again.
            Status.ERROR -> {
                isValidPostCode = false
                LocalContext.current.showCustomToast("Please enter valid postcode")
                isPostCodeApiCalled = false
                hasNextMove = false
                postCodeLoading = false
            }
            else -> {}
        }
    }

    // The sheet fills the screen with a transparent container. The Box bottom-aligns the cream
    // form and pads for the keyboard so the fields stay above it.
    CustomModalBottomSheet(
        onDismiss,
        sheetState = sheetState,
        containerColor = tranparent,
        modifier = modifier.then(
            Modifier
                .fillMaxSize()
        ),
        content = {
            Box(
                modifier = modifier
                    .background(tranparent, RectangleShape)
                    .fillMaxSize()
                    .imePadding(),
                contentAlignment = Alignment.BottomCenter
            ) {
                // Scrollable, so the whole form stays reachable when the keyboard shrinks the
                // space.
                Column(
                    modifier = modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .background(creamFFF6EB, RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                        .padding(horizontal = 20.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    HeaderViewWithCenterTitleAndRoundIcon(
                        leftIcon = R.drawable.ic_close,
                        title = if (addressModel != null) "Edit Address" else "New Address",
                        centerTitle = true,
                        onTapLeftIcon = {
                            onDismiss()
                        },
                        fontFamily = GilroyMediumBoldFont,
                    )

                    // The whole row is the tap target for using the current location.
                    Row(
                        modifier = modifier
                            .padding(top = 10.dp, bottom = 8.dp)
                            // It sets isFromCurrentLocation before permission and location
                            // handling, so the resulting lookup accepts a blank street.
                            .clickable(
                                onClick = CurrentLocationClickAction(
                                    context, resolutionLauncher, launcher, isFromCurrentLocationState,
                                    showLoadingState, isCurrentLocationState, fetchOnlyLocationState
                                )
                            )
                            .fillMaxWidth()
                    ) {
                        Row(
                            modifier = modifier.padding(vertical = 8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            MarginHorizontal(4)
                            Icon(
                                painter = painterResource(R.drawable.ic_current_location),
                                contentDescription = null,
                                modifier = modifier
                                    .background(white, CircleShape)
                                    .size(35.dp)
                                    .padding(8.dp),
                                tint = colorResource(R.color.red_FC353A)
                            )
                            MarginHorizontal(8)
                            Column(modifier = modifier.weight(1f)) {
                                CommonTextViewSize16(
                                    text = "Current Location",
                                    fontWeight = FontWeight(600)
                                )
                                // The animation shows while the first display-only fetch runs; the
                                // location callback clears isSearchingLocation.
                                if (isSearchingLocation) {
                                    LottieAnimation(
                                        rawComposition,
                                        modifier = modifier
                                            .height(30.dp)
                                            .width(60.dp),
                                        iterations = LottieConstants.IterateForever
                                    )
                                } else {
                                    CommonTextViewSize14(
                                        modifier = modifier.alpha(0.5f),
                                        text = currentAddress,
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight(500),
                                        textAlign = TextAlign.Start
                                    )
                                }
                            }
                            Icon(
                                painter = painterResource(R.drawable.ic_arrow_right),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp)
                            )
                        }
                    }

                    CommonTextViewForHeader(
                        modifier.padding(top = 10.dp, bottom = 10.dp),
                        "Post Code",
                        16.sp,
                        FontWeight(500)
                    )
                    // Any typing marks the postcode unconfirmed, so a save must look it up again,
                    // even if the text ends up unchanged.
                    OutlinedTextField(
                        value = searchPostCode,
                        onValueChange = {
                            searchPostCode = it
                            isValidPostCode = false
                        },
                        modifier = modifier
                            .fillMaxWidth()
                            .height(50.dp),
                        textStyle = TextStyle(
                            color = mateBlack,
                            fontWeight = FontWeight(500),
                            fontFamily = GilroyNormalFont
                        ),
                        placeholder = {
                            Text(text = "Enter Post Code")
                        },
                        leadingIcon = {
                            Icon(imageVector = Icons.Default.LocationOn, contentDescription = null)
                        },
                        trailingIcon = {
                            SearchPostCodeRipple(modifier, context, searchPostCodeState, callSearchPostcodeState, isFromCurrentLocationState)()
                        },
                        keyboardOptions = KeyboardOptions(),
                        singleLine = true,
                        shape = RoundedCornerShape(40.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = PrimaryColor,
                            unfocusedContainerColor = white,
                            cursorColor = PrimaryColor,
                            focusedContainerColor = white,
                            unfocusedBorderColor = mateBlack.copy(alpha = 0.5f),
                        )
                    )
                    // Errors appear only after a save tap, and each one disappears as soon as its
                    // field has text.
                    if (isError && searchPostCode.isEmpty()) {
                        ErrorTextView("Please enter postcode")
                    }

                    CommonTextViewForHeader(
                        modifier.padding(top = 24.dp, bottom = 10.dp),
                        "House No./Name",
                        16.sp,
                        FontWeight(500)
                    )
                    CommonTextField(
                        modifier
                            .fillMaxWidth()
                            .height(50.dp)
                            .background(white, RoundedCornerShape(40.dp)),
                        "Enter House No./Name",
                        houseName,
                        singleLine = true,
                        onValueChange = {
                            houseName = it
                        }
                    )
                    if (isError && houseName.isEmpty()) {
                        ErrorTextView("Please enter house no./name")
                    }

                    CommonTextViewForHeader(
                        modifier.padding(top = 24.dp, bottom = 10.dp),
                        "Address Line 1",
                        16.sp,
                        FontWeight(500)
                    )
                    CommonTextField(
                        modifier
                            .fillMaxWidth()
                            .height(50.dp)
                            .background(white, RoundedCornerShape(40.dp)),
                        "Enter Address",
                        addressLine,
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                        onValueChange = {
                            addressLine = it
                        }
                    )
                    // These checks only choose whether to show the message; the save tap tests the
                    // fields for emptiness alone. Empty text or a leading comma always shows the
                    // message.
                    if (isError) {
                        if (addressLine.isNotEmpty() && !addressLine.startsWith(",")) {
                            val noSpaces = Regex("\\s+").replace(addressLine, "")
                            // After whitespace is removed, fewer than 3 characters shows the
                            // error. For example, "a b" leaves "ab" and fails, while "12 A" leaves
                            // "12A" and passes.
                            if (noSpaces.trim { it <= ' ' }.length >= 3) {
                                // Only special characters is not an address
                                if (Regex("[^a-zA-Z0-9 ]+").matches(addressLine.trim())) {
                                    ErrorTextView("Please enter address")
                                }
                            } else {
                                ErrorTextView("Please enter address")
                            }
                        } else {
                            ErrorTextView("Please enter address")
                        }
                    }

                    CommonTextViewForHeader(
                        modifier.padding(top = 24.dp, bottom = 10.dp),
                        "Address Title",
                        16.sp,
                        FontWeight(500)
                    )
                    // The chips update isSelectState, which the save and edit requests read
                    // through list[isSelect].
                    LazyRow(contentPadding = PaddingValues(bottom = 32.dp), content = AddAddressLazyRowContent(list, isSelectState))

                    // Each tap sets isError so field messages show. With all three fields filled,
                    // a confirmed postcode saves directly. Otherwise the tap asks for a lookup and
                    // sets hasNextMove so that a successful lookup saves.
                    AppThemeButton(
                        onClick = {
                            isError = true
                            if (searchPostCode.isNotEmpty() && houseName.isNotEmpty() && addressLine.isNotEmpty()) {
                                if (isValidPostCode) {
                                    if (addressModel != null) {
                                        callEditApi = true
                                    } else {
                                        callApi = true
                                    }
                                } else {
                                    hasNextMove = true
                                    callSearchPostcode = true
                                }
                            }
                        },
                        text = if (addressModel != null) "Save Changes" else "Save Address",
                        modifier = modifier.align(Alignment.CenterHorizontally),
                        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 15.dp),
                        isLoading = isLoading,
                        enabled = isButtonEnable
                    )

                    MarginVertical(50)
                }

                // The full-screen loader covers both postcode lookups and form-filling location
                // fetches.
                if (postCodeLoading || showLoading) {
                    LoadingUiComponent()
                }
            }
        },
    )

}

/**
 * One title chip. Selection switches the text, fill and border to the primary colour, with the
 * fill at 10% alpha.
 */
@Composable
fun AddressRow(
    name: String,
    modifier: Modifier = Modifier,
    isSelect: Boolean = false,
    onItemClick: (String) -> Unit
) {
    val textColor = if (isSelect) colorResource(R.color.primary_color)
    else colorResource(R.color.black_1C1C1C)
    val bgColor = if (isSelect) colorResource(R.color.primary_color).copy(alpha = 0.1f)
    else colorResource(R.color.white)
    val borderColor = if (isSelect) colorResource(R.color.primary_color)
    else colorResource(R.color.grey_BBBBBB)
    val fontWeight = FontWeight(600)
    // Modifier order sets the hit area: the end padding sits outside the border and is not
    // clickable, while the inner 16 by 10 dp padding is inside the fill and clickable.
    CommonTextViewSize14(
        modifier = modifier
            .padding(end = 10.dp)
            .border(
                0.5.dp,
                borderColor,
                RoundedCornerShape(20.dp)
            )
            .background(bgColor, RoundedCornerShape(20.dp))
            .clickable {
                // Passes the chip's own label back rather than an index.
                onItemClick(name)
            }
            .padding(horizontal = 16.dp, vertical = 10.dp),
        text = name,
        fontWeight = fontWeight,
        color = textColor
    )
}
