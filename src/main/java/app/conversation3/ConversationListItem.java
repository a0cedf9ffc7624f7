/*
 * Parcelable base type for conversation list rows such as ThreadItem and ShowMoreItem.
 */
package app.conversation3;

import android.os.Parcelable;

public abstract class ConversationListItem implements Parcelable {
}
