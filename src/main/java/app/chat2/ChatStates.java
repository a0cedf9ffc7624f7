/*
 * Decides whether a list of chat events has hit the media limit. It filters the list to
 * ChatMediaUi items, counts the ones that qualify and maps the count to a ChatLimitState constant.
 */
package app.chat2;

import app.chat3.ChatMediaUi;
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ChatStates {

    /** Counts received or sent media events that are not hidden; 20 or more reaches the limit. */
    public static ChatLimitState getLimitState(List chatEvents) {
        // A null list throws here, before any counting starts.
        Intrinsics.checkNotNullParameter(chatEvents, "chatEvents");
        ArrayList countedMedia = new ArrayList();
        // Items of any other type are dropped here, so an empty list, or one with no ChatMediaUi
        // items, gives a count of 0 and BELOW_LIMIT.
        for (Object obj : CollectionsKt.filterIsInstance(chatEvents, ChatMediaUi.class)) {
            ChatMediaUi chatMediaUi = (ChatMediaUi) obj;
            if ((chatMediaUi.status == ChatEventStatus.RECEIVED || chatMediaUi.status == ChatEventStatus.SENT) && !chatMediaUi.isFromUnfurling) {
                countedMedia.add(obj);
            }
        }
        // The bound is inclusive: 19 qualifying items give BELOW_LIMIT and 20 give LIMIT_REACHED.
        return countedMedia.size() >= 20 ? ChatLimitState.LIMIT_REACHED : ChatLimitState.BELOW_LIMIT;
    }
}
