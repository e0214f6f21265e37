/*
 * Shows the saved payment methods as a scrolling list with an add-card button below it. The
 * LazyColumn holds a header item, a spacer item and one padded row per card. All of them read the
 * shared SnapshotStateList, so reordering or removing a card from a row callback recomposes the
 * list. The column fills the remaining height, which leaves room for the button and its margin
 * beneath it.
 */
package com.alvarix.ui.wallet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.raleWaySemiBold
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.whiteColor

/**
 * Must be called from inside a Column: thisColumn supplies the weight modifier, and
 * thisMyWalletScreen and animatedVisibilityScope supply the shared-element scopes. The same
 * modifier is reused for the list, the header, the spacer and the button.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun MyWalletScreenNavContent(
    saveCardList: SnapshotStateList<PaymentMethod>,
    thisColumn: ColumnScope,
    modifier: Modifier,
    navController: NavController,
    thisMyWalletScreen: SharedTransitionScope,
    animatedVisibilityScope: AnimatedVisibilityScope,
    pagerState: PagerState,
    showRemoveDialog: MutableState<Boolean>,
    preferences: UserPreferences,
) {
    // Saved cards payment method list
    LazyColumn(
        modifier = with(thisColumn) { modifier.weight(1f) },
    ) {
        // The header is built from the full screen state, including the card list and the dialog
        // flag, and is always the first item above the cards.
        item(
            content = headerContent(
                saveCardList,
                thisColumn,
                modifier,
                navController,
                thisMyWalletScreen,
                animatedVisibilityScope,
                pagerState,
                showRemoveDialog,
                preferences,
            ),
        )
        item(content = topSpacerContent(modifier))
        items(saveCardList) { method ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            ) {
                PaymentMethodListRow(
                    method = method,
                    disableItem = true,
                    showAtEnd = { selected ->
                        val index = saveCardList.indexOf(selected)
                        if (index > 0) {
                            // Removing before inserting stops the card from appearing twice.
                            saveCardList.removeAt(index)
                            saveCardList.add(0, selected)
                        }
                    },
                    showAtStart = { saveCardList.remove(it) },
                )
            }
        }
    }

    // Add new card button, only while at most two cards are saved
    if (saveCardList.size <= 2) {
        Box(
            modifier = with(thisMyWalletScreen) {
                // sharedElement and rememberSharedContentState are SharedTransitionScope members,
                // hence the with block. The box is matched across screens by the "button" key, and
                // the padding comes after it.
                modifier
                    .fillMaxWidth()
                    .sharedElement(
                        sharedContentState = rememberSharedContentState("button"),
                        animatedVisibilityScope = animatedVisibilityScope,
                    )
                    .padding(horizontal = 20.dp)
            },
            contentAlignment = Alignment.Center,
        ) {
            Button(
                onClick = {
                    navController.navigate(NavigationItem.AddCardDialog.route)
                },
                shape = RoundedCornerShape(40),
                colors = ButtonDefaults.buttonColors(
                    containerColor = PrimaryColor,
                ),
                contentPadding = PaddingValues(
                    horizontal = 20.dp,
                    vertical = 8.dp,
                ),
                content = {
                    raleWaySemiBold(
                        text = "Add Card",
                        color = whiteColor,
                        fontSize = 18.sp,
                    )
                },
            )
        }
        // The bottom margin is added only while the button is shown.
        MarginVertical(10)
    }
}
