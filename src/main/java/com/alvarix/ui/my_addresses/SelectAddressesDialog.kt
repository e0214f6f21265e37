/*
 * Shows a bottom sheet for picking the delivery address for a restaurant. On entry it requests the
 * checkout address list and queries the location-settings task. Each successful list is copied
 * into local state, which a free-text filter narrows before the lazy content shows it. Raising
 * isCurrentLocation triggers a single MyLocation lookup. A postcode lookup result, once it leaves
 * LOADING, either opens AddAddressDialog or shows its message as a toast. The top-level functions
 * wrap the location-settings task in callbacks, and the small internal helpers at the bottom read
 * and write the state holders passed to the list content.
 */
package com.alvarix.ui.my_addresses

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.data.ApiResult.Status
import com.alvarix.model.AddressModel
import com.alvarix.model.Postcode
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.utils.MyLocation
import com.alvarix.utils.getLocationTask
import com.alvarix.utils.showCustomToast
import com.google.android.gms.common.api.ResolvableApiException

/** Reports whether device location is on, without asking to turn it on. */
fun isEnableGPS(context: Context, onResult: (Boolean) -> Unit) {
    // Only reports the outcome. Unlike enableGPS, a failure here never starts the resolution
    // prompt.
    context.getLocationTask()
        .addOnSuccessListener(SelectAddressesCallback(onResult, 0))
        .addOnFailureListener(SelectAddressesCallback(onResult, 0))
}

/** Runs onEnabled once device location is on; otherwise asks the user to turn it on. */
fun enableGPS(
    context: Context,
    resolutionLauncher: ActivityResultLauncher<IntentSenderRequest>,
    onEnabled: () -> Unit
) {
    // The wrapping lambda discards the task's result and just runs onEnabled.
    context.getLocationTask()
        .addOnSuccessListener(SelectAddressesCallback({ _: Any? -> onEnabled() }, 1))
        .addOnFailureListener { e ->
            if (e is ResolvableApiException) {
                resolutionLauncher.launch(IntentSenderRequest.Builder(e.resolution).build())
            }
        }
}

/**
 * The task result is ignored; any success reports true.
 */
fun notifyIsEnableSuccess(callback: Function1<Boolean, Unit>, it: Any?) = callback(true)

/**
 * The exception is ignored; any failure reports false.
 */
fun notifyIsEnableFailure(callback: Function1<Boolean, Unit>, ex: Exception) = callback(false)

/**
 * Passes the task result through unchanged.
 */
fun notifyEnableGpsSuccess(callback: Function1<Any?, Unit>, it: Any?) = callback(it)

/**
 * Picks the delivery address: postcode search, the current location, the saved addresses
 * (deliverable ones first), a new address, and Confirm.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectAddressesDialog(
    onDismiss: () -> Unit,
    restaurantId: String,
    fromHome: Boolean = false,
    onAddressSelected: (AddressModel, String) -> Unit = SelectAddressesDialog1,
    baseViewModel: BaseViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val preferences = MyApp.ourInstance.myPreferences
    // Full address list from the last successful fetch. The filtered view is derived from it on
    // every recomposition.
    val list = remember { mutableStateListOf<AddressModel>() }
    // searchPostCode drives the server postcode lookup, while addressSearch only filters the saved
    // entries locally.
    val searchPostCode = remember { mutableStateOf("") }
    val addressSearch = remember { mutableStateOf("") }
    // Text shown under "Current Location"; it stays empty until a location lookup fills it.
    val currentAddress = remember { mutableStateOf("") }
    // Raised when a postcode lookup is awaited and cleared as soon as its result arrives.
    val isCallSearchPostCodeApi = remember { mutableStateOf(false) }
    val showLoading = remember { mutableStateOf(false) }
    // Raising isCurrentLocation asks for one location lookup at the next composition. The other
    // two flags are passed along to the location callbacks.
    val isCurrentLocation = remember { mutableStateOf(false) }
    val fetchOnlyLocation = remember { mutableStateOf(false) }
    val isSearchingLocation = remember { mutableStateOf(false) }
    val firstTime = remember { mutableStateOf(true) }
    // Seeded once from the stored current address when the sheet is first composed. The accessors
    // at the bottom of the file read and write it afterwards.
    val defaultAddressState = remember { mutableStateOf(preferences.getCurrentAddress()) }
    val selectedAddressState = remember { mutableStateOf<AddressModel?>(null) }
    val showAddAddressDialog = remember { mutableStateOf(false) }
    val addressList by baseViewModel.getCheckOutAddressApi.collectAsState()
    val postCode by baseViewModel.getPostCode.collectAsState()
    // Becomes the string "null" when no user is logged in, because toString is called on a null
    // id.
    val customerId = preferences.getLoggedInUser()?.id.toString()

    // Both launchers discard their results, so nothing in the sheet runs when the settings prompt
    // or the permission request returns.
    val resolutionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {}
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}

    // Runs once per showing of the sheet: it requests the checkout addresses, then queries
    // location settings with the location flags and the address text holder.
    LaunchedEffect(Unit) {
        baseViewModel.callGetCheckOutAddressApi(restaurantId, customerId)
        isEnableGPS(context, SelectAddressesDialog2_1(isSearchingLocation, fetchOnlyLocation, isCurrentLocation, currentAddress))
    }
    LaunchedEffect(addressList) {
        // Only success replaces the list. It is cleared first, so fetching again after adding an
        // address does not duplicate entries. Unlike the saved-addresses screen, no default mark
        // is recomputed here.
        if (addressList?.status == Status.SUCCESS) {
            list.clear()
            (addressList?.data as? List<*>)?.filterIsInstance<AddressModel>()?.let { list.addAll(it) }
        }
    }
    // The flag is reset before the lookup starts, so a single raise yields one MyLocation call
    // rather than one per recomposition.
    if (isCurrentLocation.value) {
        isCurrentLocation.value = false
        MyLocation().getLocation(
            context,
            SelectAddressesDialog4(context, baseViewModel, currentAddress, fetchOnlyLocation, isCallSearchPostCodeApi, showLoading, isCurrentLocation, isSearchingLocation)
        )
    }
    // Acts once per lookup, after its result leaves LOADING. Success opens the add-address dialog;
    // any other status shows the result's message as a toast.
    if (isCallSearchPostCodeApi.value && postCode?.status != Status.LOADING && postCode != null) {
        isCallSearchPostCodeApi.value = false
        if (postCode?.status == Status.SUCCESS) showAddAddressDialog.value = true
        else context.showCustomToast(postCode?.message.toNonNullString())
    }

    // Swiping the sheet away or tapping outside it goes straight to onDismiss.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.padding(horizontal = 20.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                CommonTextViewSize16(Modifier.weight(1f), stringResource(R.string.select_address), fontWeight = FontWeight(600))
                IconButton(onClick = SelectAddressesDialog9_1_1_1_1(onDismiss)) { Icon(painterResource(R.drawable.ic_close), "Close") }
            }
            TextField(
                value = searchPostCode.value,
                onValueChange = SelectAddressesDialog9_1_1_2_1(searchPostCode),
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                placeholder = ComposableSingletonsSelectAddressesDialogKt.lambda_1,
                leadingIcon = ComposableSingletonsSelectAddressesDialogKt.lambda_2,
                trailingIcon = { SelectAddressesDialog9_1_1_3(Modifier, baseViewModel, context, searchPostCode, isCallSearchPostCodeApi).invoke() }
            )
            // The whole row is the tap target for current location, and the second line shows the
            // last address text a lookup produced.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = SelectAddressesDialog9_1_1_4(context, resolutionLauncher, launcher, showLoading, isCurrentLocation, fetchOnlyLocation))
                    .padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painterResource(R.drawable.ic_current_location), null)
                Column(Modifier.padding(start = 10.dp)) {
                    CommonTextViewSize14(text = "Current Location", fontWeight = FontWeight(600))
                    CommonTextViewSize14(text = currentAddress.value)
                }
            }
            TextField(
                value = addressSearch.value,
                onValueChange = SelectAddressesDialog9_1_1_6_2_1(addressSearch),
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                trailingIcon = {
                    IconButton(onClick = SelectAddressesDialog9_1_1_6_1_1(addressSearch)) { Icon(painterResource(R.drawable.ic_close), "Clear") }
                }
            )
            // Matches case-insensitively against title, flat number, address and zipcode joined
            // with spaces. For example, "ab1" finds an entry with zipcode "AB1 2CD". An empty
            // search keeps every entry, and because the fields are joined, a query spanning two of
            // them can also match.
            val filterList = list.filter {
                addressSearch.value.isEmpty() || "${it.title} ${it.flatNo} ${it.address} ${it.zipcode}".contains(addressSearch.value, ignoreCase = true)
            }
            // The 320 dp cap keeps the buttons below in view however many addresses exist. The
            // lazy content receives both the filtered and the full list along with the selection
            // state.
            LazyColumn(
                modifier = Modifier.heightIn(max = 320.dp),
                content = SelectAddressesDialogLazyContent(
                    filterList, restaurantId, defaultAddressState, list, preferences, fromHome,
                    onAddressSelected, onDismiss, firstTime, selectedAddressState
                )
            )
            // Opens AddAddressDialog directly, without a postcode lookup first.
            OutlinedButton(
                onClick = { showAddAddressDialog.value = true },
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                content = ComposableSingletonsSelectAddressesDialogKt.lambda_3
            )
            // Confirm works from selectedAddressState, which the list content sets through the
            // holders passed to it.
            AppThemeButton(
                text = stringResource(R.string.confirm),
                onClick = ConfirmSelectedAddressAction(onAddressSelected, onDismiss, context, selectedAddressState),
                modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)
            )
        }
    }

    // A saved address triggers a fresh fetch of the checkout list; a plain dismissal only closes
    // the dialog.
    if (showAddAddressDialog.value) {
        AddAddressDialog(
            onDismiss = { showAddAddressDialog.value = false },
            restaurantId = restaurantId,
            onDismissResult = {
                showAddAddressDialog.value = false
                baseViewModel.callGetCheckOutAddressApi(restaurantId, customerId)
            },
            baseViewModel = baseViewModel
        )
    }
}

/** One saved address in the picker; the selected or default one is outlined. */
@Composable
fun SavedAddressRow(
    address: AddressModel,
    restaurantId: String,
    defaultAddress: AddressModel?,
    onClick: (AddressModel) -> Unit = SavedAddressRow1
) {
    // Outlined when isSelect is set or the id matches the default address. With no default, only
    // isSelect counts, and an isSelect entry and the default one can be outlined at the same time.
    val selected = address.isSelect || address.id == defaultAddress?.id
    Column(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp)
            .border(1.dp, if (selected) PrimaryColor else PrimaryColor.copy(alpha = 0.1f), RoundedCornerShape(12.dp))
            .clickable { onClick(address) }
            .padding(12.dp)
    ) {
        CommonTextViewSize14(text = address.title, fontWeight = FontWeight(600))
        // Blank parts are skipped before joining. For example, flatNo "", address "1 High St" and
        // zipcode "AB1 2CD" give "1 High St, AB1 2CD".
        CommonTextViewSize14(text = listOf(address.flatNo, address.address, address.zipcode).filter { it.isNotEmpty() }.joinToString(", "))
        // A non-deliverable entry stays tappable; it only gains a notice line.
        if (!address.deliverable) CommonTextViewSize14(text = "Not delivering to this address", color = PrimaryColor)
    }
}

internal fun addressKey(address: AddressModel): Any = SelectAddressesDialog9_1_1_7_2(address)

/**
 * Plain accessors over the sheet's state holders. Writing value triggers recomposition of
 * everything that reads it.
 */
internal fun defaultAddress(state: MutableState<AddressModel?>): AddressModel? = state.value

internal fun setDefaultAddress(state: MutableState<AddressModel?>, value: AddressModel?) { state.value = value }

internal fun setFirstTime(state: MutableState<Boolean>, value: Boolean) { state.value = value }

internal fun selectedAddress(state: MutableState<AddressModel?>): AddressModel? = state.value

internal fun setSelectedAddress(state: MutableState<AddressModel?>, value: AddressModel?) { state.value = value }

/**
 * The zipcode fills both post_code and postcode, the address line becomes street, and the
 * coordinates are copied as they are.
 */
internal fun toPostcode(address: AddressModel) =
    Postcode(post_code = address.zipcode, postcode = address.zipcode, street = address.address, latitude = address.latitude, longitude = address.longitude)
