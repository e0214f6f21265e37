/*
 * Function object that ignores its argument and always returns null.
 */
package com.alvarix.ui.branch_selection

import kotlin.jvm.internal.Lambda

object BranchItemsInlinedDefault1 : Lambda<Nothing?>(1), (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null
}
