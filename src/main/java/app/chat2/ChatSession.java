package app.chat2;

import app.chat.ChatPreferencesSource;
import notification.ChatNotificationPoster;

/**
 * Pairs the preferences source with the notification poster and has no behaviour of its own.
 */
public final class ChatSession {

    public final ChatPreferencesSource chatPreferences;

    public final ChatNotificationPoster notificationPoster;

    public ChatSession(ChatPreferencesSource chatPreferences, ChatNotificationPoster notificationPoster) {
        this.chatPreferences = chatPreferences;
        this.notificationPoster = notificationPoster;
    }
}
