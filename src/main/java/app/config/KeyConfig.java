package app.config;

/**
 * The configuration that app.core.ConfigHolder keeps; nothing reads a member of it.
 */
public final class KeyConfig {
}
