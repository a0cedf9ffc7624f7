/*
 * Holder with two final fields that bundles a ChatStateLoader with a ChatSessionManager so both
 * can be passed as one value.
 */
package app.chat2;

public final class ChatPair {

    public final ChatStateLoader loader;

    public final ChatSessionManager sessionManager;

    public ChatPair(ChatStateLoader loader, ChatSessionManager sessionManager) {
        this.loader = loader;
        this.sessionManager = sessionManager;
    }
}
