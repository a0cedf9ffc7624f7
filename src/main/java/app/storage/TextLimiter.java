/*
 * Shortens text to at most 60 characters with a static helper that logs a warning whenever it
 * cuts.
 */
package app.storage;

import kotlin.jvm.internal.Ref;

import logging.Logger2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Truncates text longer than 60 characters.
 */
public final class TextLimiter {
    public final Ref.IntRef limits;

    public TextLimiter(Ref.IntRef limits) {
        this.limits = limits;
    }

    /**
     * Null comes back as null, and text of up to 60 characters comes back unchanged; a
     * 75-character string returns its first 60 chars. Length counts UTF-16 chars, so a cut can
     * split a surrogate pair.
     */
    public static String truncate(String text) {
        int i = 0;
        if (text != null && text.length() > 60) {
            i = 1;
        }
        if (i == 0) {
            return text;
        }
        if (text == null) {
            return null;
        }
        String truncated = text.substring(0, 60);
        Intrinsics.checkNotNullExpressionValue(truncated, "substring(...)");
        Logger2.logWarning(new Object[0]);
        return truncated;
    }
}
