/*
 * Serializable random source that forwards to RandomSource.secure. It serializes as
 * SerializedDefaultRandom.INSTANCE, which resolves back to RandomSource.insecure when read.
 */
package app.random;

import java.io.Serializable;

public final class SerializableRandom extends RandomSource implements Serializable {
    /**
     * The argument is ignored.
     */
    public SerializableRandom(int i) {
    }

    private final Object writeReplace() {
        return SerializedDefaultRandom.INSTANCE;
    }

    @Override
    public int nextInt() {
        return RandomSource.secure.nextInt();
    }

    @Override
    public int nextInt(int i) {
        return RandomSource.secure.nextInt(i);
    }
}
