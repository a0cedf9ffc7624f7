package app.chat4;

import action.ViewAction;

/** What the chat screen asks of ChatViewModel (ChatPaused, ChatStarted, SendMessage and the rest); its handleEvent takes each one. */
public abstract class ChatAction implements ViewAction {
}
