/*
 * Enumerates three field kinds: array, boolean and integer.
 */
package app.events;

public enum FieldType {
    ARRAY,
    BOOL,
    INT;

    public static final FieldTypeCompanion Companion = new FieldTypeCompanion();

    FieldType() {
    }
}
