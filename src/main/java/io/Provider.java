/*
 * Keeps one static registry of rule providers for the class loader, filled only through register.
 */
package io;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A source of rules. Providers found by ProviderLoader are registered here, each once.
 */
public abstract class Provider {

    /**
     * CopyOnWriteArrayList copies on each add, so readers iterate a snapshot that registration
     * does not disturb.
     */
    private static final List<Provider> PROVIDERS = new CopyOnWriteArrayList<>();

    public static void register(Provider provider) {
        // Null is refused with a NullPointerException naming the argument.
        if (provider == null) throw new NullPointerException("provider");
        // contains uses equals, so a provider equal to one already listed is skipped.
        if (!PROVIDERS.contains(provider)) PROVIDERS.add(provider);
    }
}
