/*
 * Bundles two click behaviours into one View.OnClickListener, chosen by kind, with three untyped
 * slots whose meaning depends on that kind. For kind 0 the slots hold a two-argument callback, an
 * attachment and a conversation id, and a click passes the attachment and the id to the callback.
 * For any other kind they hold a ClickThrottle, a one-argument action and a view, and a click
 * hands the action to the throttle, which runs it with that view only when runIfElapsed allows.
 */
package app.conversation3;

import android.view.View;

import attachments.ClickThrottle;

import com.melvinia.beacon.internal.domain.model.BeaconAttachment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    // 0: attachment click, otherwise a throttled click action
    public final int kind;
    /**
     * The slots are cast to their per-kind types only inside onClick, so their types are checked
     * when a click happens, not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                Function2 attachmentClick = (Function2) first;
                BeaconAttachment attachment = (BeaconAttachment) second;
                String conversationId = (String) third;
                // Each slot is null-checked before the callback runs, so a null slot throws at
                // click time and the callback is never invoked.
                Intrinsics.checkNotNullParameter(attachmentClick, "$attachmentClick");
                Intrinsics.checkNotNullParameter(attachment, "$attachment");
                Intrinsics.checkNotNullParameter(conversationId, "$conversationId");
                attachmentClick.invoke(attachment, conversationId);
                return;
            default:
                ClickThrottle throttler = (ClickThrottle) first;
                Function1 action = (Function1) second;
                View throttledView = (View) third;
                Intrinsics.checkNotNullParameter(throttler, "$throttler");
                Intrinsics.checkNotNullParameter(action, "$action");
                Intrinsics.checkNotNullParameter(throttledView, "$this_throttledClick");
                // The action gets the clicked view.
                throttler.runIfElapsed(() -> action.invoke(throttledView));
                return;
        }
    }
}
