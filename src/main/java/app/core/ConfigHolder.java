/*
 * Holds one mutable KeyConfig reference that any code can replace.
 */
package app.core;

import app.config.KeyConfig;

public final class ConfigHolder {
    public KeyConfig config;
}
