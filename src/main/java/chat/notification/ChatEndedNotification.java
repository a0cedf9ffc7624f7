/*
 * Immutable value for a chat-ended push, built by NotificationFactory, holding its action, chat id
 * and body, with equals, hashCode and toString over all three fields.
 */
package chat.notification;

import com.melvinia.beacon.internal.domain.model.BeaconNotification;

import kotlin.jvm.internal.Intrinsics;

import util.SdkInitializer;

public final class ChatEndedNotification implements BeaconNotification {
  public final String action;
  public final String chatId;
  public final String body;

  public ChatEndedNotification(String action, String chatId, String body) {
    this.action = action;
    this.chatId = chatId;
    this.body = body;
  }

  @Override
  public final boolean equals(Object o) {
    return this == o
        || (o instanceof ChatEndedNotification
            && Intrinsics.areEqual(this.action, ((ChatEndedNotification) o).action)
            && Intrinsics.areEqual(this.chatId, ((ChatEndedNotification) o).chatId)
            && Intrinsics.areEqual(this.body, ((ChatEndedNotification) o).body));
  }

  @Override
  public final int hashCode() {
    // Passes action's hash times 31 to combineHash with chatId and 31, then adds body's hash;
    // action and body are dereferenced, so hashCode needs both non-null.
    return SdkInitializer.combineHash(this.chatId, this.action.hashCode() * 31, 31)
        + this.body.hashCode();
  }

  @Override
  public final String toString() {
    // The label reads BeaconChatEndedNotification, not the class name.
    StringBuilder sb = new StringBuilder("BeaconChatEndedNotification(action=");
    sb.append(this.action)
        .append(", chatId=")
        .append(this.chatId)
        .append(", body=")
        .append(this.body)
        .append(")");
    return sb.toString();
  }
}
