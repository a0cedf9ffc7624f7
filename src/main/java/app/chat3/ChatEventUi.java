/*
 * Represents a text chat event for the UI. It passes its id, type, status, author and three flags
 * up to ChatEventBaseUi unchanged and keeps its own event-prefixed copies of them. Alongside these
 * it stores the body, creation time and a line-item flag, which exist only here, and it defines
 * value-based equals, hashCode and toString over its own fields.
 */
package app.chat3;

import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus;
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType;

import hashing.HashHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ChatEventUi extends ChatEventBaseUi {
    public final AuthorUi eventAuthor;
    public final String eventId;
    public final ChatEventStatus eventStatus;
    public final ChatEventType eventType;
    public final boolean eventIsUpdatingTypingMessage;
    public final boolean eventIsPreviousMessageFromSameAuthor;
    public final boolean eventIsNextMessageFromSameAuthor;
    /**
     * Has no counterpart in the base class, so the inherited matchesEvent ignores it, as it
     * ignores body and createdAt.
     */
    public final boolean isPreviousMessageLineItem;
    public final String body;
    public final String createdAt;

    public ChatEventUi(
            String eventId,
            ChatEventType eventType,
            ChatEventStatus eventStatus,
            String body,
            String createdAt,
            boolean eventIsPreviousMessageFromSameAuthor,
            boolean eventIsNextMessageFromSameAuthor,
            boolean isPreviousMessageLineItem,
            AuthorUi eventAuthor,
            boolean eventIsUpdatingTypingMessage) {
        // Calls the seven-argument base constructor, so the typing flag is kept as given rather
        // than forced to false as the flag-based overload does.
        super(eventId, eventType, eventStatus, eventAuthor, eventIsUpdatingTypingMessage, eventIsPreviousMessageFromSameAuthor, eventIsNextMessageFromSameAuthor);
        // A null eventId, eventType or eventStatus is already rejected by the base constructor,
        // whose checks run first and report the names id, type and status.
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        Intrinsics.checkNotNullParameter(eventStatus, "eventStatus");
        this.eventId = eventId;
        this.eventType = eventType;
        this.eventStatus = eventStatus;
        this.body = body;
        this.createdAt = createdAt;
        this.eventIsPreviousMessageFromSameAuthor = eventIsPreviousMessageFromSameAuthor;
        this.eventIsNextMessageFromSameAuthor = eventIsNextMessageFromSameAuthor;
        this.isPreviousMessageLineItem = isPreviousMessageLineItem;
        // May be null here, though the inherited matchesEvent reads its id without a check.
        this.eventAuthor = eventAuthor;
        this.eventIsUpdatingTypingMessage = eventIsUpdatingTypingMessage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatEventUi)) {
            return false;
        }
        ChatEventUi chatEventUi = (ChatEventUi) obj;
        // Compares all ten own fields, by reference for eventType and eventStatus and by value
        // otherwise; the inherited fields need no separate check because they hold the same values
        // as these.
        if (!Intrinsics.areEqual(this.eventId, chatEventUi.eventId) || this.eventType != chatEventUi.eventType || this.eventStatus != chatEventUi.eventStatus || !Intrinsics.areEqual(this.body, chatEventUi.body) || !Intrinsics.areEqual(this.createdAt, chatEventUi.createdAt) || this.eventIsPreviousMessageFromSameAuthor != chatEventUi.eventIsPreviousMessageFromSameAuthor || this.eventIsNextMessageFromSameAuthor != chatEventUi.eventIsNextMessageFromSameAuthor || this.isPreviousMessageLineItem != chatEventUi.isPreviousMessageLineItem || !Intrinsics.areEqual(this.eventAuthor, chatEventUi.eventAuthor) || this.eventIsUpdatingTypingMessage != chatEventUi.eventIsUpdatingTypingMessage) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order as equals, using factor 31; booleans add 1 or 0. The
        // eventType and eventStatus hashes are identity-based, so the result differs between runs.
        // A null eventAuthor hashes to 0, as equals accepts it.
        int idHash = this.eventId.hashCode() * 31;
        int typeHash = this.eventType.hashCode();
        int statusHash = (this.eventStatus.hashCode() + ((typeHash + idHash) * 31)) * 31;
        // body and createdAt are not null-checked in the constructor, so they go through
        // HashHelper.addHash with factor 31 instead of a direct hashCode call.
        int bodyHash = HashHelper.addHash(this.body, statusHash, 31);
        int createdAtHash = HashHelper.addHash(this.createdAt, bodyHash, 31);
        int previousAuthorHash = this.eventIsPreviousMessageFromSameAuthor ? 1 : 0;
        // Continues the fold with the previous flag, next flag, line-item flag, author and typing
        // flag; each true flag adds 1 before the sum is multiplied by 31, and the typing flag is
        // added last, so flipping only that flag changes the result by exactly 1.
        return (this.eventIsUpdatingTypingMessage ? 1 : 0) + (((this.eventAuthor == null ? 0 : this.eventAuthor.hashCode()) + (((this.isPreviousMessageLineItem ? 1 : 0) + (((this.eventIsNextMessageFromSameAuthor ? 1 : 0) + ((previousAuthorHash + createdAtHash) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ChatEventUi(eventId=");
        sb.append(this.eventId);
        sb.append(", eventType=");
        sb.append(this.eventType);
        sb.append(", eventStatus=");
        sb.append(this.eventStatus);
        sb.append(", body=");
        sb.append(this.body);
        sb.append(", createdAt=");
        sb.append(this.createdAt);
        sb.append(", eventIsPreviousMessageFromSameAuthor=");
        sb.append(this.eventIsPreviousMessageFromSameAuthor);
        sb.append(", eventIsNextMessageFromSameAuthor=");
        sb.append(this.eventIsNextMessageFromSameAuthor);
        sb.append(", isPreviousMessageLineItem=");
        sb.append(this.isPreviousMessageLineItem);
        sb.append(", eventAuthor=");
        sb.append(this.eventAuthor);
        sb.append(", eventIsUpdatingATypingMessage=");
        sb.append(this.eventIsUpdatingTypingMessage);
        sb.append(")");
        return sb.toString();
    }
}
