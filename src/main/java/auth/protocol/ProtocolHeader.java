/*
 * Immutable SafeParcelable with an int count and short major and minor values, compared and hashed
 * on all three. writeToParcel packs each value as a 4-byte int field with a hand-built header.
 */
package auth.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import creator.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class ProtocolHeader extends AbstractSafeParcelable {
   public static final Parcelable.Creator<ProtocolHeader> CREATOR;
   public final int count;
   public final short major;
   public final short minor;

   static {
      CREATOR = new ParcelCreator(27);
   }

   public ProtocolHeader(int count, short major, short minor) {
      this.count = count;
      this.major = major;
      this.minor = minor;
   }

   @Override
   public boolean equals(Object other) {
      boolean isHeader = other instanceof ProtocolHeader;
      boolean result = false;
      if (isHeader) {
         ProtocolHeader that = (ProtocolHeader)other;
         if (this.count == that.count && this.major == that.major && this.minor == that.minor) {
            result = true;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      return Arrays.hashCode(new Object[]{this.count, this.major, this.minor});
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      // Each header int holds size 4 in the high 16 bits and the field id in the low 16:
      // 0x00040001, 0x00040002 and 0x00040003 for count, major and minor.
      parcel.writeInt(4 << 16 | 1);
      parcel.writeInt(this.count);
      parcel.writeInt(4 << 16 | 2);
      // The short widens to int with its sign kept, so a major of -1 goes out as the int -1.
      parcel.writeInt(this.major);
      parcel.writeInt(4 << 16 | 3);
      parcel.writeInt(this.minor);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }
}
