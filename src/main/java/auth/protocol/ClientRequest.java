/*
 * Immutable request record carried as a SafeParcelable: required data bytes and rpId, plus an
 * optional timeout, allowList, priority, protocol version, attachment, extensions and millisecond
 * timestamp. The constructor takes the attachment as a string and parses it into an Attachment,
 * and writeToParcel turns it back into a string. equals and hashCode treat data by content and
 * allowList as an unordered set, and both must keep doing so together.
 */
package auth.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import creator.ParcelCreator;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions;
import com.google.android.gms.fido.fido2.api.common.Attachment;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public final class ClientRequest extends RequestBase {
   public static final Parcelable.Creator<ClientRequest> CREATOR;
   public final byte[] data;
   public final Double timeout;
   public final String rpId;
   public final List allowList;
   public final Integer priority;
   public final SupportedProtocol protocolVersion;
   public final Attachment attachment;
   public final AuthenticationExtensions extensions;
   public final Long timestampMs;

   static {
      CREATOR = new ParcelCreator(16);
   }

   /**
    * data and rpId must be non-null; every other argument may be null, and a null attachment
    * string leaves attachment null.
    */
   public ClientRequest(byte[] data, Double timeout, String rpId, ArrayList allowList, Integer priority, SupportedProtocol protocolVersion, String attachment, AuthenticationExtensions extensions, Long timestampMs) {
      Preconditions.checkNotNull(data);
      this.data = data;
      this.timeout = timeout;
      Preconditions.checkNotNull(rpId);
      this.rpId = rpId;
      this.allowList = allowList;
      this.priority = priority;
      this.protocolVersion = protocolVersion;
      this.timestampMs = timestampMs;
      // A string that Attachment.fromString rejects becomes an IllegalArgumentException, so a
      // malformed attachment makes construction fail.
      if (attachment != null) {
         try {
            this.attachment = Attachment.fromString(attachment);
         } catch (Attachment.UnsupportedAttachmentException invalidAttachment) {
            throw new IllegalArgumentException(invalidAttachment);
         }
      } else {
         this.attachment = null;
      }

      this.extensions = extensions;
   }

   @Override
   public boolean equals(Object other) {
      boolean isRequest = other instanceof ClientRequest;
      boolean result = false;
      if (isRequest) {
         ClientRequest that = (ClientRequest)other;
         if (Arrays.equals(this.data, that.data)) {
            if (!Objects.equal(this.timeout, that.timeout)) {
               return false;
            }

            if (!Objects.equal(this.rpId, that.rpId)) {
               return false;
            }

            // allowList compares as a set: [a, b] equals [b, a], and [a, a, b] equals [a, b]
            // because containsAll ignores counts. Two null lists match; a null on one side only
            // does not.
            List own = this.allowList;
            List others = that.allowList;
            boolean sameLists;
            if (own == null && others == null) {
               sameLists = true;
            } else if (own == null) {
               sameLists = false;
            } else {
               sameLists = others != null && own.containsAll(others) && others.containsAll(own);
            }

            if (!sameLists) {
               return false;
            }

            if (!Objects.equal(this.priority, that.priority)) {
               return false;
            }

            if (!Objects.equal(this.protocolVersion, that.protocolVersion)) {
               return false;
            }

            if (!Objects.equal(this.attachment, that.attachment)) {
               return false;
            }

            if (!Objects.equal(this.extensions, that.extensions)) {
               return false;
            }

            // Every earlier field has matched by this point, so the timestamp alone decides the
            // result.
            if (Objects.equal(this.timestampMs, that.timestampMs)) {
               result = true;
            }
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      // data is hashed first so its content, not the array object, feeds the result; allowList is
      // hashed as a set, as equals compares it.
      Integer dataHash = Arrays.hashCode(this.data);
      AuthenticationExtensions extensions = this.extensions;
      Long timestampMs = this.timestampMs;
      return Arrays.hashCode(new Object[]{dataHash, this.timeout, this.rpId, this.allowList == null ? null : new HashSet(this.allowList), this.priority, this.protocolVersion, this.attachment, extensions, timestampMs});
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeByteArray(parcel, 2, this.data, false);
      SafeParcelWriter.writeDoubleObject(parcel, 3, this.timeout, false);
      SafeParcelWriter.writeString(parcel, 4, this.rpId, false);
      // Entries in allowList are written as typed Parcelables, so each element must implement
      // Parcelable.
      SafeParcelWriter.writeTypedList(parcel, 5, this.allowList, false);
      SafeParcelWriter.writeIntegerObject(parcel, 6, this.priority, false);
      SafeParcelWriter.writeParcelable(parcel, 7, this.protocolVersion, flags, false);
      // The attachment goes out as its string form, the same kind of value the constructor parses.
      // A null attachment gives a null string, which mayNull false leaves out of the parcel.
      Attachment attachment = this.attachment;
      String attachmentName;
      if (attachment == null) {
         attachmentName = null;
      } else {
         attachmentName = attachment.toString();
      }

      SafeParcelWriter.writeString(parcel, 8, attachmentName, false);
      // protocolVersion and extensions are nested Parcelables written with the caller's flags.
      SafeParcelWriter.writeParcelable(parcel, 9, this.extensions, flags, false);
      SafeParcelWriter.writeLongObject(parcel, 10, this.timestampMs, false);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }
}
