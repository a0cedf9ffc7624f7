/*
 * Immutable SafeParcelable wrapper for one boolean, compared and hashed by that value. For the
 * same boolean it writes exactly the bytes BooleanFlag writes; only its type and CREATOR differ.
 */
package auth.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import creator.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class OptionalFlag extends AbstractSafeParcelable {
   public static final Parcelable.Creator<OptionalFlag> CREATOR;
   public final boolean enabled;

   static {
      CREATOR = new ParcelCreator(8);
   }

   public OptionalFlag(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = other instanceof OptionalFlag;
      boolean notEqual = false;
      if (!result) {
         return false;
      } else {
         OptionalFlag that = (OptionalFlag)other;
         result = notEqual;
         if (this.enabled == that.enabled) {
            result = true;
         }

         return result;
      }
   }

   @Override
   public int hashCode() {
      return Arrays.hashCode(new Object[]{this.enabled});
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      // Hand-packed header: size 4 in the high 16 bits and field id 1 in the low 16 (0x00040001),
      // followed by 1 or 0 for the flag.
      parcel.writeInt(4 << 16 | 1);
      parcel.writeInt(this.enabled ? 1 : 0);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }
}
