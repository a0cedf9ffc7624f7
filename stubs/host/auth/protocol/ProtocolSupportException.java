/*
 * Stand-in for play-services-fido's TokenBinding.UnsupportedTokenBindingStatusException: the text a
 * ProtocolSupport does not name.
 */
package auth.protocol;

public final class ProtocolSupportException extends Exception {
    public ProtocolSupportException(String message) {
        super(message);
    }
}
