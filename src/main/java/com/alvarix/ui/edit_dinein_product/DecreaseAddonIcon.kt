/*
 * Draws a 25 dp minus icon. Clicking it runs the handler from DecreaseAddonAction.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.model.Addon
import com.alvarix.model.ProductAddon

@Composable
fun DecreaseAddonIcon(modifier: Modifier,innerAddon:Addon,listOfAddons:SnapshotStateList<ProductAddon>,addonObj:ProductAddon) {
    Icon(
        painter = painterResource(id = R.drawable.ic_circle_minus),
        "",
        modifier.size(25.dp, 25.dp).clickable(onClick = DecreaseAddonAction(innerAddon,listOfAddons,addonObj))
    )
}
