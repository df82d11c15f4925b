/*
 * Exposes a Koin module body as a static Function1 that Java code can pass where a module is
 * built.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.koin.core.module.Module;

/**
 * The declaration of the app's flag module (AppFlags); it declares nothing.
 */
public final class OverlayCancelListener {
    /**
     * Returns Unit.INSTANCE, the value a Kotlin Unit function gives back to Java callers.
     */
    public static final Function1<Module, Unit> configDefaults = module -> Unit.INSTANCE;

    private OverlayCancelListener() {
    }
}
