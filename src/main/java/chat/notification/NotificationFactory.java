/*
 * Maps a push data map to ChatReplyNotification, ChatEndedNotification or
 * ChatInactivityNotification according to its action string, then reads the remaining fields by
 * key.
 */
package chat.notification;

import com.melvinia.beacon.internal.domain.model.BeaconNotification;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

/**
 * Builds a notification model from a push payload's data map, routed by its "twi_action" value.
 * A missing or unknown action yields {@link EmptyNotification#INSTANCE}.
 */
public final class NotificationFactory {

  public static BeaconNotification create(Map data) {
    Intrinsics.checkNotNullParameter(data, "data");
    // The value is cast to String, so a non-string action throws ClassCastException instead of
    // falling through to the empty result.
    String action = (String) data.get("twi_action");
    if (action != null) {
      // Dispatch on the action's hash code, then confirm with equals
      int hashCode = action.hashCode();
      // Each hash branch is confirmed with equals, so another string with the same hash code still
      // ends at the empty result.
      if (hashCode != -1404909440) {
        if (hashCode != -1115135538) {
          if (hashCode == 1946001700 && action.equals("BEACON_CHAT_AGENT_REPLY")) {
            // MapsKt.getValue throws NoSuchElementException when a key is absent, so chatId,
            // eventId and twi_body are required; twi_title, agentDisplayName and agentPhotoUrl use
            // get and become null when missing.
            return new ChatReplyNotification(
                (String) MapsKt.getValue(data, "twi_action"),
                (String) MapsKt.getValue(data, "chatId"),
                (String) MapsKt.getValue(data, "eventId"),
                (String) data.get("twi_title"),
                (String) MapsKt.getValue(data, "twi_body"),
                (String) data.get("agentDisplayName"),
                (String) data.get("agentPhotoUrl"));
          }
        } else if (action.equals("BEACON_CHAT_ENDED")) {
          return new ChatEndedNotification(
              (String) MapsKt.getValue(data, "twi_action"),
              (String) MapsKt.getValue(data, "chatId"),
              (String) MapsKt.getValue(data, "twi_body"));
        }
      } else if (action.equals("BEACON_CHAT_INACTIVITY")) {
        return new ChatInactivityNotification(
            (String) MapsKt.getValue(data, "twi_action"),
            (String) MapsKt.getValue(data, "chatId"),
            (String) MapsKt.getValue(data, "twi_body"));
      }
    }
    return EmptyNotification.INSTANCE;
  }
}
