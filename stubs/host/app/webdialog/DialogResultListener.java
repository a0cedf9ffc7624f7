/*
 * Stand-in for the Facebook SDK's dialog-result type that ErrorCodeHolder implements (the Facebook
 * SDK is not served); no caller uses a member.
 */
package app.webdialog;

public interface DialogResultListener {
}
