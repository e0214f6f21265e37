/*
 * Shows a loading spinner as an item in a lazy list, centred horizontally across the full width.
 * Being an extension on LazyItemScope, it can only be called from inside a lazy list's item
 * content.
 */
package com.alvarix.ui.order_history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.alvarix.R

@Composable
fun LazyItemScope.PreviousOrderListSingleton1() {
    // The 5 dp top padding spaces the spinner from the row above it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 5.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // No progress value is given, so the spinner runs without end. It is 40 dp wide with a 4
        // dp stroke, the arc in the theme's secondary colour and the track in the app's primary
        // colour resource.
        CircularProgressIndicator(
            modifier = Modifier
                .width(40.dp),
            color = MaterialTheme.colorScheme.secondary,
            strokeWidth = 4.dp,
            trackColor = colorResource(id = R.color.primary_color)
        )
    }
}
