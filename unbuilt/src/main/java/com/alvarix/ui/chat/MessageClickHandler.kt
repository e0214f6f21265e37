package com.alvarix.ui.chat

import Z.Y_2
import com.alvarix.model.Message
import H.G_2
import k0.q_2
import nb.B_2
import nb.C_2

/**
 * Handles clicks on chat messages.
 */
class MessageClickHandler(
    private val messageList: q_2<Message>,
    private val scope: B_2,
    private val it: Message,
    private val msgText: Y_2,
    private val callSendMsg: Y_2,
    private val msgType: Y_2,
    private val callGetOrderApi: Y_2,
    private val scrollState: G_2
) {

    /**
     * index selects a sub-question of the first question. This throws if question or that entry is
     * null.
     */
    fun invoke(model: Message, index: Int) {
        val sub = Message()
        val subQuestion = model.question!![0].questions?.get(index)
        sub.message = subQuestion!!.question
        sub.is_attach = 0
        sub.admin = 0
        messageList.add(sub)
        setMsgText(msgText, sub.message!!)
        setCallSendMsg(callSendMsg, true)
        setMsgType(msgType, "0")
        // Index 2 gets no admin follow-up and requests the order API instead.
        if (index != 2) {
            val sub1 = Message()
            val subQuestion1 = model.question!![0].questions?.get(index)
            sub1.message = subQuestion1!!.sub_question!![0].question
            sub1.is_attach = 0
            sub1.admin = 1
            messageList.add(sub1)
        } else {
            setCallGetOrderApi(callGetOrderApi, true)
        }
        // The scroll is launched after both adds, so it sees the grown list.
        C_2.y(scope, null, 0, { ScrollToEndEffect(scrollState, messageList).run() }, 3)
        // This removes the constructor's message, not model, and the two may differ.
        messageList.remove(it)
    }
}
