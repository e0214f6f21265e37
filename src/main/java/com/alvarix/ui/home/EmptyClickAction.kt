package com.alvarix.ui.home

/**
 * Do-nothing lambda used as the `onClick` of the banner cards in
 * [BannerPagerPage].
 */
internal object EmptyClickAction : () -> Unit {
    /**
     * The cards stay clickable and show press feedback, but a click does nothing.
     */
    override fun invoke() = Unit
}
