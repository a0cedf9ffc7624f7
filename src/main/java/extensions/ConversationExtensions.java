package extensions;

import B9.P_2;
import B9.r_2;
import B9.s_2;

import v9.C_2;
import v9.G_2;
import v9.Q_2;
import v9.W_2;
import v9.Z_2;
import v9.d_2;
import v9.g_2;
import v9.j_2;
import v9.l_2;
import v9.t_2;
import v9.y_2;

public abstract class ConversationExtensions {
  /**
   * idExtension is the only constant built with s_2.h, P_2.INT32 and Integer.class.
   */
  public static final r_2 idExtension =
      s_2.h(C_2.A, 0, null, 151, P_2.INT32, Integer.class);

  public static final r_2 messageExtension =
      s_2.g(j_2.Z, g_2.w, 150, P_2.MESSAGE, g_2.class);

  public static final r_2 participantExtension =
      s_2.g(l_2.y, g_2.w, 150, P_2.MESSAGE, g_2.class);

  public static final r_2 typingExtension =
      s_2.g(y_2.K, g_2.w, 150, P_2.MESSAGE, g_2.class);

  public static final r_2 readReceiptExtension =
      s_2.g(G_2.K, g_2.w, 150, P_2.MESSAGE, g_2.class);

  /**
   * attachmentExtension and metadataExtension repeat readReceiptExtension's first two arguments.
   * They differ only in the number: 152 and 153 instead of 150.
   */
  public static final r_2 attachmentExtension =
      s_2.g(G_2.K, g_2.w, 152, P_2.MESSAGE, g_2.class);
  public static final r_2 metadataExtension =
      s_2.g(G_2.K, g_2.w, 153, P_2.MESSAGE, g_2.class);

  /**
   * replyToExtension takes six arguments and uses d_2 where the others use g_2.
   */
  public static final r_2 replyToExtension =
      s_2.h(
          G_2.K,
          d_2.F,
          d_2.F,
          151,
          P_2.MESSAGE,
          d_2.class);

  public static final r_2 pollExtension =
      s_2.g(t_2.w, g_2.w, 150, P_2.MESSAGE, g_2.class);

  public static final r_2 reactionExtension =
      s_2.g(Z_2.B, g_2.w, 150, P_2.MESSAGE, g_2.class);

  public static final r_2 threadExtension =
      s_2.g(Q_2.J, g_2.w, 150, P_2.MESSAGE, g_2.class);

  public static final r_2 statusExtension =
      s_2.g(W_2.C, g_2.w, 150, P_2.MESSAGE, g_2.class);

  /**
   * This adds every constant above to the given registry. A new constant is not registered here
   * unless it gets its own call.
   */
  public static void registerExtensions(B9.j_2 registry) {
    registry.a(idExtension);
    registry.a(messageExtension);
    registry.a(participantExtension);
    registry.a(typingExtension);
    registry.a(readReceiptExtension);
    registry.a(attachmentExtension);
    registry.a(metadataExtension);
    registry.a(replyToExtension);
    registry.a(pollExtension);
    registry.a(reactionExtension);
    registry.a(threadExtension);
    registry.a(statusExtension);
  }
}
