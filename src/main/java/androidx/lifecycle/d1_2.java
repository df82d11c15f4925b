/*
 * Supplies the Koin module body for eleven app modules as constants of one Function1, made with
 * kinds 0 to 10. Koin calls invoke with the module being built. Every kind returns at once, so
 * each module is created empty and loading it registers no definition.
 */
package androidx.lifecycle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.koin.core.module.Module;

/**
 * Definitions of the app's Koin modules, one instance per module; the instance's kind says which
 * module it fills. The audio modules (U: the playback app config, V: the player config, W: the
 * playback defaults) declare nothing: the player's definitions are made in the app's main modules.
 */
public final class d1_2 implements Function1<Module, Unit> {
    public static final d1_2 U = new d1_2(0);
    public static final d1_2 V = new d1_2(1);
    public static final d1_2 W = new d1_2(2);
    /** The flag modules of app.di (profile, settings, consent, paywall); they declare nothing either. */
    public static final d1_2 Z = new d1_2(3);
    public static final d1_2 a0 = new d1_2(4);
    public static final d1_2 b0 = new d1_2(5);
    public static final d1_2 c0 = new d1_2(6);
    /** The app's default module (app.actions.DefaultConfig); it declares nothing. */
    public static final d1_2 M = new d1_2(7);
    /**
     * The navigation module (app.navigation2.SharedConfig), the coroutine module
     * (app.coroutine.AppModules) and the rating module (app.rating.JsonSettings); they declare nothing
     * either: the customer settings, the config factory, the coroutine dispatchers and the in-app
     * review manager are defined in the app's main module (app.actions.MainModule).
     */
    public static final d1_2 X = new d1_2(8);
    public static final d1_2 Y = new d1_2(9);
    public static final d1_2 Q = new d1_2(10);

    public final int kind;

    public d1_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Module module) {
        // The module is left untouched for every kind. Any type these modules might be expected to
        // declare has to be defined in another loaded module, or Koin cannot resolve it.
        return Unit.INSTANCE;
    }
}
