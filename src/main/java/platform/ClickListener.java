/*
 * Holds one shared INSTANCE whose createRandom hands out a fresh ThreadLocalRandomSource on every
 * call.
 */
package platform;

import app.random.RandomSource;
import app.random.ThreadLocalRandomSource;

/**
 * What the platform offers: the default source of random numbers.
 */
public final class ClickListener {
    public static final ClickListener INSTANCE = new ClickListener();

    /** A random source that keeps one Random per thread. */
    public RandomSource createRandom() {
        return new ThreadLocalRandomSource();
    }
}
