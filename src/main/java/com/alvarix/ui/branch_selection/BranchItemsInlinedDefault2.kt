/*
 * Maps an index to key(items[index]); an index outside the list throws.
 */
package com.alvarix.ui.branch_selection

import kotlin.jvm.internal.Lambda

class BranchItemsInlinedDefault2(private val key: (Any?) -> Any?, private val items: List<Any?>) : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
