/*
 * Draws one reservation as a white, elevated card: a cropped restaurant image on the left, and on
 * the right the restaurant name, two label rows and a pill-shaped help button. All text comes from
 * the passed Reservation and its optional restaurant. The card holds no state of its own. The only
 * interaction goes through onItemClick, which is called from the help button and only while
 * item.selected is false. The selected flag also switches the button's label.
 */
package com.alvarix.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.model.Reservation
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.white
import com.alvarix.utils.debounceClickable

/**
 * The caller supplies onItemClick. Inside this function it is invoked only with the code 1 and the
 * current item, so a caller can branch on the Int if other rows send other codes. The item
 * defaults to a no-argument Reservation(), so every displayed field falls back to whatever that
 * constructor sets.
 */
@Composable
fun ReservationItemRow(
    modifier: Modifier = Modifier,
    item: Reservation = Reservation(),
    onItemClick: (Int, Reservation) -> Unit,
) {
    // The caller's modifier is used as the base of the card's modifier chain, and fillMaxWidth is
    // appended after it. A width or padding passed in by the caller is therefore applied before
    // the full-width constraint.
    Card(
        modifier.fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = white),
        elevation = CardDefaults.cardElevation(defaultElevation = 5.dp)
    ) {
        // The modifier from the caller is applied to the card only. This column, the image, the
        // rows, the help box and its label each start from a fresh Modifier, so anything passed
        // in affects only the outer card.
        Column(
            Modifier
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header info
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The isNullOrEmpty check runs before get(0), so an empty promotions list never
                // causes an index-out-of-bounds error. When promotions exist, only the first
                // entry's image_url is loaded and any later promotions are ignored. The same
                // drawable serves as both the placeholder and the error image.
                AsyncImage(
                    model = if (item.restaurant?.promotions.isNullOrEmpty()) "" else item.restaurant?.promotions?.get(
                        0
                    )?.image_url,
                    contentDescription = "",
                    modifier = Modifier
                        .size(79.dp)
                        .clip(RoundedCornerShape(7.dp)),
                    placeholder = painterResource(R.drawable.restaurant_banner_placeholder),
                    error = painterResource(R.drawable.restaurant_banner_placeholder),
                    contentScale = ContentScale.Crop
                )
                // The start padding of 10.dp separates the text block from the 79.dp image. Both
                // the image and this column are vertically centred by the enclosing row.
                Column(
                    Modifier.padding(start = 10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The restaurant name is the only text here with maxLines and ellipsis. A long
                    // name stops at two lines, while the label rows below it have no line limit.
                    Text(
                        text = item.restaurant?.restaurant_name.toNonNullString(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TextStyle(
                            color = mateBlack,
                            fontSize = 11.sp,
                            fontWeight = FontWeight(500),
                            fontFamily = GilroySemiFont,
                            textAlign = TextAlign.Start,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )
                    // SpaceBetween pushes the first child to the start and the second to the end
                    // of the full-width row. Each label is built as prefix + value + a trailing
                    // space, for example booking_time "19:30" becomes "Time: 19:30 ".
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 7.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Row first
                        Text(
                            text = "Name: ".plus(item.customer_name.toNonNullString()).plus(" "),
                            style = TextStyle(
                                color = colorResource(id = R.color.grey_8F8F8A),
                                fontSize = 9.sp,
                                fontWeight = FontWeight(500),
                                fontFamily = GilroyMediumBoldFont,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            )
                        )
                        // This Text repeats the grey 9.sp style of the name label. A style change
                        // has to be made in all four label Texts to keep them matching.
                        Text(
                            text = "Time: ".plus(item.booking_time.toNonNullString())
                                .plus(" "),
                            style = TextStyle(
                                color = colorResource(id = R.color.grey_8F8F8A),
                                fontSize = 9.sp,
                                fontWeight = FontWeight(500),
                                fontFamily = GilroyMediumBoldFont,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            )
                        )
                    }

                    // Row Second
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 5.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The date row is laid out the same way as the name/time row. Only its top
                        // padding differs: 5.dp here, 7.dp there.
                        Text(
                            text = "Date: ".plus(item.booking_date.toNonNullString())
                                .plus(" "),
                            style = TextStyle(
                                color = colorResource(id = R.color.grey_8F8F8A),
                                fontSize = 9.sp,
                                fontWeight = FontWeight(500),
                                fontFamily = GilroyMediumBoldFont,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            )
                        )
                        // guest_count goes through the same toNonNullString extension as the
                        // string fields before it is concatenated after "Guests: ".
                        Text(
                            text = "Guests: ".plus(item.guest_count.toNonNullString())
                                .plus(" "),
                            style = TextStyle(
                                color = colorResource(id = R.color.grey_8F8F8A),
                                fontSize = 9.sp,
                                fontWeight = FontWeight(500),
                                fontFamily = GilroyMediumBoldFont,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            )
                        )
                    }
                    // Help button, only reacts while the reservation is not selected
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 8.dp, end = 4.dp)
                            .background(
                                colorResource(id = R.color.primary_color),
                                RoundedCornerShape(40.dp)
                            )
                            .padding(horizontal = 10.dp, vertical = 6.dp)
                            .clip(RoundedCornerShape(40.dp))
                            .debounceClickable(800L) {
                                // Modifiers run from outside in. The outer top/end padding sits
                                // outside the coloured pill. The 10/6.dp padding that follows the
                                // background lies before clip and the click handler, so taps in
                                // that outer band of the pill do not reach this block. The click
                                // target is the clipped inner area, which adds its own 4/5.dp
                                // padding around the text. The value 800L is passed to
                                // debounceClickable. The selected check happens when the tap
                                // arrives, using the item captured in this composition.
                                if (!item.selected) {
                                    // The reservation object is passed back unchanged. Marking it
                                    // as selected must happen elsewhere and reach this row as a
                                    // new item; only then does the label switch and further taps
                                    // get ignored.
                                    onItemClick.invoke(1, item)
                                }
                            }
                            .padding(horizontal = 4.dp, vertical = 5.dp)
                    ) {
                        // The fontSize argument is given separately from the style, which sets
                        // none, so the label renders at 9.sp. The label reads "Selected" when
                        // item.selected is true and otherwise invites help. Because the handler
                        // above skips the callback in that case, the "Selected" label does nothing
                        // when tapped.
                        Text(
                            text = if (item.selected) "Selected" else "Help with this reservation",
                            modifier = Modifier.align(Alignment.Center),
                            fontSize = 9.sp,
                            style = TextStyle(
                                color = colorResource(id = R.color.white),
                                fontWeight = FontWeight(500),
                                fontFamily = GilroyMediumBoldFont,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            )
                        )
                    }
                }
            }
        }
    }
}
