/*
 * Renders the menu-upload section of a card: a "Menu (Optional)" header, then either a lone plus
 * button when no files are attached or one row per attached file with an Edit link. Every tap only
 * writes to state handed in by the caller. The plus button and the "Add another file" row raise
 * showImagePickerDialog, while Edit stores the row's index and raises showMenuEditDialog. The file
 * list is read from menuMultipleFiles on each recomposition, so whoever updates that state changes
 * what is shown here. invoke must run inside a ColumnScope, because the root column weights and
 * aligns itself within it.
 */
package com.alvarix.ui.become_partner

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.mateBlack
import java.io.File

/**
 * Each MutableState is shared with the caller, so writes here are seen by anything else reading
 * the same state; the single modifier is reused on the root column, the header row, both header
 * texts and the add row and its label, so whatever it carries applies to each of them.
 */
internal class LogoAndMenuCardContent(
    private val modifier: Modifier,
    private val showImagePickerDialog: MutableState<Boolean>,
    private val menuMultipleFiles: MutableState<List<File>>,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<String, List<Uri>>,
    private val clickType: MutableIntState,
    private val editingFileIndex: MutableState<Int?>,
    private val showMenuEditDialog: MutableState<Boolean>
) {
    /**
     * Declared as an operator so an instance can be called like a composable function; the card's
     * ColumnScope is passed in explicitly because this class is not itself a ColumnScope receiver.
     */
    @Composable
    operator fun invoke(
        cardScope: ColumnScope
    ) {

        // weight and align are ColumnScope extensions, hence the with(cardScope); weight(1f) lets
        // this column take the card's leftover height instead of wrapping its content.
        Column(
            modifier = with(cardScope) { modifier.weight(1f).align(Alignment.CenterHorizontally) },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = modifier.padding(top = 24.dp, bottom = 10.dp)
            ) {
                CommonTextViewSize16(
                    modifier = modifier,
                    text = "Menu",
                    fontWeight = FontWeight.SemiBold,
                )
                // The leading space separates this text from "Menu" since both sit side by side in
                // one Row; FontWeight(600) is the same weight as SemiBold.
                CommonTextViewSize16(
                    modifier = modifier,
                    text = " (Optional)",
                    fontWeight = FontWeight(600),
                    color = colorResource(R.color.grey_8F8F8A),

                    )
            }

            // Built from a fresh Modifier rather than the passed one, so the caller's modifier
            // does not affect the file list area.
            Column(
                modifier = Modifier.fillMaxSize().padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (menuMultipleFiles.value.isNotEmpty()) {
                    // Files appear in list order, and each row's index is the position later used
                    // to identify which file to edit; with three files the indices are 0, 1 and 2.
                    menuMultipleFiles.value.forEachIndexed { index, file ->
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 30.dp)
                                .padding(vertical = 6.dp)
                                .background(colorResource(R.color.grey_E8E8E8), RoundedCornerShape(24.dp))
                                .padding(16.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        )
                        {
                            // weight(1f) gives the name all the width the Edit link does not need,
                            // and a single line with ellipsis keeps long names from pushing the
                            // link off the row.
                            CommonTextViewSize14(
                                modifier = Modifier.weight(1f, fill = true),
                                text = file.name,
                                fontSize = 12.sp,
                                overflow = TextOverflow.Ellipsis,
                                textAlign = TextAlign.Start,
                                maxLines = 1
                            )


                            CommonTextViewSize14(
                                modifier = Modifier
                                    .clickable {
                                        // The tapped position goes into both clickType and
                                        // editingFileIndex in the same click handler, before the
                                        // dialog flag is raised, so the next recomposition sees
                                        // the index and the open dialog together.
                                        clickType.intValue = index
                                        editingFileIndex.value = index
                                        showMenuEditDialog.value = true
                                    }
                                    .padding(start = 8.dp),
                                text = "Edit",
                                fontSize = 10.sp,
                                textDecoration = TextDecoration.Underline,
                                color = colorResource(id = R.color.primary_color)
                            )
                        }
                    }
                    // Inside the full-size column this spacer absorbs the free height, pushing the
                    // add row to the bottom below the file rows.
                    Spacer(modifier = Modifier.weight(1f, fill = true))
                    // Offer another upload while fewer than three files are attached
                    if (menuMultipleFiles.value.size in 1..2) {
                        // The whole row is the tap target. Example: with two files the size is 2
                        // and the row shows; once a third is added the size 3 falls outside 1..2
                        // and the row disappears.
                        Row(
                            modifier = modifier
                                .fillMaxWidth()
                                .padding(horizontal = 30.dp)
                                .clickable {
                                    showImagePickerDialog.value = true
                                },
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_plus),
                                contentDescription = null,
                                tint = mateBlack
                            )
                            CommonTextViewSize14(
                                modifier = modifier.padding(horizontal = 16.dp),
                                text = "Add another file",
                                fontSize = 12.sp,
                                fontWeight = FontWeight(500),
                                overflow = TextOverflow.Ellipsis,
                                textAlign = TextAlign.Start,
                                maxLines = 1
                            )

                        }
                    }
                } else {
                    // Empty list: only a plus button is shown, and it raises the same picker flag
                    // as the add row, so both lead to the same dialog.
                    OutlinedButton(
                        onClick = {
                            showImagePickerDialog.value = true
                        },
                        colors = ButtonDefaults.outlinedButtonColors(
                            containerColor = mateBlack.copy(alpha = 0.1f)
                        ),
                        contentPadding = PaddingValues(horizontal = 16.dp)
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_plus),
                            contentDescription = null,
                            tint = mateBlack
                        )
                    }
                }
            }
        }
    }
}
