package app.functions;

import app.functions.Function0;

/**
 * Adds a two-argument invoke, with untyped arguments and result.
 */
public interface BinaryFunction extends Function0 {
    Object invoke(Object first, Object second);
}
