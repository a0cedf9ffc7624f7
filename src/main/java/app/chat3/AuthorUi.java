/*
 * Holds an immutable, serializable description of a chat author (an optional numeric id, a
 * required type, and a nullable display name, initials and photo), with value-based equals,
 * hashCode and toString over all five fields and a fallback for missing initials.
 */
package app.chat3;

import com.melvinia.beacon.internal.data.remote.chat.AuthorType;

import kotlin.jvm.internal.Intrinsics;


import java.io.Serializable;

public final class AuthorUi implements Serializable {
    /**
     * Nullable, and compared with equals rather than by reference, so two distinct Long objects
     * with the same value match.
     */
    public final Long id;
    public final AuthorType type;
    public final String displayName;
    public final String initials;
    public final String photo;

    static {
        new AuthorUi(0L, AuthorType.agent, "", "", "");
    }

    public AuthorUi(Long id, AuthorType type, String displayName, String initials, String photo) {
        // Only type is rejected when null; the other four may be null, and every method below
        // handles that.
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.type = type;
        this.displayName = displayName;
        this.initials = initials;
        this.photo = photo;
    }

    public final String getInitialsOrDefault() {
        String initials = this.initials;
        // Only null falls back to "NA"; an empty string is returned unchanged.
        return initials == null ? "NA" : initials;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthorUi)) {
            return false;
        }
        AuthorUi authorUi = (AuthorUi) obj;
        if (!Intrinsics.areEqual(this.id, authorUi.id) || this.type != authorUi.type || !Intrinsics.areEqual(this.displayName, authorUi.displayName) || !Intrinsics.areEqual(this.initials, authorUi.initials) || !Intrinsics.areEqual(this.photo, authorUi.photo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Long id = this.id;
        int photoHash = 0;
        // Folds the fields in declaration order as ((((31·id + type)·31 + displayName)·31 +
        // initials)·31 + photo), using 0 for each null; for example, with only type set the result
        // is type.hashCode()·29791.
        int typeHash = (this.type.hashCode() + ((id == null ? 0 : id.hashCode()) * 31)) * 31;
        String displayName = this.displayName;
        int displayNameHash = (typeHash + (displayName == null ? 0 : displayName.hashCode())) * 31;
        String initials = this.initials;
        int initialsHash = (displayNameHash + (initials == null ? 0 : initials.hashCode())) * 31;
        String photo = this.photo;
        if (photo != null) {
            photoHash = photo.hashCode();
        }
        return initialsHash + photoHash;
    }

    @Override
    public final String toString() {
        return new StringBuilder("AuthorUi(id=").append(this.id).append(", type=").append(this.type)
                .append(", displayName=").append(this.displayName).append(", initials=").append(this.initials)
                .append(", photo=").append(this.photo).append(")").toString();
    }
}
