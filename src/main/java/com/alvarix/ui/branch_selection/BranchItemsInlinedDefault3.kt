/*
 * Maps an index to contentType(items[index]); the index must lie inside the list.
 */
package com.alvarix.ui.branch_selection

import kotlin.jvm.internal.Lambda

class BranchItemsInlinedDefault3(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
