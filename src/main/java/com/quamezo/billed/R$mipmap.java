/*
 * Launcher icon identifiers; launcher_icon is the small icon of the timer notification.
 */
package com.quamezo.billed;

public final class R$mipmap {
  public static int ic_launcher = 2131623936;

  public static int launcher_icon = 2131623937;

  private R$mipmap() {}
}
