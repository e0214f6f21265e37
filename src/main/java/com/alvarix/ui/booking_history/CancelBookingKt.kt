/*
 * Shows a modal bottom sheet where the user types a cancellation reason and submits it through
 * baseViewModel.changeBookingStatus with the status "Cancel". Remembered state holds the typed
 * text, a validation flag, a loading flag and a cancelBooking flag that marks a submitted request.
 * While that flag is set, each recomposition reads the observed changeBookingStatus result.
 * LOADING turns on the button spinner. SUCCESS with data dismisses the sheet and reports true.
 * ERROR reports false. Both terminal states clear the flags. An empty reason never reaches the
 * view model and only sets the error flag.
 */
package com.alvarix.ui.booking_history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextField1
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithEndBackButton
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.offWhite
import androidx.navigation.NavController
import com.alvarix.data.ApiResult

@Composable
@OptIn(
     ExperimentalMaterial3Api::class
)
/**
 * onCancelResult gets true only on SUCCESS with non-null data and false on ERROR. A SUCCESS with
 * null data reports nothing.
 */
fun CancelBooking(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    baseViewModel: BaseViewModel = hiltViewModel(),
    restaurantName: String,
    guest: String,
    bookingId: String,
    onDismiss: () -> Unit,
    onCancelResult: (response: Boolean) -> Unit,
) {
    val context = LocalContext.current
    val instructionsText = remember {
        mutableStateOf("")
    }
    val isError = remember {
        mutableStateOf(false)
    }
    val isLoading = remember {
        mutableStateOf(false)
    }
    // Gates the status handling below. Without it, a SUCCESS or ERROR value already held by the
    // LiveData when the sheet opens would fire the callbacks before anything was submitted.
    val cancelBooking = remember {
        mutableStateOf(false)
    }

    val changeBookingStatus by baseViewModel.changeBookingStatus.observeAsState(null)

    // React to the cancel request only after it has been submitted
    if (cancelBooking.value) {
        // A null result or an unlisted status falls to the empty branch, so the sheet waits
        // unchanged until the status changes.
        when (changeBookingStatus?.status) {
            ApiResult.Status.LOADING -> isLoading.value = true

            ApiResult.Status.SUCCESS -> {
                // With null data the flags still reset, but the sheet stays open and no result is
                // reported. The user can then submit again.
                if (changeBookingStatus?.data != null) {
                    onDismiss()
                    onCancelResult(true)
                }
                isLoading.value = false
                // Clearing the flag stops this same SUCCESS value from running the callbacks again
                // on the next recomposition.
                cancelBooking.value = false
            }

            ApiResult.Status.ERROR -> {
                onCancelResult(false)
                isLoading.value = false
                cancelBooking.value = false
            }

            else -> {}
        }
    }

    // The container and drag handle are left out. The visible white, top-rounded surface is drawn
    // by the inner Column. Insets are zeroed here, so the Box applies navigation bar padding
    // itself.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color.Transparent,
        contentColor = MaterialTheme.colorScheme.onSurface,
        scrimColor = Color.Black.copy(alpha = 0.5f),
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    ) {
        Box(
            Modifier
                .wrapContentHeight()
                .navigationBarsPadding(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = modifier
                    .background(Color.White, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
                verticalArrangement = Arrangement.Center
            ) {
                // The back button dismisses the sheet just as a tap outside does. It does not
                // cancel a request that is already running.
                HeaderViewWithEndBackButton(
                    modifier = modifier.padding(horizontal = 10.dp),
                    title = stringResource(R.string.cancellation_reason),
                    showBackButton = true,
                    onBackClick = {
                        onDismiss()
                    },
                    textAlign = TextAlign.Start
                )

                MarginVertical(margin = 16)



                // The field is multi-line with a fixed height of 150 dp, so longer reasons scroll
                // inside it rather than growing the sheet.
                CommonTextField1(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 16.dp, end = 20.dp)
                        .height(150.dp)
                        .background(offWhite, RoundedCornerShape(20.dp)),
                    hint = stringResource(R.string.type_here),
                    value = instructionsText.value,
                    singleLine = false,
                    onValueChange = {
                        instructionsText.value = it
                    }
                )

                MarginHorizontal(margin = 16)


                // The message shows only after a submit with empty text. It hides as soon as text
                // is typed, because isError is never reset. Clearing the text again brings it back
                // without another tap.
                if (isError.value && instructionsText.value.toNonNullString() == "") {
                    ErrorTextView(
                        "Please enter cancellation reason"
                    )
                }

                MarginVertical(margin = 30)


                // A non-empty reason starts the request and arms cancelBooking. Otherwise only
                // isError is set and no request is sent.
                AppThemeButton(
                    onClick = {
                        if (instructionsText.value.toNonNullString() != "") {
                            baseViewModel.changeBookingStatus(
                                id = bookingId,
                                status = "Cancel",
                                reason = instructionsText.value
                            )
                            cancelBooking.value = true
                        } else {
                            isError.value = true
                        }
                    },
                    text = stringResource(R.string.submit),
                    modifier = modifier.align(Alignment.CenterHorizontally),
                    contentPadding = PaddingValues(24.dp, 15.dp, 24.dp, 15.dp),
                    isLoading = isLoading.value,
                )
                MarginVertical(margin = 30)
            }
        }
    }
}
