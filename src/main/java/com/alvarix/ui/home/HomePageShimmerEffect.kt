/*
 * Draws grey placeholder shapes in the layout of the home page while its data loads. Every block
 * gets its look from shimmerBackground, and texts are empty strings. HomePageShimmerEffect stacks,
 * from top to bottom, a search-bar pill, a section header, a banner, a row of seven round chips, a
 * second header and a scrolling row of four cards from RestaurantListShimmer. In most places the
 * caller's modifier is chained onto child elements as well as the outer Column. So anything passed
 * in is applied again at those inner levels, not only once.
 */
package com.alvarix.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.shimmerBackground

/**
 * The order of modifiers decides the size of each grey shape. Padding placed before
 * shimmerBackground shrinks the area that is painted.
 */
@Composable
fun HomePageShimmerEffect(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(horizontal = 20.dp),
    ) {
        // Full-width bar, 50dp high, with 40dp corner radius, so its ends are fully rounded.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .height(50.dp)
                .shimmerBackground(shape = RoundedCornerShape(size = 40.dp)),
        )
        // Header row: the weighted title placeholder takes the leftover width and pushes the 40dp
        // placeholder to the right end.
        Row(
            modifier = modifier.padding(
                start = 4.dp,
                end = 4.dp,
                top = 20.dp,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Padding comes before the shimmer, so a 20dp unpainted gap separates this bar from
            // the right-hand placeholder. The empty text still takes one line of height from its
            // 20sp font size.
            CommonTextViewSize16(
                text = "",
                fontSize = 20.sp,
                modifier = modifier
                    .weight(1f)
                    .padding(end = 20.dp)
                    .shimmerBackground(),
            )

            CommonTextViewSize14(
                text = "",
                modifier = modifier
                    .width(40.dp)
                    .shimmerBackground(),
                color = PrimaryColor,
                fontFamily = GilroyMediumBoldFont,
            )
        }
        // Painted area is smaller than the box: 300x150 minus 20dp on each side and 10dp top and
        // bottom gives a 260x130 shimmer.
        Box(
            modifier = modifier
                .align(Alignment.CenterHorizontally)
                .width(300.dp)
                .height(150.dp)
                .padding(
                    horizontal = 20.dp,
                    vertical = 10.dp,
                )
                .shimmerBackground(
                    shape = RoundedCornerShape(20.dp),
                ),
        )

        // Seven fixed 70dp columns make up 490dp in total. This row has no scroll, unlike the card
        // row below.
        Row {
            repeat(7) {
                // Each chip is 70x100 with 6dp padding before the shimmer, so the painted pill is
                // 58x88. The trailing vertical padding only affects the empty content.
                Column(
                    modifier = Modifier
                        .width(70.dp)
                        .height(100.dp)
                        .padding(6.dp)
                        .shimmerBackground(shape = RoundedCornerShape(40.dp))
                        .padding(
                            vertical = 10.dp,
                        ),
                ) {
                }
            }
        }

        // Repeats the header placeholder above, for the section that holds the card row.
        Row(
            modifier = modifier.padding(
                start = 4.dp,
                end = 4.dp,
                top = 20.dp,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CommonTextViewSize16(
                text = "",
                fontSize = 20.sp,
                modifier = modifier
                    .weight(1f)
                    .padding(end = 20.dp)
                    .shimmerBackground(),
            )

            CommonTextViewSize14(
                text = "",
                modifier = modifier
                    .width(40.dp)
                    .shimmerBackground(),
                color = PrimaryColor,
                fontFamily = GilroyMediumBoldFont,
            )
        }
        // Horizontal scroll lets the four fixed-width cards extend past the screen edge.
        Row(
            modifier = modifier
                .padding(top = 5.dp)
                .horizontalScroll(rememberScrollState()),
        ) {
            repeat(4) {
                RestaurantListShimmer()
            }
        }
    }
}

/**
 * Placeholder for one card. When fillMaxWidth is true the card spans its parent's width, which
 * suits a vertical list. Otherwise it is fixed at 280dp for horizontal rows. In both cases the
 * height is capped at 230dp.
 */
@Composable
fun RestaurantListShimmer(modifier: Modifier = Modifier, fillMaxWidth: Boolean = false) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        // The clip radius matches the Card shape, so the image shimmer's corners follow the card
        // outline.
        Card(
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
            modifier = if (fillMaxWidth) {
                modifier
                    .fillMaxWidth()
                    .padding(start = 2.dp, top = 6.dp, end = 16.dp, bottom = 6.dp)
                    .heightIn(max = 230.dp)
                    .clip(RoundedCornerShape(20.dp))
            } else {
                // The 280dp width includes the 2dp start and 16dp end padding, so the visible card
                // is 262dp wide.
                modifier
                    .width(280.dp)
                    .padding(start = 2.dp, top = 6.dp, end = 16.dp, bottom = 6.dp)
                    .heightIn(max = 230.dp)
                    .clip(RoundedCornerShape(20.dp))
            },
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.cardColors(white),
        ) {
            // Image area: a 150dp-high shimmer across the card's full width.
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .shimmerBackground(),
            )

            Column(
                modifier = modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 8.dp),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Title placeholder, weighted so that it fills the row beside the small badge
                    // bar.
                    Text(
                        text = "",
                        modifier = modifier
                            .weight(0.8f)
                            .shimmerBackground(),
                        color = mateBlack,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(600),
                        fontFamily = GilroyNormalFont,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // Width 60 minus 10dp start padding gives a 50x10 shimmer bar. The inner
                    // padding only applies to its empty content.
                    Row(
                        modifier = modifier
                            .width(60.dp)
                            .height(10.dp)
                            .padding(start = 10.dp)
                            .shimmerBackground(shape = RoundedCornerShape(12.dp))
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                    }
                }

                // Subtitle placeholder. fillMaxWidth gives the empty text its width, and its
                // height comes from the 14sp line.
                Text(
                    text = "",
                    modifier = modifier
                        .padding(vertical = 4.dp)
                        .fillMaxWidth()
                        .shimmerBackground(),
                    color = mateBlack,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = GilroyNormalFont,
                    textAlign = TextAlign.Center,
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // An empty text has no width of its own, so a fixed 60dp gives this
                    // placeholder its size.
                    Text(
                        text = "",
                        modifier = modifier
                            .width(60.dp)
                            .shimmerBackground(),
                        color = colorResource(id = R.color.black_1C1C1C),
                        fontSize = 12.sp,
                        fontFamily = GilroyNormalFont,
                        fontWeight = FontWeight(400),
                    )
                    // The grey rounded background covers all 60dp. The shimmer is painted after
                    // the 10dp start padding, so a 10dp strip of grey shows on the left.
                    Text(
                        text = "",
                        modifier = Modifier
                            .background(colorResource(id = R.color.grey_F8F8F8), RoundedCornerShape(20.dp))
                            .width(60.dp)
                            .padding(start = 10.dp)
                            .shimmerBackground(shape = RoundedCornerShape(12.dp)),
                        fontSize = 12.sp,
                        fontFamily = GilroyNormalFont,
                        fontWeight = FontWeight(400),
                    )
                }
            }
        }
    }
}
