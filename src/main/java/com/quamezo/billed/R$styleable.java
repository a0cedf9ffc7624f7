/*
 * Attribute table for app widget styling. Indexes 0 to 2 select the inner radius, padding and
 * radius ids, in array order.
 */
package com.quamezo.billed;

public final class R$styleable {
  public static int[] AppWidgetAttrs = new int[] {
      2130903102, 2130903103, 2130903104
  };

  public static int AppWidgetAttrs_appWidgetInnerRadius = 0;

  public static int AppWidgetAttrs_appWidgetPadding = 1;

  public static int AppWidgetAttrs_appWidgetRadius = 2;

  private R$styleable() {}
}
