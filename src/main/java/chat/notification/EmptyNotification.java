/*
 * Field-less marker notification returned by NotificationFactory for unrecognised payloads.
 */
package chat.notification;

import com.melvinia.beacon.internal.domain.model.BeaconNotification;

public final class EmptyNotification implements BeaconNotification {
  public static final EmptyNotification INSTANCE = new EmptyNotification();
}
