package app.navigation2;

import androidx.lifecycle.d1_2;

import settings.ConfigObject;

/**
 * Built once at class load and passed to d1_2.X before it is published.
 */
public abstract class SharedConfig {
    public static final ConfigObject sharedConfig;
    static {
        ConfigObject configObject = new ConfigObject(false);
        d1_2.X.invoke(configObject);
        sharedConfig = configObject;
    }
}
