/*
 * Builds a custom-amount entry row: a numeric text field beside an Add button. Each edit goes
 * through AddTipChangeAction into addTip. Pressing Add runs AddTipButtonAction, which reads addTip
 * and, for an accepted amount, prepends an entry to list, selects it through selectedItem and
 * isSelect, and clears the field. The caller passes in all of this state, and the other actions in
 * this package share it, so this class keeps none of its own.
 */
package com.alvarix.ui.credit

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonNormalTextField
import com.alvarix.utils.MyPreferences
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Implements a composable function that takes a ColumnScope, so an instance can be passed where
 * column content is expected.
 */
class AddAmountCardContent(private val modifier: Modifier, private val addTip: MutableState<String>, private val list: SnapshotStateList<String>, private val preferences: MyPreferences, private val context: Context, private val selectedItem: MutableState<String>, private val isSelect: MutableIntState): @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) =
        Row(
            modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) is the RowScope modifier, so the field's box takes whatever width the
            // padded Add button leaves.
            Box(modifier = modifier.weight(1f), contentAlignment = Alignment.Center){
                // KeyboardType.Number only chooses the on-screen keyboard and does not block other
                // text, so AddTipButtonAction still parses the value and rejects anything that is
                // not a number.
                CommonNormalTextField(
                    label = stringResource(id = R.string.add_amount),
                    value = addTip.value,
                    onValueChange = AddTipChangeAction(
                        addTip
                    ),
                    enabled = true,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
            }
            // A new action object is built on each recomposition, but it holds only references to
            // the same shared state, so it acts on current values.
            AppThemeButton(
                onClick = AddTipButtonAction(
                    list,
                    preferences,
                    context,
                    addTip,
                    selectedItem,
                    isSelect
                ),
                text = "Add",
                contentPadding = PaddingValues(horizontal = 28.dp, vertical = 4.dp)
            )
        }


}
