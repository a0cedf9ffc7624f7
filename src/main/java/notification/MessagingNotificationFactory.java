package notification;

import O.B_2;
import O.O_2;
import O.P_2;
import O.e0_2;
import O.g0_2;
import O.u_2;
import O.v_2;

import aa.k_2;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;

import com.melvinia.beacon.internal.presentation.extensions.StringExtensionsKt;
import com.melvinia.beacon.internal.presentation.push.receiver.MarkAsReadReceiver;
import com.melvinia.beacon.ui.R$drawable;
import com.melvinia.beacon.ui.R$string;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import attachments.StringResolver;
import attachments.ThemeStyle;
import chat.notification.NotificationHelper;

/**
 * variant 0 disables the mark-as-read action, the reply action and appending; any other value
 * enables them.
 */
public final class MessagingNotificationFactory extends BaseNotificationFactory {
    public final int variant;

    public MessagingNotificationFactory(Context context, ThemeStyle beaconColors, StringResolver stringResolver,
            NotificationHelper androidNotifications, int variant) {
        super(context, beaconColors, stringResolver, androidNotifications);
        this.variant = variant;
    }

    public final void addMarkAsReadAction(int notificationId, B_2 builder) {
        switch (variant) {
            case 0:
                break;
            default: {
                Context context = this.context;
                Intent markAsReadIntent = new Intent(context, MarkAsReadReceiver.class);
                markAsReadIntent.putExtra("android.intent.extra.NOTIFICATION_ID", notificationId);
                int immutablePendingFlags = notifications.immutablePendingFlags;
                // notificationId is used as the request code, so each notification gets its own
                // broadcast PendingIntent, and the extra carries the same id.
                PendingIntent markAsReadPendingIntent = PendingIntent.getBroadcast(context, notificationId,
                        markAsReadIntent, immutablePendingFlags);
                String string1 = stringResolver.context.getString(R$string.hs_beacon_notification_mark_as_read_action_label);
                j6.g_2.k(string1, "getString(...)");
                u_2 action = new u_2(android.R.drawable.ic_notification_clear_all,
                        string1, markAsReadPendingIntent);
                action.g = 2; // Indicate a semantic action
                v_2 built = action.a();
                builder.b.add(built);
            }
        }
    }

    /**
     * Nonzero variants add the action and then fall through into case 0, so the null check runs
     * twice; variant 0 only checks the intent.
     */
    public final void addReplyAction(Intent messageReplyIntent, B_2 builder) {
        switch (variant) {
            default: {
                j6.g_2.l(messageReplyIntent, "messageReplyIntent");
                String replyLabel = this.stringResolver.context.getString(R$string.hs_beacon_notification_reply_action_label);
                j6.g_2.k(replyLabel, "getString(...)");
                HashSet allowedDataTypes = new HashSet();
                Bundle extras = new Bundle();
                // Whatever handles the reply must read the typed text under this same result key.
                g0_2 remoteInput = new g0_2("com.melvinia.beacon.ui.NOTIFICATION_KEY_REPLY", replyLabel,
                        null, true, 0,
                        extras, allowedDataTypes);
                int safePendingFlags = this.notifications.safePendingFlags;
                // Request code 0 is shared by all reply actions, so intents equal by filterEquals
                // reuse one PendingIntent. The typed reply is filled into the intent when it is
                // sent, so these flags must allow that.
                PendingIntent replyPendingIntent = PendingIntent.getBroadcast(context, 0, messageReplyIntent, safePendingFlags);
                u_2 action = new u_2(R$drawable.hs_beacon_notif_action_reply,
                        replyLabel, replyPendingIntent);
                action.f = new ArrayList();
                action.f.add(remoteInput);
                v_2 built = action.a();
                builder.b.add(built);
            }
            case 0:
                j6.g_2.l(messageReplyIntent, "messageReplyIntent");
        }
    }

    /**
     * Adds newMessage to the messaging style already on currentNotification and posts it again
     * under notificationId. It returns true only when it posts; with variant 0, or when
     * currentNotification has no messaging style, nothing is posted.
     */
    public final boolean appendMessage(int notificationId, Notification currentNotification,
            B_2 builder, String chatTitle, String newMessage,
            e0_2 sender, Intent messageReplyIntent) {
        boolean posted = false;
        switch (variant) {
            default: {
                j6.g_2.l(newMessage, "message");
                Spanned spanned = StringExtensionsKt.fromHtml(newMessage);
                CharSequence messageText = spanned != null ? k_2.k0(spanned) : null;

                CharSequence titleText = null;
                if (chatTitle != null) {
                    Spanned spanned1 = StringExtensionsKt.fromHtmlCompact(chatTitle);
                    if (spanned1 != null) {
                        titleText = k_2.k0(spanned1);
                    }
                }

                P_2 previousStyle = P_2.j(currentNotification);
                P_2 rebuiltStyle = null;
                if (previousStyle != null) {
                    // The style is rebuilt around createDefaultSender, keeping the previous title
                    // and fresh copies of the earlier messages.
                    P_2 style = new P_2(createDefaultSender());
                    style.h = previousStyle.h;
                    ArrayList messages = previousStyle.e;
                    j6.g_2.k(messages, "getMessages(...)");
                    if (!messages.isEmpty()) {
                        // Only the oldest message is removed, from the list taken out of
                        // currentNotification: five earlier messages become four plus the new one,
                        // and a longer history shrinks by only one per call.
                        if (messages.size() >= 5) {
                            messages.remove(0);
                        }
                        Iterator it = messages.iterator();

                        while (it.hasNext()) {
                            O_2 message = (O_2) it.next();
                            style.i(new O_2(message.a, message.b, message.c));
                        }
                    }
                    rebuiltStyle = style;
                }

                P_2 messagingStyle = rebuiltStyle;
                if (messagingStyle != null) {
                    // A null new title keeps the previous title.
                    if (titleText != null) {
                        messagingStyle.h = titleText;
                    }

                    long currentTimeMillis = System.currentTimeMillis();
                    messagingStyle.i(new O_2(messageText, currentTimeMillis, sender));

                    if (messageReplyIntent != null) {
                        addReplyAction(messageReplyIntent, builder);
                    }

                    addMarkAsReadAction(notificationId, builder);

                    if (titleText != null) {
                        builder.e = B_2.b(titleText);
                    }

                    builder.f(messagingStyle);
                    // posted is set before the build and show, so it records only that an existing
                    // style was found.
                    posted = true;
                    builder.c(8, true);
                    Notification notification = builder.a();
                    j6.g_2.k(notification, "build(...)");
                    notifications.show(notificationId, notification);
                }
            }
            // The default branch has no break and falls through here, so every path returns
            // posted.
            case 0:
                j6.g_2.l(newMessage, "message");
                return posted;
        }
    }
}
