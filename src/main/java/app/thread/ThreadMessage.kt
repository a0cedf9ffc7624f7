/*
 * Describes a conversation row and its author, and flattens a row into an Android Parcel and back.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order: id,
 * body, an author tag with its strings, createdAt, attachments, then the two flags.
 */
package app.thread

import android.os.Parcel
import android.os.Parcelable
import com.melvinia.beacon.internal.domain.model.BeaconAttachment

/** Who wrote a thread. */
sealed class Author

/** The customer using the app. */
object SelfAuthor : Author()

/** A member of the support team. */
data class OtherAuthor(val initials: String?, val name: String?, val image: String?) : Author()

/** A thread with no author. */
object UnknownAuthor : Author()

/** One row of a conversation: a thread, or one event of a chat transcript. */
data class ThreadMessage(
    @JvmField val id: String,
    @JvmField val body: String,
    @JvmField val author: Author,
    @JvmField val createdAt: String,
    @JvmField val attachments: List<BeaconAttachment>,
    @JvmField val customerViewed: Boolean,
    @JvmField val isFirst: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(body)
        // The author is written as an int tag: 0 for the customer, 1 for a team member followed by
        // three nullable strings, and 2 for no author.
        when (author) {
            is OtherAuthor -> {
                dest.writeInt(1); dest.writeString(author.initials); dest.writeString(author.name); dest.writeString(author.image)
            }
            SelfAuthor -> dest.writeInt(0)
            UnknownAuthor -> dest.writeInt(2)
        }
        dest.writeString(createdAt)
        dest.writeTypedList(attachments)
        // Flags are written as ints, and reading treats only 1 as true.
        dest.writeInt(if (customerViewed) 1 else 0)
        dest.writeInt(if (isFirst) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ThreadMessage> {
            override fun createFromParcel(source: Parcel): ThreadMessage {
                val id = source.readString()!!
                val body = source.readString()!!
                // Any tag other than 0 or 1, such as 2, reads back as UnknownAuthor.
                val author = when (source.readInt()) {
                    1 -> OtherAuthor(source.readString(), source.readString(), source.readString())
                    0 -> SelfAuthor
                    else -> UnknownAuthor
                }
                // Kotlin evaluates these arguments left to right, so the reads happen in the order
                // the values were written.
                return ThreadMessage(
                    id, body, author, source.readString()!!,
                    source.createTypedArrayList(BeaconAttachment.CREATOR)!!,
                    source.readInt() == 1, source.readInt() == 1
                )
            }

            override fun newArray(size: Int): Array<ThreadMessage?> = arrayOfNulls(size)
        }
    }
}
