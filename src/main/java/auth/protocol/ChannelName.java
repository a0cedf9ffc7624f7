/*
 * Immutable SafeParcelable holding one non-null channel string, written as field 1 and compared by
 * string content. The constructor's null check is what lets equals call channel.equals without its
 * own null guard.
 */
package auth.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import creator.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Arrays;

public final class ChannelName extends AbstractSafeParcelable {
   public static final Parcelable.Creator<ChannelName> CREATOR;
   public final String channel;

   static {
      CREATOR = new ParcelCreator(10);
   }

   public ChannelName(String channel) {
      Preconditions.checkNotNull(channel);
      this.channel = channel;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = other instanceof ChannelName;
      boolean notEqual = false;
      if (!result) {
         return false;
      } else {
         ChannelName that = (ChannelName)other;
         result = notEqual;
         if (this.channel.equals(that.channel)) {
            result = true;
         }

         return result;
      }
   }

   @Override
   public int hashCode() {
      // Hashes a one-element array, so the result is 31 + channel.hashCode() rather than the
      // string hash itself.
      return Arrays.hashCode(new Object[]{this.channel});
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeString(parcel, 1, this.channel, false);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }
}
