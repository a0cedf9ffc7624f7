/*
 * Resource identifier of the hs_common_view_avatar layout.
 */
package com.melvinia.common;

public final class R$layout {
  public static int hs_common_view_avatar = 2131428020;

  private R$layout() {}
}
