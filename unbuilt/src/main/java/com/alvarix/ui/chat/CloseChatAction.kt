package com.alvarix.ui.chat

import Z.Y_2

/**
 * Only sets closeChat to true; it is never reset to false here.
 */
fun CloseChatAction(closeChat: Y_2) {
    setCloseChat(closeChat, true)
}
