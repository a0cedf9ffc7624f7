/*
 * Resource identifier of the widget margin dimension.
 */
package com.quamezo.billed;

public final class R$dimen {
  public static int widget_margin = 2131100664;

  private R$dimen() {}
}
