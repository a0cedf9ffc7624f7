/*
 * Resource identifiers of the app's drawables, covering widget backgrounds, a widget preview, and
 * launch and splash images. The widget code shown here references none of them directly.
 */
package com.quamezo.billed;

public final class R$drawable {
  public static int app_widget_background = 2131165309;

  public static int app_widget_inner_view_background = 2131165310;

  public static int background = 2131165313;

  public static int example = 2131165365;

  public static int example_appwidget_preview = 2131165366;

  public static int folder = 2131165367;

  public static int launch_background = 2131165508;

  public static int rounded_background = 2131165582;

  public static int splash = 2131165583;

  private R$drawable() {}
}
