/*
 * Rebuilds objects from a Parcel, choosing the class by the type number given at construction.
 * createFromParcel and newArray switch on the same numbers, so the two must stay in step. Each
 * case reads fields in the order its writer wrote them, and nested values go through their own
 * CREATOR or through readParcelable or readSerializable. Any type outside 0 to 8 falls to the
 * default case.
 */
package app.chat4;

import android.os.Parcel;
import android.os.Parcelable;

import agents.AgentsData;
import app.chat3.AuthorUi;
import app.chat5.ChatState;
import app.conversation3.ShowMoreItem;
import app.conversation3.ThreadItem;
import app.header.HeaderSavedState;
import app.header.HeaderType;
import chat.rating.RatingTransition;
import app.thread.SelfAuthor;
import app.thread.OtherAuthor;
import app.thread.UnknownAuthor;
import app.thread.ThreadMessage;
import app.thread.Author;

import chat.rating.Rating;
import chat.rating.RatingState;

import com.melvinia.beacon.internal.domain.model.BeaconAttachment;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/** Parcelable creator shared by several classes; {@link #type} selects which one is read. */
public final class ParcelCreator implements Parcelable.Creator {
    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Kind 0: one int, where non-zero means fromBack.
                return new UserClosedChatNotInProgress(parcel.readInt() != 0);
            case 1:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                ChatState chatState = ChatState.valueOf(parcel.readString());
                int eventCount = parcel.readInt();
                ArrayList events = new ArrayList(eventCount);
                for (int i = 0; i != eventCount; i++) {
                    events.add(parcel.readSerializable());
                }
                int agentCount = parcel.readInt();
                ArrayList agents = new ArrayList(agentCount);
                for (int i = 0; i != agentCount; i++) {
                    agents.add(parcel.readSerializable());
                }
                // Same layout as ChatViewState.writeToParcel: status name, two counted lists, the
                // agent, four flag ints, then the reason.
                return new ChatViewState(chatState, events, agents, (AuthorUi) parcel.readSerializable(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, (ChatActionResult) parcel.readParcelable(ChatViewState.class.getClassLoader()));
            case 2:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The rating is preceded by a presence int: 0 means null, and anything else means
                // a name follows for Rating.valueOf.
                return new RatingState(RatingTransition.valueOf(parcel.readString()), (AuthorUi) parcel.readSerializable(), parcel.readInt() == 0 ? null : Rating.valueOf(parcel.readString()), parcel.readString(), parcel.readInt() != 0, parcel.readInt(), parcel.readInt() != 0);
            case 3:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                int itemCount = parcel.readInt();
                ArrayList hiddenItems = new ArrayList(itemCount);
                for (int i = 0; i != itemCount; i++) {
                    // Each hidden item is read inline through ThreadItem.CREATOR, so the count
                    // must match the number of items written.
                    hiddenItems.add(ThreadItem.CREATOR.createFromParcel(parcel));
                }
                return new ShowMoreItem(hiddenItems);
            case 4:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The ThreadMessage is read directly through its CREATOR rather than through
                // readParcelable.
                return new ThreadItem(ThreadMessage.CREATOR.createFromParcel(parcel));
            case 5:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new OtherAuthor(parcel.readString(), parcel.readString(), parcel.readString());
            case 6:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The single int is read and dropped to keep the parcel position in step, and the
                // singleton is returned.
                parcel.readInt();
                return SelfAuthor.INSTANCE;
            case 7:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Same as kind 6, for the unknown author singleton.
                parcel.readInt();
                return UnknownAuthor.INSTANCE;
            case 8:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String id = parcel.readString();
                String body = parcel.readString();
                // The sender is resolved with the class loader of ThreadMessage.
                Author sender = (Author) (Object) parcel.readParcelable(ThreadMessage.class.getClassLoader());
                String createdAt = parcel.readString();
                // Attachments are a count followed by each BeaconAttachment read through its
                // CREATOR; the two trailing ints are flags, where non-zero means true.
                int attachmentCount = parcel.readInt();
                ArrayList attachments = new ArrayList(attachmentCount);
                for (int i = 0; i != attachmentCount; i++) {
                    attachments.add(BeaconAttachment.CREATOR.createFromParcel(parcel));
                }
                return new ThreadMessage(id, body, sender, createdAt, attachments, parcel.readInt() != 0, parcel.readInt() != 0);
            default:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Fallback for every other type: header type by name, two strings, then the agents
                // data and the agent as Serializable.
                return new HeaderSavedState(HeaderType.valueOf(parcel.readString()), parcel.readString(), parcel.readString(), (AgentsData) parcel.readSerializable(), (AuthorUi) parcel.readSerializable());
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Array types mirror the createFromParcel cases number for number, including the default.
        switch (this.type) {
            case 0:
                return new UserClosedChatNotInProgress[size];
            case 1:
                return new ChatViewState[size];
            case 2:
                return new RatingState[size];
            case 3:
                return new ShowMoreItem[size];
            case 4:
                return new ThreadItem[size];
            case 5:
                return new OtherAuthor[size];
            case 6:
                return new SelfAuthor[size];
            case 7:
                return new UnknownAuthor[size];
            case 8:
                return new ThreadMessage[size];
            default:
                return new HeaderSavedState[size];
        }
    }
}
