/*
 * Stand-in for the Facebook SDK's LoginTargetApp (the Facebook SDK is not served): the app a login
 * goes to.
 */
package app.login;

public enum TargetApp {
    FACEBOOK,
    INSTAGRAM
}
