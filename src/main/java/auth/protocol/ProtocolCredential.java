/*
 * Immutable SafeParcelable pairing a PublicKeyCredentialType with a COSEAlgorithmIdentifier. The
 * constructor accepts the wire forms, a type string and an integer COSE code, and converts both,
 * so neither field is null once construction succeeds. equals and hashCode use only these two
 * fields.
 */
package auth.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import creator.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.fido.fido2.api.common.COSEAlgorithmIdentifier;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialType;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Arrays;

public final class ProtocolCredential extends AbstractSafeParcelable {
   public static final Parcelable.Creator<ProtocolCredential> CREATOR;
   public final PublicKeyCredentialType type;
   public final COSEAlgorithmIdentifier algorithm;

   static {
      CREATOR = new ParcelCreator(15);
   }

   /**
    * The type is parsed first, and when it fails the algorithm code is never examined. Either
    * failure surfaces as an IllegalArgumentException wrapping the library exception; for example,
    * an unrecognised COSE code throws from fromCoseValue and is rethrown that way.
    */
   public ProtocolCredential(String type, int algorithm) {
      Preconditions.checkNotNull(type);

      try {
         this.type = PublicKeyCredentialType.fromString(type);

         try {
            this.algorithm = COSEAlgorithmIdentifier.fromCoseValue(algorithm);
         } catch (COSEAlgorithmIdentifier.UnsupportedAlgorithmIdentifierException invalidCode) {
            throw new IllegalArgumentException(invalidCode);
         }
      } catch (PublicKeyCredentialType.UnsupportedPublicKeyCredTypeException invalidType) {
         throw new IllegalArgumentException(invalidType);
      }
   }

   @Override
   public boolean equals(Object other) {
      boolean isCredential = other instanceof ProtocolCredential;
      boolean result = false;
      if (isCredential) {
         ProtocolCredential that = (ProtocolCredential)other;
         // Both fields are non-null after construction, so equals can be called on them directly.
         if (this.type.equals(that.type) && this.algorithm.equals(that.algorithm)) {
            result = true;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      return Arrays.hashCode(new Object[]{this.type, this.algorithm});
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      // type goes out as text and algorithm as its code, the same kinds of value the constructor
      // takes.
      SafeParcelWriter.writeString(parcel, 2, this.type.toString(), false);
      SafeParcelWriter.writeIntegerObject(parcel, 3, this.algorithm.toCoseValue(), false);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }
}
