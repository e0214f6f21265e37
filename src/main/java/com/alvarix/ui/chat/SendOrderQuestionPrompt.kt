/*
 * Waits a second, asks the user to describe the issue with any media, then a second later adds an
 * empty message.
 */
package com.alvarix.ui.chat

import com.alvarix.viewmodel.ChatViewmodel
import kotlinx.coroutines.delay

internal suspend fun sendOrderQuestionPrompt(viewmodel: ChatViewmodel) {
    delay(1000)
    viewmodel.addStaticOrderMessage("Sure, could you describe your issue to us in a bit more detail? Include any images/videos you may have.",0,1)
    delay(1000)
    viewmodel.addStaticOrderMessage("",-1,0)
}
