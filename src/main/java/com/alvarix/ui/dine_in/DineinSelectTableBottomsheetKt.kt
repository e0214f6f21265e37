/*
 * Draws a two-step dine-in bottom sheet: the first step picks a floor and a table, and the second
 * picks a guest count and confirms. DineInSelectTableBottomSheet reads the view model's uiState
 * while composing and sends each user choice back as a StateEvent through viewModel.onEvent.
 * FloorList and TableList only show an item's isSelected flag and report clicks upward, so what
 * looks selected always comes from state held by the view model. A local isTableList flag switches
 * between the two steps, and the only check between them is that the state's tableNumber is
 * non-empty. Confirm uses whatever DineInSelectTableClick returns for the current state and
 * navController.
 */
package com.alvarix.ui.dine_in

import android.annotation.SuppressLint
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.model.DienInTableModel
import com.alvarix.model.FloorWiseTableModel
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.theme.GilroyBoldFont
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.outline_grey
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.transparent_primary
import com.alvarix.ui.theme.white

/**
 * Builds the whole sheet on every composition. Dismissal goes through onDismiss passed to
 * CustomModalBottomSheet, and the sheet has a transparent container and no drag handle, so the
 * visible panel is the white Column drawn inside it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("DefaultLocale")
@Composable
fun DineInSelectTableBottomSheet(
    modifier: Modifier = Modifier,
    isBottomSheetVisible: Boolean = false,
    sheetState: SheetState = rememberModalBottomSheetState(false),
    viewModel: DienInViewModel,
    onDismiss: () -> Unit = {},
    navController: NavController? = null
) {
    // True shows the floor and table step, and false shows the guest step. It is kept with
    // remember, so it survives recomposition but starts again at true whenever this composable
    // re-enters composition.
    var isTableList by remember { mutableStateOf(true) }
    val context = LocalContext.current
    // Every value shown below, and the state handed to the Confirm action, come from this one
    // snapshot taken during composition.
    val modelState = viewModel.uiState.value
    // The caller's modifier is also the base for most children below, so anything the caller adds
    // to it is applied again to each of them.
    val widthModifier = modifier.fillMaxSize()
    CustomModalBottomSheet(
        onDismiss,
        sheetState,
        containerColor = tranparent,
        modifier = widthModifier,
        dragHandle = null,
    ) {

        // Fills the transparent sheet and pins its content to the bottom centre, so the white
        // panel sits at the bottom of the screen; navigationBarsPadding keeps it above the system
        // navigation bar.
        Box(
            modifier = modifier
                .background(tranparent, RectangleShape)
                .fillMaxSize()
                .navigationBarsPadding(),
            contentAlignment = Alignment.BottomCenter
        ) {

            // Only the top two corners are rounded, so the panel looks attached to the bottom
            // edge; its height follows its content.
            Column(
                modifier = modifier
                    .background(
                        white,
                        RoundedCornerShape(
                            topStart = 24.dp,
                            topEnd = 24.dp
                        )
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = modifier.height(30.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_location_pin),
                    contentDescription = null,
                    modifier = modifier.size(38.dp)
                )
                CommonTextViewSize24(
                    modifier.padding(top = 12.dp),
                    modelState.restaurantModel.restaurantName,
                    fontFamily = GilroySemiFont,
                    fontWeight = FontWeight(500)
                )
                HorizontalDivider(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 16.dp),
                    thickness = 1.dp,
                    color = outline_grey
                )
                // Chooses between the two steps; each branch ends with its own 30dp spacer.
                if (isTableList) {
                    CommonTextViewSize16(
                        modifier,
                        stringResource(id = R.string.select_table),
                        fontSize = 20.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = GilroySemiFont,
                    )

                    LazyRow(
                        modifier = modifier
                            .padding(start = 20.dp, top = 16.dp, end = 20.dp)
                            .align(Alignment.Start)
                    ) {
                        // Tapping a floor sends that floor's model in OnFloorChange. The highlight
                        // and the table row below change only when the view model updates florList
                        // and tableList, because FloorList only reads isSelected.
                        items(modelState.florList) { floor ->
                            FloorList(
                                itemViewState = floor,
                                onItemClick = { viewModel.onEvent(StateEvent.OnFloorChange(floor)) }
                            )
                        }
                    }
                    LazyRow(
                        modifier = modifier
                            .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 16.dp)
                            .align(Alignment.Start)
                    ) {
                        // The clicked DienInTableModel handed back by TableList is sent in
                        // OnTableChange; the Select Table check below reads tableNumber from
                        // state, not from this click.
                        items(modelState.tableList) { table ->
                            TableList(
                                itemViewState = table,
                                onItemClick = { viewModel.onEvent(StateEvent.OnTableChange(it)) }
                            )
                        }
                    }
                    Box(
                        modifier = modifier
                            .align(Alignment.End)
                            .padding(end = 20.dp)
                    ) {
                        // Gate for the second step: with an empty tableNumber a short toast
                        // appears and the sheet stays on this step; with a value such as "4"
                        // isTableList becomes false and the guest step is shown.
                        AppThemeButton(onClick = {
                            if (modelState.tableNumber.isEmpty()) {
                                Toast.makeText(context, "Please select a table", Toast.LENGTH_SHORT).show()
                            } else {
                                isTableList = false
                            }
                        }, text = "Select Table", fontFamily = GilroySemiFont)
                    }
                    Spacer(modifier = modifier.height(30.dp))

                } else {

                    // Header of the guest step, showing the table label followed by the chosen
                    // tableNumber in PrimaryColor.
                    Row(
                        modifier = modifier
                            .align(Alignment.CenterHorizontally)
                    ) {
                        CommonTextViewSize16(
                            modifier,
                            stringResource(id = R.string.table),
                            fontSize = 20.sp,
                            fontWeight = FontWeight(500),
                            fontFamily = GilroyBoldFont

                        )

                        // Uses the default modifier instead of the shared one, so the caller's
                        // modifier is not applied to the number.
                        CommonTextViewSize16(
                            text = modelState.tableNumber,
                            fontSize = 20.sp,
                            fontWeight = FontWeight(500),
                            color = PrimaryColor,
                            fontFamily = GilroyBoldFont

                        )
                    }

                    CommonTextViewSize16(
                        modifier.padding(20.dp).alpha(0.7f),
                        stringResource(id = R.string.how_many_persons),
                        fontSize = 18.sp,
                    )

                    Row(
                        modifier = modifier.align(Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {

                        // Sends RemoveGuest and does not change the count here, because the number
                        // shown follows totalGuest in state. Clip comes before clickable so the
                        // press area matches the rounded shape, the background image is painted
                        // over offWhite, and the 16dp padding gives room around the icon.
                        Image(
                            painter = painterResource(id = R.drawable.ic_minus),
                            contentDescription = "Close Button",
                            modifier = modifier
                                .clip(RoundedCornerShape(20.dp))
                                .clickable { viewModel.onEvent(StateEvent.RemoveGuest) }
                                .background(offWhite, RoundedCornerShape(20.dp))
                                .paint(
                                    painterResource(id = R.drawable.ic_off_white_round_background),
                                    contentScale = ContentScale.Crop
                                )
                                .padding(16.dp),
                        )

                        // totalGuest is a string, so it is parsed before formatting; any value
                        // that is not a number, including an empty one, is shown unchanged.
                        val guests = modelState.totalGuest.toIntOrNull()
                        // Pads parsed values to two digits: "5" becomes "05", while "12" and "123"
                        // stay as they are. String.format uses the device's default locale, which
                        // is why the DefaultLocale lint is suppressed above.
                        val guestText = if (guests != null) String.format("%02d", guests) else modelState.totalGuest// Outputs: 05
                        CommonTextViewSize24(
                            modifier.padding(horizontal = 22.dp),
                            guestText,
                            color = PrimaryColor,
                            fontFamily = GilroyBoldFont,
                            fontWeight = FontWeight(500)
                        )

                        // Mirror of the minus button: it sends AddGuest, and the shown count
                        // follows totalGuest after the view model updates it.
                        Image(
                            painter = painterResource(id = R.drawable.ic_plus),
                            contentDescription = "Close Button",
                            modifier = modifier
                                .clip(RoundedCornerShape(20.dp))
                                .clickable { viewModel.onEvent(StateEvent.AddGuest) }
                                .background(offWhite, RoundedCornerShape(20.dp))
                                .paint(
                                    painterResource(id = R.drawable.ic_off_white_round_background),
                                    contentScale = ContentScale.Crop
                                )
                                .padding(16.dp),
                        )
                    }
                    Row(
                        modifier = modifier
                            .align(Alignment.CenterHorizontally)
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 30.dp, end = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Returns to the table step without sending any event, so the selected
                        // floor, table and guest count in the view model stay as they were.
                        CommonTextViewSize14(
                            modifier = modifier.clickable {
                                isTableList = true
                            },
                            text = stringResource(id = R.string.back),
                            fontFamily = GilroySemiFont,
                            color = mateBlack,
                            fontWeight = FontWeight(500)
                        )

                        // DineInSelectTableClick is called here during composition, and its result
                        // becomes the click handler. It is therefore built again from each new
                        // snapshot, not when the button is tapped, and navController may be null.
                        AppThemeButton(
                            onClick = DineInSelectTableClick(modelState, navController),
                            text = stringResource(id = R.string.confirm),
                            fontFamily = GilroySemiFont
                        )
                    }

                    Spacer(modifier = modifier.height(30.dp))

                }
            }
        }
    }
}

/**
 * Shows one floor name: selected floors use PrimaryColor at weight 600 with a short underline, and
 * others use half-transparent mateBlack at weight 400. Padding comes before clickable, so the tap
 * area is inside the outer 8dp.
 */
@Composable
fun FloorList(
    itemViewState: FloorWiseTableModel,
    modifier: Modifier = Modifier,
    onItemClick: () -> Unit
) {
    Column(
        modifier = modifier
            .padding(8.dp)
            .clickable {
                onItemClick()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CommonTextViewSize16(
            modifier = modifier
                .padding(8.dp),
            text = itemViewState.floorName,
            color = if (itemViewState.isSelected) PrimaryColor else mateBlack.copy(0.5f),
            fontFamily = GilroyNormalFont,
            fontWeight = if (itemViewState.isSelected) FontWeight(600) else FontWeight(
                400
            ),
        )

        // The underline is added only when selected, so a selected item is taller than its
        // neighbours.
        if (itemViewState.isSelected) {
            HorizontalDivider(
                modifier = modifier
                    .width(30.dp)
                    .padding(
                        top = 8.dp,
                    ),
                thickness = 2.dp, color = PrimaryColor
            )
        }
    }
}

/**
 * Shows one table as a pill and passes the item itself back on tap; the Unit? result of
 * onItemClick is ignored.
 */
@Composable
fun TableList(
    itemViewState: DienInTableModel,
    modifier: Modifier = Modifier,
    onItemClick: ((DienInTableModel) -> Unit?)
) {
    // Selected tables get transparent_primary behind a PrimaryColor border, while unselected ones
    // get offWhite for both, which hides the border but keeps its 1dp size.
    val backgroundColor = if (itemViewState.isSelected) transparent_primary else offWhite
    val borderColor = if (itemViewState.isSelected) PrimaryColor else offWhite
    // Remembered so the same interaction source is reused across recompositions of this card.
    val interactionSource by remember { mutableStateOf(MutableInteractionSource()) }
    // Both branches build the same 1dp stroke, and only borderColor changes with selection.
    val border = if (itemViewState.isSelected) BorderStroke(1.dp, borderColor) else BorderStroke(1.dp, borderColor)

    // Starts from a fresh Modifier, so the caller's modifier reaches only the inner Column.
    // Because clickable comes after the inner 8dp and 10dp padding, taps register only inside that
    // padding, not on the pill's rim.
    Box(
        modifier = Modifier
            .width(70.dp)
            .padding(4.dp)
            .clip(RoundedCornerShape(40.dp))
            .background(backgroundColor, RectangleShape) // Set the background color and rectangular shape
            .border(border, RoundedCornerShape(40.dp))
            .padding(horizontal = 8.dp, vertical = 10.dp)
            // No ripple on the table card
            .clickable(interactionSource = interactionSource, indication = null) {
                onItemClick(itemViewState)
            }
    ) {
        Column(
            modifier = modifier
                .widthIn(min = 80.dp)
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Shows the table number in bold, in PrimaryColor when selected and grey otherwise, on
            // at most three lines.
            CommonTextViewSize16(
                modifier.padding(top = 4.dp),
                itemViewState.number,
                color = if (itemViewState.isSelected) PrimaryColor else grey,
                fontWeight = FontWeight(700),
                fontFamily = GilroyBoldFont,
                maxLines = 3,
            )
        }
    }
}
