package app.functions;

import app.functions.Function0;

/**
 * Adds a one-argument invoke, with untyped argument and result.
 */
public interface UnaryFunction extends Function0 {
    Object invoke(Object first);
}
