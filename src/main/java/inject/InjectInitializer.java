/*
 * A Function0 handed to a Koin lazy inject; invoke runs on first access and asks the owner's Koin
 * container for the dependency.
 */
package inject;

import flavor.FlavorConfigurator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;

/**
 * The first-use lookup of a dependency that a Koin component injects lazily; the id says which
 * one. The side menu rows (ids 1 and 2) take the flavor's configurator.
 */
public final class InjectInitializer implements Function0<Object> {
    public final KoinComponent owner;
    public final int id;

    public InjectInitializer(KoinComponent owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public Object invoke() {
        switch (id) {
            default:
                // Whatever the id, this resolves FlavorConfigurator by its Kotlin class with no
                // qualifier or parameters; Koin throws when no definition exists.
                return owner.getKoin().get(Reflection.getOrCreateKotlinClass(FlavorConfigurator.class), null, null);
        }
    }
}
