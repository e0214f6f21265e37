/*
 * Draws the menu screen's header controls: a horizontally scrolling category tab strip with a
 * dropdown picker, a rounded indicator bar, and a top bar that switches between a location row and
 * a search field. State flows one way. The caller owns the selected category index, dropdown
 * visibility, header mode and search text, and these composables only render them and report
 * changes through callbacks. Choosing a category, from either a tab or a dropdown entry, also
 * launches a coroutine on the caller's scope. That coroutine scrolls the caller's LazyListState to
 * a position computed from how many menu items come before that category.
 */
package com.alvarix.ui.menu

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.model.MenuItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.greyCDCDCD
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.red
import com.alvarix.ui.theme.redE41332
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.utils.fadingEdge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Renders the category tabs and a button that opens a dropdown of the same categories. Both
 * selection paths call onMenuIndexChange and scroll listState, so they stay in step. The
 * dropdown's open state lives entirely in the caller through isShowDropDown and onDropDownChange.
 */
@Composable
fun CategoryTabWithDropdown(
    modifier: Modifier = Modifier,
    listOfCategory: List<MenuItem>,
    menuIndex: Int,
    onMenuIndexChange: (Int) -> Unit,
    listState: LazyListState,
    scope: CoroutineScope,
    isShowDropDown: Boolean,
    onDropDownChange: (Boolean) -> Unit,
) {
    // With an empty category list nothing is drawn at all, including the dropdown button.
    if (listOfCategory.isNotEmpty()) {
        Row(
            modifier = modifier.background(creamFFF6EB),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The gradient is opaque cream up to 80% of the width and fades to transparent at the
            // right edge. It is handed to fadingEdge on the tab row so tabs beside the dropdown
            // button fade out.
            val fadeBrush = Brush.horizontalGradient(
                0.8f to creamFFF6EB,
                1.0f to Color.Transparent
            )
            // The indicator has zero height and the divider is empty, so the selected tab is
            // marked only by the colours set below. The weight of 1f lets the tab row take all
            // width the button does not use.
            ScrollableTabRow(
                selectedTabIndex = menuIndex,
                modifier = modifier.weight(1f).fadingEdge(fadeBrush),
                edgePadding = 25.dp,
                indicator = {
                    TabRowDefaults.Indicator(
                        height = 0.dp
                    )
                },
                containerColor = creamFFF6EB,
                divider = { }
            ) {
                // col paints a 4dp strip under each tab. The first background fills the tab, then
                // the bottom padding and the cream background cover everything but that strip, so
                // only the selected tab shows a red underline.
                listOfCategory.forEachIndexed { index, item ->
                    val col = if (index == menuIndex) {
                        redE41332
                    } else {
                        white
                    }
                    Tab(
                        selected = index == menuIndex,
                        modifier = modifier
                            .background(col)
                            .padding(bottom = 4.dp)
                            .background(creamFFF6EB),
                        onClick = {
                            onMenuIndexChange(index)
                            scope.launch {
                                // Items before the target category are its preceding headers plus
                                // all their menu entries. Menus with null lists count as 0.
                                val subList = listOfCategory.subList(0, index)
                                val totalSize = subList.sumOf {
                                    it.menu?.size ?: 0
                                }
                                // With menu sizes [2, 5, 3], tapping index 2 gives 2 headers + 7
                                // items + 3 = 12. Index 0 always scrolls to item 3. The scroll
                                // ends with an offset of 0 from the top of that item.
                                listState.animateScrollToItem(subList.size + totalSize + 3, 0)
                            }
                        },
                        text = {
                            CommonTextViewSize16(
                                text = item.category_name.toNonNullString(),
                                fontWeight = if (menuIndex == index) {
                                    // Weight 600 for the selected tab and 400 for the rest. The
                                    // text colour follows the same rule.
                                    FontWeight(600)
                                } else {
                                    FontWeight(400)
                                },
                                color = if (menuIndex == index) {
                                    redE41332
                                } else {
                                    mateBlack
                                },
                                fontFamily = GilroySemiFont
                            )
                        },
                        selectedContentColor = redE41332,
                        unselectedContentColor = mateBlack
                    )
                }
            }
            // This circular button only opens the dropdown. The start padding comes before the
            // background, leaving an 8dp gap outside the circle. The later padding sits inside the
            // clickable circle, enlarging the tap area around the icon.
            Image(
                modifier = modifier
                    .padding(start = 8.dp)
                    .background(
                        PrimaryColor,
                        CircleShape
                    )
                    .clickable { onDropDownChange(true) }
                    .padding(horizontal = 8.dp, vertical = 9.dp),
                painter = painterResource(R.drawable.ic_category),
                contentDescription = "Category",
                colorFilter = ColorFilter.tint(white)
            )
            // The Box is bottom-aligned within the row and inset 20dp from the end, which anchors
            // where the DropdownMenu pops up.
            Box(
                modifier = modifier
                    .align(Alignment.Bottom)
                    .padding(end = 20.dp)
                    .clip(RoundedCornerShape(20.dp)),
                contentAlignment = Alignment.BottomEnd
            ) {
                // Rounded corners for the dropdown popup
                MaterialTheme(
                    shapes = MaterialTheme.shapes.copy(extraSmall = RoundedCornerShape(20.dp))
                ) {
                    // The menu takes 80% of the available width and is capped at 400dp tall.
                    // Anything past that height is reached by scrolling inside the popup.
                    DropdownMenu(
                        modifier = modifier
                            .fillMaxWidth(0.8f)
                            .heightIn(max = 400.dp)
                            .background(white),
                        expanded = isShowDropDown,
                        onDismissRequest = {
                            onDropDownChange(false)
                        }
                    ) {
                        // A pick closes the menu first, then updates the index, then scrolls with
                        // the same target formula as the tabs.
                        listOfCategory.forEachIndexed { index, item ->
                            DropdownMenuItem(
                                modifier = modifier.align(Alignment.End),
                                onClick = {
                                    onDropDownChange(false)
                                    onMenuIndexChange(index)
                                    scope.launch {
                                        val subList = listOfCategory.subList(0, index)
                                        val totalSize = subList.sumOf { it.menu?.size ?: 0 }
                                        // Unlike the tab path, this keeps the list's current
                                        // firstVisibleItemScrollOffset as the scroll offset
                                        // instead of 0.
                                        listState.animateScrollToItem(
                                            subList.size + totalSize + 3,
                                            listState.firstVisibleItemScrollOffset
                                        )
                                    }
                                },
                                text = {
                                    CommonTextViewSize14(
                                        text = item.category_name.toNonNullString(),
                                        fontWeight = if (menuIndex == index) {
                                            // The selected entry is drawn heavier (700 against
                                            // 500) and in red. The trailing item count below
                                            // follows the same styling.
                                            FontWeight(700)
                                        } else {
                                            FontWeight(500)
                                        },
                                        color = if (menuIndex == index) {
                                            red
                                        } else {
                                            mateBlack
                                        },
                                        fontFamily = GilroyMediumBoldFont
                                    )
                                },
                                trailingIcon = {
                                    CommonTextViewSize14(
                                        text = item.menu?.size.toString().toNonNullString(),
                                        fontWeight = if (menuIndex == index) {
                                            FontWeight(700)
                                        } else {
                                            FontWeight(500)
                                        },
                                        color = if (menuIndex == index) {
                                            red
                                        } else {
                                            mateBlack
                                        },
                                        fontFamily = GilroyMediumBoldFont
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a 3dp bar across the full width. RoundedCornerShape(50) is a percentage, so both ends are
 * fully rounded.
 */
@Composable
fun RoundedTabIndicator(
    modifier: Modifier = Modifier,
    color: Color = redE41332
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(3.dp)
            .clip(RoundedCornerShape(50))
            .background(color)
    )
}

/**
 * Shows the location row when mode is LOCATION and the search bar when mode is SEARCH. Each slides
 * and fades in from opposite directions. animateContentSize eases the column's height change over
 * 320ms while one row leaves and the other enters.
 */
@Composable
fun MenuTopBar(
    modifier: Modifier = Modifier,
    locationText: String,
    searchText: String,
    mode: HeaderMode,
    onModeChange: (HeaderMode) -> Unit,
    onSearchChange: (String) -> Unit,
    onClearSearch: () -> Unit,
    onLocationClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .animateContentSize(animationSpec = tween(320, easing = FastOutSlowInEasing))
    ) {
        // LOCATION row
        AnimatedVisibility(
            visible = mode == HeaderMode.LOCATION,
            enter = fadeIn(tween(200)) + slideInVertically(
                initialOffsetY = { -it / 2 }), // slide from up
            exit = fadeOut(tween(150)) + slideOutVertically(targetOffsetY = { -it / 2 })
        ) {
            // Tapping the search icon only switches mode. Focusing the text field is left to the
            // user.
            LocationRow(
                locationText = locationText,
                onClick = onLocationClick,
                onSearchClick = { onModeChange(HeaderMode.SEARCH) }
            )
        }

        // SEARCH row
        AnimatedVisibility(
            visible = mode == HeaderMode.SEARCH,
            enter = fadeIn(tween(200)) + slideInVertically(
                initialOffsetY = { it / 2 }), // slide from down
            exit = fadeOut(tween(150)) + slideOutVertically(targetOffsetY = { it / 2 })
        ) {
            // Clearing runs onClearSearch before switching back to LOCATION, so the location row
            // returns with the search text already reset.
            SearchBar(
                searchText = searchText,
                onSearchChange = onSearchChange,
                onClear = {
                    onClearSearch()
                    onModeChange(HeaderMode.LOCATION)
                }
            )
        }
    }
}

/**
 * The left part takes all remaining width through weight, which pins the search button to the end.
 * The whole left part, icon, text and arrow, is one tap target for onClick.
 */
@Composable
private fun LocationRow(
    locationText: String,
    onClick: () -> Unit,
    onSearchClick: () -> Unit
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Row(
            modifier = Modifier
                .weight(1f)
                .clickable { onClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_location_home),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color(0xFFE80C2E)
            )
            Spacer(Modifier.width(6.dp))
            Text(locationText, color = redE41332, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.width(4.dp))
            Icon(
                painter = painterResource(R.drawable.ic_arrow_down),
                contentDescription = null,
                modifier = Modifier.size(13.dp),
                tint = redE41332
            )
        }

        // The clip comes before clickable so the ripple stays inside the circle. The padding of
        // 10dp around an 18dp size gives a 38dp round button.
        Icon(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .clickable { onSearchClick() }
                .background(redE41332, CircleShape)
                .padding(10.dp)
                .size(18.dp),
            tint = white
        )
    }
}

/**
 * A height of 44dp with 22dp corners makes a pill-shaped field with a search icon, a single-line
 * text field and a close button in one row.
 */
@Composable
private fun SearchBar(
    searchText: String,
    onSearchChange: (String) -> Unit,
    onClear: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(Color.White, shape = RoundedCornerShape(22.dp))
            .padding(horizontal = 14.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // COLUMN 1: Search icon
            Icon(
                painter = painterResource(R.drawable.ic_search),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = greyCDCDCD
            )
            // The text field uses weight 1f, so it absorbs the space between the two fixed 18dp
            // icons.
            Spacer(Modifier.width(8.dp))

            // COLUMN 2: TextField
            BasicTextField(
                value = searchText,
                onValueChange = onSearchChange,
                modifier = Modifier.weight(1f),
                textStyle = TextStyle(fontSize = 14.sp),
                singleLine = true,
                decorationBox = { innerTextField ->
                    if (searchText.isEmpty()) {
                        // The hint is drawn only while searchText is empty, in the same decoration
                        // box and beneath the real text field. Typing one character removes it.
                        Text("Type to search an item...", color = greyCDCDCD, fontSize = 14.sp)
                    }
                    innerTextField()
                }
            )

            // COLUMN 3: Close icon
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .size(18.dp)
                    .padding(2.dp)
                    .clickable { onClear() },
                tint = Color.Red
            )
        }
    }
}
