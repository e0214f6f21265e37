/*
 * Builds a step of the partner sign-up flow, drawn with progress 2, where the user picks a
 * cuisine, a number of locations and a delivery mode before going on to personal details.
 * BusinessDetailsScreen keeps each choice as a saveable string and opens each bottom sheet through
 * its own boolean flag. Each sheet writes its pick back and clears its own flag. GetCuisine stays
 * in composition only while callApi is true: it starts the cuisine fetch on the view model and
 * reports the first success or error. On Next, the three choices are copied onto the BecomePartner
 * object, which is then appended to the next route.
 */
package com.alvarix.ui.become_partner

import androidx.compose.material3.ExperimentalMaterial3Api
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.utils.passAsArgument
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseBottomSheetDialog
import com.alvarix.base.BaseViewModel
import com.alvarix.model.BecomePartner
import com.alvarix.model.Cuisine
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.BottomViewWithProgress
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.green
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.outline_grey
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.offWhite
import com.alvarix.data.ApiResult

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BusinessDetailsScreen(
    modifier: Modifier = Modifier,
    baseViewModel: BaseViewModel,
    navController: NavController,
    becomePartner: BecomePartner?
) {
    // Sheet flags use plain remember, so any open sheet closes when the activity is recreated,
    // while the selections below survive.
    var showCompanyDialog by remember { mutableStateOf(false) }
    var selectDeliveryDialog by remember { mutableStateOf(false) }
    var selectCuisineDialog by remember { mutableStateOf(false) }
    var selectLocationDialog by remember { mutableStateOf(false) }
    var isError by remember { mutableStateOf(false) }
    var callApi by remember { mutableStateOf(true) }
    // Selections use rememberSaveable, so picks survive rotation and process recreation; an empty
    // string means nothing has been chosen yet.
    var companyType by rememberSaveable { mutableStateOf("") }
    var deliveryType by rememberSaveable { mutableStateOf("") }
    var cuisineType by rememberSaveable { mutableStateOf("") }
    var locationType by rememberSaveable { mutableStateOf("") }
    // cuisineType holds the name shown in the field, while cuisineId holds the id string that
    // drives the tick in the sheet and is what gets stored in restaurant_cuisine.
    var cuisineId by rememberSaveable { mutableStateOf("") }
    val companyList = remember {
        mutableStateListOf(
            "Solo Trader", "Partnership", "Limited Company", "Not Registered Company", "Other"
        )
    }
    val deliveryList = remember {
        mutableStateListOf(
            "We provide delivery & collection",
            "We provide delivery only",
            "We provide collection only"
        )
    }
    // Filled by the GetCuisine callback and not saveable; after recreation callApi starts as true
    // again, so the list is fetched again.
    val cuisineList = remember { mutableStateListOf<Cuisine>() }

    Scaffold(
        topBar = {
            Column(modifier = modifier.background(white)) {
                HeaderViewWithCenterTitleAndBack(
                    modifier = modifier.padding(horizontal = 12.dp),
                    title = "Business Type",
                    textAlign = TextAlign.Start,
                    onBackClick = { navController.popBackStack() }
                )
                BottomViewWithProgress(progress = 2)
            }
        },
        bottomBar = {
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.white))
                    .padding(top = 12.dp, bottom = 20.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The button is enabled only when cuisine, location and delivery are all set. The
                // click handler runs the same check and sets isError, which turns on the per-field
                // messages below.
                AppThemeButton(
                    onClick = {
                        if (cuisineType.isEmpty() || locationType.isEmpty() || deliveryType.isEmpty()) {
                            isError = true
                        } else {
                            isError = false
                            // apply changes the instance the caller passed in, so the new values
                            // stay on that object; with a null becomePartner the fields are
                            // skipped but navigation still happens.
                            becomePartner?.apply {
                                restaurant_cuisine = cuisineId
                                no_of_location = locationType
                                deliver = deliveryType
                            }
                            // The next screen gets the partner data by appending its
                            // passAsArgument() form to the route string.
                            navController.navigate(NavigationItem.PersonalDetailScreen.route + becomePartner?.passAsArgument())
                        }
                    },
                    text = stringResource(R.string.next),
                    contentPadding = PaddingValues(horizontal = 40.dp, vertical = 15.dp),
                    enabled = cuisineType.isNotEmpty() &&
                            locationType.isNotEmpty() &&
                            deliveryType.isNotEmpty(),
                )
            }
        },
        containerColor = offWhite,
    ) { innerPadding ->
        // Cuisines are fetched until the first response arrives
        if (callApi) {
            // A success replaces the whole list rather than appending to it, so repeated success
            // callbacks during recomposition do not create duplicates.
            GetCuisine(baseViewModel = baseViewModel) { isSuccess, list ->
                if (isSuccess) {
                    cuisineList.clear()
                    list?.let { cuisineList.addAll(it) }
                }
                // Cleared on both success and error, which removes GetCuisine from composition.
                // After an error, no new fetch starts until this screen is composed again with
                // callApi reset to true.
                callApi = false
            }
        }

        Column(
            modifier = modifier
                .padding(innerPadding)
                .fillMaxSize()
                .padding(top = 12.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // The cuisine sheet reads view-model state directly and keeps only Cuisine elements.
            // If data is not a list, the sheet is empty. The tick is matched by id string, not by
            // name.
            if (selectCuisineDialog)
                BaseBottomSheetDialog(
                    title = "Select Cuisines",
                    showHeader = true,
                    onDismiss = { selectCuisineDialog = false },
                    content = {
                        val cuisineState by baseViewModel.getCuisineList.collectAsState()
                        Column {
                            (cuisineState?.data as? List<*>).orEmpty().filterIsInstance<Cuisine>().forEach { cuisine ->
                                DeliveryOptionRow(
                                    subject = cuisine.cuisine_name ?: "",
                                    isSelected = cuisineId == cuisine.id.toString()
                                ) {
                                    // Picking a cuisine closes the sheet at once; no confirm step
                                    // is needed, unlike the delivery sheet.
                                    cuisineType = cuisine.cuisine_name ?: ""
                                    cuisineId = cuisine.id.toString()
                                    selectCuisineDialog = false
                                }
                            }
                        }
                    })
            if (selectLocationDialog)
                BaseBottomSheetDialog(
                    title = "Number of locations",
                    showHeader = true,
                    onDismiss = { selectLocationDialog = false },
                    content = {
                        Column {
                            // Location counts are a fixed set of one to five, stored as the same
                            // string that is shown.
                            listOf("1", "2", "3", "4", "5").forEach { count ->
                                DeliveryOptionRow(
                                    subject = count,
                                    isSelected = locationType == count
                                ) {
                                    locationType = count
                                    selectLocationDialog = false
                                }
                            }
                        }
                    })
            // The delivery sheet uses DeliveryTypeDialog, which needs a Confirm tap; tapping a row
            // only moves the tick.
            if (selectDeliveryDialog)
                BaseBottomSheetDialog(
                    title = "Do you provide delivery?",
                    showHeader = true,
                    onDismiss = { selectDeliveryDialog = false },
                    content = {
                        DeliveryTypeDialog(
                            list = deliveryList,
                            onSelectClick = { text, _ ->
                                deliveryType = text
                                selectDeliveryDialog = false
                            }
                        )
                    })
            Column(
                modifier = modifier
                    .weight(1f)
                    .padding(horizontal = 20.dp)
            ) {
                CommonTextViewSize16(
                    modifier = modifier.padding(top = 24.dp, bottom = 10.dp),
                    text = "Type of Cuisines",
                )
                // An empty value passes through unchanged so the field shows its hint; a picked
                // cuisine "Thai" is shown as "Types of Cuisines (Thai)".
                CustomReadOnlyTextField(
                    text = if (cuisineType.isEmpty()) cuisineType else "Types of Cuisines ($cuisineType)",
                    hint = "Select Cuisines",
                    onClick = {
                        selectCuisineDialog = true
                    },
                )
                // Messages appear only after a rejected Next tap, and each one disappears as soon
                // as its own field is filled, because the emptiness check is re-read on every
                // recomposition.
                if ((isError) && cuisineType.isEmpty())
                    ErrorTextView(text = "Please select cuisines")
                CommonTextViewSize16(
                    modifier = modifier.padding(top = 24.dp, bottom = 10.dp),
                    text = "Number of Locations",
                )
                // The count is shown with a leading zero: picking "3" shows "Number of location
                // (03)", while no_of_location stays "3".
                CustomReadOnlyTextField(
                    text = if (locationType.isEmpty()) locationType else "Number of location (0$locationType)",
                    hint = "Select number of locations",
                    onClick = {
                        selectLocationDialog = true
                    },
                )
                if ((isError) && locationType.isEmpty())
                    ErrorTextView(text = "Please select no. of locations")
                CommonTextViewSize16(
                    modifier = modifier.padding(top = 24.dp, bottom = 10.dp),
                    text = "Do you provide delivery?",
                )
                CustomReadOnlyTextField(
                    text = deliveryType,
                    hint = "Select",
                    onClick = {
                        selectDeliveryDialog = true
                    },
                )
                // isError is never reset when fields are filled, so these checks depend on the
                // field being empty, not on the flag alone.
                if ((isError) && deliveryType.isEmpty())
                    ErrorTextView(text = "Please Select delivers ")
                MarginVertical(margin = 50)
            }
        }
    }
}

@Composable
fun CompanyTypeDialog(
    list: List<String>,
    companyTypeIndex: Int = 0,
    onSelectClick: (String, Int) -> Unit
) {
    // Starts at companyTypeIndex and is kept only while the dialog is composed. Later changes to
    // that parameter are ignored, since remember has no key.
    var index by remember { mutableIntStateOf(companyTypeIndex) }

    Column(modifier = Modifier.fillMaxWidth()) {
        LazyColumn {
            itemsIndexed(list) { i, item ->
                DeliveryOptionRow(subject = item, isSelected = index == i) {
                    index = i
                }
            }
        }
        // Confirm reports both the text and its position. The list must be non-empty, because
        // list[index] is read directly.
        AppThemeButton(
            onClick = {
                onSelectClick(list[index], index)
            },
            text = stringResource(R.string.confirm),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 32.dp),
            contentPadding = PaddingValues(horizontal = 50.dp, vertical = 15.dp)
        )
    }
}

@Composable
fun CustomReadOnlyTextField(
    modifier: Modifier = Modifier,
    text: String,
    hint: String,
    @DrawableRes leadIconId: Int = R.drawable.ic_arrow_right,
    onClick: () -> Unit,
) {
    // clickable with a null indication makes the whole pill react to taps without any ripple.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white), RoundedCornerShape(40.dp))
            .padding(16.dp)
            .clickable(interactionSource = null, indication = null) {
                onClick()
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An empty text switches to the hint, drawn at half opacity, so the field never appears
        // blank.
        if (text.isEmpty()) {
            CommonTextViewSize14(
                modifier = modifier.alpha(0.5f).weight(1f),
                text = hint,
                textAlign = TextAlign.Start
            )
        } else {
            CommonTextViewSize14(
                modifier = modifier.weight(1f),
                text = text,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Start
            )
        }
        // The trailing icon defaults to a right arrow; the parameter lets callers swap it for
        // another drawable.
        Image(painter = painterResource(id = leadIconId), contentDescription = null)
    }
}

@Composable
fun DeliveryOptionRow(
    modifier: Modifier = Modifier,
    subject: String,
    isSelected: Boolean = false,
    onItemClick: () -> Unit,
) {
    // The bottom padding sits outside clickable, so the gap between rows does not take taps. The
    // horizontal padding sits inside, so it is part of the tap area.
    Row(
        modifier = modifier
            .padding(bottom = 12.dp)
            .fillMaxWidth()
            .clickable(interactionSource = null, indication = null) {
                onItemClick()
            }
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = modifier.border(1.dp, outline_grey, RoundedCornerShape(4.dp))
        ) {
            // The tick is always drawn and only its tint changes to transparent, so the bordered
            // box keeps the same size whether or not the row is selected.
            Icon(
                painter = painterResource(id = R.drawable.icon_tick),
                contentDescription = null,
                modifier = modifier
                    .align(Alignment.Center)
                    .padding(5.dp),
                tint = if (isSelected) green else tranparent
            )
        }
        MarginHorizontal(margin = 10)
        CommonTextViewSize16(
            modifier = modifier
                .weight(1f)
                .padding(vertical = 10.dp),
            text = subject,
            fontWeight = FontWeight(400),
            textAlign = TextAlign.Start,
        )
    }
}

@Composable
fun DeliveryTypeDialog(
    list: List<String>,
    companyTypeIndex: Int = 0,
    onSelectClick: (String, Int) -> Unit
) {
    // With the default of 0 the first option is ticked each time the sheet opens, since the screen
    // does not pass the current deliveryType position.
    var index by remember { mutableIntStateOf(companyTypeIndex) }

    Column(modifier = Modifier.fillMaxWidth()) {
        // A greyed notice above the options about delivery arrangements, taken from a string
        // resource.
        CommonTextViewSize14(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp, bottom = 10.dp),
            text = stringResource(R.string.please_note_we_currently_do_not_offer_delivery_drivers_any_deliveries_would_have_to_be_arranged_yourself),
            color = mateBlack.copy(alpha = 0.5f)
        )
        // Tapping a row only moves the local tick; nothing reaches the caller until Confirm is
        // pressed.
        LazyColumn {
            itemsIndexed(list) { i, item ->
                DeliveryOptionRow(subject = item, isSelected = index == i) {
                    index = i
                }
            }
        }
        // Reports the ticked text and its position; an empty list would fail on list[index].
        AppThemeButton(
            onClick = {
                onSelectClick(list[index], index)
            },
            text = stringResource(R.string.confirm),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 32.dp),
            contentPadding = PaddingValues(horizontal = 50.dp, vertical = 15.dp)
        )
    }
}

@Composable
fun GetCuisine(
    baseViewModel: BaseViewModel,
    onResponse: (Boolean, ArrayList<Cuisine>?) -> Unit
) {
    // Reading state here makes this composable recompose on every new value, and onResponse is
    // then called again for the current status.
    val cuisineState = baseViewModel.getCuisineList.collectAsState()

    // Keyed on Unit, so the fetch starts once each time GetCuisine enters composition, not on each
    // recomposition.
    LaunchedEffect(key1 = Unit, block = { baseViewModel.callFetchCuisineApi("1") })

    // A loading or null status does nothing and waits for the next state value.
    when (cuisineState.value?.status) {
        ApiResult.Status.SUCCESS -> {
            // The cast checks only that data is an ArrayList, because generic types are erased at
            // runtime; any other type gives null, and the screen then clears its list without
            // adding items.
            onResponse(true, cuisineState.value?.data as? ArrayList<Cuisine>)
        }

        ApiResult.Status.ERROR -> {
            // An error reports no list, so the screen keeps whatever cuisines it held before and
            // only stops fetching.
            onResponse(false, null)
        }

        else -> {

        }
    }
}
