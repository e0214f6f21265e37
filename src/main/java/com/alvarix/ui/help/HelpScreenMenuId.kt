/*
 * Uses each entry's id as its lazy-list key, so ids must be unique.
 */
package com.alvarix.ui.help

import com.alvarix.model.ProfileMenuModel

internal object HelpScreenMenuId : (ProfileMenuModel) -> Int {
    override fun invoke(item: ProfileMenuModel): Int = item.id
}
