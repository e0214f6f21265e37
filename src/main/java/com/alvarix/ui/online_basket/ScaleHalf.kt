package com.alvarix.ui.online_basket

// Returns half of the given distance.
internal object ScaleHalf : Function1<Float, Float> {
    /**
     * For example, a distance of 200f yields 100f.
     */
    override fun invoke(distance: Float): Float = distance * 0.5f
}
