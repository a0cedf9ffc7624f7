package notification;

import O.B_2;
import O.O_2;
import O.P_2;
import O.e0_2;

import aa.k_2;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.text.Spanned;

import androidx.core.graphics.drawable.IconCompat;

import com.bumptech.glide.n_2;
import com.bumptech.glide.p_2;
import com.melvinia.beacon.internal.presentation.extensions.StringExtensionsKt;
import com.melvinia.beacon.ui.R$drawable;
import com.melvinia.beacon.ui.R$string;

import g2.j_2;

import m2.f_2;

import attachments.StringResolver;
import attachments.ThemeColors;
import attachments.ThemeStyle;
import chat.notification.NotificationHelper;

public abstract class BaseNotificationFactory implements AccessToken {
    public final Context context;
    public final ThemeStyle colors;
    public final StringResolver stringResolver;
    public final NotificationHelper notifications;

    public BaseNotificationFactory(Context context, ThemeStyle beaconColors, StringResolver stringResolver,
            NotificationHelper androidNotifications) {
        j6.g_2.l(context, "context");
        j6.g_2.l(beaconColors, "beaconColors");
        j6.g_2.l(stringResolver, "stringResolver");
        j6.g_2.l(androidNotifications, "androidNotifications");
        this.context = context;
        this.colors = beaconColors;
        this.stringResolver = stringResolver;
        this.notifications = androidNotifications;
    }

    /**
     * Builds a notification that opens the given activity intent when tapped, with the theme
     * color, the beacon icon and the default sound for RingtoneManager.TYPE_NOTIFICATION, which is
     * 2.
     */
    public final B_2 createNotificationBuilder(Intent intent, String channelId) {
        int defaultPendingFlags = notifications.defaultPendingFlags;
        Context context = this.context;
        // Request code 0 is the same on every call, so intents that compare equal by filterEquals
        // share one PendingIntent, and the flags decide whether its extras are replaced.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, defaultPendingFlags);
        B_2 notificationBuilder = new B_2(context, channelId);
        notificationBuilder.z = ((ThemeColors) colors).color;
        int hs_beacon_ic_notification = R$drawable.hs_beacon_ic_notification;
        notificationBuilder.G.icon = hs_beacon_ic_notification;
        notificationBuilder.c(16, true);
        notificationBuilder.e(RingtoneManager.getDefaultUri(2));
        notificationBuilder.g = pendingIntent;
        return notificationBuilder;
    }

    /**
     * Sender named from a string resource, with an icon tinted in the theme color; appendMessage
     * uses it when rebuilding a style.
     */
    public final e0_2 createDefaultSender() {
        String string1 = stringResolver.context.getString(R$string.hs_beacon_notification_default_users_name);
        j6.g_2.k(string1, "getString(...)");
        IconCompat compat = IconCompat.e(context, R$drawable.hs_beacon_ic_push_nofication_user);
        compat.g = ColorStateList.valueOf(((ThemeColors) colors).color);
        e0_2 provider = new e0_2();
        provider.a = string1;
        provider.b = compat;
        provider.c = null;
        provider.d = null;
        provider.e = false;
        provider.f = false;
        return provider;
    }

    /**
     * A null avatarUrl, or one k_2.L rejects, skips the download and gives a sender without an
     * icon.
     */
    public final e0_2 createSender(Context context, String senderName, String avatarUrl) {
        j6.g_2.l(context, "context");
        Bitmap bitmap;
        if (avatarUrl != null && !k_2.L(avatarUrl)) {
            try {
                m2.a_2 request = com.bumptech.glide.b_2.d(context)
                        .a(Bitmap.class)
                        .b(p_2.A)
                        .G(avatarUrl);
                request.getClass();

                n_2 requestBuilder = (n_2) request.v(
                        g2.p_2.b, new j_2());
                requestBuilder.getClass();

                f_2 future = new f_2();
                requestBuilder.D(future, future, requestBuilder, p2.f_2.b);

                bitmap = (Bitmap) future.get();

            } catch (Throwable th) {
                Gb.a_2 logger = Gb.b_2.a;
                "Error downloading image with url: ".concat(avatarUrl);
                Object[] os = new Object[0];
                logger.getClass();
                Gb.a_2.e(os);
                bitmap = null;
            }
        } else {
            bitmap = null;
        }

        IconCompat compat = bitmap != null ? IconCompat.d(bitmap) : null;
        e0_2 provider = new e0_2();
        provider.a = senderName;
        provider.b = compat;
        provider.c = null;
        provider.d = null;
        provider.e = false;
        provider.f = false;
        return provider;
    }

    /**
     * message must not be null. channelId is parsed as compact HTML and becomes the title.
     */
    public final void postNotification(int notificationId, B_2 notificationBuilder, String channelId,
            String message, e0_2 sender, Intent messageReplyIntent) {
        j6.g_2.l(message, "message");
        Spanned spanned = StringExtensionsKt.fromHtml(message);
        CharSequence titleText = null;
        CharSequence messageText;
        if (spanned != null) {
            messageText = k_2.k0(spanned);
        } else {
            messageText = null;
        }
        Spanned spanned1 = StringExtensionsKt.fromHtmlCompact(channelId);
        if (spanned1 != null) {
            titleText = k_2.k0(spanned1);
        }

        // Without a sender no messaging style is applied, and the notification shows only the
        // plain title and text.
        if (sender != null) {
            P_2 style = new P_2(sender);
            style.h = titleText;
            long currentTimeMillis = System.currentTimeMillis();
            style.i(new O_2(messageText, currentTimeMillis, sender));
            style.h(notificationBuilder);
        }

        // These casts mean the method only works on a MessagingNotificationFactory; any other
        // subclass fails with ClassCastException. The actions must be added before the builder is
        // built below.
        if (messageReplyIntent != null) {
            ((MessagingNotificationFactory) this).addReplyAction(messageReplyIntent, notificationBuilder);
        }
        ((MessagingNotificationFactory) this).addMarkAsReadAction(notificationId, notificationBuilder);

        notificationBuilder.e = B_2.b(titleText);
        notificationBuilder.f = B_2.b(messageText);

        Notification notification = notificationBuilder.a();
        j6.g_2.k(notification, "build(...)");

        notifications.show(notificationId, notification);
    }
}
