package com.alvarix.ui.notification

import com.alvarix.model.ProfileMenuModel

/**
 * Creating data class for MenuList
 * @param menuList its display each menu item
 * @data modifier by copy, equal, toString, hashCode, componentN functions
 */
data class UiState(
    val menuList: List<ProfileMenuModel> = emptyList(),
    val isCallUpdateNotification: Boolean = false
)
