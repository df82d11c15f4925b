/*
 * Serialized form of the shared random; reading it back yields RandomSource.insecure rather than a
 * new object.
 */
package app.random;

import java.io.Serializable;

public final class SerializedDefaultRandom implements Serializable {
    public static final SerializedDefaultRandom INSTANCE = new SerializedDefaultRandom();
    private static final long serialVersionUID = 0;

    private final Object readResolve() {
        return RandomSource.insecure;
    }
}
