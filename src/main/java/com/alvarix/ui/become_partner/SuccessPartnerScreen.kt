/*
 * Shows a thank-you screen for becoming a partner: a centred image, a heading and two lines of
 * text, with a single button below them that leaves the screen. The outer column fills the space
 * inside the Scaffold. The inner column takes all height the button does not use and centres its
 * content vertically, so the button stays near the bottom. The only action is navigation: the
 * button pops the current entry off the NavController back stack.
 */
package com.alvarix.ui.become_partner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white

@Composable
fun SuccessPartnerScreen(
    modifier: Modifier = Modifier,
    baseViewModel: BaseViewModel,
    navController: NavController
) {
    // The content lambda receives the Scaffold's inner padding, which is applied before
    // fillMaxSize and the fixed 30 dp padding so content keeps clear of any Scaffold bars.
    Scaffold(containerColor = white) {
        Column(
            modifier = modifier
                .padding(it)
                .fillMaxSize()
                .padding(30.dp)
        ) {
            // weight(1f) gives this column all height left over after the button, so its centred
            // content floats in the middle while the button sits below it.
            Column(
                modifier = modifier.weight(1f),
                verticalArrangement = Arrangement.Center
            ) {
                Image(
                    modifier = modifier.align(Alignment.CenterHorizontally),
                    painter = painterResource(id = R.drawable.ic_hand),
                    contentDescription = null,
                )
                CommonTextViewSize24(
                    modifier = modifier
                        .padding(top = 32.dp, bottom = 10.dp)
                        .align(Alignment.CenterHorizontally),
                    text = "Thank You!",
                    fontWeight = FontWeight.Normal,
                    fontFamily = GilroySemiFont
                )
                // Half alpha dims this body text against the full-strength heading, and maxLines 3
                // caps how many lines of the long message are drawn.
                CommonTextViewSize14(
                    modifier = modifier.alpha(0.5f),
                    text = "You’re all set and ready to become a partner,one of our agents will be in contact with you soon to confirm the details and collect any further information we may require.",
                    fontWeight = FontWeight.Normal,
                    fontFamily = GilroyNormalFont,
                    maxLines = 3,
                )
                CommonTextViewSize16(
                    modifier = modifier
                        .padding(top = 16.dp)
                        .align(Alignment.CenterHorizontally),
                    text = "We hope to get you up and running soon.",
                    fontWeight = FontWeight.Normal,
                    color = PrimaryColor,
                    fontFamily = GilroyNormalFont,
                    maxLines = 3,
                )
            }
            // popBackStack removes only the top destination and returns to whatever screen opened
            // this one; the 100 dp bottom padding lifts the button well above the screen edge.
            AppThemeButton(
                modifier = modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 100.dp),
                onClick = { navController.popBackStack() },
                text = "Back to Home",
                contentPadding = PaddingValues(
                    start = 24.dp, top = 15.dp, end = 24.dp, bottom = 15.dp
                )
            )
        }
    }
}
