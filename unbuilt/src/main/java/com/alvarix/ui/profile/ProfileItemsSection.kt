/*
 * Lays out the lower part of the profile list item: two white cards fed the same menu list, a
 * version label and a logout button. Both cards receive the whole list, and each content
 * composable picks its own entries; the second card keeps only ids 8 to 11. Pressing Logout only
 * flips the shared showLogoutDialog state to true, through a remembered action object.
 */
package com.alvarix.ui.profile

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.alvarix.model.ProfileMenuModel
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.white
import modifiers.padded

@Composable
internal fun LazyItemScope.ProfileItemsSection(
    modifier: Modifier,
    showLogoutDialog: MutableState<Boolean>,
    menuList: SnapshotStateList<ProfileMenuModel>,
    navController: NavController,
    launcher: ActivityResultLauncher<Intent>
) {
    MarginVertical(20)
    // Both cards use zero elevation and wrap the caller's modifier with padded, giving them
    // identical 16 dp rounded styling.
    Card(
        colors = CardDefaults.cardColors(
            containerColor = white
        ),
        elevation = CardDefaults.cardElevation(0.dp),
        shape = RoundedCornerShape(16.dp),
        modifier = padded(
            modifier.fillMaxWidth(), 16.dp,
            RoundedCornerShape(16.dp), false, mateBlack.copy(alpha = 0.5f)
        )
    ) {
        ProfileMainMenuCardContent(menuList, navController, launcher)
    }
    Spacer(
        modifier = Modifier.height(
            16.dp
        )
    )
    Card(
        colors = CardDefaults.cardColors(
            containerColor = white
        ),
        elevation = CardDefaults.cardElevation(0.dp),
        shape = RoundedCornerShape(16.dp),
        modifier = padded(
            modifier.fillMaxWidth(), 16.dp,
            RoundedCornerShape(16.dp), false, mateBlack.copy(alpha = 0.5f)
        )
    ) {
        ProfileMenuCardContent(menuList, navController, launcher)
    }
    // The version string is a fixed literal, so it must be edited by hand.
    CommonTextViewSize16(
        text = "App Version 2.3", fontWeight = FontWeight.W500,
        textAlign = TextAlign.Center, fontFamily = GilroySemiFont,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
    )
    // Keyed on the state object, so the same action instance is reused across recompositions and
    // only rebuilt if a different MutableState is passed in.
    val onLogoutClick = remember(showLogoutDialog) { ShowLogoutDialogAction(showLogoutDialog) }
    // Padding is 50 dp left and right and 12 dp top and bottom, given in start, top, end, bottom
    // order.
    Button(
        onClick = onLogoutClick,
        modifier = Modifier.padding(horizontal = 20.dp),
        contentPadding = PaddingValues(
            50.dp,
            12.dp,
            50.dp,
            12.dp
        )
    ) {
        Text(text = "Logout")
    }
}
