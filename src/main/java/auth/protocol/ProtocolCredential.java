package auth.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import creator.ParcelCreator;
import org.slf4j.helpers.m_2;
import parcel.ParcelableBase;
import preconditions.ViewFinder;

import java.util.Arrays;

public final class ProtocolCredential extends ParcelableBase {
   public static final Parcelable.Creator<ProtocolCredential> CREATOR;
   public final CredentialType type;
   public final ArticleErrorState protocol;

   static {
      CREATOR = new ParcelCreator(15);
   }

   /**
    * Type is parsed before the code. A rejected type or code comes out as IllegalArgumentException
    * wrapping the parse error.
    */
   public ProtocolCredential(String type, int protocol) {
      ViewFinder.checkNotNull(type);

      try {
         this.type = CredentialType.fromString(type);

         try {
            this.protocol = ArticleErrorState.fromCode(protocol);
         } catch (ArticleLoadingState invalidCode) {
            throw new IllegalArgumentException(invalidCode);
         }
      } catch (CredentialTypeException invalidType) {
         throw new IllegalArgumentException(invalidType);
      }
   }

   @Override
   public boolean equals(Object other) {
      boolean isCredential = other instanceof ProtocolCredential;
      boolean result = false;
      if (isCredential) {
         ProtocolCredential that = (ProtocolCredential)other;
         if (this.type.equals(that.type) && this.protocol.equals(that.protocol)) {
            result = true;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      return Arrays.hashCode(new Object[]{this.type, this.protocol});
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // The value from this first call goes to the last one, so every write must sit between them.
      int header = m_2.K(20293, parcel);
      // type goes out as text and protocol as its code, the same kinds of value the constructor
      // takes.
      m_2.G(parcel, 2, this.type.toString(), false);
      m_2.D(parcel, 3, this.protocol.code.getCode());
      m_2.M(header, parcel);
   }
}
