package app.rating;

import androidx.lifecycle.d1_2;

import modules.Config2;

public abstract class JsonSettings {
  /**
   * Built once at class load; d1_2.Q fills in a fresh Config2.
   */
  public static final Config2 SETTINGS;
    static {
        final d1_2 configInit = d1_2.Q;
        Config2 config = new Config2(false);
        configInit.invoke(config);
        SETTINGS = config;
    }
}
