/*
 * Renders one profile menu card. It walks the shared menu list in order and draws a row for each
 * entry whose id is 8, 9, 10 or 11, skipping the rest.
 */
package com.alvarix.ui.profile

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.model.ProfileMenuModel

@Composable
fun ColumnScope.ProfileMenuCardContent(
    menuList: SnapshotStateList<ProfileMenuModel>,
    navController: NavController,
    launcher: ActivityResultLauncher<Intent>,
) {
    val modifier = Modifier.padding(horizontal = 20.dp)
    Column(modifier = modifier) {
        // Reading the snapshot list here recomposes the card when entries change; an empty list,
        // or one without those ids, leaves an empty column.
        menuList.withIndex().forEach {
            // Only the menu entries with ids 8 to 11 belong to this card
            if (!listOf(8, 9, 10, 11).contains(it.value.id))
                // Acts like continue: an entry with id 7 is skipped, while one with id 9 falls
                // through to a row.
                return@forEach
            // Each row gets its own click handler, built from the same navController and launcher.
            ProfileItemRow(
                menu = it.value,
                navController = navController,
                iconTint = colorResource(R.color.black_1C1C1C),
                clickHandler = ProfileItemClickHandler(
                    navController = navController,
                    launcher = launcher
                )
            )
        }
    }
}
