/*
 * Resource identifiers of the app's colors: one accent and four light blue shades.
 */
package com.quamezo.billed;

public final class R$color {
  public static int app_accent = 2131034141;

  public static int light_blue_200 = 2131034425;

  public static int light_blue_50 = 2131034426;

  public static int light_blue_600 = 2131034427;

  public static int light_blue_900 = 2131034428;

  private R$color() {}
}
