/*
 * Builds and posts chat-style Android notifications from an injected context, theme colors, string
 * resources and a notification helper. createNotificationBuilder gives the base builder with tap
 * intent, icon, color and sound, while createSender or createDefaultSender supply the Person shown
 * for a message. postNotification then converts the text with fromHtml, applies a MessagingStyle,
 * adds the actions defined in MessagingNotificationFactory and shows the result through the helper
 * under the given id.
 */
package notification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;

import kotlin.text.StringsKt;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.text.Spanned;

import androidx.core.graphics.drawable.IconCompat;

import com.melvinia.beacon.internal.presentation.extensions.StringExtensionsKt;
import com.melvinia.beacon.ui.R;

import java.io.InputStream;
import java.net.URL;

import logging.Logger2;

import attachments.StringResolver;
import attachments.ThemeColors;
import attachments.ThemeStyle;
import chat.notification.NotificationHelper;

public abstract class BaseNotificationFactory implements AccessToken {
    public final Context context;
    /**
     * Cast to ThemeColors when read, for the accent color and icon tint.
     */
    public final ThemeStyle colors;
    public final StringResolver stringResolver;
    /**
     * Supplies the PendingIntent flags and posts built notifications via show.
     */
    public final NotificationHelper notifications;

    public BaseNotificationFactory(Context context, ThemeStyle beaconColors, StringResolver stringResolver,
            NotificationHelper androidNotifications) {
        // Each dependency is checked for null before any is stored, so a bad call fails naming the
        // parameter.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(beaconColors, "beaconColors");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stringResolver, "stringResolver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(androidNotifications, "androidNotifications");
        this.context = context;
        this.colors = beaconColors;
        this.stringResolver = stringResolver;
        this.notifications = androidNotifications;
    }

    /**
     * Builds a notification that opens the given activity intent when tapped, with the theme
     * color, the beacon icon and the default sound for RingtoneManager.TYPE_NOTIFICATION.
     */
    public final NotificationCompat.Builder createNotificationBuilder(Intent intent, String channelId) {
        // Request code 0 is the same on every call, so intents that compare equal by filterEquals
        // share one PendingIntent; FLAG_UPDATE_CURRENT puts the latest intent's extras in it.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, notifications.immutablePendingFlags);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);
        notificationBuilder.setColor(((ThemeColors) colors).color);
        notificationBuilder.setSmallIcon(R.drawable.hs_beacon_ic_notification);
        // Tapping the notification also removes it.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder.setContentIntent(pendingIntent);
        return notificationBuilder;
    }

    public final Person createDefaultSender() {
        // Resolved through stringResolver's context, while the icon below uses this factory's
        // context.
        String name = stringResolver.context.getString(R.string.hs_beacon_notification_default_users_name);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
        IconCompat icon = IconCompat.createWithResource(context, R.drawable.hs_beacon_ic_push_nofication_user);
        // Tinting with the theme color matches the small icon's color set in
        // createNotificationBuilder.
        icon.mTintList = ColorStateList.valueOf(((ThemeColors) colors).color);
        return new Person.Builder().setName(name).setIcon(icon).build();
    }

    /**
     * A null or blank avatarUrl skips the download and gives a sender without an icon. The
     * download blocks: call this off the main thread.
     */
    public final Person createSender(Context context, String senderName, String avatarUrl) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        Bitmap bitmap;
        if (avatarUrl != null && !StringsKt.isBlank(avatarUrl)) {
            try {
                // try-with-resources closes the stream even when decoding throws.
                try (InputStream in = new URL(avatarUrl).openStream()) {
                    // decodeStream returns null for data it cannot decode, which also ends in a
                    // sender without an icon.
                    bitmap = BitmapFactory.decodeStream(in);
                }

            } catch (Throwable th) {
                // Throwable also covers a malformed URL and network errors; each is logged with
                // the URL and the sender is still built.
                Logger2.error("Error downloading image with url: ".concat(avatarUrl), th);
                bitmap = null;
            }
        } else {
            bitmap = null;
        }

        IconCompat icon = bitmap != null ? IconCompat.createWithBitmap(bitmap) : null;
        return new Person.Builder().setName(senderName).setIcon(icon).build();
    }

    public final void postNotification(int notificationId, NotificationCompat.Builder notificationBuilder, String channelId,
            String message, Person sender, Intent messageReplyIntent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        // Trim removes whitespace around the converted text; a null result leaves the content text
        // null.
        Spanned spanned = StringExtensionsKt.fromHtml(message);
        CharSequence titleText = null;
        CharSequence messageText;
        if (spanned != null) {
            messageText = StringsKt.trim(spanned);
        } else {
            messageText = null;
        }
        // The channelId argument, not a separate title, is converted the same way and becomes the
        // conversation and content title.
        Spanned titleSpanned = StringExtensionsKt.fromHtmlCompact(channelId);
        if (titleSpanned != null) {
            titleText = StringsKt.trim(titleSpanned);
        }

        // Without a sender no MessagingStyle is set and only the content title and text show. With
        // one, the same Person is both the style's user and the author of the single message,
        // timestamped now.
        if (sender != null) {
            NotificationCompat.MessagingStyle style = new NotificationCompat.MessagingStyle(sender);
            style.setConversationTitle(titleText);
            long currentTimeMillis = System.currentTimeMillis();
            style.addMessage(new NotificationCompat.MessagingStyle.Message(messageText, currentTimeMillis, sender));
            notificationBuilder.setStyle(style);
        }

        // Both actions come from MessagingNotificationFactory, whose variant decides whether they
        // are added; mark-as-read is tied to notificationId.
        if (messageReplyIntent != null) {
            ((MessagingNotificationFactory) this).addReplyAction(messageReplyIntent, notificationBuilder);
        }
        ((MessagingNotificationFactory) this).addMarkAsReadAction(notificationId, notificationBuilder);

        notificationBuilder.setContentTitle(titleText);
        notificationBuilder.setContentText(messageText);

        Notification notification = notificationBuilder.build();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(notification, "build(...)");

        notifications.show(notificationId, notification);
    }
}
