/*
 * Drives the chat part of the run in three steps, which Start calls in order. screens works
 * ChatActivity through Robolectric from an open with CHAT to the ended view; run calls the chat
 * use cases straight from the Koin graph; pushes feeds push payloads to BeaconPush and acts on the
 * notifications they post. All three talk to the ChatServer and RealtimeServer that Start
 * configured, with agent 7 registered online there. Each step starts a chat of its own and reads
 * the newest one back with chat.lastChat().
 */
package com.quamezo.billed

import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.core.app.NotificationCompat
import app.chat.ChatEventRepository
import app.chat.ChatStatePreferences
import app.chat2.ChatMessageSender
import app.chat2.ChatStartCoordinator
import app.chat2.EndChatUseCase
import app.chat2.TypingIndicatorSender
import app.reflect.KoinHelper
import chatstate.ChatStateManager
import com.melvinia.beacon.BeaconPush
import com.melvinia.beacon.internal.data.local.db.ChatEventDao
import com.melvinia.beacon.internal.presentation.push.receiver.ReplyReceiver
import com.melvinia.beacon.internal.data.realtime.ChatEventSynchronizerService
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.stub.ChatServer
import com.melvinia.beacon.stub.RealtimeServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import android.view.View
import app.chat4.EndChatDialogFragment
import chat.rating.ChatRatingPresenter
import com.melvinia.beacon.internal.presentation.ui.chat.ChatActivity
import com.melvinia.beacon.ui.R
import io.flutter.plugin.common.BinaryMessenger
import org.robolectric.Robolectric
import unnamed.HSBeaconSettings
import unnamed.MessagingOption

/**
 * The start's live chat: the chat's use cases as the chat screen calls them, from the SDK's graph,
 * against the chat and realtime stand-ins, with an agent acting through the realtime server.
 * Prints each step.
 */
internal object ChatExample {
    /**
     * Looked up on each use rather than kept, so it always reads the graph KoinHelper returns at
     * that moment.
     */
    private val koin get() = KoinHelper.getKoin()

    /**
     * Unlike Start.waitFor, this only sleeps and never runs the main looper, so it suits
     * conditions that background threads bring about. After 10 seconds it returns without failing,
     * and the caller carries on.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    /**
     * Takes the first emission of the store's flow, which holds the events with their authors as
     * they stand now.
     */
    private fun events() = runBlocking { koin.get<ChatEventDao>().observeChatEventsWithAuthor().first() }

    private fun printEvents() = events().forEach {
        println("    ${it.event.type} by ${it.author?.displayName ?: "-"}: ${it.event.body} [${it.event.status}]")
    }

    @JvmStatic
    fun run(chat: ChatServer, realtime: RealtimeServer) = runBlocking {
        val state: ChatStateManager = koin.get()
        // Starting the chat creates it on the server, and the server's newest chat gives the ids
        // of the channels to watch.
        koin.get<ChatStartCoordinator>().startChat()
        val started = chat.lastChat()
        println("Chat started: ${started.id} on the server, state ${state.state}")

        koin.get<ChatEventSynchronizerService>().start()
        // One subscriber on each of the chat's private and presence channels shows that the
        // synchronizer is listening before the agent acts through the realtime server.
        waitFor { realtime.subscribers(started.privateChannel()) == 1 && realtime.subscribers(started.presenceChannel()) == 1 }
        val sender: ChatMessageSender = koin.get()
        sender.sendMessage("Hello, my invoice total is wrong.", ChatEventStatus.TO_UPLOAD)
        println("  sent a message; the store:")
        printEvents()

        // Agent 7 is the one Start registered online. The join should add a connection line to the
        // store, and the wait looks for that line by its body.
        chat.agentJoins(started.id, 7)
        waitFor { events().any { it.event.body == "Connected to Ana Agent" } }
        chat.agentReplies(started.id, "Hi, I can help with that.")
        waitFor { events().any { it.event.body == "Hi, I can help with that." } }
        println("  the agent joined and replied; state ${state.state}; the store:")
        printEvents()

        koin.get<TypingIndicatorSender>().sendTypingStatus(true)
        // The typing status goes out as a client event on the presence channel, where the realtime
        // server records it.
        waitFor { realtime.clientEvents.any { it.channel == started.presenceChannel() } }
        println("  the user's typing on the realtime server: ${realtime.clientEvents}")

        // While refuseMessages is set, the server refuses the message, so exactly one FAILED event
        // must be stored or single() throws.
        chat.refuseMessages = true
        sender.sendMessage("It shows $1,300 instead of $1,200.", ChatEventStatus.TO_UPLOAD)
        val failed = koin.get<ChatEventDao>().loadChatEventsByStatus(ChatEventStatus.FAILED).single()
        println("  refused by the server: ${failed.body} [${failed.status}]")
        chat.refuseMessages = false
        // Resent by id once the refusal is lifted, so the server's list should then hold the
        // failed message too.
        koin.get<ChatEventRepository>().sendStoredEvent(failed.id)
        println("  resent; the server's messages: ${chat.lastChat().events.map { it["body"] }}")

        koin.get<EndChatUseCase>().endChat()
        println("  ended: the server's chat ended at ${chat.lastChat().endedAt}, state ${state.state}")
        // Stopped at the end so the synchronizer's subscriptions do not outlive this step.
        koin.get<ChatEventSynchronizerService>().stop()
    }

    /** The help desk's notifications (the timer's stays beside them). */
    private fun shown(context: Context) = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        .filter { it.channelId.startsWith("com.melvinia.beacon") }

    private fun printShown(context: Context) {
        val all = shown(context)
        if (all.isEmpty()) println("    (no notification)")
        all.forEach { notification ->
            val style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification)
            // extractMessagingStyleFromNotification yields null for a notification without a
            // messaging style, so its messages print as null.
            val messages = style?.messages?.map { "${it.person?.name}: ${it.text}" }
            println("    [${notification.channelId}] $messages actions ${notification.actions.map { it.title }}")
        }
    }

    /**
     * The data of an agent-reply push for the given chat. The event id is built from the body, so
     * "Glad to help" gives "e-Glad to help", and each reply with a new body is a new event.
     */
    private fun reply(chatId: String, body: String) = mapOf(
        "twi_action" to "BEACON_CHAT_AGENT_REPLY", "twi_title" to "Ana Agent", "twi_body" to body,
        "chatId" to chatId, "eventId" to "e-$body", "agentDisplayName" to "Ana Agent",
    )

    private fun send(context: Context, action: Notification.Action, reply: String? = null) {
        val fillIn = Intent()
        // Only an action with remote inputs gets the typed text. The mark-as-read action has none,
        // so its fill-in intent stays empty.
        action.remoteInputs?.let {
            RemoteInput.addResultsToIntent(it, fillIn, Bundle().apply { putCharSequence(ReplyReceiver.KEY_REPLY, reply) })
        }
        action.actionIntent.send(context, 0, fillIn)
        // Idles the main looper so the receiver the pending intent targets runs before the caller
        // looks at the notifications.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Pushes as the host's messaging service hands them to the SDK, during a new chat; prints each notification. */
    @JvmStatic
    fun pushes(context: Context, chat: ChatServer) = runBlocking {
        koin.get<ChatStartCoordinator>().startChat()
        // The pushes carry the id of the chat just started, read from the chat state the SDK
        // keeps.
        val chatId = koin.get<ChatStatePreferences>().chatId
        println("Pushes, during chat $chatId:")
        // join waits for the job that onMessageReceived returns, so the notification is posted
        // before printShown reads it.
        BeaconPush.onMessageReceived(context, reply(chatId, "Hello, how can I help?")).join()
        println("  an agent's reply:")
        printShown(context)
        BeaconPush.onMessageReceived(context, reply(chatId, "Are you still there?")).join()
        println("  a second one appends:")
        printShown(context)
        // single() requires the two replies to share one notification, and the reply action is the
        // one that takes remote input.
        send(context, shown(context).single().actions.first { it.remoteInputs != null }, "Yes, thanks!")
        // The reply counts as done once the notification is gone and the server's chat holds an
        // event.
        waitFor { shown(context).isEmpty() && chat.lastChat().events.isNotEmpty() }
        println("  replied from the notification; the server's chat: ${chat.lastChat().events.map { it["body"] }}")
        printShown(context)
        BeaconPush.onMessageReceived(context, reply(chatId, "Glad to help")).join()
        // Found by its semantic action, because the mark-as-read action takes no text.
        send(context, shown(context).single().actions.first { it.semanticAction == Notification.Action.SEMANTIC_ACTION_MARK_AS_READ })
        println("  another reply, marked as read:")
        printShown(context)
        // A push whose action is not an agent reply, printed to show which notifications it
        // leaves.
        BeaconPush.onMessageReceived(context, mapOf("twi_action" to "SOMETHING_ELSE", "chatId" to chatId, "twi_body" to "x")).join()
        println("  a push with an unknown action:")
        printShown(context)
    }

    /** The header's MotionLayout moves as it draws: draws frames for half a second, as a screen would. */
    private fun settle(screen: ChatActivity) {
        // Twenty-five rounds of 20 ms advance the looper clock by 500 ms in all. The matching real
        // sleeps let background work keep pace.
        val bitmap = android.graphics.Bitmap.createBitmap(320, 480, android.graphics.Bitmap.Config.ARGB_8888)
        repeat(25) {
            screen.binding.chatMotionLayout.draw(android.graphics.Canvas(bitmap))
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** The chat screen as open with CHAT starts it: a message, the agent, reopened from its notification, the end-chat sheet, the rating sent, the end that X closes. */
    @JvmStatic
    fun screens(app: Context, messenger: BinaryMessenger, settings: HSBeaconSettings, chat: ChatServer, realtime: RealtimeServer) {
        // As when the chat is the first help-desk screen: no home has stored the team yet.
        koin.get<app.storage.BeaconPreferences>().setAgents(emptyList())
        // Open goes through the channel as the Dart side would send it; the intent it starts is
        // then built into a real activity.
        Start.call(messenger, "open", listOf(settings, MessagingOption.CHAT.raw, null))
        val opened = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(app as android.app.Application).nextStartedActivity).setup()
        var screen = opened.get()
        Start.waitFor { screen.binding.headerAvatars.childCount > 0 }
        settle(screen)
        Start.screen(screen, "chat-agents")
        screen.binding.chatBottomBar.messageInput.setText("Hello, my invoice total is wrong.")
        screen.binding.chatBottomBar.sendButton.performClick()
        // The first message creates the server's chat. The agent acts only once the screen listens
        // on that chat's presence channel.
        Start.waitFor { chat.lastChat()?.events?.isNotEmpty() == true && realtime.subscribers(chat.lastChat().presenceChannel()) == 1 }
        chat.agentJoins(chat.lastChat().id, 7)
        chat.agentReplies(chat.lastChat().id, "Hi, I can help with that.")
        // Waits until the history has at least five rows and the header names the assigned agent.
        Start.waitFor { (screen.binding.chatHistoryRecycler.adapter?.itemCount ?: 0) >= 5 && screen.binding.assignedAgentName.text.isNotEmpty() }
        settle(screen)
        Start.screen(screen, "chat-agent-replied")
        opened.pause().stop() // The person leaves the chat (Home), then taps the notification of the agent's next reply.
        runBlocking { BeaconPush.onMessageReceived(app, reply(chat.lastChat().id, "Are you still there?")).join() }
        // Sending the content intent starts a new ChatActivity, which the next line builds from
        // Robolectric's queue.
        shown(app).single().contentIntent.send()
        screen = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        Start.waitFor { screen.chatViewModel.currentState.assignedAgent != null }
        settle(screen)
        // Counts the connection lines in the store after the screen is reopened.
        println("  reopened from its notification: ${events().count { it.event.body == "Connected to Ana Agent" }} \"Connected to\" line")
        Start.screen(screen, "chat-reopened")
        screen.binding.btnExit.performClick()
        // The exit button opens the end-chat sheet under the tag "endChat", and the wait polls the
        // fragment manager until it is there.
        Start.waitFor { screen.supportFragmentManager.findFragmentByTag("endChat") != null }
        val sheet = screen.supportFragmentManager.findFragmentByTag("endChat") as EndChatDialogFragment
        Start.screen(sheet.dialog!!.window!!.decorView, "chat-end-sheet")
        sheet.dialog!!.findViewById<View>(R.id.endChat)!!.performClick()
        // The no-thanks button shows once the chat has ended and the rating view is up.
        Start.waitFor { screen.binding.btnNoThanks.visibility == View.VISIBLE }
        println("  ended from the sheet: the server's chat ended at ${chat.lastChat().endedAt}")
        settle(screen)
        Start.screen(screen, "chat-rating")
        // A face, then a comment typed into the field (it has focus): past the limit, then sent.
        screen.binding.positiveRating.performClick()
        screen.binding.ratingFeedbackReadOnly.performClick()
        settle(screen)
        screen.binding.ratingFeedbackEditMode.performClick()
        screen.binding.ratingFeedbackEditMode.setText("Quick and kind, thanks.")
        settle(screen)
        Start.screen(screen, "chat-rating-comment")
        // The phrase is 16 characters long, so 32 copies make a 512-character comment; the count
        // and Submit state for it are printed below.
        screen.binding.ratingFeedbackEditMode.setText("Quick and kind. ".repeat(32))
        settle(screen)
        println("  a comment past the limit: count ${screen.binding.ratingFeedbackCharCount.text} shown ${screen.binding.ratingFeedbackCharCount.isShown}, Submit on ${screen.binding.btnDone.isEnabled}")
        Start.screen(screen, "chat-rating-count")
        // Set back to a short comment before sending. Focus is read first, so the print shows
        // whether the field still had it when Submit was tapped.
        screen.binding.ratingFeedbackEditMode.setText("Quick and kind, thanks.")
        val focused = screen.binding.ratingFeedbackEditMode.isFocused
        screen.binding.btnDone.performClick()
        Start.waitFor { chat.lastChat().rating != null }
        settle(screen)
        println("  sent with the comment focused ($focused): ${chat.lastChat().rating} '${chat.lastChat().ratingComments}', rating-sent state ${screen.binding.chatMotionLayout.currentState == ChatRatingPresenter.STATE_RATE_ON_RATING_SENT}")
        Start.screen(screen, "chat-rating-sent")
        screen.binding.ratingConfirmation.ratingConfirmationButton.performClick()
        Start.waitFor { screen.binding.chatEndedView.visibility == View.VISIBLE }
        settle(screen)
        Start.screen(screen, "chat-ended")
        screen.binding.btnExit.performClick()
        Start.waitFor { screen.isFinishing }
        println("  X on the ended view closes the screen: ${screen.isFinishing}")
        // The chat screens finish their ended chat's clean-up now, as a device's looper would at once.
        repeat(20) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
    }
}
