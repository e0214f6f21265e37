/*
 * Sets popUpTo to be non-inclusive, so the target destination stays on the stack.
 */
package com.alvarix.ui.dine_in_history

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusiveLambda : (PopUpToBuilder) -> Unit {
    override operator fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = false
    }

}
