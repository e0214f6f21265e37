/*
 * Send-button handler that passes the typed text to the view model. On the first send only, it
 * appends an admin message built from the stored static questions. It then moves the text into
 * msgText, clears the input and resets the message type to "0".
 */
package com.alvarix.ui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.Message
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.viewmodel.ChatViewmodel

internal class SendMessageClickHandler(
    private val viewmodel: ChatViewmodel,
    private val messageList: SnapshotStateList<Message>,
    private val sendMessageInput: MutableState<String>,
    private val staticAdded: MutableState<Boolean>,
    private val msgText: MutableState<String>,
    private val msgType: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        viewmodel.sendMessage(sendMessageInput.value, null, "0")
        // staticAdded guards this block, so the admin follow-up is added at most once for as long
        // as that state lives.
        if (staticAdded.value.not()) {
            val message = Message()
            // This picks the first message whose question list is non-empty. The text of its first
            // question's first sub-question becomes the new message body.
            val filterList = messageList.firstOrNull { it.question.isNullOrEmpty().not() }
            val msg = filterList?.question?.get(0)?.questions?.get(0)?.question
            message.message = toNonNullString(msg)
            message.admin = 1
            message.is_attach = 3
            message.question = filterList?.question
            // The entry just used as the message text is removed, so it is not offered again as a
            // choice.
            message.question?.get(0)?.questions?.removeAt(0)
            messageList.add(message)
            staticAdded.value = true
        }
        // The text is copied before the input is cleared; reversing these two lines would store an
        // empty string.
        msgText.value = sendMessageInput.value
        sendMessageInput.value = ""
        msgType.value = "0"
    }
}
