/*
 * Draws a static loading skeleton for the basket screen out of fixed-size blocks painted by
 * shimmerBackground. The blocks are stacked in one Column: two equal blocks at the top, a row of
 * label stubs, a full-width bar, four item cards, a centred block and a final rounded bar. There
 * is no state and no data input. The only parameter, modifier, is used as the starting chain of
 * every nested element, not just the root, so anything a caller puts on it is repeated on every
 * block.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.white
import com.alvarix.utils.shimmerBackground

@Composable
fun BasketShimmer(modifier: Modifier = Modifier) {
    Column {

        // The end padding on the first block and the start padding on the second each add 10dp,
        // leaving a 20dp gap between the pair. The outer 20dp side padding sets the inset that the
        // later sections line up with.
        Row(
            modifier = modifier
                .padding(start = 20.dp, top = 17.dp, end = 20.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(0.5f) on both siblings splits the row's width after padding evenly between
            // them. The weight is applied after the padding, so each block's 10dp of padding comes
            // out of its own half, and only the rest of that half is shimmered.
            Box(
                modifier = modifier
                    .padding(end = 10.dp)
                    .height(50.dp)
                    .weight(0.5f)
                    .shimmerBackground(shape = RoundedCornerShape(10.dp))
            )
            Box(
                modifier = modifier
                    .padding(start = 10.dp)
                    .height(50.dp)
                    .weight(0.5f)
                    .shimmerBackground(shape = RoundedCornerShape(10.dp))
            )
        }


        // The label section puts a nested Row and two weighted boxes side by side in one
        // horizontal Row, with the same 20dp side inset as the first row.
        Row(
            modifier = modifier
                .padding(start = 20.dp, top = 12.dp, end = 20.dp)
                .fillMaxWidth()
        ) {
            Row(
                modifier = modifier
                    .padding(top = 8.dp, bottom = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each half-width column centres two stacked stubs, a 70dp line over a 100dp line,
                // so the pair reads as a short caption above a longer value.
                Column(
                    modifier = modifier
                        .padding(end = 10.dp)
                        .weight(0.5f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The stub's size comes only from the explicit width and height, so the
                    // shimmer block does not depend on the text or font settings passed in.
                    CommonTextViewSize14(

                        modifier = modifier
                            .width(70.dp)
                            .height(10.dp)
                            .shimmerBackground(),
                        text = "",
                        color = black,
                        fontFamily = GilroyMediumBoldFont
                    )
                    // The 8dp top padding is applied before width and height, so it adds space
                    // above the 100×10dp shimmer block instead of eating into it.
                    CommonTextViewSize14(
                        modifier = modifier
                            .padding(top = 8.dp)
                            .width(100.dp)
                            .height(10.dp)
                            .shimmerBackground(),
                        text = "",
                        fontSize = 12.sp,
                        color = grey,
                        fontFamily = GilroyMediumBoldFont
                    )

                }
                Column(
                    modifier = modifier
                        .padding(start = 10.dp)
                        .weight(0.5f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CommonTextViewSize14(
                        modifier = modifier
                            .width(70.dp)
                            .height(10.dp)
                            .shimmerBackground(),
                        text = "",
                        color = black,
                        fontFamily = GilroyMediumBoldFont
                    )
                    CommonTextViewSize14(
                        modifier = modifier
                            .padding(top = 8.dp)
                            .width(100.dp)
                            .height(10.dp)
                            .shimmerBackground(),
                        text = "",
                        fontSize = 12.sp,
                        color = grey,
                        fontFamily = GilroyMediumBoldFont
                    )
                }
            }
            Box(
                modifier = modifier
                    .weight(0.5f)
                    .height(14.dp)
                    .padding(end = 10.dp)
                    .shimmerBackground()
            )
            Box(
                modifier = modifier
                    .weight(0.5f)
                    .height(14.dp)
                    .padding(start = 10.dp)
                    .shimmerBackground()
            )
        }

        // This full-width 45dp bar keeps the same 20dp side inset, and its 5dp bottom padding
        // separates it from the first card.
        Box(
            modifier = modifier
                .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 5.dp)
                .fillMaxWidth()
                .height(45.dp)
                .shimmerBackground(shape = RoundedCornerShape(10.dp))
        )

        // Placeholder cards for the basket items
        for (x in 0..3) {
            // The 14dp horizontal padding on this Box plus the Card's own 6dp padding gives 14 + 6
            // = 20dp on each side, which matches the inset of the sections above.
            Box(modifier = modifier.padding(horizontal = 14.dp)) {
                // White container and 4dp elevation make each placeholder appear as a raised card,
                // while the shimmer is drawn only on the blocks inside it.
                Card(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(6.dp),
                    shape = RoundedCornerShape(10.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = white
                    ),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 4.dp
                    )
                ) {
                    Row {
                        // The 130×100dp block rounds only its top-start and bottom-start corners,
                        // by 10dp, which matches the Card's 10dp corners on the left edge and
                        // keeps the right edge square against the text column.
                        Box(
                            modifier = modifier
                                .height(100.dp)
                                .width(130.dp)
                                .shimmerBackground(
                                    shape = RoundedCornerShape(
                                        topStart = 10.dp,
                                        bottomStart = 10.dp
                                    )
                                )
                        )
                        // This Column has no width modifier, so it is measured with the width left
                        // after the 130dp block. Its fillMaxWidth children stretch to that
                        // remaining width minus the 8dp padding.
                        Column(
                            modifier = modifier
                                .padding(8.dp)
                        ) {

                            Box(
                                modifier = modifier
                                    .padding(bottom = 6.dp)
                                    .fillMaxWidth()
                                    .height(16.dp)
                                    .shimmerBackground()
                            )

                            Box(
                                modifier = modifier
                                    .padding(bottom = 6.dp)
                                    .fillMaxWidth(fraction = 0.3f)
                                    .height(14.dp)
                                    .shimmerBackground()
                            )
                            Box(
                                modifier = modifier
                                    .padding(bottom = 6.dp)
                                    .fillMaxWidth()
                                    .height(12.dp)
                                    .shimmerBackground()
                            )

                            // SpaceBetween pushes the 40dp block to the start and the 30dp rounded
                            // block to the end of the card's bottom row.
                            Row(
                                modifier = modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Box(
                                    modifier = modifier
                                        .height(14.dp)
                                        .width(40.dp)
                                        .shimmerBackground()
                                )
                                Box(
                                    modifier = modifier
                                        .height(20.dp)
                                        .width(30.dp)
                                        .shimmerBackground(shape = RoundedCornerShape(8.dp))
                                )
                            }

                        }

                    }

                }

            }

        }

        // align(Alignment.CenterHorizontally) centres this block within the outer Column. Because
        // padding comes after width and height, the 200×45dp box shimmers only 190×37dp: 10dp is
        // taken off the end and 8dp off the top.
        Box(
            modifier = modifier
                .width(200.dp)
                .height(45.dp)
                .align(Alignment.CenterHorizontally)
                .padding(top = 8.dp, end = 10.dp)
                .shimmerBackground(shape = RoundedCornerShape(12.dp))
        )


        // This Row has no fillMaxWidth, so its size is decided by its single weighted child.
        Row(
            modifier = modifier.padding(start = 20.dp, top = 10.dp, end = 20.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // As the only weighted child, this box takes all of the row's remaining width; the 0.5
            // value matters only in relation to other weighted siblings, and there are none. A
            // 40dp corner radius on a 45dp-high box is larger than half its height, so the ends
            // are drawn fully rounded.
            Box(
                modifier = modifier
                    .padding(end = 10.dp)
                    .height(45.dp)
                    .weight(0.5f)
                    .shimmerBackground(shape = RoundedCornerShape(40.dp))
            )
        }
    }
}
