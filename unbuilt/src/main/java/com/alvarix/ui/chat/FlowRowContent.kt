/*
 * FlowRow content that shows one FilterList chip per entry in the chat state's question list. A
 * chip's click is routed on the sub-question type. Most types echo the chosen text through
 * sendMessage, fire a ChatUiState event and may launch coroutines in the supplied scope. These
 * coroutines space bot replies about one second apart. The "order_chat_end" type sends no text and
 * only switches chat mode, reloads the static questions or sets closeChat.
 */
package com.alvarix.ui.chat

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.alvarix.model.state.ChatState
import com.alvarix.model.state.ChatUiState
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.viewmodel.ChatViewmodel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class FlowRowContent(
    private val state: ChatState,
    private val viewmodel: ChatViewmodel,
    private val scope: CoroutineScope,
    private val closeChat: MutableState<Boolean>,
) : Function3<FlowRowScope, Composer, Int, Unit> {
    override fun invoke(p1: FlowRowScope, p2: Composer, p3: Int) {
        // If the change-flag test passes and the composer is skipping, the whole group is skipped
        // and no chips are emitted again.
        if ((p3 and 81) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            // The loop index is captured by each chip's click, so the order of listOfQuestions
            // decides which list the "default" type loads.
            for (index in 0 until state.listOfQuestions.size) {
                FilterList(item = state.listOfQuestions[index],
                    isSelected = false, onClick = { subQuestion ->
                        when (subQuestion.type) {
                            "default" -> {
                                viewmodel.onEvent(ChatUiState.OnDefaultQuestion)
                                viewmodel.sendMessage(
                                    toNonNullString(subQuestion.question), null, "0"
                                )
                                // For example, the first chip loads current orders and the second
                                // loads current reservations. Any later index only sends its text.
                                if (index == 0) {
                                    viewmodel.getOrderList(current = true)
                                } else if (index == 1) {
                                    viewmodel.getReservationList(current = true)
                                }
                            }

                            "order_issue" -> {
                                viewmodel.sendMessage(
                                    toNonNullString(subQuestion.question), null, "0"
                                )
                                // The reply runs in the scope, so the click returns at once. The
                                // event on the next line is fired without waiting for that reply.
                                scope.launch { sendOrderIssueReply(viewmodel) }
                                viewmodel.onEvent(ChatUiState.OnDefaultOrderQuestion)
                            }

                            "reservation_issue" -> {
                                viewmodel.sendMessage(
                                    toNonNullString(subQuestion.question), null, "0"
                                )
                                viewmodel.onEvent(ChatUiState.OnDefaultOrderQuestion)
                                // About one second after the echo, the contact message is sent.
                                // Another second later, the order-end questions are added.
                                scope.launch {
                                    delay(1000)
                                    val question = toNonNullString(subQuestion.question)
                                    // Contact phone of the restaurant of the selected reservation
                                    val telephone = state.listOfMessages.firstOrNull {
                                        it.reservationList.isNullOrEmpty().not()
                                    }?.reservationList?.firstOrNull { it.selected }?.restaurant?.contact_phone
                                    // The message embeds the selected question text and the phone
                                    // found above, and it is sent with type 1.
                                    viewmodel.sendMessage(
                                        message = "To " + question + " of your reservation please get in touch with the restaurant. You can find the contact information for the restaurant below:\n\nTelephone: ${
                                            toNonNullString(
                                                telephone
                                            )
                                        }", type = 1
                                    )
                                    delay(1000)
                                    viewmodel.addStaticOrderEndQuestions()
                                }
                            }

                            "order_chat_end" -> {
                                viewmodel.onEvent(ChatUiState.OnDefaultQuestion)
                                // The labels are matched exactly. Any other text still fires
                                // OnDefaultQuestion but does nothing else.
                                if (subQuestion.question == "Support advisor") {
                                    viewmodel.onEvent(ChatUiState.OnVisibleChat)
                                } else if (subQuestion.question == "Help with another issue") {
                                    viewmodel.getStaticQuestions()
                                } else if (subQuestion.question == "Close Chat") {
                                    closeChat.value = true
                                }
                            }

                            else -> {
                                // This is the fallback for every other type. After about one
                                // second, a non-empty answer is sent with the extra argument 1,
                                // and the chips switch to the sub_question list.
                                viewmodel.sendMessage(
                                    toNonNullString(subQuestion.question), null, "0"
                                )
                                scope.launch {
                                    delay(1000)
                                    // A null or empty answer sends nothing more and leaves the
                                    // current question list unchanged.
                                    if (subQuestion.answer.isNullOrEmpty()
                                            .not()
                                    ) {
                                        viewmodel.sendMessage(
                                            toNonNullString(subQuestion.answer), null, "0", 1
                                        )
                                        viewmodel.onEvent(ChatUiState.ONChangeQuestion(subQuestion.sub_question))
                                    }
                                }
                            }
                        }
                    })
            }
        }
    }
}
