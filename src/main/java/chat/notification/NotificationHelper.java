package chat.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Build;
import android.service.notification.StatusBarNotification;



/**
 * NotificationHelper
 *
 * Centralized helper for posting and managing Beacon notifications.
 * Ensures correct channel usage and PendingIntent flags for all Android versions.
 */
public final class NotificationHelper {

  public final NotificationManager manager;
  public final NotificationChannels channels;

  // -----------------------------
  // Pending Intent Flags
  // -----------------------------

  public NotificationHelper(NotificationManager manager, NotificationChannels channels) {
    this.manager = manager;
    this.channels = channels;
  }

  // FLAG_ONE_SHOT, plus FLAG_IMMUTABLE from API 23
  public final int defaultPendingFlags = Build.VERSION.SDK_INT >= 23 ? 1140850688 : 1073741824;
  // FLAG_UPDATE_CURRENT, plus FLAG_IMMUTABLE from API 23
  public final int immutablePendingFlags = Build.VERSION.SDK_INT >= 23 ? 201326592 : 134217728;
  // FLAG_UPDATE_CURRENT, plus FLAG_MUTABLE from API 31
  public final int safePendingFlags = Build.VERSION.SDK_INT >= 31 ? 167772160 : 134217728;

  public final void show(int id, Notification notification) {
    // areNotificationsEnabled() is only checked from API 24. When the user has turned
    // notifications off, this returns without creating channels or posting.
    if (Build.VERSION.SDK_INT > 23 && !manager.areNotificationsEnabled()) {
      return;
    }
    // Channels are ensured on every post, before notify(), so the channel exists by the time the
    // notification is posted.
    channels.ensureChannels();
    manager.notify(id, notification);
  }

  public final Notification findNotification(int id) {
    // getActiveNotifications() needs API 23, so older devices always get null here.
    if (Build.VERSION.SDK_INT < 23) return null;

    StatusBarNotification[] active = manager.getActiveNotifications();

    for (StatusBarNotification sbn : active) {
      if (sbn.getId() == id) {
        return sbn.getNotification();
      }
    }
    // Null when none of this app's active notifications has the given id.
    return null;
  }
}
