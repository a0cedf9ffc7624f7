/*
 * A no-argument callback bound to one attachment holder and one media item, so it can be kept and
 * run later. Invoking it passes that media to the holder's onOpen and returns Unit.
 */
package debounce;

import app.chat.adapter.ChatAttachmentViewHolder;
import app.chat3.ChatMediaUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Kind 3: opens the customer's attachment through the holder's open callback. */
public final class DebouncedAction implements Function0<Unit> {
    public final int kind;
    public final ChatAttachmentViewHolder owner;
    public final ChatMediaUi media;

    public DebouncedAction(int kind, ChatAttachmentViewHolder owner, ChatMediaUi media) {
        this.kind = kind;
        this.owner = owner;
        this.media = media;
    }

    @Override
    public Unit invoke() {
        owner.onOpen.invoke(media);
        return Unit.INSTANCE;
    }
}
