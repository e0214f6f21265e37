package com.alvarix.ui.dine_in_history

import o2.PopUpToBuilder

internal object PopUpToInclusiveLambda : (PopUpToBuilder) -> Unit {
    override operator fun invoke(builder: PopUpToBuilder) {
        // Sets the flag to false on every call; no other field changes.
        builder.a = false
    }

}
