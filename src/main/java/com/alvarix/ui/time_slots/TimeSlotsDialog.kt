/*
 * Two independent Compose pickers for TimeSlot values. InfiniteCircularList is a wheel: it shows a
 * list as if it had no ends, highlights the row that passes a fixed band and reports that row.
 * TimeSlotsDialog builds TimeSlot objects from the comma-separated time strings in a TimeSlots for
 * today, tomorrow and the day after, and lists them in a modal bottom sheet. The user taps a row,
 * and Confirm hands one slot to the caller. The chosen slot is the tapped one, else the
 * preselected one, else the first.
 */
package com.alvarix.ui.time_slots

import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.model.TimeSlot
import com.alvarix.model.TimeSlots
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.FredokaRegularFont
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.outline_grey
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.utils.formatMili
import java.text.ParseException
import java.util.Calendar

/**
 * Wheel-style picker that repeats items end to end. The list of items must not be empty, because
 * the start index divides by its size and every row takes an index modulo its size.
 * lastSelectedIndex holds the virtual index among Int.MAX_VALUE rows. onItemSelected gets that
 * index reduced modulo the list size.
 */
@Composable
fun InfiniteCircularList(
    itemHeight: Dp,
    numberOfDisplayedItems: Int = 6,
    items: List<TimeSlot>,
    initialItem: TimeSlot,
    itemScaleFact: Float = 1.2f,
    textStyle: TextStyle,
    textColor: Color,
    selectedTextColor: Color,
    onItemSelected: (index: Int, item: TimeSlot) -> Unit = { _, _ -> }
) {
    // Half a row's height in pixels. The selection band below is measured in these units.
    val itemHalfHeight = with(LocalDensity.current) { itemHeight.toPx() } / 2f
    val scrollState = rememberLazyListState()
    var lastSelectedIndex by remember { mutableStateOf(0) }
    // This copy only takes up a new list inside the LaunchedEffect. Rows therefore read the list
    // that was last applied together with its scroll position.
    var itemsState by remember { mutableStateOf(items) }

    // Runs again whenever a different items list arrives. It re-centres the wheel on initialItem.
    LaunchedEffect(key1 = items) {
        // Start near the middle of the virtually infinite list, aligned to a full cycle of items
        val startIndex = Int.MAX_VALUE / 2 / items.size
        // Worked example with 5 items and initialItem at position 2: Int.MAX_VALUE / 2 / 5 =
        // 214748364, times 5 = 1073741820, plus 2 = 1073741822. The start is a multiple of the
        // size, so the virtual index modulo the size equals the real index. If initialItem is
        // absent, indexOf gives -1 and the result lands one row before a cycle start, which is the
        // last item.
        var initialIndex = items.size * startIndex + items.indexOf(initialItem)
        if (initialIndex < 0) {
            initialIndex =
                items.size * startIndex + items.indexOf(items.firstOrNull() ?: initialItem).minus(1)
        }
        itemsState = items
        // Set before scrolling, so the starting row is highlighted at once and is not reported
        // again through onItemSelected when it reaches the band.
        lastSelectedIndex = initialIndex
        scrollState.scrollToItem(initialIndex, 0)
    }

    // The height fits exactly numberOfDisplayedItems rows. Snap fling settles each fling on a row
    // boundary, so one row at a time ends up in the selection band.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .height(itemHeight * numberOfDisplayedItems),
        state = scrollState,
        flingBehavior = rememberSnapFlingBehavior(lazyListState = scrollState)
    ) {
        // Int.MAX_VALUE virtual rows map back onto the real list by modulo. For example, with 5
        // items, row 1073741823 shows item 3.
        items(Int.MAX_VALUE) { index ->
            val actualIndex = index % itemsState.size
            val currentItem = itemsState[actualIndex]

            Box(
                modifier = Modifier
                    .background(
                        if (lastSelectedIndex == index) outline_grey else Color.Transparent,
                        RoundedCornerShape(8.dp)
                    )
                    .height(itemHeight)
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        val isSelected =
                            ((coordinates.parentLayoutCoordinates?.localPositionOf(
                                coordinates, Offset.Zero
                            ) ?: Offset.Zero).y - itemHalfHeight)
                                .let { itemY ->
                                    itemY > numberOfDisplayedItems * itemHalfHeight -
                                            itemHalfHeight && itemY < numberOfDisplayedItems * itemHalfHeight + itemHalfHeight
                                }
                        // Fires only when a new virtual row enters the band. Repeated layout
                        // passes of the same row do not report it again.
                        if (isSelected && lastSelectedIndex != index) {
                            onItemSelected(index % itemsState.size, currentItem)
                            lastSelectedIndex = index
                        }
                    },
                contentAlignment = Alignment.Center
            ) {

                var optionText = ""
                // A slot named "asap", in any letter case, gets the long label. Every other name
                // is shown as is.
                if (currentItem.name.equals("asap", false)) {
                    optionText = "As soon as possible"
                } else {
                    optionText = currentItem.name.toString()
                }

                val isSelected = lastSelectedIndex == index
                val textColor1 = if (isSelected) selectedTextColor else textColor
                // The explicit fontSize overrides the size in textStyle. The selected row is drawn
                // itemScaleFact times larger, 1.2 by default.
                Text(text = optionText, modifier = Modifier.fillMaxWidth(), color = textColor1, fontSize = if (isSelected) textStyle.fontSize * itemScaleFact else textStyle.fontSize, textAlign = TextAlign.Center, style = textStyle)
            }
        }
    }
}

/**
 * Bottom sheet listing selectable time slots. The caller gets the result through onDialogResult
 * and is asked to close through onDismiss. The RequiresApi level is declared on the function
 * itself. The sheet state is created fully expanded by default, with no partial step.
 */
@OptIn(ExperimentalMaterial3Api::class)
@RequiresApi(Build.VERSION_CODES.O)
@Composable
fun TimeSlotsDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    timeSlots: TimeSlots,
    selectedSlots: TimeSlot?,
    onDialogResult: (TimeSlot) -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    isOpenRestaurant: Boolean = false
) {
    // The row tapped in this dialog. It stays null until a tap and then takes priority on Confirm.
    var selectedItem by remember { mutableStateOf<TimeSlot?>(null) }
    // The same state list instance survives recomposition. It is emptied and refilled on every
    // pass, so the rows always follow the current timeSlots and isOpenRestaurant.
    val timeList = remember { mutableStateListOf<TimeSlot>() }
    timeList.clear()

    if (toNonNullString(timeSlots.today) != "") {
        val s = timeSlots.today!!
        // Today's entries are split on commas without trimming. Any spaces around an entry end up
        // in the name and the time.
        val array = s.split(",").toTypedArray()
        // The ASAP slot comes first, and only when isOpenRestaurant is true. Its time is "Asap",
        // and it has no plusDay set here.
        if (isOpenRestaurant) {
            val timeObject1 = TimeSlot()
            timeObject1.name = "As soon as possible"
            timeObject1.time = "Asap"
            timeObject1.day = "Today"
            timeObject1.date = formatMili(System.currentTimeMillis(), "yyyy-MM-dd")
            timeList.add(timeObject1)
        }
        for (item in array) {
            // The current date is read again for each entry, formatted as yyyy-MM-dd.
            val date = formatMili(Calendar.getInstance().timeInMillis, "yyyy-MM-dd")
            val timeObject1 = TimeSlot()
            if (toNonNullString(item) != "") {
                // The row label is built from the raw entry text, for example "Today at 10:30".
                timeObject1.name = "Today at $item"
                try {
                    timeObject1.time = item
                    timeObject1.date = date
                    timeObject1.day = "Today"
                    timeObject1.plusDay = 0
                    timeList.add(timeObject1)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
        }
    }

    if (toNonNullString(timeSlots.tomorrow) != "") {
        val tomorrow = timeSlots.tomorrow
        val stringList = if (tomorrow != null) {
            // Tomorrow's entries are trimmed, and empty pieces are dropped. An input like "10:00,
            // ,11:00" gives two slots.
            tomorrow.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        } else {
            emptyList()
        }

        for (item in stringList) {

            val calendar = Calendar.getInstance()
            // Adding one calendar day rolls over month and year ends. For example, 31 December
            // becomes 1 January of the next year.
            calendar.add(Calendar.DATE, 1)
            val date = formatMili(calendar.timeInMillis, "yyyy-MM-dd")

            val timeObject1 = TimeSlot()

            if (toNonNullString(item) != "") {
                timeObject1.name = "Tomorrow at $item"
                try {
                    timeObject1.time = item
                    timeObject1.day = "Tomorrow"
                    timeObject1.date = date
                    timeObject1.plusDay = 1
                    timeList.add(timeObject1)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
        }
    }

    if (toNonNullString(timeSlots.dayaftertomorrow) != "") {
        val dayaftertomorrow = timeSlots.dayaftertomorrow
        val stringList = if (dayaftertomorrow != null) {
            // Same trimming and filtering as for tomorrow. Unlike the blocks above, the loop below
            // has no per-item blank check, because the filter has already removed blanks.
            dayaftertomorrow.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        } else {
            emptyList()
        }

        for (item in stringList) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, 2)

            val date = formatMili(calendar.timeInMillis, "yyyy-MM-dd")

            // This day's label is its date as dd/MM/yyyy rather than a word. The name then reads
            // like "dd/MM/yyyy at 14:00", while date keeps yyyy-MM-dd for matching.
            val date1 = formatMili(calendar.timeInMillis, "dd/MM/yyyy")

            val timeObject1 = TimeSlot()
            timeObject1.name = "$date1 at $item"
            try {
                timeObject1.time = item
                timeObject1.day = date1.toString()
                timeObject1.date = date
                timeObject1.plusDay = 2
                timeList.add(timeObject1)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
    }

    // The sheet has a transparent container and no drag handle. The white rounded panel below
    // supplies the visible surface, and the scrim dims the rest of the screen by half.
    CustomModalBottomSheet(
        onDismiss,
        sheetState,
        containerColor = tranparent,
        modifier = Modifier,
        dragHandle = null,
        scrimColor = Color.Black.copy(alpha = 0.5f),

        ) {
        // Bottom alignment keeps the panel at the screen's lower edge. Navigation bar and IME
        // insets lift it above those bars.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .imePadding()
                .background(tranparent),
            contentAlignment = Alignment.BottomCenter
        ) {

            Column(
                modifier = modifier
                    .background(
                        Color.White, shape = RoundedCornerShape(
                            topStart = 20.dp, topEnd = 20.dp
                        )
                    )
            ) {
                HeaderViewWithCenterTitleAndBack(
                    modifier = modifier.padding(horizontal = 10.dp),
                    title = "Select Date & Time",
                    textAlign = TextAlign.Center,
                    showBackButton = true,
                    onBackClick = { onDismiss() },
                    fontSize = 24.sp,
                    fontWeight = FontWeight(800),
                    fontFamily = FredokaRegularFont
                )

                MarginVertical(margin = 10)

                // The list gets weight 1 so that a long list scrolls in the remaining space. The
                // header and buttons keep their height.
                if (timeList.size > 0) {
                    LazyColumn(
                        modifier = modifier
                            .padding(horizontal = 16.dp)
                            .weight(1f)
                    ) {
                        // All slots are drawn inside this single lazy item as a plain loop. Rows
                        // are therefore composed together, not lazily one by one. The argument
                        // passed here is the item's key.
                        item(timeList.chunked(7)) {
                            // -1 means nothing has been tapped yet. It is a list index into
                            // timeList, remembered within this item.
                            var selectedTimeIndex by remember { mutableStateOf(-1) }
                            timeList.forEachIndexed { index, time ->
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            selectedTimeIndex = index
                                            selectedItem = time
                                        }
                                ) {
                                    // A tapped row wins. Before any tap, the row whose time and
                                    // date both match selectedSlots, ignoring case, is shown as
                                    // selected. Only date and time are compared, not the day label
                                    // or name.
                                    val isSelected =
                                        index == selectedTimeIndex || (selectedTimeIndex == -1 && selectedSlots != null && selectedSlots.time.equals(
                                            time.time, true
                                        ) && selectedSlots.date.equals(
                                            time.date, true
                                        ))
                                    Box(
                                        modifier = Modifier
                                            .background(
                                                if (isSelected) outline_grey else Color.Transparent,
                                                RoundedCornerShape(8.dp)
                                            )
                                            .padding(vertical = 10.dp)
                                            .fillMaxWidth(),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Text(
                                            text = "${time.name}",
                                            modifier = Modifier.fillMaxWidth(),
                                            color = if (isSelected) mateBlack else grey,
                                            fontSize = if (isSelected) 18.sp * 1.2f else 18.sp,
                                            textAlign = TextAlign.Center,
                                            style = TextStyle(
                                                fontFamily = GilroyMediumBoldFont,
                                                fontWeight = FontWeight.W400,
                                                fontSize = 18.sp
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // With no slots, nothing is listed and only the log line is written. Confirm
                    // then only closes the sheet.
                    Log.e("TimeSlotsDialog", "timeList is null or empty")
                }

                MarginVertical(margin = 10)

                Row(
                    modifier = modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = 20.dp, vertical = 20.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Cancel only asks the caller to dismiss. No result is delivered.
                    TextButton(
                        onClick = onDismiss,
                        contentPadding = PaddingValues(horizontal = 30.dp)
                    ) {
                        Text(text = "Cancel")
                    }

                    MarginHorizontal(margin = 20)

                    Row(
                        modifier = modifier
                            .background(PrimaryColor, RoundedCornerShape(40.dp))
                            .padding(horizontal = 20.dp)
                            .clickable {
                                if (selectedItem != null) {
                                    onDialogResult(selectedItem!!)
                                    onDismiss()
                                } else {
                                    if (selectedSlots == null) {
                                        // firstOrNull keeps an empty list from throwing. In that
                                        // case no result is sent, and only onDismiss runs.
                                        timeList.firstOrNull()?.let { onDialogResult(it) }
                                        onDismiss()
                                    } else {
                                        // With no tap, the preselected slot passed in is returned
                                        // unchanged, even if it is not among the slots listed.
                                        onDialogResult(selectedSlots)
                                        onDismiss()
                                    }
                                }
                            },
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CommonTextViewSize16(
                            modifier = modifier.padding(horizontal = 8.dp, vertical = 14.dp),
                            text = "Confirm",
                            fontSize = 18.sp,
                            color = white,
                            fontFamily = GilroySemiFont
                        )
                    }
                }
            }
        }
    }

}
