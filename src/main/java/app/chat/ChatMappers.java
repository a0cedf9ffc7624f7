/*
 * Converts chat data between database rows, API objects and UI models. When stored, authors
 * without a remote id get a placeholder id: Long.MAX_VALUE for customers and 1 otherwise.
 * toUserApi maps those two ids back to a null id, so toChatEventApi returns such events without an
 * author. Each method null-checks its object parameters first.
 */
package app.chat;

import com.melvinia.beacon.internal.data.extensions.DateExtensionsKt;
import com.melvinia.beacon.internal.data.local.db.AttachmentDB;
import com.melvinia.beacon.internal.data.local.db.ChatEventDB;
import com.melvinia.beacon.internal.data.local.db.ChatEventDao;
import com.melvinia.beacon.internal.data.local.db.UserDB;
import com.melvinia.beacon.internal.data.remote.chat.AuthorType;
import com.melvinia.beacon.internal.data.remote.chat.ChatAttachmentApi;
import com.melvinia.beacon.internal.data.remote.chat.ChatEventApi;
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus;
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType;
import com.melvinia.beacon.internal.data.remote.chat.ThumbnailUrl;
import com.melvinia.beacon.internal.data.remote.chat.UserApi;

import java.util.ArrayList;

import app.chat3.AuthorUi;
import kotlin.jvm.internal.Intrinsics;

public final class ChatMappers {
	/**
	 * Copies the stored user's fields unchanged, so placeholder ids reach the UI as they are.
	 */
	public static AuthorUi toAuthorUi(UserDB user) {
		Intrinsics.checkNotNullParameter(user, "user");
		return new AuthorUi(user.getId(), user.getType(), user.getDisplayName(), user.getInitials(), user.getPhoto());
	}

	public static ChatEventDB toChatEventDB(ChatEventApi event, ChatEventStatus status) {
		Intrinsics.checkNotNullParameter(event, "event");
		Intrinsics.checkNotNullParameter(status, "status");
		String id = event.getId();
		String body = event.getBody();
		java.time.OffsetDateTime createdAt = DateExtensionsKt.parseToOffsetDateTime(event.getCreatedAt());
		ChatEventType type = event.getType();
		UserApi author = event.getAuthor();
		Long authorId;
		if (author != null) {
			Long remoteId = author.getId();
			long localId;
			if (remoteId != null) {
				localId = remoteId;
			} else {
				// Authors without a remote id get a fixed local id per author type.
				AuthorType authorType = author.getType();
				// A null author type throws NullPointerException here, because an enum switch
				// reads its ordinal.
				switch (authorType) {
					case customer:
						localId = Long.MAX_VALUE;
						break;
					default:
						localId = 1L;
						break;
				}
			}
			authorId = localId;
		} else {
			// An event with no author keeps a null author id rather than a placeholder.
			authorId = null;
		}
		return new ChatEventDB(id, body, createdAt, null, status, type, authorId, false);
	}

	public static ChatEventApi toChatEventApi(ChatEventDao.EventFull eventFull) {
		String nameOrEmpty;
		String urlOrEmpty;
		String mimeOrEmpty;
		long sizeValue;
		Intrinsics.checkNotNullParameter(eventFull, "eventFull");
		ChatEventDB event = eventFull.getEvent();
		String id = event.getId();
		ChatEventType type = event.getType();
		String body = event.getBody();
		// A missing body, file name, URL, MIME type or thumbnail URL becomes an empty string, and
		// a missing size becomes 1.
		if (body == null) {
			body = "";
		}
		String createdAt = DateExtensionsKt.formatToApi(event.getCreatedAt());
		Intrinsics.checkNotNullExpressionValue(createdAt, "formatToApi(...)");
		// Passing true turns a placeholder author into a null author on the event.
		UserApi userApi = toUserApi(eventFull.getAuthor(), true);
		Iterable<AttachmentDB> attachments = eventFull.getAttachments();
		// Capacity is the attachment count when the source is a Collection, otherwise 10.
		ArrayList attachmentApis = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(attachments, 10));
		for (AttachmentDB attachmentDB : attachments) {
			Intrinsics.checkNotNullParameter(attachmentDB, "attachmentDB");
			String attachmentId = attachmentDB.getId();
			String name = attachmentDB.getFileName();
			if (name == null) {
				nameOrEmpty = "";
			} else {
				nameOrEmpty = name;
			}
			String url = attachmentDB.getUrl();
			if (url == null) {
				urlOrEmpty = "";
			} else {
				urlOrEmpty = url;
			}
			Long size = attachmentDB.getSize();
			if (size != null) {
				sizeValue = size.longValue();
			} else {
				sizeValue = 1;
			}
			String mime = attachmentDB.getMimeType();
			if (mime == null) {
				mimeOrEmpty = "";
			} else {
				mimeOrEmpty = mime;
			}
			String thumbnailUrl = attachmentDB.getThumbnailUrl();
			// Only the third ThumbnailUrl field is filled; the local URI and upload status are
			// copied as stored.
			attachmentApis.add(new ChatAttachmentApi(attachmentId, nameOrEmpty, urlOrEmpty, sizeValue, mimeOrEmpty, new ThumbnailUrl(null, null, thumbnailUrl == null ? "" : thumbnailUrl), attachmentDB.getLocalUri(), attachmentDB.getStatus()));
		}
		return new ChatEventApi(id, type, body, createdAt, userApi, attachmentApis, null);
	}

	/**
	 * Example: id 42 gives a UserApi with id 42. Id 1 or Long.MAX_VALUE gives null when
	 * nullForLocalAuthor is true, and otherwise a UserApi whose id is null.
	 */
	public static UserApi toUserApi(UserDB user, boolean nullForLocalAuthor) {
		Intrinsics.checkNotNullParameter(user, "user");
		long id = user.getId();
		Long remoteId;
		// Local placeholder ids are not sent as author ids.
		if (id == Long.MAX_VALUE || id == 1L) {
			remoteId = null;
		} else {
			remoteId = user.getId();
		}
		if (nullForLocalAuthor && remoteId == null) {
			return null;
		}
		return new UserApi(remoteId, user.getType(), user.getDisplayName(), user.getInitials(), user.getPhoto());
	}
}
