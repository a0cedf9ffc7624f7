package app.chat3;

import com.melvinia.beacon.internal.data.remote.chat.AuthorType;

import kotlin.jvm.internal.Intrinsics;


import java.io.Serializable;

/**
 * Value type: equals and hashCode cover all five fields, in declaration order.
 */
public final class AuthorUi implements Serializable {
    public final Long id;
    public final AuthorType type;
    public final String displayName;
    public final String initials;
    public final String photo;

    static {
        new AuthorUi(0L, AuthorType.agent, "", "", "");
    }

    public AuthorUi(Long id, AuthorType type, String displayName, String initials, String photo) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.type = type;
        this.displayName = displayName;
        this.initials = initials;
        this.photo = photo;
    }

    /**
     * Only null falls back to "NA"; an empty string is returned unchanged.
     */
    public final String getInitialsOrDefault() {
        String str = this.initials;
        return str == null ? "NA" : str;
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
        Long l = authorUi.id;
        Long l2 = this.id;
        if (!Intrinsics.areEqual(l2, l) || this.type != authorUi.type || !Intrinsics.areEqual(this.displayName, authorUi.displayName) || !Intrinsics.areEqual(this.initials, authorUi.initials) || !Intrinsics.areEqual(this.photo, authorUi.photo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Long l = this.id;
        int hashCode = 0;
        // Fields are folded with factor 31 and a null counts as 0. With id and all strings null
        // the result is 29791 times the type's hash. An enum hash is identity-based, so the result
        // differs between runs and must not be stored.
        int hashCode2 = (this.type.hashCode() + ((l == null ? 0 : l.hashCode()) * 31)) * 31;
        String str = this.displayName;
        int hashCode3 = (hashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.initials;
        int hashCode4 = (hashCode3 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.photo;
        if (str3 != null) {
            hashCode = str3.hashCode();
        }
        return hashCode4 + hashCode;
    }

    @Override
    public final String toString() {
        return new StringBuilder("AuthorUi(id=").append(this.id).append(", type=").append(this.type)
                .append(", displayName=").append(this.displayName).append(", initials=").append(this.initials)
                .append(", photo=").append(this.photo).append(")").toString();
    }
}
