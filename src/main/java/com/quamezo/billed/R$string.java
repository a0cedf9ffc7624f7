/*
 * String resource identifiers, ranging from the app name and widget labels to sign-in and
 * crash-reporting configuration keys. Only the integer identifiers live here; the text itself is
 * resolved from resources at run time, for example through Context.getString.
 */
package com.quamezo.billed;

public final class R$string {
  public static int add_widget = 2131820571;

  public static int app_name = 2131820575;

  public static int app_widget_description = 2131820576;

  public static int appwidget_text = 2131820578;

  public static int com_google_firebase_crashlytics_mapping_file_id = 2131820596;

  public static int configure = 2131820638;

  public static int default_web_client_id = 2131820641;

  public static int facebook_app_id = 2131820648;

  public static int facebook_client_token = 2131820649;

  public static int fb_login_protocol_scheme = 2131820653;

  public static int gcm_defaultSenderId = 2131820655;

  public static int google_api_key = 2131820658;

  public static int google_app_id = 2131820659;

  public static int google_crash_reporting_api_key = 2131820660;

  public static int google_storage_bucket = 2131820661;

  public static int project_id = 2131820943;

  private R$string() {}
}
