/*
 * Stand-in for the Facebook SDK's Conversions API SectionField enum (the Facebook SDK is not served): the
 * field mappings only hold and compare its constants; no caller names one.
 */
package app.events;

public enum SectionField {
}
