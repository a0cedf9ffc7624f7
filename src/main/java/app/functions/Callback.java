package app.functions;

import app.functions.Function0;

/**
 * Declares nothing of its own; all members come from Function0.
 */
public interface Callback extends Function0 {}
