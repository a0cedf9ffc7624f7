/*
 * Action reporting whether a message was sent, tagged with a signature; equality and hashing cover
 * both fields.
 */
package app.conversation;

import action.ViewAction;
import kotlin.jvm.internal.Intrinsics;

public final class OnSendMessageResult implements ViewAction {
  public final String signature;
  public final boolean messageSent;

  public OnSendMessageResult(String signature, boolean messageSent) {
    super();
    this.signature = signature;
    this.messageSent = messageSent;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      return !(other instanceof OnSendMessageResult) ? false : Intrinsics.areEqual(this.signature, ((OnSendMessageResult)other).signature) && this.messageSent == ((OnSendMessageResult)other).messageSent;
    }
  }

  @Override
  public int hashCode() {
    int result = this.signature.hashCode();
    int sent = this.messageSent ? 1 : 0;
    // A sent message adds 1 and an unsent one 0 to 31 times the signature hash; e.g. signature
    // hash 4 with the message sent gives 125. The signature must be non-null for this call.
    return result * 31 + sent;
  }

  @Override
  public String toString() {
    return "OnSendMessageResult(signature=" + this.signature + ", messageSent=" + this.messageSent + ")";
  }
}
