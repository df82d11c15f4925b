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

    public final int kind;

    public d1_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Module module) {
        return Unit.INSTANCE;
    }
}
