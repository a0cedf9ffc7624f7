/*
 * Immutable SafeParcelable wrapper for one boolean, equal and hashed by that value alone. Its
 * writeToParcel builds the single field by hand rather than through a SafeParcelWriter helper.
 */
package auth.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import creator.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class BooleanFlag extends AbstractSafeParcelable {
   public static final Parcelable.Creator<BooleanFlag> CREATOR;
   public final boolean flag;

   static {
      CREATOR = new ParcelCreator(23);
   }

   public BooleanFlag(boolean flag) {
      this.flag = flag;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = other instanceof BooleanFlag;
      boolean notEqual = false;
      if (!result) {
         return false;
      } else {
         BooleanFlag that = (BooleanFlag)other;
         result = notEqual;
         if (this.flag == that.flag) {
            result = true;
         }

         return result;
      }
   }

   @Override
   public int hashCode() {
      return Arrays.hashCode(new Object[]{this.flag});
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      // Field header packed into one int: payload size 4 in the high 16 bits and field id 1 in the
      // low 16, giving 0x00040001. The next int carries 1 for true and 0 for false.
      parcel.writeInt(4 << 16 | 1);
      parcel.writeInt(this.flag ? 1 : 0);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }
}
