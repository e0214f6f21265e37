/*
 * Renders a restaurant's about panel in Compose: its address, a hygiene-rating badge, the about
 * text, the phone number and a two-tab weekly schedule. The only local state is the tab index.
 * Each composition pass refills a remembered slot list from getDeliverySlot or getTimeSlot,
 * depending on that index, and the rows at the bottom are drawn from that list. Both builders
 * return seven Cuisine entries in Monday-to-Sunday order, using name for the day and status for
 * the slot text, and mark today's entry by comparing against getToday. Nullable restaurant fields
 * pass through toNonNullString before display.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.model.Cuisine
import com.alvarix.model.Restaurant
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.white
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Reads everything it shows from the restaurant argument and never modifies it, so the screen
 * reflects whatever Restaurant the caller supplies on each recomposition.
 */
@Composable
fun MenuAboutScreen(modifier: Modifier = Modifier, restaurant: Restaurant) {
    // 0 = Delivery tab, 1 = Collection tab
    var index by remember { mutableIntStateOf(0) }
    // Remembered so the same list instance survives recompositions; its contents are replaced in
    // the next two steps rather than a new list being created.
    val deliverySlot = remember { mutableStateListOf<Cuisine>() }
    // Cleared and refilled on every composition pass, so the rows always follow the current index.
    // Clicking a tab writes index, which triggers recomposition and therefore this refill. For
    // example, tapping Collection sets index to 1, and the list becomes the seven getTimeSlot
    // entries.
    deliverySlot.clear()
    deliverySlot.addAll(if (index == 0) getDeliverySlot(restaurant) else getTimeSlot(restaurant))
    Column(
        modifier
            .background(white)
            .padding(20.dp, 24.dp)
    ) {
        // The pin icon is followed by contact_address at half opacity, indented 10dp and allowed
        // to wrap to five lines.
        Row {
            Icon(
                painter = painterResource(id = R.drawable.ic_location_pin),
                contentDescription = null,
                tint = mateBlack
            )
            CommonTextViewSize14(
                modifier = modifier
                    .alpha(0.5f)
                    .padding(start = 10.dp),
                text = restaurant.contact_address.toNonNullString(),
                fontWeight = FontWeight.Medium,
                maxLines = 5
            )
        }

        // A thin grey separator; the same 0.4dp divider with 24dp vertical padding separates each
        // section below.
        Divider(
            modifier
                .padding(vertical = 24.dp)
                .height(0.4.dp)
                .fillMaxWidth(),
            color = colorResource(id = R.color.grey_BBBBBB)
        )

        CommonTextViewSize16(
            modifier = modifier.padding(bottom = 24.dp),
            text = "Hygiene Rating",
            fontWeight = FontWeight.SemiBold
        )
        // The badge has a fixed width of 250dp and is centred in the parent column. Its border and
        // fill share the 16dp rounded shape, so the outline follows the green background's
        // corners.
        Box(
            modifier = modifier
                .width(250.dp)
                .border(1.dp, mateBlack, RoundedCornerShape(16.dp))
                .background(
                    color = colorResource(id = R.color.green_65C466),
                    shape = RoundedCornerShape(16.dp)
                )
                .align(Alignment.CenterHorizontally)
        ) {
            Column(
                modifier = modifier.fillMaxWidth()
            ) {
                CommonTextViewSize24(
                    modifier = modifier
                        .padding(vertical = 4.dp)
                        .align(Alignment.CenterHorizontally),
                    text = "FOOD HYGIENE RATING",
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                // A 0.7dp black rule separates the title from the row of numbered circles.
                Divider(
                    modifier
                        .height(0.7.dp)
                        .fillMaxWidth(),
                    color = mateBlack
                )

                Row(
                    modifier = modifier
                        .padding(vertical = 15.dp)
                        .align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // The inclusive range 0..5 draws six circles labelled 0 through 5. Each is
                    // 25dp across, with 3dp inner padding and a 5dp gap after it.
                    for (i in 0..5) {
                        CommonTextViewSize16(
                            modifier = modifier
                                .padding(end = 5.dp)
                                .size(25.dp)
                                .border(1.dp, mateBlack, CircleShape)
                                .padding(3.dp),
                            text = i.toString(),
                        )
                    }
                }
                // The black footer rounds only its bottom corners, using the same 16dp radius as
                // the outer box, so it sits flush with the badge's lower edge.
                Box(
                    modifier = modifier
                        .fillMaxWidth()
                        .background(
                            color = mateBlack,
                            shape = RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp)
                        )
                ) {
                    CommonTextViewSize24(
                        modifier = modifier
                            .padding(horizontal = 10.dp, vertical = 6.dp)
                            .align(Alignment.Center),
                        text = "VERY GOOD",
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        color = white
                    )
                }
            }
        }


        CommonTextViewSize14(
            modifier = modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 8.dp),
            text = "more info",
            fontWeight = FontWeight.Medium,
            color = colorResource(
                id = R.color.primary_color
            ),
            textDecoration = TextDecoration.Underline
        )
        // An attribution note at 12sp and half opacity, wrapping to at most five lines.
        CommonTextViewSize14(
            modifier = modifier
                .alpha(0.5f)
                .padding(top = 24.dp),
            text = "Hygiene rating for this restaurant was carried out by Food Standard Agency.",
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 5
        )
        Divider(
            modifier
                .padding(vertical = 24.dp)
                .height(0.4.dp)
                .fillMaxWidth(),
            color = colorResource(id = R.color.grey_BBBBBB)
        )

        CommonTextViewSize16(
            text = "About us",
            fontWeight = FontWeight.SemiBold
        )
        // The about text goes through toNonNullString because the field is nullable; the phone
        // number and slot values further down are handled the same way.
        CommonTextViewSize14(
            modifier = modifier
                .alpha(0.5f)
                .padding(top = 8.dp),
            text = restaurant.restaurant_about.toNonNullString(),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 5
        )

        Divider(
            modifier
                .padding(vertical = 24.dp)
                .height(0.4.dp)
                .fillMaxWidth(),
            color = colorResource(id = R.color.grey_BBBBBB)
        )
        CommonTextViewSize16(
            text = "Contact us",
            fontWeight = FontWeight.SemiBold
        )
        // The row centres the call icon vertically against the bold phone number.
        Row(
            modifier = modifier.padding(top = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_call),
                contentDescription = null
            )
            CommonTextViewSize16(
                modifier = modifier.padding(start = 10.dp),
                text = restaurant.restaurant_phone.toNonNullString(),
                fontWeight = FontWeight.Bold
            )
        }
        Divider(
            modifier
                .padding(vertical = 24.dp)
                .height(0.4.dp)
                .fillMaxWidth(),
            color = colorResource(id = R.color.grey_BBBBBB)
        )
        // The tab bar is two columns with weight 1f each, so they split the row width equally, one
        // column per tab.
        Row(
            modifier = modifier
                .padding(bottom = 8.dp),
        ) {
            Column(
                modifier = modifier.weight(1f),
                verticalArrangement = Arrangement.Center
            ) {

                // When index is 0, this tab gets full opacity, bold weight and the primary colour.
                // Otherwise it shows half opacity, medium weight and near-black. Clicking it
                // writes 0 to index, which recomposes the screen and refills deliverySlot with
                // delivery data.
                CommonTextViewSize16(
                    modifier = modifier
                        .align(Alignment.CenterHorizontally)
                        .alpha(if (index == 0) 1f else 0.5f)
                        .clickable {
                            index = 0
                        },
                    text = "Delivery",
                    fontWeight = if (index == 0) FontWeight.Bold else FontWeight.Medium,
                    color = if (index == 0)
                        colorResource(id = R.color.primary_color) else
                        colorResource(
                            id = R.color.black_1C1C1C
                        ),
                    fontSize = 18.sp
                )
                // This underline marks the selected tab: a 2dp red line at full opacity when index
                // is 0, otherwise a 0.4dp near-black line at half opacity. Because each divider
                // fills its own column, the two together span the whole tab bar.
                Divider(
                    color = if (index == 0)
                        colorResource(id = R.color.red_FC353A) else
                        colorResource(
                            id = R.color.black_1C1C1C
                        ),
                    modifier = modifier
                        .padding(top = 12.dp)
                        .height(if (index == 0) 2.dp else 0.4.dp)
                        .alpha(if (index == 0) 1f else 0.5f)
                        .fillMaxWidth()
                )
            }
            Column(
                modifier = modifier.weight(1f)
            ) {
                // Mirrors the Delivery tab, with every condition tested against index 1 and the
                // click writing 1.
                CommonTextViewSize16(
                    modifier = modifier
                        .align(Alignment.CenterHorizontally)
                        .alpha(if (index == 1) 1f else 0.5f)
                        .clickable {
                            index = 1
                        },
                    text = "Collection",
                    fontWeight = if (index == 1) FontWeight.Bold else FontWeight.Medium,
                    color = if (index == 1)
                        colorResource(id = R.color.primary_color) else
                        colorResource(
                            id = R.color.black_1C1C1C
                        ),
                    fontSize = 18.sp
                )
                // Follows the same selected/unselected underline rule as the Delivery divider,
                // keyed on index 1.
                Divider(
                    color = if (index == 1)
                        colorResource(id = R.color.red_FC353A) else
                        colorResource(
                            id = R.color.black_1C1C1C
                        ),
                    modifier = modifier
                        .padding(top = 12.dp)
                        .height(if (index == 1) 2.dp else 0.4.dp)
                        .alpha(if (index == 1) 1f else 0.5f)
                        .fillMaxWidth()
                )
            }
        }
        // One row per weekday, in list order. Delivery slots appear for index 0, timing slots for index 1.
        deliverySlot.forEach { cuisine ->
            Row(
                modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // SpaceBetween pushes the faded day name to the left edge and the slot text to the
                // right edge.
                CommonTextViewSize14(
                    modifier = modifier.alpha(0.5f),
                    text = cuisine.name.toNonNullString(),
                    fontWeight = FontWeight.Medium
                )
                CommonTextViewSize14(text = cuisine.status.toNonNullString(), fontWeight = FontWeight.Medium)
            }
        }
    }
}

// One entry per weekday: name is the day, status holds the slot text, today's entry is active.
fun getDeliverySlot(restaurant: Restaurant): List<Cuisine> {
    // Reads seven separate per-day delivery fields from Restaurant in a fixed Monday-to-Sunday
    // order, and that order becomes the row order on screen. getToday is called again for each
    // entry, and an entry's isSelected is true only when that call returns exactly the day
    // literal.
    var list: ArrayList<Cuisine> = ArrayList()
    list.add(
        Cuisine(
            name = "Monday",
            status = restaurant.mondayDeliverySlot,
            isSelected = getToday() == "Monday"
        )
    )
    list.add(
        Cuisine(
            name = "Tuesday",
            status = restaurant.tueDeliverySlot,
            isSelected = getToday() == "Tuesday"
        )
    )
    list.add(
        Cuisine(
            name = "Wednesday",
            status = restaurant.wedDeliverySlot,
            isSelected = getToday() == "Wednesday"
        )
    )
    list.add(
        Cuisine(
            name = "Thursday",
            status = restaurant.thuDeliverySlot,
            isSelected = getToday() == "Thursday"
        )
    )
    list.add(
        Cuisine(
            name = "Friday",
            status = restaurant.friDeliverySlot,
            isSelected = getToday() == "Friday"
        )
    )
    list.add(
        Cuisine(
            name = "Saturday",
            status = restaurant.satDeliverySlot,
            isSelected = getToday() == "Saturday"
        )
    )
    list.add(
        Cuisine(
            name = "Sunday",
            status = restaurant.sunDeliverySlot,
            isSelected = getToday() == "Sunday"
        )
    )
    return list
}

/**
 * Follows the same layout and order as getDeliverySlot, but takes each status from
 * restaurant_timing. The safe calls mean that if restaurant_timing is null, all seven statuses are
 * null and each row's text comes from toNonNullString.
 */
fun getTimeSlot(restaurant: Restaurant): List<Cuisine> {
    var list: ArrayList<Cuisine> = ArrayList()
    list.add(
        Cuisine(
            name = "Monday",
            status = restaurant?.restaurant_timing?.mondayTimeSlot,
            isSelected = getToday() == "Monday"
        )
    )
    list.add(
        Cuisine(
            name = "Tuesday",
            status = restaurant?.restaurant_timing?.tueTimeSlot,
            isSelected = getToday() == "Tuesday"
        )
    )
    list.add(
        Cuisine(
            name = "Wednesday",
            status = restaurant?.restaurant_timing?.wedTimeSlot,
            isSelected = getToday() == "Wednesday"
        )
    )
    list.add(
        Cuisine(
            name = "Thursday",
            status = restaurant?.restaurant_timing?.thurTimeSlot,
            isSelected = getToday() == "Thursday"
        )
    )
    list.add(
        Cuisine(
            name = "Friday",
            status = restaurant?.restaurant_timing?.friTimeSlot,
            isSelected = getToday() == "Friday"
        )
    )
    list.add(
        Cuisine(
            name = "Saturday",
            status = restaurant?.restaurant_timing?.satTimeSlot,
            isSelected = getToday() == "Saturday"
        )
    )
    list.add(
        Cuisine(
            name = "Sunday",
            status = restaurant?.restaurant_timing?.sunTimeSlot,
            isSelected = getToday() == "Sunday"
        )
    )
    return list
}

/**
 * Formats the current date with pattern EEEE, which gives the full weekday name using the default
 * locale and time zone. Callers compare the result with English literals such as "Monday", so a
 * match requires the formatted name to equal that text exactly, including case.
 */
fun getToday(): String {
    val sdf = SimpleDateFormat("EEEE")
    val currentDate = sdf.format(Date())
    return currentDate
}
