package app.chat;

import java.util.UUID;

import j6.g_2;

public final class UuidGenerator implements ChatUploadSource {
	/**
	 * Returns a new random version 4 UUID as a 36-character hyphenated string.
	 */
	public final String generateUuid() {
		String randomUUID = UUID.randomUUID().toString();
		g_2.k(randomUUID, "toString(...)");
		return randomUUID;
	}
}
