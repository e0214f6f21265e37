// Stand-in for SmartToolFactory Compose-RatingBar's RatingBar (served by no registry): a row of
// itemCount stars; tapping star n sets the rating to n (whole stars), or to 0 when it is the
// current rating and zero is allowed.
package com.smarttoolfactory.ratingbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.smarttoolfactory.ratingbar.model.RatingInterval

@Composable
fun RatingBar(
    modifier: Modifier = Modifier,
    rating: Float,
    painterEmpty: Painter,
    painterFilled: Painter,
    itemSize: Dp = 24.dp,
    itemCount: Int = 5,
    space: Dp = 0.dp,
    ratingInterval: RatingInterval = RatingInterval.Full,
    allowZeroRating: Boolean = true,
    onRatingChange: (Float) -> Unit
) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(space)) {
        for (n in 1..itemCount) {
            Image(
                painter = if (n <= rating) painterFilled else painterEmpty,
                contentDescription = "Star $n",
                modifier = Modifier
                    .size(itemSize)
                    .clickable {
                        onRatingChange(if (allowZeroRating && rating == n.toFloat()) 0f else n.toFloat())
                    }
            )
        }
    }
}
