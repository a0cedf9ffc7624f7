/*
 * Immutable value for an agent-reply push, carrying the action, chat id, event id, title, body and
 * the agent's display name and photo URL, with equals, hashCode and toString over all seven
 * fields. NotificationFactory fills title, agentName and agentPhotoUrl with plain map lookups, so
 * those three may be null, while the rest come from required keys.
 */
package chat.notification;

import com.melvinia.beacon.internal.domain.model.BeaconNotification;

import kotlin.jvm.internal.Intrinsics;

import util.SdkInitializer;

public final class ChatReplyNotification implements BeaconNotification {
  public final String action;
  public final String chatId;
  public final String eventId;
  public final String title;
  public final String body;
  public final String agentName;
  public final String agentPhotoUrl;

  public ChatReplyNotification(
      String action,
      String chatId,
      String eventId,
      String title,
      String body,
      String agentName,
      String agentPhotoUrl) {
    this.action = action;
    this.chatId = chatId;
    this.eventId = eventId;
    this.title = title;
    this.body = body;
    this.agentName = agentName;
    this.agentPhotoUrl = agentPhotoUrl;
  }

  @Override
  public final boolean equals(Object o) {
    return this == o
        || (o instanceof ChatReplyNotification
            && Intrinsics.areEqual(this.action, ((ChatReplyNotification) o).action)
            && Intrinsics.areEqual(this.chatId, ((ChatReplyNotification) o).chatId)
            && Intrinsics.areEqual(this.eventId, ((ChatReplyNotification) o).eventId)
            && Intrinsics.areEqual(this.title, ((ChatReplyNotification) o).title)
            && Intrinsics.areEqual(this.body, ((ChatReplyNotification) o).body)
            && Intrinsics.areEqual(this.agentName, ((ChatReplyNotification) o).agentName)
            && Intrinsics.areEqual(this.agentPhotoUrl, ((ChatReplyNotification) o).agentPhotoUrl));
  }

  @Override
  public final int hashCode() {
    // Action's hash times 31 starts the chain; action is dereferenced, so it must be non-null.
    int result = SdkInitializer.combineHash(this.chatId, this.action.hashCode() * 31, 31);
    result = SdkInitializer.combineHash(this.eventId, result, 31);
    // Title, agentName and agentPhotoUrl add 0 when null, so absent optional fields still hash;
    // with a null title this step just multiplies the running value by 31.
    result = (result + (this.title == null ? 0 : this.title.hashCode())) * 31;
    result = SdkInitializer.combineHash(this.body, result, 31);
    result = (result + (this.agentName == null ? 0 : this.agentName.hashCode())) * 31;
    // agentPhotoUrl is added last, with no trailing multiply by 31.
    return result + (this.agentPhotoUrl == null ? 0 : this.agentPhotoUrl.hashCode());
  }

  @Override
  public final String toString() {
    // Every field is appended, nulls included, so a missing title prints as null.
    StringBuilder sb = new StringBuilder("BeaconChatReplyNotification(action=");
    sb.append(this.action)
        .append(", chatId=")
        .append(this.chatId)
        .append(", eventId=")
        .append(this.eventId)
        .append(", title=")
        .append(this.title)
        .append(", body=")
        .append(this.body)
        .append(", agentName=")
        .append(this.agentName)
        .append(", agentPhotoUrl=")
        .append(this.agentPhotoUrl)
        .append(")");
    return sb.toString();
  }
}
