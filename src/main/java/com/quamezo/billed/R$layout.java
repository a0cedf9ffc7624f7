/*
 * Layout identifiers; payments_list_widget is inflated as RemoteViews for each widget instance.
 */
package com.quamezo.billed;

public final class R$layout {
  public static int payment_list_item = 2131428091;

  public static int payments_list_widget = 2131428092;

  public static int timer_notification = 2131428683;

  private R$layout() {}
}
