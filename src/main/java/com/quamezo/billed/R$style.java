/*
 * Style and theme identifiers for the launch and normal themes, and for the app widget container
 * and its inner view.
 */
package com.quamezo.billed;

public final class R$style {
  public static int LaunchTheme = 2131886396;

  public static int NormalTheme = 2131886417;

  public static int Theme_Android_AppWidgetContainer = 2131886664;

  public static int Theme_Android_AppWidgetContainerParent = 2131886665;

  public static int Widget_Android_AppWidget_Container = 2131886881;

  public static int Widget_Android_AppWidget_InnerView = 2131886882;

  private R$style() {}
}
