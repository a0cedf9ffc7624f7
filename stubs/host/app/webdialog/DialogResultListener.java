/*
 * Stand-in for the dialog-result type that ErrorCodeHolder implements, which no type of the served
 * Facebook SDK (core and common 16.3.0) matches; no caller uses a member.
 */
package app.webdialog;

public interface DialogResultListener {
}
