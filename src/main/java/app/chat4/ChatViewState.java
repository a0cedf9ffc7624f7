/*
 * Immutable snapshot of the chat screen: status, event and agent lists, the assigned agent, four
 * flags and an optional chat-ended reason. It is parcelled field by field, with list elements and
 * the agent as Serializable and the reason as a Parcelable, and CREATOR reads the same order back.
 * copy$default builds changed copies from an existing snapshot and a bit mask. equals, hashCode
 * and toString cover the nine constructor fields but not the derived hasChatEndedReason.
 */
package app.chat4;

import android.os.Parcel;
import android.os.Parcelable;

import app.chat3.AuthorUi;
import app.chat5.ChatState;
import util.SdkInitializer;

import state.ViewState;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChatViewState extends ViewState implements Parcelable {
    public static final Parcelable.Creator<ChatViewState> CREATOR = new Parcelable.Creator<ChatViewState>() {
        // ParcelCreator kind 1, written out here as the shared creator can't build yet.
        @Override
        public ChatViewState createFromParcel(Parcel parcel) {
            // Reads must follow writeToParcel's order exactly; an unknown status name makes
            // ChatState.valueOf throw IllegalArgumentException.
            ChatState chatState = ChatState.valueOf(parcel.readString());
            ArrayList events = new ArrayList();
            // Counts down from the written size, so a size of 0 yields an empty list.
            for (int i = parcel.readInt(); i > 0; i--) {
                events.add(parcel.readSerializable());
            }
            ArrayList agents = new ArrayList();
            for (int i = parcel.readInt(); i > 0; i--) {
                agents.add(parcel.readSerializable());
            }
            // The four ints are read in constructor order (enableAttachments, isCreatingChat,
            // emailRequired, isRatingChat), and any non-zero int means true.
            return new ChatViewState(chatState, events, agents, (AuthorUi) parcel.readSerializable(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, (ChatActionResult) parcel.readParcelable(ChatViewState.class.getClassLoader()));
        }

        @Override
        public ChatViewState[] newArray(int size) {
            return new ChatViewState[size];
        }
    };
    /**
     * Starting snapshot: INITIAL status, empty lists, no assigned agent, all flags false and no
     * ended reason, so hasChatEndedReason is false.
     */
    public static final ChatViewState initial;
    /**
     * Raw list; each element must be Serializable, or the cast in writeToParcel throws
     * ClassCastException.
     */
    public final List agents;
    public final AuthorUi assignedAgent;
    public final ChatActionResult chatEndedReason;
    public final ChatState status;
    public final boolean emailRequired;
    public final boolean enableAttachments;
    public final List events;
    public final boolean isCreatingChat;
    public final boolean isRatingChat;
    /**
     * Derived from chatEndedReason in the constructor; it is never parcelled and is recomputed
     * when a parcel is read.
     */
    public final boolean hasChatEndedReason;

    static {
        initial = new ChatViewState(ChatState.INITIAL, kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList(), null, false, false, false, false, null);
    }

    /**
     * Only status, events and agents are null-checked; assignedAgent and chatEndedReason may be
     * null.
     */
    public ChatViewState(ChatState status, List events, List agents, AuthorUi assignedAgent, boolean enableAttachments, boolean isCreatingChat, boolean emailRequired, boolean isRatingChat, ChatActionResult chatEndedReason) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(events, "events");
        Intrinsics.checkNotNullParameter(agents, "agents");
        this.status = status;
        this.events = events;
        this.agents = agents;
        this.assignedAgent = assignedAgent;
        this.enableAttachments = enableAttachments;
        this.isCreatingChat = isCreatingChat;
        this.emailRequired = emailRequired;
        this.isRatingChat = isRatingChat;
        this.chatEndedReason = chatEndedReason;
        this.hasChatEndedReason = chatEndedReason != null;
    }

    /**
     * Copies the given state. Set bits in {@code mask} keep the source's value for the matching field;
     * the state update is always taken from the argument.
     */
    public static ChatViewState copy$default(ChatViewState chatViewState, ChatState status, List events, List agents, AuthorUi assignedAgent, boolean enableAttachments, boolean isCreatingChat, boolean emailRequired, boolean isRatingChat, ChatActionResult chatEndedReason, int mask) {
        // Example: mask 6 (2 | 4) keeps the source's events and agents and takes every other field
        // from the arguments.
        List newEvents = (mask & 2) != 0 ? chatViewState.events : events;
        List newAgents = (mask & 4) != 0 ? chatViewState.agents : agents;
        AuthorUi newAssignedAgent = (mask & 8) != 0 ? chatViewState.assignedAgent : assignedAgent;
        boolean newEnableAttachments = (mask & 16) != 0 ? chatViewState.enableAttachments : enableAttachments;
        boolean newIsCreatingChat = (mask & 32) != 0 ? chatViewState.isCreatingChat : isCreatingChat;
        boolean newEmailRequired = (mask & 64) != 0 ? chatViewState.emailRequired : emailRequired;
        boolean newIsRatingChat = (mask & 128) != 0 ? chatViewState.isRatingChat : isRatingChat;
        ChatActionResult newChatEndedReason = (mask & 256) != 0 ? chatViewState.chatEndedReason : chatEndedReason;
        // Checks run on the chosen values, so a null events argument passes when bit 2 supplies
        // the source list.
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(newEvents, "events");
        Intrinsics.checkNotNullParameter(newAgents, "agents");
        return new ChatViewState(status, newEvents, newAgents, newAssignedAgent, newEnableAttachments, newIsCreatingChat, newEmailRequired, newIsRatingChat, newChatEndedReason);
    }

    /** A rating is pending: the chat ended and the rating panel shows. */
    public final boolean isAwaitingRating() {
        return this.isRatingChat;
    }

    /** The chat ended, so its ended reason is set. */
    public final boolean isChatEnded() {
        return this.hasChatEndedReason;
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
        if (!(obj instanceof ChatViewState)) {
            return false;
        }
        ChatViewState chatViewState = (ChatViewState) obj;
        // hasChatEndedReason is left out because it follows from chatEndedReason, which is
        // compared.
        return this.status == chatViewState.status && Intrinsics.areEqual(this.events, chatViewState.events) && Intrinsics.areEqual(this.agents, chatViewState.agents) && Intrinsics.areEqual(this.assignedAgent, chatViewState.assignedAgent) && this.enableAttachments == chatViewState.enableAttachments && this.isCreatingChat == chatViewState.isCreatingChat && this.emailRequired == chatViewState.emailRequired && this.isRatingChat == chatViewState.isRatingChat && Intrinsics.areEqual(this.chatEndedReason, chatViewState.chatEndedReason);
    }

    @Override
    public final int hashCode() {
        // Folds status, events and agents through SdkInitializer.combineHash, then adds each
        // remaining field and multiplies by 31; booleans add 1 or 0 and nulls add 0.
        int g = SdkInitializer.combineHash(this.agents, SdkInitializer.combineHash(this.events, this.status.hashCode() * 31, 31), 31);
        AuthorUi authorUi = this.assignedAgent;
        int hashCode = (g + (authorUi == null ? 0 : authorUi.hashCode())) * 31;
        int i3 = (hashCode + (this.enableAttachments ? 1 : 0)) * 31;
        int i5 = (i3 + (this.isCreatingChat ? 1 : 0)) * 31;
        int i7 = (i5 + (this.emailRequired ? 1 : 0)) * 31;
        int i8 = (i7 + (this.isRatingChat ? 1 : 0)) * 31;
        ChatActionResult chatActionResult = this.chatEndedReason;
        return i8 + (chatActionResult == null ? 0 : chatActionResult.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ChatViewState(status=");
        sb.append(this.status);
        sb.append(", events=");
        sb.append(this.events);
        sb.append(", agents=");
        sb.append(this.agents);
        sb.append(", assignedAgent=");
        sb.append(this.assignedAgent);
        sb.append(", enableAttachments=");
        sb.append(this.enableAttachments);
        sb.append(", isCreatingChat=");
        sb.append(this.isCreatingChat);
        sb.append(", emailRequired=");
        sb.append(this.emailRequired);
        sb.append(", isRatingChat=");
        sb.append(this.isRatingChat);
        sb.append(", chatEndedReason=");
        sb.append(this.chatEndedReason);
        sb.append(')');
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Status is written by enum name and read back with valueOf.
        out.writeString(this.status.name());
        List list = this.events;
        // Each list is written as a size followed by its elements, and CREATOR reads the same
        // count back.
        out.writeInt(list.size());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            out.writeSerializable((Serializable) it.next());
        }
        List list2 = this.agents;
        out.writeInt(list2.size());
        Iterator it2 = list2.iterator();
        while (it2.hasNext()) {
            out.writeSerializable((Serializable) it2.next());
        }
        out.writeSerializable(this.assignedAgent);
        out.writeInt(this.enableAttachments ? 1 : 0);
        out.writeInt(this.isCreatingChat ? 1 : 0);
        out.writeInt(this.emailRequired ? 1 : 0);
        out.writeInt(this.isRatingChat ? 1 : 0);
        // Written last, matching the final read in CREATOR.
        out.writeParcelable(this.chatEndedReason, flags);
    }
}
