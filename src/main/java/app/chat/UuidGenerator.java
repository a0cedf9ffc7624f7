/*
 * Returns a new random UUID on each call, as its 36-character hyphenated string.
 */
package app.chat;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class UuidGenerator implements ChatUploadSource {
	public final String generateUuid() {
		String randomUUID = UUID.randomUUID().toString();
		Intrinsics.checkNotNullExpressionValue(randomUUID, "toString(...)");
		return randomUUID;
	}
}
