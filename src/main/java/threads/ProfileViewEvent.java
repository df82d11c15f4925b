/*
 * On each thread the first get() creates a new Random, so threads do not share one instance; every
 * kind, not only 9, yields a Random.
 */
package threads;

import java.util.Random;

/**
 * A per-thread value whose first value, made on each thread, depends on kind: kind 9 makes a
 * Random.
 */
public final class ProfileViewEvent extends ThreadLocal<Object> {
    public final int kind;

    public ProfileViewEvent(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        switch (kind) {
            case 9:
            default:
                return new Random();
        }
    }
}
