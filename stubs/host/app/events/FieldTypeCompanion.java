/*
 * Stand-in for the companion object of the Facebook SDK's FieldType enum (facebook-core is served, but its companion's constructor is private):
 * the enum holds one instance; no caller uses a member of it.
 */
package app.events;

public final class FieldTypeCompanion {
}
