/*
 * Immutable SafeParcelable holding a ProtocolSupport value parsed from a string, plus an optional
 * label. writeToParcel sends the protocol back as its string form in field 2 and the label in
 * field 3, the same kinds of value the constructor takes.
 */
package auth.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.fido.zzao;

import creator.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Arrays;

public final class SupportedProtocol extends AbstractSafeParcelable {
   public static final Parcelable.Creator<SupportedProtocol> CREATOR;
   public final ProtocolSupport protocol;
   public final String label;

   static {
      new SupportedProtocol(ProtocolSupport.SUPPORTED.toString(), null);
      new SupportedProtocol(ProtocolSupport.NOT_SUPPORTED.toString(), null);
      CREATOR = new ParcelCreator(22);
   }

   /**
    * A null protocol string fails the null check, and a string that ProtocolSupport.fromString
    * rejects becomes an IllegalArgumentException. label may be null.
    */
   public SupportedProtocol(String protocol, String label) {
      Preconditions.checkNotNull(protocol);

      try {
         this.protocol = ProtocolSupport.fromString(protocol);
         this.label = label;
      } catch (ProtocolSupportException invalidProtocol) {
         throw new IllegalArgumentException(invalidProtocol);
      }
   }

   @Override
   public boolean equals(Object other) {
      boolean result = other instanceof SupportedProtocol;
      boolean notEqual = false;
      if (result) {
         SupportedProtocol that = (SupportedProtocol)other;
         result = notEqual;
         if (zzao.zza(this.protocol, that.protocol)) {
            result = notEqual;
            if (zzao.zza(this.label, that.label)) {
               result = true;
            }
         }

         return result;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Hashes the same two fields that equals compares.
      return Arrays.hashCode(new Object[]{this.protocol, this.label});
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      // protocol is never null after construction, so toString needs no guard here.
      SafeParcelWriter.writeString(parcel, 2, this.protocol.toString(), false);
      SafeParcelWriter.writeString(parcel, 3, this.label, false);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }
}
