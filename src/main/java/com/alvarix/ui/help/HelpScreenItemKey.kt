/*
 * Turns a per-item key function into a lookup by list index, as lazy lists expect.
 */
package com.alvarix.ui.help

import com.alvarix.model.ProfileMenuModel

internal class HelpScreenItemKey(
    private val key: (ProfileMenuModel) -> Any,
    private val items: List<ProfileMenuModel>
) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(items[i])
}
