/*
 * Returns a click handler that raises the addon count by one while below max_quantity. Otherwise
 * it reports an error through the two MutableState values it is given.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.Addon
import com.alvarix.model.ProductAddon

fun IncreaseAddonAction(addonObj:ProductAddon,innerAddon:Addon,
                        listOfAddons:SnapshotStateList<ProductAddon>,
                        addonErrormessage: MutableState<String>,isAddonError:MutableState<Boolean>) = fun() {
    // For example, with max_quantity 3 and selectedQuantity 2, the count rises to 3. The next
    // click then sets the message "You can select maximum 3 addons" and flags the error.
    if (addonObj.selectedQuantity < addonObj.max_quantity) {
        innerAddon.quantity = innerAddon.quantity+1
        val index = listOfAddons.listIterator()
        while (index.hasNext()){
            val value = index.next()
            if (addonObj==value){
                index.set(addonObj.copy(selectedQuantity=addonObj.selectedQuantity+1))
            }
        }
    } else {
        // Neither error state is cleared here, so resetting them falls to the code that reads
        // them.
        addonErrormessage.value = "You can select maximum ${addonObj.max_quantity} addons"
        isAddonError.value = true
    }
}
