/*
 * Shows a bottom-sheet screen for editing the logged-in user's name, email, phone number and
 * profile photo. Fields start from the user in stored preferences. Save validates them and sets a
 * flag, and the next composition sends the edited user and any new photo file to the view model.
 * It then watches the update result flow, stores the returned user and pops back on success, or
 * shows the server message on error. Photo changes check the camera permission, then open a picker
 * that uses either a camera preview (written to the cache by getImageUri) or the system photo
 * picker. Photo removal calls a separate API and is watched the same way. Shared-element keys link
 * the image, name and email to the other navigation destination, and offset and scale animations
 * run when the screen is dismissed.
 */
package com.alvarix.ui.edit_profile

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.activity.result.launch
import java.io.File
import android.graphics.Bitmap
import android.content.Context
import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.dialog.ImagePickerDialog
import com.alvarix.model.User
import com.alvarix.data.ApiResult.Status
import com.alvarix.ui.common_widget.CommonTextViewForHeader
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndSave
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.reset_password.ChangePasswordDialog
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.green
import com.alvarix.ui.theme.grey8f8f8a
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.orange
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.ui.verify_email.VerifyEmailDialog
import com.alvarix.utils.ComposeFileProvider
import com.alvarix.ui.chat.copyUriToFile
import com.alvarix.utils.PermissionDialog
import com.alvarix.utils.keyboardController
import com.alvarix.utils.showCustomToast
import kotlinx.coroutines.launch

/**
 * The SharedTransitionScope receiver and animatedVisibilityScope are both needed by sharedElement
 * and renderInSharedTransitionScopeOverlay below. The view model defaults to the Hilt one for the
 * navigation entry. The modifier parameter is the base of most child modifier chains, so anything
 * passed in applies to each of those children, not just the root.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.EditProfileDialog(
    animatedVisibilityScope: AnimatedVisibilityScope,
    navController: NavController,
    model: BaseViewModel = hiltViewModel(),
    modifier: Modifier = Modifier
) {
    // All field state below is seeded from the user read here, and later writes go back through
    // the same preferences object.
    val myPreferences = MyApp.ourInstance.myPreferences
    // Held in state so that reassigning it, after the verify dialog closes, recomposes the header
    // text, the verification badges and the image.
    var userModel by remember {
        mutableStateOf(
            myPreferences.getLoggedInUser()
        )
    }
    // The Unit key runs this once, when the screen enters composition. It refreshes userModel
    // only: name, emailAddress and phoneNumber already captured their values in remember blocks
    // without keys, so they are not reset by this.
    LaunchedEffect(key1 = Unit) {
        userModel = myPreferences.getLoggedInUser()
    }
    // The initial value is computed only on the first composition, so a later change to userModel
    // does not rewrite what the user typed.
    var name by remember { mutableStateOf(toNonNullString(userModel?.first_name)) }
    var emailAddress by remember {
        mutableStateOf(toNonNullString(userModel?.username))
    }
    var phoneNumber by remember { mutableStateOf(toNonNullString(userModel?.phone_number)) }
    // One flag serves both email and phone verification, and type chooses which of the two the
    // dialog handles.
    var showVerifyPhone by remember {
        mutableStateOf(false)
    }
    var showChangePass by remember {
        mutableStateOf(false)
    }
    var showImagePickerDialog by remember {
        mutableStateOf(false)
    }
    var showEditRemoveImageDialog by remember {
        mutableStateOf(false)
    }
    // Unlike the other flags, this one is saveable, so the permission explanation stays open
    // across a configuration change.
    var showRationalDialog by rememberSaveable {
        mutableStateOf(false)
    }
    // Set only by the Save click and left set afterwards, so the error texts below show and hide
    // live as the user edits, until the next Save recomputes it.
    var isError by remember {
        mutableStateOf(false)
    }
    // The Save click only raises this flag, and the request itself is sent from the composition
    // body below on the next recomposition.
    var executeUpdateProfileCall by remember {
        mutableStateOf(false)
    }
    // Gates the result handling, so a value already in the update flow is not acted on unless a
    // request was sent from this screen.
    var observeUpdateProfile by remember {
        mutableStateOf(false)
    }
    // The update result that was current when the last request was sent, so it is not taken as
    // that request's answer.
    var previousUpdateResult by remember {
        mutableStateOf<Any?>(null)
    }
    // Raised when removal is requested, and it stays raised until the remove result reaches
    // SUCCESS or ERROR.
    var removeProfileImage by remember {
        mutableStateOf(false)
    }
    // Name and phone fields start read-only and become editable only after their pencil icon is
    // tapped.
    var readName by remember {
        mutableStateOf(true)
    }
    var readPhone by remember {
        mutableStateOf(true)
    }
    var isLoading by remember { mutableStateOf(false) }
    val namefocusRequester = remember { FocusRequester() }
    val mobilefocusRequester = remember { FocusRequester() }
    // 0 until a verify link is tapped, then 1 for email or 2 for phone. It is passed to
    // VerifyEmailDialog as pageType.
    var type by remember {
        mutableIntStateOf(0)
    }
    // The newly chosen photo, or null to keep showing the server image. When it is set, it takes
    // priority over userModel.image_url in AsyncImage.
    var images by remember {
        mutableStateOf<Uri?>(null)
    }
    val keyboardController = keyboardController()
    // collectAsState turns the view model's flows into state, so each new emission recomposes the
    // screen and re-runs the result blocks below.
    val updateProfileDetail = model.updateProfileDetail.collectAsState()
    val removePhoto = model.removePhoto.collectAsState()
    val context = LocalContext.current
    // Recomputed from images on every recomposition. It is null when no new photo was picked, and
    // that null is what the update call receives.
    val file = images?.let { copyUriToFile(context, it) }
    var startTextMove by remember { mutableStateOf(false) }
    var startExitAnimation by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    var exitAnimating by remember { mutableStateOf(false) }
    var exitAnimationFinished by remember { mutableStateOf(false) }

    // Drives both the image box and the text column: when exitAnimating is true, both slide 1000dp
    // upward over 700ms.
    val finalOffsetY by animateDpAsState(
        targetValue = if (exitAnimating) (-1000).dp else 0.dp,
        animationSpec = tween(durationMillis = 700, easing = FastOutSlowInEasing),
        label = "final_offset"
    )
    // On back or outside tap, the image moves 120dp left while shrinking to half size over 300ms.
    // The text drifts 20dp right over a longer 600ms, so the two finish at different times.
    val exitImageOffsetX by animateDpAsState(
        targetValue = if (startExitAnimation) (-120).dp else 0.dp,
        animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing),
        label = "exit_image_offset"
    )

    val exitTextOffsetX by animateDpAsState(
        targetValue = if (startExitAnimation) 20.dp else 0.dp,
        animationSpec = tween(durationMillis = 600, easing = FastOutSlowInEasing),
        label = "exit_text_offset"
    )

    val exitScale by animateFloatAsState(
        targetValue = if (startExitAnimation) 0.5f else 1f,
        animationSpec = tween(300, easing = FastOutSlowInEasing),
        label = "exit_scale"
    )
    // Centres in root pixels, filled by onGloballyPositioned on the image box and the text column.
    // They stay 0 until the first layout.
    var imageCenterY by remember { mutableStateOf(0f) }
    var textCenterY by remember { mutableStateOf(0f) }

    // Vertical distance between the image centre and the text centre
    val textMoveOffset = with(LocalDensity.current) { (imageCenterY - textCenterY).toDp() }
    // Example: an image centre at 400px, a text centre at 540px and a density of 2.5 give (400 -
    // 540) / 2.5 = -56dp, so with startTextMove the text rises 56dp onto the image centre over
    // 400ms.
    val textPreOffsetY by animateDpAsState(
        targetValue = if (startTextMove) textMoveOffset else 0.dp,
        animationSpec = tween(durationMillis = 400, easing = LinearOutSlowInEasing),
        label = "text_pre_offset"
    )

    // Runs during composition, right after Save raised the flag. It starts from the freshly stored
    // user, or a blank User if none is stored, so every field except the three edited ones and the
    // id is sent as stored. The id falls back to 0 when userModel is null.
    if (executeUpdateProfileCall) {
        val loggedInUser = MyApp.ourInstance.myPreferences.getLoggedInUser() ?: User()

        loggedInUser.first_name = name
        loggedInUser.username = emailAddress
        loggedInUser.phone_number = phoneNumber
        loggedInUser.id = userModel?.id ?: 0
        // Must be captured before the call. Otherwise an older result still held in the flow, such
        // as a SUCCESS from an earlier save, would match the observer below at once and close the
        // screen before the new request answered.
        previousUpdateResult = updateProfileDetail.value
        model.callUpdateProfileDetail(loggedInUser, file)
        // Observation is switched on and the trigger cleared in the same pass, so the next
        // recomposition neither sends the request again nor misses its result.
        observeUpdateProfile = true
        executeUpdateProfileCall = false
    }
    // The camera returns an in-memory bitmap, which getImageUri turns into a URI so AsyncImage and
    // copyUriToFile can read it. A cancelled capture yields null and clears images.
    val cameraLauncher1 =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.TakePicturePreview()) { bitmap ->
            images = if (bitmap != null) {
                getImageUri(context, bitmap)
            } else {
                null
            }
        }

    // Only CAMERA is requested, and on every SDK level the outcome depends on it alone. If it is
    // granted, the picker opens. If it is denied, or missing from the map (null is not true), the
    // rationale dialog shows instead.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions()
    ) { permissionsMap ->
        val isCameraGranted = permissionsMap[Manifest.permission.CAMERA] == true
        if (Build.VERSION.SDK_INT >= 33) {
            if (isCameraGranted) {
                showImagePickerDialog = true
            } else {
                showRationalDialog = true
            }
        } else if (isCameraGranted) {
            showImagePickerDialog = true
        } else {
            showRationalDialog = true
        }
    }

    // Unlike a cancelled camera capture, closing the picker with no choice leaves images
    // unchanged, so an earlier pick survives.
    val pickMedia = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        // Callback is invoked after the user selects a media item or closes the
        // photo picker.
        if (uri != null) {
            images = uri
            Log.d("PhotoPicker", "Selected URI: $uri")
        } else {
            Log.d("PhotoPicker", "No media selected")
        }
    }


    // On dismiss, the stored user is re-read so the badges reflect whatever the dialog saved.
    // phoneNumber and emailAddress are overwritten with the stored values, which drops any unsaved
    // edits to those two fields. The dialog receives the phone number for type 2 and the email for
    // anything else.
    if (showVerifyPhone) {
        VerifyEmailDialog(
            onDismiss = {
                userModel = myPreferences.getLoggedInUser()
                phoneNumber = toNonNullString(userModel?.phone_number)

                emailAddress = toNonNullString(userModel?.username)
                showVerifyPhone = false
            }, pageType = type, inputString = if (type == 2) phoneNumber else emailAddress
        )
    }
    // Shares this screen's view model. If userModel is null, the id passed is the string "null",
    // because toString is called on a nullable value.
    if (showChangePass) {
        ChangePasswordDialog(
            baseViewModel = model,
            onDismiss = {
                showChangePass = false
            }, userId = userModel?.id.toString()
        )
    }
    // Shown only after the camera permission request comes back not granted, and closing it just
    // clears the flag.
    if (showRationalDialog) {
        PermissionDialog(
            context,
            true,
            { showRationalDialog = false },
            "Some permission required",
            "To access your photo we require storage and camera permission, Please allow to continue."
        )
    }
    // The callback receives 0 for camera and 1 for gallery.
    if (showImagePickerDialog) {
        ImagePickerDialog(onDismiss = {
            showImagePickerDialog = false
        }) {
            when (it) {
                0 -> {
                    // ComposeFileProvider.getImageUri is a different function from the file-level
                    // getImageUri. Its URI is only displayed until the preview result replaces
                    // images with the cache-file URI, or with null on cancel.
                    val uri = ComposeFileProvider.getImageUri(context)
                    images = uri
                    cameraLauncher1.launch()
                }

                1 -> {
                    pickMedia.launch(
                        PickVisualMediaRequest(
                            ActivityResultContracts.PickVisualMedia.ImageOnly
                        )
                    )
                }
            }
        }
    }
    // The same dialog with pickImage set to false offers change or remove. Choosing change opens
    // the picker dialog without checking the camera permission again.
    if (showEditRemoveImageDialog) {
        ImagePickerDialog(onDismiss = {
            showEditRemoveImageDialog = false
        }, pickImage = false) {
            when (it) {
                0 -> {
                    showImagePickerDialog = true
                }

                1 -> {
                    // Raised before the call so that the LOADING emission is seen by the removal
                    // observer below.
                    removeProfileImage = true
                    model.callProfileRemoveApi(userModel?.id.toString())
                }
            }
        }
    }
    // LOADING shows the loader, SUCCESS stores the returned user and closes the screen, and ERROR shows the
    // server message. Any other status, including a null result, leaves the flag set and keeps
    // waiting. Clearing the flag on SUCCESS or ERROR keeps one result from being handled twice.
    if (observeUpdateProfile && updateProfileDetail.value !== previousUpdateResult) {
        when (updateProfileDetail.value?.status) {
            Status.LOADING -> {
                isLoading = true
            }

            Status.SUCCESS -> {
                // The response data is cast to User and saved as the logged-in user, replacing the
                // stored copy before the screen closes.
                val user = updateProfileDetail.value?.data as User?
                myPreferences.saveLoggedInUser(user)
                isLoading = false
                navController.popBackStack()
                observeUpdateProfile = false
            }

            Status.ERROR -> {
                // LocalContext is read here because this branch runs in composition, where
                // composition locals are available.
                LocalContext.current.showCustomToast(toNonNullString(updateProfileDetail.value?.message))
                isLoading = false
                observeUpdateProfile = false
            }
            else -> {}
        }
    }
    // SUCCESS clears the image on the in-memory user, saves that user, shows a toast and closes
    // the screen. ERROR only hides the loader and clears the flag, with no message.
    if (removeProfileImage) {
        when (removePhoto.value?.status) {
            Status.LOADING -> {
                isLoading = true
            }

            Status.SUCCESS -> {
                LocalContext.current.showCustomToast("Profile picture removed")
                // Mutates the object held in userModel in place rather than assigning a new user,
                // and that same object is then saved.
                userModel?.image_url = null
                myPreferences.saveLoggedInUser(userModel)
                isLoading = false
                navController.popBackStack()
                removeProfileImage = false
            }

            Status.ERROR -> {
                isLoading = false
                removeProfileImage = false
            }
            else -> {}
        }
    }

    // A half-transparent scrim over the whole screen. Tapping it starts the exit offsets and pops
    // back in the same click, without waiting for those animations. A null indication means no
    // ripple is drawn.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Color.Gray.copy(alpha = 0.5f),
                shape = RectangleShape
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                startExitAnimation = true
                coroutineScope.launch {
                    navController.popBackStack()
                }
            }
    ) {
        // The sheet fills 95% of the height from the bottom. Navigation-bar and IME padding keep
        // its content above the system bar and the keyboard.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.95f)
                .align(Alignment.BottomCenter)
                .background(
                    creamFFF6EB,
                    RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
                )
                // Consumes clicks so they don't reach the dismissing background
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {}
                .navigationBarsPadding()
                .imePadding(),
            contentAlignment = Alignment.BottomCenter
        ) {
            Column {
                HeaderViewWithCenterTitleAndSave(
                    modifier = modifier,
                    title = "Account Details",
                    onBackClick = {
                        startExitAnimation = true
                        coroutineScope.launch {
                            navController.popBackStack()
                        }
                    },
                    onSaveClick = {
                        isError = name.isEmpty() || phoneNumber.isEmpty() || phoneNumber.length !in 8..13
                        if (!isError) {
                            executeUpdateProfileCall = true
                        }
                    },
                    fontFamily = GilroySemiFont
                )
                // verticalScroll comes before the horizontal padding in the chain, so the 20dp
                // side insets scroll together with the content.
                Column(
                    modifier = modifier
                        .fillMaxSize()
                        .padding(top = 16.dp)
                        .verticalScroll(rememberScrollState())
                        .padding(start = 20.dp, end = 20.dp)
                ) {
                    MarginVertical(margin = 8)
                    Card(
                        modifier = modifier
                            .fillMaxWidth()
                            .shadow(
                                elevation = 16.dp,
                                shape = RoundedCornerShape(16.dp),
                                spotColor = mateBlack.copy(alpha = 0.5f)
                            ),
                        shape = RoundedCornerShape(16.dp),
                        colors = CardDefaults.cardColors(containerColor = white),
                        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
                    ) {
                        MarginVertical(margin = 24)
                        // The 105dp box holds the 100dp image plus the edit badge. Its measured
                        // centre feeds textMoveOffset, and its offset and scale carry the exit
                        // animation.
                        Box(
                            modifier = modifier
                                .size(105.dp)
                                .align(Alignment.CenterHorizontally)
                                .onGloballyPositioned {
                                    imageCenterY = it.positionInRoot().y + it.size.height / 2f
                                }
                                .offset(x = exitImageOffsetX, y = finalOffsetY)
                                .graphicsLayer {
                                    scaleX = exitScale
                                    scaleY = exitScale
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // A newly picked URI wins over the server URL. With neither, or on a
                            // load failure, the banner drawable shows. The "profile_image" key
                            // pairs this image with any element using the same key in the other
                            // destination, over 500ms.
                            AsyncImage(
                                model = images ?: userModel?.image_url,
                                contentDescription = null,
                                modifier = modifier
                                    .sharedElement(
                                        rememberSharedContentState(key = "profile_image"),
                                        animatedVisibilityScope = animatedVisibilityScope,
                                        boundsTransform = BoundsTransform { _, _ -> tween(durationMillis = 500) },
                                        placeholderSize = SharedTransitionScope.PlaceholderSize.ContentSize
                                    )
                                    .skipToLookaheadSize()
                                    .background(grey8f8f8a.copy(alpha = 0.2f), CircleShape)
                                    .clip(CircleShape)
                                    .padding(4.dp)
                                    .size(100.dp),
                                placeholder = painterResource(id = R.drawable.user_banner_img),
                                error = painterResource(id = R.drawable.user_banner_img),
                                contentScale = ContentScale.Crop
                            )
                            // Drawn in the overlay while the navigation transition runs, so the
                            // badge stays above the moving shared elements. The tap checks the
                            // server image only: with none it goes to the camera-permission path,
                            // and otherwise it opens the change/remove dialog, even if a new photo
                            // was just picked.
                            Image(
                                painter = painterResource(id = R.drawable.ic_edit_profile),
                                contentDescription = null,
                                modifier = modifier
                                    .background(white, RoundedCornerShape(30.dp))
                                    .renderInSharedTransitionScopeOverlay(
                                        renderInOverlay = { animatedVisibilityScope.transition.isRunning }
                                    )
                                    .align(Alignment.BottomEnd)
                                    .clickable {
                                        if (userModel?.image_url.isNullOrEmpty()) {
                                            if (ContextCompat.checkSelfPermission(
                                                    context,
                                                    Manifest.permission.CAMERA
                                                ) == PackageManager.PERMISSION_GRANTED
                                            ) {
                                                showImagePickerDialog = true
                                            } else {
                                                launcher.launch(arrayOf(Manifest.permission.CAMERA))
                                            }
                                        } else {
                                            showEditRemoveImageDialog = true
                                        }
                                    },
                                colorFilter = ColorFilter.tint(PrimaryColor)
                            )
                        }
                        // The text's measured centre is the other input to textMoveOffset. Its
                        // vertical offset adds the exit slide and the pre-move together.
                        Column(
                            modifier = modifier
                                .padding(top = 30.dp, bottom = 20.dp)
                                .onGloballyPositioned {
                                    textCenterY = it.positionInRoot().y + it.size.height / 2f
                                }
                                .offset(x = exitTextOffsetX, y = finalOffsetY + textPreOffsetY),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Shows userModel's stored first name, not the edited name field, so
                            // it changes only when userModel is reloaded.
                            CommonTextViewSize24(
                                modifier = modifier
                                    .fillMaxWidth()
                                    .sharedElement(
                                        rememberSharedContentState(key = "profile_name"),
                                        animatedVisibilityScope = animatedVisibilityScope,
                                        boundsTransform = BoundsTransform { _, _ -> tween(durationMillis = 500) },
                                        placeholderSize = SharedTransitionScope.PlaceholderSize.ContentSize
                                    )
                                    .skipToLookaheadSize(),
                                text = toNonNullString(userModel?.first_name),
                                fontWeight = FontWeight(400),
                                textAlign = TextAlign.Center,
                                fontFamily = GilroySemiFont
                            )

                            MarginVertical(margin = 4)

                            // Shows the stored username at half opacity and shares the
                            // "profile_email" key with the other destination.
                            CommonTextViewSize14(
                                modifier = modifier
                                    .alpha(0.5f)
                                    .fillMaxWidth()
                                    .sharedElement(
                                        rememberSharedContentState(key = "profile_email"),
                                        animatedVisibilityScope = animatedVisibilityScope,
                                        boundsTransform = BoundsTransform { _, _ -> tween(durationMillis = 500) },
                                        placeholderSize = SharedTransitionScope.PlaceholderSize.ContentSize
                                    )
                                    .skipToLookaheadSize(),
                                text = toNonNullString(userModel?.username),
                                fontWeight = FontWeight(500),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                    Spacer(modifier = modifier.padding(top = 20.dp))
                    Card(
                        modifier = modifier
                            .fillMaxWidth()
                            .shadow(
                                elevation = 16.dp,
                                shape = RoundedCornerShape(16.dp),
                                spotColor = mateBlack.copy(alpha = 0.5f)
                            ),
                        shape = RoundedCornerShape(16.dp),
                        colors = CardDefaults.cardColors(containerColor = white),
                        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
                    ) {
                        Column(modifier = modifier.padding(20.dp)) {
                            CommonTextViewForHeader(
                                text = stringResource(R.string.name),
                                fontWeight = FontWeight(500),
                                fontFamily = GilroyMediumBoldFont
                            )
                            Spacer(modifier = modifier.padding(top = 8.dp))
                            // Read-only until its pencil is tapped. The focus indicator uses
                            // PrimaryColor only once the field is editable.
                            TextField(
                                value = name,
                                onValueChange = { name = it },
                                modifier = modifier
                                    .fillMaxWidth()
                                    .background(offWhite, RoundedCornerShape(40.dp))
                                    .focusRequester(namefocusRequester),
                                readOnly = readName,
                                textStyle = TextStyle(
                                    color = mateBlack,
                                    fontWeight = FontWeight(400),
                                    fontFamily = GilroyMediumBoldFont
                                ),
                                placeholder = {
                                    Text(text = stringResource(R.string.name), modifier = modifier)
                                },
                                trailingIcon = {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_edit_profile),
                                        contentDescription = null,
                                        modifier = modifier.clickable {
                                            // Editability is switched on before focus and the
                                            // keyboard are requested, so the keyboard opens onto
                                            // an editable field.
                                            readName = false
                                            namefocusRequester.requestFocus()
                                            keyboardController?.show()
                                        }
                                    )
                                },
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Text,
                                    imeAction = ImeAction.Next
                                ),
                                singleLine = true,
                                shape = RoundedCornerShape(40.dp),
                                colors = TextFieldDefaults.colors(
                                    focusedIndicatorColor = if (!readName) PrimaryColor else offWhite,
                                    unfocusedIndicatorColor = offWhite
                                )
                            )
                            // The message appears only after a failed Save, and it disappears as
                            // soon as a character is typed.
                            if (isError && name.isEmpty()) {
                                ErrorTextView("Please enter name")
                            }
                            Spacer(modifier = modifier.padding(top = 24.dp))
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                CommonTextViewForHeader(
                                    modifier = modifier.weight(1f),
                                    text = stringResource(R.string.email_address),
                                    fontWeight = FontWeight(500),
                                    color = colorResource(R.color.black_1C1C1C),
                                    fontFamily = GilroyMediumBoldFont
                                )
                                // "Verify" appears only when email_verify equals "false", ignoring
                                // case. Any other value, including null, shows "Verified".
                                val emailVerifyText =
                                    if (userModel?.email_verify.equals("false", ignoreCase = true)) "Verify" else "Verified"
                                Text(
                                    text = emailVerifyText,
                                    modifier = modifier
                                        .padding(end = 6.dp)
                                        .clickable(interactionSource = null, indication = null) {
                                            // Only the "Verify" state opens the dialog, for email
                                            // (type 1).
                                            if (emailVerifyText == "Verify") {
                                                type = 1
                                                showVerifyPhone = true
                                            }
                                        },
                                    color = if (userModel?.email_verify.equals("false", ignoreCase = true)) orange else green,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight(400),
                                    fontFamily = GilroyMediumBoldFont
                                )
                                if (emailVerifyText.equals("Verified", ignoreCase = true)) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.icon_tick),
                                        contentDescription = null,
                                        modifier = Modifier.size(15.dp),
                                        tint = green
                                    )
                                }
                            }
                            Spacer(modifier = modifier.padding(top = 10.dp))
                            // Read-only when login_type is "password", ignoring case. For other
                            // login types it is editable without a pencil, and no focus requester
                            // is attached.
                            TextField(
                                value = emailAddress,
                                onValueChange = { emailAddress = it },
                                modifier = modifier
                                    .fillMaxWidth()
                                    .background(offWhite, RoundedCornerShape(40.dp)),
                                readOnly = userModel?.login_type.equals("password", ignoreCase = true),
                                textStyle = TextStyle(
                                    color = mateBlack,
                                    fontWeight = FontWeight(400),
                                    fontFamily = GilroyMediumBoldFont
                                ),
                                placeholder = {
                                    Text(text = stringResource(R.string.email_address), modifier = modifier)
                                },
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Email,
                                    imeAction = ImeAction.Next
                                ),
                                singleLine = true,
                                shape = RoundedCornerShape(40.dp),
                                colors = TextFieldDefaults.colors(
                                    focusedIndicatorColor = offWhite,
                                    unfocusedIndicatorColor = offWhite
                                )
                            )
                            Spacer(modifier = modifier.padding(top = 24.dp))
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                CommonTextViewForHeader(
                                    modifier = modifier.weight(1f),
                                    text = stringResource(R.string.mobile_number),
                                    fontWeight = FontWeight(500),
                                    color = colorResource(R.color.black_1C1C1C),
                                    fontFamily = GilroyMediumBoldFont
                                )
                                // Same rule as for email: only "false", ignoring case, shows
                                // "Verify".
                                val phoneVerifyText =
                                    if (userModel?.phone_verify.equals("false", ignoreCase = true)) "Verify" else "Verified"
                                Text(
                                    text = phoneVerifyText,
                                    modifier = modifier
                                        .padding(end = 6.dp)
                                        .clickable(interactionSource = null, indication = null) {
                                            // Opens the shared verify dialog in phone mode, and
                                            // the dialog receives phoneNumber as its input.
                                            if (phoneVerifyText == "Verify") {
                                                type = 2
                                                showVerifyPhone = true
                                            }
                                        },
                                    color = if (userModel?.phone_verify.equals("false", ignoreCase = true)) orange else green,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight(600),
                                    fontFamily = GilroyNormalFont
                                )
                                if (phoneVerifyText.equals("Verified", ignoreCase = true)) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.icon_tick),
                                        contentDescription = null,
                                        modifier = Modifier.size(15.dp),
                                        tint = green
                                    )
                                }
                            }
                            Spacer(modifier = modifier.padding(top = 10.dp))
                            // Read-only until its pencil is tapped, and the phone keyboard is
                            // shown once it is editable.
                            TextField(
                                value = phoneNumber,
                                onValueChange = { phoneNumber = it },
                                modifier = modifier
                                    .fillMaxWidth()
                                    .background(offWhite, RoundedCornerShape(40.dp))
                                    .focusRequester(mobilefocusRequester),
                                readOnly = readPhone,
                                textStyle = TextStyle(
                                    color = mateBlack,
                                    fontWeight = FontWeight(400),
                                    fontFamily = GilroyMediumBoldFont
                                ),
                                placeholder = {
                                    Text(text = stringResource(R.string.mobile_number), modifier = modifier)
                                },
                                trailingIcon = {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_edit_profile),
                                        contentDescription = null,
                                        modifier = modifier.clickable {
                                            readPhone = false
                                            mobilefocusRequester.requestFocus()
                                            keyboardController?.show()
                                        }
                                    )
                                },
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Phone,
                                    imeAction = ImeAction.Next
                                ),
                                singleLine = true,
                                shape = RoundedCornerShape(40.dp),
                                colors = TextFieldDefaults.colors(
                                    focusedIndicatorColor = if (!readPhone) PrimaryColor else offWhite,
                                    unfocusedIndicatorColor = offWhite
                                )
                            )
                            // This message and the length message below cover mutually exclusive
                            // cases, empty and non-empty, so at most one of them shows.
                            if (isError && phoneNumber.isEmpty()) {
                                ErrorTextView("Please enter mobile number")
                            }
                            if (isError && phoneNumber.isNotEmpty()) {
                                // Reuses the 8 to 13 character rule from the Save click, so what
                                // is shown matches what blocked the save.
                                if (phoneNumber.length !in 8..13) {
                                    ErrorTextView(stringResource(R.string.please_enter_valid_mobile_number))
                                }
                            }
                        }
                        Spacer(modifier = modifier.padding(top = 20.dp))
                        // Password change is only offered to accounts without a social login
                        if (toNonNullString(myPreferences.getLoggedInUser()?.social_id) == "") {
                            Text(
                                "Change Password",
                                modifier = modifier
                                    .align(Alignment.CenterHorizontally)
                                    .clickable {
                                        showChangePass = true
                                    },
                                style = TextStyle(
                                    color = colorResource(R.color.red_FC353A),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(600),
                                    fontFamily = GilroyNormalFont,
                                    textDecoration = TextDecoration.Underline
                                )
                            )
                            Spacer(modifier = modifier.padding(top = 20.dp))
                        }
                    }
                    MarginVertical(margin = 32)
                }
            }
            // Placed last in the sheet box, so the loader is drawn over the form while a request
            // is pending.
            if (isLoading) {
                LoadingUiComponent()
            }
        }
    }
}

// Writes a camera preview bitmap to the cache and returns its Uri.
fun getImageUri(context: Context, bitmap: Bitmap): Uri {
    // The millisecond timestamp gives each capture its own file name, so a new capture does not
    // reuse an earlier file's name.
    val file = File(context.cacheDir, "profile_${System.currentTimeMillis()}.jpg")
    // JPEG at quality 90. use closes the stream even if compress throws, and compress's boolean
    // result is not checked.
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    // Returns a plain file URI to the app's own cache, which AsyncImage and copyUriToFile read
    // within the same process.
    return Uri.fromFile(file)
}
