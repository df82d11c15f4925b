/*
 * A single stateless object; the private constructor keeps INSTANCE the only one.
 */
package config;

/**
 * The settings every layout that needs them shares.
 */
public final class Settings {
    public static final Settings INSTANCE = new Settings();

    private Settings() {
    }
}
