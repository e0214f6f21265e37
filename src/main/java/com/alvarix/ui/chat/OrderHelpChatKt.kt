/*
 * A Compose screen for an order-help chat with a restaurant. It takes the order and restaurant ids
 * from a chat message or from an order history, sends an automatic opening message once when a
 * history is given, and lists the messages held in the chat view model's uiEvent state. Typed text
 * goes through OrderHelpChatViewmodel.sendMessage, while camera or photo-picker images go through
 * BaseViewModel.callSendMessageOrder with a file made from the image Uri. The camera icon checks
 * the CAMERA permission before the image picker dialog opens, and that dialog's choice starts
 * either the camera or the photo picker.
 */
package com.alvarix.ui.chat

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.dialog.ImagePickerDialog
import com.alvarix.model.OrderHistory
import com.alvarix.model.RestaurantChatMessage
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.edit_profile.getImageUri
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.utils.ComposeFileProvider
import com.alvarix.utils.formatTimestampZulu
import com.alvarix.viewmodel.OrderHelpChatViewmodel
import kotlinx.coroutines.launch

@Composable
fun OrderHelpChat(
    modifier: Modifier = Modifier,
    navController: NavController,
    history: OrderHistory?,
    message: RestaurantChatMessage?,
    model: BaseViewModel = hiltViewModel(),
    viewmodel: OrderHelpChatViewmodel = hiltViewModel(),
) {
    val focusRequester = remember { FocusRequester() }
    val sendMessageInput = remember { mutableStateOf("") }
    val msgType = remember { mutableStateOf("0") }
    val showLoader = remember { mutableStateOf(true) }
    val callSendMsg = remember { mutableStateOf(false) }
    val shouldSendInitial = rememberSaveable { mutableStateOf(true) }
    val isFirstLoad = remember { mutableStateOf(true) }
    val showImagePickerDialog = remember { mutableStateOf(false) }
    // Only the initial-send and rationale flags use rememberSaveable, so they survive a
    // configuration change; the other flags here start again from their defaults.
    val showRationalDialog = rememberSaveable { mutableStateOf(false) }
    val scrollState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The chat state is read here in each composition. The message list, the auto-scroll key and
    // the loading overlay below all use this same value.
    val value = viewmodel.uiEvent.value
    val images = remember {
        mutableStateOf<Uri?>(null)
    }
    val imagePath = remember { mutableStateOf<String?>(null) }

    val myPreferences = MyApp.ourInstance.myPreferences
    // A message, when present, is preferred over the history for both ids. For example, with a
    // null message and a history whose restaurant id is 7 and id is 42, restaurant_id is 7 and
    // order_id is 42. If both inputs are null the ids are null, and each later toString() passes
    // the text "null".
    val restaurant_id = if (message == null) history?.restaurant?.id else message.restaurant_id
    val order_id = if (message != null) message.order_id else history?.id

    // Both LiveData responses are observed as Compose state, so the screen recomposes when either
    // one emits.
    val allChatRestaurantResponse by model.getAllChatRestaurantResponse.observeAsState()
    val sendOrderChatResponse by model.sendOrderChatResponse.observeAsState()

    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { isGranted ->

        val cameraPermissionGranted = isGranted[Manifest.permission.CAMERA] ?: false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (cameraPermissionGranted) {
                showImagePickerDialog.value = cameraPermissionGranted
            } else {
                showRationalDialog.value = true
            }
        } else {
            if (cameraPermissionGranted.not()) {
                showRationalDialog.value = true
            } else {
                showImagePickerDialog.value = cameraPermissionGranted
            }
        }
    }

    val cameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicturePreview()
    ) { bitmap ->
        // A null bitmap means the camera was closed without a picture, so nothing is sent.
        if (bitmap == null) return@rememberLauncherForActivityResult
        // The preview bitmap is turned into a Uri through getImageUri. That Uri replaces the one
        // set before launch and is then copied to a file for upload.
        images.value = bitmap?.let { getImageUri(context, it) }
        val loginUser = myPreferences.getLoggedInUser()
        // The camera, gallery and photo-picker paths all pass the same fixed arguments, so every
        // image message is sent in one form. Only the file differs between them. A missing
        // logged-in user becomes the text "null" through toString().
        model.callSendMessageOrder(
            loginUser?.id.toString(),
            order_id.toString(),
            restaurant_id.toString(),
            "0",
            null,
            "1",
            "1",
            images.value?.let { copyUriToFile(context, it) },
        )
        // The typed text is cleared after a photo is sent, so a leftover draft is not sent with a
        // later tap.
        sendMessageInput.value = ""
        callSendMsg.value = true
    }

    val galleryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        images.value = uri
        val loginUser = myPreferences.getLoggedInUser()
        model.callSendMessageOrder(
            loginUser?.id.toString(),
            order_id.toString(),
            restaurant_id.toString(),
            "0",
            null,
            "1",
            "1",
            images.value?.let { copyUriToFile(context, it) },
        )
        callSendMsg.value = true
    }

    // Scroll to the newest message whenever the message count changes
    LaunchedEffect(value.listOfMessages.size) {
        // The effect re-runs only when the message count changes. For example, going from 3 to 4
        // messages scrolls to index 3. An empty list is skipped, because lastIndex would be -1.
        if (value.listOfMessages.isNotEmpty()) {
            val lastIndex = value.listOfMessages.lastIndex
            Log.e("TAG", "ChatScreen \u2013 scrolling to index: $lastIndex")
            try {
                // The animated scroll runs in the screen's own coroutine scope, so it is not
                // cancelled when this effect is relaunched by the next size change.
                scope.launch {
                    scrollState.animateScrollToItem(lastIndex)
                }
            } catch (e: Exception) {
                scrollState.scrollToItem(lastIndex)
            }
        }
    }

    // Registers a photo picker activity launcher in single-select mode.
    val pickMedia =
        rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            // Callback is invoked after the user selects a media item or closes the
            // photo picker.
            if (uri != null) {
                // A selected media item is sent at once as an image message. There is no separate
                // confirm step.
                images.value = uri
                val loginUser = myPreferences.getLoggedInUser()
                model.callSendMessageOrder(
                    loginUser?.id.toString(),
                    order_id.toString(),
                    restaurant_id.toString(),
                    "0",
                    null,
                    "1",
                    "1",
                    images.value?.let { copyUriToFile(context, it) },
                )
                callSendMsg.value = true
            } else {
                Log.d("PhotoPicker", "No media selected")
            }
        }


    // Send initial message
    if (shouldSendInitial.value && history != null) {
        // The text includes the order number and the order's created timestamp, formatted as an
        // abbreviated weekday, a day of month and a short month name.
        val initialMessageText = "Hi, I've had an issue with my order. Order ${history.order_number}, ${
            formatTimestampZulu(
                history.created, "EEE dd MMM"
            )
        }. Please help resolve this issue"

        // This send runs directly during composition, not inside an effect. The flag is cleared in
        // the same pass, so later recompositions skip it. Because the flag is saveable, a
        // configuration change does not send the greeting again.
        viewmodel.sendMessage(
            initialMessageText,
            order_id.toString(),
            restaurant_id.toString(),
        )
        shouldSendInitial.value = false
    }


    if (showImagePickerDialog.value) {
        // Item 0 opens the camera and item 1 opens the photo picker. Any other value does nothing.
        // The dialog stays open until its onDismiss sets the flag back to false.
        ImagePickerDialog(onDismiss = { showImagePickerDialog.value = false }, onItemClick = {
            when (it) {
                0 -> {
                    // A provider Uri is stored before launch. TakePicturePreview takes null as its
                    // input and returns a bitmap, not a file, so the callback then replaces this
                    // Uri.
                    val imageUri = ComposeFileProvider.getImageUri(context)
                    images.value = imageUri
                    cameraLauncher.launch(null)
                }

                1 -> {
                    pickMedia.launch(
                        PickVisualMediaRequest()
                    )
                }
            }
        })
    }

    // The animated background is drawn first and the transparent Scaffold is drawn over it.
    // Clipping keeps the background's drawing inside this box.
    Box(modifier = Modifier.fillMaxSize().graphicsLayer { clip = true }) {
        AnimatedScreenBackground()
        Scaffold(
            topBar = {
                Box(
                    modifier = modifier
                        .background(tranparent)
                        .padding(horizontal = 20.dp)
                ) {
                    // Back navigation just pops the back stack. No chat state is sent or saved on
                    // the way out.
                    HeaderViewWithCenterTitleAndBack(
                        title = "Chat to us",
                        textAlign = TextAlign.Center,
                        onBackClick = {
                            navController.popBackStack()
                        },
                    )
                }
            },
            containerColor = tranparent,
        ) { innerPadding ->
            Column(
                modifier = modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .padding(top = 12.dp)
                    .padding(horizontal = 20.dp)
            ) {
                // Weight 1 gives the list all the height the input row does not use, so the input
                // row stays pinned at the bottom. Each message shows only its text, and a null
                // text shows as empty.
                LazyColumn(
                    modifier = modifier.weight(1f),
                    state = scrollState
                ) {
                    items(value.listOfMessages) { item ->
                        Text(text = item.message.orEmpty())
                    }
                }
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .imePadding()
                        .padding(vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = modifier
                            .weight(1f)
                            .background(colorResource(R.color.white), RoundedCornerShape(40))
                            .padding(horizontal = 16.dp)
                    ) {
                        Row(
                            modifier = modifier,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(modifier = modifier.weight(1f)) {
                                // All container and indicator colours are transparent, so only the
                                // white rounded box behind the field shows. Text longer than four
                                // lines scrolls inside the field.
                                CommonTextField(
                                    hint = "Type here",
                                    value = sendMessageInput.value,
                                    maxLines = 4,
                                    colors = TextFieldDefaults.colors(
                                        focusedContainerColor = Color.Transparent,
                                        unfocusedContainerColor = Color.Transparent,
                                        focusedIndicatorColor = Color.Transparent,
                                        unfocusedIndicatorColor = Color.Transparent,
                                        disabledIndicatorColor = Color.Transparent,
                                    ),
                                    onValueChange = { sendMessageInput.value = it },
                                )
                            }
                            Row {
                                Icon(
                                    painter = painterResource(R.drawable.ic_chat_camera),
                                    contentDescription = null,
                                    modifier = modifier
                                        .padding(end = 20.dp)
                                        .clickable {
                                            msgType.value = "1"
                                            // With the permission already granted, the dialog
                                            // opens at once. Otherwise the system request runs
                                            // first, and its callback decides whether the dialog
                                            // or the rationale flag follows.
                                            if (ContextCompat.checkSelfPermission(
                                                    context,
                                                    Manifest.permission.CAMERA
                                                ) == PackageManager.PERMISSION_GRANTED
                                            ) {
                                                showImagePickerDialog.value = true
                                            } else {
                                                // Only CAMERA is requested here. The photo picker
                                                // option inside the dialog needs no storage
                                                // permission.
                                                cameraPermissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
                                            }
                                        },
                                    tint = mateBlack
                                )
                            }
                        }
                    }
                    // The button is enabled only when the trimmed text is not empty, so input such
                    // as "  " keeps it disabled. The untrimmed text is what gets sent, and the
                    // field is then cleared.
                    Button(
                        onClick = {
                            viewmodel.sendMessage(
                                sendMessageInput.value,
                                order_id.toString(),
                                restaurant_id.toString(),
                            )
                            sendMessageInput.value = ""
                            callSendMsg.value = true
                        },
                        enabled = sendMessageInput.value.trim().isNotEmpty(),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(R.color.primary_color),
                            disabledContainerColor = colorResource(R.color.primary_color).copy(alpha = 0.5f),
                            disabledContentColor = white.copy(alpha = 0.5f),
                        )
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.Send,
                            contentDescription = null,
                            modifier = modifier
                        )
                    }
                }
            }
            // This is drawn after the Column inside the Scaffold content, so the loader sits on
            // top of the message list and the input row while loading.
            if (value.isLoading) {
                LoadingUiComponent()
            }
        }
    }
}
