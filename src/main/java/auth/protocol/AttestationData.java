/*
 * Immutable SafeParcelable record of a user id byte array with rpName, rpIcon and rpId strings,
 * sent through CREATOR and written back by writeToParcel. The constructor rejects a null userId,
 * rpName or rpId, so only rpIcon may be null. equals and hashCode both read userId by its bytes
 * rather than its identity, so two records built from equal but separate arrays are equal and have
 * equal hashes.
 */
package auth.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import creator.ParcelCreator;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Arrays;

public final class AttestationData extends AbstractSafeParcelable {
   public static final Parcelable.Creator<AttestationData> CREATOR;
   public final byte[] userId;
   public final String rpName;
   public final String rpIcon;
   public final String rpId;

   static {
      CREATOR = new ParcelCreator(19);
   }

   /**
    * The argument order differs from the parcel order: userId comes last here but is written
    * first, as field 2.
    */
   public AttestationData(String rpName, String rpIcon, String rpId, byte[] userId) {
      Preconditions.checkNotNull(userId);
      this.userId = userId;
      Preconditions.checkNotNull(rpName);
      this.rpName = rpName;
      this.rpIcon = rpIcon;
      Preconditions.checkNotNull(rpId);
      this.rpId = rpId;
   }

   @Override
   public boolean equals(Object other) {
      boolean isAttestation = other instanceof AttestationData;
      boolean notEqual = false;
      if (!isAttestation) {
         return false;
      } else {
         AttestationData that = (AttestationData)other;
         boolean result = notEqual;
         // Content comparison; an identity check here would make records built from copied arrays
         // unequal.
         if (Arrays.equals(this.userId, that.userId)) {
            result = notEqual;
            if (Objects.equal(this.rpName, that.rpName)) {
               result = notEqual;
               if (Objects.equal(this.rpIcon, that.rpIcon)) {
                  result = notEqual;
                  if (!Objects.equal(this.rpId, that.rpId)) {
                     return result;
                  }

                  result = true;
               }
            }
         }

         return result;
      }
   }

   @Override
   public int hashCode() {
      // Wrapping the array's content hash keeps hashCode consistent with the Arrays.equals check
      // in equals.
      return Arrays.hashCode(new Object[]{Arrays.hashCode(this.userId), this.rpName, this.rpIcon, this.rpId});
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeByteArray(parcel, 2, this.userId, false);
      SafeParcelWriter.writeString(parcel, 3, this.rpName, false);
      // With mayNull false, a null rpIcon is left out of the parcel entirely rather than written
      // as an empty field.
      SafeParcelWriter.writeString(parcel, 4, this.rpIcon, false);
      SafeParcelWriter.writeString(parcel, 5, this.rpId, false);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }
}
