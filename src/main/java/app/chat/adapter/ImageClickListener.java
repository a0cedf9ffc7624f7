/*
 * Handles clicks on a chat image row for a given ChatMediaUi. One listener class serves both the
 * retry and the open action, chosen by the action code passed at construction. It reaches back
 * into its ChatImageViewHolder for the callbacks and the bound image view.
 */
package app.chat.adapter;

import android.view.View;
import android.widget.ImageView;

import app.chat3.ChatMediaUi;

import support.Helpers;

public final class ImageClickListener
        implements View.OnClickListener {
    public final int action;
    public final ChatImageViewHolder owner;
    public final ChatMediaUi event;

    public ImageClickListener(ChatImageViewHolder owner, ChatMediaUi event, int action) {
        this.action = action;
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void onClick(View view) {
        ChatMediaUi event = this.event;
        ChatImageViewHolder owner = this.owner;
        // Action 0 passes the image url and view to the retry callback, any other action opens the event.
        switch (action) {
            case 0:
                Helpers.checkNotNullParameter(owner, "this$0");
                Helpers.checkNotNullParameter(event, "$event");
                // The image view comes from the owner's binding field messageText and is checked
                // for null before the retry callback receives it along with event.url.
                ImageView imageCustomer = (ImageView) owner.binding.messageText;
                Helpers.checkNotNullExpressionValue(imageCustomer, "chatItemImageCustomer");
                owner.onRetry.invoke(event.url, imageCustomer);
                return;
            default:
                Helpers.checkNotNullParameter(owner, "this$0");
                Helpers.checkNotNullParameter(event, "$event");
                owner.onOpen.invoke(event);
                return;
        }
    }
}
