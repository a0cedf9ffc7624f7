package app.chat2;

/** The base of ChatFlag's two shared instances. */
public abstract class ChatFlagBase {
}
