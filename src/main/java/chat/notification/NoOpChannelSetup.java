/*
 * Channel setup whose ensureChannels does nothing, so no channel is created.
 */
package chat.notification;

public final class NoOpChannelSetup implements NotificationChannels {
  @Override
  public final void ensureChannels() {}
}
