package app.chat;

/**
 * Hands out the ids of new chat events and uploads; UuidGenerator is the one kind.
 */
public interface ChatUploadSource {
}
