/*
 * Immutable SafeParcelable wrapping one long, compared and hashed by value, with its single field
 * written through a hand-built header.
 */
package auth.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import creator.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class TimestampValue extends AbstractSafeParcelable {
   public static final Parcelable.Creator<TimestampValue> CREATOR;
   public final long timestamp;

   static {
      CREATOR = new ParcelCreator(7);
   }

   public TimestampValue(long timestamp) {
      this.timestamp = timestamp;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = other instanceof TimestampValue;
      boolean notEqual = false;
      if (!result) {
         return false;
      } else {
         TimestampValue that = (TimestampValue)other;
         result = notEqual;
         if (this.timestamp == that.timestamp) {
            result = true;
         }

         return result;
      }
   }

   @Override
   public int hashCode() {
      // Arrays.hashCode boxes the long, so the result is 31 plus Long.hashCode, which folds the
      // high and low 32 bits together.
      return Arrays.hashCode(new Object[]{this.timestamp});
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      // Header with payload size 8 for the long in the high 16 bits and field id 1 in the low 16,
      // giving 0x00080001.
      parcel.writeInt(8 << 16 | 1);
      parcel.writeLong(this.timestamp);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }
}
