package app.functions;

import app.functions.Function0;

/**
 * Adds a three-argument method, which is named apply rather than invoke.
 */
public interface TernaryFunction extends Function0 {
    Object apply(Object first, Object second, Object third);
}
