/*
 * Shows a centred empty-state layout: an illustration, a bold title, a faded description and a
 * full-width action button that calls onButtonClick. The caller's modifier is passed to the outer
 * Box and again to every child, so whatever the caller puts in it (padding, size, alignment) is
 * applied at each of those levels.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.theme.GilroyBoldFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.tranparent

@Composable
fun EmptyStateScreen(
    modifier: Modifier = Modifier,
    imageRes: Int,
    title: String,
    description: String,
    buttonText: String,
    onButtonClick: () -> Unit
) {
    // The Box fills the screen and centres the Column. Because padding comes after fillMaxSize,
    // the 24dp acts as an inner margin rather than shrinking the filled area.
    Box(
        modifier = modifier
            .background(color = tranparent)
            .fillMaxSize()
            .padding(24.dp),
        contentAlignment = Alignment.Center
    ) {
        Column {
            // A Column aligns its children to the start by default. Wrapping the image in a Box
            // lets align(CenterHorizontally) centre only the illustration.
            Box(modifier = modifier.align(Alignment.CenterHorizontally)) {
                Image(
                    modifier = modifier.size(200.dp),
                    painter = painterResource(imageRes),
                    contentDescription = null,
                )
            }
            // The title fills the width so that TextAlign.Center centres the text across the whole
            // row. Its 26sp size overrides the size the widget's name suggests.
            CommonTextViewSize24(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(top = 50.dp, bottom = 10.dp),
                text = title,
                fontSize = 26.sp,
                fontWeight = FontWeight.W900,
                color = mateBlack,
                textAlign = TextAlign.Center,
                fontFamily = GilroyBoldFont
            )

            // The description is drawn at half opacity so that it reads as secondary to the title.
            CommonTextViewSize16(
                modifier = modifier.alpha(0.5f), text = description,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center

            )

            // The 50dp top padding separates the button from the text above it. fillMaxWidth makes
            // it span the column.
            AppThemeButton(
                onClick = onButtonClick,
                text = buttonText,
                modifier = modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 50.dp),
                contentPadding = PaddingValues(horizontal = 24.dp, vertical = 15.dp)
            )
        }
    }
}
