/*
 * Gathers shared helpers: Compose modifiers for debounced or ripple-free clicks, shimmer, fading
 * edges and scrollbars; date parsing and formatting built on SimpleDateFormat and java.time; Gson
 * helpers for JSON and navigation arguments; and Play Services location-settings checks. The
 * functions keep no state of their own. Composable state lives in the composition through
 * remember, rememberSaveable or composed. The location helpers form a chain: getLocationRequest
 * feeds getLocationBuilder, and getLocationTask checks the built request through
 * getSettingsClient. Functions marked @Composable must be called during composition; the others
 * can run anywhere.
 */
@file:JvmName("ExtensionsKt")

package com.alvarix.utils

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.SystemClock
import android.util.Base64
import android.util.Log
import android.widget.Toast
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alvarix.model.FilterHomeModel
import com.alvarix.model.SiteSettings
import com.alvarix.model.SortFilterType
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.PrimaryColor
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.IOException
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.ahmadhamwi.tabsync_compose.findFullyVisibleItemIndex
import com.ahmadhamwi.tabsync_compose.TabSyncState

@Composable
public fun Context.ProgressAnimateValue(): Float {
    // Animates from 0 to 1 over 900 ms and repeats forever, jumping back to 0 each cycle under the
    // default restart mode. Reading the delegated value makes the caller recompose on every frame.
    val progress by rememberInfiniteTransition(label = "").animateFloat(
        initialValue = 0.0f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(tween(900)),
        label = ""
    )
    return progress
}

public fun convertStringDateToDate(dateString: String?, pattern: String?): Date {
    val format: DateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    // Starts as the current moment, so a string that fails to parse yields now instead of an
    // error.
    var date = Date()
    try {
        date = format.parse(dateString)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return date
}

public fun MyPreferences.currencySymbol(): String {
    // When getSiteSetting returns null, a fixed fallback symbol is used. Otherwise the setting is
    // read a second time and its site_currency is passed through toNonNullString.
    return if (getSiteSetting() == null) {
        "\u00a3"
    } else {
        val siteSetting: SiteSettings? = getSiteSetting()
        siteSetting!!.site_currency.toNonNullString()
    }
}

@Composable
public fun Modifier.debounceClickable(
    debounceTime: Long = 1000L,
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier {
    // composed gives each modified element its own remembered timestamp from debounced, so two
    // buttons using this modifier do not block each other. A null indication means no ripple is
    // drawn on press.
    return composed {
        val clickable = debounced(onClick, debounceTime)
        this.clickable(
            interactionSource = null,
            indication = null,
            enabled = enabled,
            onClick = { clickable() }
        )
    }
}

/** Wraps [onClick] so that clicks arriving within [debounceTime] ms of the previous one are ignored. */
@Composable
public fun debounced(onClick: () -> Unit, debounceTime: Long = 1000L): () -> Unit {
    // Held in remember, so the timestamp survives recomposition but starts at 0 again if the
    // caller leaves and re-enters the composition.
    var lastTimeClicked by remember { mutableStateOf(0L) }
    val onClickLambda: () -> Unit = {
        val now = SystemClock.uptimeMillis()
        if (now - lastTimeClicked > debounceTime) {
            onClick()
        }
        lastTimeClicked = now
    }
    return onClickLambda
}

public fun File.encodeImageToBase64(): String {
    // Reads the whole file into memory; NO_WRAP keeps the Base64 output on one line with no line
    // breaks.
    val bytes = readBytes()
    return Base64.encodeToString(bytes, Base64.NO_WRAP)
}

public fun Modifier.fadingEdge(brush: Brush): Modifier {
    // The offscreen layer makes the DstIn blend mask only this content, not whatever lies behind
    // it.
    return graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
        .drawWithContent {
            drawContent()
            // DstIn keeps the content where the brush is opaque and erases it where the brush is
            // transparent. For example, a vertical gradient from transparent to black fades out
            // the top edge.
            drawRect(brush = brush, blendMode = BlendMode.DstIn)
        }
}

public fun Float.format(): String {
    // Uses the default locale, so 3.14159f gives "3.14", or "3,14" in a locale that uses a decimal
    // comma.
    return String.format("%.2f", this)
}

public fun formatDate(date: String?, desireFormat: String?): String? {
    // The input pattern is fixed to yyyy-MM-dd. A ParseException gives null instead of a date
    // string.
    val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val outputFormat: DateFormat = SimpleDateFormat(desireFormat, Locale.getDefault())
    return try {
        outputFormat.format(inputFormat.parse(date))
    } catch (e: ParseException) {
        e.printStackTrace()
        null
    }
}

public fun formatMili(millis: Long, pattern: String?): String {
    // The millis are formatted in the device time zone and default locale.
    return SimpleDateFormat(pattern, Locale.getDefault()).format(millis)
}

public fun formatMiliWithCaps(millis: Long, pattern: String?): String {
    // Locale.US fixes month and day names and digits whatever the device language is.
    return SimpleDateFormat(pattern, Locale.US).format(millis)
}

public fun formatTimestampZulu(timestamp: String?, desireFormat: String?): String? {
    var formatted: String? = null
    if (timestamp == null) {
        return null
    }
    // A null timestamp or a parse failure returns null.
    // Read up to whole seconds in UTC; the trailing fraction and 'Z' are left unparsed.
    val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    // Parsing in UTC while the output formatter uses the device zone moves the clock time, e.g.
    // 23:30 UTC shows as 00:30 the next day at UTC+1.
    inputFormat.timeZone = TimeZone.getTimeZone("UTC")
    val outputFormat: DateFormat = SimpleDateFormat(desireFormat, Locale.getDefault())
    try {
        formatted = outputFormat.format(inputFormat.parse(timestamp))
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return formatted
}

public inline fun <reified T> String?.fromJson(): T? {
    if (this != null && this.length != 0) {
        // An anonymous TypeToken subclass keeps the full generic type of T, so a call such as
        // fromJson<List<Item>>() builds Item objects rather than raw maps. A new Gson is created
        // on each call.
        return Gson().fromJson(this, object : TypeToken<T>() {}.type)
    }
    return null
}

public fun Context.getAddressByLocation(latitude: Double, longitude: Double): Address? {
    try {
        // Asks for at most one result. The call is synchronous, and a null or empty list falls
        // through to return null.
        val addresses = Geocoder(this, Locale.getDefault()).getFromLocation(latitude, longitude, 1)
        if (addresses != null && addresses.size > 0) {
            return addresses[0]
        }
    } catch (e: IOException) {
        val message = e.message
        Log.e("tag", message!!)
    }
    return null
}

public fun getCurrentUTCTime(pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
    val utcTime = Instant.now()
    // withZone is needed because an Instant has no calendar fields of its own. Here it supplies
    // them in UTC.
    val formatter = DateTimeFormatter.ofPattern(pattern).withZone(ZoneOffset.UTC)
    return formatter.format(utcTime)
}

/**
 * Case does not matter when matching the input words. Each branch returns yyyy-MM-dd; any input it
 * does not recognise gives an empty string.
 */
public fun getDeliveryDate(day: String?): String {
    val calendar = Calendar.getInstance()
    val dayAfterTomorrowCalendar = Calendar.getInstance()
    dayAfterTomorrowCalendar.add(Calendar.DATE, 2)
    // The date two days ahead is also accepted in dd/MM/yyyy form. Lowercasing such a string
    // leaves it unchanged, so it can match the fourth branch.
    val dayAfterTomorrow = formatMili(dayAfterTomorrowCalendar.timeInMillis, "dd/MM/yyyy")
    val lowerDay = day?.lowercase(Locale.getDefault())
    return if (lowerDay == "today") {
        formatMili(System.currentTimeMillis(), "yyyy-MM-dd")
    } else if (lowerDay == "tomorrow") {
        calendar.add(Calendar.DATE, 1)
        formatMili(calendar.timeInMillis, "yyyy-MM-dd")
    } else if (lowerDay == "day after tomorrow") {
        calendar.add(Calendar.DATE, 2)
        formatMili(calendar.timeInMillis, "yyyy-MM-dd")
    } else if (lowerDay == dayAfterTomorrow) {
        calendar.add(Calendar.DATE, 2)
        formatMili(calendar.timeInMillis, "yyyy-MM-dd")
    } else {
        ""
    }
}

public fun getLocationBuilder(): LocationSettingsRequest.Builder {
    return LocationSettingsRequest.Builder().addLocationRequest(getLocationRequest())
}

public fun getLocationRequest(): LocationRequest {
    // Asks for high-accuracy updates every 10 s, no more often than every 5 s, delivered at most
    // 10 s late. It does not wait for an accurate first fix.
    return LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000L)
        .setMinUpdateIntervalMillis(5000L)
        .setMaxUpdateDelayMillis(10000L)
        .setWaitForAccurateLocation(false)
        .build()
}

public fun Context.getLocationTask(): Task<LocationSettingsResponse> {
    // checkLocationSettings tests the device's current location settings against this request;
    // callers read the outcome from the returned Task.
    return this.getSettingsClient().checkLocationSettings(getLocationBuilder().build())
}

public fun Context.getSettingsClient(): SettingsClient {
    return LocationServices.getSettingsClient(this)
}

public fun FilterHomeModel.isFilterApplied(): Boolean {
    val isApplied: Boolean
    // Returns false only when all five fields hold these defaults. Any one difference counts as
    // applied, e.g. rating 4.0 with everything else at default.
    if (this.sortBy == SortFilterType.NONE && this.rating == 0.0f && this.maxDistanceIndex == -1 && this.filterListId.isEmpty() && this.maxDistance == 0.0f) {
        isApplied = false
    } else {
        isApplied = true
    }
    Log.e("isAppliedisApplied", "isApplied $isApplied")
    return isApplied
}

/** Digits with at most one decimal point; an empty string counts as a number. */
public fun String.isNumber(): Boolean {
    var dotCount = 0
    // Post-increment lets the first dot pass, because it compares 0 and then counts, and rejects
    // the second. So "1.5" passes, "1.2.3" fails, and all stops at the first rejected character.
    return all { ch -> ch in '0'..'9' || (ch == '.' && dotCount++ < 1) }
}

@Composable
public fun keyboardController(): SoftwareKeyboardController? {
    return LocalSoftwareKeyboardController.current
}

@Composable
public fun lazyListTabSyncs(
    syncedIndices: List<Int>,
    lazyListState: LazyListState = rememberLazyListState(),
    tabsCount: Int? = null,
    smoothScroll: Boolean = true
): TabSyncState {
    // A null tabsCount skips the check; otherwise there must be at least one synced index per tab.
    require(tabsCount == null || tabsCount <= syncedIndices.size) {
        "The tabs count is out of the bounds of the syncedIndices list provided. Either add an index to syncedIndices that corresponds to an item to your lazy list, or remove your excessive tab"
    }

    // Holds the tab position, not the item index, and uses plain remember, so it starts again at 0
    // after the state is recreated.
    var selectedTabIndex by remember { mutableStateOf(0) }

    // With no synced indices no collector starts, and the selected tab stays 0.
    if (syncedIndices.isNotEmpty()) {
        LaunchedEffect(lazyListState) {
            // snapshotFlow emits on each layout change, such as a scroll or relayout.
            // LaunchedEffect is keyed on the list state and restarts if a different state is
            // passed in.
            snapshotFlow { lazyListState.layoutInfo }.collect {
                // Falls back to firstVisibleItemIndex when no fully visible item is found, and
                // skips this emission if that is also -1.
                var itemPosition = lazyListState.findFullyVisibleItemIndex(false)
                if (itemPosition == -1) {
                    itemPosition = lazyListState.firstVisibleItemIndex
                }
                if (itemPosition == -1) {
                    return@collect
                }
                // At the end of the list the last synced item may never reach the top, so select it directly.
                if (lazyListState.findFullyVisibleItemIndex(true) == syncedIndices.last()) {
                    itemPosition = syncedIndices.last()
                }
                // Maps an item index to its tab position, e.g. syncedIndices [0, 5, 9] with item 5
                // selects tab 1. Items that are not synced leave the selection as it is.
                if (syncedIndices.contains(itemPosition) && itemPosition != syncedIndices[selectedTabIndex]) {
                    selectedTabIndex = syncedIndices.indexOf(itemPosition)
                }
            }
        }
    }

    val coroutineScope = rememberCoroutineScope()
    // A new TabSyncState is built on each recomposition, carrying the current selectedTabIndex.
    return TabSyncState(selectedTabIndex, lazyListState, coroutineScope, syncedIndices, smoothScroll)
}

public fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier {
    return composed {
        clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        ) {
            onClick()
        }
    }
}

public fun Any.passAsArgument(): String {
    // The receiver is serialized with Gson. Uri.encode escapes characters such as slashes and
    // braces so the JSON stays a single path segment, and the leading slash lets it be appended to
    // a route.
    return "/" + Uri.encode(Gson().toJson(this))
}

@Composable
public fun rememberLazyListState(
    initialFirstVisibleItemIndex: Int = 0,
    initialFirstVisibleItemScrollOffset: Int = 0
): LazyListState {
    // The Saver writes the index and offset to saved instance state, so the position is restored
    // after recreation. The initial arguments apply only on first creation.
    return rememberSaveable(saver = LazyListState.Saver) {
        LazyListState(initialFirstVisibleItemIndex, initialFirstVisibleItemScrollOffset)
    }
}

public fun Modifier.shimmerBackground(shape: Shape = RectangleShape, showShimmer: Boolean = true): Modifier {
    return composed {
        val transition = rememberInfiniteTransition(label = "")
        // Moves from 0 to 400 px over 1500 ms with FastOutSlowIn easing, then starts again from 0.
        val translateAnimation by transition.animateFloat(
            initialValue = 0.0f,
            targetValue = 400.0f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1500, easing = FastOutSlowInEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = ""
        )
        val shimmerColors = listOf(
            creamFFF6EB.copy(alpha = 0.9f),
            creamFFF6EB.copy(alpha = 0.4f)
        )
        // The gradient runs diagonally across a 100 px span that moves with the animation, e.g. at
        // 200 it runs from (200,200) to (300,300). Outside that span the default clamp mode
        // repeats the end colours.
        val brush = Brush.linearGradient(
            colors = shimmerColors,
            start = Offset(translateAnimation, translateAnimation),
            end = Offset(translateAnimation + 100.0f, translateAnimation + 100.0f)
        )
        if (showShimmer) {
            // The background is drawn in the given shape; when showShimmer is false the receiver
            // is returned unchanged.
            this.then(background(brush, shape))
        } else {
            this
        }
    }
}

public fun Context.showCustomToast(message: String) {
    val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
    toast.show()
    // A new Main-dispatcher scope, not tied to any lifecycle, cancels the toast after 2 seconds
    // even if the calling screen has gone.
    CoroutineScope(Dispatchers.Main).launch {
        delay(2.seconds)
        toast.cancel()
    }
}

@Composable
public fun Modifier.simpleVerticalScrollbar(state: LazyListState, width: Dp = 8.dp): Modifier {
    // The thumb fades in over 150 ms when scrolling starts and fades out over 500 ms after it
    // stops.
    val alpha by animateFloatAsState(
        targetValue = if (state.isScrollInProgress) 1.0f else 0.0f,
        animationSpec = tween(durationMillis = if (state.isScrollInProgress) 150 else 500),
        label = "Scroll"
    )
    return drawWithContent {
        drawContent()
        val visibleItemsCount = state.layoutInfo.visibleItemsInfo.size
        if (state.isScrollInProgress || alpha > 0.0f) {
            // Each item gets an equal share of the height. For a 1000 px list of 50 items, each
            // gets 20 px and the thumb is 80 px; with first visible item 10 and offset 40 px, the
            // thumb sits at 200 + 10 = 210 px.
            val elementHeight = this.size.height / state.layoutInfo.totalItemsCount
            // firstVisibleItemScrollOffset is an Int, so dividing by 4 is integer division and
            // drops the remainder.
            val scrollbarOffsetY = state.firstVisibleItemIndex * elementHeight + state.firstVisibleItemScrollOffset / 4
            drawRect(
                color = PrimaryColor,
                topLeft = Offset(this.size.width - width.toPx(), scrollbarOffsetY),
                size = Size(width.toPx(), elementHeight * 4),
                alpha = alpha
            )
        }
    }
}

public fun stringAppender(vararg s: String): String {
    // Joins the parts in order; with no arguments it returns an empty string.
    val builder = StringBuilder()
    for (item in s) {
        builder.append(item)
    }
    return builder.toString()
}

public fun String.toFormattedDate(): String {
    val currentDate = LocalDate.now()
    // Instant.parse needs an ISO-8601 instant ending in Z. The result is converted to a date in
    // the device zone before months are counted.
    val inputDate = Instant.parse(this).atZone(ZoneId.systemDefault()).toLocalDate()
    // Counts whole months only, so the 15th of one month to the 14th of the next is 0, giving
    // "Recent". Future dates give a negative count and fall through to the month name.
    val monthsBetween = ChronoUnit.MONTHS.between(inputDate, currentDate)
    return if (monthsBetween == 0L) {
        "Recent"
    } else {
        if (monthsBetween == 1L) {
            "Last month"
        } else {
            // MMMM gives the full month name in the formatter's default locale.
            inputDate.format(DateTimeFormatter.ofPattern("MMMM"))
        }
    }
}

public fun String.toInitials(): String {
    // Splits on single spaces and drops the empty pieces left by repeated spaces. Every word
    // contributes a letter, e.g. "hello big world" becomes "HBW".
    return this.split(" ").filter { it.isNotBlank() }.map { it.first().uppercaseChar() }.joinToString(
        ""
    )
}

@Composable
public fun Modifier.verticalScrollbar(state: ScrollState, scrollbarWidth: Dp = 6.dp, color: Color = Color.Gray): Modifier {
    // Fades in over 400 ms as soon as scrolling starts, and fades out over 400 ms after a 700 ms
    // delay once it stops.
    val alpha by animateFloatAsState(
        targetValue = if (state.isScrollInProgress) 1.0f else 0.0f,
        animationSpec = tween(
            durationMillis = 400,
            delayMillis = if (state.isScrollInProgress) 0 else 700
        ),
        label = ""
    )
    return this.then(
        Modifier.drawWithContent {
            drawContent()
            val viewHeight = state.viewportSize.toFloat()
            val contentHeight = state.maxValue + viewHeight
            // The thumb's share of the viewport equals the viewport's share of the content,
            // limited to between 10 dp and the full viewport. A viewport of 1000 px with maxValue
            // 3000 gives a thumb of 250 px.
            val scrollbarHeight = (viewHeight / contentHeight * viewHeight).coerceIn(10.dp.toPx()..viewHeight)
            // Maps the scroll value onto the free track. In the same case, value 1500 places the
            // thumb at 0.5 × 750 = 375 px.
            val scrollbarOffsetY = state.value.toFloat() / state.maxValue * (viewHeight - scrollbarHeight)
            val cornerRadius = CornerRadius(scrollbarWidth.toPx() / 2, scrollbarWidth.toPx() / 2)
            drawRoundRect(
                color = color,
                topLeft = Offset(this.size.width - scrollbarWidth.toPx(), scrollbarOffsetY),
                size = Size(scrollbarWidth.toPx(), scrollbarHeight),
                cornerRadius = cornerRadius,
                alpha = alpha
            )
        }
    )
}

/** Formats [date] from [currentFormat] into [desireFormat], adding an ordinal suffix to the day for some formats. */
public fun formatDate(date: String?, currentFormat: String?, desireFormat: String): String? {
    val inputFormat: DateFormat = SimpleDateFormat(currentFormat, Locale.getDefault())
    val outputFormat: DateFormat = SimpleDateFormat(desireFormat, Locale.getDefault())
    var formattedDate: String? = null
    try {
        val parsedDate = inputFormat.parse(date)
        formattedDate = outputFormat.format(parsedDate)
        // The string is formatted and then parsed again to get back a Date under desireFormat, and
        // its day of month picks the suffix.
        val reparsedDate = outputFormat.parse(formattedDate)
        if (desireFormat.equals("dd MMM yyyy", ignoreCase = true)) {
            val calendar = Calendar.getInstance()
            calendar.time = reparsedDate
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            // Days 11 to 18 take "th". Every other day uses its last digit, e.g. 22 gives "nd", 31
            // gives "st", 19 gives "th".
            return if (day > 10 && day < 19) {
                // The suffix patterns use d, which is not zero-padded, so day 5 prints as "5th"
                // rather than "05th". They are built with the default locale.
                SimpleDateFormat("d'th' MMM yyyy").format(parsedDate)
            } else {
                when (day % 10) {
                    1 -> SimpleDateFormat("d'st' MMM yyyy").format(parsedDate)
                    2 -> SimpleDateFormat("d'nd' MMM yyyy").format(parsedDate)
                    3 -> SimpleDateFormat("d'rd' MMM yyyy").format(parsedDate)
                    else -> SimpleDateFormat("d'th' MMM yyyy").format(parsedDate)
                }
            }
        }
        // Same suffix rule as above, with the weekday added and no year.
        if (desireFormat.equals("EEE dd MMM", ignoreCase = true)) {
            val calendar = Calendar.getInstance()
            calendar.time = reparsedDate
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            return if (day > 10 && day < 19) {
                SimpleDateFormat("EEE d'th' MMM").format(parsedDate)
            } else {
                when (day % 10) {
                    1 -> SimpleDateFormat("EEE d'st' MMM").format(parsedDate)
                    2 -> SimpleDateFormat("EEE d'nd' MMM").format(parsedDate)
                    3 -> SimpleDateFormat("EEE d'rd' MMM").format(parsedDate)
                    else -> SimpleDateFormat("EEE d'th' MMM").format(parsedDate)
                }
            }
        }
        if (desireFormat.equals("EEE dd MMM, yyyy", ignoreCase = true)) {
            val calendar = Calendar.getInstance()
            calendar.time = reparsedDate
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            return if (day > 10 && day < 19) {
                SimpleDateFormat("EEE d'th' MMM, yyyy").format(parsedDate)
            } else {
                when (day % 10) {
                    1 -> SimpleDateFormat("EEE d'st' MMM, yyyy").format(parsedDate)
                    2 -> SimpleDateFormat("EEE d'nd' MMM, yyyy").format(parsedDate)
                    3 -> SimpleDateFormat("EEE d'rd' MMM, yyyy").format(parsedDate)
                    else -> SimpleDateFormat("EEE d'th' MMM, yyyy").format(parsedDate)
                }
            }
        }
        // The time part uses a 12-hour clock with an AM/PM marker.
        if (desireFormat.equals("EEE dd MMM 'at' hh:mm a", ignoreCase = true)) {
            val calendar = Calendar.getInstance()
            calendar.time = reparsedDate
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            return if (day > 10 && day < 19) {
                SimpleDateFormat("EEE d'th' MMM 'at' hh:mm a").format(parsedDate)
            } else {
                when (day % 10) {
                    1 -> SimpleDateFormat("EEE d'st' MMM 'at' hh:mm a").format(parsedDate)
                    2 -> SimpleDateFormat("EEE d'nd' MMM 'at' hh:mm a").format(parsedDate)
                    3 -> SimpleDateFormat("EEE d'rd' MMM 'at' hh:mm a").format(parsedDate)
                    else -> SimpleDateFormat("EEE d'th' MMM 'at' hh:mm a").format(parsedDate)
                }
            }
        }
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    // Any other desireFormat returns the plain formatted string. If the first parse fails, the
    // result is null.
    return formattedDate
}
