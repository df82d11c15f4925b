package io;

import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;

public final class ProviderLoader extends Bootstrap {

    @Override
    public final void initialize() {
        // Providers are looked up through the loader that defined Provider, not the thread context
        // loader.
        for (final Provider provider : ServiceLoader.load(Provider.class, Provider.class.getClassLoader())) {
            try {
                Provider.register(provider);
            } catch (final ServiceConfigurationError e) {
                // providers blocked by a security manager are skipped
                if (!(e.getCause() instanceof SecurityException)) throw e;
            }
        }
    }
}
