/*
 * Posts Beacon notifications through the NotificationManager after making sure channels exist via
 * the supplied NotificationChannels, and looks up a posted notification by id. It also exposes
 * PendingIntent flag sets, each chosen once per instance from the running API level.
 */
package chat.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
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
  public final int defaultPendingFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT;
  // FLAG_UPDATE_CURRENT, plus FLAG_IMMUTABLE from API 23
  public final int immutablePendingFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
  // FLAG_UPDATE_CURRENT, plus FLAG_MUTABLE from API 31
  public final int safePendingFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;

  public final void show(int id, Notification notification) {
    // areNotificationsEnabled exists from API 24, hence the strict greater-than against M; on 24
    // and up nothing is posted, and no channel is set up, while notifications are disabled for the
    // app.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && !manager.areNotificationsEnabled()) {
      return;
    }
    // Channels are ensured on every post, before notify, so the notification's channel is present
    // when it is posted.
    channels.ensureChannels();
    manager.notify(id, notification);
  }

  public final Notification findNotification(int id) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return null;

    StatusBarNotification[] active = manager.getActiveNotifications();

    // Matches on id alone and returns the first hit, ignoring tags; the result is null when
    // nothing matches or below API 23.
    for (StatusBarNotification notification : active) {
      if (notification.getId() == id) {
        return notification.getNotification();
      }
    }
    return null;
  }
}
