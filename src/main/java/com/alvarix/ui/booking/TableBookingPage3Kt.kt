/*
 * Renders the last step of a table reservation as a modal bottom sheet where the user picks a
 * guest count and types optional special instructions. The guest count, the instruction text and a
 * flag for the preview dialog live in remembered Compose state inside TableBookingPage3, and the
 * sheet's controls read or write those values. The Continue button branches on fromPreview: on a
 * first pass it opens BookingPreview with the collected details, and when the sheet is reopened
 * from that preview it hands the edited count and text back through onGuestUpdate, then closes the
 * sheet. Back, the header arrow and sheet dismissal all call the same onDismiss callback.
 */
package com.alvarix.ui.booking

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.concatStringInt
import com.alvarix.ui.common_widget.CommonButton
import com.alvarix.ui.common_widget.CommonTextField1
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.lightgrey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.outline_grey
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.utils.showCustomToast
import androidx.navigation.NavController

/**
 * guest is the upper bound the plus button allows and noOfPersion is the starting count. name,
 * email, phone, date and time are not shown on this sheet; they are only forwarded into
 * BookingPreview, each converted with toNonNullString. instructions is used only when fromPreview
 * is true, so a fresh booking starts with an empty text field. Callers that open the sheet from
 * the preview should pass fromPreview = true and handle onGuestUpdate, because that is the only
 * path that reports the chosen values back.
 */
@Composable
@ExperimentalMaterial3Api
fun TableBookingPage3(
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    navController: NavController? = null,
    baseViewModel: BaseViewModel,
    restaurantId: String,
    restaurantName: String,
    guest: Int,
    noOfPersion: Int,
    name: String? = null,
    email: String? = null,
    phone: String? = null,
    selectedDate: String? = null,
    selectedTime: String? = null,
    fromPreview: Boolean = false,
    instructions: String = "",
    onDismiss: () -> Unit = {},
    onGuestUpdate: (String, String) -> Unit = { _, _ -> },
    modifier: Modifier = Modifier
) {
    val myPreferences = MyApp.ourInstance.myPreferences
    // remember has no key, so the count is taken from noOfPersion once, on first composition.
    // Later changes to the parameter do not reset it while the sheet stays composed.
    var noOfPerson by remember { mutableIntStateOf(noOfPersion) }
    var progress by remember { mutableFloatStateOf(0.3f) }
    // The text is seeded once, like the count. With fromPreview = false the field starts empty
    // even if instructions holds text.
    var instructionsText by remember { mutableStateOf(if (fromPreview) instructions else "") }
    var buttonText by remember { mutableStateOf("Continue") }
    // Continue sets this on the non-preview path and the preview's own onDismiss clears it, so
    // closing the preview returns to this sheet with its state intact.
    var showPreviewDialog by remember { mutableStateOf(false) }
    if (showPreviewDialog) {
        // guest carries the count picked here and guestCount carries the maximum passed in, so the
        // preview receives both; with noOfPerson 3 and guest 8 it gets "3" and "8".
        BookingPreview(
            navController = navController,
            baseViewModel = baseViewModel,
            name = name.toNonNullString(),
            username = email.toNonNullString(),
            phone = phone.toNonNullString(),
            selectedDate = selectedDate.toNonNullString(),
            selectedTime = selectedTime.toNonNullString(),
            restaurantName = restaurantName,
            restaurantId = restaurantId,
            guest = "$noOfPerson",
            instructions = instructionsText,
            guestCount = guest.toString(),
            onDismiss = { showPreviewDialog = false }
        )
    }
    // The context is read here during composition because the click and text-change lambdas below
    // run outside composition and need it for showCustomToast.
    val context = LocalContext.current
    CustomModalBottomSheet(
        onDismiss,
        sheetState,
        containerColor = tranparent,
        modifier = Modifier,
        dragHandle = null,
        scrimColor = Color.Black.copy(alpha = 0.5f)
    ) {
        // The Box fills the screen behind a transparent background and pins its content to the
        // bottom, so the white column below sits as a sheet. imePadding lifts it above the
        // keyboard while the instructions field is being edited.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .imePadding()
                .background(tranparent, shape = RectangleShape),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Only the top corners are rounded, so the column reads as a sheet rising from the
            // bottom edge of the Box.
            Column(
                modifier = modifier
                    .background(Color.White, shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            ) {
                HeaderViewWithCenterTitleAndBack(
                    modifier = modifier.padding(start = 20.dp, end = 20.dp),
                    title = "Reserve a table",
                    showBackButton = true,
                    onBackClick = {
                        onDismiss()
                    },
                    fontSize = 24.sp
                )

                // weight(1f) gives the scrolling list whatever height the header, progress bar and
                // button row leave, so those three stay visible while the content scrolls.
                LazyColumn(
                    modifier = modifier
                        .padding(start = 20.dp, top = 8.dp, end = 20.dp)
                        .weight(1f)
                ) {
                    item {
                        // This runs every time the item composes, so the bar below shows a full
                        // track once the list is on screen. The 0.3 start value only applies
                        // before that.
                        progress = 1.0f
                        buttonText = "Preview & Confirm"
                        MarginVertical(4)

                        CommonTextViewSize16(
                            text = stringResource(R.string.no_of_guests),
                            fontWeight = FontWeight(400),
                            color = mateBlack,
                            fontFamily = GilroySemiFont
                        )

                        MarginVertical(20)

                        Row(
                            modifier = modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_minus),
                                contentDescription = "Close Button",
                                modifier = modifier
                                    .background(offWhite, shape = RoundedCornerShape(20.dp))
                                    .clip(RoundedCornerShape(20.dp))
                                    .paint(
                                        painterResource(R.drawable.ic_off_white_round_background),
                                        contentScale = ContentScale.Crop
                                    )
                                    .clickable {
                                        // The count never goes below 1; tapping minus at 1 does
                                        // nothing and shows no message.
                                        if (noOfPerson > 1) {
                                            noOfPerson -= 1
                                        }
                                    }
                                    .padding(16.dp)
                            )

                            // Counts below 10 go through concatStringInt with "0", while 10 and
                            // above are shown as plain digits; for example, 12 shows as "12".
                            CommonTextViewSize16(
                                modifier = modifier.padding(horizontal = 16.dp),
                                text = if (noOfPerson < 10) concatStringInt(
                                    noOfPerson,
                                    "0"
                                ) else noOfPerson.toString(),
                                fontSize = 20.sp,
                                fontWeight = FontWeight(700),
                                color = PrimaryColor
                            )

                            Image(
                                painter = painterResource(R.drawable.ic_plus),
                                contentDescription = "Close Button",
                                modifier = modifier
                                    .background(offWhite, shape = RoundedCornerShape(20.dp))
                                    .clip(RoundedCornerShape(20.dp))
                                    .paint(
                                        painterResource(R.drawable.ic_off_white_round_background),
                                        contentScale = ContentScale.Crop
                                    )
                                    .clickable {
                                        // guest is an inclusive ceiling: with guest = 4 the count
                                        // can reach 4, and a further tap leaves it at 4 and shows
                                        // the toast instead.
                                        if (noOfPerson < guest) {
                                            noOfPerson += 1
                                        } else {
                                            context.showCustomToast("You can only select maximum $guest guests.")
                                        }
                                    }
                                    .padding(16.dp)
                            )
                        }

                        HorizontalDivider(
                            modifier = modifier
                                .fillMaxWidth()
                                .padding(vertical = 30.dp),
                            thickness = 1.dp,
                            color = outline_grey
                        )

                        CommonTextViewSize16(
                            text = stringResource(R.string.special_instructions_optional),
                            fontWeight = FontWeight(400),
                            color = mateBlack,
                            fontFamily = GilroySemiFont
                        )

                        MarginVertical(16)

                        Column {
                            CommonTextField1(
                                modifier = modifier
                                    .fillMaxWidth()
                                    .height(150.dp)
                                    .background(offWhite, RoundedCornerShape(20.dp)),
                                hint = stringResource(R.string.any_special_requests_or_notes_for_the_restaurant),
                                value = instructionsText,
                                singleLine = false,
                                onValueChange = { text ->
                                    // Reject input that crosses the 300-character limit
                                    if (text.length > 300 && instructionsText.length <= 300) {
                                        // Example: with 298 characters stored, pasting text that
                                        // makes 305 shows this toast and keeps the 298 characters.
                                        // The stored text is left unchanged rather than truncated.
                                        context.showCustomToast("You can only enter a maximum of 300 characters.")
                                    } else {
                                        // Otherwise update the state
                                        instructionsText = text
                                    }
                                }
                            )

                            // The counter reads the stored text, so after a rejected paste it
                            // still shows the old length.
                            CommonTextViewSize14(
                                modifier = modifier
                                    .fillMaxWidth()
                                    .padding(end = 4.dp),
                                text = "${instructionsText.length} / 300",
                                fontWeight = FontWeight(400),
                                color = mateBlack.copy(alpha = 0.8f),
                                fontFamily = GilroySemiFont,
                                textAlign = TextAlign.End
                            )
                        }

                        MarginVertical(50)
                    }
                }

                // The bar reads progress through a lambda, so it picks up the value set inside the
                // list item.
                LinearProgressIndicator(
                    progress = { progress },
                    modifier = modifier.fillMaxWidth(),
                    color = PrimaryColor,
                    trackColor = lightgrey
                )

                Card(
                    colors = CardDefaults.cardColors(containerColor = white),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
                ) {
                    Row(
                        modifier = modifier
                            .align(Alignment.CenterHorizontally)
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 20.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This is plain clickable text rather than a button; it calls the same
                        // onDismiss as the header back arrow.
                        CommonTextViewSize16(
                            modifier = modifier.clickable { onDismiss() },
                            text = "Back",
                            fontWeight = FontWeight(600),
                            color = black
                        )

                        // The label comes from a string resource, and the action depends only on
                        // fromPreview.
                        CommonButton(modifier = modifier.width(IntrinsicSize.Max), onClick = {
                            when (fromPreview) {
                                // fromPreview false means a first pass through this step: the
                                // preview dialog opens and this sheet stays composed beneath it.
                                false -> {
                                    showPreviewDialog = true
                                }

                                else -> {
                                    // The callback runs before onDismiss, so the caller receives
                                    // the count as a string and the instructions before the sheet
                                    // closes; with noOfPerson 5 it receives "5".
                                    onGuestUpdate(noOfPerson.toString(), instructionsText)
                                    onDismiss()
                                }
                            }
                        }, text = stringResource(R.string._continue))
                    }
                }
            }
        }
    }
}
