/*
 * Resource identifiers for the avatar's image view and initials view.
 */
package com.melvinia.common;

public final class R$id {
  public static int avatarImage = 2131230848;

  public static int avatarInitials = 2131230849;

  private R$id() {}
}
