/*
 * Empty CancellationException subtype with no fields or constructors of its own.
 */
package app.beacon.articles;

import java.util.concurrent.CancellationException;

public final class BeaconCancellationException extends CancellationException {
}
