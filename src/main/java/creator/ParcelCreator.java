/*
 * Rebuilds objects from a SafeParcel in three steps. createFromParcel walks the field headers up
 * to the object's end and asks read for each id's value under the current kind. It stores each
 * value in a slot array indexed by id. Once the parcel is checked to end exactly, the kind's
 * switch builds the object from the slots. newArray uses the same mapping from kind to class. The
 * three switches must stay in step, and any kind not listed falls to ProtocolHeader in each.
 */
package creator;

import android.os.Parcel;
import android.os.Parcelable;

import auth.protocol.AttestationData;
import auth.protocol.BooleanFlag;
import auth.protocol.ChannelName;
import auth.protocol.ClientRequest;
import auth.protocol.EntityInfo;
import auth.protocol.OptionalFlag;
import auth.protocol.ProtocolCredential;
import auth.protocol.ProtocolHeader;
import auth.protocol.SupportedProtocol;
import auth.protocol.TimestampValue;
import auth.protocol.TransportList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;

import java.util.ArrayList;

/**
 * The Parcelable creator of auth/protocol's SafeParcelables; {@link #kind} selects the class. Each
 * kind reads the fields by the ids its class's writeToParcel gives them and skips unknown ones.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Set once in the constructor, so one instance always decodes the same class.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object's header and returns the parcel position where its fields end, which
        // bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields by id: 1 to 10 are all any kind writes.
        Object[] fields = new Object[11];
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // The id picks the slot. The header also carries the field's length, which the
            // SafeParcelReader calls use to read or skip it.
            int id = SafeParcelReader.getFieldId(header);
            Object value = read(parcel, header, id);
            if (value == null) {
                // An unknown field is skipped; a known one that read as null was empty, so skipping
                // moves nothing.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else if (id < fields.length) {
                // A repeated id overwrites the earlier value, so the last occurrence wins.
                fields[id] = value;
            }
        }
        // Throws when reading stopped anywhere but end, so a parcel whose field lengths don't add
        // up is rejected before any object is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Slots no field filled are still null. Primitive values get 0 or false here, while object
        // values are passed on as null.
        switch (this.kind) {
            case 7:
                // For example, a kind 7 parcel that has no field 1 gives a TimestampValue of 0.
                return new TimestampValue(fields[1] == null ? 0L : (Long) fields[1]);
            case 8:
                return new OptionalFlag(fields[1] != null && (Boolean) fields[1]);
            case 10:
                return new ChannelName((String) fields[1]);
            case 15:
                // A missing field 3 becomes 0, while a missing field 2 is passed as null.
                return new ProtocolCredential((String) fields[2], fields[3] == null ? 0 : (Integer) fields[3]);
            case 16:
                // Slots 2 to 10 go in id order and slot 1 is not used for this kind.
                return new ClientRequest((byte[]) fields[2], (Double) fields[3], (String) fields[4], (ArrayList) fields[5],
                        (Integer) fields[6], (SupportedProtocol) fields[7], (String) fields[8],
                        (AuthenticationExtensions) fields[9], (Long) fields[10]);
            case 17:
                return new EntityInfo((String) fields[2], (String) fields[3], (String) fields[4]);
            case 19:
                // The byte array from field 2 goes last, after the strings from fields 3 to 5.
                return new AttestationData((String) fields[3], (String) fields[4], (String) fields[5], (byte[]) fields[2]);
            case 22:
                return new SupportedProtocol((String) fields[2], (String) fields[3]);
            case 23:
                return new BooleanFlag(fields[1] != null && (Boolean) fields[1]);
            case 25:
                // The list's elements were rebuilt through ProtocolHeader.CREATOR in read.
                return new TransportList((ArrayList) fields[1]);
            default:
                // Field 1 is an int and fields 2 and 3 are shorts, and each is 0 when absent.
                return new ProtocolHeader(fields[1] == null ? 0 : (Integer) fields[1],
                        fields[2] == null ? 0 : (Short) fields[2], fields[3] == null ? 0 : (Short) fields[3]);
        }
    }

    /** Reads field id as this kind's class writes it; null for a field the kind does not have. */
    private Object read(Parcel parcel, int header, int id) {
        // The type each branch returns is the cast createFromParcel applies to that slot. A
        // changed reader therefore needs the matching cast changed there.
        switch (this.kind) {
            case 7:
                // The cast to Object boxes the long, so the conditional has a reference type and
                // can yield null.
                return id == 1 ? (Object) SafeParcelReader.readLong(parcel, header) : null;
            case 8:
            case 23:
                // Kinds 8 and 23 share one layout, a single boolean at id 1.
                return id == 1 ? (Object) SafeParcelReader.readBoolean(parcel, header) : null;
            case 10:
                return id == 1 ? SafeParcelReader.createString(parcel, header) : null;
            case 15:
                if (id == 2) {
                    return SafeParcelReader.createString(parcel, header);
                }
                return id == 3 ? SafeParcelReader.readIntegerObject(parcel, header) : null;
            case 16:
                // Only ids 2 to 10 are known here, so id 1 and higher ids reach the default and
                // are skipped.
                switch (id) {
                    case 2:
                        return SafeParcelReader.createByteArray(parcel, header);
                    case 3:
                        return SafeParcelReader.readDoubleObject(parcel, header);
                    case 4:
                    case 8:
                        return SafeParcelReader.createString(parcel, header);
                    case 5:
                        // Each element is rebuilt through PublicKeyCredentialDescriptor.CREATOR.
                        return SafeParcelReader.createTypedList(parcel, header, PublicKeyCredentialDescriptor.CREATOR);
                    case 6:
                        return SafeParcelReader.readIntegerObject(parcel, header);
                    case 7:
                        // The nested object is read with its own creator, which consumes the
                        // field's whole length.
                        return SafeParcelReader.createParcelable(parcel, header, SupportedProtocol.CREATOR);
                    case 9:
                        return SafeParcelReader.createParcelable(parcel, header, AuthenticationExtensions.CREATOR);
                    case 10:
                        return SafeParcelReader.readLongObject(parcel, header);
                    default:
                        return null;
                }
            case 17:
            case 22:
                // Both kinds read ids 2 to 4 as strings. Kind 17 uses all three, and kind 22
                // builds only from ids 2 and 3.
                return id >= 2 && id <= 4 ? SafeParcelReader.createString(parcel, header) : null;
            case 19:
                if (id == 2) {
                    return SafeParcelReader.createByteArray(parcel, header);
                }
                return id >= 3 && id <= 5 ? SafeParcelReader.createString(parcel, header) : null;
            case 25:
                return id == 1 ? SafeParcelReader.createTypedList(parcel, header, ProtocolHeader.CREATOR) : null;
            default:
                // The default layout has an int at id 1 and shorts at ids 2 and 3.
                if (id == 1) {
                    return SafeParcelReader.readInt(parcel, header);
                }
                return id == 2 || id == 3 ? (Object) SafeParcelReader.readShort(parcel, header) : null;
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Unlisted kinds give ProtocolHeader arrays, matching the default case of
        // createFromParcel.
        switch (this.kind) {
            case 7:
                return new TimestampValue[size];
            case 8:
                return new OptionalFlag[size];
            case 10:
                return new ChannelName[size];
            case 15:
                return new ProtocolCredential[size];
            case 16:
                return new ClientRequest[size];
            case 17:
                return new EntityInfo[size];
            case 19:
                return new AttestationData[size];
            case 22:
                return new SupportedProtocol[size];
            case 23:
                return new BooleanFlag[size];
            case 25:
                return new TransportList[size];
            default:
                return new ProtocolHeader[size];
        }
    }
}
