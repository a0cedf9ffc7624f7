/*
 * Immutable value pair that maps a Conversions API section to a user-and-app-data field. The
 * section is required and the field may be null, the reverse of the custom-event mapping; equals,
 * hashCode and toString cover both parts.
 */
package app.events;

import com.facebook.appevents.cloudbridge.ConversionsAPISection;
import com.facebook.appevents.cloudbridge.ConversionsAPIUserAndAppDataField;

import kotlin.jvm.internal.Intrinsics;

public final class SectionFieldMapping {
    public final ConversionsAPISection section;
    public final ConversionsAPIUserAndAppDataField field;

    public SectionFieldMapping(ConversionsAPISection section, ConversionsAPIUserAndAppDataField sectionField) {
        // Only the section is checked here; a null field is accepted, and both equals and hashCode
        // handle it.
        Intrinsics.checkNotNullParameter(section, "section");
        this.section = section;
        this.field = sectionField;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SectionFieldMapping)) {
            return false;
        }
        SectionFieldMapping that = (SectionFieldMapping) obj;
        // Both parts are compared by reference; two null fields compare equal.
        if (this.section != that.section) {
            return false;
        }
        return this.field == that.field;
    }

    @Override
    public final int hashCode() {
        // The section's hash times 31, plus the field's hash or 0 when it is null; for example, a
        // section hash of 2 with a null field gives 62.
        int hashCode = this.section.hashCode() * 31;
        ConversionsAPIUserAndAppDataField sectionField = this.field;
        return hashCode + (sectionField == null ? 0 : sectionField.hashCode());
    }

    @Override
    public final String toString() {
        return "SectionFieldMapping(section=" + this.section + ", field=" + this.field + ")";
    }
}
