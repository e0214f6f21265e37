/*
 * Builds the lazy-list item shown in place of restaurant rows: a layered illustration above a
 * headline and a dimmed explanatory line. The function captures the outer ColumnScope and the
 * caller's Modifier, and returns a LazyItemScope composable lambda. That one Modifier is the base
 * of every child, so whatever it carries applies to each element as well as to the outer Box. The
 * weight call needs the captured scope because weight is only available inside ColumnScope.
 */
package com.alvarix.ui.restaurant_list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.GilroySemiFont

// List item shown when no restaurant is available.
internal fun RestaurantListPageEmptyContent(thisColumn: ColumnScope, modifier: Modifier): @Composable LazyItemScope.() -> Unit = {
  Box(modifier = with(thisColumn) { modifier.weight(1f) }) {
    Column {
      // The illustration box sizes itself to its largest child, the 200dp shape image, so the
      // second image lines up with that box's bottom centre.
      Box(modifier = modifier.align(Alignment.CenterHorizontally)) {
        Image(painter = painterResource(R.drawable.ic_shape), contentDescription = null, modifier = modifier.size(200.dp))
        // Drawn after the shape, so it sits on top. Both images have null descriptions, which
        // marks them as decorative for accessibility.
        Image(painter = painterResource(R.drawable.ic_empty_restaurant), contentDescription = null, modifier = modifier.align(Alignment.BottomCenter))
      }
      CommonTextViewSize16(modifier.fillMaxWidth().padding(top = 50.dp), "Not Found!", 18.sp, FontWeight(500), fontFamily = GilroySemiFont, textAlign = TextAlign.Center)
      // Alpha comes before padding, so this text is drawn at half opacity.
      CommonTextViewSize16(modifier.alpha(0.5f).padding(10.dp), "There doesn\u2019t seem to be any restaurants available in your area", 18.sp, FontWeight(500), fontFamily = GilroySemiFont, textAlign = TextAlign.Center)
    }
  }
}
