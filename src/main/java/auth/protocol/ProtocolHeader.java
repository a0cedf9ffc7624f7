package auth.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import creator.ParcelCreator;
import org.slf4j.helpers.m_2;
import parcel.ParcelableBase;

import java.util.Arrays;

public final class ProtocolHeader extends ParcelableBase {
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
         // All three numbers must match, the same fields the hash uses.
         if (this.count == that.count && this.major == that.major && this.minor == that.minor) {
            result = true;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      // Worked: count 1, major 2, minor 0 give ((31 + 1) * 31 + 2) * 31 = 30814.
      return Arrays.hashCode(new Object[]{this.count, this.major, this.minor});
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      int header = m_2.K(20293, parcel);
      m_2.O(parcel, 1, 4);
      parcel.writeInt(this.count);
      m_2.O(parcel, 2, 4);
      // major and minor are widened to int, so a major of -1 is written as int -1.
      parcel.writeInt(this.major);
      m_2.O(parcel, 3, 4);
      parcel.writeInt(this.minor);
      m_2.M(header, parcel);
   }
}
