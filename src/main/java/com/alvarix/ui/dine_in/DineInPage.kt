/*
 * Shows a camera barcode scanner in the top half of the screen, with close and torch buttons laid
 * over it and a DineInScanBottomSheet shown alongside, all sharing one view model. A single
 * CompoundBarcodeView is remembered, wired to a CaptureManager inside the AndroidView factory, and
 * paused when the page leaves composition. Each decoded text becomes a code-change event on the
 * view model, but only while the view model's code is still blank, so the first scan wins. The
 * torch flag is local state toggled by the flash button and applied again to the view on each
 * recomposition.
 */
package com.alvarix.ui.dine_in

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.offWhite
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.CompoundBarcodeView
import kotlin.random.Random

@Composable
fun DineInPage(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    viewModel: DienInViewModel = hiltViewModel(),
    pageType: Int? = null
) {
    // Holds the most recent decoded text; the decode callback writes it and then passes it on to
    // the view model.
    var lastReadBarcode by remember {
        mutableStateOf<String?>(null)
    }
    var torchState by remember {
        mutableStateOf(false)
    }
    // Picked once when the page enters composition and never reassigned, so the key block below
    // keeps the same AndroidView for as long as the page stays.
    val scannerKey by remember { mutableIntStateOf(Random.nextInt()) }
    val context = LocalContext.current
    val showBottomSheet by remember { mutableStateOf(true) }
    // Remembered so one view instance survives recomposition; the factory, the torch calls and the
    // dispose hook all act on this same object.
    val preview by remember { mutableStateOf(CompoundBarcodeView(context)) }

    DisposableEffect(Unit) {
        onDispose {
            // Stops the camera when the page leaves composition, pairing with the resume call at
            // the end of the factory.
            preview.pause()
        }
    }

    Box(contentAlignment = Alignment.Center) {
        key(scannerKey) {
            // The factory runs only when the view is first created, so the torch setting applied
            // inside it is just the starting state; later toggles are handled by the calls after
            // this AndroidView.
            AndroidView(
                factory = {
                    preview.setStatusText("")
                    if (torchState) {
                        preview.setTorchOn()
                    } else {
                        preview.setTorchOff()
                    }
                    val capture =
                        CaptureManager(it as Activity, preview)
                    capture.initializeFromIntent(Intent("com.google.zxing.client.android.SCAN"), null)
                    capture.decode()
                    preview.decodeContinuous { result ->
                        // Ignore further scans once a code has been entered
                        if (viewModel.uiState.value.code.trim().isNotEmpty()) return@decodeContinuous
                        // Results with null text are skipped; a non-null one is stored and then
                        // forwarded as an OnCodeTextChange event.
                        if (result.text != null) {
                            lastReadBarcode = result.text
                            viewModel.onEvent(StateEvent.OnCodeTextChange(lastReadBarcode.toNonNullString()))
                        }
                    }
                    preview.resume()
                    preview
                }, modifier = modifier.fillMaxHeight(0.5f)
            )
            // Runs on each recomposition of this block, so flipping torchState with the flash
            // button switches the torch on the live view.
            if (torchState) {
                preview.setTorchOn()
            } else {
                preview.setTorchOff()
            }
        }

        Column(
            modifier = modifier
                .padding(horizontal = 15.dp, vertical = 10.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Image(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = "Close Button",
                modifier = modifier.clip(
                    RoundedCornerShape(
                        20.dp
                    )
                ).clickable {
                    // Leaves the scanner by moving back up one destination.
                    navController!!.navigateUp()
                }.background(offWhite, RoundedCornerShape(20.dp))
                    .size(35.dp).height(IntrinsicSize.Min).padding(12.dp),
            )
            Image(
                painter = painterResource(R.drawable.ic_flash),
                contentDescription = null,
                modifier = modifier.clip(
                    RoundedCornerShape(
                        20.dp
                    )
                ).clickable {
                    // Changing this state triggers recomposition, and the torch calls after the
                    // AndroidView then apply the new setting.
                    torchState = !torchState
                }.background(offWhite, RoundedCornerShape(20.dp))
                    .size(35.dp).padding(12.dp),
            )

        }
    }

    if (showBottomSheet) {
        // Receives the same view model instance, so it works on the same uiState that scans
        // update.
        DineInScanBottomSheet(
            navController = navController,
            pageType = pageType,
            viewModel = viewModel
        )
    }
}
