package app.rating;

import androidx.lifecycle.d1_2;

import org.koin.core.module.Module;

public abstract class JsonSettings {
  /**
   * Built once at class load; d1_2.Q fills in a fresh Koin module.
   */
  public static final Module SETTINGS;
    static {
        final d1_2 configInit = d1_2.Q;
        Module config = new Module(false);
        configInit.invoke(config);
        SETTINGS = config;
    }
}
