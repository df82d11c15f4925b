/*
 * Fixes the arity through the constructor, so each subclass states how many arguments its invoke
 * takes.
 */
package app.di;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The base of ModuleLambda, one lambda class that serves several function types (Koin module
 * bodies, byte formatters, a view check): Java callers see it as a plain Function1 and hand it on
 * as the type they need.
 */
@SuppressWarnings("rawtypes")
public abstract class ModuleFunction extends Lambda implements Function1 {
    /**
     * The arity goes to Kotlin's Lambda base, which reports it through getArity.
     */
    protected ModuleFunction(int arity) {
        super(arity);
    }
}
