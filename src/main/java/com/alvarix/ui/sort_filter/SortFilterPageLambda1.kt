/*
 * Draws the Filters heading for the sort and filter list: the filters string resource in the
 * medium-bold Gilroy font, inset 20dp at the sides and 10dp above and below. Being declared on
 * LazyItemScope, it is called from inside a LazyColumn item.
 */
package com.alvarix.ui.sort_filter

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.GilroyMediumBoldFont

@Composable
internal fun LazyItemScope.filtersHeader() {
    CommonTextViewSize16(
        text = stringResource(id = R.string.filters),
        fontFamily = GilroyMediumBoldFont,
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp)
    )
}
