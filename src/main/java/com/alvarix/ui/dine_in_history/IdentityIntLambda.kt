/*
 * Returns the given index unchanged as its result.
 */
package com.alvarix.ui.dine_in_history

internal object IdentityIntLambda : (Int) -> Any {
    override operator fun invoke(index: Int): Any = index

}
