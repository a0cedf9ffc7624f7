/*
 * Parcelable base type; ChatViewState keeps one as its chat-ended reason.
 */
package app.chat4;

import android.os.Parcelable;

public abstract class ChatActionResult implements Parcelable {
}
