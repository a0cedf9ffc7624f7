/*
 * Empty Throwable subtype that adds no fields or constructors.
 */
package app.beacon.articles;

public final class BeaconThrowable extends Throwable {
}
