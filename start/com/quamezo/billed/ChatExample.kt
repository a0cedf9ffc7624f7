package com.quamezo.billed

import app.chat.ChatEventRepository
import app.chat2.ChatMessageSender
import app.chat2.ChatStartCoordinator
import app.chat2.EndChatUseCase
import app.chat2.TypingIndicatorSender
import app.reflect.KoinHelper
import chatstate.ChatStateManager
import com.melvinia.beacon.internal.data.local.db.ChatEventDao
import com.melvinia.beacon.internal.data.realtime.ChatEventSynchronizerService
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.stub.ChatServer
import com.melvinia.beacon.stub.RealtimeServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The start's live chat: the chat's use cases as the chat screen calls them, from the SDK's graph,
 * against the chat and realtime stand-ins, with an agent acting through the realtime server.
 * Prints each step.
 */
internal object ChatExample {
    private val koin get() = KoinHelper.getKoin()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    private fun events() = runBlocking { koin.get<ChatEventDao>().observeChatEventsWithAuthor().first() }

    private fun printEvents() = events().forEach {
        println("    ${it.event.type} by ${it.author?.displayName ?: "-"}: ${it.event.body} [${it.event.status}]")
    }

    @JvmStatic
    fun run(chat: ChatServer, realtime: RealtimeServer) = runBlocking {
        val state: ChatStateManager = koin.get()
        koin.get<ChatStartCoordinator>().startChat()
        val started = chat.lastChat()
        println("Chat started: ${started.id} on the server, state ${state.state}")

        koin.get<ChatEventSynchronizerService>().start()
        waitFor { realtime.subscribers(started.privateChannel()) == 1 && realtime.subscribers(started.presenceChannel()) == 1 }
        val sender: ChatMessageSender = koin.get()
        sender.sendMessage("Hello, my invoice total is wrong.", ChatEventStatus.TO_UPLOAD)
        println("  sent a message; the store:")
        printEvents()

        chat.agentJoins(started.id, 7)
        waitFor { events().any { it.event.body == "Connected to Ana Agent" } }
        chat.agentReplies(started.id, "Hi, I can help with that.")
        waitFor { events().any { it.event.body == "Hi, I can help with that." } }
        println("  the agent joined and replied; state ${state.state}; the store:")
        printEvents()

        koin.get<TypingIndicatorSender>().sendTypingStatus(true)
        waitFor { realtime.clientEvents.any { it.channel == started.presenceChannel() } }
        println("  the user's typing on the realtime server: ${realtime.clientEvents}")

        chat.refuseMessages = true
        sender.sendMessage("It shows $1,300 instead of $1,200.", ChatEventStatus.TO_UPLOAD)
        val failed = koin.get<ChatEventDao>().loadChatEventsByStatus(ChatEventStatus.FAILED).single()
        println("  refused by the server: ${failed.body} [${failed.status}]")
        chat.refuseMessages = false
        koin.get<ChatEventRepository>().sendStoredEvent(failed.id)
        println("  resent; the server's messages: ${chat.lastChat().events.map { it["body"] }}")

        koin.get<EndChatUseCase>().endChat()
        println("  ended: the server's chat ended at ${chat.lastChat().endedAt}, state ${state.state}")
        koin.get<ChatEventSynchronizerService>().stop()
    }
}
