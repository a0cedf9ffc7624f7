/*
 * Enumerates five component kinds: activity, broadcast, service, foreground service and callback.
 */
package app.component;

public enum ComponentType {
    ACTIVITY,
    BROADCAST,
    SERVICE,
    FOREGROUND_SERVICE,
    CALLBACK;

    ComponentType() {
    }
}
