/*
 * Returns a click handler that lowers innerAddon.quantity by one. It also replaces every list
 * entry equal to addonObj with a copy whose selectedQuantity is one less.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.Addon
import com.alvarix.model.ProductAddon

fun DecreaseAddonAction(innerAddon:Addon,listOfAddons:SnapshotStateList<ProductAddon>,addonObj:ProductAddon)= fun() {
    innerAddon.quantity = innerAddon.quantity-1
    val index = listOfAddons.listIterator()
    while (index.hasNext()){
        val value = index.next()
        // Matching uses equality with addonObj as captured, and the copy is built from addonObj
        // rather than from the matched entry.
        if (addonObj==value){
            index.set(addonObj.copy(selectedQuantity=addonObj.selectedQuantity-1))
        }
    }
}
