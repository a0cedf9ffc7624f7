/*
 * Immutable value describing a beacon user. equals, hashCode and toString cover email, name,
 * company, jobTitle, avatar and attributes, in that order. Only email is dereferenced without a
 * check; the others may be null.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class HSBeaconUser {
    public static final int $stable = 0;

    public final String avatar;
    public final Map attributes;
    public final String name;
    public final String company;
    public final String email;
    public final String jobTitle;

    /**
     * Parameters follow the equality and hash order, email first. This differs from the field
     * declaration order, where avatar and attributes come first.
     */
    public HSBeaconUser(String email, String name, String company, String jobTitle, String avatar, Map attributes) {
        this.email = email;
        this.name = name;
        this.company = company;
        this.jobTitle = jobTitle;
        this.avatar = avatar;
        this.attributes = attributes;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof HSBeaconUser)) {
            return false;
        }
        final String emailThat = ((HSBeaconUser) object).email;
        // Each field, including the raw attributes Map, is compared with Intrinsics.areEqual. So
        // two nulls match, and the maps match by their own equals.
        if (!Intrinsics.areEqual(this.email, emailThat) || !Intrinsics.areEqual(this.name, ((HSBeaconUser) object).name) || !Intrinsics.areEqual(this.company, ((HSBeaconUser) object).company) || !Intrinsics.areEqual(this.jobTitle, ((HSBeaconUser) object).jobTitle) || !Intrinsics.areEqual(this.avatar, ((HSBeaconUser) object).avatar) || !Intrinsics.areEqual(this.attributes, ((HSBeaconUser) object).attributes)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // email is read without a null check, so hashing a user built with a null email throws
        // NullPointerException.
        int hash = this.email.hashCode() * 31;
        int result = hash + (this.name == null ? 0 : this.name.hashCode());
        int result2 = ((result * 31) + (this.company == null ? 0 : this.company.hashCode())) * 31;
        int result3 = result2 + (this.jobTitle == null ? 0 : this.jobTitle.hashCode());
        int result4 = ((result3 * 31) + (this.avatar == null ? 0 : this.avatar.hashCode())) * 31;
        // Each null field adds 0. A user with only email set therefore hashes to email.hashCode()
        // × 31^5, wrapped to int.
        return result4 + (this.attributes == null ? 0 : this.attributes.hashCode());
    }

    public String toString() {
        return "HSBeaconUser(email=" + this.email + ", name=" + this.name + ", company=" + this.company + ", jobTitle=" + this.jobTitle + ", avatar=" + this.avatar + ", attributes=" + this.attributes + ")";
    }
}
