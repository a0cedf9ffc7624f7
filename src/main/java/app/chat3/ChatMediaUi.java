/*
 * Represents a chat attachment for the UI. It registers with ChatEventBaseUi under the attachment
 * id, the fixed attachment type, the media status and its author, keeping both neighbour flags. It
 * stores the file's name, URL, size, MIME type, thumbnail, local URI, attachment status and
 * unfurling flag. matchesEvent narrows the inherited check by also requiring another ChatMediaUi
 * with the same attachment status, while equals, hashCode and toString work over the fourteen own
 * fields.
 */
package app.chat3;

import android.net.Uri;

import com.melvinia.beacon.internal.data.remote.chat.ChatAttachmentStatus;
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus;
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType;

import hashing.HashHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ChatMediaUi extends ChatEventBaseUi {
    public final AuthorUi attachmentAuthorUi;
    public final String attachmentId;
    public final boolean attachmentIsNextMessageFromSameAuthor;
    public final boolean attachmentIsPreviousMessageFromSameAuthor;
    public final ChatAttachmentStatus attachmentStatus;
    /**
     * Separate from attachmentId, which becomes the base id; it is not null-checked, and equals
     * compares it with areEqual, so two nulls match.
     */
    public final String eventId;
    public final boolean isFromUnfurling;
    public final Uri localUri;
    public final ChatEventStatus mediaStatus;
    public final String mime;
    public final String name;
    /**
     * Compared with != in equals and folded into hashCode as its two 32-bit halves XORed together.
     */
    public final long size;
    public final String thumbnailUrl;
    public final String url;

    public ChatMediaUi(String attachmentId,
            String eventId,
            ChatEventStatus mediaStatus,
            AuthorUi attachmentAuthorUi,
            String name,
            String url,
            long size,
            String mime,
            String thumbnailUrl,
            boolean attachmentIsPreviousMessageFromSameAuthor,
            boolean attachmentIsNextMessageFromSameAuthor,
            Uri localUri,
            ChatAttachmentStatus attachmentStatus,
            boolean isFromUnfurling) {
        // Flags 16 lacks bit 64, so the next-author flag passes through unchanged and
        // isUpdatingTypingMessage is false; a null attachmentId or mediaStatus is rejected here,
        // reported as id or status, before this constructor's own checks run.
        super(attachmentId, ChatEventType.attachment, mediaStatus, attachmentAuthorUi, attachmentIsPreviousMessageFromSameAuthor, attachmentIsNextMessageFromSameAuthor, 16);
        Intrinsics.checkNotNullParameter(attachmentId, "attachmentId");
        Intrinsics.checkNotNullParameter(url, "url");
        // Only url and attachmentStatus are checked here; the remaining object arguments are not
        // checked.
        Intrinsics.checkNotNullParameter(attachmentStatus, "attachmentStatus");
        this.attachmentId = attachmentId;
        this.eventId = eventId;
        this.mediaStatus = mediaStatus;
        this.attachmentAuthorUi = attachmentAuthorUi;
        this.name = name;
        this.url = url;
        this.size = size;
        this.mime = mime;
        this.thumbnailUrl = thumbnailUrl;
        this.attachmentIsPreviousMessageFromSameAuthor = attachmentIsPreviousMessageFromSameAuthor;
        this.attachmentIsNextMessageFromSameAuthor = attachmentIsNextMessageFromSameAuthor;
        this.localUri = localUri;
        this.attachmentStatus = attachmentStatus;
        this.isFromUnfurling = isFromUnfurling;
    }

    @Override
    public final boolean matchesEvent(ChatEventBaseUi chatEventBaseUi) {
        // The inherited check runs first, so its author precondition applies; a ChatEventUi or
        // ChatUnfurledMediaUi with the same id and status still fails here because it is not a
        // ChatMediaUi.
        if (super.matchesEvent(chatEventBaseUi) && (chatEventBaseUi instanceof ChatMediaUi) && this.attachmentStatus == ((ChatMediaUi) chatEventBaseUi).attachmentStatus) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatMediaUi)) {
            return false;
        }
        ChatMediaUi chatMediaUi = (ChatMediaUi) obj;
        // Compares every own field: mediaStatus and attachmentStatus by reference, size and the
        // booleans by value, and the rest with areEqual, so nulls match nulls.
        if (!Intrinsics.areEqual(this.attachmentId, chatMediaUi.attachmentId) || !Intrinsics.areEqual(this.eventId, chatMediaUi.eventId) || this.mediaStatus != chatMediaUi.mediaStatus || !Intrinsics.areEqual(this.attachmentAuthorUi, chatMediaUi.attachmentAuthorUi) || !Intrinsics.areEqual(this.name, chatMediaUi.name) || !Intrinsics.areEqual(this.url, chatMediaUi.url) || this.size != chatMediaUi.size || !Intrinsics.areEqual(this.mime, chatMediaUi.mime) || !Intrinsics.areEqual(this.thumbnailUrl, chatMediaUi.thumbnailUrl) || this.attachmentIsPreviousMessageFromSameAuthor != chatMediaUi.attachmentIsPreviousMessageFromSameAuthor || this.attachmentIsNextMessageFromSameAuthor != chatMediaUi.attachmentIsNextMessageFromSameAuthor || !Intrinsics.areEqual(this.localUri, chatMediaUi.localUri) || this.attachmentStatus != chatMediaUi.attachmentStatus || this.isFromUnfurling != chatMediaUi.isFromUnfurling) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts the fold in equals order (attachmentId, eventId, mediaStatus, author, then name),
        // with 31 as the factor throughout.
        int nameHash = HashHelper.addHash(this.name, (this.attachmentAuthorUi.hashCode() + ((this.mediaStatus.hashCode() + HashHelper.addHash(this.eventId, this.attachmentId.hashCode() * 31, 31)) * 31)) * 31, 31);
        int urlHash = HashHelper.addHash(this.url, nameHash, 31);
        long size = this.size;
        // (int)(size ^ size >>> 32) mixes the high half into the low half; for example, size
        // 4294967296 (1 << 32) gives (1 << 32 | 1), which casts to the int 1.
        int mimeHash = HashHelper.addHash(this.mime, (urlHash + (int) (size ^ size >>> 32)) * 31, 31);
        String thumbnailUrl = this.thumbnailUrl;
        int thumbnailUrlHash = (mimeHash + (thumbnailUrl == null ? 0 : thumbnailUrl.hashCode())) * 31;
        int previousAuthorHash = (thumbnailUrlHash + (this.attachmentIsPreviousMessageFromSameAuthor ? 1 : 0)) * 31;
        int nextAuthorHash = (previousAuthorHash + (this.attachmentIsNextMessageFromSameAuthor ? 1 : 0)) * 31;
        Uri uri = this.localUri;
        int localUriHash = (nextAuthorHash + (uri != null ? uri.hashCode() : 0)) * 31;
        // attachmentStatus is folded in second to last and isFromUnfurling last, so flipping only
        // isFromUnfurling changes the hash by exactly 1.
        return (this.attachmentStatus.hashCode() + localUriHash) * 31 + (this.isFromUnfurling ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ChatMediaUi(attachmentId=");
        sb.append(this.attachmentId);
        sb.append(", eventId=");
        sb.append(this.eventId);
        sb.append(", mediaStatus=");
        sb.append(this.mediaStatus);
        sb.append(", attachmentAuthorUi=");
        sb.append(this.attachmentAuthorUi);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", size=");
        sb.append(this.size);
        sb.append(", mime=");
        sb.append(this.mime);
        // The label reads thumbnail_url although the field is thumbnailUrl, so anything parsing
        // this output must match the label as written.
        sb.append(", thumbnail_url=");
        sb.append(this.thumbnailUrl);
        sb.append(", attachmentIsPreviousMessageFromSameAuthor=");
        sb.append(this.attachmentIsPreviousMessageFromSameAuthor);
        sb.append(", attachmentIsNextMessageFromSameAuthor=");
        sb.append(this.attachmentIsNextMessageFromSameAuthor);
        sb.append(", localUri=");
        sb.append(this.localUri);
        sb.append(", attachmentStatus=");
        sb.append(this.attachmentStatus);
        sb.append(", isFromUnfurling=");
        sb.append(this.isFromUnfurling);
        sb.append(")");
        return sb.toString();
    }
}
