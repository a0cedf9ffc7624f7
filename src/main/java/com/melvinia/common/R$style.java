/*
 * Resource identifier of the hs_common_Shape_Avatar style.
 */
package com.melvinia.common;

public final class R$style {
  public static int hs_common_Shape_Avatar = 2131887382;

  private R$style() {}
}
