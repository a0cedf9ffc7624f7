package app.chat4;

import action.ViewAction;

/** What the chat screen asks of ChatViewModel; the view model's handleEvent takes each one. */
public abstract class ChatAction implements ViewAction {
}
