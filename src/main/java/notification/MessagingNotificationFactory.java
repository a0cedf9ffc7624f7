/*
 * Adds reply and mark-as-read actions to notifications and extends a messaging notification
 * already shown with a new message. variant works as a switch: 0 adds no actions and appends
 * nothing, and any other value enables all three methods. appendMessage reads the MessagingStyle
 * out of the current notification, rebuilds it with at most one old message dropped, adds the new
 * message and the actions to the given builder, and shows it under notificationId through the
 * helper.
 */
package notification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;
import androidx.core.app.RemoteInput;

import kotlin.text.StringsKt;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;

import com.melvinia.beacon.internal.presentation.extensions.StringExtensionsKt;
import com.melvinia.beacon.internal.presentation.push.receiver.MarkAsReadReceiver;
import com.melvinia.beacon.ui.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import attachments.StringResolver;
import attachments.ThemeStyle;
import chat.notification.NotificationHelper;

public final class MessagingNotificationFactory extends BaseNotificationFactory {
    public final int variant;

    public MessagingNotificationFactory(Context context, ThemeStyle beaconColors, StringResolver stringResolver,
            NotificationHelper androidNotifications, int variant) {
        super(context, beaconColors, stringResolver, androidNotifications);
        this.variant = variant;
    }

    public final void addMarkAsReadAction(int notificationId, NotificationCompat.Builder builder) {
        switch (variant) {
            case 0:
                break;
            default: {
                Intent markAsReadIntent = new Intent(context, MarkAsReadReceiver.class);
                // Carries the id of the notification this action belongs to.
                markAsReadIntent.putExtra("android.intent.extra.NOTIFICATION_ID", notificationId);
                int immutablePendingFlags = notifications.immutablePendingFlags;
                // Extras are ignored when PendingIntents are matched, so using notificationId as
                // the request code keeps one distinct broadcast per notification instead of
                // reusing the first one's id.
                PendingIntent markAsReadPendingIntent = PendingIntent.getBroadcast(context, notificationId,
                        markAsReadIntent, immutablePendingFlags);
                String markAsReadLabel = stringResolver.context.getString(R.string.hs_beacon_notification_mark_as_read_action_label);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(markAsReadLabel, "getString(...)");
                NotificationCompat.Action.Builder action = new NotificationCompat.Action.Builder(android.R.drawable.ic_notification_clear_all,
                        markAsReadLabel, markAsReadPendingIntent);
                // The semantic action lets the system recognise the button as mark-as-read beyond
                // its label.
                action.setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_MARK_AS_READ);
                NotificationCompat.Action built = action.build();
                builder.addAction(built);
            }
        }
    }

    public final void addReplyAction(Intent messageReplyIntent, NotificationCompat.Builder builder) {
        // Every non-zero variant runs the default block and then falls through into case 0, so the
        // null check on the intent runs in both paths.
        switch (variant) {
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageReplyIntent, "messageReplyIntent");
                String replyLabel = this.stringResolver.context.getString(R.string.hs_beacon_notification_reply_action_label);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(replyLabel, "getString(...)");
                // The typed reply text comes back in the broadcast's RemoteInput results under
                // this key.
                RemoteInput remoteInput = new RemoteInput.Builder("com.melvinia.beacon.ui.NOTIFICATION_KEY_REPLY")
                        .setLabel(replyLabel).build();
                int safePendingFlags = this.notifications.safePendingFlags;
                // Request code 0 is shared by every reply action, so reply intents that compare
                // equal by filterEquals map to one PendingIntent; this uses safePendingFlags, the
                // mark-as-read action immutablePendingFlags.
                PendingIntent replyPendingIntent = PendingIntent.getBroadcast(context, 0, messageReplyIntent, safePendingFlags);
                NotificationCompat.Action.Builder action = new NotificationCompat.Action.Builder(R.drawable.hs_beacon_notif_action_reply,
                        replyLabel, replyPendingIntent);
                action.addRemoteInput(remoteInput);
                NotificationCompat.Action built = action.build();
                builder.addAction(built);
            }
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageReplyIntent, "messageReplyIntent");
        }
    }

    public final boolean appendMessage(int notificationId, Notification currentNotification,
            NotificationCompat.Builder builder, String chatTitle, String newMessage,
            Person sender, Intent messageReplyIntent) {
        // Stays false for variant 0 and when the current notification has no MessagingStyle,
        // telling the caller nothing was posted.
        boolean posted = false;
        switch (variant) {
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newMessage, "message");
                Spanned spanned = StringExtensionsKt.fromHtml(newMessage);
                CharSequence messageText = spanned != null ? StringsKt.trim(spanned) : null;

                CharSequence titleText = null;
                // A null chatTitle keeps the conversation title carried over from the old style
                // and leaves the builder's content title unchanged.
                if (chatTitle != null) {
                    Spanned titleSpanned = StringExtensionsKt.fromHtmlCompact(chatTitle);
                    if (titleSpanned != null) {
                        titleText = StringsKt.trim(titleSpanned);
                    }
                }

                // Returns null when the shown notification has no messaging style, in which case
                // nothing is posted.
                NotificationCompat.MessagingStyle previousStyle = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(currentNotification);
                NotificationCompat.MessagingStyle rebuiltStyle = null;
                if (previousStyle != null) {
                    // The default sender becomes the style's user, replacing whoever was the user
                    // in the old style.
                    NotificationCompat.MessagingStyle style = new NotificationCompat.MessagingStyle(createDefaultSender());
                    style.setConversationTitle(previousStyle.getConversationTitle());
                    // Copied into a new list so removing the oldest message below leaves
                    // previousStyle untouched.
                    ArrayList messages = new ArrayList(previousStyle.getMessages());
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(messages, "getMessages(...)");
                    if (!messages.isEmpty()) {
                        // Caps the history: with 5 old messages the oldest is dropped, 4 are
                        // copied and the new one makes 5 again; only one is removed per call.
                        if (messages.size() >= 5) {
                            messages.remove(0);
                        }
                        Iterator it = messages.iterator();

                        while (it.hasNext()) {
                            NotificationCompat.MessagingStyle.Message message = (NotificationCompat.MessagingStyle.Message) it.next();
                            // Each message is rebuilt from text, timestamp and person only, so
                            // other fields of the old Message are not carried.
                            style.addMessage(new NotificationCompat.MessagingStyle.Message(message.getText(), message.getTimestamp(), message.getPerson()));
                        }
                    }
                    rebuiltStyle = style;
                }

                if (rebuiltStyle != null) {
                    if (titleText != null) {
                        rebuiltStyle.setConversationTitle(titleText);
                    }

                    long currentTimeMillis = System.currentTimeMillis();
                    // The new message is timestamped now and credited to sender, which may differ
                    // from the style's user.
                    rebuiltStyle.addMessage(new NotificationCompat.MessagingStyle.Message(messageText, currentTimeMillis, sender));

                    if (messageReplyIntent != null) {
                        addReplyAction(messageReplyIntent, builder);
                    }

                    addMarkAsReadAction(notificationId, builder);

                    if (titleText != null) {
                        builder.setContentTitle(titleText);
                    }

                    builder.setStyle(rebuiltStyle);
                    posted = true;
                    // Updating a notification already shown then makes no new sound or vibration.
                    builder.setOnlyAlertOnce(true);
                    Notification notification = builder.build();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
                    notifications.show(notificationId, notification);
                }
            }
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newMessage, "message");
                return posted;
        }
    }
}
