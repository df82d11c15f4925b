/*
 * Shares fixed function objects as constants: e0, f0 and g0 have kinds 0, 1 and 2. Any kind other
 * than 2 returns Unit and does nothing.
 */
package androidx.lifecycle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shared function objects of the app, picked by kind; kinds 0 and 1 are the actions a swipe
 * listener falls back to when none is given for a downward or an upward swipe: they do nothing.
 * Kind 2 makes the live data that holds the municipality list (MunicipalityViewModel).
 */
public final class m1_2 implements Function0<Object> {
    public static final m1_2 e0 = new m1_2(0);
    public static final m1_2 f0 = new m1_2(1);
    public static final m1_2 g0 = new m1_2(2);

    public final int kind;

    public m1_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 2:
                // Each call makes a new, empty live data, so nothing is shared between calls.
                return new MutableLiveData<Object>();
            default:
                return Unit.INSTANCE;
        }
    }
}
