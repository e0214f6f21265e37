/*
 * Shows the logged-in customer's saved addresses for the current restaurant and lets them be
 * added, edited and deleted. The list is fetched once on entry through BaseViewModel. Each
 * successful result is copied into a local state list, with isDefault set on the entry whose id
 * matches the stored current address. The lazy content receives the shared state holders for
 * editing, deleting and loading. A pending delete is settled during composition: once its result
 * leaves LOADING, success removes the remembered entry. Adding and editing share one
 * AddAddressDialog, and only its result callback fetches the list again.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.data.ApiResult.Status
import com.alvarix.dialog.DeleteItemDialog
import com.alvarix.model.AddressModel
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white

/**
 * Saved addresses (MyAddressesScreen): the list from address-book, add and edit through
 * AddAddressDialog, delete, the default mark (the current address) and the local work mark.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalSharedTransitionApi::class)
@Composable
fun MyAddressesScreen(
    navController: NavController,
    sharedTransitionScope: SharedTransitionScope,
    animationVisibility: AnimatedVisibilityScope,
    baseViewModel: BaseViewModel = hiltViewModel()
) {
    val preferences = MyApp.ourInstance.myPreferences
    // Local copy of the shown addresses. It is rebuilt only on a successful fetch and shrinks by
    // one entry after each successful delete.
    val list = remember { mutableStateListOf<AddressModel>() }
    val showAddAddressDialog = remember { mutableStateOf(false) }
    // Handed to AddAddressDialog only while editAddress is true. It starts as an empty
    // AddressModel, so a new address never sees it.
    val editAddressModel = remember { mutableStateOf(AddressModel()) }
    val editAddress = remember { mutableStateOf(false) }
    val showLoading = remember { mutableStateOf(false) }
    // deleteAddressModel remembers the entry to drop, and deleteAddressCall marks that a delete
    // result is awaited. Without that flag, a delete result left over in the view model would
    // remove the entry again on every recomposition.
    val deleteAddressModel = remember { mutableStateOf<AddressModel?>(null) }
    val deleteAddressCall = remember { mutableStateOf(false) }
    val addressList by baseViewModel.getAddressList.collectAsState()
    val deleteAddress by baseViewModel.deleteAddress.collectAsState()
    // Sends the current restaurant id and the user id as text. With no logged-in user, the null id
    // turns into the string "null" through toString.
    val fetchAddresses = {
        baseViewModel.callFetchAddressApi(
            preferences.getCurrentRestaurantId().toNonNullString(),
            preferences.getLoggedInUser()?.id.toString()
        )
    }

    // Fetches once, when the screen first enters composition. Later fetches come only from the
    // dialog's result callback.
    LaunchedEffect(Unit) { fetchAddresses() }
    // Runs on each new list result. LOADING shows the spinner, and any other status, including an
    // error, hides it.
    LaunchedEffect(addressList) {
        showLoading.value = addressList?.status == Status.LOADING
        // Only success replaces the list, so after an error the previous entries stay on screen.
        if (addressList?.status == Status.SUCCESS) {
            // Cleared first so that a fetch after an add or edit replaces the entries instead of
            // appending to them. Items that are not AddressModel are dropped, and a null or
            // non-list payload leaves the list empty.
            list.clear()
            // The current address is the one marked default.
            (addressList?.data as? List<*>)?.filterIsInstance<AddressModel>()?.let { list.addAll(it.map { a -> a.copy(isDefault = a.id == preferences.getCurrentAddress()?.id) }) }
        }
    }
    // Evaluated on every recomposition. It acts only when a delete was requested and a result
    // other than LOADING is present, and clearing deleteAddressCall makes it act once per request.
    if (deleteAddressCall.value && deleteAddress?.status != Status.LOADING && deleteAddress != null) {
        // remove drops the first entry equal to deleteAddressModel. If no entry is equal, or the
        // delete failed, the list is unchanged.
        if (deleteAddress?.status == Status.SUCCESS) list.remove(deleteAddressModel.value)
        deleteAddressCall.value = false
    }

    Scaffold(
        containerColor = white,
        topBar = {
            HeaderViewWithCenterTitleAndBack(
                title = stringResource(R.string.my_addresses),
                onBackClick = { navController.popBackStack() }
            )
        }
    ) { innerPadding ->
        Column(Modifier.padding(innerPadding).fillMaxSize().graphicsLayer(MyAddressesGraphicsLayer)) {
            // weight(1f) gives the list only the height left after the button, which keeps the
            // button pinned at the bottom however long the list grows.
            LazyColumn(
                modifier = Modifier.weight(1f).padding(horizontal = 20.dp),
                content = MyAddressesLazyContent(
                    list, baseViewModel, editAddressModel, editAddress, showLoading,
                    deleteAddressModel, deleteAddressCall
                )
            )
            Button(
                onClick = ShowAddAddressDialogAction(showAddAddressDialog),
                modifier = Modifier.fillMaxWidth().padding(20.dp),
                colors = ButtonDefaults.buttonColors(containerColor = PrimaryColor),
                content = ComposableSingletonsMyAddressesScreenKt.lambda_1
            )
        }
    }

    // One dialog serves both flows. In edit mode it receives editAddressModel, otherwise null.
    // Both callbacks clear both flags, so the dialog cannot reopen in the other mode, and only
    // onDismissResult fetches the addresses again.
    if (showAddAddressDialog.value || editAddress.value) {
        AddAddressDialog(
            onDismiss = {
                showAddAddressDialog.value = false
                editAddress.value = false
            },
            restaurantId = preferences.getCurrentRestaurantId(),
            onDismissResult = {
                showAddAddressDialog.value = false
                editAddress.value = false
                fetchAddresses()
            },
            baseViewModel = baseViewModel,
            addressModel = if (editAddress.value) editAddressModel.value else null
        )
    }
}

/**
 * One saved address: its title, the address lines, the default and work marks, edit and delete.
 */
@Composable
fun AddressRow(
    item: AddressModel,
    loading: Boolean,
    viewModel: BaseViewModel,
    itemAction: (Boolean, AddressModel?) -> Unit = AddressRowConfirm,
    editItemAction: (AddressModel) -> Unit = AddressRowItemAction2,
    defAddressAction: (AddressModel) -> Unit = AddressRowItemAction3,
    workAddressAction: (AddressModel) -> Unit = AddressRowItemAction4
) {
    // Held per row, so each address opens and closes its own confirmation independently of the
    // others.
    var showDeleteDialog by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp)
            .background(white, RoundedCornerShape(16.dp))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // isWork picks the work icon, and every other entry gets the home icon.
        Icon(painterResource(if (item.isWork) R.drawable.ic_work else R.drawable.ic_home), null)
        Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
            CommonTextViewSize16(text = item.title, fontWeight = FontWeight(600))
            // Blank parts are skipped before joining. For example, flatNo "12", address "" and
            // zipcode "AB1 2CD" give "12, AB1 2CD".
            CommonTextViewSize14(text = listOf(item.flatNo, item.address, item.zipcode).filter { it.isNotEmpty() }.joinToString(", "))
            Row {
                // Both marks are tappable labels: the active one uses full PrimaryColor, the
                // inactive one 40% alpha. A tap only calls the callback; the row itself never
                // changes isDefault or isWork.
                CommonTextViewSize14(
                    modifier = Modifier.clickable { defAddressAction(item) }.padding(top = 6.dp, end = 16.dp),
                    text = "Default",
                    color = if (item.isDefault) PrimaryColor else PrimaryColor.copy(alpha = 0.4f)
                )
                CommonTextViewSize14(
                    modifier = Modifier.clickable { workAddressAction(item) }.padding(top = 6.dp),
                    text = "Work",
                    color = if (item.isWork) PrimaryColor else PrimaryColor.copy(alpha = 0.4f)
                )
            }
        }
        IconButton(onClick = { editItemAction(item) }) { Icon(painterResource(R.drawable.ic_edit), "Edit") }
        // Delete is disabled while loading is true, so a second delete cannot be started during a
        // request.
        IconButton(onClick = { showDeleteDialog = true }, enabled = !loading) {
            Icon(painterResource(R.drawable.ic_delete), "Delete")
        }
    }
    // Confirming closes the dialog before calling itemAction(true, item). Dismissing calls
    // nothing, so the address stays.
    if (showDeleteDialog) {
        DeleteItemDialog(
            message = "Are you sure you want to delete this address?",
            onDismiss = { showDeleteDialog = false },
            onDelete = {
                showDeleteDialog = false
                itemAction(true, item)
            }
        )
    }
}
