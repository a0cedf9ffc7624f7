/*
 * Maps each ChatEventType ordinal to a fixed case number so a switch can branch on small ints.
 */
package app.chat.adapter;

import com.melvinia.beacon.internal.data.remote.chat.ChatEventType;

/** The case number of each event type in ChatAdapter.getItemViewType. */
final class ChatEventTypeSwitchMap {
    /**
     * Sized by the enum's value count; any type not set below stays 0.
     */
    static final int[] $SwitchMap$com$melvinia$beacon$internal$data$remote$chat$ChatEventType =
            new int[ChatEventType.values().length];

    static {
        int[] map = $SwitchMap$com$melvinia$beacon$internal$data$remote$chat$ChatEventType;
        // Indexed by ordinal, so moving constants in the enum needs no change here; attachment
        // maps to 4 wherever it sits.
        map[ChatEventType.message.ordinal()] = 1;
        map[ChatEventType.lineItem.ordinal()] = 2;
        map[ChatEventType.isTypingMessage.ordinal()] = 3;
        map[ChatEventType.attachment.ordinal()] = 4;
        map[ChatEventType.unfurledMedia.ordinal()] = 5;
    }

    private ChatEventTypeSwitchMap() {
    }
}
