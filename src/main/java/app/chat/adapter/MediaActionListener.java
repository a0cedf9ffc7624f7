/*
 * Handles clicks on a chat attachment row for a given ChatMediaUi. The action code given at
 * construction selects between a throttled action and a direct retry, and both use state of the
 * owning ChatAttachmentViewHolder.
 */
package app.chat.adapter;

import android.view.View;

import debounce.DebouncedAction;

import app.chat3.ChatMediaUi;

import support.Helpers;

public final class MediaActionListener
implements View.OnClickListener {
    public final int action;
    public final ChatAttachmentViewHolder owner;
    public final ChatMediaUi media;

    public MediaActionListener(
            ChatAttachmentViewHolder owner,
            ChatMediaUi media,
            int action
    ) {
        super();
        this.action = action;
        this.owner = owner;
        this.media = media;
    }

    @Override
    public final void onClick(View view) {
        ChatMediaUi event = media;
        ChatAttachmentViewHolder owner = this.owner;
        // Action 0 goes through the holder's debouncer, any other action calls the retry callback.
        switch (action) {
            case 0:
                Helpers.checkNotNullParameter(owner, "this$0");
                Helpers.checkNotNullParameter(event, "$mediaUi");
                // The owner and media are wrapped in a DebouncedAction and handed to
                // owner.debouncer.runIfElapsed, so every listener on the same holder goes through
                // that holder's single ClickThrottle.
                DebouncedAction runnable = new DebouncedAction(
                        3,
                        owner,
                        event
                );
                owner.debouncer.runIfElapsed(runnable);
                return;
            default:
                Helpers.checkNotNullParameter(owner, "this$0");
                Helpers.checkNotNullParameter(event, "$mediaUi");
                owner.onRetry.invoke(event);
                return;
        }
    }
}
