/*
 * Draws a single centred "add more items" button as a lazy-list row; clicking it hands the
 * navigation controller and cart view model to OpenRestaurantMenu.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.navigation.NavController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.debounceClickable

class OnlineOrderBasketAddMoreItem(
    val modifier: Modifier,
    val navController: NavController,
    val viewModel: CartViewModel
) {

    /**
     * Declared on LazyItemScope, so it can only be called from inside a lazy list's item block.
     */
    @Composable
    fun LazyItemScope.Content() {
        // The caller's modifier is applied both here and to the text below, so anything it carries
        // takes effect twice.
        Column(
            modifier.fillMaxWidth(),
            Arrangement.Top,
            Alignment.CenterHorizontally
        ) {
            // Modifier order matters: the first padding is an outer margin, the background fills
            // what remains, and the second padding spaces the label inside it.
            // RoundedCornerShape(10) rounds corners by ten percent of the size.
            CommonTextViewSize16(
                text = stringResource(id = R.string.add_more_items),
                color = white,
                fontFamily = GilroySemiFont,
                textAlign = TextAlign.Center,
                modifier = modifier
                    .padding(20.dp)
                    .background(PrimaryColor, RoundedCornerShape(10))
                    .padding(horizontal = 20.dp, vertical = 12.dp)
                    .debounceClickable(800L, onClick = OpenRestaurantMenu(navController, viewModel))
            )
        }
    }
}
