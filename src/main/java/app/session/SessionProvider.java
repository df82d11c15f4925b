/*
 * Supplies one of two objects, chosen by the type given at construction. Type 1 yields the
 * PerfModule's PerformanceConfig; any other type yields the SessionManager singleton. Each value
 * goes through requireNonNull, so a missing one throws NullPointerException inside provide().
 */
package app.session;

import com.google.firebase.perf.session.SessionManager;

import config.PerformanceConfig;
import inject.ContextProvider;
import perf.PerfModule;
import java.util.Objects;

public final class SessionProvider implements ContextProvider {
    public final int type;
    public PerfModule module;

    public SessionProvider(PerfModule module, int type) {
        this.type = type;
        this.module = module;
    }

    @Override
    public final Object provide() {
        switch (type) {
            case 1: {
                PerformanceConfig config = this.module.config;
                Objects.requireNonNull(config);
                return config;
            }
            default: {
                SessionManager instance = SessionManager.getInstance();
                Objects.requireNonNull(instance);
                return instance;
            }
        }
    }
}
