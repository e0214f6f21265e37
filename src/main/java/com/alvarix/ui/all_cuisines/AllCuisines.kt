/*
 * Shows a bottom sheet where the user picks cuisines from a five-column grid of tiles and can
 * narrow the grid with a search field. AllCuisines copies cuisineList into a snapshot list and
 * filters it by the search text. Each entry is drawn by CuisineListRow, and a tap sends the tapped
 * Cuisine back up so AllCuisines can flip isSelected on the matching entry. The selection lives
 * only in the isSelected flags of those Cuisine objects, so Done and Reset both call onDoneClick
 * with a new default Cuisine() rather than with the chosen items. Dismissing the sheet and the
 * header's back arrow both end in onDismiss.
 */
package com.alvarix.ui.all_cuisines

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.model.Cuisine
import com.alvarix.ui.common_widget.*
import com.alvarix.ui.theme.*

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AllCuisines(
    isBottomSheetVisible: Boolean = false,
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onDoneClick: (Cuisine) -> Unit = {},
    cuisineList: List<Cuisine>
) {
    // Snapshot list that the grid and both buttons read; changes to its structure (clear, add,
    // removeAt) are what make the sheet recompose.
    val listOfCuisines = remember {
        mutableStateListOf<Cuisine>()
    }
    // Drives only the Done button's colours and border; it starts false and is overwritten from
    // the selection flags each time the sheet content composes.
    var enabled by remember {
        mutableStateOf(false)
    }
    // Runs on every recomposition, so the list is always rebuilt from cuisineList in the caller's
    // order. It holds references to the same Cuisine objects, so flags set here are seen in the
    // caller's list too.
    listOfCuisines.clear()
    listOfCuisines.addAll(cuisineList)
    // Search text kept across recompositions; an empty string means no filter is applied.
    var cuisineSearch by remember {
        mutableStateOf("")
    }
    // Dismissing the sheet (scrim tap or swipe) and the header back arrow both call onDismiss.
    // There is no drag handle, and the 50% black scrim dims the screen behind the transparent
    // container.
    CustomModalBottomSheet(
        onDismiss = { onDismiss() },
        sheetState = sheetState,
        containerColor = tranparent,
        modifier = Modifier,
        dragHandle = null,
        scrimColor = Color.Black.copy(alpha = 0.5f),
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding()
                    .imePadding()
                    .background(tranparent, RectangleShape),
                contentAlignment = Alignment.BottomCenter
            ) {
                // Done is only active once at least one cuisine is selected
                enabled = (listOfCuisines.any {
                    // Recomputed on every composition of the sheet content, so any tap that makes
                    // the list change refreshes this flag.
                    it.isSelected
                })
                // The white panel with rounded top corners that holds all visible content. The
                // full-screen Box around it stays transparent and, through navigationBarsPadding
                // and imePadding, keeps the panel above the navigation bar and the keyboard.
                Column(
                    modifier = modifier
                        .background(white, RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The header's back arrow ends in the same onDismiss as closing the sheet.
                    HeaderViewWithCenterTitleAndBack(
                        title = stringResource(id = R.string.all_cuisines),
                        textAlign = TextAlign.Start,
                        showBackButton = true,
                        onBackClick = { onDismiss() },
                        fontSize = 24.sp,
                        fontFamily = GilroySemiFont
                    )

                    MarginVertical(16)

                    // The container colours are transparent, so the offWhite rounded background
                    // drawn by the modifier is what shows behind the text. The unfocused border is
                    // also offWhite, so the outline appears only in PrimaryColor while focused.
                    OutlinedTextField(
                        value = cuisineSearch,
                        onValueChange = {
                            cuisineSearch = it
                        },
                        modifier = modifier
                            .fillMaxWidth()
                            .height(50.dp)
                            .background(offWhite, RoundedCornerShape(40.dp)),
                        textStyle = TextStyle(
                            color = mateBlack,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = GilroyNormalFont
                        ),
                        placeholder = {
                            Text(
                                text = "Search",
                                modifier = modifier
                            )
                        },
                        leadingIcon = {
                            Icon(
                                imageVector = Icons.Default.Search,
                                contentDescription = null
                            )
                        },
                        trailingIcon = {
                            if (cuisineSearch.isNotEmpty()) {
                                // The clear icon shows only while there is search text. A tap
                                // empties the text, and the grid goes back to the full list on the
                                // next composition.
                                Icon(
                                    imageVector = Icons.Default.Close,
                                    contentDescription = null,
                                    modifier = Modifier.clickable {
                                        // Clearing the text resets the filter but leaves every
                                        // isSelected flag as it was.
                                        cuisineSearch = ""
                                    }
                                )
                            }
                        },
                        singleLine = true,
                        shape = RoundedCornerShape(40.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = mateBlack,
                            unfocusedTextColor = mateBlack,
                            disabledTextColor = mateBlack.copy(alpha = 0.4f),
                            errorTextColor = Color.Red,
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            disabledContainerColor = Color.Transparent,
                            errorContainerColor = Color.Transparent,
                            cursorColor = PrimaryColor,
                            errorCursorColor = Color.Red,
                            selectionColors = LocalTextSelectionColors.current,
                            focusedBorderColor = PrimaryColor,
                            unfocusedBorderColor = offWhite,
                            disabledBorderColor = offWhite,
                            errorBorderColor = Color.Red,
                            focusedLeadingIconColor = mateBlack,
                            unfocusedLeadingIconColor = mateBlack,
                            disabledLeadingIconColor = mateBlack.copy(alpha = 0.4f),
                            errorLeadingIconColor = Color.Red,
                            focusedTrailingIconColor = mateBlack,
                            unfocusedTrailingIconColor = mateBlack,
                            disabledTrailingIconColor = mateBlack.copy(alpha = 0.4f),
                            errorTrailingIconColor = Color.Red,
                            focusedLabelColor = mateBlack,
                            unfocusedLabelColor = mateBlack,
                            disabledLabelColor = mateBlack.copy(alpha = 0.4f),
                            errorLabelColor = Color.Red,
                            focusedPlaceholderColor = mateBlack.copy(alpha = 0.5f),
                            unfocusedPlaceholderColor = mateBlack.copy(alpha = 0.5f),
                            disabledPlaceholderColor = mateBlack.copy(alpha = 0.4f),
                            errorPlaceholderColor = mateBlack.copy(alpha = 0.5f),
                            focusedSupportingTextColor = mateBlack,
                            unfocusedSupportingTextColor = mateBlack,
                            disabledSupportingTextColor = mateBlack.copy(alpha = 0.4f),
                            errorSupportingTextColor = Color.Red,
                            focusedPrefixColor = mateBlack,
                            unfocusedPrefixColor = mateBlack,
                            disabledPrefixColor = mateBlack.copy(alpha = 0.4f),
                            errorPrefixColor = mateBlack,
                            focusedSuffixColor = mateBlack,
                            unfocusedSuffixColor = mateBlack,
                            disabledSuffixColor = mateBlack.copy(alpha = 0.4f),
                            errorSuffixColor = mateBlack
                        )
                    )

                    // Holds the grid and the button row; the grid's weight lets it take whatever
                    // height is left, so the buttons stay below it.
                    Column(
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                    ) {
                        // Case-insensitive substring match on the name, e.g. "ind" keeps "Indian"
                        // but "xyz" may leave the grid empty. The filter builds a new list each
                        // composition, while taps still change the objects in listOfCuisines.
                        val demoList = if (cuisineSearch.isNotEmpty()) {
                            listOfCuisines.filter {
                                it.cuisine_name.toNonNullString()
                                    .contains(cuisineSearch, ignoreCase = true)
                            }
                        } else {
                            listOfCuisines
                        }

                        // Fixed five columns whatever the screen width. weight(1f) gives the grid
                        // the remaining height in the Column so it scrolls inside that space.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(5),
                            modifier = modifier.weight(1f)
                        ) {
                            // Taps are matched by cuisine_id against the full list, not the
                            // filtered one, so selecting while a search is active changes the
                            // shared entry. If ids repeat, find acts on the first match only.
                            items(demoList) { itemViewState ->
                                CuisineListRow(
                                    itemViewState = itemViewState,
                                    onItemClick = {
                                        listOfCuisines.find { item ->
                                            item.cuisine_id == it.cuisine_id
                                        }?.let { item ->
                                            item.isSelected = item.isSelected.not()
                                            // isSelected is no state: put the row back so the sheet redraws it
                                            val index = listOfCuisines.indexOf(item)
                                            // Removing and reinserting at the same index keeps the
                                            // list size and order, so the index stays valid. The
                                            // change still makes the list report a modification.
                                            listOfCuisines.removeAt(index)
                                            listOfCuisines.add(index, item)
                                        }
                                    }
                                )
                            }
                        }

                        // SpaceBetween puts Reset at the start and Done at the end of the row.
                        Row(
                            modifier = modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Clears every flag in the shared objects, so the caller's list loses
                            // its selection too. It then calls onDoneClick with a new default
                            // Cuisine, the same as Done does.
                            AppThemeButton(
                                onClick = {
                                    listOfCuisines.forEach {
                                        it.isSelected = false
                                    }
                                    // isSelected is no state: put the rows back so the sheet redraws them
                                    val rows = listOfCuisines.toList()
                                    listOfCuisines.clear()
                                    listOfCuisines.addAll(rows)
                                    onDoneClick.invoke(Cuisine())
                                },
                                text = "Reset",
                                backgroundColor = Color.Transparent,
                                textColor = PrimaryColor,
                                fontFamily = GilroySemiFont
                            )
                            // Done only calls onDoneClick with a new default Cuisine. The selected
                            // items themselves have to be read from the isSelected flags.
                            Button(
                                onClick = {
                                    onDoneClick.invoke(Cuisine())
                                },
                                modifier = modifier
                                    .width(IntrinsicSize.Max)
                                    .padding(top = 12.dp, bottom = 20.dp),
                                enabled = listOfCuisines.any {
                                    // Same test as enabled, so the button is disabled exactly when
                                    // no entry is selected.
                                    it.isSelected
                                },
                                shape = RoundedCornerShape(40.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = if (enabled) PrimaryColor else white,
                                    contentColor = if (enabled) white else PrimaryColor,
                                    disabledContainerColor = if (enabled) PrimaryColor else white
                                ),
                                border = if (enabled) null else ButtonDefaults.outlinedButtonBorder
                            ) {
                                // The label colour comes from contentColor, e.g. white on
                                // PrimaryColor when something is selected and PrimaryColor on
                                // white with an outline border when nothing is.
                                Text(
                                    text = "Done",
                                    fontFamily = GilroySemiFont
                                )
                            }
                        }
                    }
                }
            }
        }
    )
}


/**
 * Draws one 70dp-wide tile: a round image above a one-line name, with its colours chosen by
 * itemViewState.isSelected. A tap passes the same Cuisine object to onItemClick, and the caller
 * decides what the tap does. The tile holds no state of its own, so it shows a new selection only
 * when the caller recomposes it.
 */
@Composable
fun CuisineListRow(
    modifier: Modifier = Modifier,
    itemViewState: Cuisine = Cuisine(),
    selectedCuisines: ArrayList<Cuisine> = arrayListOf(),
    onItemClick: (Cuisine) -> Unit = {}
) {
    // Selected tiles are filled with PrimaryColor and use white text. Unselected tiles use a light
    // grey fill and mateBlack text. The border uses the same colour as the fill, so it never shows
    // a contrasting outline.
    val color = if (itemViewState.isSelected)
        PrimaryColor
    else
        colorResource(id = R.color.grey_F8F8F8)
    val textColor = if (itemViewState.isSelected)
        white
    else
        mateBlack
    // Modifier order matters here. The outer 6dp padding spaces the tiles apart, the fill and
    // border are drawn inside it, and clickable comes after the inner 10dp vertical padding, so
    // the tap area is the padded content region. A null indication means no ripple is shown.
    Column(
        modifier = Modifier
            .width(70.dp)
            .padding(6.dp)
            .background(color, RoundedCornerShape(40.dp))
            .border(BorderStroke(1.dp, color), RoundedCornerShape(40.dp))
            .padding(vertical = 10.dp)
            .clickable(interactionSource = null, indication = null) {
                // Hands back the Cuisine this tile was built from; AllCuisines matches it by
                // cuisine_id.
                onItemClick(itemViewState)
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Coil loads image_url into a 40dp circle cropped to fill. app_logo1 shows while loading
        // and when loading fails, over a PrimaryColor background at 40% alpha.
        AsyncImage(
            model = itemViewState.image_url,
            contentDescription = "",
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(40.dp))
                .background(PrimaryColor.copy(alpha = 0.4f), RectangleShape),
            placeholder = painterResource(id = R.drawable.app_logo1),
            error = painterResource(id = R.drawable.app_logo1),
            contentScale = ContentScale.Crop
        )

        // Fixed 6dp gap between the image and the name.
        Spacer(
            modifier = Modifier
                .height(6.dp)
        )
        // The name goes through TruncateText with maxLength 7, and maxLines 1 with Ellipsis also
        // cuts off any text that is still too wide for the tile.
        Text(
            text = TruncateText(text = itemViewState.cuisine_name.toNonNullString(), maxLength = 7),
            modifier = modifier.padding(horizontal = 6.dp),
            color = textColor,
            fontSize = 12.sp,
            fontWeight = FontWeight(500),
            fontFamily = GilroyMediumBoldFont,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
