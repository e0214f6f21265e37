/*
 * Draws a bottom-sheet body: a full-width cream column with rounded top corners, an optional
 * header row, and a padded area holding the caller's content. The header shows the title, start-
 * or center-aligned by showInCenterTitle, beside a round close button. Tapping that button sets
 * the caller-owned isVisible state to false at once and calls onDismiss about 300 ms later on the
 * main dispatcher, so anything reading isVisible reacts before the dismiss callback runs.
 */
package com.alvarix.base

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The caller's modifier goes only on the outer column, while the header and content area build
 * their own from a fresh Modifier, so caller sizing or padding does not reach them.
 */
@Composable
fun AnimatedVisibilityScope.BaseBottomSheetDialogContent(
    modifier: Modifier = Modifier,
    showHeader: Boolean,
    showInCenterTitle: Boolean,
    title: String,
    fontSize: TextUnit,
    interactionSource: MutableInteractionSource,
    isVisible: MutableState<Boolean>,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = creamFFF6EB,
                shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With showHeader false there is no title or close button, so this composable offers no
        // way to dismiss, and content sits at the top edge because its column has no top padding.
        if (showHeader) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp,
                        end = 20.dp,
                        top = 22.dp,
                        bottom = 24.dp,
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            )
            {
                // Weight 1f gives the title all width left after the close button, which keeps its
                // 38 dp size plus 8 dp end padding.
                CommonTextViewSize24(
                    modifier = Modifier.weight(1f),
                    text = title,
                    fontSize = fontSize,
                    fontWeight = FontWeight(500),
                    fontFamily = GilroySemiFont,
                    textAlign = if (showInCenterTitle) TextAlign.Center else TextAlign.Start
                )
                // Padding is applied before clickable and size, so the tap area is the 38 dp
                // circle itself, not the 8 dp gap; a null indication means no ripple shows on tap.
                Box(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            isVisible.value = false
                            // The coroutine is not tied to this composable, so onDismiss still
                            // fires after 300 ms even if the sheet has left composition by then.
                            GlobalScope.launch(Dispatchers.Main) {
                                delay(300)
                                onDismiss()
                            }
                        }
                        .size(38.dp)
                        .background(
                            PrimaryColor,
                            RoundedCornerShape(20.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = "Close Button",
                        tint = white
                    )
                }
            }
        }
        // Spacing above the content comes only from the header's 24 dp bottom padding when the
        // header is shown.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 20.dp,
                    end = 20.dp,
                    bottom = 20.dp
                ),
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}
