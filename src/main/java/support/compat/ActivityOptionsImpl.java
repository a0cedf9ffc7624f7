package support.compat;

/**
 * Adds nothing to e.a_2. It exists only as a concrete subclass.
 */
public final class ActivityOptionsImpl extends e.a_2 {
}
