/*
 * Shows a full-screen modal sheet that tells the user which restaurant they are at and offers to
 * continue to a table reservation. The button only sends OnContinueReservation to the view model.
 * A one-time collector on the view model's state flow waits for OnSuccessGetTable, asks for the
 * floor-wise table conversion, and then raises a local flag. That flag nests
 * DineInSelectTableBottomSheet inside this sheet until the nested sheet is dismissed.
 */
package com.alvarix.ui.dine_in

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.mateBlack
import kotlinx.coroutines.flow.collectLatest

/**
 * The navController is never used here and is only forwarded to the nested table sheet, so it may
 * stay null. onDismiss is wired only to the outer sheet, and closing the table sheet does not call
 * it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DineInRestaurantBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    navController: NavController? = null,
    viewModel: DienInViewModel,
    onDismiss: () -> Unit = {}
) {
    // Set to true only by the state collector and back to false only by the nested sheet's
    // onDismiss. Held in remember, so it survives recomposition but resets if this sheet leaves
    // composition.
    var showTableSheet by remember { mutableStateOf(false) }
    val uiState = viewModel.uiState.value
    // With skipPartiallyExpanded the table sheet opens straight to full height, with no
    // half-height stop.
    val tableSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // The constant key starts the collector once when the sheet enters composition and does not
    // restart it on recomposition. collectLatest cancels an unfinished handler when a newer state
    // arrives. Every state except OnSuccessGetTable is ignored.
    LaunchedEffect(key1 = true) {
        viewModel.state.collectLatest { state ->
            when (state) {
                is UiState.OnSuccessGetTable -> {
                    // The conversion event is sent in the same handler step before the flag flips,
                    // so the request is issued before the table sheet is composed.
                    viewModel.onEvent(StateEvent.CovertFloorWiseTable)
                    showTableSheet = true
                }

                else -> {}
            }
        }
    }
    // The container is transparent, so only the white Column with rounded top corners below shows
    // as the sheet's surface.
    CustomModalBottomSheet(
        onDismiss = onDismiss,
        sheetState = sheetState,
        containerColor = tranparent,
        modifier = modifier.fillMaxSize()
    ) {
        Box(
            modifier = modifier
                .background(
                    color = tranparent,
                    shape = RectangleShape,
                )
                .fillMaxSize()
                .navigationBarsPadding(),
            contentAlignment = Alignment.TopCenter
        ) {
            //Inside BottomSheet's Width is fixed the device width
            Column(
                modifier = modifier
                    .fillMaxWidth(1f)
                    .background(
                        color = white,
                        shape = RoundedCornerShape(
                            topStart = 24.dp,
                            topEnd = 24.dp
                        )
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Spaces of 100dp above the icon and below the button give the content its fixed
                // vertical padding inside the white area.
                Spacer(modifier = modifier.height(100.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_location_pin),
                    contentDescription = null,
                    modifier = modifier
                        .size(38.dp)
                )
                CommonTextViewSize14(
                    modifier = modifier
                        .padding(top = 10.dp)
                        .alpha(0.5f),
                    text = stringResource(id = R.string.you_re_at),
                    color = mateBlack,
                    fontFamily = GilroyNormalFont
                )
                // The name comes from the uiState snapshot read at the top of this function.
                CommonTextViewSize24(
                    modifier = modifier.padding(top = 16.dp),
                    text = uiState.restaurantModel.restaurantName,
                    fontWeight = FontWeight(500),
                    fontFamily = GilroySemiFont
                )
                // A top padding of 30dp on an otherwise empty Spacer gives it 30dp of height,
                // which separates the name from the button.
                Spacer(modifier = modifier.padding(top = 30.dp))
                // The button shows a loader while uiState.isLoading is true. A click only
                // sends an event, and the table sheet appears later, when the state flow emits
                // OnSuccessGetTable.
                AppThemeButton(
                    modifier = modifier
                        .align(Alignment.CenterHorizontally),
                    text = stringResource(id = R.string.continue_with_table_reservation),
                    onClick = {
                        viewModel.onEvent(StateEvent.OnContinueReservation)
                    },
                    fontFamily = GilroySemiFont,
                    isLoading = uiState.isLoading
                )
                Spacer(modifier = modifier.height(100.dp))
            }
            // The table sheet is composed inside this sheet's Box, so it exists only while this
            // sheet is shown. It shares the same view model.
            if (showTableSheet) {
                DineInSelectTableBottomSheet(
                    Modifier,
                    true,
                    viewModel = viewModel,
                    sheetState = tableSheetState,
                    onDismiss = {
                        showTableSheet = false
                    },
                    navController = navController
                )
            }
        }
    }
}
