package chat.notification;

import app.events.CloudBridgeStore;

public final class EmptyNotification extends CloudBridgeStore {
  /**
   * Shared, field-less result for pushes that match no known action.
   */
  public static final EmptyNotification INSTANCE = new EmptyNotification();
}
