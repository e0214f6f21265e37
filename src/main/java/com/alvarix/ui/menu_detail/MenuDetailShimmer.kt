/*
 * Draws a loading placeholder for the menu detail screen: one card with a 250dp shimmering block
 * on top, and below it rows of empty texts and fixed-size boxes painted by shimmerBackground.
 * Empty strings give each Text the height of one line at its font size. Widths come from weight,
 * fillMaxWidth or a fixed 60dp, so every shimmer block gets its size without real data. The
 * caller's modifier is chained into the outer column and most children, while the rows and texts
 * built from a fresh Modifier ignore it.
 */
package com.alvarix.ui.menu_detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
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
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.utils.shimmerBackground

/**
 * Placeholder layout with shimmering blocks, shown while the menu detail is loading.
 */
@Composable
fun MenuDetailShimmer(modifier: Modifier = Modifier) {
    // The same modifier parameter also starts the chains of the card, the body column and most
    // elements inside, so anything a caller passes is repeated at each of those levels.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The extra clip rounds the two top corners by 24dp on top of the card's own 24dp shape.
        // The 4dp elevation gives the placeholder the same raised look as a card.
        Card(
            modifier = modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)),
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(containerColor = white),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
        ) {
            // This block has no content, so its full-width by 250dp size comes entirely from its
            // modifiers.
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .height(250.dp)
                    .shimmerBackground()
            )
            // The 8dp side padding of this body column insets every row below it, including the
            // divider and the three blocks at the end.
            Column(
                modifier = modifier
                    .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This is the only weighted child of the row, and weights are shared out
                    // relative to their total, so weight(0.8f) still takes all width left after
                    // the 60dp box beside it. The empty text with maxLines 1 gives a single 16sp
                    // line of height.
                    Text(
                        text = "",
                        modifier = modifier
                            .weight(0.8f)
                            .shimmerBackground(),
                        color = mateBlack,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = GilroyNormalFont,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // Modifier order sets the painted area: 60dp wide minus the 10dp start padding
                    // leaves a 50dp by 10dp rounded shimmer. The later 8dp horizontal padding only
                    // insets the empty content.
                    Row(
                        modifier = modifier
                            .width(60.dp)
                            .height(10.dp)
                            .padding(start = 10.dp)
                            .shimmerBackground(RoundedCornerShape(12.dp))
                            .padding(horizontal = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                    }
                }
                // Padding comes before shimmerBackground, so the 4dp gaps above and below stay
                // unpainted and only the full-width 14sp line shimmers.
                Text(
                    text = "",
                    modifier = modifier
                        .padding(vertical = 4.dp)
                        .fillMaxWidth()
                        .shimmerBackground(),
                    color = mateBlack,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = GilroyNormalFont,
                    textAlign = TextAlign.Center
                )
                // SpaceBetween pushes the two 60dp placeholders to opposite edges of the body
                // width. The row after the divider uses the same layout.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "",
                        modifier = modifier
                            .width(60.dp)
                            .shimmerBackground(),
                        color = colorResource(id = R.color.black_1C1C1C),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = GilroyNormalFont
                    )
                    // The grey background comes before width and padding, so it spans the whole
                    // 60dp with 20dp corners. The shimmer starts after the 10dp start padding and
                    // covers the remaining 50dp, so the left 10dp shows only grey.
                    Text(
                        text = "",
                        modifier = Modifier
                            .background(
                                colorResource(id = R.color.grey_F8F8F8),
                                RoundedCornerShape(20.dp)
                            )
                            .width(60.dp)
                            .padding(start = 10.dp)
                            .shimmerBackground(RoundedCornerShape(12.dp)),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = GilroyNormalFont
                    )
                }
                Divider(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 10.dp),
                    thickness = 1.dp,
                    color = grey
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "",
                        modifier = modifier
                            .width(60.dp)
                            .shimmerBackground(),
                        color = colorResource(id = R.color.black_1C1C1C),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = GilroyNormalFont
                    )
                    Text(
                        text = "",
                        modifier = Modifier
                            .background(
                                colorResource(id = R.color.grey_F8F8F8),
                                RoundedCornerShape(20.dp)
                            )
                            .width(60.dp)
                            .padding(start = 10.dp)
                            .shimmerBackground(RoundedCornerShape(12.dp)),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = GilroyNormalFont
                    )
                }
                // Each of the three blocks is painted between two paddings. The outer 8dp vertical
                // padding stays unpainted, so consecutive blocks are 16dp apart. The inner 8dp and
                // 14dp padding sets how far the 10dp-rounded shimmer reaches beyond the texts
                // inside.
                Row(
                    modifier = modifier
                        .padding(vertical = 8.dp)
                        .shimmerBackground(RoundedCornerShape(10.dp))
                        .padding(horizontal = 8.dp, vertical = 14.dp)
                ) {
                    // weight(1f) lets this column take all width the row is given, so the shimmer
                    // block stretches across the body instead of wrapping the empty texts.
                    Column(
                        modifier = modifier
                            .padding(horizontal = 4.dp)
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The two empty text calls are the block's only content, so together with
                        // the 4dp gap between them they set its height inside the 14dp vertical
                        // padding.
                        CommonTextViewSize16(
                            text = "",
                            fontWeight = FontWeight.Bold
                        )
                        CommonTextViewSize14(
                            modifier = modifier
                                .padding(top = 4.dp),
                            text = "",
                            fontSize = 12.sp
                        )
                    }
                }
                Row(
                    modifier = modifier
                        .padding(vertical = 8.dp)
                        .shimmerBackground(RoundedCornerShape(10.dp))
                        .padding(horizontal = 8.dp, vertical = 14.dp)
                ) {
                    Column(
                        modifier = modifier
                            .padding(horizontal = 4.dp)
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        CommonTextViewSize16(
                            text = "",
                            fontWeight = FontWeight.Bold
                        )
                        CommonTextViewSize14(
                            modifier = modifier
                                .padding(top = 4.dp),
                            text = "",
                            fontSize = 12.sp
                        )
                    }
                }
                // The three blocks are written out one by one rather than looped, so changing how
                // many appear means adding or removing a whole Row like this one.
                Row(
                    modifier = modifier
                        .padding(vertical = 8.dp)
                        .shimmerBackground(RoundedCornerShape(10.dp))
                        .padding(horizontal = 8.dp, vertical = 14.dp)
                ) {
                    Column(
                        modifier = modifier
                            .padding(horizontal = 4.dp)
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        CommonTextViewSize16(
                            text = "",
                            fontWeight = FontWeight.Bold
                        )
                        CommonTextViewSize14(
                            modifier = modifier
                                .padding(top = 4.dp),
                            text = "",
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }
    }
}
