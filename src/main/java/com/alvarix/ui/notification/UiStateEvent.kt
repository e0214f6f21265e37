package com.alvarix.ui.notification

import com.alvarix.model.FAQ
import com.alvarix.model.ProfileMenuModel

/**
 * Creating sealed class for UiStateEvent
 * @onSaveList event for saving the list
 * @param OnCheckMainSwitch main switch checked state for a menu item
 * @param onCheckChangeListener check change of an item within a menu item
 */
sealed class UiStateEvent {
    object OnSaveList : UiStateEvent()
    /**
     * Pairs the new switch state with the menu item it applies to.
     */
    data class OnCheckMainSwitch(val isCheck: Boolean, val menuModel: ProfileMenuModel) : UiStateEvent()
    /**
     * Names the FAQ entry toggled inside the given menu item.
     */
    data class OnCheckChangeListener(val menuModel: ProfileMenuModel, val faqModel: FAQ) : UiStateEvent()
}
