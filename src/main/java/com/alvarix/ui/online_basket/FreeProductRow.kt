/*
 * Renders a tappable cream card that holds the current offer product title and a right arrow, as
 * one lazy-list item. A tap only sets showFreeProductDialog to true, and showing the dialog is
 * left to whatever observes that flag.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.GilroyNormalFont

// Row showing the offer product title; clicking it opens the free product dialog.
internal class FreeProductRow(
    private val modifier: Modifier,
    private val showFreeProductDialog: MutableState<Boolean>,
    private val viewModel: CartViewModel
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The title is read from the view model each time this row composes.
        val text: String = viewModel.OfferProductTitle.value
        // The modifier order matters. The outer 20/6dp padding spaces the card from its
        // neighbours, and the background with 16dp corners is drawn inside it. The inner 16/12dp
        // padding then insets the content, so the clickable area covers only the inset content.
        Row(
            modifier = modifier
                .padding(horizontal = 20.dp, vertical = 6.dp)
                .background(creamFFF6EB, RoundedCornerShape(16.dp))
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .clickable(interactionSource = null, indication = null) {
                    // With a null interactionSource and a null indication, no ripple or press
                    // effect shows on tap.
                    showFreeProductDialog.value = true
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A weight of 1 with fill makes the text take all the width the arrow leaves. Long
            // titles then wrap to at most 5 lines instead of pushing the arrow out.
            CommonTextViewSize16(
                modifier = modifier.weight(1.0f, true),
                text = text,
                fontSize = 16.sp,
                fontWeight = FontWeight(700),
                fontFamily = GilroyNormalFont,
                maxLines = 5
            )
            // Padding of 12dp on each side inside a 35dp box leaves an 11dp area for the arrow
            // icon.
            Image(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = "",
                modifier = modifier
                    .size(35.dp)
                    .padding(12.dp)
            )
        }
    }
}
