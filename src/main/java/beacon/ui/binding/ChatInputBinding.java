/*
 * Holds typed references to a chat input row: the attach button, the message field, a progress bar
 * and the send button.
 */
package beacon.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;
import com.melvinia.beacon.internal.presentation.common.widget.chat.ChatMessageEditText;

public final class ChatInputBinding implements ViewBinding {
  public final ImageView attachButton;

  public final ChatMessageEditText messageInput;

  public final ProgressBar progressBar;

  public final MaterialButton sendButton;

  /**
   * Only assigns the four views. getRoot reads attachButton's parent, so it returns null until
   * attachButton has one.
   */
  public ChatInputBinding(ImageView attachButton,
      ChatMessageEditText messageInput, ProgressBar progressBar,
      MaterialButton sendButton) {
    this.attachButton = attachButton;
    this.messageInput = messageInput;
    this.progressBar = progressBar;
    this.sendButton = sendButton;
  }

  /** The views sit in a merged layout: the root is the parent they were merged into. */
  @Override
  public View getRoot() {
    return (View) attachButton.getParent();
  }
}
