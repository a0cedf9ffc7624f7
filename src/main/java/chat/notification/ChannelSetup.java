/*
 * Creates two Android notification channels, chat and general, but only when no channel with the
 * same id already exists. ensureChannels reads each id and name from string resources through the
 * resolver's context and passes them to createChannelIfMissing. That method scans the manager's
 * current channels and creates a default-importance channel only when none has that id, so an
 * existing channel is never recreated here.
 */
package chat.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.melvinia.beacon.ui.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

import attachments.StringResolver;

/**
 * CHANNEL SETUP
 *
 * Creates Beacon notification channels.
 *
 * Non‑destructive:
 *     Only creates channels if missing
 */
public final class ChannelSetup implements NotificationChannels {

  public final NotificationManager manager;
  public final StringResolver strings;

  public ChannelSetup(NotificationManager manager, StringResolver strings) {
    Intrinsics.checkNotNullParameter(manager, "notificationManager");
    Intrinsics.checkNotNullParameter(strings, "stringResolver");
    this.manager = manager;
    this.strings = strings;
  }

  @Override
  public final void ensureChannels() {
    createChannelIfMissing(
        strings.context.getString(R.string.hs_beacon_chat_notification_channel_id),
        strings.context.getString(R.string.hs_beacon_chat_notification_channel_name));

    createChannelIfMissing(
        strings.context.getString(R.string.hs_beacon_notification_channel_id),
        strings.context.getString(R.string.hs_beacon_notification_channel_name));
  }

  public final void createChannelIfMissing(String id, String name) {
    List<NotificationChannel> existing = manager.getNotificationChannels();
    Intrinsics.checkNotNullExpressionValue(existing, "getNotificationChannels(...)");
    // An empty list skips the scan and creates the channel at once.
    if (existing instanceof Collection && existing.isEmpty()) {
      manager.createNotificationChannel(new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT));
      return;
    }

    for (NotificationChannel channel : existing) {
      // Matching is by id alone, so an existing channel with the same id but another name is left
      // unchanged; a null entry compares as a null id and never matches.
      if (Intrinsics.areEqual(channel != null ? channel.getId() : null, id)) {
        return;
      }
    }

    manager.createNotificationChannel(new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT));
  }
}
