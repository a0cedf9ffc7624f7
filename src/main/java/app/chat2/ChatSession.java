package app.chat2;

import app.chat.ChatPreferencesSource;
import app.logging.ChatLogger;

/**
 * Pairs the preferences source with a logger and has no behaviour of its own.
 */
public final class ChatSession {

    public final ChatPreferencesSource sessionRepository;

    public final ChatLogger logger;

    public ChatSession(ChatPreferencesSource sessionRepository, ChatLogger logger) {
        this.sessionRepository = sessionRepository;
        this.logger = logger;
    }
}
