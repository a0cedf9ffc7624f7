package app.chat2;

import app.chat.ChatPreferencesSource;
import notification.ChatNotificationPoster;

/**
 * Pairs the preferences source with a logger and has no behaviour of its own.
 */
public final class ChatSession {

    public final ChatPreferencesSource sessionRepository;

    public final ChatNotificationPoster logger;

    public ChatSession(ChatPreferencesSource sessionRepository, ChatNotificationPoster logger) {
        this.sessionRepository = sessionRepository;
        this.logger = logger;
    }
}
