/*
 * Renders one chat message as a row, picking its layout first from message.admin and then from
 * message.is_attach. With admin 0 the row is end-aligned and shows a text bubble with the user's
 * avatar, a player bar, an image, an issue-entry form with media upload, or a Submit button. With
 * admin 1 it is start-aligned and shows a logo avatar with text, a tappable question list, order
 * cards or reservation cards. Taps are not handled here: each one is forwarded to a callback
 * parameter together with the message and a row index or a fixed code. The issue form keeps its
 * picked media in local Compose state; a permission launcher opens a multi-item media picker, and
 * every change to that list is rebuilt as FileModel values and sent to onImageSelect. OrderItemRow
 * draws one order card from an OrderHistory and reports taps on its action button.
 */
package com.alvarix.ui.chat

import android.Manifest
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.compose_collapsing_app_bar.getFileName
import com.alvarix.model.FileModel
import com.alvarix.model.Message
import com.alvarix.model.OrderHistory
import com.alvarix.model.Reservation
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.order_help.MediaItemRow
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.utils.PermissionDialog
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.format
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.formatTimestampZulu
import com.alvarix.utils.getDayOfMonthSuffix
import com.alvarix.utils.toInitials
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white

/**
 * Draws a single message. An admin value other than 0 or 1, or an is_attach value with no case in
 * the chosen branch, falls into an empty else and draws nothing. The modifier parameter is applied
 * to the outer inner column and is also reused as the base for many child elements, so anything
 * the caller puts in it repeats on those children. Only the callbacks tied to the drawn branch can
 * fire; onImageSelect fires only from the is_attach -1 form.
 */
@Composable
fun ChatItemRow(
    modifier: Modifier = Modifier,
    message: Message,
    onQuestionClick: (Message, Int) -> Unit,
    onOrderItemClick: (Message, Int) -> Unit,
    onReservationItemClick: (Message, Int) -> Unit = { _, _ -> },
    onMoreClick: (Int) -> Unit = {},
    onAddIssueClick: () -> Unit = {},
    onContinueClick: (String) -> Unit = {},
    onSubmitClick: () -> Unit = {},
    onImageSelect: (List<FileModel>) -> Unit = {},
) {
    // The preferences object supplies the logged-in user's image URL and names for the avatar.
    // getLoggedInUser is called again at each use rather than stored once.
    val myPreferences = MyApp.ourInstance.myPreferences

    // Set true by the avatar image's onError. Once it is true the image is no longer composed (see
    // the check below), so onSuccess cannot reset it and the avatar stays on initials while this
    // composition is alive. A plain remember is used, so it starts false again whenever the row
    // re-enters composition.
    var imageLoadFailed by remember { mutableStateOf(false) }

    val context = LocalContext.current

    // rememberSaveable keeps the permission dialog open across configuration changes such as
    // rotation, unlike the other local state here.
    var showRationalDialog by rememberSaveable { mutableStateOf(false) }

    // A snapshot state list, so the -1 form recomposes when files are added or removed. It is held
    // with remember only, so the picked files are kept through recomposition but not through
    // leaving composition or a configuration change; the caller receives each new list through
    // onImageSelect.
    val listOfImages = remember { mutableStateListOf<FileModel>() }

    // The picker returns the chosen content URIs, or an empty list when the user picks nothing;
    // only a non-empty result changes the list.
    val pickMedia =
        rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
            if (uris.isNotEmpty()) {
                // keep the files already chosen and append only the newly picked ones
                val selectedUris = listOfImages.map { it.fileUri.toUri() }.toMutableList()

                // Drops URIs that are already in the list, compared by Uri equality. Example:
                // stored [a, b] and picked [b, c] give newUris [c] and selectedUris [a, b, c].
                val newUris = uris.filter { it !in selectedUris }

                selectedUris.addAll(newUris)

                // Every URI, old and new, is turned back into a FileModel, so display names and
                // MIME types are read again from the content resolver each time. A missing name or
                // type becomes the literal "Unknown".
                val list = selectedUris.map {
                    val fileName = getFileName(context, it)
                    val imageType: String? =
                        context.contentResolver.getType(it)
                    FileModel(
                        fileUri = it.toString(),
                        fileName = fileName ?: "Unknown",
                        fileType = imageType ?: "Unknown"
                    )
                }

                // The order here is clear, notify, then re-add. onImageSelect gets the full new
                // list as its argument, and afterwards the local list holds exactly that same
                // list, replacing rather than appending to the old entries.
                listOfImages.clear()

                onImageSelect(list)

                listOfImages.addAll(list)

            } else {
                // Nothing was picked, so the current list and the caller's state stay as they are.
                Log.d("PhotoPicker", "No media selected")
            }
        }

    // Asks for the permissions in the array it is launched with. The result is a map from
    // permission name to granted flag, and only the CAMERA entry is read: a true value opens the
    // media picker, while false or a missing entry shows the rationale dialog.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
            if (isGranted[Manifest.permission.CAMERA] == true) {
                // Opens the multi-select picker filtered to both images and videos; its result
                // arrives in the pickMedia callback above.
                pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
            } else {
                showRationalDialog = true
            }
        }


    // Shown while the flag is set; dismissing clears the flag, which removes the dialog on the
    // next recomposition.
    if (showRationalDialog) {
        PermissionDialog(context, true,
            dismiss = { showRationalDialog = false },
            dialogTitle = "Some permission required",
            dialogContent = "To access Image and Video we required storage permission, Please allow to continue."
        )
    }


    // admin 0 draws user-side content aligned to the end; admin 1 draws logo-side content aligned
    // to the start.
    when (message.admin) {
        0 -> {
            // The outer column always fills the width and pushes children to the end edge. The
            // inner column carries the caller's modifier and adds the 24dp gap above each message.
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.End) {
                Column(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.End,
                ) {
                    // User-side attachment codes: 0 text bubble, 2 player bar, 1 image, -1 issue
                    // form, -2 Submit button.
                    when (message.is_attach) {
                        0 -> {
                            Row(verticalAlignment = Alignment.Bottom) {
                                // weight(1f, fill = false) lets the bubble shrink to its text but
                                // never take more than the width left beside the 35dp avatar, so
                                // long text wraps instead of pushing the avatar out. The square
                                // bottom-end corner points the bubble at the avatar.
                                CommonTextViewSize14(
                                    modifier = modifier
                                        .weight(1f, fill = false)
                                        .background(
                                            colorResource(id = R.color.red_FC353A),
                                            RoundedCornerShape(16.dp, 16.dp, 0.dp, 16.dp)
                                        )
                                        .padding(horizontal = 16.dp, vertical = 12.dp),
                                    text = (message.message).toNonNullString(),
                                    fontWeight = FontWeight(500),
                                    color = white,
                                    textAlign = TextAlign.Start,
                                )

                                // user avatar, falls back to initials when there is no image or it failed to load
                                Box(
                                    modifier = modifier
                                        .padding(start = 10.dp)
                                        .size(35.dp)
                                        .background(white, CircleShape)
                                        .clip(CircleShape)
                                        .padding(8.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // Avatar choice: the remote image is composed only while no
                                    // load has failed and the URL is non-empty. Example: a null
                                    // URL shows initials at once; a valid URL shows the image; a
                                    // URL whose load errors sets the flag, and the next
                                    // recomposition shows initials in its place.
                                    if (!imageLoadFailed) {
                                        if (!myPreferences.getLoggedInUser()?.image_url.isNullOrEmpty()) {
                                            AsyncImage(
                                                model = myPreferences.getLoggedInUser()?.image_url,
                                                contentDescription = null,
                                                modifier = Modifier
                                                    .matchParentSize()
                                                    .clip(CircleShape),
                                                onSuccess = { imageLoadFailed = false },
                                                onError = { imageLoadFailed = true },
                                            )
                                        }
                                    }
                                    // This is the exact opposite of the image condition above, so
                                    // exactly one of the image or the initials is composed. The
                                    // text is first-name initials followed directly by last-name
                                    // initials.
                                    if (imageLoadFailed || myPreferences.getLoggedInUser()?.image_url.isNullOrEmpty()) {
                                        CommonTextViewSize14(
                                            text = myPreferences.getLoggedInUser()?.first_name?.toInitials()
                                                .toNonNullString() + myPreferences.getLoggedInUser()?.last_name?.toInitials()
                                                .toNonNullString(),
                                            fontWeight = FontWeight(500),
                                            color = mateBlack,
                                            fontFamily = GilroySemiFont,
                                        )
                                    }
                                }
                            }
                        }
                        // A fixed player bar: the slider is disabled and pinned at 0 with an empty
                        // change handler, and nothing here is clickable, so it is display only.
                        2 -> {
                            Box(
                                modifier
                                    .fillMaxWidth(0.7f)
                                    .background(
                                        colorResource(id = R.color.blue_007AFFF),
                                        RoundedCornerShape(16.dp, 16.dp, 16.dp, 16.dp)
                                    ),
                            ) {
                                Row(
                                    modifier = modifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_baseline_play_arrow_24),
                                        contentDescription = null,
                                        modifier = modifier.padding(start = 5.dp),
                                        tint = white
                                    )
                                    Slider(
                                        value = 0f,
                                        onValueChange = {},
                                        enabled = false,
                                        colors = SliderDefaults.colors(
                                            thumbColor = white,
                                            activeTrackColor = mateBlack.copy(alpha = 0.1f)
                                        ),
                                    )
                                }
                            }
                        }
                        // An image attachment from message.image_url, at 70% of the row width and
                        // a fixed 150dp height, clipped to rounded corners.
                        1 -> {
                            AsyncImage(
                                model = message.image_url,
                                contentDescription = null,
                                modifier = modifier
                                    .fillMaxWidth(0.7f)
                                    .height(150.dp)
                                    .clip(RoundedCornerShape(10.dp)),
                            )
                        }
                        -1 -> {
                            // The issue form at 90% width: a message box, then a media box, then
                            // an optional Continue button.
                            Column(modifier.fillMaxWidth(0.9f)) {
                                Box(
                                    modifier
                                        .padding(bottom = 15.dp)
                                        .shadow(2.dp, RoundedCornerShape(10.dp))
                                        .background(white, RoundedCornerShape(10.dp))
                                        .clickable {
                                            // Only editType 0 opens the message editor through
                                            // onAddIssueClick. Other values still make the box
                                            // clickable, but the tap does nothing.
                                            if (message.editType == 0) {
                                                onAddIssueClick()
                                            }
                                        }
                                ) {
                                    // A null or empty message shows the centred prompt text;
                                    // otherwise the message itself is shown start-aligned. The
                                    // emptiness check just before it makes the non-null assertion
                                    // hold.
                                    CommonTextViewSize14(
                                        modifier = modifier
                                            .fillMaxWidth()
                                            .padding(12.dp),
                                        text = if (!message.message.isNullOrEmpty()) message.message!! else "Click here to add your message",
                                        fontWeight = FontWeight(500),
                                        color = colorResource(id = R.color.grey_8F8F8A),
                                        fontFamily = GilroySemiFont,
                                        textAlign = if (!message.message.isNullOrEmpty()) TextAlign.Start else TextAlign.Center,
                                    )
                                }
                                Box(
                                    modifier
                                        .shadow(2.dp, RoundedCornerShape(10.dp))
                                        .background(white, RoundedCornerShape(10.dp))
                                ) {
                                    // With files picked, a small plus icon sits beside the list of
                                    // media rows. With none picked, a full-width tappable row
                                    // shows the hint text.
                                    if (listOfImages.isNotEmpty()) {
                                        Row(
                                            modifier = modifier.padding(start = 12.dp),
                                            verticalAlignment = Alignment.Top
                                        ) {
                                            // In this state only the plus icon starts a new pick;
                                            // the media rows beside it handle their own removal
                                            // taps.
                                            Icon(
                                                painter = painterResource(id = R.drawable.ic_plus),
                                                contentDescription = null,
                                                modifier = modifier
                                                    .clip(RoundedCornerShape(12.dp))
                                                    .clickable {
                                                        launcher.launch(arrayOf(Manifest.permission.CAMERA))
                                                    }
                                                    .background(colorResource(id = R.color.grey_E1E1E1))
                                                    .size(30.dp)
                                                    .padding(10.dp),
                                            )
                                            Column {
                                                // One MediaItemRow per picked file; its callback
                                                // receives the FileModel to remove.
                                                for (i in 0 until listOfImages.size) {
                                                    // Removal keeps every entry that is not equal to the
                                                    // tapped model, using FileModel's equals, so equal
                                                    // duplicates all go together. Example: [a, b, c]
                                                    // with b tapped leaves URIs [a, c]. These are
                                                    // rebuilt into FileModels with fresh names and
                                                    // types, and then go through the same clear, notify,
                                                    // re-add order used by the picker callback.
                                                    MediaItemRow(model = listOfImages[i]) { model ->
                                                        val uris = listOfImages
                                                            .filter { model != it }
                                                            .map { it.fileUri.toUri() }

                                                        val list = uris.map {
                                                            val fileName = getFileName(context, it)
                                                            val imageType: String? =
                                                                context.contentResolver.getType(it)
                                                            FileModel(
                                                                fileUri = it.toString(),
                                                                fileName = fileName ?: "Unknown",
                                                                fileType = imageType ?: "Unknown"
                                                            )
                                                        }

                                                        listOfImages.clear()

                                                        onImageSelect(list)

                                                        listOfImages.addAll(list)
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // The whole padded row is the tap target here, so tapping
                                        // the hint text also starts the permission request and the
                                        // picker.
                                        Row(
                                            modifier = modifier
                                                .padding(12.dp)
                                                .clickable {
                                                    launcher.launch(arrayOf(Manifest.permission.CAMERA))
                                                },
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            Icon(
                                                painter = painterResource(id = R.drawable.ic_plus),
                                                contentDescription = null,
                                                modifier = modifier
                                                    .clip(RoundedCornerShape(12.dp))
                                                    .background(colorResource(id = R.color.grey_E1E1E1))
                                                    .size(30.dp)
                                                    .padding(10.dp),
                                            )
                                            // weight(1f) gives the hint text whatever width
                                            // remains after the 30dp icon and the 21dp gap, so the
                                            // two-line text wraps inside the card.
                                            CommonTextViewSize14(
                                                modifier = modifier
                                                    .weight(1f)
                                                    .padding(start = 21.dp),
                                                text = "Upload any images/videos (Up to 10 files)\nFile type: JPG, PNG, MP4, HEIF (max. size 5 MB)",
                                                fontWeight = FontWeight(500),
                                                color = colorResource(id = R.color.grey_BBBBBB),
                                                fontFamily = GilroySemiFont,
                                                textAlign = TextAlign.Start,
                                            )
                                        }
                                    }
                                }
                                // Leaves 30dp between the media box and the optional Continue
                                // button.
                                Spacer(modifier = modifier.height(30.dp))
                                // The Continue button appears only when orderIssueType is 1. Its
                                // tap sends the same fixed string that the button shows to
                                // onContinueClick.
                                if (message.orderIssueType == 1) {
                                    // Modifier order sets the layout: the outer padding sits
                                    // outside the border, and the clickable area starts after the
                                    // inner horizontal padding. Clicks go through
                                    // debounceClickable with 800L.
                                    Box(
                                        modifier = modifier
                                            .align(Alignment.End)
                                            .padding(top = 6.dp, end = 4.dp)
                                            .background(
                                                colorResource(id = R.color.transparent),
                                                RoundedCornerShape(40.dp)
                                            )
                                            .border(
                                                1.dp,
                                                colorResource(id = R.color.primary_color),
                                                RoundedCornerShape(40.dp)
                                            )
                                            .padding(horizontal = 10.dp, vertical = 4.dp)
                                            .clip(RoundedCornerShape(40.dp))
                                            .debounceClickable(800L) {
                                                onContinueClick("Continue without image/video")
                                            }
                                            .padding(horizontal = 4.dp, vertical = 5.dp)
                                    ) {
                                        CommonTextViewSize14(
                                            modifier = modifier.align(Alignment.Center),
                                            text = "Continue without image/video",
                                            fontWeight = FontWeight(500),
                                            color = colorResource(id = R.color.primary_color),
                                            fontFamily = GilroyMediumBoldFont,
                                        )
                                    }
                                }
                            }
                        }
                        -2 -> {
                            // The Submit button is 100dp wide and end-aligned inside the column.
                            // Its only action is onSubmitClick, passed through debounceClickable
                            // with 800L.
                            Box(
                                modifier = modifier
                                    .align(Alignment.End)
                                    .padding(top = 6.dp, end = 4.dp)
                                    .width(100.dp)
                                    .background(colorResource(id = R.color.primary_color), RoundedCornerShape(40.dp))
                                    .clip(RoundedCornerShape(40.dp))
                                    .debounceClickable(800L) {
                                        onSubmitClick()
                                    }
                                    .padding(horizontal = 4.dp, vertical = 5.dp)
                            ) {
                                CommonTextViewSize14(
                                    modifier = modifier.align(Alignment.Center),
                                    text = "Submit",
                                    fontWeight = FontWeight(500),
                                    color = colorResource(id = R.color.white),
                                    fontFamily = GilroyMediumBoldFont,
                                )
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
        // Logo-side attachment codes: 0 text bubble, 3 question list, 4 orders, 5 reservations;
        // any other value draws nothing.
        1 -> {
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
                Column(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start,
                ) {
                    when (message.is_attach) {
                        0 -> {
                            Row(verticalAlignment = Alignment.Bottom) {
                                // A 35dp round logo avatar with 4dp inner padding and 10dp end
                                // padding, so the bubble starts 45dp from the row edge. The
                                // bubble's square bottom-start corner points at the logo.
                                Image(
                                    painter = painterResource(id = R.drawable.img_sanis_logo),
                                    contentDescription = null,
                                    modifier = modifier
                                        .padding(end = 10.dp)
                                        .size(35.dp)
                                        .background(PrimaryColor, CircleShape)
                                        .clip(CircleShape)
                                        .padding(4.dp),
                                )
                                CommonTextViewSize14(
                                    modifier = modifier
                                        .background(
                                            colorResource(id = R.color.black_1C1C1C).copy(alpha = 0.1f),
                                            RoundedCornerShape(16.dp, 16.dp, 16.dp, 0.dp)
                                        )
                                        .padding(horizontal = 16.dp, vertical = 12.dp),
                                    text = (message.message).toNonNullString(),
                                    fontWeight = FontWeight(500),
                                    color = mateBlack,
                                    textAlign = TextAlign.Start,
                                )
                            }
                        }
                        // A full-width bubble holding the message text with the question rows
                        // stacked under it, all inside the same rounded background.
                        3 -> {
                            Box(
                                modifier
                                    .fillMaxWidth()
                                    .background(
                                        colorResource(id = R.color.black_1C1C1C).copy(alpha = 0.1f),
                                        RoundedCornerShape(16.dp, 16.dp, 16.dp, 0.dp)
                                    )
                            ) {
                                Column {
                                    CommonTextViewSize14(
                                        modifier = modifier.padding(horizontal = 16.dp, vertical = 5.dp),
                                        text = (message.message).toNonNullString(),
                                        fontWeight = FontWeight(500),
                                        color = mateBlack,
                                        textAlign = TextAlign.Start,
                                    )
                                    // Only the first entry of question is read. A null or empty
                                    // question list renders no rows, and neither does an
                                    // entry whose questions is null.
                                    if (!message.question.isNullOrEmpty()) {
                                        // The row count comes from the first entry's questions,
                                        // and each row reads its own text again by index through
                                        // safe calls.
                                        message.question!![0].questions?.size?.let { count ->
                                            for (i in 0 until count) {
                                                CommonTextViewSize14(
                                                    modifier = modifier
                                                        .fillMaxWidth()
                                                        .background(white)
                                                        .clickable {
                                                            // The callback gets the whole message plus the row
                                                            // index, so the caller can look up the same question
                                                            // by that index.
                                                            onQuestionClick(message, i)
                                                        }
                                                        .padding(horizontal = 16.dp, vertical = 10.dp),
                                                    text = message.question?.get(0)?.questions?.get(i)?.question.toNonNullString(),
                                                    fontWeight = FontWeight(500),
                                                    color = mateBlack,
                                                    textAlign = TextAlign.Start,
                                                )
                                                // A 0.3dp divider follows every row, the last one
                                                // included.
                                                HorizontalDivider(
                                                    modifier = modifier
                                                        .fillMaxWidth()
                                                        .height(0.3.dp),
                                                    color = colorResource(id = R.color.grey_BBBBBB)
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A text bubble followed by order cards. The cards' column starts 45dp in,
                        // matching the 35dp avatar plus its 10dp end padding, so the cards line up
                        // under the bubble.
                        4 -> {
                            Row(verticalAlignment = Alignment.Bottom) {
                                Image(
                                    painter = painterResource(id = R.drawable.img_sanis_logo),
                                    contentDescription = null,
                                    modifier = modifier
                                        .padding(end = 10.dp)
                                        .size(35.dp)
                                        .background(PrimaryColor, CircleShape)
                                        .clip(CircleShape)
                                        .padding(4.dp),
                                )
                                CommonTextViewSize14(
                                    modifier = modifier
                                        .background(
                                            colorResource(id = R.color.black_1C1C1C).copy(alpha = 0.1f),
                                            RoundedCornerShape(16.dp, 16.dp, 16.dp, 0.dp)
                                        )
                                        .padding(horizontal = 16.dp, vertical = 12.dp),
                                    text = (message.message).toNonNullString(),
                                    fontWeight = FontWeight(500),
                                    color = mateBlack,
                                    textAlign = TextAlign.Start,
                                )
                            }
                            Column(
                                modifier = modifier
                                    .padding(start = 45.dp, top = 10.dp)
                                    .fillMaxWidth(0.75f),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // A null orderhistory draws no cards. A null element at some index
                                // is drawn as a default OrderHistory, so the indexes still match
                                // the list positions.
                                message.orderhistory?.size?.let { count ->
                                    for (i in 0 until count) {
                                        val history = message.orderhistory?.get(i) ?: OrderHistory()
                                        // The card's own click arguments are ignored. The loop
                                        // index i is sent with the message, so the caller looks up
                                        // the order from its own copy of the list.
                                        OrderItemRow(orderHistory = history) { _, _ ->
                                            onOrderItemClick(message, i)
                                        }
                                        Spacer(modifier = modifier.height(8.dp))
                                    }
                                }
                                // See More stays visible until allOrdersLoaded becomes true.
                                // onMoreClick(1) asks for more orders, and the reservation branch
                                // uses 2.
                                if (!message.allOrdersLoaded) {
                                    Box(
                                        modifier = modifier
                                            .padding(top = 6.dp, end = 4.dp)
                                            .fillMaxWidth(0.5f)
                                            .background(
                                                colorResource(id = R.color.primary_color),
                                                RoundedCornerShape(10.dp)
                                            )
                                            .clip(RoundedCornerShape(40.dp))
                                            .debounceClickable(800L) {
                                                onMoreClick(1)
                                            }
                                            .padding(horizontal = 4.dp, vertical = 5.dp)
                                    ) {
                                        CommonTextViewSize14(
                                            modifier = modifier.align(Alignment.Center),
                                            text = "See More",
                                            fontSize = 9.sp,
                                            fontWeight = FontWeight(500),
                                            color = colorResource(id = R.color.white),
                                            fontFamily = GilroyMediumBoldFont,
                                        )
                                    }
                                }
                                // This uses the same first-entry rule as the question list for
                                // is_attach 3, one row per question.
                                if (!message.question.isNullOrEmpty()) {
                                    message.question!![0].questions?.size?.let { count ->
                                        for (i in 0 until count) {
                                            CommonTextViewSize14(
                                                modifier = modifier
                                                    .fillMaxWidth()
                                                    .background(white)
                                                    .clickable {
                                                        onQuestionClick(message, i)
                                                    }
                                                    .padding(horizontal = 16.dp, vertical = 10.dp),
                                                text = message.question?.get(0)?.questions?.get(i)?.question.toNonNullString(),
                                                fontWeight = FontWeight(500),
                                                color = mateBlack,
                                                textAlign = TextAlign.Start,
                                            )
                                            HorizontalDivider(
                                                modifier = modifier
                                                    .fillMaxWidth()
                                                    .height(0.3.dp),
                                                color = colorResource(id = R.color.grey_BBBBBB)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // Same bubble as case 4, followed by reservation cards in a full-width
                        // column.
                        5 -> {
                            Row(verticalAlignment = Alignment.Bottom) {
                                Image(
                                    painter = painterResource(id = R.drawable.img_sanis_logo),
                                    contentDescription = null,
                                    modifier = modifier
                                        .padding(end = 10.dp)
                                        .size(35.dp)
                                        .background(PrimaryColor, CircleShape)
                                        .clip(CircleShape)
                                        .padding(4.dp),
                                )
                                CommonTextViewSize14(
                                    modifier = modifier
                                        .background(
                                            colorResource(id = R.color.black_1C1C1C).copy(alpha = 0.1f),
                                            RoundedCornerShape(16.dp, 16.dp, 16.dp, 0.dp)
                                        )
                                        .padding(horizontal = 16.dp, vertical = 12.dp),
                                    text = (message.message).toNonNullString(),
                                    fontWeight = FontWeight(500),
                                    color = mateBlack,
                                    textAlign = TextAlign.Start,
                                )
                            }
                            Column(
                                modifier = modifier
                                    .padding(start = 45.dp, top = 10.dp)
                                    .fillMaxWidth(),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // A null reservationList draws no cards, and a null element
                                // becomes a default Reservation, so the indexes still match the
                                // list positions.
                                message.reservationList?.size?.let { count ->
                                    for (i in 0 until count) {
                                        val reservation = message.reservationList?.get(i) ?: Reservation()
                                        // The card's own click arguments are ignored. The index is
                                        // logged and then sent with the message to
                                        // onReservationItemClick.
                                        ReservationItemRow(item = reservation) { _, _ ->
                                            Log.e("TAG", "ChatItemRow: index $i")
                                            onReservationItemClick(message, i)
                                        }
                                        Spacer(modifier = modifier.height(8.dp))
                                    }
                                }
                                // See More for reservations stays visible until
                                // allReservationLoaded is true; the code 2 tells the caller which
                                // list to extend.
                                if (!message.allReservationLoaded) {
                                    Box(
                                        modifier = modifier
                                            .padding(top = 6.dp, end = 4.dp)
                                            .fillMaxWidth(0.5f)
                                            .background(
                                                colorResource(id = R.color.primary_color),
                                                RoundedCornerShape(40.dp)
                                            )
                                            .clip(RoundedCornerShape(40.dp))
                                            .debounceClickable(800L) {
                                                onMoreClick(2)
                                            }
                                            .padding(horizontal = 4.dp, vertical = 5.dp)
                                    ) {
                                        CommonTextViewSize14(
                                            modifier = modifier.align(Alignment.Center),
                                            text = "See More",
                                            fontSize = 9.sp,
                                            fontWeight = FontWeight(500),
                                            color = colorResource(id = R.color.white),
                                            fontFamily = GilroyMediumBoldFont,
                                        )
                                    }
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
        else -> {}
    }
}

/**
 * Draws one order card with a restaurant image, the name, the order number, the total with its
 * item count, the status with the created date, and a full-width action button. The default
 * orderHistory lets callers draw a card even without data, as ChatItemRow does for null list
 * entries.
 */
@Composable
fun OrderItemRow(
    modifier: Modifier = Modifier,
    orderHistory: OrderHistory = OrderHistory(),
    onItemClick: (Int, OrderHistory) -> Unit,
) {
    // Case-insensitive mapping: "delivered" in any case becomes "Completed" and "failed" becomes
    // "Cancelled". Any other status is shown as it is, so "Pending" stays "Pending". The status
    // colour later is green only for the exact text "Completed" and red for everything else.
    val orderStatus = when {
        orderHistory.status.equals("delivered", ignoreCase = true) -> "Completed"
        orderHistory.status.equals("failed", ignoreCase = true) -> "Cancelled"
        else -> orderHistory.status.toNonNullString()
    }

    Card(
        modifier = modifier
            .fillMaxWidth(1f),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = white),
        elevation = CardDefaults.cardElevation(defaultElevation = 5.dp),
    ) {
        Column(
            modifier = modifier
                .padding(8.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Uses the image_url of the first promotion when promotions is non-empty, and an
                // empty string otherwise. The placeholder painter covers both the loading state
                // and a failed load, so an empty model ends on the placeholder.
                AsyncImage(
                    model = if (!orderHistory.restaurant?.promotions.isNullOrEmpty()) {
                        orderHistory.restaurant?.promotions?.get(0)?.image_url
                    } else {
                        ""
                    },
                    contentDescription = "",
                    modifier = modifier
                        .size(83.dp)
                        .clip(RoundedCornerShape(7.dp)),
                    placeholder = painterResource(id = R.drawable.restaurant_banner_placeholder),
                    error = painterResource(id = R.drawable.restaurant_banner_placeholder),
                    contentScale = ContentScale.Crop,
                )
                Column(modifier = modifier.padding(start = 10.dp)) {
                    // softWrap = false keeps the name on one line, and text wider than the column
                    // ends with an ellipsis.
                    Text(
                        text = orderHistory.restaurant?.restaurant_name.toNonNullString(),
                        color = mateBlack,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = GilroySemiFont,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 2,
                    )
                    // The order number is prefixed with "# " followed by a space.
                    CommonTextViewSize14(
                        modifier = modifier,
                        text = "# " + orderHistory.order_number.toNonNullString(),
                        fontSize = 9.sp,
                        fontWeight = FontWeight(500),
                        color = colorResource(id = R.color.grey_8F8F8A),
                        lineHeight = 16.sp,
                        fontFamily = GilroyMediumBoldFont,
                    )
                    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
                        // The currency prefix comes from the site currency and sits directly before
                        // the formatted grand total.
                        CommonTextViewSize14(
                            text = MyApp.ourInstance.myPreferences.currencySymbol() + orderHistory.order_grand_total.format(),
                            fontSize = 9.sp,
                            fontWeight = FontWeight(500),
                            color = colorResource(id = R.color.grey_8F8F8A),
                            lineHeight = 16.sp,
                            fontFamily = GilroyMediumBoldFont,
                        )
                        // A 4dp grey dot separating the total from the item count; the same dot is
                        // used again in the status row.
                        Box(
                            modifier
                                .padding(start = 8.dp, end = 6.dp)
                                .size(4.dp)
                                .background(colorResource(id = R.color.grey_8F8F8A), CircleShape)
                        )
                        // Adds up quantity over all cart_view entries instead of counting the
                        // entries. Example: quantities 2 and 3 give "5 items". A null cart_view
                        // gives 0.
                        val cartCount = orderHistory.cart_view?.sumOf { it.quantity } ?: 0
                        CommonTextViewSize14(
                            modifier = modifier.weight(1f),
                            text = "$cartCount items",
                            fontSize = 9.sp,
                            fontWeight = FontWeight(500),
                            color = colorResource(id = R.color.grey_8F8F8A),
                            lineHeight = 16.sp,
                            fontFamily = GilroyMediumBoldFont,
                            textAlign = TextAlign.Start,
                        )
                    }
                    // The day of the month is formatted from created with pattern "d" and parsed
                    // to an Int. If formatting returns null, day 1 is used to pick the suffix.
                    val day = formatTimestampZulu(orderHistory.created, "d")?.toInt()
                    val dayOfMonthSuffix = getDayOfMonthSuffix(day ?: 1)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        CommonTextViewSize14(
                            text = orderStatus,
                            fontSize = 9.sp,
                            fontWeight = FontWeight(500),
                            color = if (orderStatus == "Completed") colorResource(
                                id = R.color.green_37BD6B
                            ) else colorResource(id = R.color.red_FC353A),
                            lineHeight = 16.sp,
                            fontFamily = GilroyMediumBoldFont,
                        )
                        Box(
                            modifier
                                .padding(start = 8.dp, end = 6.dp)
                                .size(4.dp)
                                .background(colorResource(id = R.color.grey_8F8F8A), CircleShape)
                        )
                        // The suffix is wrapped in single quotes inside the pattern, so the
                        // formatter prints it as literal text right after the day number.
                        CommonTextViewSize14(
                            modifier = modifier.weight(1f),
                            text = formatTimestampZulu(
                                orderHistory.created, "d'$dayOfMonthSuffix' MMM yyyy"
                            ).toString(),
                            fontSize = 9.sp,
                            fontWeight = FontWeight(500),
                            color = colorResource(id = R.color.grey_8F8F8A),
                            lineHeight = 16.sp,
                            fontFamily = GilroyMediumBoldFont,
                            textAlign = TextAlign.Start,
                            maxLines = 1,
                        )
                    }
                    // A full-width action button. Its tap sends the fixed index 0 and this
                    // orderHistory; ChatItemRow's handler ignores both and uses its own loop index
                    // instead.
                    Box(
                        modifier = modifier
                            .padding(top = 6.dp, end = 4.dp)
                            .fillMaxWidth(1f)
                            .background(colorResource(id = R.color.primary_color), RoundedCornerShape(40.dp))
                            .clip(RoundedCornerShape(40.dp))
                            .debounceClickable(800L) {
                                onItemClick(0, orderHistory)
                            }
                            .padding(horizontal = 4.dp, vertical = 2.dp)
                    ) {
                        // The label depends only on orderHistory.selected; the tap sends the same
                        // values whichever label is shown.
                        val statusText = if (orderHistory.selected) {
                            "Selected"
                        } else {
                            "Help with this order"
                        }
                        CommonTextViewSize14(
                            modifier = modifier.align(Alignment.Center),
                            text = statusText,
                            fontSize = 9.sp,
                            fontWeight = FontWeight(500),
                            color = colorResource(id = R.color.white),
                            fontFamily = GilroyMediumBoldFont,
                        )
                    }
                }
            }
        }
    }
}
