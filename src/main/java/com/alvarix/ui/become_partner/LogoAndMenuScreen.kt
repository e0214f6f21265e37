/*
 * Collects the logo and the menu images for the partner sign-up flow. Content URIs chosen in the
 * system pickers are copied to local files with copyUriToFile and kept as File state, seeded from
 * the paths already stored on becomePartner. Two ImagePickerDialog instances control menu picking:
 * one adds files and the other replaces or removes a single slot, chosen through editingFileIndex
 * and clickType. On Next, the paths are written back onto becomePartner, which is serialised with
 * Gson into the summary route.
 */
package com.alvarix.ui.become_partner

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.dialog.ImagePickerDialog
import com.alvarix.model.BecomePartner
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.chat.copyUriToFile
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.BottomViewWithProgress
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.utils.showCustomToast
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.white
import com.google.gson.Gson
import java.io.File

/**
 * Content for the logo's Browse button: a small centred label followed by an attachment icon in
 * the same row.
 */
val browseFileContent: @Composable RowScope.() -> Unit = {
    CommonTextViewSize14(
        text = "Browse File",
        fontSize = 12.sp,
        textAlign = TextAlign.Center,
    )
    Icon(
        painter = painterResource(R.drawable.ic_attachment),
        contentDescription = null,
        modifier = Modifier.padding(start = 6.dp),
        tint = mateBlack,
    )
}

// Step 5 of the partner sign-up: the logo (required) and up to three menu files, kept as paths on
// the BecomePartner passed on to the summary.
@Composable
fun LogoAndMenuScreen(
    modifier: Modifier = Modifier,
    baseViewModel: BaseViewModel,
    navController: NavController,
    becomePartner: BecomePartner?,
) {
    // Needed both for copyUriToFile, which turns picked URIs into files, and for the toast shown
    // on Next.
    val context = LocalContext.current
    // Rebuilt from the stored path, so returning to this step with a populated becomePartner shows
    // the earlier logo.
    val logoFile = remember { mutableStateOf(becomePartner?.logo?.let { File(it) }) }
    val menuMultipleFiles = remember { mutableStateOf(becomePartner?.menu_images.orEmpty().map { File(it) }) }
    val showImagePickerDialog = remember { mutableStateOf(false) }
    val showMenuEditDialog = remember { mutableStateOf(false) }
    // When non-null, the next result from the multi-picker replaces the file at this position
    // instead of being appended.
    val editingFileIndex = remember { mutableStateOf<Int?>(null) }
    // Read as the menu position to drop when the edit dialog's option 1 is chosen. It starts at
    // -1, which matches no index, so that filter then keeps every file.
    val clickType = remember { mutableIntStateOf(-1) }
    // A null uri, as when the picker is cancelled, leaves the current logo untouched.
    val logoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let { logoFile.value = copyUriToFile(context, it) }
    }
    // mapNotNull drops any URI for which copyUriToFile returns null.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris: List<Uri> ->
        val picked = uris.mapNotNull { copyUriToFile(context, it) }
        val index = editingFileIndex.value
        // Replacement uses only the first picked file. Otherwise new files are appended and the
        // list is cut to three: with 2 files kept and 3 picked, take(3) keeps the 2 old ones and
        // the first new one. A cancelled pick with an edit pending leaves the list as it was.
        menuMultipleFiles.value = if (index != null && picked.isNotEmpty()) {
            menuMultipleFiles.value.toMutableList().also { it[index] = picked.first() }
        } else {
            (menuMultipleFiles.value + picked).take(3)
        }
        // Cleared after every result, so a later pick from the add dialog appends rather than
        // overwrites.
        editingFileIndex.value = null
    }
    if (showImagePickerDialog.value) {
        ImagePickerDialog(onDismiss = { showImagePickerDialog.value = false }) { index ->
            showImagePickerDialog.value = false
            // Any option other than index 2 opens the multi-picker with an image filter; index 2
            // only closes the dialog.
            if (index != 2) launcher.launch("image/*")
        }
    }
    if (showMenuEditDialog.value) {
        ImagePickerDialog(pickImage = false, onDismiss = { showMenuEditDialog.value = false }) { index ->
            showMenuEditDialog.value = false
            when (index) {
                // editingFileIndex is left as it is, so this pick replaces that slot when an index
                // has been set.
                0 -> launcher.launch("image/*")
                1 -> {
                    // Drops the file at position clickType and keeps the rest in their order.
                    menuMultipleFiles.value = menuMultipleFiles.value.filterIndexed { i, _ -> i != clickType.intValue }
                    editingFileIndex.value = null
                }
                else -> editingFileIndex.value = null
            }
        }
    }
    Scaffold(
        containerColor = offWhite,
        topBar = {
            Column(modifier = modifier.background(white, RectangleShape)) {
                HeaderViewWithCenterTitleAndBack(
                    modifier = modifier.padding(horizontal = 12.dp),
                    title = "Logo & Menu",
                    textAlign = TextAlign.Start,
                    onBackClick = { navController.popBackStack() },
                )
                // Marks this page as step 5 in the shared progress header.
                BottomViewWithProgress(progress = 5)
            }
        },
        bottomBar = {
            Row(
                modifier = modifier.fillMaxWidth().background(white, RectangleShape).padding(top = 12.dp, bottom = 20.dp),
                horizontalArrangement = Arrangement.Center,
            ) {
                // A logo is required before the flow can go on; the menu list may be empty.
                AppThemeButton(
                    onClick = {
                        val logo = logoFile.value
                        if (logo == null) {
                            context.showCustomToast("Please select a logo")
                        } else {
                            // Writes the paths straight onto the passed-in becomePartner, so that
                            // object now carries this step's choices as well.
                            becomePartner?.logo = logo.absolutePath
                            becomePartner?.menu_images = ArrayList(menuMultipleFiles.value.map { it.absolutePath })
                            // Uri.encode escapes characters such as / in the JSON, so the whole
                            // object travels as one segment of the summary route.
                            navController.navigate(
                                NavigationItem.SummaryScreen.route + "/" + Uri.encode(Gson().toJson(becomePartner))
                            )
                        }
                    },
                    text = stringResource(R.string.next),
                    contentPadding = PaddingValues(40.dp, 15.dp, 40.dp, 15.dp),
                )
            }
        }
    ) { innerPadding ->
        Column(
            modifier = modifier.padding(innerPadding).fillMaxSize().padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Card(modifier = modifier.fillMaxWidth()) {
                Column(
                    modifier = modifier.fillMaxWidth().padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CommonTextViewSize16(text = "Logo", fontWeight = FontWeight.SemiBold)
                    logoFile.value?.let { CommonTextViewSize14(text = it.name, fontSize = 12.sp) }
                    // Launches the single-item picker for the logo, limited to image MIME types.
                    OutlinedButton(onClick = { logoLauncher.launch("image/*") }, content = browseFileContent)
                }
            }
            // The weight gives the menu card all of the column height left below the logo card.
            Card(modifier = modifier.fillMaxWidth().weight(1f)) {
                // LogoAndMenuCardContent returns a content function, which is called at once with
                // the card's ColumnScope. It gets the same state holders and launcher, so its
                // clicks drive the dialogs and the menu list above.
                LogoAndMenuCardContent(
                    modifier, showImagePickerDialog, menuMultipleFiles, context, launcher,
                    clickType, editingFileIndex, showMenuEditDialog
                )(this)
            }
        }
    }
}
