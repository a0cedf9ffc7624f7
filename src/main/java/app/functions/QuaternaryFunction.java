package app.functions;

import app.functions.Function0;

/**
 * Adds a four-argument method, which is named apply rather than invoke.
 */
public interface QuaternaryFunction extends Function0 {
    Object apply(Object first, Object second, Object third, Object fourth);
}
