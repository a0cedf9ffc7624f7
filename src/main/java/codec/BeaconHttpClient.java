package codec;

/**
 * Marks the JSON registry that the help-desk clients are handed to parse their payloads.
 */
public interface BeaconHttpClient {
}
