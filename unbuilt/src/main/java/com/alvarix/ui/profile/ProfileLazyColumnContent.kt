/*
 * Function object that fills a LazyColumn with the profile screen's three rows: the animated
 * header, the menu cards section and a bottom navigation spacer. The constructor only stores what
 * those rows need, and invoke hands it on unchanged. Animation values therefore stay State
 * wrappers and are not read while the list is built. Because it implements (LazyListScope) ->
 * Unit, an instance can be passed where a LazyColumn content lambda is expected.
 */
package com.alvarix.ui.profile

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController
import com.alvarix.model.ProfileMenuModel
import com.alvarix.model.UserModel
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalSharedTransitionApi::class)
internal class ProfileLazyColumnContent(
    private val modifier: Modifier,
    private val thisProfileScreen: SharedTransitionScope,
    private val animatedVisibilityScope: AnimatedVisibilityScope,
    private val cardOffset: State<Dp>,
    private val scale: State<Float>,
    private val popScale: State<Float>,
    private val fallOffsetY: State<Dp>,
    private val alpha: State<Float>,
    private val userModel: MutableState<UserModel>,
    private val imageOffsetX: State<Dp>,
    private val nameOffsetX: State<Dp>,
    private val cardShape: RoundedCornerShape,
    private val coroutineScope: CoroutineScope,
    private val isCardsFalling: MutableState<Boolean>,
    private val navController: NavController,
    private val showLogoutDialog: MutableState<Boolean>,
    private val menuList: SnapshotStateList<ProfileMenuModel>,
    private val launcher: ActivityResultLauncher<Intent>,
    private val context: Context
) : (LazyListScope) -> Unit {
    /**
     * Items have no keys or content types, so they are identified by position; their order here is
     * also their on-screen order, top to bottom.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        // The same modifier goes to all three items and, through the section, to both of its
        // cards.
        lazyColumn.item {
            ProfileHeaderItem(
                modifier,
                thisProfileScreen,
                animatedVisibilityScope,
                cardOffset,
                scale,
                popScale,
                fallOffsetY,
                alpha,
                userModel,
                imageOffsetX,
                nameOffsetX,
                cardShape,
                coroutineScope,
                isCardsFalling,
                navController
            )
        }
        lazyColumn.item {
            ProfileItemsSection(modifier, showLogoutDialog, menuList, navController, launcher)
        }
        // The context must be a MainActivity, since the spacer casts it.
        lazyColumn.item {
            BottomNavSpacer(modifier, context)
        }
    }
}
