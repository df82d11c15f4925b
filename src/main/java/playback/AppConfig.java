package playback;

import androidx.lifecycle.d1_2;

import config.Config2;

public abstract class AppConfig {
    public static final Config2 config;

    static {
        Config2 config2 = new Config2(false);
        d1_2.U.invoke(config2);
        config = config2;
    }
}
