/*
 * Draws the media upload card for the order help screen. With no files yet, the whole row is one
 * tap target that asks for camera permission through the shared launcher. Once files exist, a
 * separate plus icon asks the same way, and each file is listed as a row whose delete tap rebuilds
 * the selection through MediaSelectionCallback. Everything it shows is read from the state object
 * passed at construction.
 */
package com.alvarix.ui.order_help

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.model.state.OrderHelpInputState
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.viewmodel.OrderHelpInputViewmodel

internal class MediaUploadCardContent(
    private val modifier: Modifier,
    private val state: OrderHelpInputState,
    private val launcher: ActivityResultLauncher<Array<String>>,
    private val viewmodel: OrderHelpInputViewmodel,
) {
    @Composable
    public fun invoke(
        any: ColumnScope,
    ) {
        // The outer column adds 14 dp sideways and 20 dp vertically on top of whatever the
        // caller's modifier already sets.
        Column(
            modifier = modifier
                .padding(
                    horizontal = 14.dp,
                    vertical = 20.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (state.listOfImages.isNotEmpty()) {
                // The same caller modifier is reused on this row and on the icon inside it, so any
                // padding or size it carries is applied again at each level.
                Row(
                    modifier = modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Modifier order matters here: clip comes first, so the click ripple and grey
                    // fill are cut to 12 dp rounded corners. Size 30 dp minus 10 dp padding on
                    // each side leaves 10 dp for the plus glyph.
                    Icon(
                        painter = painterResource(R.drawable.ic_plus),
                        contentDescription = null, modifier = modifier
                            .clip(RoundedCornerShape(12.dp))
                            .clickable(onClick = CameraPermissionRequest(launcher))
                            .background(
                                colorResource(
                                    R.color.grey_E1E1E1
                                ),
                                RectangleShape
                            )
                            .size(30.dp)
                            .padding(10.dp)
                    )
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Each row gets its own MediaSelectionCallback, all bound to the same
                        // state, so a delete removes only the tapped file from that list.
                        for (index in 0 until state.listOfImages.size) {
                            MediaItemRow(
                                model = state.listOfImages[index],
                                onDeleteClick = MediaSelectionCallback(viewmodel, state)
                            )
                        }

                    }

                }

            } else {
                // Here the click sits on the whole row rather than on the icon, so tapping the
                // hint text also requests the permission.
                Row(
                    modifier = modifier.clickable(onClick = EmptyCameraPermissionRequest(
                        launcher
                    )),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Same look as the icon in the filled branch, but not clickable itself.
                    Icon(
                        painter = painterResource(R.drawable.ic_plus),
                        contentDescription = null, modifier = modifier
                            .clip(RoundedCornerShape(12.dp))
                            .background(
                                colorResource(
                                    R.color.grey_E1E1E1
                                ),
                                RectangleShape
                            )
                            .size(30.dp)
                            .padding(10.dp)
                    )

                    // weight(1f) gives the hint whatever width is left after the 30 dp icon, and
                    // the 21 dp start padding separates the two.
                    CommonTextViewSize14(
                        modifier = modifier
                            .weight(1f)
                            .padding(start = 21.dp),
                        text = "Upload any images/videos (Up to 10 files)\n" +
                                "File type: JPG, PNG, MP4, HEIF (max. size 5 MB)",
                        textAlign = TextAlign.Start,
                        fontWeight = FontWeight.W500,
                        color = colorResource(R.color.grey_BBBBBB),
                        fontFamily = GilroySemiFont
                    )
                }
            }
        }
    }


}
