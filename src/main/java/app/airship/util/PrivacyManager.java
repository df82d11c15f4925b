/*
 * Keeps the enabled features as an int bitmask, loaded from the preference source and written back
 * under one key. Every change goes through setEnabledFeatures, which holds the lock and notifies
 * each registered ChangeListener only when the value actually changes. Readers use the volatile
 * field without taking the lock.
 */
package app.airship.util;

import java.util.concurrent.CopyOnWriteArrayList;

public final class PrivacyManager {
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public final PreferenceSource config;
    public volatile int enabledFeatures;
    public final Object lock;

    public PrivacyManager(PreferenceSource preferenceSource, int i) {
        lock = new Object();
        config = preferenceSource;
        // The constructor argument is the default used when nothing is stored under the key.
        enabledFeatures = preferenceSource.getInt("com.urbanairship.PrivacyManager.enabledFeatures", i);
    }

    /**
     * ORs the given flags, so flags 1 and 4 give 5, and no arguments give 0.
     */
    public static int combineFlags(int... iArr) {
        int i = 0;
        for (int i2 : iArr) {
            i |= i2;
        }
        return i;
    }

    public final void addListener(ChangeListener changeListener) {
        listeners.add(changeListener);
    }

    public final void disable(int... iArr) {
        synchronized (lock) {
            // Clears only the given bits: with 7 enabled, disable(2) leaves 5.
            setEnabledFeatures((~combineFlags(iArr)) & enabledFeatures);
        }
    }

    public final boolean isAnyEnabled() {
        return enabledFeatures != 0;
    }

    public final boolean isEnabled(int... iArr) {
        int i = enabledFeatures;
        int combineFlags = combineFlags(iArr);
        // With no flags given, this is true only when every feature is disabled.
        if (combineFlags == 0) {
            return i == 0;
        }
        // Every requested bit must be set: with 5 enabled, asking for 1 and 4 together gives true
        // and asking for 2 gives false.
        return (i & combineFlags) == combineFlags;
    }

    public final void setEnabledFeatures(int i) {
        synchronized (lock) {
            // An equal value skips both the write and the listener calls.
            if (enabledFeatures != i) {
                enabledFeatures = i;
                config.putInt(i, "com.urbanairship.PrivacyManager.enabledFeatures");
                for (ChangeListener onChanged : (CopyOnWriteArrayList<ChangeListener>) listeners) {
                    onChanged.onChanged();
                }
            }
        }
    }
}
