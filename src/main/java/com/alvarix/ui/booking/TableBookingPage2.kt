/*
 * Runs the date-and-time step of a table reservation inside a modal bottom sheet. Picking a date
 * in a DatePickerDialog raises callTimeSlotApi. A LaunchedEffect then asks the view model for that
 * day's slots, and the LiveData result is read during composition only while fetchTimeSlots is
 * set. A successful result's comma-separated slot string is split, bucketed by classifyTimes into
 * Morning, Lunch, Evening and Dinner, and drawn as TimeSlotSection rows of BookingTimes chips.
 * Date, time, category and nextPage live in MutableState holders shared with the slot handlers and
 * the Continue action; while nextPage is true, TableBookingPage3 is composed with the time as
 * "category | time".
 */
package com.alvarix.ui.booking

import android.app.DatePickerDialog
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.ui.common_widget.CommonButton14
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.lightgrey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.outline_grey
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.utils.currentDate
import com.alvarix.utils.formatDate
import com.alvarix.utils.getMonthName
import com.alvarix.utils.showCustomToast
import com.alvarix.data.ApiResult.Status
import com.alvarix.model.TimeSlotResponse
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Draws one slot as a rounded, clickable chip and hands its own text back on tap. Selection only
 * changes colours: bgColor feeds the text colour, containerColor the fill and textColor the
 * border. A selected chip therefore shows primary text and border over a 10% primary fill, and an
 * unselected one shows dark text on white inside a light grey border.
 */
@Composable
fun BookingTimes(
    slots: String,
    modifier: Modifier = Modifier,
    isSelect: Boolean = false,
    onItemClick: (String) -> Unit,
) {

    val bgColor = if (isSelect) {
        colorResource(id = R.color.primary_color)
    } else colorResource(id = R.color.black_1C1C1C)

    val containerColor = if (isSelect) {
        colorResource(id = R.color.primary_color).copy(alpha = 0.1f)
    } else colorResource(id = R.color.white)

    val textColor = if (isSelect) {
        colorResource(id = R.color.primary_color)
    } else colorResource(id = R.color.grey_BBBBBB)

    // The end padding sits outside the border and spaces neighbouring chips apart. The inner
    // padding comes after clickable, so the whole filled pill is the tap target.
    CommonTextViewSize14(
        modifier = Modifier
            .padding(end = 10.dp)
            .border(0.5.dp, textColor, RoundedCornerShape(20.dp))
            .background(containerColor, RoundedCornerShape(20.dp))
            .clickable {
                onItemClick(slots)
            }
            .padding(horizontal = 16.dp, vertical = 10.dp),
        text = slots.toNonNullString(),
        fontWeight = FontWeight.SemiBold,
        color = bgColor
    )
}

/**
 * Hosts the date and time selection sheet. When fromPreview is true, the screen reopens with
 * pSelectedDate and a selectTime in "category | time" form, and that string must contain " | "
 * because both halves are read by index at start-up. Otherwise the date starts as today in
 * dd-MMM-yyyy and no slot is chosen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TableBookingPage2(
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    navController: NavController? = null,
    baseViewModel: BaseViewModel = hiltViewModel(),
    restaurantId: String,
    restaurantName: String,
    guest: Int,
    name: String? = null,
    email: String? = null,
    phone: String? = null,
    fromPreview: Boolean = false,
    pSelectedDate: String = "",
    selectTime: String = "",
    onDismiss: () -> Unit = {},
    onTimeUpdate: (String, String) -> Unit = { _, _ ->
    },
    modifier: Modifier = Modifier
) {
    MyApp.ourInstance.myPreferences
    // remember keeps this initial value across recompositions, so later changes to pSelectedDate
    // don't reset it; the holder itself is shared with the Continue action.
    val selectedDateState = remember {
        mutableStateOf(
            if (fromPreview) pSelectedDate else currentDate(
                "dd-MMM-yyyy"
            )
        )
    }
    var selectedDate by selectedDateState
    // Starts true so nothing is listed until the first result arrives; LOADING sets it again, and
    // SUCCESS and ERROR clear it.
    var showLoader by remember {
        mutableStateOf(true)
    }

    // Gates the processing of bookingTimeSlots. It is raised after a request and cleared once
    // SUCCESS or ERROR is handled, so a result the LiveData still holds isn't reapplied on every
    // recomposition.
    var fetchTimeSlots by remember {
        mutableStateOf(false)
    }

    // Starting as true makes the LaunchedEffect below request slots for the initial date on first
    // composition.
    var callTimeSlotApi by remember {
        mutableStateOf(true)
    }

    // The bar begins at 30% and moves to 60% once a slot is tapped; the holder, not the float,
    // goes to the progress provider.
    val progressState = remember {
        mutableFloatStateOf(0.30f)
    }
    var progress by progressState

    // With fromPreview, index 1 of the split is the time and index 0, read below, is the category:
    // "Dinner | 08:00 PM" gives "08:00 PM" and "Dinner".
    val selectedTimeState = remember {
        mutableStateOf(if (fromPreview) selectTime.split(" | ")[1] else "")
    }
    var selectedTime by selectedTimeState

    var timeSlotModel by remember {
        mutableStateOf("")
    }

    var bookingCloseReason by remember {
        mutableStateOf("")
    }

    val nextPageState = remember {
        mutableStateOf(false)
    }
    var nextPage by nextPageState

    // Flat list of trimmed slot strings for the current date; it is cleared on LOADING and
    // refilled on SUCCESS before classifyTimes reads it.
    val availableTime = remember {
        mutableStateListOf<String>()
    }

    val selectedCategoryState = remember {
        mutableStateOf<String?>(if (fromPreview) selectTime.split(" | ")[0] else null)
    }
    val selectedCategory by selectedCategoryState

    // Null until the first successful result, and the slot list draws nothing for null.
    var categorizedTimes by remember { mutableStateOf<Map<String, List<String>>?>(null) }

    val context = LocalContext.current
    // Today's fields seed the dialog's starting day. calendar is set to now again just before
    // minDate reads it, so earlier days can't be picked.
    val calendar = Calendar.getInstance()

    val year = calendar.get(Calendar.YEAR)
    val month = calendar.get(Calendar.MONTH)
    val day = calendar.get(Calendar.DAY_OF_MONTH)

    // The latest pickable day is four months from now.
    val maximumAllowedDate = Calendar.getInstance()
    maximumAllowedDate.add(Calendar.MONTH, 4)

    calendar.time = Date()
    // remember creates the dialog once, so the apply block moves the picker to selectedDate only
    // at creation; after that the dialog keeps whatever day the user last chose.
    val mDatePickerDialog = remember {
        DatePickerDialog(
            context,
            { _, mYear: Int, mMonth: Int, mDay: Int ->
                selectedTime = ""
                // The dialog's month is zero-based and goes to getMonthName as is. Together with
                // clearing selectedTime just above, which drops a slot that may not exist on the
                // new date, raising callTimeSlotApi makes the LaunchedEffect fetch slots for this
                // date.
                selectedDate = "$mDay-${mMonth.getMonthName()}-$mYear"
                callTimeSlotApi = true
            }, year, month, day
        ).apply {
            datePicker.minDate = calendar.timeInMillis
            datePicker.maxDate = maximumAllowedDate.timeInMillis
            // Each field is pulled out of selectedDate by reformatting the dd-MMM-yyyy string, and
            // a null from formatDate falls back to 0.
            val day =
                formatDate(
                    selectedDate,
                    "dd-MMM-yyyy",
                    "dd"
                )?.toInt()
                    ?: 0
            val year =
                formatDate(
                    selectedDate,
                    "dd-MMM-yyyy",
                    "yyyy"
                )
                    ?.toInt()
                    ?: 0

            // "MM" yields 1 to 12 while DatePicker months run 0 to 11, hence month - 1 below: a
            // Mar date gives 3 and is shown as index 2.
            val month =
                formatDate(
                    selectedDate,
                    "dd-MMM-yyyy",
                    "MM"
                )?.toInt()
                    ?: 0

            this.datePicker.updateDate(year, month - 1, day)
        }
    }

    // Keyed on callTimeSlotApi, so the block runs again each time that flag changes value. It
    // requests slots for the current selectedDate and opens the fetchTimeSlots gate.
    LaunchedEffect(callTimeSlotApi) {
        baseViewModel.getBookingTimeSlots(restaurantId, selectedDate)
        fetchTimeSlots = true
        callTimeSlotApi = false
    }

    // LiveData from the view model, read as Compose state; null until it first emits.
    val bookingTimeSlots by baseViewModel.bookingTimeSlots.observeAsState(null)

    // Results are handled in the composition body, not in an effect, so the state writes in each
    // branch cause another recomposition. Clearing fetchTimeSlots stops the same result from being
    // handled again.
    if (fetchTimeSlots) {
        bookingTimeSlots?.let {
            when (it.status) {
                // loading
                Status.LOADING -> {
                    // Emptying the list while loading keeps the previous date's slots from showing
                    // under the new one.
                    availableTime.clear()
                    showLoader = true
                }

                // loaded
                Status.SUCCESS -> {
                    (it.data as TimeSlotResponse?)?.let { data ->
                        timeSlotModel = data.booking!!
                        // The message becomes the text shown when the response offers no times.
                        bookingCloseReason = data.message.toNonNullString()
                        // An empty booking string skips the refill and leaves availableTime as
                        // LOADING left it.
                        if (timeSlotModel.toNonNullString() != "") {
                            availableTime.clear()
                            // For "07:00 PM, 07:30 PM," the split gives three parts; trimming and
                            // dropping the empty tail leaves two slots.
                            availableTime.addAll(
                                timeSlotModel.split(",").map { it.trim() }
                                    .filter { it.isNotEmpty() }.toList())
                        }
                        // Rebuilt from the whole list on each success, so the sections always
                        // match the current date's slots.
                        categorizedTimes = classifyTimes(availableTime)
                    }
                    // Cleared even when data is null, so the loader never stays up after a
                    // SUCCESS.
                    showLoader = false
                    fetchTimeSlots = false
                }

                // failed
                Status.ERROR -> {
                    // Resets the gate as SUCCESS does; the list stays as LOADING cleared it and
                    // the error text goes to a toast.
                    showLoader = false
                    fetchTimeSlots = false
                    context.showCustomToast(it.message.toString())
                }
            }
        }
    }

    // Composed beside the sheet rather than in place of it. Its onDismiss only lowers nextPage,
    // returning here with date, time and category still in their holders.
    if (nextPage) {
        TableBookingPage3(
            name = name,
            email = email,
            phone = phone,
            guest = guest,
            selectedDate = selectedDate,
            noOfPersion = 1,
            selectedTime = "$selectedCategory | $selectedTime",
            navController = navController,
            restaurantId = restaurantId,
            baseViewModel = baseViewModel,
            restaurantName = restaurantName,
            onDismiss = {
                nextPage = false
            }
        )
    }

    // The sheet container is transparent and has no drag handle. The white rounded-top Column
    // inside supplies the visible surface, and a dismiss through the scrim calls onDismiss.
    CustomModalBottomSheet(
        onDismiss = {
            onDismiss()
        },
        sheetState = sheetState,
        containerColor = tranparent,
        modifier = Modifier,
        dragHandle = null,
        scrimColor = Color.Black.copy(alpha = 0.5f)
    ) {
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .navigationBarsPadding()
                .imePadding()
                .background(tranparent),
            contentAlignment = Alignment.BottomCenter
        ) {
            Column(
                modifier = modifier.background(
                    Color.White,
                    RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                )
            ) {
                // Back only calls onDismiss, and no state here is reset.
                HeaderViewWithCenterTitleAndBack(
                    modifier = modifier.padding(start = 20.dp, end = 20.dp),
                    title = "Reserve a table",
                    showBackButton = true,
                    showDivider = false,
                    onBackClick = {
                        onDismiss()
                    },
                    fontSize = 24.sp
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CommonTextViewSize16(
                        text = stringResource(id = R.string.select_date),
                        fontWeight = FontWeight.Medium,
                        color = black,
                        fontFamily = GilroySemiFont
                    )

                    Row(
                        modifier = modifier
                            .defaultMinSize(minWidth = 50.dp)
                            .padding(horizontal = 4.dp, vertical = 4.dp)
                            .clip(RoundedCornerShape(40.dp))
                            .border(BorderStroke(1.dp, grey), RoundedCornerShape(40.dp))
                            .clickable {
                                // Opens the remembered dialog, so it reappears on the last chosen
                                // day.
                                mDatePickerDialog.show()
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CommonTextViewSize14(
                            modifier = modifier.padding(horizontal = 10.dp, vertical = 8.dp),
                            text = selectedDate,
                            fontWeight = FontWeight.Medium,
                            color = black,
                            fontFamily = GilroySemiFont,
                            textAlign = TextAlign.Center
                        )

                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow_down),
                            contentDescription = "Trailing Icon",
                            modifier = modifier.padding(8.dp)
                        )
                    }
                }

                HorizontalDivider(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 16.dp),
                    thickness = 1.dp,
                    color = outline_grey
                )

                // weight(1f) lets the slot list take the height left after the header, date row,
                // progress bar and button.
                LazyColumn(
                    modifier = modifier
                        .padding(start = 20.dp, top = 8.dp, end = 20.dp)
                        .weight(1f)
                ) {
                    // Nothing is listed while a request is loading.
                    if (!showLoader) {
                        // An empty slot string means the response gave no times. The closing
                        // reason is then shown as one highlighted chip that does nothing on tap.
                        if (timeSlotModel.toNonNullString() == "") {
                            item {
                                BookingTimes(
                                    slots = bookingCloseReason,
                                    modifier = modifier,
                                    isSelect = true,
                                    onItemClick = {}
                                )
                            }
                        } else {
                            // Each category becomes one LazyColumn item; empty ones still become
                            // items, but TimeSlotSection draws nothing for them. Any key other
                            // than Morning, Lunch and Evening gets the Dinner handler.
                            categorizedTimes?.forEach { (category, times) ->
                                item {
                                    // Each category's handler stores its own name and the time.
                                    val onSlotSelect = when (category) {
                                        "Morning" -> TableBookingPage2MorningSlotSelect(selectedCategoryState, selectedTimeState)
                                        "Lunch" -> TableBookingPage2LunchSlotSelect(selectedCategoryState, selectedTimeState)
                                        "Evening" -> TableBookingPage2EveningSlotSelect(selectedCategoryState, selectedTimeState)
                                        else -> TableBookingPage2DinnerSlotSelect(selectedCategoryState, selectedTimeState)
                                    }
                                    // isSelected limits highlighting to the category last chosen,
                                    // so a pick in one section unhighlights chips in the others.
                                    TimeSlotSection(
                                        title = category,
                                        times = times,
                                        isSelected = selectedCategory == category,
                                        selectTime = selectedTime,
                                        onSelect = {
                                            onSlotSelect(it)
                                            progress = 0.6f
                                        }
                                    )
                                }
                            }
                        }
                    }
                }

                // Reflects progressState, which a slot tap raises from 0.30 to 0.6.
                LinearProgressIndicator(
                    progress = TableBookingPage2ProgressProvider(progressState),
                    modifier = modifier.fillMaxWidth(),
                    color = PrimaryColor,
                    trackColor = lightgrey
                )

                Card(
                    colors = CardDefaults.cardColors(containerColor = white),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
                ) {
                    // The Continue action receives the state holders rather than their values.
                    // Through them it can read the date, time and category current when it runs,
                    // and it can set nextPage.
                    CommonButton14(
                        onClick = TableBookingPage2ConfirmAction(
                            fromPreview, onTimeUpdate, onDismiss, context,
                            selectedDateState, selectedTimeState, selectedCategoryState, nextPageState
                        ),
                        text = "Continue",
                        modifierButton = modifier
                            .fillMaxWidth()
                            .padding(
                                start = 12.dp, end = 12.dp, top = 12.dp
                            )
                    )
                }
            }
        }
    }
}

/**
 * Checks the date first, then the time, and stops at the first blank one, so at most one toast
 * appears. Returns true only when both hold text.
 */
internal fun isValid(context: Context, selectedDate: MutableState<String>, selectedTime: MutableState<String>): Boolean {
    if (selectedDate.value.toNonNullString() == "") {
        context.showCustomToast("Please select reservation date")
        return false
    } else if (selectedTime.value.toNonNullString() == "") {
        context.showCustomToast("Please select reservation time")
        return false
    }
    return true
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TimeSlotSection(
    title: String,
    times: List<String>,
    isSelected: Boolean,
    selectTime: String = "",
    onSelect: (String) -> Unit,
) {
    // A category with no slots draws neither its title nor any chips.
    if (times.isNotEmpty()) {
        CommonTextViewSize14(
            modifier = Modifier.padding(vertical = 10.dp),
            text = title,
            color = mateBlack,
            fontWeight = FontWeight.SemiBold
        )
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(1.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Holds the tap position for this section. It only shows while isSelected holds, so a
            // pick in another section hides it without resetting it. The second test also
            // highlights a time passed in, trimmed and compared without case, so " 08:00 pm"
            // matches the chip "08:00 PM".
            var selectedIndex by remember { mutableIntStateOf(-1) }
            times.forEachIndexed { index, slot ->
                // A slot is highlighted when it was tapped here or matches the preselected time
                val isSlotSelected = (selectedIndex == index && isSelected) ||
                        (selectTime.trim().equals(slot, ignoreCase = true) && isSelected)
                BookingTimes(
                    slots = slot,
                    modifier = Modifier,
                    isSelect = isSlotSelected,
                    onItemClick = {
                        selectedIndex = index
                        onSelect(slot)
                    }
                )
            }
        }
    }
}

/**
 * Buckets slot strings by time of day. All four keys are present even when empty, and the map
 * keeps insertion order Morning, Lunch, Evening, Dinner, which fixes the order the sections are
 * listed in.
 */
fun classifyTimes(timeList: List<String>): Map<String, List<String>> {
    val categories = mutableMapOf(
        "Morning" to mutableListOf<String>(),
        "Lunch" to mutableListOf<String>(),
        "Evening" to mutableListOf<String>(),
        "Dinner" to mutableListOf<String>()
    )

    // AM/PM markers are read in English, whatever the device locale. A slot string whose marker
    // doesn't match that locale fails to parse.
    val format = SimpleDateFormat("hh:mm a", Locale.ENGLISH)

    // Because the pattern holds only a time, every boundary and slot parses onto the same
    // reference day, so before and after compare time of day alone.
    val morningStart = format.parse("06:00 AM")!!
    val lunchStart = format.parse("12:00 PM")!!
    val eveningStart = format.parse("04:59 PM")!!
    val dinnerStart = format.parse("07:59 PM")!!

    for (timeStr in timeList) {
        // parse throws for a string that doesn't fit the pattern, and the !! covers a null result,
        // so every slot must be in hh:mm a form.
        val time = format.parse(timeStr)!!

        // Branches are tried in order, and before and after are both strict. Morning has no lower
        // bound, so 05:30 AM is Morning. 12:00 PM isn't before lunchStart but lies between 06:00
        // AM and 04:59 PM, so it is Lunch. 05:30 PM falls between the evening and dinner starts,
        // so it is Evening, and 08:00 PM fails all three tests and is Dinner.
        when {
            time.before(lunchStart) -> categories["Morning"]?.add(timeStr)
            time.after(morningStart) && time.before(eveningStart) -> categories["Lunch"]?.add(timeStr)
            time.after(eveningStart) && time.before(dinnerStart) -> categories["Evening"]?.add(
                timeStr
            )

            else -> categories["Dinner"]?.add(timeStr)
        }
    }

    // The mutable map goes out under the read-only Map type, with the lists filled here.
    return categories
}
