/*
 * Attribute table for reading the avatar view's styled attributes. The array lists the attribute
 * ids from R$attr, and each index constant picks one position in that array.
 */
package com.melvinia.common;

public final class R$styleable {
  public static int[] hs_common_AvatarView = new int[] {
      2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641,
      2130903642
  };

  /**
   * Indexes follow array order; for example, index 2 selects 2130903637, which is the value of
   * R$attr.hs_common_borderColor.
   */
  public static int hs_common_AvatarView_hs_common_avatarBackground = 0;

  public static int hs_common_AvatarView_hs_common_avatarElevation = 1;

  public static int hs_common_AvatarView_hs_common_borderColor = 2;

  public static int hs_common_AvatarView_hs_common_initialsMaxTextSize = 3;

  public static int hs_common_AvatarView_hs_common_initialsMinTextSize = 4;

  public static int hs_common_AvatarView_hs_common_initialsTextColor = 5;

  public static int hs_common_AvatarView_hs_common_initialsTextSize = 6;

  public static int hs_common_AvatarView_hs_common_strokeWidth = 7;

  private R$styleable() {}
}
