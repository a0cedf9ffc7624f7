package app.chat4;

import action.ViewAction;

/** What the chat screen asks of its view model (ChatPaused, ChatStarted, SendMessage and the rest). */
public abstract class ChatAction implements ViewAction {
}
