/*
 * Immutable value pair that maps a Conversions API section to a custom-event field. The field is
 * required and the section may be null; equals, hashCode and toString cover both parts, so
 * instances can serve as map keys.
 */
package app.events;

import com.facebook.appevents.cloudbridge.ConversionsAPISection;
import com.facebook.appevents.cloudbridge.ConversionsAPICustomEventField;

import kotlin.jvm.internal.Intrinsics;

public final class SectionCustomEventFieldMapping {
    public final ConversionsAPISection section;
    public final ConversionsAPICustomEventField field;

    public SectionCustomEventFieldMapping(ConversionsAPISection section, ConversionsAPICustomEventField customEventField) {
        // Only the field is checked here; a null section is accepted, and hashCode treats it as 0.
        Intrinsics.checkNotNullParameter(customEventField, "field");
        this.section = section;
        this.field = customEventField;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SectionCustomEventFieldMapping)) {
            return false;
        }
        SectionCustomEventFieldMapping that = (SectionCustomEventFieldMapping) obj;
        // Both parts are compared by reference, which gives the same result as equals for enum
        // constants.
        if (this.section != that.section) {
            return false;
        }
        return this.field == that.field;
    }

    @Override
    public final int hashCode() {
        ConversionsAPISection section = this.section;
        // The section's hash, or 0 when it is null, is multiplied by 31 and added to the field's
        // hash; with a null section, the result is just field.hashCode().
        return this.field.hashCode() + ((section == null ? 0 : section.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "SectionCustomEventFieldMapping(section=" + this.section + ", field=" + this.field + ")";
    }
}
