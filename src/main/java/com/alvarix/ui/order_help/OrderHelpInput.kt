/*
 * Builds the screen where a user describes a problem with an order and attaches images before
 * moving on to a preview. OrderHelpInput reads a snapshot of its view model's state and sends user
 * actions back as events. Adding images takes three steps: a permission request, then the photo
 * picker, then an OnMediaSelected event carrying the merged list of URIs. Each attached image is
 * drawn by MediaItemRow, whose delete callback is supplied by the caller. Continue copies the
 * feedback and image list into an OrderHistory and passes it as an encoded JSON route argument.
 */
package com.alvarix.ui.order_help

import android.net.Uri
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.compose_collapsing_app_bar.isResume
import com.alvarix.model.FileModel
import com.alvarix.model.OrderHistory
import com.alvarix.model.state.OrderHelpInputUiState
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.theme.GilroyBoldFont
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.PermissionDialog
import com.alvarix.viewmodel.OrderHelpInputViewmodel
import com.google.gson.Gson

/**
 * Shows one attached file on a single line, with its name taking whatever width the fixed-size
 * delete icon leaves. Tapping the icon hands the same FileModel back through onDeleteClick, so the
 * caller decides how removal happens; the default callback does nothing.
 */
@Composable
fun MediaItemRow(modifier: Modifier = Modifier, model: FileModel, onDeleteClick: (FileModel) -> Unit = {}) {
    Row(modifier = modifier.padding(horizontal = 18.dp), verticalAlignment = Alignment.CenterVertically) {
        CommonTextViewSize14(
            text = model.fileName,
            modifier = modifier
                .weight(1f)
                .padding(vertical = 8.dp),
            fontWeight = FontWeight(500),
            color = colorResource(R.color.black_1C1C1C),
            fontFamily = GilroySemiFont,
            textAlign = TextAlign.Start
        )
        Icon(
            painterResource(id = R.drawable.ic_delete),
            contentDescription = null,
            modifier = modifier
                .padding(start = 8.dp)
                .size(16.dp)
                .clickable { onDeleteClick(model) },
            tint = PrimaryColor
        )
    }
}

@Composable
fun OrderHelpInput(
    modifier: Modifier = Modifier,
    navController: NavController,
    history: OrderHistory?,
    viewmodel: OrderHelpInputViewmodel = hiltViewModel()
) {
    val value = viewmodel.state.value
    // Kept with rememberSaveable so an open rationale dialog stays open across configuration
    // changes such as rotation.
    var showRationalDialog by rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current
    // Registers a photo picker activity launcher in multi-select mode.
    val pickMedia = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
        if (uris.isNotEmpty()) {
            // Merges new picks into the attached images. Previous URIs stay first, in their
            // current order, and each picked URI not already present is appended in picker order,
            // so picking an image twice never duplicates it. For example, attached [a, b] plus
            // picked [b, c] gives [a, b, c], and that whole list is sent. An empty result, as on
            // cancel, only logs and leaves state untouched.
            val prevSelectedUris = value.listOfImages.map { Uri.parse(it.fileUri) }
            val currentUris: MutableList<Uri> = prevSelectedUris.toMutableList()
            val removeMediaItems = mutableListOf<Uri>()
            uris.forEach { uri ->
                if (!currentUris.contains(uri)) removeMediaItems.add(uri)
            }
            currentUris.addAll(removeMediaItems)
            viewmodel.onEvent(OrderHelpInputUiState.OnMediaSelected(currentUris.toList()))
        } else Log.d("PhotoPicker", "No media selected")
    }

    // Opens the image picker once the camera permission is granted, otherwise shows the rationale.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
    ) { isGranted: Map<String, Boolean> ->
        if (isGranted["android.permission.CAMERA"] == true) {
            // The picker opens only when the CAMERA entry of the result map is true. A denial or a
            // missing entry both fall through to the rationale dialog. The request limits the
            // picker to images.
            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } else showRationalDialog = true
    }

    // Dismissing clears the saved flag, which drops the dialog on the next recomposition.
    if (showRationalDialog) PermissionDialog(
        context,
        true,
        { showRationalDialog = false },
        dialogTitle = "Some permission required",
        dialogContent = "To access logo and menu image_url we required storage permission, Please allow to continue."
    )

    Column(
        modifier
            .fillMaxSize()
            .background(offWhite)
    ) {

        Box(
            modifier = modifier
                .background(white)
                .padding(horizontal = 20.dp)
        ) {
            HeaderViewWithCenterTitleAndBack(
                title = "Help with an order",
                textAlign = TextAlign.Center,
                showDivider = false,
                onBackClick = { navController.popBackStack() }
            )
        }

        // weight(1f) gives the list the height left between the header and the button row, so the
        // buttons stay pinned while the content scrolls.
        LazyColumn(
            modifier
                .padding(horizontal = 20.dp)
                .weight(1f)
        ) {
            item("order_history") {
                PreviousListItem(modifier, history).invoke(this)
            }
            item("issue_text") {
                Column(modifier = Modifier.padding(top = 24.dp)) {
                    OrderFeedbackItem(history, modifier, value, viewmodel).invoke(this@item)
                }
            }
            item("media") {
                // This section receives the permission launcher; that launcher's result is handled
                // by the callback above, which opens the picker.
                OrderHelpInputLambda3(modifier, value, 0, launcher, viewmodel)(this)
            }
            item("Images") {
                // The heading and card appear only once at least one image is attached.
                if (value.listOfImages.isNotEmpty()) {
                    CommonTextViewSize14(
                        text = "Images",
                        color = colorResource(R.color.black_1C1C1C),
                        fontFamily = GilroyBoldFont
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                            .background(Color.White, shape = RoundedCornerShape(16.dp)),
                    ) {
                        // Each row is wrapped in key(fileUri), so deleting an image leaves the
                        // remaining rows with their own composition instead of matching them by
                        // position. The merge above keeps URIs unique for this.
                        value.listOfImages.forEach { item ->
                            key(item.fileUri) {
                                MediaItemRow(
                                    model = item,
                                    onDeleteClick = MediaSelectionCallback(viewmodel, value))
                            }
                        }
                    }
                }
            }
        }

        Row(
            modifier = modifier.padding(horizontal = 20.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            Box(
                modifier = modifier
                    .padding(end = 24.dp)
                    .weight(1f)
                    .border(1.dp, colorResource(R.color.primary_color), RoundedCornerShape(40.dp))
                    .clip(RoundedCornerShape(40.dp))
                    .clickable {
                        // Back pops only when isResume() returns true for the controller;
                        // otherwise the tap does nothing.
                        if (navController.isResume()) {
                            navController.popBackStack()
                        }
                    }
                    .padding(vertical = 10.dp)
            ) {
                CommonTextViewSize14(
                    text = "Back",
                    modifier = modifier.align(Alignment.Center),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(500),
                    color = colorResource(R.color.primary_color),
                    fontFamily = GilroyMediumBoldFont
                )
            }

            // Continue stays disabled while the feedback is empty, so the preview never opens
            // without a description.
            val feedBackNotEmpty = value.feedBack.isNotEmpty()
            AppThemeButton(
                onClick = {
                    if (navController.isResume()) {
                        // When history is non-null, that object itself is changed rather than a
                        // copy, so the caller's OrderHistory also carries the feedback and files.
                        // Without history, a new OrderHistory gets only these two fields set.
                        val orderHistory = history ?: OrderHistory()
                        orderHistory.issueDescription = value.feedBack
                        orderHistory.listOfFiles = value.listOfImages
                        // The JSON is URI-encoded so slashes, question marks or similar characters
                        // inside it cannot split the route. The destination has to decode and
                        // parse it back into the same model shape.
                        navController.navigate(NavigationItem.HelpOrderPreview.route + "/" + Uri.encode(Gson().toJson(orderHistory)))
                    }
                },
                text = "Continue",
                modifier = modifier.weight(1f),
                contentPadding = PaddingValues(start = 24.dp, top = 10.dp, end = 24.dp, bottom = 10.dp),
                enabled = feedBackNotEmpty
            )
        }
    }
}
