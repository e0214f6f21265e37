/*
 * Builds the chat's lazy list: one header item, then one row per message in state.listOfMessages.
 * For each message it builds a set of callbacks, some from helper functions and some defined here
 * against the view model, and passes them with the message to ChatItemRow. Bot follow-ups are
 * posted in coroutines on the given scope after one-second delays, so they appear after the user's
 * own message.
 */
package com.alvarix.ui.chat

import G.A_2
import H.LazyListScope
import H.items
import Z.MutableState
import Z.remember
import android.net.Uri
import com.alvarix.viewmodel.ChatViewmodel
import m0.Modifier
import nb.CoroutineScope
import nb.delay
import nb.launch

private class ChatMessagesListContent(
    private val state: com.alvarix.model.state.ChatState,
    private val columnScope: A_2,
    private val modifier: Modifier,
    private val showOrderIssueDialog: MutableState<Boolean>,
    private val messageList: k0.q_2,
    private val scope: CoroutineScope,
    private val msgText: MutableState<String>,
    private val callSendMsg: MutableState<Boolean>,
    private val msgType: MutableState<String>,
    private val callGetOrderApi: MutableState<Boolean>,
    private val scrollState: H.G_2,
    private val viewmodel: ChatViewmodel,
    private val callGetOrderQuestionApi: MutableState<Boolean>,
    private val context: android.content.Context
) : kotlin.jvm.functions.Function1<LazyListScope, Unit> {
    /**
     * Called with the lazy column's list scope; the header is added before the messages, so it
     * always sits at the top of the list.
     */
    override operator fun invoke(`$this$LazyColumn`: LazyListScope) {
        `$this$LazyColumn`.item {
            ChatListHeader(
                columnScope, modifier
            )
        }
        `$this$LazyColumn`.items(state.listOfMessages) { msg ->
            val sendMessage0 = chatItemSendActions(
                messageList, scope, msg, msgText,
                callSendMsg, msgType, callGetOrderApi, scrollState
            )
            val askOrderQuestion1 = chatItemOrderQuestionActions(
                viewmodel, callGetOrderQuestionApi
            )
            val addSelectedOrder2 = chatItemViewModelActionsA(viewmodel)
            val sendSelectedOrderIssue3 = chatItemViewModelActionsB(viewmodel)
            // Keyed on the dialog state, so the same dismiss callback is kept across
            // recompositions until that state object changes.
            val addStaticOrderEndQuestions4 = remember(showOrderIssueDialog) {
                orderIssueDialogDismiss(showOrderIssueDialog)
            }
            // The index is read after sendMessage returns; for example, with 5 messages in the
            // list it updates index 4 with null.
            val sendOrderIssue5: (
                String
            )->Unit = {
                viewmodel.sendMessage(it)
                viewmodel.updateMessage(state.listOfMessages.size-1,null)
                scope.launch {
                    // The thank-you text and the empty message with -2 are added together after
                    // one pause, unlike the submit path, which pauses between its two steps.
                    delay(1000)
                    viewmodel.addStaticOrderMessage("Thanks for adding your message, please click submit once you’re happy with the details of the issue. Your issue will be analysed by us and we’ll get in touch with the restaurant. You can view the status of your issue on the help with an order page.",0,1)
                    viewmodel.addStaticOrderMessage("",-2,0)
                }
            }
            // Echoes "Submit" as the user's message, then adds the confirmation after one second
            // and the closing questions a second later, about two seconds in all.
            val submitOrderIssue6 = {
                viewmodel.sendMessage("Submit")
                scope.launch {
                    delay(1000)
                    viewmodel.addStaticOrderMessage("Great, your issue has been submitted. Please wait while we resolve the issue. You will receive a notification on the outcome. Alternatively you can check the status of your issue on the help with an order page.",0,1)
                    delay(1000)
                    viewmodel.addStaticOrderEndQuestions()
                }
            }
            // Only the first file is copied and any others are ignored; an empty list makes it[0]
            // throw IndexOutOfBoundsException.
            val sendOrderIssue7: (
                List<com.alvarix.model.FileModel>
            )->Unit = {
                val file = it[0]
                val fileUri = file.fileUri
                val uri = Uri.parse(fileUri)
                copyUriToFile(context, uri)
            }
            ChatItemRow(
                Modifier, msg,
                sendMessage0,askOrderQuestion1,
                addSelectedOrder2,sendSelectedOrderIssue3,
                addStaticOrderEndQuestions4,sendOrderIssue5,submitOrderIssue6,sendOrderIssue7
            )
        }
    }
}
