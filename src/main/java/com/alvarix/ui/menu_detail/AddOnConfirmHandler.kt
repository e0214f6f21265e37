/*
 * Stores a confirmed variant, add-on name and main add-on string into the shared Compose states,
 * then passes the variant and insert flag to ValidateButton; ValidateAndInsertAction gives
 * filterList an instance of it.
 */
package com.alvarix.ui.menu_detail

import android.content.Context
import androidx.compose.runtime.MutableState
import com.alvarix.model.Variant

class AddOnConfirmHandler(
    private val selectedVariantState: MutableState<Variant>,
    private val addonNameState: MutableState<String>,
    private val mainAddonStringState: MutableState<String>,
    private val context: Context,
    private val insertItemToDBState: MutableState<Boolean>,
) : (Variant, String, String) -> Unit {
    override fun invoke(v: Variant, addonName: String, mainAddonString: String) {
        selectedVariantState.value = v
        addonNameState.value = addonName
        mainAddonStringState.value = mainAddonString
        // Called only after all three states are assigned, so they already hold the new values
        // during this call.
        ValidateButton(context, insertItemToDBState, v)

    }

}
