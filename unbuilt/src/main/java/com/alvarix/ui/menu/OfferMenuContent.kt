/*
 * Draws the offer menu's sticky header, which appears only after the list has scrolled past its
 * first item. Depending on showSearchBarDelegate, it shows either a search field or a toolbar row
 * with back, restaurant name, favourite and search controls, and a scrollable category tab row
 * sits beneath either one. All state arrives as caller-owned MutableState objects, so reading them
 * here ties recomposition to their changes, and the click handlers are built from those same
 * objects. The tab row, its indicator and its tabs share menuIndexDelegate, listState and scope,
 * which keeps tab selection and list scrolling in step.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.model.MenuItem
import com.alvarix.model.Restaurant
import com.alvarix.ui.common_widget.CommonTextFieldImage
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.greyE1E1E1
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences
import kotlinx.coroutines.CoroutineScope
import t0.u_2

/**
 * Holds no state of its own. The single modifier is applied in turn to the text field, row, image,
 * title, icons and divider, so anything it carries repeats on each of them.
 */
@ExperimentalMaterial3Api
internal class OfferMenuContent(
    private val listState: LazyListState,
    private val modifier: Modifier,
    private val searchDelegate: MutableState<String>,
    private val showSearchBarDelegate: MutableState<Boolean>,
    private val navController: NavController,
    private val restaurantDelegate: MutableState<Restaurant>,
    private val myPreferences: MyPreferences,
    private val callFavouriteApiDelegate: MutableState<Boolean>,
    private val showLoginDialogDelegate: MutableState<Boolean>,
    private val listOfCategory: SnapshotStateList<MenuItem>,
    private val menuIndexDelegate: MutableIntState,
    private val scope: CoroutineScope
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // derivedStateOf reacts only to changes in the first visible index, so scrolling within
        // one item does not recompose the header; remember keeps the derived state across
        // recompositions.
        val firstVisibleIndex by remember {
            derivedStateOf {
                listState.firstVisibleItemIndex
            }
        }
        // The sticky header only shows once the list has scrolled past its first item
        if (firstVisibleIndex > 0) {
            Column {
                // Reading showSearchBarDelegate.value here recomposes the header whenever the flag
                // switches between the search field and the toolbar.
                if (showSearchBarDelegate.value) {
                    // The 50dp height is applied after the 32dp top padding and before the 20dp
                    // horizontal padding, so the field takes 50dp below a 32dp gap. The clear
                    // button shows only when the trimmed text is non-empty, so a query made only
                    // of spaces shows none.
                    CommonTextFieldImage(
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(top = 32.dp)
                            .height(50.dp)
                            .padding(horizontal = 20.dp),
                        hint = "Search for an item",
                        value = searchDelegate.value,
                        singleLine = true,
                        isLeadingShow = true,
                        icon = R.drawable.ic_search,
                        isTrailingShow = searchDelegate.value.trim().isNotEmpty(),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        onClearClick = OfferMenuClearSearch(searchDelegate, showSearchBarDelegate),
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = greyE1E1E1,
                            unfocusedContainerColor = greyE1E1E1,
                            disabledContainerColor = greyE1E1E1,
                            focusedIndicatorColor = PrimaryColor,
                            unfocusedIndicatorColor = greyE1E1E1,
                            cursorColor = PrimaryColor,
                            focusedPlaceholderColor = mateBlack.copy(alpha = 0.5f)
                        ),
                        onValueChange = OfferMenuSearchChanged(searchDelegate)
                    )
                } else {
                    // The title's weight(1f) gives it whatever width the back image and the two
                    // icons leave over.
                    Row(
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp)
                            .padding(top = 25.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // size(35.dp) comes before clickable and padding(9.dp) comes after it, so
                        // the whole 35dp square takes clicks while the drawable is inset to 17dp
                        // (35 minus 2 times 9).
                        Image(
                            painter = painterResource(id = R.drawable.ic_back),
                            contentDescription = null,
                            modifier = modifier
                                .size(35.dp)
                                .clickable(onClick = OfferMenuBack(navController))
                                .padding(9.dp)
                        )
                        // maxLines = 1 keeps a long restaurant name on one line within the
                        // weighted width.
                        CommonTextViewSize14(
                            modifier = modifier
                                .weight(1f)
                                .padding(horizontal = 10.dp),
                            text = restaurantDelegate.value.restaurant_name.toNonNullString(),
                            fontFamily = GilroySemiFont,
                            fontWeight = FontWeight.W500,
                            fontSize = 20.sp,
                            maxLines = 1
                        )
                        // Only is_favourite == 1 selects ic_favourite_heart with the u_2.j_2 tint;
                        // 0 or any other value shows ic_unfavourite_heart in black_1C1C1C. The
                        // clickable comes after the 9dp end padding, so that padding takes no
                        // taps.
                        Icon(
                            painter = painterResource(id = if (restaurantDelegate.value.is_favourite == 1) R.drawable.ic_favourite_heart else R.drawable.ic_unfavourite_heart),
                            contentDescription = null,
                            modifier = modifier
                                .padding(end = 9.dp)
                                .clickable(onClick = OfferMenuFavourite(myPreferences, restaurantDelegate, callFavouriteApiDelegate, showLoginDialogDelegate)),
                            tint = if (restaurantDelegate.value.is_favourite == 1) u_2.j_2 else colorResource(id = R.color.black_1C1C1C)
                        )
                        // Here clickable comes last, after size(35.dp) and padding(9.dp), so only
                        // the inner 17dp square responds to taps, unlike the back image.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_search),
                            contentDescription = null,
                            modifier = modifier
                                .padding(horizontal = 9.dp)
                                .size(35.dp)
                                .padding(9.dp)
                                .clickable(onClick = OfferMenuSearchOpen(listOfCategory, navController, restaurantDelegate)),
                            tint = colorResource(id = R.color.black_1C1C1C)
                        )
                    }
                }
                // selectedTabIndex, the indicator and the tabs all read menuIndexDelegate, so a
                // tab click that updates it moves the highlight and the indicator together while
                // the list scrolls.
                ScrollableTabRow(
                    selectedTabIndex = menuIndexDelegate.intValue,
                    containerColor = white,
                    indicator = OfferMenuTabIndicator(menuIndexDelegate),
                    divider = OfferMenuDivider(modifier),
                    tabs = OfferMenuTabItems(listOfCategory, menuIndexDelegate, scope, listState)
                )
            }
        }
    }
}
