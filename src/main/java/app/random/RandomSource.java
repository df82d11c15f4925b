/*
 * Base random-number API with two shared instances; the insecure one forwards every call to the
 * secure one.
 */
package app.random;

import platform.ClickListener;

public abstract class RandomSource {
    public static final SerializableRandom insecure = new SerializableRandom(0);
    public static final RandomSource secure = ClickListener.INSTANCE.createRandom();

    public abstract int nextInt();

    public abstract int nextInt(int i);
}
