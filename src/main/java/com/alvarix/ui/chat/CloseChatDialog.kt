/*
 * Shows a post-chat feedback sheet built from one composable: a header, a question, a star rating
 * bar and two pill-shaped buttons stacked in a white column. The only local state is the rating
 * float, which the rating bar writes and the Close Chat button reads and sends on as whole-number
 * text. The code never calls hide on the sheet state, so the sheet stays up until the caller
 * removes this composable in response to onDismiss or onDialogResult.
 */
package com.alvarix.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.utils.debounceClickable
import com.smarttoolfactory.ratingbar.RatingBar
import com.smarttoolfactory.ratingbar.model.RatingInterval

/**
 * Bottom sheet that asks for a support rating after a chat. "Close Chat" hands the rating to
 * onDialogResult; back, the other button and a scrim tap or swipe-down end in onDismiss. The default state skips the half-expanded stop, so the sheet
 * opens fully.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CloseChatDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
    onDialogResult: (String) -> Unit = {},
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
) {
    // Starts at 0 and is held with remember, not rememberSaveable, so it resets whenever the sheet
    // leaves composition and is shown again; a rating is never carried between showings.
    var rating by remember { mutableFloatStateOf(0.0f) }
    // The container is transparent and the window insets are zeroed, so the sheet adds no
    // system-bar spacing of its own; the inner Box applies that spacing instead.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color.Transparent,
        contentColor = MaterialTheme.colorScheme.onSurface,
        scrimColor = Color.Black.copy(alpha = 0.5f),
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
    ) {
        // navigationBarsPadding and imePadding lift the white column above the navigation bar and
        // an open keyboard, and the padded strip below it stays see-through because neither this
        // Box nor the sheet draws a background.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .imePadding(),
            contentAlignment = Alignment.Center
        ) {
            // The sheet itself is transparent; the rounded white surface is drawn here.
            Column(
                modifier = modifier
                    .background(Color.White, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            ) {
                HeaderViewWithCenterTitleAndBack(
                    modifier = modifier.padding(horizontal = 10.dp),
                    title = "Thanks for getting in touch",
                    showBackButton = true,
                    onBackClick = { onDismiss() },
                    fontSize = 16.sp
                )
                CommonTextViewSize16(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 20.dp),
                    text = "How was your experience with our customer support?",
                    color = colorResource(R.color.black_1C1C1C),
                    textAlign = TextAlign.Center,
                    fontFamily = FontFamily(Font(R.font.gilroy_semi_bold)),
                    fontWeight = FontWeight.W400
                )
                // The bar is driven only by the rating state passed in, and onRatingChange is the
                // only writer of that state, so each change recomposes the bar from the new value.
                RatingBar(
                    modifier = modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 40.dp),
                    rating = rating,
                    painterEmpty = painterResource(id = R.drawable.ic_star),
                    painterFilled = painterResource(id = R.drawable.ic_star_filled),
                    itemSize = 30.dp,
                    space = 16.dp,
                    ratingInterval = RatingInterval.Full,
                    allowZeroRating = false,
                    onRatingChange = { rating = it }
                )
                // Modifier order matters here: the first padding is an outer margin left unpainted
                // and untappable, background and clip share the 40dp pill shape, and the padding
                // after the click handler is inner spacing that still counts as part of the tap
                // area.
                Box(
                    modifier = modifier
                        .width(210.dp)
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 6.dp, end = 4.dp, bottom = 20.dp)
                        .background(colorResource(id = R.color.primary_color), RoundedCornerShape(40.dp))
                        .clip(RoundedCornerShape(40.dp))
                        .debounceClickable(800L) {
                            // The float is cut to an integer before it becomes text: a rating of
                            // 3.0f is sent as "3", an untouched bar sends "0", and a value such as
                            // 2.5f would become "2".
                            onDialogResult(rating.toInt().toString())
                        }
                        .padding(horizontal = 10.dp, vertical = 8.dp)
                ) {
                    CommonTextViewSize14(
                        modifier = modifier.align(Alignment.Center),
                        text = "Close Chat",
                        color = colorResource(R.color.white),
                        fontFamily = GilroyMediumBoldFont,
                        fontWeight = FontWeight.W500
                    )
                }
                // Same pill styling and tap setup as Close Chat, but with a 60dp bottom margin so
                // this last button sits well clear of the sheet's bottom edge.
                Box(
                    modifier = modifier
                        .width(210.dp)
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 6.dp, end = 4.dp, bottom = 60.dp)
                        .background(colorResource(id = R.color.primary_color), RoundedCornerShape(40.dp))
                        .clip(RoundedCornerShape(40.dp))
                        .debounceClickable(800L) {
                            // Unlike Close Chat, this path passes no rating on, so the stars
                            // chosen in the bar are not handed to any callback.
                            onDismiss()
                        }
                        .padding(horizontal = 10.dp, vertical = 8.dp)
                ) {
                    CommonTextViewSize14(
                        modifier = modifier.align(Alignment.Center),
                        text = "Close & Email Transcript",
                        color = colorResource(R.color.white),
                        fontFamily = GilroyMediumBoldFont,
                        fontWeight = FontWeight.W500
                    )
                }
            }
        }
    }
}
