/*
 * Builds a support chat screen in Compose: it renders the messages held in ChatViewmodel's uiEvent
 * state, shows tappable question chips, and offers a text field with a send button and an
 * attachment icon that takes a camera picture or picks a gallery image. Camera and picker results
 * are stored as a Uri, copied to a cache file by copyUriToFile, and sent when the one-shot flag
 * callSendMsg is seen on the next composition. Dialogs for closing the chat and for adding an
 * order issue are driven by boolean state flags. AskQuestion, GetChatOrderQuestion and SendMessage
 * each start one BaseViewModel request when they enter composition. They then forward the
 * collected ApiResult to a callback.
 */
package com.alvarix.ui.chat

import androidx.compose.material3.ExperimentalMaterial3Api
import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.dialog.ImagePickerDialog
import com.alvarix.model.ChatSubQuestion
import com.alvarix.model.Message
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.ChatTopBar
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.edit_profile.getImageUri
import com.alvarix.ui.theme.creamFFEEDD
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.grey8f8f8a
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.red
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.transparent_primary
import com.alvarix.ui.theme.white
import com.alvarix.utils.ComposeFileProvider
import com.alvarix.viewmodel.ChatViewmodel
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.alvarix.data.ApiResult

/**
 * Requests the general chat questions for the logged-in user once, then reports the result through
 * onResponse. onResponse is called during composition each time this function recomposes while the
 * collected response is SUCCESS or ERROR, so callers must cope with receiving the same result more
 * than once.
 */
@Composable
fun AskQuestion(
    baseViewModel: BaseViewModel,
    onResponse: (ArrayList<ChatSubQuestion>?) -> Unit
) {

    // collectAsState makes each new value of getChatResponse recompose this function and rerun the
    // when block below.
    val response by baseViewModel.getChatResponse.collectAsState()
    val preferences = MyApp.ourInstance.myPreferences

    // The effect is keyed on Unit, so it fires once for each time AskQuestion enters composition.
    // Removing the function and composing it again sends another request.
    LaunchedEffect(Unit) {
        // With no logged-in user, the safe call yields null and toString turns it into the literal
        // text "null", which is then passed as the id.
        baseViewModel.callGetGeneralQuestion(
            "chat-general-question",
            preferences.getLoggedInUser()?.id.toString()
        )
    }

    response?.let {
        when (it.status) {
            ApiResult.Status.SUCCESS -> {
                // Because of type erasure, as? only checks that data is an ArrayList. Any other
                // type, or null data, hands null to onResponse.
                onResponse(it.data as? ArrayList<ChatSubQuestion>)
            }
            ApiResult.Status.ERROR -> {
                onResponse(null)
            }

            else -> {

            }
        }
    }

}
/**
 * Everything the chat shows comes from uiState. This includes the loading spinner, the message
 * list, the question chips and whether the input row appears. The locally remembered flags only
 * trigger dialogs, sends and launchers.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun ChatScreen(
    modifier: Modifier = Modifier,
    baseViewModel: BaseViewModel = hiltViewModel(),
    viewmodel: ChatViewmodel = hiltViewModel(),
    navController: NavController
) {

    // This local list is handed to the click handlers. The LazyColumn below renders
    // uiState.listOfMessages, not this list.
    val messageList = remember { mutableStateListOf<Message>() }

    // A snapshot of the view model's UI state taken for this composition. The list, loading and
    // visibility checks below all read from it.
    val uiState = viewmodel.uiEvent.value

    val msgList = remember { mutableStateListOf<Message>() }
    // sendMessageInput is what the text field shows. msgText is the text that the callSendMsg
    // block sends, and it is filled by the handlers it is passed to.
    val sendMessageInput = remember { mutableStateOf("") }
    val msgText = remember { mutableStateOf("") }
    // "0" makes the send block treat the message as text. Any other value sends the picked file
    // instead, and the attachment icon sets it to "1".
    val msgType = remember { mutableStateOf("0") }
    var isFirst by remember { mutableStateOf(true) }
    val closeChat = remember { mutableStateOf(false) }
    var isPending by remember { mutableStateOf(false) }
    val callGetOrderApi = remember { mutableStateOf(false) }
    val callGetOrderQuestionApi = remember { mutableStateOf(false) }
    val callSendMsg = remember { mutableStateOf(false) }
    val staticAdded = remember { mutableStateOf(false) }
    var isFirstLoad by remember { mutableStateOf(true) }

    val isShowDropDown = remember { mutableStateOf(false) }
    var isInitialLoad by remember { mutableStateOf(true) }
    var selectedText by remember { mutableStateOf<String?>(null) }
    // These two flags use rememberSaveable, so an open order-issue dialog or rationale state
    // survives a configuration change, unlike the plain remember flags.
    var showOrderIssueDialog by rememberSaveable { mutableStateOf(false) }

    val scrollState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    val view = LocalView.current
    val context = LocalContext.current
    var showImagePickerDialog by remember { mutableStateOf(false) }
    var showRationalDialog by rememberSaveable { mutableStateOf(false) }

    // Holds the Uri of the image to send. It is set by the camera and photo picker callbacks and
    // cleared after each send.
    val images = remember { mutableStateOf<Uri?>(null) }
    // This is derived again on every composition. While images holds a Uri, its content is copied
    // into a cache file; when images is null, file is null.
    val file = images.value?.let { copyUriToFile(context, it) }
    val primaryColor = PrimaryColor

    // The result map is keyed by permission name. On every SDK level only the CAMERA entry is
    // checked: granted opens the image picker dialog, and anything else (denied or missing) raises
    // showRationalDialog.
    val launcher: ActivityResultLauncher<Array<String>> =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestMultiplePermissions(),
            onResult = { isGranted: Map<String, Boolean> ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (isGranted[Manifest.permission.CAMERA] == true) {
                        showImagePickerDialog = true
                    } else {
                        showRationalDialog = true
                    }
                } else {
                    if (isGranted[Manifest.permission.CAMERA] == true) {
                        showImagePickerDialog = true
                    } else {
                        showRationalDialog = true
                    }
                }
            })
    // TakePicturePreview returns a Bitmap, or null if the user cancels. getImageUri turns the
    // bitmap into a Uri that replaces whatever images held before the launch.
    val cameraLauncher1 =
        rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
            images.value = if (bitmap != null) getImageUri(context, bitmap) else null

            // callSendMsg is raised only when a picture was taken, not on cancel.
            if (bitmap != null) callSendMsg.value = true
        }

    // This waits 800 ms after the screen first composes, then sets the status bar (StatusBarEffect) on the
    // main thread. It runs once per entry.
    LaunchedEffect(Unit) {
        delay(800)
        withContext(Dispatchers.Main){ StatusBarEffect(context, view).run() }
    }

    // When ChatScreen leaves composition, the soft keyboard is hidden using this view's window
    // token, so it does not stay open over the next screen.
    DisposableEffect(Unit) {
        onDispose {
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    // The key is the message count, so this only runs when messages are added or removed. In-place
    // changes such as updateMessage do not scroll. With 5 messages the target is index 4.
    LaunchedEffect(uiState.listOfMessages.size) {
        if (uiState.listOfMessages.isNotEmpty()) {
            val targetIndex = uiState.listOfMessages.lastIndex
            Log.e("TAG", "ChatScreen – scrolling to index: $targetIndex")

            try {
                // The scroll runs in the screen's own scope rather than the effect's. A later size
                // change restarts the effect but does not cancel an animation already running.
                coroutineScope.launch {
                    scrollState.animateScrollToItem(targetIndex)
                }
            } catch (e: Exception) {
                scrollState.scrollToItem(targetIndex)
            }
        }
    }

    // A text is sent without a file and an image without the text, as in SendMessage.
    if (callSendMsg.value) {
        // The flag is cleared before sending so the send runs once per raise. Left set, every
        // recomposition would send the message again.
        callSendMsg.value = false
        val isText = msgType.value == "0"
        // For example, msgType "0" with msgText "Hi" calls sendMessage("Hi", null, "0"), while
        // msgType "1" calls sendMessage("", file, "1") with the copied image.
        viewmodel.sendMessage(if (isText) msgText.value else "", if (isText) null else file, msgType.value)
        // Clearing the Uri makes file null on the next composition, so the next text send carries
        // no stale image.
        images.value = null
    }

    // The dialog stays shown while closeChat is true, and dismissing it clears the flag. Its
    // Close Chat leaves the chat.
    if (closeChat.value) {
        CloseChatDialog(
            onDismiss = {
                closeChat.value = false
            },
            onDialogResult = {
                closeChat.value = false
                navController.popBackStack()
            }
        )
    }

    val galleryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { _: Uri? ->
    }

    val pickMedia =
        rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            // Callback is invoked after the user selects a media item or closes the
            // photo picker.
            if (uri != null) {
                // The next composition copies this Uri into file and runs the send block, using
                // the msgType the attachment icon set earlier.
                images.value = uri
                callSendMsg.value = true
            } else {
                Log.d("PhotoPicker", "No media selected")
            }
        }

    // Option 0 opens the camera and option 1 opens the image-only photo picker. Any other option
    // does nothing, and the dialog stays open until onDismiss clears the flag.
    if (showImagePickerDialog) {
        ImagePickerDialog(
            onDismiss = {
                showImagePickerDialog = false
            }
        ) { option ->
            when (option) {
                0 -> {
                    // A provider Uri is stored before the preview camera starts. The camera
                    // callback then overwrites images with the bitmap's Uri, or with null if the
                    // user cancels.
                    val uri = ComposeFileProvider.getImageUri(context)
                    images.value = uri
                    cameraLauncher1.launch()
                }
                1 -> {
                    pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                }
            }
        }

    }

    // The dialog title is the text of the third message from the end. This requires at least three
    // messages when the flag is raised, because index size - 3 must be valid.
    if (showOrderIssueDialog){

        Log.e("TAG", "ChatScreen: ${uiState.listOfMessages[uiState.listOfMessages.size - 3].message.toNonNullString()}")
        val message = uiState.listOfMessages[uiState.listOfMessages.size - 3].message.toNonNullString()
        OrderIssueDialog(
            title =message,
            onDismiss = {
                showOrderIssueDialog = false
            },
            onDialogResult = {
                Log.e("TAG", "ChatScreen: $it", )
               showOrderIssueDialog = false
                viewmodel.updateMessage(uiState.listOfMessages.size - 1, it)
            }
        )
    }
    // The clipping graphics layer keeps the animated background inside this box's bounds.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer { clip = true }
    ) {
        AnimatedScreenBackground()
        // The transparent container colour lets AnimatedScreenBackground show behind the top bar
        // and the content.
        Scaffold(
            topBar = {
                ChatTopBar(
                    title = "Contact us",
                    onBack = { navController.popBackStack() },
                    onMore = {
                        IconButton(onClick = { isShowDropDown.value = true }) {
                            Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
                        }
                    },
                    onClose = {
                        closeChat.value = true
                    }
                )
            },
            containerColor = tranparent
        ) { innerPadding ->
            if (uiState.isLoading) {
                // While uiState.isLoading is true, only a centred spinner is shown; the messages,
                // chips and input row are not composed at all.
                Box(
                    modifier = modifier
                        .fillMaxSize()
                        .padding(innerPadding),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(
                        modifier = modifier
                            .size(40.dp)
                            .padding(top = 5.dp)
                            .align(Alignment.Center),
                        color = MaterialTheme.colorScheme.secondary,
                        strokeWidth = 4.dp,
                        trackColor = colorResource(id = R.color.primary_color)
                    )
                }
            } else {
                // SpaceBetween together with the list's weight(1f) lets the messages take all
                // remaining height. The chips and the input row stay pinned at the bottom.
                Column(
                    modifier = modifier
                        .fillMaxSize()
                        .padding(top = 12.dp)
                        .background(tranparent)
                        .padding(horizontal = 20.dp),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    LazyColumn(
                        modifier = modifier
                            .weight(1f)
                            .padding(bottom = 10.dp),
                        state = scrollState
                    ) {
                        // Rows are addressed by index into uiState.listOfMessages. New handler
                        // objects are built for each row on every composition.
                        items(uiState.listOfMessages.size) { index ->
                            val msg = uiState.listOfMessages[index]
                            ChatItemRow(
                                message = msg,
                                onQuestionClick = MessageClickHandler(messageList, coroutineScope, msg, msgText, callSendMsg, msgType, callGetOrderApi, scrollState)::invoke,
                                onOrderItemClick = OrderHistoryClickHandler(viewmodel, callGetOrderQuestionApi)::invoke,
                                onReservationItemClick = ReservationClickHandler(viewmodel)::invoke,
                                onMoreClick = ListTabSelectedHandler(viewmodel),
                                onAddIssueClick = { showOrderIssueDialog = true },
                                onContinueClick = {
                                    viewmodel.sendMessage(it)
                                    viewmodel.updateMessage(uiState.listOfMessages.size - 1, null)
                                    coroutineScope.launch {
                                        delay(1000)
                                        viewmodel.addStaticOrderMessage("Thanks for adding your message, please click submit once you’re happy with the details of the issue. Your issue will be analysed by us and we’ll get in touch with the restaurant. You can view the status of your issue on the help with an order page.", 0, 1)
                                        viewmodel.addStaticOrderMessage("", -2, 0)
                                    }
                                },
                                onSubmitClick = {
                                    viewmodel.sendMessage("Submit")
                                    coroutineScope.launch {
                                        delay(1000)
                                        viewmodel.addStaticOrderMessage("Great, your issue has been submitted. Please wait while we resolve the issue. You will receive a notification on the outcome. Alternatively you can check the status of your issue on the help with an order page.", 0, 1)
                                        delay(1000)
                                        viewmodel.addStaticOrderEndQuestions()
                                    }
                                }
                            )
                        }
                    }
                    // The chips appear when either question flag is set. Their area is capped at
                    // 150 dp and scrolls on its own, so a long list cannot push the input row off
                    // screen.
                    if (uiState.isQuestionVisible || uiState.isOrderQuestionVisible) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 10.dp)
                                .heightIn(max = 150.dp)
                                .verticalScroll(rememberScrollState())
                        ) {
                            FlowRow(
                                modifier = modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                // Every chip is drawn unselected. A tap forwards the question to
                                // the view model, along with a callback that opens the close-chat
                                // dialog.
                                uiState.listOfQuestions.forEach { question ->
                                    FilterList(
                                        item = question,
                                        isSelected = false,
                                        onItemClick = {
                                            viewmodel.onQuestionClick(it) { closeChat.value = true }
                                        }
                                    )
                                }
                            }
                        }
                    }
                    // The input row is composed only when uiState.isEnableMessageView is true.
                    // imePadding lifts it above the keyboard while the keyboard is open.
                    if (uiState.isEnableMessageView) {
                        Column(
                            modifier = modifier.imePadding()
                        ) {
                            Spacer(modifier = modifier.height(10.dp))

                            // Enter Message View
                            Row(
                                modifier = modifier
                                    .fillMaxWidth()
                                    .background(creamFFEEDD)
                                    .padding(vertical = 16.dp),
                                verticalAlignment = Alignment.CenterVertically

                            ) {
                                Box(
                                    modifier = modifier
                                        .weight(1f)
                                        .background(white, RoundedCornerShape(40.dp))
                                        .padding(horizontal = 16.dp)
                                ) {
                                    Row(
                                        modifier = modifier,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Box(
                                            modifier = modifier.weight(1f)
                                        ) {
                                            // The field grows to at most 4 lines. All its
                                            // container and indicator colours are transparent, so
                                            // the white rounded box behind it forms the visible
                                            // field.
                                            CommonTextField(
                                                hint = "Enter your message",
                                                value = sendMessageInput.value,
                                                maxLines = 4,
                                                colors = TextFieldDefaults.colors(
                                                    focusedContainerColor = Color.Transparent,
                                                    unfocusedContainerColor = Color.Transparent,
                                                    focusedIndicatorColor = Color.Transparent,
                                                    unfocusedIndicatorColor = Color.Transparent,
                                                    disabledIndicatorColor = Color.Transparent
                                                ),
                                                onValueChange = {
                                                    sendMessageInput.value = it
                                                },
                                            )
                                        }

                                        Row {
                                            // The attachment icon is the drawable rotated by 180
                                            // degrees and tinted with PrimaryColor.
                                            Icon(
                                                painter = painterResource(id = R.drawable.ic_attachment),
                                                contentDescription = null,
                                                tint = PrimaryColor,
                                                modifier = modifier
                                                    .size(18.dp)
                                                    .rotate(180f)
                                                    .clickable {
                                                        // msgType is set before any picker opens, so the
                                                        // image that comes back is sent as a file rather
                                                        // than as text.
                                                        msgType.value = "1"
                                                        // If CAMERA is already granted, the picker dialog
                                                        // opens directly. Otherwise the permission request
                                                        // runs, and its result callback decides between the
                                                        // dialog and the rationale flag.
                                                        if (ContextCompat.checkSelfPermission(
                                                                context,
                                                                Manifest.permission.CAMERA
                                                            ) == PackageManager.PERMISSION_GRANTED
                                                        ) {
                                                            showImagePickerDialog = true
                                                        } else {
                                                            launcher.launch(arrayOf(Manifest.permission.CAMERA))
                                                        }
                                                    }
                                            )
                                        }
                                    }
                                }
                                MarginHorizontal(8)
                                // The button is enabled only when the trimmed input is non-empty,
                                // so whitespace-only text cannot be sent; the text goes as typed.
                                IconButton(
                                    onClick = SendMessageClickHandler(viewmodel, messageList, sendMessageInput, staticAdded, msgText, msgType),
                                    enabled = sendMessageInput.value.trim().isNotEmpty(),
                                    colors = IconButtonDefaults.iconButtonColors(
                                        containerColor = colorResource(id = R.color.primary_color),
                                        contentColor = colorResource(id = R.color.grey_F1F1F1).copy(alpha = 0.5f),
                                        disabledContainerColor = grey8f8f8a
                                    ),
                                    content = { SendIconContent(modifier)() }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
/**
 * Draws one question as a pill-shaped chip with 40 dp corners and a minimum width of 90 dp. The
 * clip comes before the background and clickable, so both the fill and the ripple follow the pill.
 * The border is drawn over the fill. A selected chip uses transparent_primary instead of white.
 */
@Composable
fun FilterList(
    item: ChatSubQuestion,
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    onItemClick: (ChatSubQuestion) -> Unit,
) {
    val backgroundColor = if (isSelected) transparent_primary else white
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(40.dp))
            .widthIn(min = 90.dp)
            .background(backgroundColor)
            .border(BorderStroke(1.5.dp, PrimaryColor), RoundedCornerShape(40.dp))
            .clickable {
                // The click hands back the chip's own ChatSubQuestion, not only its text.
                onItemClick(item)
            },
        contentAlignment = Alignment.Center
    ){
        // toNonNullString is used for the label, so a null question is still rendered instead of
        // failing.
        CommonTextViewSize14(
            modifier = modifier.padding(horizontal = 8.dp, vertical = 6.dp),
            text = item.question.toNonNullString(),
            fontSize = 14.sp,
            color = red,
            fontFamily = GilroyMediumBoldFont,
            textAlign = TextAlign.Center
        )
    }

}

/**
 * Same request-and-report pattern as AskQuestion, but it calls callGetOrderQuestionMessages and
 * collects getChatOrderResponse. onResponse can likewise fire on every recomposition that sees a
 * SUCCESS or ERROR result.
 */
@Composable
fun GetChatOrderQuestion(baseViewModel: BaseViewModel, onResponse: (ArrayList<ChatSubQuestion>?) -> Unit) {
    val response by baseViewModel.getChatOrderResponse.collectAsState()
    val preferences = MyApp.ourInstance.myPreferences
    LaunchedEffect(Unit) {
        baseViewModel.callGetOrderQuestionMessages("1", preferences.getLoggedInUser()?.id.toString())
    }

    response?.let {
        when (it.status) {
            ApiResult.Status.SUCCESS -> {
                // Erasure again: only the ArrayList type is checked, and anything else becomes
                // null.
                onResponse(it.data as? ArrayList<ChatSubQuestion>)
            }
            ApiResult.Status.ERROR -> {
                onResponse(null)
            }

            else -> {

            }
        }
    }
}

/**
 * Sends one chat message when this function enters composition. Text is included only when type is
 * "0", compared ignoring case, and the file only when it is not. For example, type "1" with
 * message "hi" and file f sends an empty message with f, while type "0" sends "hi" with no file.
 */
@Composable
fun SendMessage(
    baseViewModel: BaseViewModel,
    message: String?,
    file: File? = null,
    type: String = "0",
    onResponse: (Message?) -> Unit
) {
    val response by baseViewModel.callSendChatResponse.collectAsState()
    val preferences = MyApp.ourInstance.myPreferences
    LaunchedEffect(Unit) {
        baseViewModel.callSendMessageToApp(
            preferences.getLoggedInUser()?.id.toString(),
            "0",
            if (type.equals("0", ignoreCase = true)) message else "",
            type,
            "1",
            if (!type.equals("0", ignoreCase = true)) file else null
        )
    }

    response?.let {
        when (it.status) {
            ApiResult.Status.SUCCESS -> {
                // If the returned data is not a Message, the callback receives null, the same as
                // on an error.
                onResponse(it.data as? Message)
            }
            ApiResult.Status.ERROR -> {
                onResponse(null)
            }
            else -> {

            }
        }
    }

}

/**
 * Copies the content behind a Uri into a new temporary file in the app's cache directory. If the
 * resolver cannot open the Uri, it returns null before any file is created.
 */
fun copyUriToFile(context: Context, uri: Uri): File? {
    val contentResolver: ContentResolver = context.contentResolver
    val inputStream: InputStream = contentResolver.openInputStream(uri) ?: return null

    // Create a temporary file
    val tempFile = File.createTempFile("chat_upload_", null, context.cacheDir)
    val outputStream = FileOutputStream(tempFile)

    // use closes the output stream after the copy, even when copyTo throws. copyTo reads until the
    // input ends, so the whole content is written.
    outputStream.use { output ->
        inputStream.copyTo(output)
    }
    // The input stream is closed separately after the copy finishes.
    inputStream.close()

    // The caller receives the temporary file; nothing in this function deletes it.
    return tempFile
}
