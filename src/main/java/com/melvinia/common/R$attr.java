/*
 * Resource identifiers for the avatar view's custom attributes, stored as public static ints. Each
 * value reappears, in the same order, in the hs_common_AvatarView array of R$styleable.
 */
package com.melvinia.common;

public final class R$attr {
  public static int hs_common_avatarBackground = 2130903635;

  public static int hs_common_avatarElevation = 2130903636;

  public static int hs_common_borderColor = 2130903637;

  public static int hs_common_initialsMaxTextSize = 2130903638;

  public static int hs_common_initialsMinTextSize = 2130903639;

  public static int hs_common_initialsTextColor = 2130903640;

  public static int hs_common_initialsTextSize = 2130903641;

  public static int hs_common_strokeWidth = 2130903642;

  private R$attr() {}
}
