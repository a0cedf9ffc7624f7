/*
 * Keeps chat state and chat id in a private SharedPreferences file. saveChatState writes the
 * ChatState name, getChatId reads the id string, and getSharedPreferences exposes the same
 * instance.
 */
package app.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvinia.beacon.internal.data.extensions.SharedPreferencesExtensionsKt;

import app.state.ChatState;
import kotlin.jvm.internal.Intrinsics;

public final class ChatStatePreferences implements ChatPreferencesSource {
	public final SharedPreferences prefs;

	public ChatStatePreferences(Context context) {
		prefs = context.getSharedPreferences("com.melvinia.beacon.chat_prefs", Context.MODE_PRIVATE);
	}

	@Override
	public final void saveChatState(ChatState value) {
		Intrinsics.checkNotNullParameter(value, "value");
		// apply() updates memory at once and writes to disk in the background. Storing name() ties
		// the saved text to the constant's name.
		prefs.edit().putString("com.melvinia.beacon.CHAT_STATE", value.name()).apply();
	}

	public final String getChatId() {
		SharedPreferences prefs = this.prefs;
		Intrinsics.checkNotNullExpressionValue(prefs, "prefs");
		return SharedPreferencesExtensionsKt.getStringOrEmpty(prefs, "com.melvinia.beacon.CHAT_ID");
	}

	@Override
	public final SharedPreferences getSharedPreferences() {
		return prefs;
	}
}
