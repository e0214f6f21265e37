/*
 * Draws the change-postcode screen as one padded column: a header with a back action, an
 * illustration, a postcode text field, a "use my current location" row and a Change button. The
 * JvmName annotation sets the Java class name for this file's top-level functions to
 * ChangePostcodeKt. The only state is the postcode text, which lives inside the composable and is
 * fed back into the field on each edit.
 */
@file:JvmName("ChangePostcodeKt")

package com.alvarix.ui.change_postcode

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.HeaderViewWithBackButton
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor

/**
 * Needs a NavController only for the back action; the optional modifier styles the outer column
 * and is also reused on several children below.
 */
@Composable
fun ChangePostcodeScreen(
  navController: NavController,
  modifier: Modifier = Modifier
) {
  // remember keeps the typed text across recompositions; it starts empty and is changed only by
  // the text field's onValueChange.
  var postCode by remember { mutableStateOf("") }
  Column(
    modifier = modifier
      .fillMaxSize()
      .padding(horizontal = 20.dp)
  ) {
    // Back pops the current destination off the navigation stack, returning to whatever screen
    // opened this one.
    HeaderViewWithBackButton(
      title = stringResource(R.string.change_postcode),
      onBackClick = { navController.popBackStack() }
    )
    // This chains onto the caller's modifier, not a fresh Modifier, so whatever the caller passed
    // applies to this image as well as to the column.
    Image(
      painter = painterResource(R.drawable.ic_search_postcode),
      contentDescription = null,
      modifier = modifier
        .fillMaxWidth()
        .padding(top = 70.dp),
      alignment = Alignment.Center
    )
    MarginVertical(64)
    // onValueChange writes each edit into postCode, which flows back in as value, so the field
    // shows exactly what was typed.
    CommonTextField(
      modifier = modifier
        .background(offWhite, RoundedCornerShape(40))
        .fillMaxWidth(),
      hint = stringResource(R.string.enter_postcode),
      value = postCode,
      singleLine = true,
      onValueChange = { postCode = it }
    )
    MarginVertical(20)
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.Center
    ) {
      Image(
        painter = painterResource(R.drawable.ic_outline_location),
        contentDescription = null,
        colorFilter = ColorFilter.tint(PrimaryColor)
      )
      MarginHorizontal(10)
      CommonTextViewSize14(
        text = stringResource(R.string.use_my_current_location),
        fontSize = 12.sp,
        fontWeight = FontWeight(400),
        color = colorResource(R.color.red_FC353A),
        fontFamily = GilroyMediumBoldFont
      )
    }
    MarginVertical(30)
    // onClick is ChangeButtonAction, whose invoke is empty, so pressing it changes no state here;
    // align is available because the button sits in a Column scope.
    AppThemeButton(onClick = ChangeButtonAction, text = "Change", modifier = modifier.align(Alignment.CenterHorizontally))
  }
}
