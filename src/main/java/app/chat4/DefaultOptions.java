/*
 * Chat action result carrying two display flags: whether to show the email transcript message and
 * whether to show the view-conversation button. It parcels as two ints and is rebuilt by a shared
 * TypedParcelCreator, and equals and hashCode use both flags.
 */
package app.chat4;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultOptions extends ChatActionResult {
    public static final Parcelable.Creator<DefaultOptions> CREATOR = new TypedParcelCreator(28);
    public final boolean showEmailTranscriptMessage;
    public final boolean showViewConversationButton;

    public DefaultOptions(boolean showEmailTranscriptMessage, boolean showViewConversationButton) {
        this.showEmailTranscriptMessage = showEmailTranscriptMessage;
        this.showViewConversationButton = showViewConversationButton;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DefaultOptions)) {
            return false;
        }
        DefaultOptions defaultOptions = (DefaultOptions) obj;
        if (this.showEmailTranscriptMessage != defaultOptions.showEmailTranscriptMessage) {
            return false;
        }
        return this.showViewConversationButton == defaultOptions.showViewConversationButton;
    }

    @Override
    public final int hashCode() {
        // Example: (true, false) hashes to 31, (false, true) to 1 and (true, true) to 32, so each
        // combination is distinct.
        int result = (this.showEmailTranscriptMessage ? 1 : 0) * 31;
        return result + (this.showViewConversationButton ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Prints with the label Default, not the class name.
        StringBuilder sb = new StringBuilder("Default(showEmailTranscriptMessage=");
        sb.append(this.showEmailTranscriptMessage);
        sb.append(", showViewConversationButton=");
        sb.append(this.showViewConversationButton);
        sb.append(')');
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The order matters: the transcript flag comes first, then the button flag, one int each,
        // 1 for true and 0 for false.
        out.writeInt(this.showEmailTranscriptMessage ? 1 : 0);
        out.writeInt(this.showViewConversationButton ? 1 : 0);
    }
}
