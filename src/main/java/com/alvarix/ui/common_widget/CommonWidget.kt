/*
 * Collects reusable Jetpack Compose pieces and plain helper functions for the app's screens:
 * themed text, buttons, headers, dialogs, text fields, loaders, a cart quantity stepper, an OTP
 * entry row and a rating bar, plus number formatting, email checks and card-brand lookups. Most
 * composables are thin wrappers that fix fonts, colours and shapes from the theme and pass the
 * caller's values on to Material 3 components. Several delegate to a more general sibling: the
 * button variants to AppThemeButton, the simple headers to HeaderViewWithCenterTitleAndBack, and
 * CommonTextField1 to CommonTextField. Only OTPTextField and CommonDeliveryInstructionView keep
 * input or selection state of their own. The rest show whatever they are recomposed with, and the
 * dialogs stay on screen only while the caller keeps composing them.
 */
package com.alvarix.ui.common_widget

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.Patterns
import androidx.compose.foundation.Image
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.border
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.core.content.ContextCompat
import coil.compose.AsyncImage
import com.alvarix.model.DefaultInstructions
import com.alvarix.model.TipModel
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.offWhite
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import java.util.Locale
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.alvarix.R
import com.alvarix.model.Digit
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.outline_grey
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.red
import com.alvarix.ui.theme.white

/**
 * Null becomes the empty string and anything else uses its own toString, so 5 gives "5" and null
 * gives "".
 */
fun Any?.toNonNullString(): String = this?.toString() ?: ""

/**
 * Both this function and the extension above compile to a static toNonNullString(Object) in the
 * same JVM class, so this one needs a different JVM name to avoid a signature clash.
 */
@JvmName("toNonNullStringOf")
fun toNonNullString(value: Any?): String = value.toNonNullString()

/**
 * The first number runs 0 to 4 in display order, and the float matches the label's pound amount.
 * "No tip" and "Other" both carry 0f, so callers must tell them apart by the first number or the
 * label, not by the amount.
 */
fun getTip(): List<TipModel> = listOf(
    TipModel(0, 0f, "No tip"), TipModel(1, 1f, "£1"), TipModel(2, 2f, "£2"), TipModel(3, 5f, "£5"), TipModel(4, 0f, "Other")
)

/**
 * Shows or hides both the status and navigation bars of the hosting Activity window, depending on
 * flag.
 */
@Composable
fun requestFullScreen(flag: Boolean) {
    // The cast throws ClassCastException when the composition's context is not directly an
    // Activity, for example a wrapped context, so this must be called from Activity-hosted
    // content.
    val window = (LocalContext.current as Activity).window
    // SideEffect runs after every successful composition, so the bar visibility is applied again
    // on each recomposition rather than once.
    SideEffect {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (flag) controller.hide(WindowInsetsCompat.Type.systemBars())
        else controller.show(WindowInsetsCompat.Type.systemBars())
    }
}

@Composable
fun MarginVertical(margin: Int) {
    Spacer(Modifier.height(margin.dp))
}

@Composable
fun MarginHorizontal(margin: Int) {
    Spacer(Modifier.width(margin.dp))
}

/**
 * Always ellipsizes text that exceeds maxLines, unlike the 14 and 24 variants, where clipping is
 * the default or the only behaviour.
 */
@Composable
fun CommonTextViewSize16(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    color: Color = mateBlack,
    fontFamily: FontFamily = GilroyNormalFont,
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration? = null,
    maxLines: Int = Int.MAX_VALUE,
    lineHeight: TextUnit = TextUnit.Unspecified,
) {
    Text(
        text = text, modifier = modifier, color = color, fontSize = fontSize, fontWeight = fontWeight,
        fontFamily = fontFamily, textAlign = textAlign, textDecoration = textDecoration,
        maxLines = maxLines, lineHeight = lineHeight, overflow = TextOverflow.Ellipsis
    )
}

/**
 * Overflow defaults to Clip, so long text is cut without an ellipsis unless the caller passes
 * TextOverflow.Ellipsis together with a finite maxLines.
 */
@Composable
fun CommonTextViewSize14(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit = 14.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    color: Color = mateBlack,
    fontFamily: FontFamily = GilroyNormalFont,
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    lineHeight: TextUnit = TextUnit.Unspecified,
    letterSpacing: TextUnit = TextUnit.Unspecified,
) {
    Text(
        text = text, modifier = modifier, color = color, fontSize = fontSize, fontWeight = fontWeight,
        fontFamily = fontFamily, textAlign = textAlign, textDecoration = textDecoration,
        maxLines = maxLines, overflow = overflow, lineHeight = lineHeight, letterSpacing = letterSpacing
    )
}

/**
 * No overflow or line-height parameter is exposed, so Text's default clipping applies when
 * maxLines is reached.
 */
@Composable
fun CommonTextViewSize24(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit = 24.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    color: Color = mateBlack,
    textAlign: TextAlign = TextAlign.Start,
    fontFamily: FontFamily = GilroySemiFont,
    textDecoration: TextDecoration? = null,
    maxLines: Int = Int.MAX_VALUE,
) {
    Text(
        text = text, modifier = modifier, color = color, fontSize = fontSize, fontWeight = fontWeight,
        fontFamily = fontFamily, textAlign = textAlign, textDecoration = textDecoration, maxLines = maxLines
    )
}

@Composable
fun CommonTextViewSize16CaptializeLetters(
    text: String,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    textColor: Color = mateBlack,
    fontFamily: FontFamily = GilroySemiFont,
) {
    // Kotlin's uppercase() is locale-invariant, so the result does not change with the device
    // language.
    Text(text.uppercase(), color = textColor, fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily)
}

@Composable
fun CommonTextViewForHeader(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight = FontWeight(500),
    color: Color = mateBlack,
    fontFamily: FontFamily = GilroyMediumBoldFont,
) {
    Text(text, modifier, color = color, fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily)
}

@Composable
fun raleWaySemiBold(text: String, color: Color, fontSize: TextUnit) {
    Text(text, color = color, fontSize = fontSize, fontFamily = GilroySemiFont, fontWeight = FontWeight.SemiBold)
}

@Composable
fun ErrorTextView(text: String, color: Color = red) {
    // The 4dp top padding places the message just under the field it belongs to.
    Text(
        text, Modifier.padding(top = 4.dp), color = color, fontSize = 12.sp,
        fontFamily = GilroyMediumBoldFont
    )
}

/**
 * Appends "..." after cutting, so the result can be up to three characters longer than maxLength:
 * "hello world" with 5 gives "hello...". A negative maxLength always reaches take() and throws
 * IllegalArgumentException.
 */
fun TruncateText(text: String, maxLength: Int): String = if (text.length > maxLength) text.take(maxLength) + "..." else text

/**
 * Builds a shortened text with a tappable-looking "more" suffix. For example, "abcdefgh" with 3
 * gives "abc... more".
 */
fun TruncateMoreText(text: String, text_count: Int) = buildAnnotatedString {
    // Text that already fits is returned unstyled and has no annotation, so click handlers will
    // find no "more" tag.
    if (text.length <= text_count) return@buildAnnotatedString append(text)
    append(text.take(text_count) + "... ")
    // The annotation carries the full original text under the tag "more", so a click handler can
    // fetch it by tag to expand the text. It spans only the "more" word appended inside it.
    pushStringAnnotation(tag = "more", annotation = text)
    withStyle(SpanStyle(color = PrimaryColor)) { append("more") }
    // pop() closes the annotation opened by pushStringAnnotation. Anything appended later would
    // fall outside the tappable range.
    pop()
}

@Composable
fun AppThemeButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    shape: Shape = RoundedCornerShape(40.dp),
    backgroundColor: Color = PrimaryColor,
    fontFamily: FontFamily = GilroySemiFont,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight = FontWeight(600),
    textColor: Color = white,
) {
    // The button is disabled while isLoading is true, so repeated taps cannot fire onClick during
    // a pending action, even when enabled is true.
    Button(
        onClick = onClick, modifier = modifier, enabled = enabled && !isLoading, shape = shape,
        colors = ButtonDefaults.buttonColors(containerColor = backgroundColor),
        contentPadding = contentPadding
    ) {
        // The spinner replaces the label and is always white, whatever textColor is. Pass a
        // contrasting backgroundColor when loading.
        if (isLoading) CircularProgressIndicator(Modifier.size(20.dp), color = white, strokeWidth = 2.dp)
        else Text(text, color = textColor, fontFamily = fontFamily, fontSize = fontSize, fontWeight = fontWeight)
    }
}

@Composable
fun CommonButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    AppThemeButton(text = text, onClick = onClick, modifier = modifier)
}

@Composable
fun CommonButton14(text: String, onClick: () -> Unit, modifierButton: Modifier = Modifier) {
    AppThemeButton(text = text, onClick = onClick, modifier = modifierButton, fontSize = 14.sp)
}

@Composable
fun CommonButtonFull(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // fillMaxWidth is appended after the caller's modifier, so a caller-supplied width set earlier
    // in the chain takes precedence over it.
    AppThemeButton(text = text, onClick = onClick, modifier = modifier.fillMaxWidth())
}

@Composable
fun CommonBackButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier, content = ComposableSingletonsCommonWidgetKt1.content)
}

@Composable
fun HeaderViewWithCenterTitleAndBack(
    modifier: Modifier = Modifier,
    title: String,
    textAlign: TextAlign = TextAlign.Center,
    fontSize: TextUnit = 20.sp,
    fontWeight: FontWeight = FontWeight(600),
    fontFamily: FontFamily = GilroySemiFont,
    maxLines: Int = 1,
    showBackButton: Boolean = true,
    showDivider: Boolean = true,
    onBackClick: () -> Unit = HeaderViewPreviewNoop,
) {
    // Back button, title and optional divider stacked as a full-width header. The title takes the
    // remaining width through weight(1f).
    Column(modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            if (showBackButton) IconButton(onClick = onBackClick, content = ComposableSingletonsCommonWidgetKt4.content)
            // When the back button is shown, the end padding reserves matching space on the right,
            // so a centered title sits in the middle of the whole row rather than of the space
            // after the icon.
            Text(
                title, Modifier.weight(1f).padding(end = if (showBackButton) 48.dp else 0.dp),
                color = mateBlack, fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily,
                textAlign = textAlign, maxLines = maxLines, overflow = TextOverflow.Ellipsis
            )
        }
        if (showDivider) HorizontalDivider(color = outline_grey)
    }
}

@Composable
fun HeaderViewWithEndBackButton(
    modifier: Modifier = Modifier,
    title: String,
    textAlign: TextAlign = TextAlign.Start,
    showBackButton: Boolean = true,
    onBackClick: () -> Unit = HeaderViewPreviewNoop,
    onClickEndIcon: () -> Unit = HeaderViewSearchNoop,
) {
    // Back icon at the start, title in the middle and a close icon at the end that calls
    // onClickEndIcon.
    Row(modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        if (showBackButton) IconButton(onClick = onBackClick, content = ComposableSingletonsCommonWidgetKt4.content)
        // These positional arguments bind in CommonTextViewSize24's order (modifier, text,
        // fontSize, fontWeight). Reordering that function's parameters would rebind them.
        CommonTextViewSize24(Modifier.weight(1f), title, 20.sp, FontWeight(600), textAlign = textAlign)
        IconButton(onClick = onClickEndIcon) {
            Icon(painterResource(R.drawable.ic_close), "Close", tint = mateBlack)
        }
    }
}

@Composable
fun ReusableHeader(title: String, onBackClick: () -> Unit) {
    // Same as HeaderViewWithBackButton except the title is centered rather than start-aligned.
    HeaderViewWithCenterTitleAndBack(title = title, onBackClick = onBackClick)
}

@Composable
fun HeaderViewWithBackButton(title: String, onBackClick: () -> Unit) {
    HeaderViewWithCenterTitleAndBack(title = title, textAlign = TextAlign.Start, onBackClick = onBackClick)
}

@Composable
fun HeaderViewWithBackAndSearchSButton(title: String, showSearch: Boolean, onBackClick: () -> Unit) {
    // The header sits in a weighted Box so the optional search icon keeps its own space at the
    // end.
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.weight(1f)) {
            // The divider is turned off here because a divider inside this row would stop at the
            // search icon instead of spanning the row.
            HeaderViewWithCenterTitleAndBack(title = title, textAlign = TextAlign.Start, showDivider = false, onBackClick = onBackClick)
        }
        // The search icon's click goes to HeaderViewSearchNoop rather than to a caller callback,
        // since this function takes none.
        if (showSearch) IconButton(onClick = HeaderViewSearchNoop) {
            Icon(painterResource(R.drawable.ic_search), "Search", tint = mateBlack)
        }
    }
}

@Composable
fun HeaderViewWithCenterTitleAndSave(
    modifier: Modifier = Modifier,
    title: String,
    fontFamily: FontFamily = GilroySemiFont,
    onBackClick: () -> Unit,
    onSaveClick: () -> Unit,
) {
    // Back icon, centered title and a "Save" text button. The title's weight pushes Save to the
    // end.
    Row(modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBackClick, content = ComposableSingletonsCommonWidgetKt4.content)
        Text(
            title, Modifier.weight(1f), color = mateBlack, fontSize = 20.sp, fontWeight = FontWeight(600),
            fontFamily = fontFamily, textAlign = TextAlign.Center
        )
        TextButton(onClick = onSaveClick) {
            Text("Save", color = PrimaryColor, fontFamily = fontFamily, fontWeight = FontWeight(600))
        }
    }
}

@Composable
fun HeaderViewWithCenterTitleAndRoundIcon(
    leftIcon: Int,
    title: String,
    centerTitle: Boolean,
    fontFamily: FontFamily = GilroySemiFont,
    onTapLeftIcon: () -> Unit,
) {
    // The left icon is drawn on a PrimaryColor circle; RoundedCornerShape(50) is 50 percent
    // corners, which makes a square icon round.
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onTapLeftIcon) {
            Icon(painterResource(leftIcon), null, Modifier.background(PrimaryColor, RoundedCornerShape(50)).padding(6.dp), tint = white)
        }
        // The 48dp end padding is applied whatever centerTitle is, so start-aligned titles also
        // stop short of the right edge.
        Text(
            title, Modifier.weight(1f).padding(end = 48.dp), color = mateBlack, fontSize = 20.sp,
            fontWeight = FontWeight(600), fontFamily = fontFamily,
            textAlign = if (centerTitle) TextAlign.Center else TextAlign.Start
        )
    }
}

@Composable
fun ChatTopBar(title: String, onBack: () -> Unit, onMore: @Composable () -> Unit, onClose: () -> Unit) {
    // The title takes the remaining width, so the onMore slot and the close button stay at the end
    // in that order.
    Row(Modifier.fillMaxWidth().background(PrimaryColor).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) { Icon(painterResource(R.drawable.ic_back), "Back", tint = white) }
        Text(title, Modifier.weight(1f), color = white, fontSize = 18.sp, fontFamily = GilroySemiFont)
        // onMore is a composable slot placed between the title and the close button, so the caller
        // decides what, if anything, appears there.
        onMore()
        IconButton(onClick = onClose, content = ComposableSingletonsCommonWidgetKt5.content)
    }
}

/**
 * Full-screen dimmed overlay with a centered spinner, meant to sit on top of other content while
 * work runs.
 */
@Composable
fun LoadingUiComponent() {
    // The clickable with no indication takes all taps, so touches do not reach whatever lies
    // beneath the overlay.
    Box(
        Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f))
            .clickable(remember { MutableInteractionSource() }, null, onClick = BottomViewNoop1),
        contentAlignment = Alignment.Center
    ) {
        IndeterminateDashedCircularLoader(color = PrimaryColor, trackColor = PrimaryColor.copy(alpha = 0.3f))
    }
}

/**
 * Wraps an indeterminate CircularProgressIndicator inside a box of the same size; the caller's
 * modifier goes on the box.
 */
@Composable
fun IndeterminateDashedCircularLoader(
    modifier: Modifier = Modifier,
    strokeWidth: Dp = 4.dp,
    color: Color,
    trackColor: Color,
    length: Int = 8,
    size: Dp = 48.dp,
) {
    Box(modifier.size(size), contentAlignment = Alignment.Center) {
        // length only chooses the stroke cap: above zero gives Butt, zero or less gives Round.
        CircularProgressIndicator(
            Modifier.size(size), color = color, strokeWidth = strokeWidth, trackColor = trackColor,
            strokeCap = if (length > 0) StrokeCap.Butt else StrokeCap.Round
        )
    }
}

/**
 * Draws a one-dp horizontal line of 10px dashes separated by 10px gaps across the full width of
 * the modifier.
 */
@Composable
fun DashedHorizontalLine(modifier: Modifier = Modifier) {
    Canvas(modifier.height(1.dp)) {
        // The stroke width is taken from the canvas height, so changing the modifier's height
        // changes the line thickness.
        drawLine(
            outline_grey, androidx.compose.ui.geometry.Offset(0f, 0f), androidx.compose.ui.geometry.Offset(size.width, 0f),
            strokeWidth = size.height,
            pathEffect = androidx.compose.ui.graphics.PathEffect.dashPathEffect(floatArrayOf(10f, 10f))
        )
    }
}

/**
 * text defaults to message converted to a string, and a null message shows an empty body.
 */
@Composable
fun ErrorDialog(
    message: String?,
    text: String = message.toNonNullString(),
    isCancelable: Boolean = true,
    showCancel: Boolean = true,
    onConfirm: () -> Unit,
) {
    // AlertDialog stays visible only while it is composed, so onConfirm must cause the caller to
    // stop showing it. Which handler ErrorDialogDismiss receives depends on isCancelable.
    AlertDialog(
        onDismissRequest = ErrorDialogDismiss(if (isCancelable) onConfirm else BottomViewNoop2),
        confirmButton = { TextButton(onClick = onConfirm) { Text("OK", color = PrimaryColor) } },
        dismissButton = if (showCancel) ({ TextButton(onClick = onConfirm, content = ComposableSingletonsCommonWidgetKt6.content) }) else null,
        text = { CommonTextViewSize16(text = text) },
        containerColor = white
    )
}

/**
 * Retry calls onRetry, while the Cancel button and outside taps both call onDismiss. The caller
 * must stop composing the dialog in either callback.
 */
@Composable
fun SocketErrorDialog(title: String, message: String, onDismiss: () -> Unit, onRetry: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onRetry) { Text("Retry", color = PrimaryColor) } },
        dismissButton = { TextButton(onClick = onDismiss, content = ComposableSingletonsCommonWidgetKt6.content) },
        title = { CommonTextViewSize16(text = title, fontWeight = FontWeight(600)) },
        text = { CommonTextViewSize14(text = message) },
        containerColor = white
    )
}

/**
 * maxLines defaults from singleLine, which works because singleLine is declared earlier in the
 * parameter list; a single-line field gets 1, otherwise it is unlimited.
 */
@Composable
fun CommonTextField(
    modifier: Modifier = Modifier,
    hint: String = "",
    value: String,
    onValueChange: (String) -> Unit,
    singleLine: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    isError: Boolean = false,
    shape: Shape = RoundedCornerShape(40.dp),
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    colors: TextFieldColors = fieldColors(),
    showTrailingIcon: Boolean = false,
    fontWeight: FontWeight = FontWeight(400),
    fontSize: TextUnit = 14.sp,
    fontFamily: FontFamily = GilroyMediumBoldFont,
) {
    // With fieldColors() by default, neither fill nor underline is drawn and isError does not
    // change them, so any visible border or error styling must come from the modifier or the
    // colors argument.
    TextField(
        value = value, onValueChange = onValueChange, modifier = modifier, singleLine = singleLine,
        maxLines = maxLines, keyboardOptions = keyboardOptions, isError = isError, shape = shape, colors = colors,
        textStyle = TextStyle(color = mateBlack, fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily),
        placeholder = { Text(hint, color = mateBlack.copy(alpha = 0.5f), fontSize = fontSize, fontFamily = fontFamily) },
        trailingIcon = if (showTrailingIcon) ({
            // The trailing icon appears only when showTrailingIcon is true, whatever the current
            // value.
            IconButton(onClick = CommonTextFieldClear(onValueChange)) { Icon(painterResource(R.drawable.ic_close), "Clear") }
        }) else null
    )
}

/**
 * Differs from CommonTextField mainly by the 20dp corner radius and by taking onValueChange last,
 * which allows trailing-lambda syntax.
 */
@Composable
fun CommonTextField1(
    modifier: Modifier = Modifier,
    hint: String = "",
    value: String,
    singleLine: Boolean = false,
    shape: Shape = RoundedCornerShape(20.dp),
    colors: TextFieldColors = fieldColors(),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    fontWeight: FontWeight = FontWeight(400),
    fontSize: TextUnit = 14.sp,
    fontFamily: FontFamily = GilroyMediumBoldFont,
    onValueChange: (String) -> Unit,
) {
    // The first six arguments are positional in CommonTextField's order. hint and value are both
    // Strings, so reordering those parameters there would still compile but swap them here.
    CommonTextField(
        modifier, hint, value, onValueChange, singleLine, keyboardOptions, shape = shape, colors = colors,
        fontWeight = fontWeight, fontSize = fontSize, fontFamily = fontFamily
    )
}

/**
 * Search-style field with a leading icon (search by default) and a clear button.
 */
@Composable
fun CommonTextFieldImage(
    modifier: Modifier = Modifier,
    hint: String = "",
    value: String,
    singleLine: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    icon: Int = R.drawable.ic_search,
    onClearClick: () -> Unit = CommonTextFieldImageNoop,
    onValueChange: (String) -> Unit,
) {
    // Colours, font and size are fixed here and cannot be changed by the caller.
    TextField(
        value = value, onValueChange = onValueChange, modifier = modifier, singleLine = singleLine,
        keyboardOptions = keyboardOptions, shape = RoundedCornerShape(40.dp), colors = fieldColors(),
        textStyle = TextStyle(color = mateBlack, fontSize = 14.sp, fontFamily = GilroyMediumBoldFont),
        placeholder = { Text(hint, color = mateBlack.copy(alpha = 0.5f), fontSize = 14.sp, fontFamily = GilroyMediumBoldFont) },
        leadingIcon = { Icon(painterResource(icon), null, tint = mateBlack) },
        trailingIcon = if (value.isNotEmpty()) ({
            // The empty value is sent before onClearClick runs, so the clear callback already sees
            // the caller's state updated to "".
            IconButton(onClick = {
                onValueChange("")
                onClearClick()
            }) { Icon(painterResource(R.drawable.ic_close), "Clear") }
        }) else null
    )
}

/**
 * Single-line by default. The label is shown only as placeholder text and disappears once value is
 * non-empty.
 */
@Composable
fun CommonNormalTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String = "",
    enabled: Boolean = true,
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    fontSize: TextUnit = 14.sp,
    fontWeight: FontWeight = FontWeight(400),
    fontFamily: FontFamily = GilroySemiFont,
) {
    // With enabled false the field stays transparent, because fieldColors() also clears the
    // disabled container.
    TextField(
        value = value, onValueChange = onValueChange, enabled = enabled, singleLine = singleLine,
        keyboardOptions = keyboardOptions, colors = fieldColors(),
        textStyle = TextStyle(color = mateBlack, fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily),
        placeholder = { Text(label, color = mateBlack.copy(alpha = 0.5f), fontSize = fontSize, fontFamily = fontFamily) }
    )
}

@Composable
fun AppTextFieldOutline(value: String, placeHolder: String) {
    // Display-only field: it is read-only and onValueChange discards edits, so it always shows the
    // value it was given.
    androidx.compose.material3.OutlinedTextField(
        value = value, onValueChange = {}, readOnly = true, singleLine = true,
        placeholder = { Text(placeHolder, fontFamily = GilroyMediumBoldFont) }
    )
}

/**
 * Makes every container and indicator colour transparent, including the error ones, and tints only
 * the cursor with PrimaryColor.
 */
@Composable
private fun fieldColors() = TextFieldDefaults.colors(
    focusedContainerColor = Color.Transparent, unfocusedContainerColor = Color.Transparent,
    disabledContainerColor = Color.Transparent, focusedIndicatorColor = Color.Transparent,
    unfocusedIndicatorColor = Color.Transparent, errorIndicatorColor = Color.Transparent,
    errorContainerColor = Color.Transparent, cursorColor = PrimaryColor
)

/**
 * Shows a single add button until there is a quantity, then a minus, the quantity and a plus, with
 * each digit animated on its own.
 */
@Composable
fun AnimatedCartButton(
    isPlusMinus: Boolean,
    onButtonClick: () -> Unit,
    onIconClick: () -> Unit = AnimatedCartButtonNoop,
    initQty: Int,
    modifier: Modifier = Modifier,
) {
    // A lone add icon is used when the stepper is turned off or the quantity is zero. onIconClick
    // is reachable only in the stepper form.
    if (!isPlusMinus || initQty == 0) {
        IconButton(onClick = onButtonClick, modifier = modifier) {
            Icon(painterResource(R.drawable.ic_circle_plus), "Add", tint = PrimaryColor)
        }
    } else {
        Row(modifier, verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onIconClick) { Icon(painterResource(R.drawable.ic_circle_minus), "Remove", tint = PrimaryColor) }
            // Each character of the quantity becomes a Digit with the full quantity and its
            // position, so 12 gives ('1', 12, 0) and ('2', 12, 1). A negative quantity includes
            // its '-' sign as a character.
            initQty.toString().mapIndexed { place, c -> Digit(c, initQty, place) }.forEach { digit ->
                AnimatedContent(targetState = digit, transitionSpec = AnimatedCartTransition, label = "qty") {
                    Text(it.digitChar.toString(), color = mateBlack, fontSize = 16.sp, fontFamily = GilroySemiFont)
                }
            }
            IconButton(onClick = onButtonClick) { Icon(painterResource(R.drawable.ic_circle_plus), "Add", tint = PrimaryColor) }
        }
    }
}

/**
 * Always two decimals with a dot and no grouping, whatever the device locale: 5 gives "5.00" and
 * 1234.5 gives "1234.50".
 */
fun format(value: Number): String = String.format(Locale.UK, "%.2f", value.toDouble())

/**
 * This function and the String extension below would both compile to a static isEmail(String), so
 * the JvmName keeps their JVM signatures apart.
 */
@JvmName("isEmailOf")
fun isEmail(email: String): Boolean = email.isEmail()

/**
 * The whole string must match the platform email pattern, so the empty string and addresses with
 * surrounding spaces return false.
 */
fun String.isEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * Matching ignores case, so "VISA" and "Visa" both give the visa icon. Any other brand, including
 * "amex", gets the generic card icon.
 */
fun getCardIcon(brand: String): Int = when (brand.lowercase()) {
    "visa" -> R.drawable.ic_visa
    "mastercard" -> R.drawable.ic_mastercard
    "discover" -> R.drawable.ic_discover
    else -> R.drawable.ic_card
}

/**
 * Brand matching ignores case. Here "amex" has its own background while "discover" falls through
 * to the generic one, the reverse of getCardIcon.
 */
fun getCardBg(brand: String): Int = when (brand.lowercase()) {
    "visa" -> R.drawable.ic_visa_cardbg
    "mastercard" -> R.drawable.ic_master_cardbg
    "amex" -> R.drawable.ic_american_cardbg
    else -> R.drawable.ic_new_cardbg
}

/**
 * Rasterizes a drawable resource at its intrinsic size into an ARGB_8888 bitmap and wraps it as a
 * map marker descriptor. It returns null when the resource cannot be loaded.
 */
fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor? {
    val drawable = ContextCompat.getDrawable(context, vectorResId) ?: return null
    // Bounds start at zero size, so without this call draw() would paint nothing onto the bitmap.
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    // createBitmap throws IllegalArgumentException when the intrinsic size is not positive, as it
    // is for drawables without one, so vectorResId must refer to a sized drawable.
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    drawable.draw(android.graphics.Canvas(bitmap))
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

// The become-a-partner wizard has seven steps; progress is the current one.
@Composable
fun BottomViewWithProgress(progress: Int) {
    // The step count is turned into a fraction, for example step 3 gives 3 / 7, about 0.43 of the
    // bar.
    LinearProgressIndicator(
        progress = { progress / 7f }, modifier = Modifier.fillMaxWidth().height(4.dp),
        color = PrimaryColor, trackColor = outline_grey
    )
}

/**
 * Selectable chip for one delivery instruction that toggles the instruction object itself.
 */
@Composable
fun CommonDeliveryInstructionView(
    modifier: Modifier = Modifier,
    deliveryInstructions: DefaultInstructions,
    onClick: (DefaultInstructions) -> Unit,
) {
    // The remembered value is read from the object only on first composition and has no key, so a
    // different object or an outside change to isSelected is not reflected until this composable
    // leaves and re-enters composition.
    var selected by remember { mutableStateOf(deliveryInstructions.isSelected) }
    Text(
        deliveryInstructions.message.toNonNullString(),
        modifier.padding(4.dp).clip(RoundedCornerShape(40.dp)).background(if (selected) PrimaryColor else offWhite)
            .clickable {
                // The passed object is changed in place, then copied into state so the chip
                // recolours. onClick runs last and receives the already toggled object.
                deliveryInstructions.isSelected = !deliveryInstructions.isSelected
                selected = deliveryInstructions.isSelected
                onClick(deliveryInstructions)
            }
            .padding(horizontal = 14.dp, vertical = 8.dp),
        color = if (selected) white else mateBlack, fontSize = 14.sp, fontFamily = GilroyMediumBoldFont
    )
}

@Composable
fun CommonRowWithWallet(
    modifier: Modifier = Modifier,
    isShowDivider: Boolean,
    title: String,
    alignEnd: Int,
    isSelected: Boolean,
    onItemClick: () -> Unit,
) {
    // The whole column, including the divider, is the tap target.
    Column(modifier.fillMaxWidth().clickable(onClick = onItemClick)) {
        Row(Modifier.fillMaxWidth().padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            CommonTextViewSize16(Modifier.weight(1f), title, color = if (isSelected) PrimaryColor else mateBlack, fontFamily = GilroySemiFont)
            // alignEnd is a drawable resource shown while unselected. Selection replaces it with
            // the round tick, and both icon and title switch to PrimaryColor.
            Icon(painterResource(if (isSelected) R.drawable.ic_round_tick else alignEnd), null, tint = if (isSelected) PrimaryColor else mateBlack)
        }
        if (isShowDivider) HorizontalDivider(color = outline_grey)
    }
}

@Composable
fun DismissBackground(onDismiss: () -> Unit) {
    // Fills its parent with a rounded PrimaryColor block and puts a white delete button at the
    // centre-end.
    Box(Modifier.fillMaxSize().background(PrimaryColor, RoundedCornerShape(16.dp)), contentAlignment = Alignment.CenterEnd) {
        IconButton(onClick = onDismiss) { Icon(painterResource(R.drawable.ic_delete_fill_white), "Delete", tint = white) }
    }
}

@Composable
fun ImageViewCommon(modifier: Modifier = Modifier, resId: Int, contentScale: ContentScale = ContentScale.Fit) {
    Image(painterResource(resId), null, modifier, contentScale = contentScale)
}

@Composable
fun MyNetworkImage(
    imageUrl: String,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(8.dp),
    contentScale: ContentScale = ContentScale.Crop,
) {
    // The same placeholder drawable is used while loading and on failure, so an image that fails
    // to load looks identical to one still loading.
    AsyncImage(
        model = imageUrl, contentDescription = contentDescription, modifier = modifier.clip(shape),
        contentScale = contentScale, placeholder = painterResource(R.drawable.menu_item_placeholder),
        error = painterResource(R.drawable.menu_item_placeholder)
    )
}

@Composable
fun MultiStyleText(
    modifier: Modifier = Modifier,
    text1: String,
    color1: Color,
    text2: String,
    color2: Color,
    fontSize: TextUnit = 14.sp,
    fontWeight: FontWeight = FontWeight(400),
    fontFamily1: FontFamily = GilroySemiFont,
    fontFamily2: FontFamily = GilroyNormalFont,
) {
    // Both parts share the size, weight and centered alignment. Only colour and font family differ
    // per part.
    Text(
        buildAnnotatedString {
            // No separator is inserted, so text2 follows text1 directly and any spacing must be
            // part of the strings.
            withStyle(SpanStyle(color = color1, fontFamily = fontFamily1)) { append(text1) }
            withStyle(SpanStyle(color = color2, fontFamily = fontFamily2)) { append(text2) }
        },
        modifier, fontSize = fontSize, fontWeight = fontWeight, textAlign = TextAlign.Center
    )
}

@Composable
fun MultiWeightStyleText(text: String, otherText: String, modifier: Modifier = Modifier) {
    // Only the first part is weight 600; a single space is appended between the two parts.
    Text(
        buildAnnotatedString {
            withStyle(SpanStyle(fontWeight = FontWeight(600))) { append(text) }
            append(" ")
            append(otherText)
        },
        modifier, color = mateBlack, fontSize = 16.sp, fontFamily = GilroySemiFont, textAlign = TextAlign.Center
    )
}

/**
 * Six-digit code entry drawn as six boxes over an invisible BasicTextField. The typed code lives
 * in this composable's own state and is reported through onOtpTextChange.
 */
@Composable
fun OTPTextField(focusRequester: FocusRequester = remember { FocusRequester() }, onOtpTextChange: (String) -> Unit) {
    // The code is kept here rather than by the caller, so the caller cannot clear or prefill it
    // through parameters.
    var otp by remember { mutableStateOf("") }
    BasicTextField(
        value = otp,
        onValueChange = {
            if (it.length <= 6 && it.all(Char::isDigit)) {
                otp = it
                onOtpTextChange(it)
            }
        },
        modifier = Modifier.focusRequester(focusRequester),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        decorationBox = {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The box at index otp.length is outlined in PrimaryColor as the next box to fill.
                // Once all six digits are entered no box is highlighted.
                repeat(6) { index ->
                    Text(
                        otp.getOrNull(index)?.toString() ?: "",
                        Modifier.width(44.dp).border(1.dp, if (index == otp.length) PrimaryColor else outline_grey, RoundedCornerShape(8.dp))
                            .padding(vertical = 10.dp),
                        color = mateBlack, fontSize = 20.sp, fontFamily = GilroySemiFont, textAlign = TextAlign.Center
                    )
                }
            }
        }
    )
}

/**
 * Five stars, each 16dp. When isClickable is true, tapping a star reports that star's whole
 * number.
 */
@Composable
fun RatingBarComponent(
    rating: Float,
    isClickable: Boolean,
    spaceBetween: Dp = 2.dp,
    activeColor: Color = black,
    inactiveColor: Color = black,
    onRatingChanged: (Float) -> Unit = RatingBarChangeNoop,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(spaceBetween)) {
        for (star in 1..5) {
            // Ratings round half up to whole stars: 3.5 fills four stars because 4 <= 4.0, while
            // 3.4 fills three because 4 > 3.9.
            val filled = star <= rating + 0.5f
            Icon(
                painterResource(if (filled) R.drawable.ic_star_filled else R.drawable.ic_star), "Star $star",
                Modifier.size(16.dp).clickable(enabled = isClickable) { onRatingChanged(star.toFloat()) },
                tint = if (filled) activeColor else inactiveColor
            )
        }
    }
}

/**
 * Row labels for the cart summary, in display order, with the total last.
 */
fun getCartCharges(): List<String> = listOf("Sub Total", "Service Charge", "Tip", "Total")
