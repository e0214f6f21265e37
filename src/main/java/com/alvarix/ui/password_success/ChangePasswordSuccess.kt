/*
 * Shows a success screen after a password change: a tick, a title and a dimmed message centred
 * above a sign-in button. The button clears the back stack and opens either the online-order
 * basket or the login screen, depending on fromBasket.
 */
package com.alvarix.ui.password_success

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.theme.FredokaNormalFont
import com.alvarix.ui.theme.white

@Composable
fun ChangePasswordSuccess(navController: NavController, fromBasket: Boolean) {
    Scaffold(containerColor = white) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding).fillMaxSize().padding(20.dp)) {
            // Weight 1 with fill makes this column take all the height the button leaves, so the
            // message block is centred in that space and the button sits at the bottom.
            Column(
                modifier = Modifier.weight(1f, true),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null content description marks the tick as decorative for accessibility
                // services.
                Image(painter = painterResource(R.drawable.ic_round_tick), contentDescription = null)
                CommonTextViewSize24(
                    Modifier.padding(top = 32.dp, bottom = 10.dp), stringResource(R.string.password_changed),
                    fontWeight = FontWeight.W500, fontFamily = FredokaNormalFont
                )
                CommonTextViewSize14(Modifier.alpha(0.5f), stringResource(R.string.password_change_msg))
            }
            // The basket route gets two extra path segments, each the literal not_selected.
            // popUpTo(0) pops every entry, so Back cannot return to this screen or to the screens
            // before it.
            AppThemeButton(
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 100.dp),
                text = stringResource(R.string.sign_in),
                onClick = {
                    val route = if (fromBasket) NavigationItem.ONLINE_ORDER_BASKET.route + "/not_selected/not_selected"
                    else NavigationItem.Login.route
                    navController.navigate(route) { popUpTo(0) }
                }
            )
        }
    }
}
