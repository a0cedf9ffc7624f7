/*
 * Identifier of the XML resource that holds the payments list widget's provider info.
 */
package com.quamezo.billed;

public final class R$xml {
  public static int payments_list_widget_info = 2132017160;

  private R$xml() {}
}
