/*
 * Immutable SafeParcelable naming an entity by a required id and displayName with an optional
 * iconUrl, written as fields 2 to 4. equals checks the three strings in order and returns false at
 * the first mismatch. hashCode combines the same three strings, so the two methods stay
 * consistent.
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

public final class EntityInfo extends AbstractSafeParcelable {
   public static final Parcelable.Creator<EntityInfo> CREATOR;
   public final String id;
   public final String displayName;
   public final String iconUrl;

   static {
      CREATOR = new ParcelCreator(17);
   }

   /**
    * id and displayName must be non-null. iconUrl may be null, and two entities whose iconUrl is
    * null compare equal on that field through Objects.equal.
    */
   public EntityInfo(String id, String displayName, String iconUrl) {
      Preconditions.checkNotNull(id);
      this.id = id;
      Preconditions.checkNotNull(displayName);
      this.displayName = displayName;
      this.iconUrl = iconUrl;
   }

   @Override
   public boolean equals(Object other) {
      boolean isEntity = other instanceof EntityInfo;
      boolean notEqual = false;
      if (!isEntity) {
         return false;
      } else {
         EntityInfo that = (EntityInfo)other;
         boolean result = notEqual;
         if (Objects.equal(this.id, that.id)) {
            result = notEqual;
            if (Objects.equal(this.displayName, that.displayName)) {
               result = notEqual;
               if (!Objects.equal(this.iconUrl, that.iconUrl)) {
                  return result;
               }

               result = true;
            }
         }

         return result;
      }
   }

   @Override
   public int hashCode() {
      return Arrays.hashCode(new Object[]{this.id, this.displayName, this.iconUrl});
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeString(parcel, 2, this.id, false);
      SafeParcelWriter.writeString(parcel, 3, this.displayName, false);
      // A null iconUrl is omitted from the parcel because mayNull is false.
      SafeParcelWriter.writeString(parcel, 4, this.iconUrl, false);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }
}
