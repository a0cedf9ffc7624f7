/*
 * Defines the fields shared by the chat item classes that extend it (id, type, status, author, the
 * two neighbour flags and the typing flag) plus a matchesEvent check that subclasses may narrow.
 */
package app.chat3;

import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus;
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public abstract class ChatEventBaseUi implements Serializable {
    public final AuthorUi author;
    public final String id;
    public final boolean isNextMessageFromSameAuthor;
    public final boolean isPreviousMessageFromSameAuthor;
    public final boolean isUpdatingTypingMessage;
    public final ChatEventStatus status;
    public final ChatEventType type;

    // Bit 0x40 of flags forces isNextMessageFromSameAuthor to false.
    public ChatEventBaseUi(String id, ChatEventType type, ChatEventStatus status, AuthorUi author, boolean isPreviousMessageFromSameAuthor, boolean isNextMessageFromSameAuthor, int flags) {
        // This overload always passes false for isUpdatingTypingMessage; for example, flags 16
        // gives 16 & 64 = 0 and keeps the caller's value, while 64 gives a nonzero result and
        // forces false.
        this(id, type, status, author, false, isPreviousMessageFromSameAuthor, (flags & 64) != 0 ? false : isNextMessageFromSameAuthor);
    }

    /**
     * Compares only id, status, author id and the next-message flag, ignoring type, the previous
     * flag and the typing flag; both authors must be non-null, since author.id is read without a
     * check.
     */
    public boolean matchesEvent(ChatEventBaseUi chatEventBaseUi) {
        if (!Intrinsics.areEqual(this.id, chatEventBaseUi.id) || this.status != chatEventBaseUi.status || !Intrinsics.areEqual(this.author.id, chatEventBaseUi.author.id) || chatEventBaseUi.isNextMessageFromSameAuthor != this.isNextMessageFromSameAuthor) {
            return false;
        }
        return true;
    }

    public ChatEventBaseUi(String id, ChatEventType type, ChatEventStatus status, AuthorUi author, boolean isUpdatingTypingMessage, boolean isPreviousMessageFromSameAuthor, boolean isNextMessageFromSameAuthor) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(status, "status");
        this.id = id;
        this.type = type;
        this.status = status;
        this.author = author;
        this.isUpdatingTypingMessage = isUpdatingTypingMessage;
        this.isPreviousMessageFromSameAuthor = isPreviousMessageFromSameAuthor;
        this.isNextMessageFromSameAuthor = isNextMessageFromSameAuthor;
    }
}
