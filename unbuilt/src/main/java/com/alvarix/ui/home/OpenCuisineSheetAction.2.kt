package com.alvarix.ui.home

import Z.Y_2

class OpenCuisineSheetAction(
    private val showCuisineSheetDelegate: Y_2<Boolean>,
) : () -> Unit {
    /**
     * This only raises the flag. The launch and set actions clear it.
     */
    override fun invoke() {
        showCuisineSheetDelegate.setShowCuisineSheet(true)
    }

}
