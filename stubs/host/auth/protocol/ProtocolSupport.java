/*
 * Stand-in for play-services-fido's TokenBinding.TokenBindingStatus, which SupportedProtocol (a copy
 * of TokenBinding) holds: javac 17 cannot read that enum's class file in fido 20.0.1 or 20.1.0 (a bad
 * RuntimeInvisibleParameterAnnotations attribute). Only the two statuses the copy names.
 */
package auth.protocol;

public enum ProtocolSupport {
    SUPPORTED("supported"),
    NOT_SUPPORTED("not-supported");

    private final String value;

    ProtocolSupport(String value) {
        this.value = value;
    }

    /** The status named by value, as toString gives it. */
    public static ProtocolSupport fromString(String value) throws ProtocolSupportException {
        for (ProtocolSupport status : values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        throw new ProtocolSupportException(String.format("Status %s not supported", value));
    }

    @Override
    public String toString() {
        return this.value;
    }
}
