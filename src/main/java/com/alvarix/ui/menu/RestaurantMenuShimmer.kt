/*
 * Draws a loading skeleton for a restaurant menu screen. From top to bottom it shows a header row
 * of two circles around a bar, a full-width bar, two short title lines around a large block, and
 * five cards that each hold an image block and text lines. Every placeholder is an empty Spacer,
 * sized by its modifiers and painted by shimmerBackground, sometimes with a shape passed in. The
 * caller's modifier is not applied to the outer Column; it starts every child's chain instead, so
 * anything it carries is repeated on each element.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.alvarix.ui.theme.white
import com.alvarix.utils.shimmerBackground

@Composable
fun RestaurantMenuShimmer(modifier: Modifier = Modifier) {
    Column {

        // Height is set before padding, so the 12dp top padding comes out of the 40dp and leaves
        // 28dp of height for the three children.
        Row(
            modifier = modifier
                .height(40.dp)
                .padding(start = 20.dp, top = 12.dp, end = 20.dp)
        ) {
            // clip(CircleShape) comes before the size and the shimmer, so whatever is drawn after
            // it is cut to the round outline.
            Spacer(
                modifier = modifier
                    .width(30.dp)
                    .clip(CircleShape)
                    .height(30.dp)
                    .shimmerBackground()
            )
            // This is the only weighted child, so it takes all the width left after the two 30dp
            // circles; the 0.5 value would matter only next to other weights.
            Spacer(
                modifier = modifier
                    .weight(0.5f)
                    .padding(horizontal = 6.dp)
                    .height(40.dp)
                    .shimmerBackground()
            )
            Spacer(
                modifier = modifier
                    .width(30.dp)
                    .clip(CircleShape)
                    .height(30.dp)
                    .shimmerBackground()
            )
        }

        // The single weighted child fills the whole row, so the Center arrangement leaves no
        // visible gap on either side.
        Row(
            modifier = modifier
                .padding(horizontal = 20.dp, vertical = 17.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(
                modifier = modifier
                    .padding(end = 10.dp)
                    .height(30.dp)
                    .weight(0.5f)
                    .shimmerBackground(
                        RoundedCornerShape(10.dp)
                    )
            )
        }
        // The fraction applies after the start padding: on a 360dp-wide screen this line is 0.4 ×
        // 340 = 136dp wide.
        Spacer(
            modifier = modifier
                .padding(start = 20.dp, bottom = 20.dp)
                .fillMaxWidth(0.4f)
                .height(20.dp)
                .shimmerBackground()
        )
        // RoundedCornerShape(10) takes a percent, not dp, so each corner radius is 10% of the
        // shorter side, which is 10dp for this 100dp-tall block.
        Spacer(
            modifier = modifier
                .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
                .fillMaxWidth()
                .height(100.dp)
                .shimmerBackground(RoundedCornerShape(10))
        )
        Spacer(
            modifier = modifier
                .padding(start = 20.dp, bottom = 5.dp)
                .fillMaxWidth(0.4f)
                .height(20.dp)
                .shimmerBackground()
        )
        // Always exactly five placeholder cards, however many menu items load later.
        repeat(5) {

            // The 14dp here plus the card's 6dp padding gives the same 20dp inset as the sections
            // above.
            Box(modifier = modifier.padding(horizontal = 14.dp)) {
                Card(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(6.dp),
                    shape = RoundedCornerShape(10.dp),
                    colors = CardDefaults.cardColors(white),
                    elevation = CardDefaults.cardElevation(4.dp)
                ) {
                    Row {
                        // Only the left corners are rounded, with the same 10dp radius as the
                        // card, so the block sits flush against the card's left edge.
                        Spacer(
                            modifier = modifier
                                .height(100.dp)
                                .width(130.dp)
                                .shimmerBackground(
                                    RoundedCornerShape(topStart = 10.dp, bottomStart = 10.dp)
                                )
                        )
                        // This column has no weight, so it gets whatever width remains after the
                        // 130dp block, and its fillMaxWidth children stretch to that width.
                        Column(modifier = modifier.padding(8.dp)) {
                            Spacer(
                                modifier = modifier
                                    .padding(bottom = 6.dp)
                                    .fillMaxWidth()
                                    .height(16.dp)
                                    .shimmerBackground()
                            )
                            // Takes 30% of the column's inner width, which makes the second line
                            // short.
                            Spacer(
                                modifier = modifier
                                    .padding(bottom = 6.dp)
                                    .fillMaxWidth(0.3f)
                                    .height(14.dp)
                                    .shimmerBackground()
                            )
                            Spacer(
                                modifier = modifier
                                    .padding(bottom = 6.dp)
                                    .fillMaxWidth()
                                    .height(12.dp)
                                    .shimmerBackground()
                            )
                            // SpaceBetween places the narrow bar at the left end of the row and
                            // the small rounded block at the right end.
                            Row(
                                modifier = modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Spacer(
                                    modifier = modifier
                                        .height(14.dp)
                                        .width(40.dp)
                                        .shimmerBackground()
                                )

                                Spacer(
                                    modifier = modifier
                                        .height(20.dp)
                                        .width(30.dp)
                                        .shimmerBackground(RoundedCornerShape(8.dp))
                                )

                            }
                        }
                    }
                }
            }
        }

    }
}
