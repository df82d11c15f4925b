package app.player;

import androidx.lifecycle.d1_2;

import modules.Config2;

public abstract class ConfigModule {
    public static final Config2 config;

    static {
        // The config is built, then passed to the shared initializer before being published as the
        // static field.
        Config2 config2 = new Config2(false);
        d1_2.V.invoke(config2);
        config = config2;
    }
}
