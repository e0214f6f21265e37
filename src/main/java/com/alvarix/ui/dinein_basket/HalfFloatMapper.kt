/*
 * Maps a value to half of itself, so 300f becomes 150f.
 */
package com.alvarix.ui.dinein_basket

object HalfFloatMapper : (Float) -> Float {
    override fun invoke(it: Float): Float {
        return it * .5f
    }
}
