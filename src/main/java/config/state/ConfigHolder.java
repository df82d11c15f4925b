/*
 * Holds a static instance slot and the default configuration values.
 */
package config.state;

import values.ConfigValues;

public final class ConfigHolder {
    public static ConfigHolder instance;

    public final ConfigValues defaults = ConfigValues.DEFAULT;
}
