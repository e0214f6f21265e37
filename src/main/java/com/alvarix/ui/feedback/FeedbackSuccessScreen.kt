/*
 * Shows a thank-you page after feedback is sent. A thumbs-up image and a message are centred in
 * the free space above a single button, which returns by popping the back stack.
 */
package com.alvarix.ui.feedback

import androidx.compose.foundation.Image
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
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.theme.FredokaNormalFont
import com.alvarix.ui.theme.white
import androidx.navigation.NavController

@Composable
public fun FeedbackSuccessScreen(
  modifier: Modifier = Modifier,
  navController: NavController,
  baseViewModel: BaseViewModel
) {
  // Scaffold padding is applied first so the content clears the scaffold's insets, then 20dp of
  // padding is added on every side.
  Scaffold(containerColor = white) { innerPadding ->
    Column(modifier = modifier.padding(innerPadding).fillMaxSize().padding(20.dp)) {
      // weight(1f, fill = true) makes this column take all the height the button leaves, and
      // centred arrangement puts the image and texts in its middle.
      Column(modifier = modifier.weight(1f, true), verticalArrangement = Arrangement.Center) {
        val thumbPainter = painterResource(R.drawable.ic_thumb_feedback)
        Image(
            painter = thumbPainter,
            contentDescription = null,
            modifier = modifier.align(Alignment.CenterHorizontally)
        )
        CommonTextViewSize24(modifier.align(Alignment.CenterHorizontally).padding(top = 32.dp,
            bottom = 10.dp), "Thank You for the Feedback!",
            fontWeight = FontWeight.W500, fontFamily = FredokaNormalFont)
        // Caps the message at three lines at half opacity, and unlike the heading above it is not
        // centred.
        CommonTextViewSize14(modifier.alpha(0.5f), "We’re very grateful for your valuable feedback, We'll pass on your kind words and feedback to the rest of the team.",
            fontWeight = FontWeight.W500, maxLines = 3)
      }
      // The 100dp bottom padding lifts the button well above the screen edge, and popBackStack
      // removes only this screen, returning to whatever lies below it.
      AppThemeButton(modifier = modifier.align(Alignment.CenterHorizontally).padding(bottom = 100.dp),
          text = "Back to Home", onClick = {
        navController.popBackStack()
      }, contentPadding = PaddingValues(start = 24.dp, top = 15.dp, end = 24.dp, bottom =
          15.dp))
    }
  }
}
