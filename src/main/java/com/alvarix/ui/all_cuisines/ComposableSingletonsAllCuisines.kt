/*
 * Two composable lambdas stored as top-level values: a search icon image with no content
 * description, and a row-scoped label that reuses AllCuisinesDoneLabel.
 */
package com.alvarix.ui.all_cuisines

import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import com.alvarix.R

val searchIcon: @androidx.compose.runtime.Composable () -> Unit = {
  Image(
      painter = painterResource(id = R.drawable.ic_search),
      contentDescription = null
  )
}

val doneLabel: @androidx.compose.runtime.Composable (androidx.compose.foundation.layout.RowScope) -> Unit = AllCuisinesDoneLabel
