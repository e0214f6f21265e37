/*
 * Turns a tap on one of a message's canned questions into a chat exchange. The chosen question is
 * appended with admin 0 and copied into msgText, and callSendMsg is raised with type "0". For an
 * index other than 2, the first sub-question is appended with admin 1; index 2 instead raises
 * callGetOrderApi. The handler then launches a scroll to the end and removes the message held in
 * it.
 */
package com.alvarix.ui.chat

import androidx.compose.runtime.MutableState
import com.alvarix.model.Message
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles clicks on chat messages.
 */
class MessageClickHandler(
    private val messageList: SnapshotStateList<Message>,
    private val scope: CoroutineScope,
    private val it: Message,
    private val msgText: MutableState<String>,
    private val callSendMsg: MutableState<Boolean>,
    private val msgType: MutableState<String>,
    private val callGetOrderApi: MutableState<Boolean>,
    private val scrollState: LazyListState
) {

    fun invoke(model: Message, index: Int) {
        val sub = Message()
        // Throws if question is null or the chosen entry is null, including when questions is
        // null; an index beyond the list also throws.
        val subQuestion = model.question!![0].questions?.get(index)
        sub.message = subQuestion!!.question
        sub.is_attach = 0
        sub.admin = 0
        messageList.add(sub)
        msgText.value = sub.message!!
        callSendMsg.value = true
        msgType.value = "0"
        if (index != 2) {
            val sub1 = Message()
            val subQuestion1 = model.question!![0].questions?.get(index)
            sub1.message = subQuestion1!!.sub_question!![0].question
            sub1.is_attach = 0
            sub1.admin = 1
            messageList.add(sub1)
        } else {
            callGetOrderApi.value = true
        }
        scope.launch { ScrollToEndEffect(scrollState, messageList).run() }
        // remove drops the first element equal to it and leaves the list unchanged when nothing
        // matches.
        messageList.remove(it)
    }
}
