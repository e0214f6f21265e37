/*
 * Maps a list index to the content type the given function returns for that item.
 */
package com.alvarix.ui.help

import com.alvarix.model.ProfileMenuModel

internal class HelpScreenItemContentType(
    private val contentType: (Any?) -> Nothing?,
    private val items: List<ProfileMenuModel>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
