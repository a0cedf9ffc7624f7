/*
 * Immutable SafeParcelable holding a list of transports, written as a typed list in field 1.
 * equals treats the list as an unordered set, and hashCode hashes a HashSet of it, keeping the two
 * consistent: neither order nor repeated entries affect either method.
 */
package auth.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import creator.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public final class TransportList extends AbstractSafeParcelable {
   public static final Parcelable.Creator<TransportList> CREATOR;
   public final List transports;

   static {
      CREATOR = new ParcelCreator(25);
   }

   /**
    * The list is stored as given, not copied, so later changes to the caller's ArrayList show
    * through this object.
    */
   public TransportList(ArrayList transports) {
      this.transports = transports;
   }

   @Override
   public boolean equals(Object other) {
      boolean isList = other instanceof TransportList;
      boolean notEqual = false;
      if (!isList) {
         return false;
      } else {
         TransportList that = (TransportList)other;
         boolean result;
         // Example: [a, b] and [b, a, a] compare equal because each contains all of the other. Two
         // null lists are equal, while a null on one side alone is not; the case where only this
         // object's list is null leaves through the labelled break.
         lists: {
            List own = this.transports;
            List others = that.transports;
            if (own == null && others == null) {
               result = true;
            } else {
               if (own == null) {
                  break lists;
               }

               result = notEqual;
               if (others == null) {
                  return result;
               }

               result = notEqual;
               if (!own.containsAll(others)) {
                  return result;
               }

               result = notEqual;
               if (!that.transports.containsAll(this.transports)) {
                  return result;
               }

               result = true;
            }

            return result;
         }

         result = false;
         return result;
      }
   }

   @Override
   public int hashCode() {
      return Arrays.hashCode(new Object[]{new HashSet(this.transports)});
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeTypedList(parcel, 1, this.transports, false);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }
}
