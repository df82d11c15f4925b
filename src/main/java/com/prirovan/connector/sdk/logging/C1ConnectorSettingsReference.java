/*
 * Keeps one connector settings object in a static field, so any code in the process can read what
 * the app last stored.
 */
package com.prirovan.connector.sdk.logging;

import com.prirovan.connector.sdk.model.C1ConnectorSettings;

/**
 * Holds the settings of the app's connector for the log screens, which are started as an
 * activity and cannot be handed the settings directly. The app sets it when it makes its
 * connector.
 */
public final class C1ConnectorSettingsReference {

    /**
     * Shared by the whole process; each call to setC1ConnectorSettings replaces the previous
     * value.
     */
    private static C1ConnectorSettings c1ConnectorSettings;

    private C1ConnectorSettingsReference() {
    }

    public static C1ConnectorSettings getC1ConnectorSettings() {
        // Returns null until setC1ConnectorSettings has been called.
        return c1ConnectorSettings;
    }

    public static void setC1ConnectorSettings(C1ConnectorSettings settings) {
        c1ConnectorSettings = settings;
    }
}
