/*
 * Stand-in for the companion object of the Facebook SDK's FieldType enum (the Facebook SDK is not served):
 * the enum holds one instance; no caller uses a member of it.
 */
package app.events;

public final class FieldTypeCompanion {
}
