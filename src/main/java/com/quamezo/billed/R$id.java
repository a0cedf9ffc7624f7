/*
 * View identifiers for the widget and its list rows. PaymentsListWidget puts the stored account's
 * name into accountNameTxt and uses paymentsList as the collection view of the remote adapter.
 */
package com.quamezo.billed;

public final class R$id {
  public static int accountNameTxt = 2131230768;

  public static int header = 2131231203;

  public static int layoutProjectGroup = 2131231291;

  public static int paymentsList = 2131231429;

  public static int txtInvoiceAmount = 2131231654;

  public static int txtInvoiceClient = 2131231655;

  public static int txtInvoiceNumber = 2131231656;

  public static int txtNotificationTimestamp = 2131231657;

  public static int txtPaymentDate = 2131231658;

  public static int txtProjectTitle = 2131231659;

  private R$id() {}
}
