/*
 * Shows allergen guidance in two ways: a modal bottom sheet with the given allergen text and a
 * "Call Store" pill that opens the phone dialer for the store number, and a paragraph whose
 * store-number span reports taps through a callback. The sheet's close icon and its own dismiss
 * request both call the same onDismiss. The paragraph finds taps by looking up a tagged string
 * annotation at the tapped character offset.
 */
package com.alvarix.ui.menu

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.cyan
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white

/**
 * By default the sheet state skips the partially expanded stop, so the sheet opens fully expanded.
 * The caller's modifier is applied to the column, close icon, title, body text, call pill and its
 * label, so anything passed in affects each of them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AllergenInfoDialog(
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    storeNUmber: String?,
    allergenInfo: String?
) {
    // The context is read here during composition because composition locals cannot be read inside
    // the non-composable click lambda that starts the dialer.
    val context= LocalContext.current
    // The container is transparent, there is no drag handle and the window insets are zeroed. The
    // visible sheet is the white rounded column, and the box below adds navigation-bar and
    // keyboard padding itself.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color.Transparent,
        contentColor = MaterialTheme.colorScheme.onSurface,
        scrimColor = Color.Black.copy(alpha = 0.5f),
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .imePadding(), contentAlignment = Alignment.Center
        ) {
            Column(modifier = modifier
                .background(color = Color.White, shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))) {
                MarginVertical(15)
                Row(modifier = Modifier
                        .fillMaxWidth(1f)
                ) {
                    // Close button
                    Image(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = "Close Button",
                        modifier = modifier
                            .clickable { onDismiss.invoke() }
                            .padding(start = 20.dp)
                            .padding(vertical = 10.dp)
                            .size(20.dp, 20.dp),
                    )
                    // The weighted spacer takes all the leftover width, pushing the title to the
                    // far end of the row from the close icon.
                    Spacer(modifier = Modifier.weight(1f))

                    CommonTextViewSize14(
                        modifier = modifier.padding(5.dp, 10.dp),
                        text = "Do you have any allergies or dietary requirements?",
                        fontSize = 20.sp,
                        fontFamily = GilroySemiFont
                    )
                }

                Text(
                    text = buildAnnotatedString{
                        // The allergen text is wrapped as an annotated string with no spans, so it
                        // renders as plain centred text.
                        append(allergenInfo)
                    },
                    modifier = modifier.padding(20.dp, 20.dp),
                    fontFamily = GilroySemiFont,
                    fontWeight = FontWeight(400),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )

                // Modifier order shapes the pill. The outer padding comes before the background
                // and leaves a margin outside the colour. The click is added after the background,
                // so the tap area matches the coloured shape. The last horizontal padding is
                // inside both.
                Row(modifier = modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(30.dp, 20.dp)
                    .background(PrimaryColor, RoundedCornerShape(40))
                    .clickable {

                        // ACTION_DIAL only opens the dialer with the number filled in and does not
                        // place the call.
                        val callIntent = Intent(Intent.ACTION_DIAL)
                        callIntent.data = Uri.parse("tel:$storeNUmber")
                        context.startActivity(callIntent)
                    }
                    .padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ){
                    CommonTextViewSize16(
                        modifier = modifier.padding(20.dp, 10.dp),
                        text = "Call Store",
                        fontSize = 18.sp,
                        color = white,
                        fontFamily = GilroySemiFont
                    )
                }
                MarginVertical(10)

            }
        }
    }
}

/**
 * Only the bracketed store number carries the annotation. Taps on the surrounding sentences match
 * nothing and are ignored.
 */
@Composable
fun ClickableStoreNumberText(
    storeNumber: String,
    onStoreNumberClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    val annotatedString = buildAnnotatedString {
        append("If you or someone you are ordering for has a food allergy/intolerance, please check " +
                "the item listing carefully or contact the store ") // Regular text

        // Create annotated store number text
        withStyle(SpanStyle(brush = Brush.linearGradient(colors = listOf(cyan, cyan)))) {
            // The annotation range runs from this push to the matching pop. For storeNumber "123",
            // the appended "( 123 )" is 7 characters, and all 7 offsets carry the STORE_NUMBER
            // tag.
            pushStringAnnotation(
                tag = "STORE_NUMBER",
                annotation = storeNumber
            )
            append("( $storeNumber )")
            // The pop comes before withStyle ends, so the annotation closes inside the styled span
            // and never leaks into the trailing text.
            pop()
        }

        append(" for food allergy questions before placing your order. You can also leave a note at checkout if you wish to remove any toppings. Platterly cannot guarantee food served by stores " +
                "will be allergen-free or be held liable for any issues occurred.")
    }

    // The gradient brush above lists the same colour twice, so the number renders as solid cyan.
    ClickableText(
        text = annotatedString,
        modifier = modifier.padding(20.dp,20.dp),
        style = TextStyle(
            fontFamily = GilroySemiFont,
            fontWeight = FontWeight(400),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        ),
        onClick = { offset ->
            // Check if the click is on the store number

            annotatedString
                .getStringAnnotations(tag = "STORE_NUMBER", start = offset, end = offset)
                .firstOrNull()?.let {
                // Store number was clicked
                onStoreNumberClick()
            }
        }

    )
}
