/*
 * Stand-in for the Facebook SDK's FacebookException (the Facebook SDK is not served), the error a
 * web dialog completes with.
 */
package app.startup;

public class DialogError extends RuntimeException {
}
