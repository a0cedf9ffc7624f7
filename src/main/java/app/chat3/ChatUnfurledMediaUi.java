/*
 * Represents a link preview in the chat UI. It registers with ChatEventBaseUi under its own id,
 * the fixed unfurledMedia type, its status and its author, and stores the URL plus the preview's
 * type, title, description, thumbnail, MIME type and HTML. It keeps the inherited matchesEvent
 * unchanged, so two previews match on id, status, author id and the next flag alone, while equals,
 * hashCode and toString cover the ten own fields.
 */
package app.chat3;

import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus;
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType;

import hashing.HashHelper;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilders;

public final class ChatUnfurledMediaUi extends ChatEventBaseUi {
    public final AuthorUi unfurledMediaAuthorUi;
    public final String unfurledMediaId;
    public final ChatEventStatus unfurledMediaStatus;
    public final String description;
    public final String html;
    public final String mime;
    public final String thumbnailUrl;
    public final String title;
    public final String unfurlMediaType;
    public final String url;

    public ChatUnfurledMediaUi(
            String unfurledMediaId,
            ChatEventStatus unfurledMediaStatus,
            AuthorUi unfurledMediaAuthorUi,
            String url,
            String unfurlMediaType,
            String title,
            String description,
            String thumbnailUrl,
            String mime,
            String html) {
        // Resolves to the flag-based constructor: previous is true, the next argument is false
        // (and bit 64 would force false anyway), and the typing flag is false; a null
        // unfurledMediaStatus is rejected here and reported as status.
        super(unfurledMediaId, ChatEventType.unfurledMedia, unfurledMediaStatus, unfurledMediaAuthorUi, true, false, 64);
        Intrinsics.checkNotNullParameter(unfurledMediaId, "unfurledMediaId");
        // Only the id and url are checked; the text fields, MIME type, thumbnail, HTML and author
        // are not.
        Intrinsics.checkNotNullParameter(url, "url");
        this.unfurledMediaId = unfurledMediaId;
        this.unfurledMediaStatus = unfurledMediaStatus;
        this.unfurledMediaAuthorUi = unfurledMediaAuthorUi;
        this.url = url;
        this.unfurlMediaType = unfurlMediaType;
        this.title = title;
        this.description = description;
        this.thumbnailUrl = thumbnailUrl;
        this.mime = mime;
        this.html = html;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatUnfurledMediaUi)) {
            return false;
        }
        ChatUnfurledMediaUi chatUnfurledMediaUi = (ChatUnfurledMediaUi) obj;
        // Compares every own field with areEqual except the status, which is compared by
        // reference; the inherited fields need no check because they are either fixed or copied
        // from these.
        if (!Intrinsics.areEqual(this.unfurledMediaId, chatUnfurledMediaUi.unfurledMediaId) || this.unfurledMediaStatus != chatUnfurledMediaUi.unfurledMediaStatus || !Intrinsics.areEqual(this.unfurledMediaAuthorUi, chatUnfurledMediaUi.unfurledMediaAuthorUi) || !Intrinsics.areEqual(this.url, chatUnfurledMediaUi.url) || !Intrinsics.areEqual(this.unfurlMediaType, chatUnfurledMediaUi.unfurlMediaType) || !Intrinsics.areEqual(this.title, chatUnfurledMediaUi.title) || !Intrinsics.areEqual(this.description, chatUnfurledMediaUi.description) || !Intrinsics.areEqual(this.thumbnailUrl, chatUnfurledMediaUi.thumbnailUrl) || !Intrinsics.areEqual(this.mime, chatUnfurledMediaUi.mime) || !Intrinsics.areEqual(this.html, chatUnfurledMediaUi.html)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in equals order (id, status, author, url, unfurlMediaType, title,
        // description, thumbnailUrl, mime) with factor 31, then adds html.hashCode() once without
        // a further multiplication.
        return this.html.hashCode() + HashHelper.addHash(this.mime, HashHelper.addHash(this.thumbnailUrl, HashHelper.addHash(this.description, HashHelper.addHash(this.title, HashHelper.addHash(this.unfurlMediaType, HashHelper.addHash(this.url, (this.unfurledMediaAuthorUi.hashCode() + ((this.unfurledMediaStatus.hashCode() + (this.unfurledMediaId.hashCode() * 31)) * 31)) * 31, 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ChatUnfurledMediaUi(unfurledMediaId=");
        sb.append(this.unfurledMediaId);
        sb.append(", unfurledMediaStatus=");
        sb.append(this.unfurledMediaStatus);
        sb.append(", unfurledMediaAuthorUi=");
        sb.append(this.unfurledMediaAuthorUi);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", unfurlMediaType=");
        sb.append(this.unfurlMediaType);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", thumbnailUrl=");
        sb.append(this.thumbnailUrl);
        sb.append(", mime=");
        sb.append(this.mime);
        sb.append(", html=");
        return StringBuilders.appendToString(sb, this.html, ")");
    }
}
