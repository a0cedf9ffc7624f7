/*
 * Resource identifiers of the app widget radius and padding attributes.
 */
package com.quamezo.billed;

public final class R$attr {
  public static int appWidgetInnerRadius = 2130903102;

  public static int appWidgetPadding = 2130903103;

  public static int appWidgetRadius = 2130903104;

  private R$attr() {}
}
