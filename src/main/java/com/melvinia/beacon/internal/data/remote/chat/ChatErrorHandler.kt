/*
 * Maps chat failures to outcomes the user sees. Most ChatApiThrowable and IOException cases send
 * the help bot a generic message, taken from a string resource, a config override or a default. A
 * 404 in handleError finishes the chat as ended by the agent. A 401 at chat creation saves
 * MISSING_EMAIL and posts ChatErrorSignal. Other throwables go to the caller's action at creation,
 * are dropped by handleError and are logged by handleChatMissingOrIgnore.
 */
package com.melvinia.beacon.internal.data.remote.chat

import app.chat.ChatStatePreferences
import com.melvinia.beacon.ui.R
import chatstate.ChatErrorSignal
import app.state.ChatState
import chatstate.ChatStateManager
import chatstate.FinishedReason
import chatstate.HelpBot
import logging.LoggerHolder
import java.io.IOException

class ChatErrorHandler(private val chatState: ChatStateManager, private val helpBot: HelpBot) {

    private suspend fun handleGeneralErrorWithHelpBot() {
        val message = helpBot.strings.resolve(
            resId = R.string.hs_beacon_chat_bot_generic_error,
            override = helpBot.strings.config.chatbotGenericErrorMessage,
            default = "Something went wrong sending your message, please try again in a few minutes."
        )

        helpBot.send(message)
    }

    suspend fun handleChatCreationError(
        exception: Throwable,
        unrecoverableErrorAction: (Throwable) -> Unit
    ) {
        when (exception) {
            is ChatApiThrowable -> {
                when {
                    exception.isUnauthorized() -> {
                        (chatState.preferences as ChatStatePreferences)
                            .saveChatState(ChatState.MISSING_EMAIL)

                        chatState.eventBus.post(ChatErrorSignal)
                    }
                    else -> {
                        handleGeneralErrorWithHelpBot()
                    }
                }
            }
            is IOException -> {
                handleGeneralErrorWithHelpBot()
            }
            else -> {
                // Only throwables that are neither ChatApiThrowable nor IOException reach this
                // branch, for example an IllegalStateException.
                unrecoverableErrorAction.invoke(exception)
            }
        }
    }

    suspend fun handleError(exception: Throwable) {
        // Throwables of any other type match no branch, so they are neither reported nor rethrown.
        when (exception) {
            is ChatApiThrowable -> {
                when {
                    exception.isMissing() -> chatState.finish(FinishedReason.AGENT_END_CHAT)
                    else -> handleGeneralErrorWithHelpBot()
                }
            }
            is IOException -> {
                handleGeneralErrorWithHelpBot()
            }
        }
    }

    /**
     * Finishes the chat if [Throwable] is due to a missing chat and
     * returns true. Returns false otherwise.
     */
    fun handleChatMissingOrIgnore(exception: Throwable): Boolean {
        val isChatMissing = exception is ChatApiThrowable && exception.isMissing()
        if (isChatMissing) {
            chatState.finish(FinishedReason.AGENT_END_CHAT)
            return true
        }
        LoggerHolder.e()
        return false
    }
}
