/*
 * Marker type for clocks; its constant points to the default system source.
 */
package app.session;

public interface TimeSource {
    SystemTimeSource DEFAULT_SOURCE = SystemTimeSource.DEFAULT;
}
