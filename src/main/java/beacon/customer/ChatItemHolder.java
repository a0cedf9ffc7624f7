package beacon.customer;

/**
 * The outcome of a config load: SuccessResult with the config, or ErrorResult with the failure.
 */
public abstract class ChatItemHolder {
}
