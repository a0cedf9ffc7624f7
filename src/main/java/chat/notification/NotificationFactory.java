package chat.notification;

import app.events.CloudBridgeStore;

import collection.MapUtils;

import j6.g_2;

import java.util.Map;

/**
 * Builds a notification model from a push payload's data map, routed by its "twi_action" value.
 * A missing or unknown action yields {@link EmptyNotification#INSTANCE}.
 */
public final class NotificationFactory {

  public static CloudBridgeStore create(Map data) {
    g_2.l(data, "data");
    // The cast throws ClassCastException if "twi_action" holds a non-String value.
    String action = (String) data.get("twi_action");
    if (action != null) {
      // Dispatch on the action's hash code, then confirm with equals
      int hashCode = action.hashCode();
      // Several different strings can share a hash code, so each branch still confirms the action
      // with equals().
      if (hashCode != -1404909440) {
        if (hashCode != -1115135538) {
          if (hashCode == 1946001700 && action.equals("BEACON_CHAT_AGENT_REPLY")) {
            // Only title, agentDisplayName and agentPhotoUrl are optional here. The other four
            // keys go through getOrThrow.
            return new ChatReplyNotification(
                (String) MapUtils.getOrThrow("twi_action", data),
                (String) MapUtils.getOrThrow("chatId", data),
                (String) MapUtils.getOrThrow("eventId", data),
                (String) data.get("twi_title"),
                (String) MapUtils.getOrThrow("twi_body", data),
                (String) data.get("agentDisplayName"),
                (String) data.get("agentPhotoUrl"));
          }
        } else if (action.equals("BEACON_CHAT_ENDED")) {
          // Ended and inactivity pushes carry only the action, the chat id and the body.
          return new ChatEndedNotification(
              (String) MapUtils.getOrThrow("twi_action", data),
              (String) MapUtils.getOrThrow("chatId", data),
              (String) MapUtils.getOrThrow("twi_body", data));
        }
      } else if (action.equals("BEACON_CHAT_INACTIVITY")) {
        return new ChatInactivityNotification(
            (String) MapUtils.getOrThrow("twi_action", data),
            (String) MapUtils.getOrThrow("chatId", data),
            (String) MapUtils.getOrThrow("twi_body", data));
      }
    }
    // Reached when "twi_action" is absent or matches none of the three names. The match is
    // case-sensitive.
    return EmptyNotification.INSTANCE;
  }
}
